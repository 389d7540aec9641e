/*
 * Lets the user bind a phone number by choosing a country, requesting an SMS code and submitting
 * that code. initView sets up text watchers that drive the enabled and disabled states of the
 * inputs, and it creates the country list and its spinner adapter. initData asks the server for
 * countries, and initInfo fills that list from a JSON reply. Clicks go through one debounced
 * onClick, which reads the selected country's area code and hands the work to LoginUtils. A bind
 * whose callback fires posts a RefreashTaskCemter event on the default EventBus.
 */
package com.calralix.gztvvideo.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseActivity;
import com.calralix.gztvvideo.eventbus.RefreashTaskCemter;
import com.calralix.gztvvideo.model.Country;
import com.calralix.gztvvideo.model.CountryList;
import com.calralix.gztvvideo.ui.adapter.CountryAdapter;
import com.calralix.gztvvideo.ui.utils.LoginUtils;
import com.calralix.gztvvideo.ui.utils.MyShape;
import com.calralix.gztvvideo.ui.utils.MyToash;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView mActivityBindPhoneImg;
    @BindView(R.id.activity_bind_phone_text)
    EditText mActivityBindPhoneText;
    @BindView(R.id.activity_bind_phone_clear)
    ImageView mActivityBindPhoneClear;
    @BindView(R.id.activity_bind_phone_get_message_btn)
    Button mActivityBindPhoneGetMessageBtn;
    @BindView(R.id.activity_bind_phone_message)
    EditText mActivityBindPhoneMessage;
    @BindView(R.id.activity_bind_phone_btn)
    Button mActivityBindPhoneBtn;
    @BindView(R.id.activity_bind_phone_container)
    LinearLayout mActivityBindPhoneContainer;
    @BindView(R.id.activity_bind_spin_country)
    Spinner activity_bind_spin_country;//国家选择
    @BindView(R.id.activity_main_vitualkey)
    RelativeLayout mActivityMainVitualkey;
    /**
     * Created in initView from the activity and used for both the SMS request and the bind call.
     */
    LoginUtils loginUtils;

    /**
     * Given to countryAdapter in initView. initInfo appends to this list and then notifies the
     * adapter, so the spinner shows the parsed countries.
     */
    List<Country> countries;
    private CountryAdapter countryAdapter;

    @Override
    public int initContentView() {

        // Sets the base class's title fields before handing back the layout id.
        needsTitle = true;
        titleResId = R.string.BindPhoneActivity_title;

        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {

        // Calls the /video/country path with the base class's parameter JSON and passes
        // responseListener for the reply.
        httpClient.sendRequestRequestParams("/video/country", params.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String json) {

        // Relies on countries and countryAdapter from initView, since both are null until it runs.
        // Parsed entries are appended after any already in the list.
        CountryList countryList = gson.fromJson(json, CountryList.class);
        countries.addAll(countryList.list);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        loginUtils = new LoginUtils(activity);
        // Shape style 16 always goes with the disabled, gray confirm button in this class, and 17
        // with the enabled, white one.
        mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 16));
        // Everything after the phone field starts disabled, matching what the phone watcher sets
        // for empty text.
        mActivityBindPhoneGetMessageBtn.setEnabled(false);
        mActivityBindPhoneBtn.setEnabled(false);
        mActivityBindPhoneMessage.setEnabled(false);
        mActivityBindPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button needs both fields filled. With phone "138" and an empty code
                // it stays disabled and gray, and once the code has text it turns enabled and
                // white.
                if (!TextUtils.isEmpty(s)) {
                    mActivityBindPhoneGetMessageBtn.setEnabled(true);
                    mActivityBindPhoneGetMessageBtn.setTextColor(Color.RED);
                    mActivityBindPhoneMessage.setEnabled(true);
                    mActivityBindPhoneClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mActivityBindPhoneMessage.getText().toString())) {
                        mActivityBindPhoneBtn.setEnabled(true);
                        mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 17));
                        mActivityBindPhoneBtn.setTextColor(Color.WHITE);
                    } else {
                        mActivityBindPhoneBtn.setEnabled(false);
                        mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 16));
                        mActivityBindPhoneBtn.setTextColor(Color.GRAY);
                    }
                } else {
                    // Clearing the phone also disables the code field and the confirm button,
                    // while any code text already typed stays in place.
                    mActivityBindPhoneGetMessageBtn.setEnabled(false);
                    mActivityBindPhoneGetMessageBtn.setTextColor(Color.parseColor("#D3D3D3"));
                    mActivityBindPhoneMessage.setEnabled(false);
                    mActivityBindPhoneClear.setVisibility(View.GONE);
                    mActivityBindPhoneBtn.setEnabled(false);
                    mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 16));
                    mActivityBindPhoneBtn.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mActivityBindPhoneMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code field is checked here. That is enough because the code field is
                // editable only while the phone field has text.
                if (!TextUtils.isEmpty(s)) {
                    mActivityBindPhoneBtn.setEnabled(true);
                    mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 17));
                    mActivityBindPhoneBtn.setTextColor(Color.WHITE);
                } else {
                    mActivityBindPhoneBtn.setEnabled(false);
                    mActivityBindPhoneBtn.setBackground(MyShape.setMyshapeMineStroke(activity, 20, 16));
                    mActivityBindPhoneBtn.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mActivityBindPhoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the phone field has focus and holds text. Losing
                // focus hides it, and the text watcher shows it again on the next edit.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mActivityBindPhoneText.getText().toString())) {
                        mActivityBindPhoneClear.setVisibility(View.VISIBLE);
                    } else {
                        mActivityBindPhoneClear.setVisibility(View.GONE);
                    }
                } else {
                    mActivityBindPhoneClear.setVisibility(View.GONE);

                }
            }
        });
        // Created after the watchers but before initInfo can add to it, and handed to the adapter
        // that backs the spinner.
        countries = new ArrayList<>();
        countryAdapter = new CountryAdapter(activity, countries);
        activity_bind_spin_country.setAdapter(countryAdapter);
        // Both callbacks are empty. The chosen country is read with getSelectedItem when a button
        // is clicked.
        activity_bind_spin_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.public_sns_topbar_right_tv, R.id.public_sns_topbar_right_other, R.id.public_sns_topbar_right, R.id.public_sns_topbar_back_img,
            R.id.public_sns_topbar_back, R.id.public_sns_topbar_title, R.id.public_sns_topbar_layout, R.id.activity_bind_phone_text,
            R.id.activity_bind_phone_clear, R.id.activity_bind_phone_message, R.id.activity_bind_phone_get_message_btn,
            R.id.activity_bind_phone_container, R.id.activity_bind_phone_btn, R.id.activity_main_vitualkey})
    public void onClick(View view) {

        // ignore clicks that come within 800 ms of the previous one
        long current = System.currentTimeMillis();
        // Example: with lastClickTime at 1000, a click at 1500 is ignored and leaves lastClickTime
        // at 1000, so a click at 1900 passes. Every id in the annotation moves this window,
        // including those with no case below.
        if (current - lastClickTime > 800) {
            lastClickTime = current;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.public_sns_topbar_back_img:
                finish();
                break;
            // Emptying the text fires the phone watcher, which disables the code field and confirm
            // button and hides this icon.
            case R.id.activity_bind_phone_clear:
                mActivityBindPhoneText.setText("");
                break;
            case R.id.activity_bind_phone_get_message_btn:
                Country country1 = (Country) activity_bind_spin_country.getSelectedItem();
                // getSelectedItem is null while the spinner has no entries, for example before the
                // country list has been added, so the request is skipped.
                if (country1 == null) {
                    break;
                }
                // Sends the selected area code with the phone text. The get-code button is handed
                // to LoginUtils, and the last argument is null.
                loginUtils.getSmsCode(country1.getMobile_areacode(), mActivityBindPhoneText.getText().toString(), mActivityBindPhoneGetMessageBtn, null);
                break;
            case R.id.activity_bind_phone_btn:
                Country country = (Country) activity_bind_spin_country.getSelectedItem();
                if (country == null) {
                    break;
                }
                // Passes the area code, the phone and the SMS code, and receives the outcome
                // through the SignSuccess callback.
                loginUtils.newphoneUserBind(country.getMobile_areacode(), mActivityBindPhoneText.getText().toString(), mActivityBindPhoneMessage.getText().toString(), new LoginUtils.SignSuccess() {
                    @Override
                    public void success(String data) {
                        // The delayed finish with its message runs only for non-null data, but the
                        // refresh event below is posted in both cases.
                        if (data != null) {
                            MyToash.setDelayedFinash(activity, R.string.UserInfoActivity_bangdingyes);
                        }
                        EventBus.getDefault().post(new RefreashTaskCemter(true));
                    }
                });
                break;
            // The remaining ids from the annotation, such as the title or the container, do
            // nothing here.
            default:
                break;
        }
    }
}
