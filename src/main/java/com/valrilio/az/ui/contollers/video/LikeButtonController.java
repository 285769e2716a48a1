/*
 * Drives one like button for a bound video item: bind stores the item and either applies its
 * existing like info or fetches the count over HTTP, then pushes liked state and count to the
 * control view. A click runs an upload task whose callback first flips the view with an animation,
 * then on success writes the result into the item and SavedIdStore, or on failure restores the
 * previous state. The item, controls, counts and inFlight flag are shared with the inner callback,
 * so bind must run before clicks do anything.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LikeButtonController implements View.OnClickListener {
    /**
     * Set when a like task starts and cleared in onPostExecute, so repeated clicks during a
     * request are ignored.
     */
    private boolean inFlight;
    private Context context;
    private VideoItemInfo videoInfo;
    private String commentId;
    // 是否已经从网络获取
    private boolean fetched;
    // 请求网络
    private Call request;
    private int position;
    private VideoDetailView2 callback;
    private VideoControlView controls;
    private String likeNum;
    /**
     * Parsed form of likeNum; null when the text isn't an integer, and one less than the stored
     * number when the item is already liked.
     */
    private Integer likeCount;
    /**
     * Stays null until applyLikeInfo runs, so clicks before the like info is known start no
     * request.
     */
    private com.shizhefei.task.TaskHelper<String, String> task;

    //-------------- 按钮点击 ------------------------------------
    @Override
    public void onClick(View v) {
        sendLikeRequest();
        // Runs even when sendLikeRequest ignored the click, so the callback also fires for clicks
        // made while a request is pending.
        notifyCallback(isFullScreen());
    }

    /**
     * 发起网络请求，统计点赞/取消选择
     */
    private void sendLikeRequest() {
        // No-op before applyLikeInfo has created the task or while another request is in flight.
        if (task != null && !inFlight) {
            inFlight = true;
            // The new state given to the task and to its callback is the negation of
            // isFullScreen(); both get the same value and the comment id as it is now.
            task.setTask(new UploadCountTask(context, commentId, !isFullScreen()));
            task.setCallback(new LikeButtonController.LikeTaskCallback(!isFullScreen(), commentId));
            task.execute();
        }
    }

    /**
     * Stops both the pending like task and any count fetch still in progress.
     */
    public void cancel() {
        if (task != null) {
            task.destory();
        }

        if (request != null) {
            request.cancel();
        }
    }

    //-------------- 按钮状态更改 ---------------------------------
    private void applyLikeInfo(VideoItemInfo video) {
        if (video == null) {
            return;
        }

        VideoItemInfo.LikeInfo likeInfo = video.likeInfo;

        likeNum = likeInfo == null ? null : likeInfo.num;
        // Example: num "10" parses to 10; a missing likeInfo gives null text and a count of 0;
        // "1.2k" gives null.
        likeCount = parseLikeNum(likeNum);
        boolean liked = SavedIdStore.getInstance().contains(video.pinglun);

        // An item already saved as liked has its count lowered by one, e.g. "10" becomes 9, while
        // a null count stays null.
        if (liked) {
            if (likeCount != null) {
                likeCount -= 1;
            }
        }

        // A new helper per apply, so clicks only work once the counts are known.
        task = new TaskHelper<>();
        controls.updateLikeState(liked, likeCount, likeNum);
    }

    //-------------- 对外接口用于控制状态 -----------------------------------------
    public void bind(Context context, VideoControlView controls, VideoItemInfo video, int position, VideoDetailView2 callback) {
        // Any missing argument leaves the previous binding untouched.
        if (video == null || context == null || controls == null) {
            return;
        }

        this.context = context;
        this.videoInfo = video;
        this.commentId = video.pinglun;
        this.position = position;
        this.callback = callback;
        this.fetched = false;
        this.controls = controls;

        // Existing likeInfo is applied directly; otherwise a non-empty comment id triggers a
        // fetch; otherwise the item is applied with no info, which shows a count of 0.
        if (video.likeInfo != null) {
            applyLikeInfo(video);
        } else if (!TextUtils.isEmpty(commentId)) {
            fetchLikeInfo(video);
        } else {
            applyLikeInfo(video);
        }
    }

    public boolean isFullScreen() {
        if (controls == null)
            return false;
        return controls.isFullScreen();
    }

    //-------------- 按钮方法回调 -----------------------------------------------
    public void fetchLikeInfo(VideoItemInfo video) {
        // Guards against duplicate fetches; it is cleared again on failure or a non-success status
        // so a later call can retry.
        if (fetched) {
            return;
        }
        fetched = true;

        Map<String, Object> params = new HashMap<>();
        params.put("filename", video.pinglun);

        request = HttpClientProvider
                .newCallBuilder()
                .url("https://up.example/content/get.php")
                .get()
                .params(params)
                .enqueue(new StringBodyCallback() {

                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {
                        JSONObject json = JsonUtils.parseJsonObject(body);
                        // Only a "success" status is accepted; an empty num becomes "0" and the
                        // liked flag comes from SavedIdStore.
                        if (TextUtils.equals(json.getString("status"), "success")) {
                            String num = json.getJSONObject("data").getString("num");
                            if (TextUtils.isEmpty(num)) {
                                num = "0";
                            }

                            VideoItemInfo.LikeInfo likeInfo = new VideoItemInfo.LikeInfo();
                            likeInfo.num = num;
                            likeInfo.is_up = SavedIdStore.getInstance().contains(video.pinglun);
                            video.likeInfo = likeInfo;

                            // Only the item still bound updates the controls.
                            if (video == videoInfo) {
                                applyLikeInfo(video);
                            }
                        } else {
                            fetched = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        fetched = false;
                    }
                });
    }

    /***
     * 用于将点赞数量从String转换为Integer
     */
    public Integer parseLikeNum(String num) {
        // Empty or null text counts as 0; unparsable text gives null, which the liked adjustment
        // in applyLikeInfo leaves as null.
        if (!TextUtils.isEmpty(num)) {
            try {
                return Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return 0;
        }
    }

    /**
     * 点赞后，告知外部
     */
    public void notifyCallback(boolean isliked) {
        // Reports the click with the bound position and item; nothing happens when no callback was
        // given.
        if (callback != null) {
            callback.playVideoAt(position, videoInfo, isliked);
        }
    }

    /**
     * Same guarded path as a click, but without notifying the callback.
     */
    public void requestLike() {
        sendLikeRequest();
    }

    //--------------- task相关--------------
    public class LikeTaskCallback implements com.shizhefei.task.Callback<String, String> {

        /**
         * The target state for this request, fixed when the task was started.
         */
        private boolean liked;
        /**
         * Captured at start, so the store is updated for the original id even if the controller
         * was rebound meanwhile.
         */
        private String commentId;

        public LikeTaskCallback(boolean liked, String commentId) {
            this.liked = liked;
            this.commentId = commentId;
        }

        @Override
        public void onPostExecute(Code code, Exception ex, String result, String extra) {
            // On success the bound item records the new state and copies the count now shown by
            // the controls, then the id is added to or removed from SavedIdStore.
            if (code == Code.SUCESS) {
                if (videoInfo != null && videoInfo.likeInfo != null) {
                    videoInfo.likeInfo.is_up = liked;
                    if(controls!=null){
                        videoInfo.likeInfo.num = controls.getLikeNum();
                    }
                }

                if (!TextUtils.isEmpty(commentId)) {
                    if (liked) {
                        SavedIdStore.getInstance().add(commentId);
                    } else {
                        SavedIdStore.getInstance().remove(commentId);
                    }
                }
            } else {
                // 恢复状态
                controls.updateLikeState(!liked, likeCount, likeNum);
            }

            // Cleared on every outcome so the next click can start a request.
            inFlight = false;
        }

        @Override
        public void onPreExecute() {
            // 动画
            ScaleAnimation scaleAnim = new ScaleAnimation(0, 1.0f, 0,
                    1.0f, Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            // Scales the like view from nothing to full size around its centre over 250 ms.
            scaleAnim.setDuration(250);

            // 先改变状态
            controls.updateLikeState(liked, likeCount, likeNum);

            scaleAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // The shown state changes before the request completes; onPostExecute reverts it on
            // failure.
            controls.startLikeAnimation(scaleAnim);
        }

        @Override
        public void onProgressUpdate(int percent, long rate, long time, Object extra) {
        }
    }
}
