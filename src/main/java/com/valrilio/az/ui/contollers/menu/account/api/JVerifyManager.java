/*
 * Drives one-key phone login on the JVerification SDK through one shared instance. startLogin
 * stores the listeners and page config and checks device support. initAndPreLogin then initialises
 * the SDK if needed, and preLogin fetches a token. On success the flow either calls loginAuth
 * directly or opens OneKeyAuthActivity, which reads the stored listeners and config back from this
 * instance. The page registers itself through setActivity so finishActivity can close it later,
 * and pre-login outcomes are reported to statistics with a readable carrier name.
 */
package com.valrilio.az.ui.contollers.menu.account.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JVerifyManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String quickLoginTag = "quick_login";

    private JVerifyManager() {
    }

    /**
     * Created eagerly, so getInstance always returns the same object, and the fields below act as
     * state shared between startLogin and the auth page.
     */
    private static final JVerifyManager instance = new JVerifyManager();

    public static JVerifyManager getInstance() {
        return instance;
    }

    /**
     * These fields are written by startLogin (uiConfig also by setUiConfig) and read by
     * OneKeyAuthActivity when it starts. A later startLogin overwrites them for any page still
     * open.
     */
    private AuthPageEventListener pageEventListener;
    private AccountRequest uiConfig;
    /**
     * Held weakly so a finished auth page can be collected; finishActivity checks for both a
     * missing reference and a cleared one.
     */
    private WeakReference<Activity> activityRef;
    private VerifyListener verifyListener;

    public AuthPageEventListener getPageEventListener() {
        return pageEventListener;
    }

    public AccountRequest getUiConfig() {
        return uiConfig;
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public VerifyListener getVerifyListener() {
        return verifyListener;
    }

    public void setUiConfig(AccountRequest uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Closes the page last passed to setActivity if it still exists; does nothing before any page
     * has registered.
     */
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    /**
     * Listeners and config are stored before the support check so the auth page can read them
     * later. On an unsupported device the listener gets PRE_LOGIN_ERR (-6000) at once with null
     * content, and the SDK is not initialised.
     */
    public void startLogin(AccountRequest uiConfig, Context context, VerifyListener listener, AuthPageEventListener pageEventListener) {
        if (PatchProxy.proxy(new Object[]{uiConfig, context, listener, pageEventListener}, this, changeQuickRedirect, false, 22954, new Class[]{AccountRequest.class, Context.class, VerifyListener.class, AuthPageEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.verifyListener = listener;
        this.pageEventListener = pageEventListener;
        this.uiConfig = uiConfig;
        // 设备不支持一键登录时直接回调失败
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (!verifyEnable) {
            listener.onResult(JVerifyCodes.PRE_LOGIN_ERR, null, null, null);
            return;
        }
        initAndPreLogin(context, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operatorType, String token, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), content, operatorType, token, jsonObject}, this, changeQuickRedirect, false, 22963, new Class[]{Integer.TYPE, String.class, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success needs both code 7000 and a non-empty token; a 7000 with an empty token
                // counts as failure. The captured uiConfig parameter, not the field, picks the
                // branch. The token is passed to the page as its first extra, which the page shows
                // in its phone view.
                if (code == JVerifyCodes.PRE_LOGIN_SUCCESS && !TextUtils.isEmpty(token)) {
                    // 预取号成功：无界面配置时直接授权，否则打开一键登录页
                    if (uiConfig == null) {
                        loginAuth(context, listener);
                    } else {
                        OneKeyAuthActivity.open(context, token, operatorType);
                    }
                } else {
                    // 预取号失败
                    listener.onResult(JVerifyCodes.PRE_LOGIN_ERR, null, null, null);
                }
            }
        });
    }

    /**
     * Runs init only when the SDK is not yet initialised, and starts the pre-login from the init
     * callback so the two steps happen in order.
     */
    public void initAndPreLogin(Context context, final PreLoginListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 22955, new Class[]{Context.class, PreLoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.init(context, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 22964, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Rechecks isInitSuccess instead of reading the callback code. On failure the
                    // listener gets SDK_INIT_ERROR (0) with a message and a null token.
                    if (JVerificationInterface.isInitSuccess()) {
                        preLogin(context, listener);
                    } else {
                        listener.onResult(JVerifyCodes.SDK_INIT_ERROR, "初始化失败", null, null, null);
                    }
                }
            });
        } else {
            preLogin(context, listener);
        }
    }

    /**
     * Needs the remote config value token_verify to equal "enable" exactly (case-sensitive) and
     * also needs device support. The config check runs first, so the SDK is only queried when it
     * passes.
     */
    public boolean isVerifyEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22956, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 服务端配置开启且设备支持时才可用一键登录
        return TextUtils.equals(ConfigManager.getConfig().user.login.token_verify, "enable")
                && JVerificationInterface.checkVerifyEnable(context);
    }

    public void loginAuth(Context context, final VerifyListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 22958, new Class[]{Context.class, VerifyListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gives the SDK 5000 ms to return a login result.
        JVerificationInterface.loginAuth(context, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), content, operator, jsonObject}, this, changeQuickRedirect, false, 22966, new Class[]{Integer.TYPE, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty content drops the cached pre-login so the next attempt fetches a new
                // number. The result itself is still passed on unchanged, whatever its code.
                if (TextUtils.isEmpty(content)) {
                    clearPreLoginCache();
                }
                listener.onResult(code, content, operator, jsonObject);
            }
        });
    }

    /**
     * 清除预取号缓存
     */
    public void clearPreLoginCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the application context, so it works without an Activity at hand.
        JVerificationInterface.clearPreLoginCache(App.getContext());
    }

    /**
     * 获取 SDK 本机号码校验 Token 返回的运营商名称
     */
    public String getOperatorName(String operator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operator}, this, changeQuickRedirect, false, 22961, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Matching ignores case, so "cm" and "CM" both give 中国移动. Null or any other code gives
        // null, which preLogin then sends to statistics as the name.
        if (operator == null) return null;

        if (operator.equalsIgnoreCase("CM")) {
            return "中国移动";
        } else if (operator.equalsIgnoreCase("CU")) {
            return "中国联通";
        } else if (operator.equalsIgnoreCase("CT")) {
            return "中国电信";
        } else return null;
    }

    /**
     * Replaces the stored reference without finishing the previous page;
     * OneKeyAuthActivity.initView calls finishActivity before this to close the older one.
     */
    public void setActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22962, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Requests a pre-login token with a 5000 ms timeout, logs the outcome to statistics, then
     * hands on the raw result.
     */
    private void preLogin(Context context, PreLoginListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 22957, new Class[]{Context.class, PreLoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operatorType, String token, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), content, operatorType, token, jsonObject}, this, changeQuickRedirect, false, 22965, new Class[]{Integer.TYPE, String.class, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same success test as startLogin. Failures also carry the numeric code
                // as type, so a code of 6001 is logged with type "6001".
                if (code == JVerifyCodes.PRE_LOGIN_SUCCESS && !TextUtils.isEmpty(token)) {
                    // 预取号成功
                    StatisticsReporter.reportEvent("预取号获取", "获取成功", new StatisticsParams()
                            .setName(getOperatorName(operatorType))
                    );
                } else {
                    // 预取号失败
                    StatisticsReporter.reportEvent("预取号获取", "获取失败", new StatisticsParams()
                            .setName(getOperatorName(operatorType))
                            .setType(String.valueOf(code))
                    );
                }
                // Called for success and failure alike, so the listener must apply its own success
                // test.
                listener.onResult(code, content, operatorType, token, jsonObject);
            }
        });
    }
}
