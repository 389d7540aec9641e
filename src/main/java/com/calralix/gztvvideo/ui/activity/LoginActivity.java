/*
 * Login screen where one username field is paired with either a typed verification code or a
 * password, plus buttons for third-party and device login; the login and code requests themselves
 * go to LoginUtils. initView hides third-party rows according to Constant flags, creates
 * LoginUtils and the WXAPI handle, and installs text watchers that enable or grey out the submit
 * button as the fields fill or empty. initData asks for the country list, and initInfo appends the
 * parsed countries to the spinner's list, so initView must run before initInfo. getEvent
 * dispatches bound clicks after an 800 ms throttle, and EventBus subscribers close the screen on
 * login events.
 */
package com.calralix.gztvvideo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.eventbus.LoginRefreshShelf;
import com.calralix.gztvvideo.eventbus.WeChatLoginRefresh;
import com.calralix.gztvvideo.model.Country;
import com.calralix.gztvvideo.model.CountryList;
import com.calralix.gztvvideo.model.HelpLink;
import com.calralix.gztvvideo.ui.adapter.CountryAdapter;
import com.calralix.gztvvideo.ui.utils.LoginUtils;
import com.calralix.gztvvideo.ui.utils.MyShape;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.calralix.gztvvideo.utils.LanguageUtil;
import com.calralix.gztvvideo.utils.ShareUitls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.activity_login_phone_username)
    EditText activity_login_phone_username;
    @BindView(R.id.activity_login_phone_message)
    EditText activity_login_phone_message;
    @BindView(R.id.activity_login_phone_get_message_btn)
    Button activity_login_phone_get_message_btn;
    @BindView(R.id.activity_login_phone_btn)
    Button activity_login_phone_btn;
    @BindView(R.id.activity_login_phone_clear)
    ImageView activity_login_phone_clear;
    @BindView(R.id.activity_login_contract)
    TextView activity_login_contract;
    @BindView(R.id.activity_login_tourist_login)
    LinearLayout activity_login_tourist_login;
    @BindView(R.id.activity_login_weixin_login)
    LinearLayout activity_login_weixin_login;
    @BindView(R.id.activity_login_qq_login)
    LinearLayout activity_login_qq_login;
    @BindView(R.id.activity_login_spin_country)
    Spinner activity_login_spin_country;
    @BindView(R.id.activity_login_third_layout)
    LinearLayout activity_login_third_layout;
    @BindView(R.id.sms_code_box)
    LinearLayout sms_code_box;
    @BindView(R.id.password_box)
    LinearLayout password_box;
    @BindView(R.id.activity_login_password)
    EditText activity_login_password;
    @BindView(R.id.change_login_type)
    TextView change_login_type;
    @BindView(R.id.login_password_show)
    ImageView login_password_show;
    /**
     * Starts empty in initView and grows only through initInfo; it is null before initView runs.
     */
    List<Country> countries;
    /**
     * Created once in initView; every login path in getEvent and isWeChatLogin goes through this
     * instance.
     */
    LoginUtils loginUtils;
    /**
     * Set in initView before any click can reach getEvent, so the null check in the weixin case
     * guards only calls made before initView.
     */
    public IWXAPI iwxapi;
    private CountryAdapter countryAdapter;

    /**
     * Applies the enabled flag and the matching look to the submit button in one step. True gives
     * the main-colour background with white text, and false gives the grey background with grey
     * text.
     */
    private void setLoginUI(boolean isEnable) {
        activity_login_phone_btn.setEnabled(isEnable);
        if (isEnable) {
            activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(this, 22, R.color.maincolor));
            activity_login_phone_btn.setTextColor(Color.WHITE);
        } else {
            activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(this, 22, R.color.gray_3f));
            activity_login_phone_btn.setTextColor(Color.GRAY);
        }
    }

    /**
     * Handles every click bound in the annotation.
     */
    @OnClick({R.id.activity_login_close, R.id.activity_login_phone_btn, R.id.activity_login_phone_get_message_btn, R.id.activity_login_contract, R.id.activity_login_weixin_login, R.id.activity_login_qq_login, R.id.login_password_show, R.id.public_sns_topbar_back_img, R.id.activity_login_phone_clear, R.id.change_login_type, R.id.activity_login_tourist_login})
    public void getEvent(View v) {
        // Clicks within 800 ms of the last accepted one are ignored, and lastClickTime moves only
        // when a click is accepted. For clicks at 0, 500 and 900 ms, the 500 ms click is dropped
        // (500 <= 800) and the 900 ms click runs (900 - 0 > 800).
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime <= 800) {
            return;
        }
        lastClickTime = nowTime;
        switch (v.getId()) {
            case R.id.login_password_show:
                // The toggle does nothing in code mode, because the password box is hidden then.
                if (password_box.getVisibility() == View.VISIBLE) {
                    // Flips between two input-type values. An exact match of
                    // TYPE_TEXT_VARIATION_PASSWORD switches to TYPE_CLASS_TEXT |
                    // TYPE_TEXT_VARIATION_PASSWORD with the eyes icon, and any other value
                    // switches back to TYPE_TEXT_VARIATION_PASSWORD with the eye icon.
                    if (activity_login_password.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        activity_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        login_password_show.setImageResource(R.mipmap.eyes);
                    } else {
                        activity_login_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        login_password_show.setImageResource(R.mipmap.eye);
                    }
                    activity_login_password.postInvalidate();
                    // Moves the cursor back to the end of the text, because changing the input
                    // type can reset the selection.
                    Editable editable = activity_login_password.getText();
                    Selection.setSelection(editable, editable.length());
                }
                break;
            case R.id.change_login_type:
                // The visible box decides the mode. Leaving code mode shows the password box and
                // relabels the toggle, submit button and username hint. The opposite branch
                // restores the code-mode labels.
                if (sms_code_box.getVisibility() == View.VISIBLE) {
                    sms_code_box.setVisibility(View.GONE);
                    password_box.setVisibility(View.VISIBLE);
                    change_login_type.setText(getResources().getString(R.string.login_type_sms));
                    activity_login_phone_btn.setText(getResources().getString(R.string.LoginActivity_denglu));
                    activity_login_phone_username.setHint(getResources().getString(R.string.UserInfoActivity_emailORmobile));
                } else {
                    sms_code_box.setVisibility(View.VISIBLE);
                    password_box.setVisibility(View.GONE);
                    change_login_type.setText(getResources().getString(R.string.login_type_password));
                    activity_login_phone_btn.setText(getResources().getString(R.string.LoginActivity_login_register));
                    activity_login_phone_username.setHint(getResources().getString(R.string.UserInfoActivity_email));
                }
                break;
            case R.id.activity_login_phone_clear:
                activity_login_phone_username.setText("");
                break;
            case R.id.public_sns_topbar_back_img:
                finish();
                break;
            case R.id.activity_login_contract:
                // Opens the policy page only when HelpLink returns a non-empty link, and passes it
                // to WebViewActivity as the "url" extra with a localized "title".
                if (!TextUtils.isEmpty(HelpLink.getUserPolicy(activity))) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", HelpLink.getUserPolicy(activity)).putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi)));
                }
                break;
            case R.id.activity_login_close:
                finish();
                break;
            case R.id.activity_login_phone_get_message_btn:
                // Sends the typed username and this button to LoginUtils. The button only becomes
                // enabled after the username watcher has seen non-empty text.
                loginUtils.getEmailCode(activity_login_phone_username.getText().toString(), activity_login_phone_get_message_btn, null);
                break;
            case R.id.activity_login_phone_btn:
                // The visible box picks the path: code mode logs in with the username and code,
                // and password mode logs in with the username and password.
                if (sms_code_box.getVisibility() == View.VISIBLE) {
                    loginUtils.emailUserLogin(activity_login_phone_username.getText().toString(), activity_login_phone_message.getText().toString(), null);
                } else {
                    loginUtils.userPassLogin("", activity_login_phone_username.getText().toString(), activity_login_password.getText().toString(), null);
                }
                break;
            case R.id.activity_login_tourist_login:
                loginUtils.deviceUserLogin(false, null);
                break;
            case R.id.activity_login_weixin_login:
                if (iwxapi != null) {
                    loginUtils.weixinLogin(iwxapi, true);
                }
                break;
            case R.id.activity_login_qq_login:
                // Starts QQ login only when LoginUtils reports the client as available. Otherwise
                // it shows a localized error toast and makes no login attempt.
                if (LoginUtils.isQQClientAvailable(activity)) {
                    loginUtils.qqLogin(false, true);
                } else {
                    MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_noQQ));
                }
                break;
        }
    }

    /**
     * Sets needsTitle before handing back the layout, so it takes effect during the base class's
     * setup.
     */
    @Override
    public int initContentView() {
        needsTitle = true;
        return R.layout.activity_login;
    }

    /**
     * Posts the country request through the base class's client, with params turned into JSON.
     */
    @Override
    public void initData() {
        httpClient.sendRequestRequestParams("/video/country", params.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String json) {
        // Parses the reply as a CountryList and appends its list to countries, then notifies the
        // adapter so the spinner redraws. Each call adds more entries and does not replace them,
        // and countries and countryAdapter must already exist from initView.
        CountryList countryList = gson.fromJson(json, CountryList.class);
        countries.addAll(countryList.list);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // Each third-party button is hidden on its own. The whole row is hidden only when both
        // flags are off, which avoids leaving an empty row.
        if (!Constant.USE_WEIXIN) {
            activity_login_weixin_login.setVisibility(View.GONE);
        }
        if (!Constant.USE_QQ) {
            activity_login_qq_login.setVisibility(View.GONE);
        }
        if (!Constant.USE_WEIXIN && !Constant.USE_QQ) {
            activity_login_third_layout.setVisibility(View.GONE);
        }
        // The device-login row is always hidden here, and a GONE view receives no clicks, so its
        // case in getEvent cannot be reached from the screen.
        activity_login_tourist_login.setVisibility(View.GONE);
        loginUtils = new LoginUtils(activity);
        iwxapi = WXAPIFactory.createWXAPI(this, "", true);
        iwxapi.registerApp("");
        // The starting state matches setLoginUI(false). The get-code button and code field also
        // stay disabled until the username watcher sees text.
        activity_login_phone_btn.setTextColor(Color.GRAY);
        activity_login_phone_btn.setBackground(MyShape.setMyCustomizeShape(this, 22, R.color.gray_3f));
        activity_login_phone_get_message_btn.setEnabled(false);
        activity_login_phone_btn.setEnabled(false);
        activity_login_phone_message.setEnabled(false);

        activity_login_phone_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a non-empty username, the get-code button and code field are enabled and
                // the clear icon shows. The submit button then follows whichever second field
                // belongs to the visible mode. For example, with username "a" in code mode and an
                // empty code, the button stays disabled until a code is typed.
                if (!TextUtils.isEmpty(s)) {
                    activity_login_phone_get_message_btn.setEnabled(true);
                    activity_login_phone_get_message_btn.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
                    activity_login_phone_message.setEnabled(true);
                    activity_login_phone_clear.setVisibility(View.VISIBLE);
                    if (sms_code_box.getVisibility() == View.VISIBLE) {
                        setLoginUI(!TextUtils.isEmpty(activity_login_phone_message.getText().toString()));
                    } else {
                        setLoginUI(!TextUtils.isEmpty(activity_login_password.getText().toString()));
                    }
                } else {
                    // Emptying the username disables the get-code button and code field, hides the
                    // clear icon and disables submit, whatever the mode.
                    activity_login_phone_get_message_btn.setEnabled(false);
                    activity_login_phone_get_message_btn.setTextColor(Color.parseColor("#D3D3D3"));
                    activity_login_phone_message.setEnabled(false);
                    activity_login_phone_clear.setVisibility(View.GONE);
                    setLoginUI(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activity_login_phone_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only in code mode and looks at the code text alone, so typing or deleting
                // a code enables or disables submit.
                if (sms_code_box.getVisibility() == View.VISIBLE) {
                    setLoginUI(!TextUtils.isEmpty(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activity_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only in password mode and looks at the password text alone.
                if (password_box.getVisibility() == View.VISIBLE) {
                    setLoginUI(!TextUtils.isEmpty(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon shows on focus only if the username has text, and it always hides on
        // focus loss. The username text watcher can still show it without focus.
        activity_login_phone_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    activity_login_phone_clear.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(activity_login_phone_username.getText().toString())) {
                        activity_login_phone_clear.setVisibility(View.VISIBLE);
                    } else {
                        activity_login_phone_clear.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The list is created before the adapter that is given it, and initInfo later appends to
        // it. The selection callbacks below do nothing.
        countries = new ArrayList<Country>();
        countryAdapter = new CountryAdapter(activity, countries);
        activity_login_spin_country.setAdapter(countryAdapter);
        activity_login_spin_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Passes each result on to UMShareAPI as well as to the base class, so authorization flows
     * that UMShareAPI started from this activity get their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread for each WeChatLoginRefresh posted. The code is exchanged only when
     * isLogin is set and the stored "BANGDINGWEIXIN" flag is false. That flag defaults to true, so
     * when it was never stored the call is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWeChatLogin(WeChatLoginRefresh weChatLoginRefresh) {
        if (weChatLoginRefresh.isLogin) {
            if (!ShareUitls.getBoolean(activity, "BANGDINGWEIXIN", true)) {
                loginUtils.getWeiXinLogin(weChatLoginRefresh.code);
            }
        }
    }

    /**
     * Finishes the screen whenever any LoginUtils object is posted, whatever its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginUtils loginUtils) {
        finish();
    }

    /**
     * Finishes only when the posted LoginRefreshShelf has isFinish set, and ignores it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelf(LoginRefreshShelf loginRefreshShelf) {
        if (loginRefreshShelf.isFinish) {
            finish();
        }
    }
}
