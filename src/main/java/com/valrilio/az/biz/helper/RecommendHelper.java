/*
 * Helpers for recommendation features: refetching app config and notifying registered listeners
 * when it arrives, reporting the personalized recommendation switch to the server, and choosing
 * between two values by login state. Both network calls ignore failures, and the switch report
 * also ignores its response.
 */
package com.valrilio.az.biz.helper;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.ui.contollers.common.CallbackRegistry;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;

/**
 * <pre>
 *     desc  : 推荐功能相关帮助类
 * </pre>
 */

public class RecommendHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecommendHelper() {
    }

    /**
     * 重新拉取Config
     */
    public static void refreshConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1125, new Class[0], Void.TYPE).isSupported)
            return;
        ConfigManager.requestConfig(new ConfigManager.ConfigCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfig(Zhibo8Config config) {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 1128, new Class[]{Zhibo8Config.class}, Void.TYPE).isSupported)
                    return;
                // CallbackRegistry listeners are notified only after a successful fetch; onFailure
                // is empty, so a failed fetch leaves them unnotified.
                CallbackRegistry.notifyListeners();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 同步个性化推荐开关到服务器
     */
    public static void syncPersonalRecSwitch(boolean switchOn) {
        if (PatchProxy.proxy(new Object[]{switchOn ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 1126, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        HashMap<String, Object> params = new HashMap<>(1);
        // The capacity of 1 matches the single parameter, a boolean sent under personalRecSwitch.
        params.put("personalRecSwitch", switchOn); //是否开启开关
        HttpClientProvider.newCallBuilder()
                .url("https://guanzhu.sportsapp.example/personal_rec/")
                .params(params)
                .execute(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String data) throws Exception {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * Returns logged when AppConstants.isLoggedOut() is false and notLogin otherwise; for example,
     * selectByLoginState("A", "B") gives "B" for a signed-in user.
     */
    public static <T> T selectByLoginState(@NonNull T notLogin, @NonNull T logged) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notLogin, logged}, null, changeQuickRedirect, true, 1127, new Class[]{Object.class, Object.class}, Object.class);
        if (proxyResult.isSupported)
            return (T) proxyResult.result;
        return !AppConstants.isLoggedOut() ? logged : notLogin;
    }
}
