/*
 * Wires a VideoInfoOptionIAdapter.ViewHolder to its tile views. The constructor finds each
 * required view in the inflated source by id and stores it in the holder's fields, typed as
 * TextView or ImageView where needed. unbind later nulls those same fields. Butter Knife's
 * findRequiredView methods throw an exception naming the field when an id is absent, so the item
 * layout must contain all five ids.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calralix.gztvvideo.R;

public class VideoInfoOptionIAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoInfoOptionIAdapter.ViewHolder target;

  @UiThread
  public VideoInfoOptionIAdapter$ViewHolder_ViewBinding(VideoInfoOptionIAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_videochapter_text = Utils.findRequiredViewAsType(source, R.id.item_videochapter_text, "field 'item_videochapter_text'", TextView.class);
    target.item_videochapter_layout2 = Utils.findRequiredView(source, R.id.item_videochapter_layout2, "field 'item_videochapter_layout2'");
    target.item_videochapter_layout = Utils.findRequiredView(source, R.id.item_videochapter_layout, "field 'item_videochapter_layout'");
    target.item_publicvideolistadapter_vip = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_vip, "field 'item_publicvideolistadapter_vip'", TextView.class);
    target.downStatus = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_down_status, "field 'downStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoOptionIAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_videochapter_text = null;
    target.item_videochapter_layout2 = null;
    target.item_videochapter_layout = null;
    target.item_publicvideolistadapter_vip = null;
    target.downStatus = null;
  }
}
