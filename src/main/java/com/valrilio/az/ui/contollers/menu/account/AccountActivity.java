/*
 * Runs the login/registration and bind-phone screen. It first tries carrier one-key login through
 * the JVerification SDK and falls back to an SMS-code form when that is switched off or fails.
 * initData reads the launch Intent and configures views already bound by readIntent, then calls
 * initJVerification, whose callbacks lead either to startOneKeyLogin or to switchToPhoneLogin. A
 * one-key token is posted by submitOAuthLogin and a typed code by submitPhoneLogin; a successful
 * response from either goes through onLoginResult into the inherited onOauthSuccess. The
 * loginAuth, loginType and bind fields steer page names, statistics and request parameters
 * throughout, and the agreement checkbox gates each submit through canSendCode.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.account.BaseAccountObject;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnLoginListener;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.menu.account.api.JVerifyManager;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.ui.contollers.menu.account.login.AccountInfo;
import com.valrilio.az.ui.contollers.menu.account.login.AccountLoginListener;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ViewLayoutWrapper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Supplies PhoneVerifyActivity with its views through the getter overrides and handles the back,
 * WeChat, country and login clicks itself.
 */
public class AccountActivity extends PhoneVerifyActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView phoneTipView;
    private TextView countryNameView;
    private TextView countryCodeView;
    private TextView titleView;
    private TextView tipView;
    /**
     * Toggles between a loading cover and the form content; it wraps the layout bound in
     * readIntent.
     */
    private StatusLayoutManager loadingView;// 加载中
    /**
     * Set by trackPageEnter and read by trackPageExit to compute the one-key page duration.
     */
    private long enterPageTime;// 页面进入时间戳
    /**
     * Set in trackCodeLoginEnter on resume and read in trackLoginPageExit on pause, so each
     * resume/pause pair reports one code-page stay.
     */
    private long enterCodePageTime;// 验证码登录页进入时间戳
    /**
     * Only ever dismissed and cleared here, both on checkbox change and in onDestroy.
     */
    private PopupWindow protocolPopup;
    private ConstraintLayout agreementLayout;// 协议
    private HtmlView agreementHtmlView;// 协议
    /**
     * Consent recorded from the one-key page's checkbox events through onAgreementToggle; click
     * statistics OR it with the on-screen checkbox.
     */
    private boolean agreed;
    private LoginNavigator loginHelper;


    private EditText phoneEditText;
    private EditText codeEditText;
    private Button getCodeButton;
    private Button loginButton;


    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_LOGIN_AUTH = "extra_Login_Auth";
    public static final String BIND_OPENTYPE = "bind_opentype";
    public static final String BIND_OPENID = "bind_openid";
    public static final String BIND_UNIONID = "bind_unionid";
    public static final String BIND_PIC = "bind_pic";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BIND = 1;

    public static final String EXTRA_FROM = "extra_from";
    public static final String IS_BBS_BIND_PHONE = "is_bbs_bind_phone";
    public static final String IS_THIRD_BIND_PHONE = "is_third_bind_phone";
    public static final String IS_CHECK_PRIVACY = "is_check_privacy";
    public static final String IS_SHOW_PAGER = "is_show_pager";

    public static final int REGISTER_REQUEST_CODE = 1001;

    public static int AUTH_REQUEST_CODE = 8452;
    public static int COUNTRY_REQUEST_CODE = 8822;

    /**
     * Third-party identity for bind mode; each one is added to the login request only when
     * non-empty.
     */
    protected String bindOpenType, bindOpenId, bindUnionId, bindPic;// 用户信息（绑定时用户的信息，通过第三方）---可选
    protected int loginType;// 登录类型
    /**
     * True while the one-key flow is in use; switchToPhoneLogin sets it false, which changes
     * getPageName and enables the code-page statistics.
     */
    protected boolean loginAuth = true;// 一键登录/验证码登录
    /**
     * Incremented on every code request and sent as the number field of login click events.
     */
    protected int getCodeCount = 0;
    protected String isBbsBindPhone, isThirdBindPhone;// 是否是三方登录绑定手机号
    protected boolean checkPrivacy;// 是否勾选协议
    protected boolean showPager;

    private int pendingCode = -1;
    /**
     * Limits retryOneKeyLogin to one retry for the life of this activity.
     */
    private boolean errRetried = false;


    // 协议
    private CheckBox agreementCheckBox;


    /**
     * Tells the consent dialog which action is waiting: 3 for WeChat, 1 for the login button, -1
     * once the dialog is agreed to or dismissed.
     */
    private Integer protocolType = -1;


    /**
     * Reset to null by the failure path in showToast and set to the channel after a successful
     * login.
     */
    String userKey = null;


    /**
     * Checks that the network environment supports one-key verification before starting. On
     * failure it reports the error and shows the code form, unless hasFallbackHandler claims the
     * reason; here that method always returns false, so the fallback always runs.
     */
    private void startOneKeyLogin() {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            reportError("手机网络环境认证失败", "手机网络环境认证失败");
            if (!hasFallbackHandler(ERROR_REASON_ENV)) {
                switchToPhoneLogin();
            }
            return;
        }

        try {
            // With showPager false, as after retryOneKeyLogin, null is passed instead of the
            // custom page config built by buildLoginConfig.
            JVerifyManager.getInstance().startLogin(showPager ? buildLoginConfig() : null, this, new VerifyResultListener() {
                @Override
                public boolean handleVerifyResult(int code, String s, String s1) {
                    // 6000 is the only code taken as success; its second argument is used as the
                    // login token. Returning true locks the VerifyResultListener so any later
                    // results are ignored.
                    if (code == 6000) {
                        reportLoginSuccess(code);
                        submitOAuthLogin(s);
                        return true;
                    } else if (code != 6002) {
                        String error = "code:" + code + "  s:" + s + "  s1:" + s1;
                        reportError(error, "一键登录失败");
                        reportLoginFailure(code);
                        Logger.error("Account", error);
                        // autoFallback reflects the latest auth-page event (2 sets it, 1 clears
                        // it), so the fallback toast shows only after event 2.
                        if (autoFallback) {
                            ToastUtils.showToast(getApplicationContext(), "一键登录失败，已切换为普通登录");
                        }
                        // The cast assumes the application object is a LifeApplication.
                        LifeApplication applicationContext = (LifeApplication) getApplicationContext();
                        JVerifyManager.getInstance().finishActivity();
                        if (!hasFallbackHandler(ERROR_REASON_AUTH)) {
                            // If an AccountActivity is still in the stack, this instance just
                            // reveals its code form. Otherwise a fresh AccountActivity is started
                            // with loginAuth false.
                            if (applicationContext.hasActivityOf(AccountActivity.class)) {
                                switchToPhoneLogin();
                            } else {
                                startLogin(getApplicationContext(), false, autoFinish, fromSource);
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int event, String s) {
                    if (event == 1) {
                        // Event 1 clears the flag and event 2 sets it; both are then passed to
                        // handleAuthPageEvent for statistics.
                        autoFallback = false;
                    } else if (event == 2) {
                        autoFallback = true;
                    }
                    handleAuthPageEvent(event);
                }
            });
        } catch (Exception e) {
            // Any exception while starting one-key login falls back to the code form, the same as
            // a failed environment check.
            if (!hasFallbackHandler(ERROR_REASON_ENV)) {
                switchToPhoneLogin();
            }
        }
    }

    /**
     * Runs one-key login only when loginAuth is true and the remote config token_verify equals
     * "enable". The loading cover hides the code form while the SDK initializes, and its colour
     * follows the stored night-mode setting.
     */
    private void initJVerification() {
        String token_verify = ConfigManager.getConfig().user.login.token_verify;
        if (loginAuth && TextUtils.equals(token_verify, "enable")) {
            Boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
            loadingView.showLoadingWithBackground("", Color.parseColor(nightMode ? "#2c2c2c" : "#ffffff"));

            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(this, new RequestCallback<String>() {
                @Override
                public void onResult(int errorCode, String message) {
                    // Success is read from isInitSuccess rather than from errorCode. On failure
                    // the code form is shown first and then the error is reported, noting when no
                    // SIM is ready.
                    if (JVerificationInterface.isInitSuccess()) {
                        startOneKeyLogin();
                    } else {
                        if (!hasFallbackHandler(ERROR_REASON_INIT_FAILED)) {
                            switchToPhoneLogin();
                        }

                        boolean hasSim = DeviceUtils.isSimReady(AccountActivity.this);
                        String body = "init code:" + errorCode + "  s:" + message + "  s1:" + message + " " + (!hasSim ? "没有sim卡" : "");
                        reportError(body, "号码认证初始化失败");

                    }
                }
            });
        } else {
            // The return value is not used; no loading cover was shown on this path, so the code
            // form stays visible.
            hasFallbackHandler(ERROR_REASON_INIT);
        }
    }


    /**
     * Paired with trackPageExit through enterPageTime; handleAuthPageEvent calls both for the
     * one-key page.
     */
    private void trackPageEnter() {
        enterPageTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getPageName(), "进入页面", new StatisticsParams()
                .setFrom(getFrom()));
    }

    private void trackPageExit() {
        String duration = StatisticsReporter.calcDuration(enterPageTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent(getPageName(), "退出页面", new StatisticsParams()
                .setDuration(duration)
                .setFrom(getFrom()));
    }

    /**
     * Retries one-key login once: it sets errRetried, drops the custom page (showPager false) and
     * clears the cached pre-login result so a new token is fetched.
     */
    private void retryOneKeyLogin() {
        if (!errRetried) {
            errRetried = true;
            showPager = false;
            JVerifyManager.getInstance().clearPreLoginCache();
            startOneKeyLogin();
        }
    }

    /**
     * Submit the phone login request
     */
    private void submitPhoneLogin() {
        // Two maps are built. params is sent and carries rand_str; nomalParams also carries
        // platform and app name and is handed to onLoginResult. rand_str is always six digits:
        // Math.random() gives [0,1), *9+1 gives [1,10), *100000 truncated gives 100000..999999,
        // for example 0.5 → 550000.
        final Map<String, Object> nomalParams = new HashMap<>();

        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        String areaCode = countryCodeView.getText().toString();
        String rand_str = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));

        Map<String, Object> params = new HashMap<>();

        try {
            nomalParams.put("phone_no", phone);
            nomalParams.put("vcode", code);
            nomalParams.put("_platform", "android");
            nomalParams.put("appname", AppConstants.APP_NAME);
            nomalParams.put("zone_code", areaCode);

            params.put("rand_str", rand_str);
            params.put("phone_no", phone);
            params.put("vcode", code);
            params.put("zone_code", areaCode);

            // webLoginData comes from the parent class and is forwarded only when non-empty.
            if (!TextUtils.isEmpty(webLoginData)) {
                params.put("webLoginJson", webLoginData);
                nomalParams.put("webLoginJson", webLoginData);
            }

            if (!TextUtils.isEmpty(bindOpenType)) {
                params.put("opentype", bindOpenType);
                nomalParams.put("opentype", bindOpenType);
            } else {
                // Without a bind type the request is labelled as a plain phone login.
                params.put("opentype", "phone");
                nomalParams.put("opentype", "phone");
            }
            if (!TextUtils.isEmpty(bindOpenId)) {
                params.put("openid", bindOpenId);
                nomalParams.put("openid", bindOpenId);
            }
            if (!TextUtils.isEmpty(bindUnionId)) {
                params.put("unionid", bindUnionId);
                nomalParams.put("unionid", bindUnionId);
            }
            if (!TextUtils.isEmpty(bindPic)) {
                params.put("pic", bindPic);
                nomalParams.put("pic", bindPic);
            }

            if (!TextUtils.isEmpty(isBbsBindPhone)) {
                params.put("is_bbs_bind_phone", isBbsBindPhone);
                nomalParams.put("is_bbs_bind_phone", isBbsBindPhone);
            }
            if (!TextUtils.isEmpty(isThirdBindPhone)) {
                params.put("is_third_bind_phone", isThirdBindPhone);
                nomalParams.put("is_third_bind_phone", isThirdBindPhone);
            }
        } catch (Exception e) {
        }

        HttpClientProvider.newParamsBuilder()
                .url("https://api.sports-app.example/user/login")
                .params(params)
                .execute(new GsonCallback<BaseInfo<BaseAccountObject>>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(int code, BaseInfo<BaseAccountObject> data) {
                        // This message is shown when the response has neither a login result nor
                        // its own message.
                        String msg = "登录失败请重试";
                        if (data != null && data.getData() != null) {
                            OauthedObject loginResult = data.getData().getLoginResult(AccountActivity.this);
                            if (loginResult != null) {
                                ToastUtils.showMessage(getApplicationContext(), loginResult.getInfo());
                                // An "error" status only shows the server info, plus a gateway
                                // verification by verify id when gateway_verify is "1". Any other
                                // status counts as success: the typed phone and zone are attached
                                // and onLoginResult runs with type -1.
                                if (TextUtils.equals(loginResult.getStatus(), "error")) {
                                    if (TextUtils.equals(loginResult.getGateway_verify(), "1")) {
                                        new JiguangVerifier(loginResult.getVerify_id()).initVerification();
                                    }
                                } else {
                                    loginResult.setPhone(phone);
                                    loginResult.setZone_code(areaCode);
                                    onLoginResult(-1, null, loginResult, nomalParams, false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    msg = data.getMsg();
                                }
                                ToastUtils.showMessage(getApplicationContext(), msg);
                            }
                        } else {
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    msg = data.getMsg();
                                }
                            }
                            ToastUtils.showMessage(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(getApplicationContext(), "请检查网络");
                        reportError("上报服务器异常", "登录失败");
                    }
                });
    }

    /**
     * Maps one-key page events to actions: 1 and 2 time the page (2 also finishes this activity),
     * 3–5 record which agreement link was tapped, 6 and 7 record consent, and 8 records the
     * one-key button tap.
     */
    private void handleAuthPageEvent(int eventName) {
        switch (eventName) {
            case 1:
                trackPageExit();
                break;
            case 2:
                trackPageEnter();
                finish();
                break;
            case 3:
                StatisticsReporter.reportClickEvent(getPageName(), "点击协议", new StatisticsParams()
                        .setType("运营商条款")
                );
                break;
            case 4:
                StatisticsReporter.reportClickEvent(getPageName(), "点击协议", new StatisticsParams()
                        .setType("用户协议")
                );
                break;
            case 5:
                StatisticsReporter.reportClickEvent(getPageName(), "点击协议", new StatisticsParams()
                        .setType("隐私政策")
                );
                break;
            case 6:
                onAgreementToggle(true);
                break;
            case 7:
                onAgreementToggle(false);
                break;
            case 8:
                // isOneKeyDisabled always returns false here, so the tap is always recorded.
                if (!isOneKeyDisabled()) {
                    StatisticsReporter.reportClickEvent(getPageName(), loginType == TYPE_BIND ? "点击一键绑定" : "点击一键登录", new StatisticsParams());
                }
                break;
        }
    }

    /**
     * Opens the page in one-key mode with auto-finish on success.
     */
    public static void open(Context context, String from) {
        startLogin(context, true, true, from);
    }

    /**
     * Runs from onPause. It reports the code-login page duration only for normal (not bind) login
     * after the page has fallen back to codes.
     */
    public void trackLoginPageExit() {
        if (!updateSubmitState()) {
            return;
        }
        if (!loginAuth && loginType == TYPE_NORMAL) {
            String duration = StatisticsReporter.calcDuration(enterCodePageTime, System.currentTimeMillis());
            StatisticsReporter.reportPageEvent(getPageName(), "退出验证码登录页", new StatisticsParams()
                    .setDuration(duration)
                    .setFrom(getFrom()));
        }
    }

    /**
     * Removes the loading cover and leaves one-key mode; later page names and code-page statistics
     * follow from loginAuth being false.
     */
    public void switchToPhoneLogin() {
        loadingView.showContent();
        loginAuth = false;
    }

    /**
     * Read Intent data and set up the page for login or phone binding
     */
    @Override
    public void initData() {
        // Relies on the views bound in readIntent.
        Intent intent = getIntent();
        // loginAuth defaults to true, so a plain launch tries one-key login first.
        loginAuth = intent.getBooleanExtra(EXTRA_LOGIN_AUTH, true);
        loginType = intent.getIntExtra(EXTRA_TYPE, TYPE_NORMAL);
        bindOpenType = intent.getStringExtra(BIND_OPENTYPE);
        bindOpenId = intent.getStringExtra(BIND_OPENID);
        bindUnionId = intent.getStringExtra(BIND_UNIONID);
        bindPic = intent.getStringExtra(BIND_PIC);

        fromSource = intent.getStringExtra(EXTRA_FROM);
        isBbsBindPhone = intent.getStringExtra(IS_BBS_BIND_PHONE);
        isThirdBindPhone = intent.getStringExtra(IS_THIRD_BIND_PHONE);
        // The privacy box is pre-checked only if the helper allows pre-checking and the caller
        // asked for it.
        checkPrivacy = PrivacyAgreementHelper.isPreCheckEnabled() && intent.getBooleanExtra(IS_CHECK_PRIVACY, false);
        showPager = getIntent().getBooleanExtra(IS_SHOW_PAGER, true);
        String wechat_enable = ConfigManager.getConfig().user.login.wechat_enable;// 微信登录开关
        // The WeChat entry is shown only when the config value equals "enable".
        findViewById(R.id.account_weixin_view).setVisibility(TextUtils.equals(wechat_enable, "enable") ? View.VISIBLE : View.GONE);

        // Bind mode checks and hides the agreement checkbox, so canSendCode passes without a
        // dialog. It also hides the social row and tip, and relabels the button as submit.
        if (loginType == TYPE_BIND) {


            titleView.setText("绑定手机号");
            findViewById(R.id.ll_social).setVisibility(View.GONE);
            findViewById(R.id.rl_other_name).setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);

            agreementCheckBox.setChecked(true);
            agreementCheckBox.setVisibility(View.GONE);
            String message = getResources().getString(R.string.bind_agreement_privacy, "https://m.sports-app.example/web/app/userService.html", ConfigManager.getConfig().tip.privacy.detail_url);
            agreementHtmlView.setHtml(message);
            agreementHtmlView.setVisibility(View.GONE);

            loginButton.setText(getResources().getString(R.string.submit));

        } else {
            findViewById(R.id.ll_social).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_other_name).setVisibility(View.VISIBLE);

            String tip = ConfigManager.getConfig().user.reg_login.tip;
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);

            // In normal mode an unset extra leaves the checkbox as readIntent set it, based on
            // isDefaultAgreed.
            if (checkPrivacy) {
                agreementCheckBox.setChecked(true);
            }
        }

        loginHelper = new LoginNavigator(this, fromSource);

        // Called last so that views, bind data and showPager are set before buildLoginConfig or
        // the fallback can read them.
        initJVerification();
    }

    @Override
    public void readIntent() {
        // Binds views and listeners rather than reading extras; initData depends on everything set
        // here.
        loadingView = new StatusLayoutManager(new ViewLayoutWrapper(findViewById(R.id.account_bind_layout)));

        phoneEditText = (EditText) findViewById(R.id.account_phone_et);
        codeEditText = (EditText) findViewById(R.id.account_code_et);
        getCodeButton = (Button) findViewById(R.id.account_getcode_bt);
        loginButton = (Button) findViewById(R.id.account_login_bt);

        phoneTipView = (TextView) findViewById(R.id.account_phone_tip_tv);
        countryCodeView = (TextView) findViewById(R.id.tv_country_code);
        countryNameView = (TextView) findViewById(R.id.tv_country);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipView = (TextView) findViewById(R.id.tv_tip);

        agreementLayout = findViewById(R.id.cl_agreement);

        agreementCheckBox = (CheckBox) findViewById(R.id.ck_agreement);
        // Any change closes a showing protocol popup before reporting the new state.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (protocolPopup != null && protocolPopup.isShowing()) {
                    protocolPopup.dismiss();
                    protocolPopup = null;
                }
                reportAgreementChecked(isChecked);
            }
        });
        findViewById(R.id.account_weixin_view).setOnClickListener(this);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        findViewById(R.id.ly_country).setOnClickListener(this);


        // 协议点击
        boolean newUser = PrivacyAgreementHelper.isDefaultAgreed();
        // 直接同意，去掉勾选框
        agreementCheckBox.setVisibility(newUser ? View.GONE : View.VISIBLE);
        agreementCheckBox.setChecked(newUser);
        agreementHtmlView = findViewById(R.id.reg_xieyi_tv);
        TipConfigEntity tip = ConfigManager.getConfig().tip;
        int content = newUser ? R.string.new_view_agreement_privacy : R.string.read_agreement_privacy;
        // Link taps are only tracked here; returning false does not claim the click.
        agreementHtmlView.setOnClickLinkListener(new HtmlView.OnLinkClickListener() {
            @Override
            public boolean onLinkClick(HtmlView view, String url) {
                trackAgreementClick(url);// 协议点击
                return false;
            }
        });
        // Both agreement strings take the user-service link and the privacy link from config as
        // their two format arguments.
        String message = getResources().getString(content, "https://m.sports-app.example/web/app/userService.html", tip.privacy.detail_url);
        agreementHtmlView.setHtml(message);

        loginButton.setOnClickListener(this);
    }

    @Override
    public void onCodeRequested() {
        // Counted in every mode, but the click event is reported only for the normal code-login
        // page.
        getCodeCount++;
        if (!loginAuth && loginType == TYPE_NORMAL) {
            StatisticsReporter.reportClickEvent(getPageName(), "点击获取验证码", null);
        }
    }

    /**
     * Only type 3 starts a social login. The loading cover stays up until socialLoginListener
     * restores the content in one of its callbacks.
     */
    public void onSocialLoginRequested(int type) {
        if (type == 3) {
            loadingView.showLoading();
            SocialLoginManager.login(this, 34, socialLoginListener);
        }
    }

    /**
     * These getters hand the parent class the views bound in readIntent.
     */
    @Override
    public EditText getCodeEdit() {
        return codeEditText;
    }

    @Override
    public TextView getZoneCodeView() {
        return countryCodeView;
    }

    @Override
    public Button getSendCodeButton() {
        return getCodeButton;
    }

    @Override
    public Button getSubmitButton() {
        return loginButton;
    }

    @Override
    public EditText getPhoneEdit() {
        return phoneEditText;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The auth result's extras are repacked into onLoginComplete with type 3. A non-OK,
        // non-cancel result shows the network-error hint through the failure path in showToast.
        if (requestCode == AUTH_REQUEST_CODE) {
            // data is read without a null check on this path.
            if (resultCode == Activity.RESULT_OK) {
                String openId = data.getStringExtra("Result_String_openId");
                String icon = data.getStringExtra("Result_String_userIcon");
                String name = data.getStringExtra("Result_String_userName");
                String id = data.getStringExtra("Result_String_userId");
                String actData = data.getStringExtra("Result_String_act");
                String tip = data.getStringExtra("Result_String_tip");
                String verify = data.getStringExtra("result_string_verify_id");
                String gateway_verify = data.getStringExtra("result_string_gateway_verify");
                String javascript_callback = data.getStringExtra("result_string_js_callback");
                String redirect_url = data.getStringExtra("result_string_redirect_url");//第三方登录，验证绑定跳转页面
                String isBbsBindPhone = data.getStringExtra(IS_BBS_BIND_PHONE);

                onLoginComplete(3, openId, icon, name, id, actData,
                        tip, data.getStringArrayListExtra("result_array_platform"),
                        data.getBooleanExtra("result_boolean_force", false),
                        gateway_verify, verify, javascript_callback, redirect_url, null, false, isBbsBindPhone);
            } else if (resultCode != Activity.RESULT_CANCELED) {
                showToast(getString(R.string.hint_network_error));
            } else {
                showToast("");
            }
        } else if (requestCode == REGISTER_REQUEST_CODE && resultCode == RegisterActivity.ACCOUNT_REQUEST_CODE) {
            finish();
        } else if (requestCode == COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String country = data.getStringExtra("country");
            String code = data.getStringExtra("code");
            countryCodeView.setText(code);
            countryNameView.setText(country);
        }
    }

    /**
     * The back, WeChat and country branches are chained by view id. The login-button check is a
     * separate if that compares the view itself, so it runs after that chain.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_back_view) {
            ActivityUtils.hideKeyboard(getCurrentFocus());
            finish();
        } else if (v.getId() == R.id.account_weixin_view) {

            // Set before the consent check so a consent dialog can name the WeChat action.
            protocolType = 3;

            reportLoginClick("微信");
            EventTracker.track(getApplicationContext(), "click_login_wechat");

            // If consent is missing, a dialog opens and its agree callback re-clicks this view.
            boolean canSendCode = canSendCode(v);
            if (!canSendCode) {
                return;
            }

            onSocialLoginRequested(3);
        } else if (v.getId() == R.id.ly_country) {
            openCountrySelect();
        }

        if (v == loginButton) {
            protocolType = 1;
            EventTracker.track(getApplicationContext(), "click_login_phone");
            // trackLoginClick runs even when consent blocks the submit.
            if (canSendCode(v)) {
                submitPhoneLogin();
            }
            trackLoginClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy.
        LocalStorageProvider.settingsStorage().register(prefListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (protocolPopup != null && protocolPopup.isShowing()) {
            protocolPopup.dismiss();
            protocolPopup = null;
        }
        LocalStorageProvider.settingsStorage().unregister(prefListener);
    }

    /**
     * 捕捉返回键的按钮，点击back键时只是隐藏loading
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading cover is up, back hides the cover instead of leaving; initViews always
        // returns true here.
        if (initViews() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loadingView.isContentShown()) {
                loadingView.showContent();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        trackLoginPageExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the code-page timer that trackLoginPageExit reads on the next onPause.
        trackCodeLoginEnter();
    }

    /**
     * SharedPreferences 变化的时候如果有账号，则自动结束当前页面
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("account_String_userName".equals(key)) {
                String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                if (!TextUtils.isEmpty(name)) {
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    }, 200);
                }
            }
        }
    };


    @Override
    public Statistics onStatistics() {
        // Names this screen for the parent's statistics hook.
        return new Statistics("菜单", "我的账号");
    }

    @Override
    public TextView getInfoView() {
        // The parent class uses this view for messages under the phone field.
        return phoneTipView;
    }

    /**
     * Config of the one-key login page
     */
    public AccountRequest buildLoginConfig() {
        AccountRequest.AccountRequestBuilder builder = new AccountRequest.AccountRequestBuilder();
        builder.setTitle(loginType == TYPE_BIND ? "绑定手机号" : "登录/注册")
                .setAccountName(loginType == TYPE_BIND ? "一键绑定" : "一键登录")
                .setSubtitle(loginType == TYPE_BIND ? "其他手机号" : "其他手机号登录>")
                .setHint(loginType == TYPE_BIND ? "绑定前请先阅读" : "已阅读并同意")
                .setCheckable(loginType == TYPE_BIND)
                .setSecondaryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (loginType == TYPE_BIND) {
                            startBindPhone(AccountActivity.this, TYPE_BIND, bindOpenType, bindOpenId, bindUnionId, bindPic, false,
                                    autoFinish, fromSource, isBbsBindPhone, isThirdBindPhone, checkPrivacy);
                            StatisticsReporter.reportClickEvent(getPageName(), "点击其他手机号", new StatisticsParams());
                        } else {
                            startLogin(App.getContext(), false, autoFinish, fromSource);
                            if (!isMoreLoginHidden()) {
                                StatisticsReporter.reportClickEvent(getPageName(), "点击更多登录", new StatisticsParams());
                            }
                        }
                    }
                });
        return builder.build();
    }

    /**
     * Shows a consent dialog for a blocked action. Agreeing checks the box before re-clicking the
     * trigger, so the repeated click passes canSendCode instead of reopening the dialog.
     * protocolType returns to -1 on agree and on dismiss.
     */
    public void showProtocolDialog(final View trigger) {
        new LoginProtocolDialog.Builder()
                .setProtocolName(LoginNavigator.getLoginTypeLabel(protocolType.intValue()))
                .setCallback(new LoginProtocolDialog.ProtocolCallback() {
                    @Override
                    public void onAgree(View view) {
                        agreementCheckBox.setChecked(true);
                        trigger.performClick();
                        protocolType = -1;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        protocolType = -1;
                    }
                })
                .build(this)
                .show();
    }


    public String getFrom() {
        return fromSource;
    }

    /**
     * Statistics page name: the code-login name once loginAuth is false, otherwise the one-key
     * bind or one-key login name.
     */
    public String getPageName() {
        if (!loginAuth) {
            return "登录/注册";
        }
        return loginType == TYPE_BIND ? "手机一键绑定" : "手机一键登录";
    }

    /**
     * ele is agreed || (checkbox non-null && checked), since && binds tighter than ||. The event
     * is sent only for the normal code-login page.
     */
    public void trackLoginClick() {
        if (!updateSubmitState()) {
            return;
        }

        if (!loginAuth && loginType == TYPE_NORMAL) {
            boolean ele = agreed || agreementCheckBox != null && agreementCheckBox.isChecked();
            StatisticsReporter.reportClickEvent(getPageName(), "点击登录", new StatisticsParams()
                    .setType(String.valueOf(ele))
                    .setLabel("手机号登录")
                    .setNumber(String.valueOf(getCodeCount))
                    .setFrom(getFrom()));
        }
    }

    /**
     * Open Country selection
     */
    public void openCountrySelect() {
        // Hosts SelectCountryCodeFragment inside FragmentProxyActivity; the result comes back
        // under COUNTRY_REQUEST_CODE in onActivityResult.
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "选择国家/地区");
        startActivityForResult(intent, COUNTRY_REQUEST_CODE);
        StatisticsReporter.reportClickEvent(getPageName(), "点击选择国家地区", new StatisticsParams());
    }

    /**
     * Runs from onResume and records the start time only for the normal code-login page.
     */
    public void trackCodeLoginEnter() {
        if (!updateSubmitState()) {
            return;
        }

        if (!loginAuth && loginType == TYPE_NORMAL) {
            enterCodePageTime = System.currentTimeMillis();
            StatisticsReporter.reportPageEvent(getPageName(), "进入验证码登录页", new StatisticsParams()
                    .setFrom(getFrom()));
        }
    }

    /**
     * Sends the error report without waiting; both callbacks ignore the outcome.
     */
    private void reportError(String body, String errorType) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", body);
        params.put("error_type", errorType);
        HttpClientProvider.newFormRequest()
                .url("http://log.sports-app.example/api/record_error_log.php")
                .params(params)
                .execute(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String data) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void trackAgreementClick(String url) {
        if (!updateSubmitState()) {
            return;
        }
        // Only the user-service link counts as the user agreement; any other link is counted as
        // the privacy policy.
        String type = TextUtils.equals(url, "https://m.sports-app.example/web/app/userService.html") ? "用户协议" : "隐私政策";
        StatisticsReporter.reportClickEvent(getPageName(), "点击协议政策", new StatisticsParams()
                .setName(type)
        );
    }

    /**
     * Every statistics helper that calls this returns early when it is false; here it always
     * returns true.
     */
    public boolean updateSubmitState() {
        return true;
    }

    /**
     * Besides the toast, this marks the login as failed: userKey is cleared, the result is set to
     * RESULT_OK with login_success false, and the loading cover is removed. The social-login
     * callbacks and the auth result rely on it for that failure handling.
     */
    @Override
    public void showToast(String info) {
        super.showToast(info);

        userKey = null;
        Intent intent = new Intent();
        intent.putExtra("result_boolean_login_success", false);
        setResult(Activity.RESULT_OK, intent);

        if (loadingView != null) {
            loadingView.showContent();
        }
    }

    public void reportLoginFailure(int code) {
        StatisticsReporter.reportPageEvent(getPageName(), "登录状态", new StatisticsParams()
                .setStatus("登录失败")
                .setCode(String.valueOf(code)));
    }

    /**
     * Hands the result to onOauthSuccess, then records the channel as userKey and removes the
     * loading cover.
     */
    public void onLoginResult(int type, String openId, OauthedObject oauthedObject, Map<String, Object> params, boolean dismissIfSuccess) {
        super.onOauthSuccess(type, openId, oauthedObject, params, dismissIfSuccess);

        userKey = ConfigManager.getChannel();

        loadingView.showContent();
    }

    public void reportAgreementChecked(boolean isChecked) {
        if (!updateSubmitState()) {
            return;
        }
        StatisticsReporter.reportClickEvent(getPageName(), "勾选协议", new StatisticsParams()
                .setType(isChecked ? "true" : "false"));
    }

    public void reportLoginClick(String label) {
        if (!updateSubmitState()) {
            return;
        }
        // Same consent test as trackLoginClick; label carries the login method, such as WeChat.
        boolean ele = agreed || agreementCheckBox != null && agreementCheckBox.isChecked();
        if (!loginAuth && loginType == TYPE_NORMAL) {
            StatisticsReporter.reportClickEvent(getPageName(), "点击登录", new StatisticsParams()
                    .setLabel(label)
                    .setType(ele ? "true" : "false")
                    .setNumber(String.valueOf(getCodeCount))
                    .setFrom(getFrom()));
        }
    }

    public void reportLoginSuccess(int code) {
        StatisticsReporter.reportPageEvent(getPageName(), "登录状态", new StatisticsParams()
                .setStatus("登录成功")
                .setCode(String.valueOf(code)));
    }


    /**
     * Also closes the one-key page before reporting the user's login status.
     */
    @Override
    public void reportLoginSuccess(String userId, String userName) {
        JVerifyManager.getInstance().finishActivity();
        StatisticsReporter.reportClickEvent("用户状态", "登录成功", new StatisticsParams()
                .setUserStatus(userId, userName)
                .setFrom(fromSource));
    }


    /**
     * Mirrors submitPhoneLogin for one-key tokens: params1 is sent with rand_str, and params
     * (without rand_str) is passed to onLoginResult.
     */
    private void submitOAuthLogin(String token) {

        Map<String, Object> params = new HashMap<>();

        String rand_str = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));

        Map<String, Object> params1 = new HashMap<>();

        try {

            params1.put("rand_str", rand_str);
            params1.put("login_token", token);

            params.put("login_token", token);

            if (!TextUtils.isEmpty(webLoginData)) {
                params1.put("webLoginJson", webLoginData);
                params.put("webLoginJson", webLoginData);
            }
            if (!TextUtils.isEmpty(bindOpenType)) {
                params1.put("opentype", bindOpenType);
                params.put("opentype", bindOpenType);
            } else {
                params1.put("opentype", "phone");
                params.put("opentype", "phone");
            }
            if (!TextUtils.isEmpty(bindOpenId)) {
                params1.put("openid", bindOpenId);
                params.put("openid", bindOpenId);
            }
            if (!TextUtils.isEmpty(bindUnionId)) {
                params1.put("unionid", bindUnionId);
                params.put("unionid", bindUnionId);
            }
            if (!TextUtils.isEmpty(bindPic)) {
                params1.put("pic", bindPic);
                params.put("pic", bindPic);
            }
            if (!TextUtils.isEmpty(isBbsBindPhone)) {
                params1.put("is_bbs_bind_phone", isBbsBindPhone);
                params.put("is_bbs_bind_phone", isBbsBindPhone);
            }

            if (!TextUtils.isEmpty(isThirdBindPhone)) {
                params1.put("is_third_bind_phone", isThirdBindPhone);
                params.put("is_third_bind_phone", isThirdBindPhone);
            }
        } catch (Exception e) {
        }


        HttpClientProvider.newParamsBuilder()
                .url("https://api.sports-app.example/user/login")
                .params(params1)
                .execute(new GsonCallback<BaseInfo<BaseAccountObject>>() {
                    @Override
                    public void onSuccess(int code, BaseInfo<BaseAccountObject> data) throws Exception {

                        // The page is finished before the response is examined, so each branch
                        // below runs while this activity is finishing.
                        finish();

                        String msg = "登录失败请重试";
                        if (data != null && data.getData() != null) {
                            OauthedObject loginResult = data.getData().getLoginResult(AccountActivity.this);
                            if (loginResult != null) {
                                // A retry request is honoured once: retryOneKeyLogin restarts
                                // one-key login and the info toast is skipped.
                                if (loginResult.isErr_retry() && !errRetried) {
                                    retryOneKeyLogin();
                                    return;
                                }
                                ToastUtils.showMessage(getApplicationContext(), loginResult.getInfo());
                                // On an "error" status the one-key page is closed after an
                                // optional gateway verification; any other status takes the
                                // success path.
                                if (TextUtils.equals(loginResult.getStatus(), "error")) {
                                    if (TextUtils.equals(loginResult.getGateway_verify(), "1")) {
                                        new JiguangVerifier(loginResult.getVerify_id()).initVerification();
                                    }
                                    JVerifyManager.getInstance().finishActivity();
                                } else {

                                    loginResult.setPhone(Zhibo8Utils.d(getApplicationContext(), loginResult.getPhone()));
                                    loginResult.setZone_code(loginResult.getZone_code());

                                    // Type 4 with dismissIfSuccess true marks a one-key result,
                                    // unlike the -1 and false used for code login.
                                    onLoginResult(4, null, loginResult, params, true);

                                    JVerifyManager.getInstance().finishActivity();

                                }
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    msg = data.getMsg();
                                }
                                ToastUtils.showMessage(getApplicationContext(), msg);
                            }
                        } else {
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    msg = data.getMsg();
                                }
                            }
                            ToastUtils.showMessage(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // As in onSuccess, the page finishes before the toast and the error
                        // report.
                        finish();
                        ToastUtils.showToast(getApplicationContext(), "请检查网络");
                        reportError("上报服务器异常", "登录失败");
                    }
                });

    }


    /**
     * Receives consent from one-key page events 6 and 7; the code-page checkbox is not changed.
     */
    public void onAgreementToggle(boolean b) {
        agreed = b;
        reportAgreementChecked(b);
    }

    /**
     * Passed to hasFallbackHandler: 0 when one-key login is not attempted, 1 when SDK init fails,
     * 2 when the environment check or start fails, 3 when verification returns a failure code.
     */
    protected static final int ERROR_REASON_INIT = 0;
    protected static final int ERROR_REASON_INIT_FAILED = 1;
    protected static final int ERROR_REASON_ENV = 2;
    protected static final int ERROR_REASON_AUTH = 3;

    /**
     * The hooks below return fixed values here: 1024 and 1028 only suppress statistics, 1032
     * leaves the built-in fallback in charge, and 1036 enables the back-key handling.
     */
    public boolean isOneKeyDisabled() {
        return false;
    }

    public boolean isMoreLoginHidden() {
        return false;
    }

    public boolean hasFallbackHandler(int reason) {
        return false;
    }

    public boolean initViews() {
        return true;
    }


    /**
     * Passes on only the first result that the subclass handles
     */
    public abstract static class VerifyResultListener implements VerifyListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean handled = false;

        @Override
        public final void onResult(int code, String message, String raw, JSONObject jsonObject) {
            if (!handled && handleVerifyResult(code, message, raw)) {
                handled = true;
            }
        }

        public abstract boolean handleVerifyResult(int code, String message, String raw);
    }

    /**
     * Written only by auth-page events 1 and 2; it decides whether the fallback toast appears.
     */
    boolean autoFallback = false;

    @Override
    public int getVerifyType() {
        return 1;
    }

    /**
     * Every callback that ends the social login removes the loading cover. A ready account stores
     * its expiry and token in settings before loginWithThirdAccount runs, and a null account stops
     * after the cover is removed. Cancel and failure go through showToast, so the failure result
     * is set as well.
     */
    OnLoginListener socialLoginListener = new AccountLoginListener() {
        @Override
        public void onAccountReady(AccountInfo info) {
            if (loadingView != null) {
                loadingView.showContent();
            }
            if (info == null) return;
            LocalStorageProvider.settingsStorage()
                    .put("account_long_expires_in", info.expires)
                    .put("account_String_token", info.token)
                    .commit();

            loginWithThirdAccount(info);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {
            if (loadingView != null) {
                loadingView.showContent();
            }

            showToast("绑定失败请重试");
        }

        @Override
        public void onFailure(SocialError error) {
            if (loadingView != null) {
                loadingView.showContent();
            }

            if (error != null && !TextUtils.isEmpty(error.getErrorMsg())) {
                showToast(error.getErrorMsg());
            } else {
                showToast("绑定失败请重试");
            }

        }
    };


    /**
     * A null context is ignored. Starting an activity from a non-Activity context requires
     * FLAG_ACTIVITY_NEW_TASK. The literal key equals EXTRA_LOGIN_AUTH.
     */
    public static void startLogin(Context context, boolean Login_Auth, boolean autoFinish, String fromSource) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("extra_Login_Auth", Login_Auth);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_FROM, fromSource);
        context.startActivity(intent);
    }

    public static void startLoginWithPrivacy(Context context, boolean Login_Auth, boolean autoFinish, boolean privacy, String fromSource) {

        // Same launch as startLogin plus the privacy pre-check extra, but without the null-context
        // guard.
        Intent intent = new Intent(context, AccountActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_FROM, fromSource);
        intent.putExtra(EXTRA_LOGIN_AUTH, Login_Auth);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        intent.putExtra(IS_CHECK_PRIVACY, privacy);

        context.startActivity(intent);
    }

    /**
     * @param loginType     登录类型  0:登录/注册 1：绑定手机号
     * @param checkPrivacy  是否勾选协议
     */
    public static void startBindPhone(Context context, final int loginType, String bindOpenType, String bindOpenId, String bindUnionId, String bindPic, boolean LoginAuth, boolean autoFinish, String fromSource, String isBbsBindPhone, String isThirdBindPhone, boolean checkPrivacy) {

        // Carries every bind field and flag that initData reads; the secondary link in
        // buildLoginConfig calls it with LoginAuth false to open the bind code form.
        Intent intent = new Intent(context, AccountActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TYPE, loginType);
        intent.putExtra(BIND_OPENTYPE, bindOpenType);
        intent.putExtra(BIND_OPENID, bindOpenId);
        intent.putExtra(BIND_UNIONID, bindUnionId);
        intent.putExtra(BIND_PIC, bindPic);
        intent.putExtra(EXTRA_LOGIN_AUTH, LoginAuth);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        intent.putExtra(EXTRA_FROM, fromSource);
        intent.putExtra(IS_BBS_BIND_PHONE, isBbsBindPhone);
        intent.putExtra(IS_THIRD_BIND_PHONE, isThirdBindPhone);
        intent.putExtra(IS_CHECK_PRIVACY, checkPrivacy);

        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * The checkbox alone decides; agreed is not consulted. When unchecked, the tapped view is kept
     * so showProtocolDialog can re-click it after consent.
     */
    @Override
    public boolean canSendCode(View v) {
        if (agreementCheckBox.isChecked()) {
            return true;
        } else {
            showProtocolDialog(v);
            return false;
        }
    }

    @Override
    public CheckBox getAgreeCheckBox() {
        return null;
    }

    /**
     * Builds the OAuth result from the auth page's extras, attaches the typed phone number and
     * bind flag, then follows the same finishing steps as onLoginResult.
     */
    public void onLoginComplete(int type, String openId, String icon, String name, String id, String actData, String tip,
                                ArrayList<String> platforms, boolean force, String gateway_verfiy, String verify_id,
                                String javascript_callback, String redirect_url,
                                Map<String, Object> params, boolean dismissIfSuccess, String isBbsBindPhone) {
        OauthedObject oauthedObject = new OauthedObject(name, id, icon, actData, tip, platforms, force, gateway_verfiy, verify_id, javascript_callback, redirect_url);
        oauthedObject.setPhone(phoneEditText.getText().toString());
        oauthedObject.setIsBbsBindPhone(isBbsBindPhone);
        super.onOauthSuccess(type, openId, oauthedObject, params, dismissIfSuccess);

        userKey = ConfigManager.getChannel();

        loadingView.showContent();
    }


    /**
     * Returns true once SDK init has been requested, with the result delivered later to listener,
     * and false when one-key login is switched off, in which case listener is not called. A failed
     * init reports code 0 with null data.
     */
    public static boolean preLogin(Context context, final PreLoginListener listener) {


        String token_verify = ConfigManager.getConfig().user.login.token_verify;// 一键登录开关

        if (TextUtils.equals(token_verify, "enable")) {

            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(context, new RequestCallback<String>() {
                @Override
                public void onResult(int errorCode, String message) {
                    if (JVerificationInterface.isInitSuccess()) {
                        JVerifyManager.getInstance().initAndPreLogin(context, listener);
                    } else {
                        listener.onResult(0, "初始化失败", null, null, null);
                    }
                }
            });

            return true;
        }

        return false;
    }

}
