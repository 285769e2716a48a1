/*
 * Binds a phone number to the current account by one of two routes: a carrier one-tap route
 * through the JVerification SDK, or a manual form where the user enters a number, picks a country
 * code and submits an SMS code. onCreate wires the views and listeners and then calls
 * initJVerification, which leaves the manual form in place when one-tap is turned off. Otherwise
 * it shows a loading state, initialises the SDK, and startAuthPage opens the carrier auth page. A
 * successful verify result sends its token to the server in bindOperatorPhone; a failed one falls
 * back to the form. On a successful bind the phone is returned through setResult under
 * RESULT_STRING_BINDPHONE, and UserCenterActivity may be opened. fallbackToManualBind,
 * onBindSucceeded, onBindFailed, buildAuthConfig, getLayoutId and getPageName are public, so
 * subclasses can override them.
 */
package com.valrilio.az.ui.contollers.space;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.follower.BindPhoneTask;
import com.valrilio.az.biz.net.follower.PhoneCodeTask;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.account.BindPhoneObject;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.SelectCountryCodeFragment;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.ui.contollers.menu.account.api.JVerifyManager;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.SimpleTaskCallback;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ViewLayoutWrapper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint warning for the anonymous countdownHandler, which holds an implicit
 * reference to the activity; onDestroy drops its queued messages so it stops ticking after the
 * screen is gone.
 */
@SuppressLint("HandlerLeak")
public class BindPhoneActivity extends BaseLightThemeActivity {
    /**
     * Intent extra, default false. When true, a successful bind on either route also starts
     * UserCenterActivity, and the value is passed on whenever this screen relaunches itself.
     */
    public static final String EXTRA_USER_CENTER = "intent_boolean_usercenter";
    /**
     * Intent extra, default true; false skips the one-tap route entirely. Every self-launch in
     * this class passes false, so the new instance shows only the manual form instead of reopening
     * the auth page.
     */
    public static final String EXTRA_AUTO_LOGIN = "intent_boolean_auto_login";
    /**
     * Result extra key holding the bound phone number, set together with RESULT_OK by both bind
     * routes.
     */
    public static final String RESULT_STRING_BINDPHONE = "RESULT_STRING_BINDPHONE";

    /**
     * Hook filled by the Robust hot-patch loader. Each PatchProxy.proxy call below checks it: when
     * a loaded patch supports that method, the patch's result is used and the rest of the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read into autoTitle in onCreate; this class only stores it.
     */
    public static final String EXTRA_AUTO_TITLE = "intent_string_auto_title";
    /**
     * Read into fromSource and attached to the page enter and exit statistics events.
     */
    public static final String EXTRA_FROM = "intent_string_from";
    /**
     * Request code for the country picker; onActivityResult only applies results that carry this
     * code.
     */
    private static int countryRequestCode = 8822;
    /**
     * Reason codes passed to fallbackToManualBind. NONE comes from initJVerification when one-tap
     * is off, INIT_FAILED from the init callback, AUTH_ERROR from startAuthPage when the SDK is
     * unusable or throws, and LOGIN_FAILED from a verify result other than 6000 or 6002.
     */
    protected static final int FALLBACK_NONE = 0; // 不适用一键绑定
    protected static final int FALLBACK_INIT_FAILED = 1; // 初始化失败
    protected static final int FALLBACK_AUTH_ERROR = 2; // 唤起授权页失败
    protected static final int FALLBACK_LOGIN_FAILED = 3; // 一键绑定失败

    public boolean fromUserCenter = false;
    /**
     * Defaults to true and is overwritten from EXTRA_AUTO_LOGIN in onCreate, before
     * initJVerification reads it.
     */
    private boolean autoLogin = true;

    private CheckBox agreementCheckBox;
    /**
     * Tip shown beside the checkbox when Next is tapped without agreement. It is kept so that only
     * one tip shows at a time, and so it can be dismissed when the box is checked or the activity
     * is destroyed.
     */
    private PopupWindow agreementPopup;
    private View backView;
    private EditText phoneEditText;
    private EditText codeEditText;
    private Button getCodeButton;
    private Button nextButton;
    private TextView aboutTextView;

    private HtmlView tipHtmlView;
    private HtmlView contentHtmlView;
    /**
     * Taken from remote config in onCreate. Its url is opened by aboutTextView and its content
     * fills contentHtmlView.
     */
    private TipConfigEntity.TipRealName realNameTip;

    /**
     * Both helpers are created in onCreate, reused for every click with a fresh task and callback,
     * and released in onDestroy.
     */
    private TaskHelper<String, String> sendCodeTask;
    private TaskHelper<String, String> bindTask;

    /**
     * The text of this view is sent as the zone code with the SMS request, and onActivityResult
     * replaces it with the picked code.
     */
    private TextView countryCodeView;
    private TextView countryNameView;

    /**
     * Wraps the ll_content area: it shows a loading overlay while the SDK works, and showContent
     * reveals the manual form whenever one-tap does not finish the screen.
     */
    private StatusLayoutManager pageState;

    private LinearLayout bottomLayout;
    protected String autoTitle;
    protected String fromSource;
    /**
     * Set by reportPageEnter and used by reportPageExit to compute how long the auth page was
     * open.
     */
    private long startTime;

    /**
     * Enables the code button once the phone field has any text. Next needs both fields non-empty,
     * so this watcher also re-reads the code field.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 25148, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String phone = phoneEditText.getText().toString();
            String code = codeEditText.getText().toString();
            getCodeButton.setEnabled(!TextUtils.isEmpty(phone));
            nextButton.setEnabled(!(TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)));
        }
    };

    /**
     * Only decides Next here. The code button depends on the phone field alone and is left to
     * phoneTextWatcher.
     */
    private TextWatcher codeTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 25149, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String code = codeEditText.getText().toString();
            String phone = phoneEditText.getText().toString();
            nextButton.setEnabled(!(TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)));
        }
    };

    /**
     * Seconds left before another code may be requested. It is set to 60 by the code button and
     * counted down by countdownHandler.
     */
    private int countdownSeconds = 0;
    /**
     * Each message with what 1 shows the current count and posts another one a second later, until
     * the count reaches zero and the button and phone field are restored. Starting at 60 it shows
     * 60, 59 and so on down to 1, then resets on the next tick, about 60 seconds in all.
     */
    private Handler countdownHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25150, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (countdownSeconds <= 0) {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
                phoneEditText.setEnabled(true);
            } else {
                // Post-decrement: the label shows the current value and the field then drops by
                // one, so the next tick shows one less.
                getCodeButton.setText(String.valueOf(countdownSeconds--) + "秒后重新获取");
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * One listener serves every clickable view and picks its branch by comparing the clicked view
     * with the stored fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25151, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == backView) {
                // Hides the keyboard first so it does not stay on screen over the previous
                // activity after finish.
                if (ActivityUtils.isSoftInputActive(getApplicationContext())) {
                    ActivityUtils.hideSoftInput(phoneEditText);
                }
                finish();
            } else if (v == nextButton) {
                // The bind request is sent only with the agreement box checked; otherwise a tip
                // points at the checkbox.
                if (agreementCheckBox.isChecked()) {
                    EventTracker.trackEvent(getApplicationContext(), "click_bind_phone");

                    if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                        ToastUtils.showWarningToast(getApplicationContext(), "请输入您的手机号码");
                        return;
                    }

                    String code = codeEditText.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showWarningToast(getApplicationContext(), "请输入验证码");
                        return;
                    }

                    // The callback is set again before each run because TaskHelper is reused.
                    // BindPhoneTask receives only the code, not the phone text.
                    bindTask.setCallback(bindCallback);
                    bindTask.setTask(new BindPhoneTask(getApplicationContext(), code));
                    bindTask.execute();
                } else {
                    // Skips scheduling while a tip is already showing, so repeated taps do not
                    // stack popups.
                    if (agreementPopup == null || !agreementPopup.isShowing()) {
                        agreementCheckBox.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25152, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Checked again after the 400 ms delay, because the activity may
                                // be finishing or another tap may have shown a tip in the
                                // meantime.
                                if (isFinishing() ||
                                        (agreementPopup != null && agreementPopup.isShowing()))
                                    return;
                                agreementPopup = ToastUtils.showAgreementTip(agreementCheckBox);
                            }
                        }, 400);
                    }
                }
                EventTracker.trackEvent(getApplicationContext(), "click_bind_phone");
            } else if (v == getCodeButton) {
                EventTracker.trackEvent(getApplicationContext(), "click_bind_phonecode");

                String phone = phoneEditText.getText().toString();
                String zoneCode = countryCodeView.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showWarningToast(getApplicationContext(), "请输入您的手机号码");
                    return;
                }

                // Clears any pending tick before restarting at 60, so a second tap never runs two
                // countdown chains at once.
                countdownHandler.removeMessages(1);
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(1);
                getCodeButton.setEnabled(false);
                // Locks the phone field while a code is pending, so the number that gets bound
                // cannot differ from the one the code was sent to; failure callbacks unlock it.
                phoneEditText.setEnabled(false);

                sendCodeTask.setTask(new PhoneCodeTask(getApplicationContext(), phone, zoneCode));
                sendCodeTask.setCallback(codeCallback);
                sendCodeTask.execute();

                EventTracker.trackEvent(getApplicationContext(), "click_get_phonecode");
            } else if (v == aboutTextView) {
                // Without a configured URL the tap does nothing.
                if (realNameTip == null || TextUtils.isEmpty(realNameTip.url)) return;
                WebParameter param = new WebParameter(realNameTip.url);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", param);
                startActivity(intent);
            } else if (v.getId() == R.id.ly_country) {
                openCountryPicker();
            }
        }
    };

    /**
     * Shows a blocking dialog while the bind task runs. The dialog is created in onPreExecute and
     * dismissed in onPostExecute before any branch.
     */
    private Callback<String, String> bindCallback = new SimpleTaskCallback<String, String>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LoadDialog loadingDialog;

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25153, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            loadingDialog = new LoadDialog(BindPhoneActivity.this, true);
            loadingDialog.setLoadingText("正在绑定手机号");
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Code code, Exception e, String s, String error) {
            if (PatchProxy.proxy(new Object[]{code, e, s, error}, this, changeQuickRedirect, false, 25154, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            loadingDialog.dismiss();

            // Only SUCESS, FAIL and EXCEPTION are handled; any other code just closes the dialog.
            switch (code) {
                case SUCESS:
                    // A non-empty server message replaces the default success text.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast(getApplicationContext(), "绑定成功");
                    } else {
                        ToastUtils.showToast(getApplicationContext(), s);
                    }

                    // The number returned is whatever the phone field holds, which stays locked
                    // after a code was requested.
                    String phone = phoneEditText.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_STRING_BINDPHONE, phone);
                    setResult(RESULT_OK, intent);
                    if (fromUserCenter) {
                        Intent userCenterIntent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        startActivity(userCenterIntent);
                    }
                    finish();
                    break;
                case FAIL:
                case EXCEPTION:
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.showToast(getApplicationContext(), "绑定失败");
                    } else {
                        ToastUtils.showToast(getApplicationContext(), error);
                    }

                    // After a failed bind the countdown is stopped and the code button re-enabled,
                    // so the user can request a new code at once.
                    countdownHandler.removeMessages(1);
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setEnabled(true);
                    phoneEditText.setEnabled(true);
                    break;
            }
        }

    };


    /**
     * Reports the SMS request outcome. The countdown has already started in the click handler, so
     * success only shows a message, while failure stops the countdown and restores the controls.
     */
    private Callback<String, String> codeCallback = new SimpleTaskCallback<String, String>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPostExecute(Code code, Exception e, String s, String error) {
            if (PatchProxy.proxy(new Object[]{code, e, s, error}, this, changeQuickRedirect, false, 25155, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (code) {
                case SUCESS:
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast(getApplicationContext(), "验证码已发送");
                    } else {
                        ToastUtils.showToast(getApplicationContext(), s);
                    }
                    break;
                case FAIL:
                case EXCEPTION:
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.showToast(getApplicationContext(), "验证码获取失败");
                    } else {
                        ToastUtils.showToast(getApplicationContext(), error);
                    }

                    countdownHandler.removeMessages(1);
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setEnabled(true);
                    phoneEditText.setEnabled(true);
                    break;
            }

        }
    };

    private void startAuthPage() {
        // Opens the carrier auth page if the SDK is initialised and reports one-tap as available;
        // otherwise it offers the case to fallbackToManualBind and reveals the form if that is not
        // handled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean initSuccess = JVerificationInterface.isInitSuccess();
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if (!verifyEnable || !initSuccess) {
            if (!fallbackToManualBind(FALLBACK_AUTH_ERROR)) {
                pageState.showContent();
            }
            return;
        }
        try {
            // handleVerifyResult returns false only for 6002 and true for every other code.
            JVerifyManager.getInstance().startLogin(buildAuthConfig(), BindPhoneActivity.this, new AccountActivity.VerifyResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean handleVerifyResult(int code, String msg, String operator) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, msg, operator}, this, changeQuickRedirect, false, 25144, new Class[]{Integer.TYPE, String.class, String.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // The form is revealed before branching, so it is visible whichever branch
                    // runs.
                    pageState.showContent();
                    if (code == 6000) {
                        // The verify message is sent as the login token; this activity then
                        // finishes while the request is still in flight.
                        bindOperatorPhone(msg);
                        finish();
                    } else if (code == 6002) {
                        return false;
                    } else {
                        // Other codes: notify the hook, close the auth page, and, unless a
                        // subclass handles the fallback, reveal this form if the application still
                        // reports a BindPhoneActivity, or start a manual-only one otherwise.
                        onBindFailed();
                        JVerifyManager.getInstance().finishActivity();
                        LifeApplication app = (LifeApplication) getApplicationContext();
                        if (!fallbackToManualBind(FALLBACK_LOGIN_FAILED)) {
                            if (app.hasActivityOf(BindPhoneActivity.class)) {
                                pageState.showContent();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                                intent.putExtra(EXTRA_USER_CENTER, fromUserCenter);
                                intent.putExtra(EXTRA_AUTO_LOGIN, false);
                                startActivity(intent);
                            }
                        }
                    }
                    return true;
                }
            }, new AuthPageEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEvent(int cmd, String msg) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(cmd), msg}, this, changeQuickRedirect, false, 25145, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onAuthEvent(cmd);
                }
            });
        } catch (Exception e) {
            // An exception from startLogin is treated the same way as an unusable SDK.
            e.printStackTrace();
            if (!fallbackToManualBind(FALLBACK_AUTH_ERROR)) {
                pageState.showContent();
            }
        }
    }

    // 子类可接管无法一键绑定的情况, 返回 true 表示已处理
    public boolean fallbackToManualBind(int reason) {
        // The base version handles nothing, so each caller reveals the form itself through
        // pageState.showContent(). initJVerification's FALLBACK_NONE call ignores the result,
        // since no loading state has been shown at that point.
        return false;
    }

    private void initJVerification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String token_verify = ConfigManager.getConfig().user.login.token_verify;
        // TextUtils.equals also returns false when the config value is null, so a missing setting
        // disables one-tap.
        if (!autoLogin || !TextUtils.equals(token_verify, "enable")) {
            fallbackToManualBind(FALLBACK_NONE);
            return;
        }

        Boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // The loading background follows the stored night-mode setting, which defaults to false
        // (light).
        pageState.showLoadingWithBackground("", Color.parseColor(nightMode ? "#2c2c2c" : "#ffffff"));
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(BindPhoneActivity.this, new RequestCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int i, String s) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 25156, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The success check asks the SDK directly instead of reading the callback's result
                // code i.
                if (JVerificationInterface.isInitSuccess()) {
                    startAuthPage();
                } else {
                    if (!fallbackToManualBind(FALLBACK_INIT_FAILED)) {
                        pageState.showContent();
                    }
                }
            }
        });
    }

    /**
     * Builds the texts for the auth page and a secondary action that opens the manual form.
     */
    public AccountRequest buildAuthConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25137, new Class[0], AccountRequest.class);
        if (proxy.isSupported) {
            return (AccountRequest) proxy.result;
        }
        AccountRequest.AccountRequestBuilder builder = new AccountRequest.AccountRequestBuilder();
        builder.setTitle("手机验证")
                .setAccountName("一键绑定")
                .setSubtitle("其他手机号")
                .setHint("已阅读并同意")
                .setSecondaryClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25157, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Starts a separate manual-only instance with autoLogin false; this
                        // instance is not finished here.
                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                        intent.putExtra(EXTRA_USER_CENTER, fromUserCenter);
                        intent.putExtra(EXTRA_AUTO_LOGIN, false);
                        startActivity(intent);
                        StatisticsReporter.onClickEvent(getPageName(), "点击其他手机号", new StatisticsParams());
                    }
                });
        return builder.build();
    }

    public int getLayoutId() {
        return R.layout.activity_phonecode;
    }

    /**
     * Hosts SelectCountryCodeFragment inside FragmentProxyActivity, and the result comes back to
     * onActivityResult under countryRequestCode.
     */
    public void openCountryPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "选择国家/地区");
        startActivityForResult(intent, countryRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 25135, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is expected to return the extras "country" and "code"; a cancelled pick
        // leaves both views unchanged.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");
            String code = data.getStringExtra("code");
            countryCodeView.setText(code);
            countryNameView.setText(country);
        }
    }

    /**
     * The order matters: views and listeners are set up first, and initJVerification runs last
     * because it reads autoLogin and uses pageState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25131, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        Intent intent = getIntent();
        // Without an intent, the field defaults stay in place: not from user center, autoLogin
        // true.
        if (intent != null) {
            fromUserCenter = intent.getBooleanExtra(EXTRA_USER_CENTER, false);
            autoLogin = intent.getBooleanExtra(EXTRA_AUTO_LOGIN, true);
            autoTitle = intent.getStringExtra(EXTRA_AUTO_TITLE);
            fromSource = intent.getStringExtra(EXTRA_FROM);
        }
        backView = findViewById(R.id.phonecode_back_view);
        phoneEditText = (EditText) findViewById(R.id.phonecode_phone_editText);
        codeEditText = (EditText) findViewById(R.id.phonecode_code_editText);
        getCodeButton = (Button) findViewById(R.id.phonecode_getCode_button);
        nextButton = (Button) findViewById(R.id.phonecode_next_button);
        aboutTextView = (TextView) findViewById(R.id.phone_about_tv);
        tipHtmlView = (HtmlView) findViewById(R.id.phonecode_tip_tv);


        countryCodeView = (TextView) findViewById(R.id.tv_country_code);
        countryNameView = (TextView) findViewById(R.id.tv_country);
        contentHtmlView = (HtmlView) findViewById(R.id.tv_tip_content);

        pageState = new StatusLayoutManager(new ViewLayoutWrapper(findViewById(R.id.ll_content)));

        nextButton.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        aboutTextView.setOnClickListener(clickListener);

        // Restricts the code field to ASCII digits and letters.
        codeEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        phoneEditText.addTextChangedListener(phoneTextWatcher);
        codeEditText.addTextChangedListener(codeTextWatcher);

        findViewById(R.id.ly_country).setOnClickListener(clickListener);

        // Both buttons start disabled until the text watchers see input.
        getCodeButton.setEnabled(false);
        nextButton.setEnabled(false);

        sendCodeTask = new TaskHelper<>();
        bindTask = new TaskHelper<>();

        realNameTip = ConfigManager.getConfig().tip.real_name;
        final TipConfigEntity tip = ConfigManager.getConfig().tip;
        // Formats the agreement text with a fixed service-terms page and the privacy URL from
        // config.
        tipHtmlView.setHtml(getResources().getString(R.string.new_view_agreement_privacy,
                "https://m.scoreapp.example/web/app/userService.html",
                tip.privacy.detail_url));
        contentHtmlView.setHtml(realNameTip.content);

        agreementCheckBox = (CheckBox) findViewById(R.id.ck_agreement);
        // Checking the box dismisses an open agreement tip; unchecking it does nothing.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25143, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (agreementPopup != null && agreementPopup.isShowing()) {
                    agreementPopup.dismiss();
                }
            }
        });

        initJVerification();
        EventTracker.trackPage(getApplicationContext(), "page_BindPhoneActivity");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // Passing null removes every queued message, so the countdown cannot touch views after
        // destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        sendCodeTask.destory();
        bindTask.destory();
        // Dismissed here so the popup is not left attached to a destroyed window.
        if (agreementPopup != null && agreementPopup.isShowing()) {
            agreementPopup.dismiss();
            agreementPopup = null;
        }
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25132, new Class[0], Statistics.class);
        // Labels this screen for the statistics base class unless a patch supplies them.
        return proxy.isSupported ? (Statistics) proxy.result : new Statistics("其他界面", "手机绑定");
    }


    /**
     * 一键登录绑定手机号
     */
    private void bindOperatorPhone(String token) {
        // Sends the one-tap token to the server. The time value goes into both the time parameter
        // and the chk input, so the two must come from the same reading.
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 25140, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Integer-divided by 1000, so a reading of 12345678 becomes 12345.
        long time = ConfigManager.getServerTime() / 1000;
        String key = AppConstants.SIGN_KEY;
        Map<String, Object> params = new HashMap<>();
        params.put("time", Long.valueOf(time));
        // openid is the stored account id, or an empty string when none is stored.
        params.put("openid", LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", ""));
        // chk is whatever Zhibo8Utils.b returns for the token joined with AppConstants.SIGN_KEY
        // and the time.
        params.put("chk", Zhibo8Utils.b(getApplicationContext(), token + key, time));
        params.put("login_token", token);
        HttpClientProvider.newFormRequest().url("https://pl.scoreapp.example/usercenter/bind_phone/operator_bind.php").params(params).enqueue(new GsonCallback<BindPhoneObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BindPhoneObject bindPhoneObject) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), bindPhoneObject}, this, changeQuickRedirect, false, 25146, new Class[]{Integer.TYPE, BindPhoneObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-empty info field is shown and treated as failure; an empty one counts as
                // success. Whether a result is returned is decided separately by getData.
                if (!TextUtils.isEmpty(bindPhoneObject.getInfo())) {
                    ToastUtils.showToast(getApplicationContext(), bindPhoneObject.getInfo());
                    onBindFailed();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "绑定成功");
                    onBindSucceeded();
                }
                if (bindPhoneObject.getData() != null) {
                    // Posts an empty BindPhoneObject on the default EventBus for any subscribers,
                    // then closes the auth page.
                    EventBus.getDefault().post(new BindPhoneObject());
                    JVerifyManager.getInstance().finishActivity();

                    Intent intent = new Intent();
                    intent.putExtra(RESULT_STRING_BINDPHONE, bindPhoneObject.getData().getPhone());
                    // -1 equals RESULT_OK. The phone comes from the server response rather than
                    // from the form.
                    BindPhoneActivity.this.setResult(-1, intent);
                    if (fromUserCenter) {
                        startActivity(new Intent(getApplicationContext(), UserCenterActivity.class));
                    }
                } else {
                    // With no data, the auth page is still closed and no result is set.
                    JVerifyManager.getInstance().finishActivity();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 25147, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure only shows a message; the auth page is not closed here.
                ToastUtils.showToast(getApplicationContext(), "请检查网络");
            }
        });
    }

    /**
     * Hook called after a one-tap bind with an empty info field; it does nothing in this class.
     */
    public void onBindSucceeded() {

    }

    /**
     * Hook called when one-tap verification or binding fails; it does nothing in this class.
     */
    public void onBindFailed() {

    }

    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records the entry time that reportPageExit later turns into a duration.
        startTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent(getPageName(), "进入页面", (new StatisticsParams()).setFrom(fromSource));
    }

    private void reportPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The duration spans from the last reportPageEnter to now, formatted by
        // StatisticsReporter.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.onPageEvent(getPageName(), "退出页面", (new StatisticsParams()).setDuration(duration).setFrom(fromSource));
    }

    /**
     * Maps auth-page event codes to statistics. Code 1 reports the exit, code 2 reports the entry
     * and finishes this activity, and codes 3, 4, 5 and 8 report clicks; any other code is
     * ignored.
     */
    private void onAuthEvent(int cmd) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(cmd)}, this, changeQuickRedirect, false, 25139, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (cmd) {
            case 1:
                reportPageExit();
                break;
            case 2:
                reportPageEnter();
                finish();
                break;
            case 3:
                StatisticsReporter.onClickEvent(getPageName(), "点击协议", (new StatisticsParams()).setType("运营商条款"));
                break;
            case 4:
                StatisticsReporter.onClickEvent(getPageName(), "点击协议", (new StatisticsParams()).setType("用户协议"));
                break;
            case 5:
                StatisticsReporter.onClickEvent(getPageName(), "点击协议", (new StatisticsParams()).setType("隐私政策"));
                break;
            case 8:
                StatisticsReporter.onClickEvent(getPageName(), "点击一键绑定", new StatisticsParams());
                break;
        }

    }

    public String getPageName() {
        // Page name used for every statistics event this screen reports.
        return "手机一键绑定";
    }
}
