/*
 * Shows one of three screens for changing the account's phone number, chosen by the type extra: a
 * notice, a change prompt, or a confirmation that the change was submitted for review. In change
 * mode with the gateway extra set, it initialises the JVerification SDK on create. Pressing the
 * button then opens the one-tap auth page. The SDK result callback either posts the returned token
 * to the server or falls back to CheckPhoneCodeActivity for code entry by SMS. The jiguangReady
 * flag, set by the init callback, must be true before a click can take the one-tap path. A
 * successful server reply relaunches this activity in submit mode with the new number and posts a
 * ChangePhoneType event.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.event.ChangePhoneType;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.ui.contollers.menu.account.api.JVerifyManager;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ViewLayoutWrapper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 更换手机号告知
 *
 */
public class ChangePhoneHintActivity extends BaseLightThemeActivity implements View.OnClickListener {

    /**
     * Screen modes read from EXTRA_TYPE; any other value leaves the views as the layout defines
     * them, and the submit button then does nothing.
     */
    public static final int TYPE_HINT = 1;
    public static final int TYPE_CHANGE = 2;
    public static final int TYPE_SUBMIT = 3;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_GATEWAY = "gateway";
    /**
     * Error kinds passed to handleVerifyError when the one-tap path cannot be used: disabled by
     * config, not initialised at click time, or the auth request could not be started.
     */
    public static final int TYPE_JIGUANG_ERROR_DISABLE = 0;
    public static final int TYPE_JIGUANG_ERROR_INIT = 1;
    public static final int TYPE_JIGUANG_ERROR_REQUEST = 2;
    public static final int TYPE_JIGUANG_ERROR_LOGIN = 3;

    private Button submitBtn;
    private ImageView hintIv;
    private TextView phoneTv, hintTv;
    private TextView titleTv, hintTitleTv;
    private StatusLayoutManager stateView;
    /**
     * Defaults to TYPE_HINT and is overwritten from the intent in onCreate; onClick reads it to
     * decide what the button does.
     */
    private int type = TYPE_HINT;
    private String phone;
    /**
     * Never reassigned in this class, so initJiguang gates only on the server config flag.
     */
    private boolean verifyEnabled = true;

    /**
     * Set as soon as the SDK init callback fires, whatever its result code; onClick also checks
     * JVerificationInterface.isInitSuccess, so a failed init still falls back to code entry.
     */
    private boolean jiguangReady;
    /**
     * True only when the launching intent set EXTRA_GATEWAY; without it the change button always
     * goes to SMS code entry.
     */
    private boolean gatewayMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        // EXTRA_INFO means different things per mode: hint and change modes show it as the body
        // text, and submit mode shows it as the phone number.
        phone = getIntent().getStringExtra(EXTRA_INFO);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_HINT);
        gatewayMode = getIntent().getBooleanExtra(EXTRA_GATEWAY, false);
        stateView = new StatusLayoutManager(new ViewLayoutWrapper(findViewById(R.id.ll_content)));
        hintTitleTv = findViewById(R.id.hint_title_tv);
        phoneTv = findViewById(R.id.phone_tv);
        hintTv = findViewById(R.id.hint_tv);
        titleTv = findViewById(R.id.title_tv);
        submitBtn = findViewById(R.id.sumbit_bt);
        submitBtn.setOnClickListener(this);
        hintIv = findViewById(R.id.hint_iv);
        findViewById(R.id.account_back_view).setOnClickListener(this);

        if (type == TYPE_HINT) {
            titleTv.setText("更换手机号");
            submitBtn.setText("知道了");
            hintIv.setImageResource(R.drawable.ic_mobilelock);
            hintIv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.GONE);
            hintTitleTv.setVisibility(View.GONE);
            hintTv.setText(phone);
        } else if (type == TYPE_CHANGE) {
            titleTv.setText("更换手机号");
            submitBtn.setText("更换手机号");
            hintIv.setImageResource(R.drawable.ic_change_mobile);
            hintIv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.GONE);
            hintTitleTv.setVisibility(View.GONE);
            hintTv.setText(phone);
            // SDK init starts here rather than on click, so it can finish while the user reads the
            // prompt.
            if (gatewayMode) {
                initJiguang();
            }
        } else if (type == TYPE_SUBMIT) {
            titleTv.setText("提交审核");
            submitBtn.setText("知道了");
            hintIv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.VISIBLE);
            hintTitleTv.setVisibility(View.VISIBLE);
            phoneTv.setText(phone);
            hintTv.setText("已提交审核，我们将在第一时间进行审核，并以消息的形式通知你。");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.sumbit_bt) {
            if (type == TYPE_HINT || type == TYPE_SUBMIT) {
                finish();
            } else if (type == TYPE_CHANGE) {
                // The loading overlay colour follows the night-mode setting: #2c2c2c when it is
                // on, #ffffff otherwise.
                Boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
                stateView.showLoadingWithBackground("", Color.parseColor(nightMode ? "#2c2c2c" : "#ffffff"));
                boolean isInited = JVerificationInterface.isInitSuccess();
                // All three conditions must hold. For example, a tap before the init callback
                // returns finds jiguangReady false and goes straight to code entry, finishing this
                // screen.
                if (jiguangReady && isInited && gatewayMode) {
                    startJiguangAuth();
                } else {
                    if (!handleVerifyError(TYPE_JIGUANG_ERROR_INIT)) {
                        stateView.showContent();
                    }
                    openCheckPhoneCode(true);
                }
            }
        } else if (i == R.id.account_back_view) {
            finish();
        }
    }

    private void onCancelChange() {
    }

    private void onHintConfirm() {
    }

    /**
     * With isFinish false this screen stays beneath the code-entry screen; the one-tap fallbacks
     * for unhandled results use that.
     */
    private void openCheckPhoneCode(boolean isFinish) {
        Intent intent = new Intent(ChangePhoneHintActivity.this, CheckPhoneCodeActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        if (isFinish) {
            ChangePhoneHintActivity.this.finish();
        }
    }

    public boolean handleVerifyError(int type) {
        return false;
    }

    private void initJiguang() {
        // The config value must equal exactly "enable". Any other value, including null, skips
        // init and reports the disabled error, leaving jiguangReady false.
        String tokenVerify = ConfigManager.getConfig().user.login.token_verify;
        if (verifyEnabled && TextUtils.equals(tokenVerify, "enable")) {
            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(this, new RequestCallback<String>() {
                @Override
                public void onResult(int code, final String result) {
                    jiguangReady = true;//初始化完成
                }
            });
        } else {
            handleVerifyError(TYPE_JIGUANG_ERROR_DISABLE);
        }
    }

    /**
     * Builds the one-tap page. Its secondary "其他手机号" link opens code entry for the same phone and
     * logs the click without finishing this activity.
     */
    public AccountRequest buildAuthConfig() {
        AccountRequest.AccountRequestBuilder request = new AccountRequest.AccountRequestBuilder();
        request.setTitle("验证新手机号").setAccountName("一键绑定").setSubtitle("其他手机号")
                .setHint("绑定即代表你同意").setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(), CheckPhoneCodeActivity.class);
                intent1.putExtra("phone", phone);
                startActivity(intent1);
                StatisticsReporter.onEvent(getStatisticsPageName(), "点击其他手机号", new StatisticsParams());
            }
        });
        return request.build();
    }

    private void startJiguangAuth() {
        boolean initSuccess = JVerificationInterface.isInitSuccess();
        // Re-checks SDK readiness and whether this device can use one-tap verification. If either
        // fails, or starting the page throws, the loader is cleared unless the error handler takes
        // over, and code entry replaces this screen.
        if (JVerificationInterface.checkVerifyEnable(this) && initSuccess) {
            try {
                JVerifyManager.getInstance().startLogin(buildAuthConfig(), this, new AccountActivity.VerifyResultListener() {
                    @Override
                    public boolean handleVerifyResult(int code, String token, String msg) {
                        // Loading is cleared for every result code before branching.
                        stateView.showContent();
                        // 6000 sends the token to the server check. 6002 returns false with
                        // nothing else done. Any other code closes the auth page and opens code
                        // entry while keeping this screen open.
                        if (code == 6000) {
                            submitLoginToken(token);
                            return true;
                        } else if (code == 6002) {
                            return false;
                        } else {
                            onAuthFailed();
                            JVerifyManager.getInstance().finishActivity();
                            openCheckPhoneCode(false);
                            return true;
                        }
                    }
                }, new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        handleAuthEvent(cmd);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (!handleVerifyError(TYPE_JIGUANG_ERROR_REQUEST)) {
                    stateView.showContent();
                }
                openCheckPhoneCode(true);
            }
        } else {
            if (!handleVerifyError(TYPE_JIGUANG_ERROR_REQUEST)) {
                stateView.showContent();
            }
            openCheckPhoneCode(true);
        }
    }

    /**
     * Maps auth-page event codes. Code 2 also closes this screen, codes 3 to 5 log which agreement
     * was tapped (carrier terms, user agreement, privacy policy), and 8 logs the one-tap bind tap;
     * other codes are ignored.
     */
    private void handleAuthEvent(int cmd) {
        if (cmd == 1) {
            onHintConfirm();
        } else if (cmd == 2) {
            onCancelChange();
            finish();
        } else if (cmd == 3) {
            StatisticsReporter.onEvent(getStatisticsPageName(), "点击协议", new StatisticsParams().setType("运营商条款"));
        } else if (cmd == 4) {
            StatisticsReporter.onEvent(getStatisticsPageName(), "点击协议", new StatisticsParams().setType("用户协议"));
        } else if (cmd == 5) {
            StatisticsReporter.onEvent(getStatisticsPageName(), "点击协议", new StatisticsParams().setType("隐私政策"));
        } else if (cmd == 8) {
            StatisticsReporter.onEvent(getStatisticsPageName(), "点击一键绑定", new StatisticsParams());
        }
    }

    public void onAuthSuccess() {
    }

    public void onAuthFailed() {
    }

    /**
     * Sends the one-tap token with check_type "gateway". The auth page is closed after a non-null
     * reply is handled, or on network failure, where code entry takes over and this screen
     * finishes.
     */
    private void submitLoginToken(String verifyToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("check_type", "gateway");
        params.put("login_token", verifyToken);

        HttpClientProvider.newParamsBuilder().url("https://api.example/account/changeNewPhone")
                .params(params).enqueue(new StringBodyCallback() {
            @Override
            public void onSuccess(int i, String data) throws Exception {
                // A null body returns here, before the auth page is closed.
                if (data == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                // status is read from the outer JSON, while phone_no, act and type come from the
                // decrypted object, which may be null.
                String status = jsonObject.optString("status");
                JSONObject decryptJsonObject = RequestParamsDecryptor.decryptParams(jsonObject);

                if (TextUtils.equals("success", status)) {
                    // Relaunches this same activity in submit mode; if the decrypted object is
                    // null the submit screen shows no number.
                    Intent intent = new Intent(ChangePhoneHintActivity.this, ChangePhoneHintActivity.class);
                    intent.putExtra(EXTRA_TYPE, TYPE_SUBMIT);
                    if (null != decryptJsonObject) {
                        intent.putExtra(EXTRA_INFO, decryptJsonObject.optString("phone_no"));
                    }
                    startActivity(intent);
                    // Posted on the default EventBus before this screen finishes.
                    EventBus.getDefault().post(new ChangePhoneType());
                    finish();
                } else {
                    String displayMsg = jsonObject.optString("msg");
                    ToastUtils.show(App.getContext(), displayMsg);
                    if (null != decryptJsonObject) {
                        String act = decryptJsonObject.optString("act");
                        String type = decryptJsonObject.optString("type");
                        // Only act "to_change_phone" together with type "sms" sends the user to
                        // code entry; any other failure shows the server message and leaves this
                        // screen open.
                        if (TextUtils.equals("to_change_phone", act) && TextUtils.equals("sms", type)) {
                            openCheckPhoneCode(true);
                        }
                    }
                }
                JVerifyManager.getInstance().finishActivity();
            }

            @Override
            public void onFailure(Throwable throwable) {
                JVerifyManager.getInstance().finishActivity();
                openCheckPhoneCode(true);
            }
        });
    }

    /**
     * Page name attached to every statistics event this activity reports.
     */
    public String getStatisticsPageName() {
        return "手机一键绑定";
    }
}
