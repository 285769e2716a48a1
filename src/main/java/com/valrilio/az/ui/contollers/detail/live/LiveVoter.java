/*
 * Submits a vote option for one live item and records it locally at once. submitVote shows a
 * success toast and stores the option in LiveTextVoteCache before sending the request. Both
 * network callbacks are empty, so what the user sees does not depend on the server's reply.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.detail.view.LiveTextVoteCache;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;

/**
 * 发布投票
 */
public class LiveVoter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once from the text-live config, when the class is initialised.
     */
    private static final String voteUrl = ConfigManager.getConfig().getTextLive().vote;

    /**
     * Private so the class is used only through its static method.
     */
    private LiveVoter() {
    }

    /**
     * 发布投票
     */
    public static void submitVote(String saishiId, String liveId, String code) {
        if (PatchProxy.proxy(new Object[]{saishiId, liveId, code}, null, changeQuickRedirect, true, 15209, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show(App.getContext(), "投票成功");
        // For example, saishiId "12" and liveId "345" give the key "12_345".
        String cacheKey = saishiId + "_" + liveId;
        LiveTextVoteCache.getInstance().putVote(cacheKey, code);
        HashMap<String, Object> param = new HashMap<>(5);
        param.put("saishi_id", saishiId);
        param.put("live_id", liveId);
        param.put("option_id", code);
        // Seconds since the epoch; the same value is sent as time and passed to the call whose
        // result is sent as sign.
        long time = System.currentTimeMillis() / 1000;
        param.put("time", time);
        String sign = Zhibo8Utils.e(App.getContext(), "", time);
        param.put("sign", sign);

        HttpClientProvider.request()
                .url(voteUrl)
                .params(param)
                .enqueue(new GsonCallback<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(int statusCode, Object result) {
                    }

                    public void onFailure(Throwable ex) {
                    }
                });
    }
}
