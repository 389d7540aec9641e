/*
 * Wires a BindPhoneActivity to its views. The constructor looks up nine fields by id and casts
 * each one to its declared type. It then finds every id in CLICK_IDS and gives that view a
 * debouncing listener that forwards the view to target.onClick. The one-argument constructor
 * searches from the window's decor view. unbind can run once, because the target field doubles as
 * the mark that the binding is still live.
 */
package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calralix.gztvvideo.R;

/**
 * Binds the activity's fields to views from the layout and routes every listed click to onClick.
 * unbind undoes both.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Fourteen ids; clickViews keeps the view for CLICK_IDS[i] at the same index i. Several of
     * them, such as the back image and the edit boxes, are also bound as fields.
     */
    private static final int[] CLICK_IDS = {R.id.public_sns_topbar_right_tv, R.id.public_sns_topbar_right_other,
            R.id.public_sns_topbar_right, R.id.public_sns_topbar_back_img, R.id.public_sns_topbar_back,
            R.id.public_sns_topbar_title, R.id.public_sns_topbar_layout, R.id.activity_bind_phone_text,
            R.id.activity_bind_phone_clear, R.id.activity_bind_phone_message, R.id.activity_bind_phone_get_message_btn,
            R.id.activity_bind_phone_container, R.id.activity_bind_phone_btn, R.id.activity_main_vitualkey};
    private BindPhoneActivity target;
    /**
     * Sized from CLICK_IDS, so both arrays always have the same length.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from source or the view is not of the stated class; the
        // quoted text is used in that error's message.
        target.mActivityBindPhoneImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'mActivityBindPhoneImg'", ImageView.class);
        target.mActivityBindPhoneText = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_text, "field 'mActivityBindPhoneText'", EditText.class);
        target.mActivityBindPhoneClear = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_clear, "field 'mActivityBindPhoneClear'", ImageView.class);
        target.mActivityBindPhoneGetMessageBtn = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_get_message_btn, "field 'mActivityBindPhoneGetMessageBtn'", Button.class);
        target.mActivityBindPhoneMessage = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_message, "field 'mActivityBindPhoneMessage'", EditText.class);
        target.mActivityBindPhoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_btn, "field 'mActivityBindPhoneBtn'", Button.class);
        target.mActivityBindPhoneContainer = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_container, "field 'mActivityBindPhoneContainer'", LinearLayout.class);
        target.activity_bind_spin_country = Utils.findRequiredViewAsType(source, R.id.activity_bind_spin_country, "field 'activity_bind_spin_country'", Spinner.class);
        target.mActivityMainVitualkey = Utils.findRequiredViewAsType(source, R.id.activity_main_vitualkey, "field 'mActivityMainVitualkey'", RelativeLayout.class);
        // Every @OnClick id is looked up (a missing one fails the bind) and routed to onClick.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            // DebouncingOnClickListener drops a click that arrives before the re-enable posted
            // after the previous click has run, and it does this across all such listeners.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.mActivityBindPhoneImg = null;
        target.mActivityBindPhoneText = null;
        target.mActivityBindPhoneClear = null;
        target.mActivityBindPhoneGetMessageBtn = null;
        target.mActivityBindPhoneMessage = null;
        target.mActivityBindPhoneBtn = null;
        target.mActivityBindPhoneContainer = null;
        target.activity_bind_spin_country = null;
        target.mActivityMainVitualkey = null;

        // Each listener is removed before its slot is cleared, so a view that is also a field
        // stops forwarding clicks too.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
