/*
 * Connects a VideoInfoLookActivity to the views of its layout. The constructor looks up each field
 * by id, casting it to the declared type where the field needs one. Each clickable view goes to
 * click, which records it and forwards taps to target.onViewClicked. Five clickable views are also
 * fields and four are not. unbind clears the fields, detaches every recorded listener and empties
 * the list, and a second call throws.
 */
package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.ui.view.SizeAnmotionTextview;
import com.calralix.gztvvideo.ui.view.jzvideo.MyJzvdStd;

/**
 * Binds the video page's fields to its layout and routes every listed click to onViewClicked.
 */
public class VideoInfoLookActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a second call.
     */
    private VideoInfoLookActivity target;
    // Clickable views, kept so unbind can detach their listeners.
    private final List<View> clickViews = new ArrayList<>();

    /**
     * Only this constructor exists, so callers must pass the root view to search.
     */
    @UiThread
    public VideoInfoLookActivity_ViewBinding(final VideoInfoLookActivity target, View source) {
        this.target = target;

        // A temporary for the views that need both a field and a click listener, reused by each
        // such lookup.
        View view;
        // Throws if the id is missing from source, naming the field from the quoted text.
        target.activity_videoinfo_layout = Utils.findRequiredView(source, R.id.activity_videoinfo_layout, "field 'activity_videoinfo_layout'");
        target.public_sns_topbar_layout = Utils.findRequiredView(source, R.id.public_sns_topbar_layout, "field 'public_sns_topbar_layout'");
        // Stored as a plain View, so no cast is needed before attaching the listener.
        view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_share_l, "field 'item_videoinfo_buttom_share_l' and method 'onViewClicked'");
        target.item_videoinfo_buttom_share_l = view;
        click(view, target);
        view = Utils.findRequiredView(source, R.id.item_videoinfo_information_jianjie, "field 'itemVideoinfoInformationJianjie' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before it is stored; the listener
        // is set on the same object.
        target.itemVideoinfoInformationJianjie = Utils.castView(view, R.id.item_videoinfo_information_jianjie, "field 'itemVideoinfoInformationJianjie'", LinearLayout.class);
        click(view, target);
        // From here, views that are fields only and get no click listener.
        target.itemVideoinfoGuessLike = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_guess_like, "field 'itemVideoinfoGuessLike'", RecyclerView.class);
        target.itemVideoinfoButtomAdd = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add, "field 'itemVideoinfoButtomAdd'", ImageView.class);
        target.itemVideoinfoButtomDown = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_down, "field 'itemVideoinfoButtomDown'", ImageView.class);
        target.itemVideoinfoCommentTitle = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_title, "field 'itemVideoinfoCommentTitle'", TextView.class);
        target.itemVideoinfoCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_RecyclerView, "field 'itemVideoinfoCommentRecyclerView'", RecyclerView.class);
        target.itemVideoinfoOptionname = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_optionname, "field 'itemVideoinfoOptionname'", TextView.class);
        target.itemVideoinfoOption = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option, "field 'itemVideoinfoOption'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.item_videoinfo_option_more, "field 'itemVideoinfoOptionMore' and method 'onViewClicked'");
        target.itemVideoinfoOptionMore = Utils.castView(view, R.id.item_videoinfo_option_more, "field 'itemVideoinfoOptionMore'", ImageView.class);
        click(view, target);
        target.listAdViewLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'listAdViewLayout'", FrameLayout.class);
        target.listAdViewLayout2 = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout2, "field 'listAdViewLayout2'", FrameLayout.class);
        target.itemVideoinfoInformationSourceIcon = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_icon, "field 'itemVideoinfoInformationSourceIcon'", ImageView.class);
        target.itemVideoinfoInformationSourceName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_name, "field 'itemVideoinfoInformationSourceName'", TextView.class);
        target.itemVideoinfoButtomEdit = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_edit, "field 'itemVideoinfoButtomEdit'", EditText.class);
        // The view with this id must be a MyJzvdStd, or the bind fails.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
        target.jz_video_layout = Utils.findRequiredView(source, R.id.jz_video_layout, "field 'jz_video_layout'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.jz_video_webview, "field 'mWebView'", WebView.class);
        target.itemVideoinfoInformationName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name, "field 'itemVideoinfoInformationName'", TextView.class);
        target.item_videoinfo_information_source_img = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_img, "field 'item_videoinfo_information_source_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_videoinfo_information_source_layout, "field 'item_videoinfo_information_source_layout' and method 'onViewClicked'");
        // Cast to LinearLayout and also passed to click, so taps on it reach onViewClicked.
        target.item_videoinfo_information_source_layout = Utils.castView(view, R.id.item_videoinfo_information_source_layout, "field 'item_videoinfo_information_source_layout'", LinearLayout.class);
        click(view, target);
        target.item_videoinfo_information_tag = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_tag, "field 'item_videoinfo_information_tag'", SizeAnmotionTextview.class);
        target.item_videoinfo_option_layout = Utils.findRequiredView(source, R.id.item_videoinfo_option_layout, "field 'item_videoinfo_option_layout'");
        view = Utils.findRequiredView(source, R.id.item_videoinfo_option_tag, "field 'item_videoinfo_option_tag' and method 'onViewClicked'");
        // Cast to TextView and also passed to click, so taps on it reach onViewClicked.
        target.item_videoinfo_option_tag = Utils.castView(view, R.id.item_videoinfo_option_tag, "field 'item_videoinfo_option_tag'", TextView.class);
        click(view, target);
        target.item_videoinfo_buttom_add_t = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add_t, "field 'item_videoinfo_buttom_add_t'", TextView.class);
        target.item_videoinfo_information_name_vip = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name_vip, "field 'item_videoinfo_information_name_vip'", TextView.class);
        // Clicks with no field.
        view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_down_l, "method 'onViewClicked'");
        // Registered through click like the others, so unbind detaches these listeners too.
        click(view, target);
        view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_add_l, "method 'onViewClicked'");
        click(view, target);
        view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_back_layout, "method 'onViewClicked'");
        click(view, target);
        view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onViewClicked'");
        click(view, target);
    }

    /**
     * The view is recorded before its listener is set, so unbind reaches every view that received
     * one.
     */
    private void click(View view, final VideoInfoLookActivity target) {
        clickViews.add(view);
        // Debounced like the other bindings, so a second tap before the re-enable has run is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, which lets onViewClicked tell the nine views apart by id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoInfoLookActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is cleared, so the activity no longer holds its
        // views.
        target.activity_videoinfo_layout = null;
        target.public_sns_topbar_layout = null;
        target.item_videoinfo_buttom_share_l = null;
        target.itemVideoinfoInformationJianjie = null;
        target.itemVideoinfoGuessLike = null;
        target.itemVideoinfoButtomAdd = null;
        target.itemVideoinfoButtomDown = null;
        target.itemVideoinfoCommentTitle = null;
        target.itemVideoinfoCommentRecyclerView = null;
        target.itemVideoinfoOptionname = null;
        target.itemVideoinfoOption = null;
        target.itemVideoinfoOptionMore = null;
        target.listAdViewLayout = null;
        target.listAdViewLayout2 = null;
        target.itemVideoinfoInformationSourceIcon = null;
        target.itemVideoinfoInformationSourceName = null;
        target.itemVideoinfoButtomEdit = null;
        target.jzVideo = null;
        target.jz_video_layout = null;
        target.mWebView = null;
        target.itemVideoinfoInformationName = null;
        target.item_videoinfo_information_source_img = null;
        target.item_videoinfo_information_source_layout = null;
        target.item_videoinfo_information_tag = null;
        target.item_videoinfo_option_layout = null;
        target.item_videoinfo_option_tag = null;
        target.item_videoinfo_buttom_add_t = null;
        target.item_videoinfo_information_name_vip = null;

        // Covers all nine clickable views, including the four that have no field.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Emptied so the binding no longer holds the views.
        clickViews.clear();
    }
}
