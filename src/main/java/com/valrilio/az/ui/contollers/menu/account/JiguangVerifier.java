/*
 * Runs the Jiguang SDK number check for one verify id and reports the outcome to the server and
 * then to a CommentCheckCallback. initAndVerify initialises the SDK, and its callback always goes
 * on to requestToken. requestToken either gets a token or picks an empty token with a status or
 * result text. submitVerification then sends these three values to one of two endpoints, chosen by
 * usePhoneVerifyEndpoint at the moment of sending. Only one request is kept in flight, because
 * each submit cancels the previous Call first, and the server's answer becomes onSuccess,
 * onActDataLoaded or onFailure on the callback.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class JiguangVerifier {

    /**
     * Static, so each new instance overwrites it, and every instance's later submission sends the
     * id given to the most recently constructed one.
     */
    private static String verifyId;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single outstanding HTTP call, which the next submission cancels before it sends.
     */
    private Call request;
    /**
     * May stay null, and every result path checks for null, so without a callback the results are
     * dropped silently.
     */
    private CommentCheckCallback callback;
    /**
     * False by default, so submissions go to the gateway endpoint unless
     * setUsePhoneVerifyEndpoint(true) is called before the result arrives.
     */
    private boolean usePhoneVerifyEndpoint = false;
    private Context context;

    public JiguangVerifier(String verifyId) {
        JiguangVerifier.verifyId = verifyId;
        context = App.getContext();
    }

    private void requestToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reached from the init callback whatever code init returned, so a failed init is reported
        // here as a submission with all three values empty.
        if (!JVerificationInterface.isInitSuccess()) {
            submitVerification("", "", "");
            return;
        }
        // When the SDK says verification is not possible, a missing SIM is reported with an empty
        // status, while a ready SIM gets the status text saying that the network does not support
        // authentication.
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            if (!DeviceUtils.isSimReady(context)) {
                submitVerification("", "", "");
                return;
            }
            submitVerification("", "当前网络环境不支持认证", "");
            return;
        }
        JVerificationInterface.getToken(context, new VerifyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String msg, String token, JSONObject obj) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, token, obj}, this, changeQuickRedirect, false, 22554, new Class[]{Integer.TYPE, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 2000 means msg carries the obtained token
                if (code == 2000) {
                    // For code 2000 the token arrives in msg, not in the token argument, so msg is
                    // what gets submitted.
                    String accessToken = msg;
                    submitVerification(accessToken, "", "");
                } else {
                    // Any other code is sent as the result text with an empty token, for example
                    // code 2001 with msg "x" becomes "code:2001  message=x".
                    submitVerification("", "", "code:" + code + "  message=" + msg);
                }
            }
        });
    }

    private void submitToGateway(String token, String status, String result) {
        if (PatchProxy.proxy(new Object[]{token, status, result}, this, changeQuickRedirect, false, 22551, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Call call = request;
        // Cancels a call that is still live and clears the field, so a late answer to the old
        // request cannot race the new one.
        if (call != null && !call.isCanceled()) {
            request.cancel();
            request = null;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("verify_id", verifyId);
        dataMap.put("status", status);
        dataMap.put("result", result);
        dataMap.put("token", token);
        dataMap.put("verify_type", "jiguang");
        // Sent as "1" or "0" from the SIM state at sending time, which can differ from the state
        // requestToken saw.
        dataMap.put("sim", DeviceUtils.isSimReady(context) ? "1" : "0");
        // Sent as body params, unlike submitPhoneVerify which sends form params; the returned Call
        // is stored so the next submission can cancel it.
        request = HttpClientProvider.newParamsBuilder().url("https://api.scoreapp.example/gateway/verify").bodyParams(dataMap)
                .enqueue(new WrappedJsonGsonCallback<BaseInfo<AccountBindHelper.ActData>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int what, BaseInfo<AccountBindHelper.ActData> baseInfo) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), baseInfo}, this, changeQuickRedirect, false, 22555, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the exact status "success" counts as verified; any other status is
                        // not treated as a failure but hands the response's ActData to
                        // onActDataLoaded.
                        if ("success".equals(baseInfo.getStatus())) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onActDataLoaded(baseInfo.getData());
                            }
                        }
                    }

                    // Reached on network or parsing errors, and reported without any detail from
                    // the throwable.
                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22556, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Entry point; set the callback and endpoint choice before calling it, because the whole chain
     * runs asynchronously from here.
     */
    public void initAndVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(context, new RequestCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String result) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), result}, this, changeQuickRedirect, false, 22553, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The init result code is ignored here; requestToken checks isInitSuccess itself.
                requestToken();
            }
        });
    }

    /**
     * Routes on the flag as read now, so changing it after initAndVerify still affects a
     * submission that has not yet been made.
     */
    private void submitVerification(String token, String status, String result) {
        if (PatchProxy.proxy(new Object[]{token, status, result}, this, changeQuickRedirect, false, 22550, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (usePhoneVerifyEndpoint) {
            submitPhoneVerify(token, status, result);
        } else {
            submitToGateway(token, status, result);
        }
    }

    public void setCallback(CommentCheckCallback callback) {
        this.callback = callback;
    }

    /**
     * Form variant of the submission, which also sends a seconds timestamp and a value computed
     * from it for the phone verify endpoint.
     */
    private void submitPhoneVerify(String token, String status, String result) {
        if (PatchProxy.proxy(new Object[]{token, status, result}, this, changeQuickRedirect, false, 22552, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Call call = request;
        if (call != null && !call.isCanceled()) {
            request.cancel();
            request = null;
        }
        // Whole seconds since the epoch, for example 12345678 ms becomes 12345, and the same value
        // is passed to Zhibo8Utils.a and sent as "time".
        long time = System.currentTimeMillis() / 1000;
        String authKey = Zhibo8Utils.a(context, verifyId, time);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("verify_id", verifyId);
        dataMap.put("time", time);
        dataMap.put("status", status);
        dataMap.put("result", result);
        dataMap.put("token", token);
        dataMap.put("", authKey);
        request = HttpClientProvider.newFormRequest().url(usePhoneVerifyEndpoint ? "https://www.matchlive.example/mobile/auth/phone_verify.php" : "https://api.scoreapp.example/gateway/verify").formParams(dataMap).enqueue(new GsonCallback<BaseInfo<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int what, BaseInfo<Object> baseInfo) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), baseInfo}, this, changeQuickRedirect, false, 22557, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success goes to onSuccess; a non-success response with no info text goes to
                // onFailure; a non-success response with info text is only shown as a toast, and
                // the callback is not called.
                if ("success".equals(baseInfo.getStatus())) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (baseInfo == null || TextUtils.isEmpty(baseInfo.getInfo())) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                } else {
                    ToastUtils.show(context, baseInfo.getInfo());
                }
            }

            // Transport failures always reach onFailure, unlike the toast-only branch above.
            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22558, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public void setUsePhoneVerifyEndpoint(boolean usePhoneVerifyEndpoint) {
        this.usePhoneVerifyEndpoint = usePhoneVerifyEndpoint;
    }
}
