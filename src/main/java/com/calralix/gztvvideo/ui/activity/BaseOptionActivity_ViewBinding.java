/*
 * Connects the views of BaseOptionActivity's layout to the activity's fields and routes clicks on
 * four of them to the activity's single onClick, using ButterKnife's Utils lookups. The
 * two-argument constructor does every lookup against a source view, and Utils fails if a required
 * id is missing or has the wrong class. The one-argument form uses the window's decor view as that
 * source. The four clickable views are also held here, so that unbind, which may run only once,
 * can detach their listeners after clearing the target's fields.
 */
package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calralix.gztvvideo.R;

public class BaseOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private BaseOptionActivity target;

  /**
   * Each of these four holds a view that got a click listener in the constructor, and is kept only
   * so unbind can remove that listener. The last two have no matching field on the activity.
   */
  private View viewRightOther;

  private View viewDeleteLayout;

  private View viewDeleteHistory;

  private View viewCancle;

  @UiThread
  public BaseOptionActivity_ViewBinding(BaseOptionActivity target) {
    // Searches the whole window, so the activity's content view has to be set already, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOptionActivity_ViewBinding(final BaseOptionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and Utils puts it into the error raised when the id
    // is absent or the view is of a different class.
    target.public_sns_topbar_back = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back, "field 'public_sns_topbar_back'", RelativeLayout.class);
    // For a view that is both a field and a click target, the view is looked up once as a plain
    // View, then cast for the field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'onClick'");
    target.public_sns_topbar_right_other = Utils.castView(view, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other'", RelativeLayout.class);
    viewRightOther = view;
    // All four listeners forward to the same target.onClick, which tells the views apart by id.
    // The DebouncingOnClickListener base filters rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    target.top_channel_layout = Utils.findRequiredView(source, R.id.top_channel_layout, "field 'top_channel_layout'");
    target.public_selection_XTabLayout = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout, "field 'public_selection_XTabLayout'", SmartTabLayout.class);
    target.activity_baseoption_viewpage = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage, "field 'activity_baseoption_viewpage'", ViewPager.class);
    target.activity_baseoption_viewpage_srach = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage_srach, "field 'activity_baseoption_viewpage_srach'", ViewPager.class);
    target.public_selection_XTabLayout_serach_result = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout_serach_result, "field 'public_selection_XTabLayout_serach_result'", SmartTabLayout.class);
    target.public_sns_topbar_title = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'public_sns_topbar_title'", TextView.class);
    target.public_selection_rank = Utils.findRequiredViewAsType(source, R.id.public_selection_rank, "field 'public_selection_rank'", LinearLayout.class);
    target.public_sns_topbar_layout = Utils.findRequiredView(source, R.id.public_sns_topbar_layout, "field 'public_sns_topbar_layout'");
    target.fragment_store_search = Utils.findRequiredView(source, R.id.fragment_store_search, "field 'fragment_store_search'");
    target.public_selection_rank_serach_layout = Utils.findRequiredView(source, R.id.public_selection_rank_serach_layout, "field 'public_selection_rank_serach_layout'");
    view = Utils.findRequiredView(source, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout' and method 'onClick'");
    target.activity_search_delete_layout = Utils.castView(view, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout'", RelativeLayout.class);
    viewDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_store_search_Bookname = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_Bookname, "field 'fragment_store_search_Bookname'", EditText.class);
    target.activity_search_delete = Utils.findRequiredView(source, R.id.activity_search_delete, "field 'activity_search_delete'");
    target.public_selection_rank_serach_history = Utils.findRequiredView(source, R.id.public_selection_rank_serach_history, "field 'public_selection_rank_serach_history'");
    target.fragment_store_search_history_GridView = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_history_GridView, "field 'fragment_store_search_history_GridView'", GridView.class);
    target.public_listview_noresult_view2 = Utils.findRequiredView(source, R.id.public_listview_noresult_view2, "field 'public_listview_noresult_view2'");
    target.public_listview_noresult_view1 = Utils.findRequiredView(source, R.id.public_listview_noresult_view1, "field 'public_listview_noresult_view1'");
    // This view is bound only for its click, so the description names the method alone and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.fragment_store_search_delete_history, "method 'onClick'");
    viewDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_search_cancle, "method 'onClick'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOptionActivity target = this.target;
    // Checking target and then nulling it first makes the method run once. A second call throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the layout's views.
    target.public_sns_topbar_back = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_right_tv = null;
    target.top_channel_layout = null;
    target.public_selection_XTabLayout = null;
    target.activity_baseoption_viewpage = null;
    target.activity_baseoption_viewpage_srach = null;
    target.public_selection_XTabLayout_serach_result = null;
    target.public_sns_topbar_title = null;
    target.public_selection_rank = null;
    target.public_sns_topbar_layout = null;
    target.fragment_store_search = null;
    target.public_selection_rank_serach_layout = null;
    target.activity_search_delete_layout = null;
    target.fragment_store_search_Bookname = null;
    target.activity_search_delete = null;
    target.public_selection_rank_serach_history = null;
    target.fragment_store_search_history_GridView = null;
    target.public_listview_noresult_view2 = null;
    target.public_listview_noresult_view1 = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the captured final target.
    viewRightOther.setOnClickListener(null);
    viewRightOther = null;
    viewDeleteLayout.setOnClickListener(null);
    viewDeleteLayout = null;
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
