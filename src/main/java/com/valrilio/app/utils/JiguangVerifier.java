/*
 * Runs one-tap number verification with the JVerification SDK. initVerification starts the SDK,
 * and its init callback calls fetchToken. fetchToken checks that the SDK is ready, that
 * verification is available and that a SIM is present, then asks the SDK for a token. Each outcome
 * is either a token or a failure message with optional detail, and goes to reportStatus, which
 * posts it with this instance's verifyId to the gateway status endpoint. gatewayCall is the only
 * shared state: it holds the latest upload so the next report can cancel it first.
 */
package com.valrilio.app.utils;

import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <pre>
 *     @describe: 极光一键登录工具类
 * </pre>
 **/
public class JiguangVerifier {
    /**
     * Hot-patch hook read by PatchProxy; when a loaded patch handles a method, the proxy call
     * reports isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    private Call gatewayCall; //上传认证状态的请求，再次上传前取消未完成的请求
    /**
     * Held per instance, so each verifier reports under its own id.
     */
    private String verifyId;

    public JiguangVerifier(String verifyId) {
        this.verifyId = verifyId;
        this.appContext = App.getContext();
    }

    public void initVerification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JVerificationInterface.setDebugMode(false);
        // The init result code is not inspected in this callback; fetchToken asks isInitSuccess
        // itself, so a failed init is still reported, as a status message rather than a code.
        JVerificationInterface.init(appContext, new RequestCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 33897, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                fetchToken();
            }
        });
    }

    private void fetchToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!JVerificationInterface.isInitSuccess()) {
            reportStatus("", "号码认证初始化失败", "");
            return;
        }

        // When verification is unavailable, the SIM check decides which failure status is sent;
        // the network message goes out only when a SIM is ready.
        if (!JVerificationInterface.checkVerifyEnable(appContext)) {
            if (!DeviceUtils.isSimReady(appContext)) {
                reportStatus("", "设备无SIM卡", "");
            } else {
                reportStatus("", "当前网络环境不支持认证", "");
            }
            return;
        }

        // 获取Token - jverification
        JVerificationInterface.getToken(appContext, new VerifyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), content, operator, jsonObject}, this, changeQuickRedirect, false, 33898, new Class[]{Integer.TYPE, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only code 2000 counts as success, and then content is the token, with status and
                // result empty. Any other code goes into the detail string; for example, code 2005
                // with content "x" sends result "code:2005  message=x".
                if (code == 2000) {
                    reportStatus(content, "", "");
                } else {
                    reportStatus("", "获取Token失败", "code:" + code + "  message=" + content);
                }
            }
        });
    }

    private void reportStatus(String token, String status, String result){
        if (PatchProxy.proxy(new Object[]{token, status, result}, this, changeQuickRedirect, false, 33896, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels a still-pending earlier upload so a new report replaces it instead of racing it;
        // the isCanceled check skips a call that was already cancelled.
        if (null != gatewayCall && !gatewayCall.isCanceled()) {
            gatewayCall.cancel();
            gatewayCall = null;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("verify_id", verifyId);
        paramsMap.put("status", status);
        paramsMap.put("result", result);
        paramsMap.put("token", token);
        paramsMap.put("verify_type", "jiguang"); // 传入验证方式
        // The call is kept so the next report can cancel it; both callbacks are empty, so the
        // upload's outcome reaches no caller.
        gatewayCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.example/gateway/status")
                .params(paramsMap)
                .enqueue(new JsonStringCallback() {
                       public static ChangeQuickRedirect changeQuickRedirect;
                       @Override
                       public void onSuccess(int statusCode, String response) throws Exception {

                       }

                       @Override
                       public void onFailure(Throwable error) {

                       }

                   }
                );
    }
}
