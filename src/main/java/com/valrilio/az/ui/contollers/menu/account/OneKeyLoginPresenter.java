/*
 * Drives one-key login with the Jiguang SDK and reports the outcome to a CommentCheckCallback. The
 * remote token_verify setting gates startVerify, which may show the loading dialog and then
 * initialises the SDK. On success, startAuthorization opens the authorization page through
 * JVerifyManager using the config from buildAuthConfig. A 6000 result posts the login token to the
 * server in loginWithToken. Failures at every stage end in notifyFailure, often after reportError
 * has sent a fire-and-forget log. The fields are filled through OneKeyLoginBuilder before
 * startVerify is called.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.ui.contollers.menu.account.api.JVerifyManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 一键登录控制器
 */
public class OneKeyLoginPresenter extends BaseLoginPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EMPTY_TAG = "";

    /**
     * Along with protocolName and titleText, read only when buildAuthConfig runs, so it must be
     * set before startVerify.
     */
    private String protocolUrl;
    private CommentCheckCallback callback;
    private String protocolName;
    private String titleText;
    /**
     * The outstanding login request, cancelled before a new token is posted.
     */
    private Call request;

    /**
     * These codes match the literals passed to notifyFailure: 0 when the config is off, 1 when
     * init failed, 2 when falling back, 3 when login failed, 4 when cancelled. notifyFailure does
     * not pass them on to the callback.
     */
    protected static final int STATE_DISABLED = 0;
    protected static final int STATE_INIT_FAILED = 1;
    protected static final int STATE_FALLBACK = 2;
    protected static final int STATE_LOGIN_FAILED = 3;
    protected static final int STATE_CANCELLED = 4;

    public OneKeyLoginPresenter(Context context) {
        super(context);
    }

    private void startAuthorization() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no context the SDK cannot be used, so the flow falls back at once, without a
        // report.
        if (context == null) {
            onFallback();
            return;
        }
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            reportError("", "");
            onFallback();
            return;
        }
        try {
            // JVerifyManager.startLogin gets two listeners, one for the final verification result
            // and one for events on the authorization page.
            JVerifyManager.getInstance().startLogin(buildAuthConfig(), context, new AccountActivity.VerifyResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean handleVerifyResult(int errorCode, String innerCode, String errorMsg) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), innerCode, errorMsg}, this, changeQuickRedirect, false, 22540, new Class[]{Integer.TYPE, String.class, String.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // 6000 delivers the login token, 6002 ends as cancelled
                    if (errorCode == 6000) {
                        // innerCode carries the login token in this case, so it is what gets
                        // exchanged with the server.
                        loginWithToken(innerCode);
                    } else if (errorCode != 6002) {
                        // The error report combines the SDK code, inner code and message. The page
                        // is then closed and state 3 is signalled.
                        StringBuilder builder = new StringBuilder();
                        builder.append("code:");
                        builder.append(errorCode);
                        builder.append("");
                        builder.append(innerCode);
                        builder.append("");
                        builder.append(errorMsg);
                        OneKeyLoginPresenter.this.reportError(builder.toString(), "一键登录失败");
                        JVerifyManager.getInstance().finishActivity();
                        OneKeyLoginPresenter.this.notifyFailure(3);
                    } else {
                        OneKeyLoginPresenter.this.notifyFailure(4);
                    }
                    // Returns true for every code, including the success and cancel cases.
                    return true;
                }
            }, new AuthPageEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEvent(int e, String message) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(e), message}, this, changeQuickRedirect, false, 22541, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Page events are only used to hide the loading dialog; see handleAuthEvent.
                    OneKeyLoginPresenter.this.handleAuthEvent(e);
                }
            });
        } catch (Exception ex) {
            // Any exception while opening the page is reported with a fixed text and ends in the
            // same fallback as an unsupported environment.
            reportError("上报服务器异常", "");
            onFallback();
        }
    }

    /**
     * Fallback signals state 2 and also hides the loading dialog, which the result listener paths
     * leave to the page event instead.
     */
    private void onFallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyFailure(2);
        dismissLoading();
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Built fresh from the current fields on each call; any field never set through the builder is
     * passed as null. The protocol name goes in as the account name, the URL as the action text,
     * and the hint is a fixed text.
     */
    public AccountRequest buildAuthConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22535, new Class[0], AccountRequest.class);
        if (result.isSupported) {
            return (AccountRequest) result.result;
        }
        AccountRequest.AccountRequestBuilder builder = new AccountRequest.AccountRequestBuilder();
        builder.setTitle(titleText).setAccountName(protocolName).setHint("已阅读并同意").setActionText(protocolUrl);
        return builder.build();
    }

    /**
     * Also reached from loginWithToken when the server status is "success".
     */
    public void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        Logger.debug(EMPTY_TAG, new Object[0]);
    }

    private void handleAuthEvent(int e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22538, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only event 2 from the authorization page hides the dialog; every other event is ignored.
        if (e == 2) {
            dismissLoading();
        }
    }

    public void setCallback(CommentCheckCallback callback) {
        this.callback = callback;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    private void loginWithToken(String token) {
        if (PatchProxy.proxy(new Object[] {token}, this, changeQuickRedirect, false, 22536, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels a still-live earlier login call so that only the latest token's answer is
        // handled.
        Call call = request;
        if (call != null && !call.isCanceled()) {
            request.cancel();
            request = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("login_token", token);
        params.put("_platform", "android");
        params.put("appname", AppConstants.APP_NAME);
        // The map is passed to AccountBindHelper.addCommonParams before sending, so anything it
        // adds goes out with the token.
        AccountBindHelper.addCommonParams(context, params);
        request = HttpClientProvider.newParamsBuilder().url("https://api.scoreapp.example/gateway/just").bodyParams(params)
                .enqueue(new WrappedJsonGsonCallback<OauthedObject>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int what, OauthedObject t) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), t}, this, changeQuickRedirect, false, 22542, new Class[]{Integer.TYPE, OauthedObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The server's info text is shown whatever the status, before the success
                        // check.
                        ToastUtils.show(App.getContext(), t.getInfo());
                        if (TextUtils.equals(t.getStatus(), "success")) {
                            onLoginSuccess();
                        } else {
                            notifyFailure(3);
                        }
                        // The authorization page is closed after both success and failure, so the
                        // user does not stay on it.
                        JVerifyManager.getInstance().finishActivity();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 22543, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Network or parsing failure: logs the stack trace, shows a toast, signals
                        // state 3 and closes the page, the same ending as a non-success status.
                        throwable.printStackTrace();
                        ToastUtils.show(App.getContext(), "");
                        notifyFailure(3);
                        JVerifyManager.getInstance().finishActivity();
                    }
                });
    }

    /**
     * The state only reaches the patch proxy; the callback gets a bare onFailure, so every failure
     * looks the same to it.
     */
    public void notifyFailure(int state) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 22530, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure();
        }
        Logger.debug(EMPTY_TAG, new Object[0]);
    }

    /**
     * Call after the builder setters; showLoading only shows something when the context is a live
     * Activity.
     */
    public void startVerify(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{showLoading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Anything but the exact value "enable", including null, turns one-key login off and
        // signals state 0 without touching the SDK.
        if (!TextUtils.equals(ConfigManager.getConfig().user.login.token_verify, "enable")) {
            notifyFailure(0);
            return;
        }
        if (showLoading) {
            showLoading();
        }
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(context, new RequestCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 22539, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The outcome is read from isInitSuccess rather than from the code; the code is
                // only used in the error report.
                if (JVerificationInterface.isInitSuccess()) {
                    startAuthorization();
                } else {
                    boolean isSimReady = DeviceUtils.isSimReady(context);
                    StringBuilder sb = new StringBuilder();
                    sb.append("init code:");
                    sb.append(code);
                    sb.append("");
                    sb.append(message);
                    sb.append("");
                    sb.append(message);
                    sb.append(" ");
                    sb.append(isSimReady ? "" : "");
                    reportError(sb.toString(), "");
                    // Init failure signals state 1 and hides the dialog that startVerify may have
                    // shown.
                    notifyFailure(1);
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Fire-and-forget error log sent as form params; both callbacks are empty, so a failed report
     * has no effect on the login flow.
     */
    private void reportError(String content, String type) {
        if (PatchProxy.proxy(new Object[]{content, type}, this, changeQuickRedirect, false, 22537, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("body", content);
        params.put("error_type", type);
        HttpClientProvider.newFormRequest().url("https://www.matchlive.example/mobile/safe/error_log.php").formParams(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int what, String s) throws Exception {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Creates the presenter in its constructor and forwards each setter to it. build returns that
     * same instance, so setters called after build still change it.
     */
    public static class OneKeyLoginBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OneKeyLoginPresenter presenter;

        public OneKeyLoginBuilder(Context context) {
            presenter = new OneKeyLoginPresenter(context);
        }

        public OneKeyLoginBuilder setCallback(CommentCheckCallback callback) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {callback}, this, changeQuickRedirect, false, 22544, new Class[] {CommentCheckCallback.class}, OneKeyLoginBuilder.class);
            if (result.isSupported) {
                return (OneKeyLoginBuilder) result.result;
            }
            presenter.setCallback(callback);
            return this;
        }

        public OneKeyLoginBuilder setProtocolUrl(String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {url}, this, changeQuickRedirect, false, 22546, new Class[] {String.class}, OneKeyLoginBuilder.class);
            if (result.isSupported) {
                return (OneKeyLoginBuilder) result.result;
            }
            presenter.setProtocolUrl(url);
            return this;
        }

        public OneKeyLoginBuilder setTitleText(String text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {text}, this, changeQuickRedirect, false, 22547, new Class[] {String.class}, OneKeyLoginBuilder.class);
            if (result.isSupported) {
                return (OneKeyLoginBuilder) result.result;
            }
            presenter.setTitleText(text);
            return this;
        }

        public OneKeyLoginBuilder setProtocolName(String name) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {name}, this, changeQuickRedirect, false, 22545, new Class[] {String.class}, OneKeyLoginBuilder.class);
            if (result.isSupported) {
                return (OneKeyLoginBuilder) result.result;
            }
            presenter.setProtocolName(name);
            return this;
        }

        public OneKeyLoginPresenter build() {
            return presenter;
        }
    }

}
