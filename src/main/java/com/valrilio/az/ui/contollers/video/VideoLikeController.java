/*
 * Drives the like button of one video item. init binds an item and proxy, then uses the item's
 * like info or fetches it by the item's pinglun value, and applyLikeInfo pushes the liked state
 * and count to the proxy. A click uploads the opposite of the proxy's current liked state. The
 * callback updates the proxy before the request; afterwards it saves the new state to the item and
 * SavedIdStore, or rolls the proxy back. Clicks do nothing until applyLikeInfo has created the
 * task helper.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 视频点赞控制器
 */
public class VideoLikeController implements View.OnClickListener {
    private Context context;
    private VideoItemInfo videoInfo;
    private String videoKey;
    private Call request;
    /**
     * Blocks repeat fetches; init and a failed fetch clear it, but a successful fetch leaves it
     * set.
     */
    private boolean fetching;
    private int position;

    /**
     * likeNum parsed, minus one when the item's key is saved, and null when likeNum is not a
     * number; it is passed to every updateLikeState call.
     */
    private Integer likeCount;
    private String likeNum;

    private TaskHelper<String, String> taskHelper;
    /**
     * Set while an upload runs so further clicks are ignored; onPostExecute clears it on every
     * outcome.
     */
    private boolean executing;
    private ShortVideoPortraitViewPagerAdapter.VideoItemListener listener;
    private ShortVideoControllerProxy adapter;

    @Override
    public void onClick(View view) {
        executeTask();
        notifyLikeChanged(isAutoPlaying());
    }

    /**
     * The same toggled value goes to the task and its callback, so the shown state and any
     * rollback match what was uploaded.
     */
    private void executeTask() {
        if (taskHelper != null && !executing) {
            executing = true;
            taskHelper.setTask(new UploadCountTask(context, videoKey, !isAutoPlaying()));
            taskHelper.setCallback(new LikeTaskCallback(!isAutoPlaying(), videoKey));
            taskHelper.execute();
        }
    }

    public void release() {
        if (taskHelper != null) {
            taskHelper.destory();
        }
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Keeps the liked value and key from the click, so a later init for another item does not
     * change which key SavedIdStore adds or removes.
     */
    public class LikeTaskCallback implements Callback<String, String> {
        private boolean liked;
        private String videoKey;

        public LikeTaskCallback(boolean liked, String videoKey) {
            this.liked = liked;
            this.videoKey = videoKey;
        }

        @Override
        public void onPostExecute(Code code, Exception exception, String transmitContext, String result) {
            // Any code other than success restores !liked, along with the stored count and text.
            if (code == Code.SUCESS) {
                // 更新服务器成功后, 更新本地缓存
                if (videoInfo != null && videoInfo.likeInfo != null) {
                    videoInfo.likeInfo.is_up = liked;
                    if(adapter != null){
                       videoInfo.likeInfo.num = adapter.getLikeNum();
                    }
                }
                if (!TextUtils.isEmpty(videoKey)) {
                    if (liked) {
                        SavedIdStore.getInstance().add(videoKey);
                    } else {
                        SavedIdStore.getInstance().remove(videoKey);
                    }
                }
            } else {
                // 错误, 恢复原来的点赞状态
                adapter.updateLikeState(!liked, likeCount, likeNum);
            }
            executing = false;
        }

        @Override
        public void onProgressUpdate(int i, long l, long l1, Object o) {

        }

        /**
         * Before the upload, the proxy shows the new state and is given a 250 ms scale-up from
         * zero around the view's centre to play.
         */
        @Override
        public void onPreExecute() {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(250);
            adapter.updateLikeState(liked, likeCount, likeNum);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            adapter.startLikeAnimation(scaleAnimation);
        }
    }

    /**
     * A null item, context or proxy leaves the old binding untouched. Cancelling the old request
     * and resetting fetching lets a reused controller fetch for its new item. With no likeInfo and
     * no key, applyLikeInfo runs with a null count, which parses to 0.
     */
    public void init(Context context, ShortVideoControllerProxy playController, VideoItemInfo videoItem, int pos, ShortVideoPortraitViewPagerAdapter.VideoItemListener listener) {
        if (videoItem == null || context == null || playController == null){
            return;
        }
        this.context = context;
        this.videoInfo = videoItem;
        this.videoKey = videoItem.pinglun;
        this.position = pos;
        this.listener = listener;
        if (request != null) {
            request.cancel();
        }
        this.fetching = false;
        this.adapter = playController;
        if (videoInfo.likeInfo != null) {
            applyLikeInfo(videoItem);
        } else {
            if (!TextUtils.isEmpty(videoKey)) {
                fetchLikeInfo(videoItem);
            } else {
                applyLikeInfo(videoItem);
            }
        }
    }

    /**
     * Example: num "12" with the key saved gives liked true and likeCount 11, which is sent along
     * with "12"; a null num gives 0. The new TaskHelper created here is what enables clicks.
     */
    private void applyLikeInfo(VideoItemInfo videoItem) {
        if(videoItem == null){
            return;
        }
        likeNum = videoItem.likeInfo != null ? videoItem.likeInfo.num : null;
        likeCount = parseLikeNum(likeNum);
        boolean liked = SavedIdStore.getInstance().contains(videoItem.pinglun);
        if (liked && likeCount != null) {
            likeCount = likeCount - 1;
        }
        taskHelper = new TaskHelper<>();
        // 设置点赞信息
        adapter.updateLikeState(liked, likeCount, likeNum);
    }

    /**
     * "-1" gives "0", "abc" is returned as is, and null or empty give "0".
     */
    private String formatLikeNum(String value) {
        Integer likeNum = parseLikeNum(value);
        if (likeNum != null) {
            return String.valueOf(Math.max(0, likeNum));
        }
        return value;
    }

    public boolean isAutoPlaying() {
        if (adapter == null) {
            return false;
        }
        return adapter.isLiked();
    }

    /**
     * Only status "success" is accepted, and an empty num is read as "0". The info is stored on
     * the fetched item either way, but it is applied only if that item is still bound, since init
     * may rebind during the request.
     */
    public void fetchLikeInfo(VideoItemInfo videoItem) {
        if (fetching) {
            return;
        }
        fetching = true;
        Map<String, Object> params = new HashMap<>();
        params.put("filename", videoItem.pinglun);
        request = HttpClientProvider.newCallBuilder()
                .url("https://up.videoapp.example/content/get.php")
                .post()
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int i, String result) throws Exception {
                        JSONObject json = JsonUtils.parseJsonObject(result);
                        if (TextUtils.equals(json.getString("status"), "success")) {
                            JSONObject data = json.getJSONObject("data");
                            String count = data.getString("num");
                            if (TextUtils.isEmpty(count)) {
                                count = "0";
                            }
                            VideoItemInfo.LikeInfo likeInfo = new VideoItemInfo.LikeInfo();
                            likeInfo.num = count;
                            likeInfo.is_up = SavedIdStore.getInstance().contains(videoItem.pinglun);
                            videoItem.likeInfo = likeInfo;
                            if (videoItem == videoInfo) {
                                applyLikeInfo(videoItem);
                            }
                        } else {
                            fetching = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        fetching = false;
                    }
                });
    }

    /**
     * Null or empty gives 0. Text that Integer.valueOf rejects, such as "abc" or a value beyond
     * int range, prints a stack trace and gives null.
     */
    public Integer parseLikeNum(String likeNum) {
        if (!TextUtils.isEmpty(likeNum)) {
            try {
                return Integer.valueOf(likeNum);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // likeInfo中的点赞数字为空时，点赞数改为0
            return 0;
        }
        return null;
    }

    public void refresh() {
        executeTask();
    }

    /**
     * Does nothing without a listener; otherwise it reports the bound position and item with the
     * given state.
     */
    public void notifyLikeChanged(boolean liked) {
        if (listener != null) {
            listener.onItemAutoScroll(position, videoInfo, liked);
        }
    }

}
