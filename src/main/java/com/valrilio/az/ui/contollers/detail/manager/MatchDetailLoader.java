/*
 * Loads a match's DetailUrlInfo over HTTP and hands it to a UrlInfoView. pause() starts a prefetch
 * keyed by the detail param's match id and tracks it in loadState. release() runs loadDetail,
 * which takes one of three paths. It reuses a finished prefetch at once, parks its callback in
 * pendingCallback while a prefetch is running, or makes its own request. play() resets the cache
 * so later loads fetch again. isPlaying() reports whether a response has reached the view.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

public class MatchDetailLoader implements PlaybackControl {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * loadState moves IDLE, then LOADING in fetchUrlInfo, then LOADED or FAILED from that
     * request's callbacks or from play(). Only LOADING and LOADED change what loadDetail does.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_FAILED = 3;

    @NonNull
    private final DetailParamsModel paramsModel;
    @NonNull private final UrlInfoView viewCallback;
    private int loadState;
    /**
     * Prefetched result. It is kept only when no pending callback was waiting when the response
     * arrived.
     */
    protected DetailUrlInfo detailUrlInfo;
    /**
     * Set by loadDetail while a prefetch is LOADING. The prefetch callback calls it once and then
     * clears it.
     */
    private GsonCallback<DetailUrlInfo> pendingCallback;
    /**
     * Set true when a detail response reaches viewCallback, and false when that request fails.
     */
    private boolean loaded;

    public MatchDetailLoader(@NonNull DetailParamsModel paramsModel, @NonNull UrlInfoView viewCallback) {
        this.paramsModel = paramsModel;
        this.viewCallback = viewCallback;
        loadState = STATE_IDLE;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15562, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Loads only for detail matches that are not web or video live. For web or video live, it
        // still loads when the detail object is missing or its detail_tab is 2. The match id is
        // used as the request path part.
        if (paramsModel.isDetailMatch() && (!paramsModel.isWebOrVideoLive() || paramsModel.getDetailObject() == null || paramsModel.getDetailObject().detail_tab == 2)) {
            loadDetail(paramsModel.getMatchId());
        }
    }

    @Override
    public boolean isPlaying() {
        return loaded;
    }

    @Override
    public void pause() {
        String matchId;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15561, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Prefetches only when the detail param exists and carries a non-empty match id.
        if(paramsModel.getDetailParam()!=null){
            matchId = paramsModel.getDetailParam().getMatchId();
            if(!TextUtils.isEmpty(matchId)){
                fetchUrlInfo(matchId);
            }
        }
    }

    @Override
    public void play() {
        // Marks the state LOADED while discarding the cached info. A later loadDetail then finds
        // no cached result and, since the state is not LOADING, requests again.
        loadState = STATE_LOADED;
        pendingCallback = null;
        detailUrlInfo = null;
    }

    private void fetchUrlInfo(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 15563, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Trace: pause() with match id "9" sends the request and sets LOADING. release() then
        // parks its callback. When the response arrives, it goes to that callback, which sets
        // loaded to true, and the state becomes LOADED.
        requestJson(matchId, new GsonCallback<DetailUrlInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(int id, DetailUrlInfo response) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), response}, this, changeQuickRedirect, false, 15566, new Class[]{Integer.TYPE, DetailUrlInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response is handled like a failure: any pending callback is failed and
                // loadState becomes FAILED.
                if (response == null) {
                    if (pendingCallback != null) {
                        pendingCallback.onFailure(new IllegalStateException("Empty detail response"));
                        pendingCallback = null;
                    }
                    loadState = STATE_FAILED;
                    return;
                }
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(id, response);
                    pendingCallback = null;
                } else {
                    detailUrlInfo = response;
                }
                loadState = STATE_LOADED;
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15567, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pendingCallback != null) {
                    pendingCallback.onFailure(throwable);
                    pendingCallback = null;
                }
                loadState = STATE_FAILED;
            }
        });
        // Set after the request is queued, so loadDetail calls made in the meantime wait on this
        // prefetch.
        loadState = STATE_LOADING;
    }

    private void loadDetail(String detailUrl) {
        if (PatchProxy.proxy(new Object[]{detailUrl}, this, changeQuickRedirect, false, 15564, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        GsonCallback<DetailUrlInfo> detailUrlCallback = new GsonCallback<DetailUrlInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(int id, DetailUrlInfo response) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), response}, this, changeQuickRedirect, false, 15568, new Class[]{Integer.TYPE, DetailUrlInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response == null) {
                    return;
                }
                // A null response is ignored: the view is not updated and loaded keeps its value.
                viewCallback.setUrlInfo(response);
                loaded = true;
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15569, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                viewCallback.clear();
                loaded = false;
            }
        };

        // Without a detail param match id, no prefetch can apply, so the request goes out
        // directly. With a finished prefetch, its result is handed to the callback synchronously
        // and the cache is kept.
        if (paramsModel.getDetailParam() == null || TextUtils.isEmpty(paramsModel.getDetailParam().getMatchId())) {
            requestJson(detailUrl, detailUrlCallback);
            return;
        } else if (loadState == STATE_LOADED && detailUrlInfo != null) {
            // Reuse the prefetched result
            try {
                // onSuccess declares Exception, so the synchronous call needs this catch. The
                // method returns either way.
                detailUrlCallback.onSuccess(0, detailUrlInfo);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        // A prefetch still running delivers its result to the pending callback
        if (loadState == STATE_LOADING) {
            pendingCallback = detailUrlCallback;
        } else {
            requestJson(detailUrl, detailUrlCallback);
        }

    }

    /**
     * Fetches the match JSON whose path is built from the given id and parses it into
     * DetailUrlInfo. Results arrive only through the callback.
     */
    private void requestJson(String detailUrl, GsonCallback<DetailUrlInfo> detailUrlCallback) {
        if (PatchProxy.proxy(new Object[]{detailUrl, detailUrlCallback}, this, changeQuickRedirect, false, 15565, new Class[]{String.class, GsonCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpClientProvider.getInstance().url("http://m.sportslive.example/json/match/" + detailUrl + ".htm").enqueue(detailUrlCallback);
    }
}
