/*
 * Registers an account with a phone number and SMS code, either as a plain sign-up or, when
 * started with bind extras, as the phone step for a third-party account. readIntent finds the
 * views and wires the social-login and country rows. initData then reads the bind extras, switches
 * the title and hides the account rows in bind mode, and wires the remaining listeners. The
 * getters expose the phone, code, tip, agreement, zone and button views to PhoneVerifyActivity.
 * Tapping submit validates the input, then updateSubmitState posts the form, whose reply either
 * starts a gateway verification or finishes through onOauthSuccess; country and social-login
 * results return through onActivityResult.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnLoginListener;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.menu.account.login.AccountInfo;
import com.valrilio.az.ui.contollers.menu.account.login.AccountLoginListener;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends PhoneVerifyActivity {

    /**
     * Values of bindType: REG_BIND when the intent carries a third-party account to attach,
     * REG_COMMON otherwise; initData treats any value other than REG_BIND like REG_COMMON.
     */
    public static final int REG_COMMON = 0;
    public static final int REG_BIND = 1;
    /**
     * Intent extra keys that initData reads; a caller opening this screen for binding puts the
     * third-party name, open type, open id, picture and union id under them.
     */
    public static final String BIND_TYPE_EXTRA = "bind_type";
    public static final String BIND_NAME_EXTRA = "bind_name";
    public static final String BIND_OPENTYPE_EXTRA = "bind_opentype";
    public static final String BIND_OPENID_EXTRA = "bind_openid";
    public static final String BIND_PIC_EXTRA = "bind_pic";
    public static final String BIND_UNIONID_EXTRA = "bind_unionid";

    /**
     * Request code that onActivityResult matches in order to pass a returned social login result
     * on to finishOauth.
     */
    private static int WEIXIN_REQUEST_CODE = 8452;

    public static int ACCOUNT_REQUEST_CODE = 1002;
    /**
     * Request code selectCountryCode starts the picker with; a RESULT_OK answer fills the zone
     * code and country views.
     */
    private static int COUNTRY_REQUEST_CODE = 8822;
    /**
     * Shared by every PatchProxy.proxy check in this class; when a check reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bind data copied from the intent in initData, null in plain sign-up; updateSubmitState sends
     * open id, picture and union id only when non-empty and sends the open type phone when
     * bindOpenType is empty.
     */
    private int bindType;
    private String bindName;
    private String bindOpenType;
    private String bindOpenId;
    private String bindPic;
    private String bindUnionId;

    private EditText nameEditText;
    private EditText phoneEditText;
    private EditText codeEditText;
    private Button getCodeButton;
    private CheckBox agreementCheckBox;
    private Button submitButton;
    private TextView phoneTipTextView;
    private TextView countryCodeTextView;
    private TextView countryTextView;

    /**
     * Latest nickname check started on focus loss; onDestroy cancels it so the request does not
     * outlive the screen.
     */
    private Call checkUserNameCall;
    private ImageButton backButton;
    private TextView titleTextView;

    /**
     * One listener for the back, submit, social-login and country views; the id checks and the
     * view-identity checks are two separate if chains, and each view matches only its own branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this,
                    changeQuickRedirect, false, 22834,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.reg_weixin_view) {
                EventTracker.trackEvent(RegisterActivity.this.getApplicationContext(), "click_signup_wechat");
                // Starts the social login with platform 34; the outcome arrives in loginListener.
                SocialLoginManager.login(RegisterActivity.this, 34, loginListener);
            } else if (viewId == R.id.ly_country) {
                selectCountryCode();
            }
            if (view == backButton) {
                finish();
            } else if (view == submitButton) {
                // validateInput gates submission; on failure the method returns before any
                // tracking or request.
                if (!validateInput()) {
                    return;
                }
                EventTracker.trackEvent(RegisterActivity.this.getApplicationContext(), "click_signup_phonecode");
                String username = nameEditText.getText().toString();
                // Falls back to the hint when the field is empty, because bind mode puts the
                // third-party name there as the hint; empty text with a non-empty hint passes,
                // while empty text and an empty hint stops here with the nickname toast.
                if (TextUtils.isEmpty(!TextUtils.isEmpty(username) ? username : nameEditText.getHint().toString())) {
                    ToastUtils.show(getApplicationContext(), "昵称不能为空");
                    return;
                }
                // Sends the registration form; the nickname it posts uses the same hint fallback
                // as the check above.
                updateSubmitState();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void readIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22825, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        titleTextView = (TextView) findViewById(R.id.reg_title_tv);
        backButton = (ImageButton) findViewById(R.id.back_view);
        nameEditText = (EditText) findViewById(R.id.reg_name_et);
        phoneEditText = (EditText) findViewById(R.id.reg_phone_et);
        codeEditText = (EditText) findViewById(R.id.reg_code_et);
        getCodeButton = (Button) findViewById(R.id.reg_getcode_bt);
        submitButton = (Button) findViewById(R.id.reg_submit_bt);
        phoneTipTextView = (TextView) findViewById(R.id.reg_phone_tip_tv);
        countryCodeTextView = (TextView) findViewById(R.id.tv_country_code);
        countryTextView = (TextView) findViewById(R.id.tv_country);
        agreementCheckBox = (CheckBox) findViewById(R.id.chk_agreement);
        findViewById(R.id.reg_weixin_view).setOnClickListener(clickListener);
        findViewById(R.id.ly_country).setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22826, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to REG_COMMON when the extra is absent; with no intent at all the fields
            // keep 0 and null, which also means plain sign-up.
            bindType = intent.getIntExtra(BIND_TYPE_EXTRA, REG_COMMON);
            bindName = intent.getStringExtra(BIND_NAME_EXTRA);
            bindOpenType = intent.getStringExtra(BIND_OPENTYPE_EXTRA);
            bindOpenId = intent.getStringExtra(BIND_OPENID_EXTRA);
            bindPic = intent.getStringExtra(BIND_PIC_EXTRA);
            bindUnionId = intent.getStringExtra(BIND_UNIONID_EXTRA);
        }
        // Bind mode also needs a non-empty bind name; REG_BIND with an empty name shows the full
        // sign-up layout. The name is set as the hint rather than the text, so the user can still
        // type a different nickname.
        if (bindType == REG_BIND && !TextUtils.isEmpty(bindName)) {
            nameEditText.setHint(bindName);
            findViewById(R.id.reg_line_rl).setVisibility(View.GONE);
            findViewById(R.id.reg_account_ll).setVisibility(View.GONE);
            titleTextView.setText(getString(R.string.phone_verify));
        } else {
            findViewById(R.id.reg_line_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.reg_account_ll).setVisibility(View.VISIBLE);
            titleTextView.setText(getString(R.string.register));
        }
        HtmlView xieyiHtmlView = (HtmlView) findViewById(R.id.reg_xieyi_tv);
        // The agreement text is formatted with the service-terms address and the privacy address
        // from the loaded config, so ConfigManager.getConfig().tip.privacy must be non-null by
        // this point.
        String htmlXieyi = getString(R.string.agreement_privacy, "https://m.livecast-web.example/web/app/userService.html", ConfigManager.getConfig().tip.privacy.detail_url);
        xieyiHtmlView.setHtml(htmlXieyi);
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 22832,
                        new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 失去焦点时校验昵称
                String username = nameEditText.getText().toString();
                // The check runs only when focus leaves a non-empty field. Whatever status the
                // server returns, its info field is shown as a toast, and a failed request shows
                // nothing.
                if (!hasFocus && !TextUtils.isEmpty(username)) {
                    checkUserNameCall = HttpClientProvider.newParamsBuilder()
                            .url("https://plapi.sportsnet.example/user/checkUserName")
                            .param("username", username)
                            .execute(new JsonStringCallback() {
                                @Override
                                public void onSuccess(int i, String body) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{i, body}, this,
                                            changeQuickRedirect, false, 22833,
                                            new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    JSONObject jsonObject = JsonUtils.parseJsonObject(body);
                                    String status = jsonObject.getString("status");
                                    String info = jsonObject.getString("info");
                                    ToastUtils.show(getApplicationContext(), info);
                                }

                                @Override
                                public void onFailure(Throwable throwable) {

                                }
                            });
                }
            }
        });
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 22831, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 22828, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEIXIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String openid = data.getStringExtra("Result_String_openId");
                String pic = data.getStringExtra("Result_String_userIcon");
                String userid = data.getStringExtra("Result_String_userId");
                String nickname = data.getStringExtra("Result_String_userName");
                String act = data.getStringExtra("Result_String_act");
                String tip = data.getStringExtra("Result_String_tip");
                String verifyId = data.getStringExtra("result_string_verify_id");
                String gatewayVerify = data.getStringExtra("result_string_gateway_verify");
                String callback = data.getStringExtra("result_string_js_callback");
                String redirectUrl = data.getStringExtra("result_string_redirect_url");
                ArrayList<String> platforms = data.getStringArrayListExtra("result_array_platform");
                boolean force = data.getBooleanExtra("result_boolean_force", false);
                finishOauth(3, openid, pic, nickname,
                        userid, act, tip, platforms, force,
                        gatewayVerify, verifyId, callback, redirectUrl);
            } else if (resultCode == RESULT_CANCELED) {
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.hint_network_error));
            }
        } else if (requestCode == COUNTRY_REQUEST_CODE && resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");
            String code = data.getStringExtra("code");
            countryCodeTextView.setText(code);
            countryTextView.setText(country);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 22827, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels a pending nickname check and clears the field, so its reply is not handled after
        // the screen is destroyed.
        if (checkUserNameCall != null && !checkUserNameCall.isCanceled()) {
            checkUserNameCall.cancel();
            checkUserNameCall = null;
        }
    }

    @Override
    public EditText getPhoneEdit() {
        return phoneEditText;
    }

    @Override
    public EditText getCodeEdit() {
        return codeEditText;
    }

    @Override
    public TextView getInfoView() {
        return phoneTipTextView;
    }

    @Override
    public CheckBox getAgreeCheckBox() {
        return agreementCheckBox;
    }

    @Override
    public TextView getZoneCodeView() {
        return countryCodeTextView;
    }

    @Override
    public Button getSendCodeButton() {
        return getCodeButton;
    }

    @Override
    public Button getSubmitButton() {
        return submitButton;
    }

    /**
     * Opens SelectCountryCodeFragment inside FragmentProxyActivity, passing the fragment class
     * name and the title as extras. The choice comes back to onActivityResult under
     * COUNTRY_REQUEST_CODE in the extras country and code.
     */
    public void selectCountryCode() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 22829, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "选择国家/地区");
        startActivityForResult(intent, COUNTRY_REQUEST_CODE);
    }

    /**
     * Receives the outcome of the social login started from the click listener.
     */
    OnLoginListener loginListener = new AccountLoginListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onAccountReady(AccountInfo accountInfo) {
            if (PatchProxy.proxy(new Object[]{accountInfo}, this, changeQuickRedirect, false, 22836, new Class[]{AccountInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            if (accountInfo == null) {
                return;
            }
            // Saves the expiry and token in one commit before loginWithThirdAccount runs; a null
            // accountInfo returns earlier and saves nothing.
            LocalStorageProvider.settingsStorage()
                    .put("account_long_expires_in", accountInfo.expires)
                    .put("account_String_token", accountInfo.token)
                    .commit();
            loginWithThirdAccount(accountInfo);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 22837, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // A cancelled social login shows the bind-error text, whereas a cancelled result in
            // onActivityResult shows nothing.
            showToast(getString(R.string.hint_bind_error));
        }

        @Override
        public void onFailure(SocialError socialError) {
            if (PatchProxy.proxy(new Object[]{socialError}, this, changeQuickRedirect, false, 22838, new Class[]{SocialError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Prefers the error's own message and falls back to a fixed retry text when the error
            // or its message is missing.
            if (socialError != null && !TextUtils.isEmpty(socialError.getErrorMsg())) {
                showToast(socialError.getErrorMsg());
            } else {
                showToast("绑定失败请重试");
            }
        }
    };

    @Override
    public int getVerifyType() {
        return 2;
    }

    /**
     * Builds and posts the phone registration form. now is server time in whole seconds, so
     * 1,700,000,000,123 ms becomes 1,700,000,000, and that single reading feeds both chk and time.
     */
    private void updateSubmitState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 22830, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        long now = ConfigManager.getServerTime() / 1000;
        String di = DeviceUtils.getDeviceIdentifier(getApplicationContext());
        String phone = phoneEditText.getText().toString();
        String username = nameEditText.getText().toString();
        String vcode = codeEditText.getText().toString();
        // chk is computed from the phone concatenated with the device id, plus now; phone
        // 13800000000 with device id abc gives the first argument 13800000000abc.
        String chk = Zhibo8Utils.b(getApplicationContext(), phone + di, now);
        String zoneCode = countryCodeTextView.getText().toString();

        // Same hint fallback as the click handler, so in bind mode with an untouched field the
        // bind name is the nickname sent.
        String usernameRemote = TextUtils.isEmpty(username) ? nameEditText.getHint().toString() : username;
        params.put("phone_no", phone);
        params.put("username", usernameRemote);
        params.put("vcode", vcode);
        // Plain sign-up sends opentype phone, and bind mode sends the third-party open type. The
        // optional ids below are added only when present.
        params.put("opentype", TextUtils.isEmpty(bindOpenType) ? "phone" : bindOpenType);
        params.put("_platform", "android");
        params.put("appname", AppConstants.appName);
        params.put("time", now);
        params.put("chk", chk);
        params.put("zone_code", zoneCode);
        if (!TextUtils.isEmpty(bindOpenId)) {
            params.put("openid", bindOpenId);
        }
        if (!TextUtils.isEmpty(bindPic)) {
            params.put("pic", bindPic);
        }
        if (!TextUtils.isEmpty(bindUnionId)) {
            params.put("unionid", bindUnionId);
        }

        // Called after the screen's own fields are in the map, so the shared fields go into the
        // same request.
        AccountBindHelper.addCommonParams(getApplicationContext(), params);

        HttpClientProvider.newFormRequest()
                .url("https://pl.livecast.example/mobile/sms_register.php")
                .params(params).execute(new GsonCallback<OauthedObject>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(int statusCode, OauthedObject oauthedObject) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), oauthedObject}, this, changeQuickRedirect, false, 22835, new Class[]{Integer.TYPE, OauthedObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server's info is shown for both outcomes. Status error with gateway_verify 1
                // starts a JiguangVerifier with the returned verify id, while error without it
                // only toasts. Any other status counts as success: it is reported as a
                // registration event and finishes through onOauthSuccess with RESULT_OK.
                ToastUtils.show(getApplicationContext(), oauthedObject.getInfo());
                if (TextUtils.equals(oauthedObject.getStatus(), "error")) {
                    if (TextUtils.equals(oauthedObject.getGateway_verify(), "1")) {
                        JiguangVerifier jiguangVerifier = new JiguangVerifier(oauthedObject.getVerify_id());
                        jiguangVerifier.initVerification();
                    }
                } else {
                    StatisticsReporter.reportEvent("用户状态", "注册成功", new StatisticsParams()
                            .setUserStatus(oauthedObject.getUserid(), null));
                    onOauthSuccess(RESULT_OK, null, oauthedObject, null, false);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A network failure only shows a toast; the inputs stay filled, so the user can
                // submit again.
                ToastUtils.show(getApplicationContext(), getString(R.string.hint_network_error));
            }
        });

    }

    @Override
    public boolean canSendCode(View view) {
        return true;
    }
}
