/*
 * Fetches a match's score board from a fixed JSON URL built from the match id and hands the result
 * to a listener. Each requestScoreBoard call cancels any request still in flight before enqueuing
 * a new one, and a score id already answered successfully is not fetched again. release cancels
 * the pending call and clears the listener, so later responses are not delivered.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.text.TextUtils;

import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.live.ScoreBoardBean;
import com.valrilio.az.entries.live.VideoLiveBean;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * <p>
 * 比分板数据请求
 * </p>
 */
public class ScoreBoardPoller {

    private static final String NO_SCORE_ID = "0";
    private String lastId;
    private Call call;
    private final String url;
    private ScoreBoardListener listener;

    public ScoreBoardPoller(String matchId) {
        url = "https://scoreboard.scorefeed.example/json/notice/" + matchId + ".htm";
    }


    private void cancelRequest() {

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public void requestScoreBoard(final String scoreId) {
        // Skips blank ids, the "0" marker and the id last fetched; for example, two calls with
        // "12" fetch only once if the first one succeeded.
        if (TextUtils.isEmpty(scoreId) || TextUtils.equals(scoreId, lastId) || TextUtils.equals(NO_SCORE_ID, scoreId)) {
            return;
        }
        cancelRequest();
        call = HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<BaseMesg<VideoLiveBean>>() {
            @Override
            public void onSuccess(int code, BaseMesg<VideoLiveBean> videoLiveBeanBaseMesg) {
                if (videoLiveBeanBaseMesg == null || !TextUtils.equals(videoLiveBeanBaseMesg.getStatus(), "success")) {
                    return;
                }

                VideoLiveBean liveBean = videoLiveBeanBaseMesg.getData();
                // Recorded once the status is "success", even when the data is null, so that id is
                // not requested again.
                lastId = scoreId;

                if (liveBean == null) {
                    return;
                }
                if (listener != null) {
                    listener.onScoreBoardUpdated(liveBean.score_board);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    public void release() {

        cancelRequest();
        listener = null;
    }

    public interface ScoreBoardListener {

        void onScoreBoardUpdated(ScoreBoardBean scoreBoardBean);
    }

    public void setListener(ScoreBoardListener listener) {
        this.listener = listener;
    }
}
