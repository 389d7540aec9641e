/*
 * Attaches a WithDrawAdapter.ViewHolder to its row views. The constructor finds the title and
 * price TextViews and the LinearLayout container in source by id and stores them in the holder,
 * and unbind nulls them again. Each lookup throws an exception naming the field when its id is
 * missing from the layout.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calralix.gztvvideo.R;

public class WithDrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithDrawAdapter.ViewHolder target;

  @UiThread
  public WithDrawAdapter$ViewHolder_ViewBinding(WithDrawAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemWithDrawTitle = Utils.findRequiredViewAsType(source, R.id.item_with_draw_title, "field 'itemWithDrawTitle'", TextView.class);
    target.itemWithDrawNeedPrice = Utils.findRequiredViewAsType(source, R.id.item_with_draw_need_price, "field 'itemWithDrawNeedPrice'", TextView.class);
    target.item_with_draw_layout = Utils.findRequiredViewAsType(source, R.id.item_with_draw_layout, "field 'item_with_draw_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWithDrawTitle = null;
    target.itemWithDrawNeedPrice = null;
    target.item_with_draw_layout = null;
  }
}
