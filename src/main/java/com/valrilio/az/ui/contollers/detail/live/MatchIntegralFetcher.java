/*
 * Fetches the standings JSON for one room and decides whether its caller should display it. load()
 * starts a request only for a new, non-empty league key other than NO_ID, and it cancels any
 * request still in flight. A successful, non-empty response is stored and compared with the
 * version cached in LiveTextIntegralCache. The result callback then fires with forceShow true,
 * fires with false, or does not fire at all. release() cancels the request and drops the callback.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.MatchIntegralBean;
import com.valrilio.az.ui.contollers.detail.view.LiveTextIntegralCache;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class MatchIntegralFetcher {

    private final String url;

    private MatchIntegralBean data;

    private Call call;

    private String currentKey;

    public static final String NO_ID = "0";

    private ResultCallback callback;

    public MatchIntegralFetcher(String roomId) {
        // The URL depends only on the room. The league key given to load() is not part of it; the
        // key only decides whether a request is sent.
        url = "https://data.example/" + "livetext/data/cache/livetext/" +
                roomId + "/" + 0 + "/standings.json";
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void load(String leagueKey) {
        if (TextUtils.isEmpty(leagueKey)) {
            return;
        }
        // A repeat of the current key is ignored. currentKey is set before the request completes,
        // so if that request fails, the same key is not fetched again.
        if (TextUtils.equals(leagueKey, currentKey) || TextUtils.equals(NO_ID, leagueKey)) {
            return;
        }
        currentKey = leagueKey;
        // Any earlier request is cancelled first, so only the most recent load can deliver data.
        cancelRequest();
        call = HttpClientProvider.newCallBuilder().setUrl(url)
                .enqueue(new GsonCallback<BaseMesg<MatchIntegralBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<MatchIntegralBean> mesg) {
                        if (mesg == null) {
                            return;
                        }
                        // Anything other than the status "success", and any failure, is dropped
                        // silently, and the callback is not called.
                        if (!TextUtils.equals(mesg.getStatus(), "success")) {

                            return;
                        }
                        MatchIntegralBean result = mesg.getData();
                        // A response whose list is empty never replaces previously stored data.
                        if (result == null || CollectionUtils.isEmpty(result.list)) {
                            return;
                        }
                        data = result;
                        checkCache();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    private void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            // call is cleared only when it is cancelled here, so a completed call stays referenced
            // until the next load.
            call = null;
        }
    }

    private void checkCache() {
        Long cacheVersion = LiveTextIntegralCache.getInstance().getIntegral(data.league_key);
        // 判断是否过期
        if (cacheVersion != null && cacheVersion >= data.version) {
            if (cacheVersion == data.version && ConfigManager.getServerTime() / MatchIntegralPresenter.MILLISECOND_UNIT < ParseUtils.parseLongOrDefault(data.expire, 0L)) {
                notifyCallback(false);
            }
        } else {
            notifyCallback(true);
        }
    }

    private void notifyCallback(boolean forceShow) {
        if (callback != null) {
            callback.onResult(data, forceShow);
        }
    }

    public void release() {
        cancelRequest();
        // After release, any response still in flight may still update data, but it reaches no
        // callback.
        callback = null;
    }

    public interface ResultCallback {
        void onResult(MatchIntegralBean integral, boolean forceShow);
    }
}
