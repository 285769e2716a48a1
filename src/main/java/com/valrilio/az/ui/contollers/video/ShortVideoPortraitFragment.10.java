package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.detail.DetailPageCallback;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.EquipmentVideoCallback;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 竖屏短视频页面
 */
public class ShortVideoPortraitFragment extends BaseGSYVideoFragment
        implements ShortVideoPortraitViewPagerAdapter.VideoItemListener,
        BaseDetailHFAdapter.DiscussListener,
        EquipmentVideoCallback, DetailPageCallback,
        DetailTextSource,
        ShortVideoPortraitMenuDialog.OnSubmitListener,
        ShortVideoPortraitViewPagerAdapter.GuideListener, ShortVideoPortraitViewPagerAdapter.TitleProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FollowedUserSwitcher dataHelper;

    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;

    public boolean isSwipeLocked() {
        return false;
    }

    protected RecycleDrawVideoAdvAdapter advAdapter;
    protected RecyclerViewPager1 viewPager;
    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    private String lastPlayUrl;
    /// 来自哪里，出现在统计的参数中，就是命名为 from
    protected String fromSource;
    private IDataSource dataSource;
    private Call call;
    private BottomPopup discussPopup;
    private ShortVideoDiscussPopupView discussPopup2;

    private boolean discussPopupShowing;
    private boolean isBottomBarShown;
    private ValueAnimator animator;
    private Call blackCall;
    private final HashMap<String, String> extraParams = new HashMap<>();
    private boolean forbidMenu;
    private boolean autoPlayPending;

    @Override
    public OrientationUtils getOrientationUtils() {
        return null;
    }

    @Override
    public void onItemUpdated(VideoItemInfo item) {
    }

    @Override
    public void onCollectionLoaded(VideoCollectionBean collectionBean) {
        // When PatchProxy reports the call as handled, the whole body below is skipped, including
        // the statistics event and the page launch. Every method guarded this way follows the same
        // rule.
        if (PatchProxy.proxy(new Object[]{collectionBean}, this, changeQuickRedirect, false, 27268, new Class[]{VideoCollectionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoItemInfo itemInfo = getCurrentVideo();
        if (itemInfo == null) {
            return;
        }

        ArrayList<VideoItemInfo> videoItemInfos = new ArrayList<>();
        videoItemInfos.add(itemInfo);

        long currentPosition = 0;
        boolean isPaused = false;

        // The position stays 0 and the pause flag false when there is no current holder or player.
        // The collection page then starts from the beginning.
        ShortVideoPortraitViewPagerAdapter.ViewHolder currentHolder = pagerAdapter.getCurrentHolder();
        if (currentHolder != null && currentHolder.videoPlayer != null) {
            currentPosition = currentHolder.videoPlayer.getCurrentPositionWhenPlaying();
            isPaused = currentHolder.videoPlayer.getCurrentState() == 5;
        }


        StatisticsReporter.onEvent("短视频内页", "点击合集",
                createStatistics(itemInfo)
                        .setFrom(fromSource)
                        .setLabel(collectionBean.getTitle()));

        // A detached fragment has no context, so the application context is used and the
        // orientation check still works.
        Context context = getContext();
        if (context == null) {
            context = App.getContext();
        }

        // Only the current video is passed, at index 0, together with its playback position and
        // pause state.
        ShortVideoCollectionPortraitActivity.start(getActivity(),
                videoItemInfos, 0,
                getPageName(),
                new TimedFlag(currentPosition, isPaused),
                collectionBean.getTitle(),
                DisplayUtils2.isLandscape(context));
    }

    @Override
    public void onSubmit(LabelBean.ListV2Bean labelText, String label, ShortVideoPortraitMenuDialog dialog) {
        if (PatchProxy.proxy(new Object[]{labelText, label, dialog}, this, changeQuickRedirect, false, 27272, new Class[]{LabelBean.ListV2Bean.class, String.class, ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a login cookie, no request is sent. The dialog is closed and the login page
        // opens instead.
        if (!ConfigManager.hasAuthCookie()) {
            dialog.dismiss();
            AccountDialogActivity.open(getActivity(), "竖屏视频推荐页");
            return;
        }

        VideoItemInfo itemInfo = getCurrentVideo();
        // With no current video there is nothing to blacklist, so the dialog is closed and no
        // request is made.
        if (itemInfo == null) {
            dialog.dismiss();
            return;
        }
        cancelCommentCall();
        int position = dialog.getPosition();
        // The callback is built from the dialog's position before the request starts, so the
        // success handler uses the position as it was at submit time.
        final DislikeReasonDialog.DislikeCallback dislikeCallback = createDislikeCallback(position);
        Map params = new HashMap<>(10);
        String type = itemInfo.model;
        String url1 = itemInfo.url;
        params.put("fav_pop", "1");
        if (labelText != null) {
            params.put("black_type", labelText.getBlack_type());
        }
        if (!TextUtils.isEmpty(label)) {
            params.put("label", label);
        }
        // Only the model "live" is renamed to "saishi". Any other model, including null, is sent
        // unchanged.
        params.put("type", TextUtils.equals(type, "live") ? "saishi" : type);

        params.put("content_source", "svideo_portrait_recommend");
        params.put("content_label", label);

        params.put("url", url1);
        // The timestamp is in whole seconds, and the same value goes into both "time" and the
        // signature, so the two always agree. For example, 1234567890 ms becomes 1234567.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        // The signed text is the prefix joined with the video url, so changing "url" without
        // re-signing breaks the pairing.
        params.put("sign", Zhibo8Utils.e(App.getContext(), AppConstants.SIGN_PREFIX + url1, time));
        blackCall = HttpClient.newFormRequest()
                .url("https://guanzhu.ballnews.example/blacks/save")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27336, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        /// 拉黑视频
                        String status = JsonUtils.parseJsonObject(response).getString("status");
                        String info = JsonUtils.parseJsonObject(response).getString("info");
                        String blacks_status = JsonUtils.parseJsonObject(response).getString("blacks_status");
                        String fav_pop = JsonUtils.parseJsonObject(response).getString("fav_pop");
                        // Only a "success" status closes the dialog. Any other status leaves it
                        // open with no toast.
                        if (TextUtils.equals(status, "success")) {
                            // When fav_pop is "1", only the favorite prompt is shown. The toast,
                            // the stored status sync and the dislike callback are all skipped.
                            if (TextUtils.equals("1", fav_pop)) {
                                showFavorDialog();
                            } else {
                                ToastUtils.show(App.getContext(), info);
                                // "disable" is used when no status has been stored yet. The value
                                // is written and the config refreshed only when the server's value
                                // differs, which avoids a refresh on every save.
                                String black_status = (String) LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                                if (!TextUtils.equals(blacks_status, black_status)) {
                                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blacks_status);
                                    ConfigManager.refreshConfig();
                                }
                                dislikeCallback.onBlacklistSaved();
                            }
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27337, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a NetworkExeption with an HTTP code of 500 or more gets the server
                        // message. Every other failure, including lower HTTP codes, gets the
                        // generic network message.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(App.getContext(), "网络异常！");
                        }
                    }
                });

    }

    /**
     * Types 1, 2 and 3 have their own labels. Every other value, including 0 and negatives, falls
     * back to the swipe-play label.
     */
    private String describePlayType(int type) {
        String video = "滑动播放";
        if (type == 1) {
            video = "自动播放";
        } else if (type == 2) {
            video = "点击播放";
        } else if (type == 3) {
            video = "引导滑动";
        }
        return video;
    }


    public TimedFlag getResumeState() {
        return null;
    }

    @NonNull
    public String getNoMoreContentHint() {
        return "没有更多内容了";
    }

    @Override
    public String getTitle() {
        return null;
    }

    public String getPageName() {
        return "竖屏视频推荐页";
    }

    public void onPageChanged(int newPosition) {
    }

    /**
     * 预加载错误记录器
     */
    public static class PreloadErrorLogger implements ProxyCacheManager.VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The private constructor means instances can only be created inside this class.
         */
        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false, 27361, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The log line always includes all three values, even when some are null.
            StringBuffer buffer = new StringBuffer();
            buffer.append("预加载失败：")
                    .append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl)
                    .append(" message = ").append(message);
            Logger.error("ShortVideoPro", buffer.toString());
        }
    }

    /**
     * 长按的弹窗
     */
    public class MenuDialog extends ShortVideoPortraitMenuDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private VideoItemInfo videoInfo;
        private Call favoriteCall;

        public MenuDialog(Activity context, boolean showDarkMode, boolean showSaveVideo) {
            super(context, showDarkMode, showSaveVideo);
        }

        public void setVideoInfo(VideoItemInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27353, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);

            // The liked state comes from the current holder's auto-play flag. It defaults to false
            // when there is no holder or control state.
            boolean isAutoPlaying = false;
            ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null && viewHolder.controlState != null) {
                isAutoPlaying = viewHolder.controlState.isAutoPlaying();
            }

            // This is set before the video check, so it applies even when no video was supplied.
            setLiked(isAutoPlaying);

            // Without video info, neither the favorite query nor the entry statistics run.
            if (videoInfo == null) {
                return;
            }

            /// 仅登录了才查询
            if (ConfigManager.hasAuthCookie()) {
                // The query is kept so that it can be cancelled on dismiss. A failed query leaves
                // the favorite state as the dialog created it.
                favoriteCall = HttpClient.newFormRequest()
                        .url("https://guanzhu.livesports.example/favorites/isFav")
                        .param("type", "video")
                        .param("url", videoInfo.url)
                        .build()
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            @Override
                            public void onSuccess(int code, FavoriteDTO<FavoriteDTO.isFavoriteDTO> response) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27355, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (response.isSuccess()) {
                                    FavoriteDTO.isFavoriteDTO data = response.data;
                                    // A successful response with no data leaves the favorite state
                                    // untouched.
                                    if (data != null) {
                                        MenuDialog.this.setFavorite(data.fav);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
            }

            StatisticsReporter.onPageEvent(getPageName(), "进入长按弹窗",
                    createStatistics(videoInfo));
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 27354, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onDismiss(dialog);
            // A pending favorite query is cancelled so that its reply does not reach a dismissed
            // dialog. The exit event is still reported afterwards.
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }
            StatisticsReporter.onPageEvent(getPageName(), "退出长按弹窗",
                    createStatistics(videoInfo));
        }
    }

    /**
     * 调用收藏接口成功与否使用同一种提示方式
     */
    public static class FavoriteResultCallback extends GsonCallback<FavoriteDTO> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String successMessage;
        private String failureMessage;

        public FavoriteResultCallback(String successMessage, String failureMessage) {
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onSuccess(int code, FavoriteDTO response) throws Exception {
            if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27351, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                return;
            }
            // A non-empty server message always wins. The preset messages are used only when the
            // server sends none.
            boolean success = response.isSuccess();
            if (success) {
                ToastUtils.show(App.getContext(),
                        TextUtils.isEmpty(response.info) ? successMessage : response.info);
            } else {
                ToastUtils.show(App.getContext(),
                        TextUtils.isEmpty(response.info) ? failureMessage : response.info);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27352, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            // A transport failure never shows server text, only the preset failure message.
            ToastUtils.show(App.getContext(), failureMessage);
        }
    }

    public interface DiscussDialogCallback {
        /**
         * detach 时回调
         */
        void onDetached();

        /**
         * attach 上来时回调
         */
        void onAttached();
    }

    /**
     * 评论的弹窗
     */
    public static final class MyDiscussDialogFragment extends ReplyDiscussDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DiscussDialogCallback listener3;

        @Override
        public int getLayoutId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27358, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Landscape uses a separate publish layout. Portrait keeps the parent's layout.
            if (DisplayUtils2.isLandscape(App.getContext())) {
                return R.layout.dialog_video_publish_discuss;
            }
            return super.getLayoutId();
        }

        @Override
        public int getFixedHeight() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27359, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return getDefaultHeight();
        }

        public void setListener(DiscussDialogCallback listener) {
            this.listener3 = listener;
        }

        @Override
        public void onAttach(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27357, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener is told only after the parent has finished attaching. Detach follows
            // the same order.
            super.onAttach(activity);
            if (listener3 != null) {
                listener3.onAttached();
            }
        }

        @Override
        public void onDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27356, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onDetach();
            if (listener3 != null) {
                listener3.onDetached();
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27360, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onResume();
        }
    }

    /**
     * 工具栏弹窗
     */
    public static final class ToolFragment extends ToolDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Call favoriteCall;
        private VideoItemInfo videoInfo;
        private DiscussDialogCallback listener;

        @Override
        public void setupItemView(View adapterView) {
            if (PatchProxy.proxy(new Object[]{adapterView}, this, changeQuickRedirect, false, 27364, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setupItemView(adapterView);
            // Only landscape resizes the items. Portrait keeps the sizes set by the parent.
            boolean isLandscape = DisplayUtils2.isLandscape(App.getContext());
            if (isLandscape) {
                ViewGroup.LayoutParams param = adapterView.getLayoutParams();
                int width = DisplayUtils2.getScreenWidth();
                // Landscape items form a grid of 6 columns by 3 rows below an 80dp title band. For
                // example, on a 2400x1080 px screen at density 3, the band is 240 px, so each item
                // is 400 px wide and (1080-240)/3 = 280 px tall.
                int itemWidth = width / 6;
                int height = DisplayUtils2.getScreenHeight();
                int titleHeight = 80;
                height = height - DisplayUtils2.dpToPx(App.getContext(), titleHeight);
                int itemHeight = height / 3;
                param.width = itemWidth;
                param.height = itemHeight;
            }
        }

        public void setVideoInfo(VideoItemInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onAttach(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27365, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAttach(activity);
            // The listener fires before the video check, so it is notified even when no video info
            // was set.
            if (listener != null) {
                listener.onAttached();
            }
            if (videoInfo == null) {
                return;
            }

            /// 仅登录了才查询
            if (ConfigManager.hasAuthCookie()) {
                favoriteCall = HttpClient.newFormRequest()
                        .url("https://guanzhu.livesports.example/favorites/isFav")
                        .param("type", "video")
                        .param("url", videoInfo.url)
                        .build()
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            @Override
                            public void onSuccess(int code, FavoriteDTO<FavoriteDTO.isFavoriteDTO> response) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27368, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (response.isSuccess()) {
                                    FavoriteDTO.isFavoriteDTO data = response.data;
                                    if (data != null) {
                                        ToolFragment.this.setFavorite(data.fav);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
            }
        }

        @Override
        public void onDestroyView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27366, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The pending query is cancelled before the parent tears down the view, so a late
            // reply does not reach a destroyed view.
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27363, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onDetach();
            if (listener != null) {
                listener.onDetached();
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27367, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onResume();
        }

        public void setListener(DiscussDialogCallback listener) {
            this.listener = listener;
        }
    }

    /**
     * 上报分享
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Void doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 27362, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            // The request runs synchronously on the background thread. Any exception is printed
            // and swallowed, so the task always finishes and returns null.
            try {
                HttpClient.newParamsBuilder()
                        .url("https://plapi.ballnews.example/user/share")
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
