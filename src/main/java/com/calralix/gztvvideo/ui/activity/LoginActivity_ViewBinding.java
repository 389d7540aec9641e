/*
 * Connects LoginActivity's annotated fields and its getEvent click handler to views under a given
 * root, and undoes that on unbind. The constructor looks up each id, checks its type and assigns
 * it to the activity field. For each clickable view it installs a listener that forwards to
 * getEvent and keeps the view in a private field. unbind clears the activity fields and those
 * listeners so the views stop referencing the activity, and it may run only once per binding.
 */
package com.calralix.gztvvideo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calralix.gztvvideo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. unbind sets it to null and uses that null to reject a
     * second call.
     */
    private LoginActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. This holds even for the
     * close and back views, which have no field on the activity.
     */
    private View viewGetMessageBtn;
    private View viewPhoneBtn;
    private View viewPhoneClear;
    private View viewContract;
    private View viewTouristLogin;
    private View viewWeixinLogin;
    private View viewQqLogin;
    private View viewChangeLoginType;
    private View viewLoginPasswordShow;
    private View viewClose;
    private View viewBackImg;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws if its id is missing under source. The quoted description names the
     * field or method that needed it, so a layout change that drops an id fails at bind time and
     * not at first use.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.activity_login_phone_username = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_username, "field 'activity_login_phone_username'", EditText.class);
        target.activity_login_phone_message = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_message, "field 'activity_login_phone_message'", EditText.class);
        // For views that are both fields and click targets, the plain view is found first.
        // castView then checks its type, and the same reference is stored for unbind and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.activity_login_phone_get_message_btn, "field 'activity_login_phone_get_message_btn' and method 'getEvent'");
        target.activity_login_phone_get_message_btn = Utils.castView(view, R.id.activity_login_phone_get_message_btn, "field 'activity_login_phone_get_message_btn'", Button.class);
        viewGetMessageBtn = view;
        // Every click listener here forwards to the single getEvent method. ButterKnife's
        // DebouncingOnClickListener filters quick repeat clicks before getEvent applies its own
        // 800 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_phone_btn, "field 'activity_login_phone_btn' and method 'getEvent'");
        target.activity_login_phone_btn = Utils.castView(view, R.id.activity_login_phone_btn, "field 'activity_login_phone_btn'", Button.class);
        viewPhoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear' and method 'getEvent'");
        target.activity_login_phone_clear = Utils.castView(view, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear'", ImageView.class);
        viewPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_contract, "field 'activity_login_contract' and method 'getEvent'");
        target.activity_login_contract = Utils.castView(view, R.id.activity_login_contract, "field 'activity_login_contract'", TextView.class);
        viewContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_tourist_login, "field 'activity_login_tourist_login' and method 'getEvent'");
        target.activity_login_tourist_login = Utils.castView(view, R.id.activity_login_tourist_login, "field 'activity_login_tourist_login'", LinearLayout.class);
        viewTouristLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_weixin_login, "field 'activity_login_weixin_login' and method 'getEvent'");
        target.activity_login_weixin_login = Utils.castView(view, R.id.activity_login_weixin_login, "field 'activity_login_weixin_login'", LinearLayout.class);
        viewWeixinLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_qq_login, "field 'activity_login_qq_login' and method 'getEvent'");
        target.activity_login_qq_login = Utils.castView(view, R.id.activity_login_qq_login, "field 'activity_login_qq_login'", LinearLayout.class);
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        // These five views are fields only: the spinner, the third-party row, the two mode boxes
        // and the password field. They get no listener and have no private copy, since unbind has
        // nothing to detach from them.
        target.activity_login_spin_country = Utils.findRequiredViewAsType(source, R.id.activity_login_spin_country, "field 'activity_login_spin_country'", Spinner.class);
        target.activity_login_third_layout = Utils.findRequiredViewAsType(source, R.id.activity_login_third_layout, "field 'activity_login_third_layout'", LinearLayout.class);
        target.sms_code_box = Utils.findRequiredViewAsType(source, R.id.sms_code_box, "field 'sms_code_box'", LinearLayout.class);
        target.password_box = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'password_box'", LinearLayout.class);
        target.activity_login_password = Utils.findRequiredViewAsType(source, R.id.activity_login_password, "field 'activity_login_password'", EditText.class);
        // The mode toggle and the password eye icon both are fields and forward clicks to
        // getEvent, like the buttons above.
        view = Utils.findRequiredView(source, R.id.change_login_type, "field 'change_login_type' and method 'getEvent'");
        target.change_login_type = Utils.castView(view, R.id.change_login_type, "field 'change_login_type'", TextView.class);
        viewChangeLoginType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_password_show, "field 'login_password_show' and method 'getEvent'");
        target.login_password_show = Utils.castView(view, R.id.login_password_show, "field 'login_password_show'", ImageView.class);
        viewLoginPasswordShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        // Bound for clicks only, so LoginActivity has no field for this view. It is still kept in
        // viewClose so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.activity_login_close, "method 'getEvent'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        // The back image is bound the same way as the close view, and getEvent finishes the
        // activity for both.
        view = Utils.findRequiredView(source, R.id.public_sns_topbar_back_img, "method 'getEvent'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it, or the fields and listeners below stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are reset, so the binding no longer refers to the
        // activity even if a later step throws.
        this.target = null;

        // Nulls every view field set in the constructor, so the activity no longer holds its
        // layout's views.
        target.activity_login_phone_username = null;
        target.activity_login_phone_message = null;
        target.activity_login_phone_get_message_btn = null;
        target.activity_login_phone_btn = null;
        target.activity_login_phone_clear = null;
        target.activity_login_contract = null;
        target.activity_login_tourist_login = null;
        target.activity_login_weixin_login = null;
        target.activity_login_qq_login = null;
        target.activity_login_spin_country = null;
        target.activity_login_third_layout = null;
        target.sms_code_box = null;
        target.password_box = null;
        target.activity_login_password = null;
        target.change_login_type = null;
        target.login_password_show = null;

        // Removing each listener breaks the link from the view through the listener back to
        // target. The saved view is then dropped as well.
        viewGetMessageBtn.setOnClickListener(null);
        viewGetMessageBtn = null;
        viewPhoneBtn.setOnClickListener(null);
        viewPhoneBtn = null;
        viewPhoneClear.setOnClickListener(null);
        viewPhoneClear = null;
        viewContract.setOnClickListener(null);
        viewContract = null;
        viewTouristLogin.setOnClickListener(null);
        viewTouristLogin = null;
        viewWeixinLogin.setOnClickListener(null);
        viewWeixinLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewChangeLoginType.setOnClickListener(null);
        viewChangeLoginType = null;
        viewLoginPasswordShow.setOnClickListener(null);
        viewLoginPasswordShow = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
    }
}
