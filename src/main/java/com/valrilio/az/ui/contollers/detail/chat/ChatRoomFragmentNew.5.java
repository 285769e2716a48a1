package com.valrilio.az.ui.contollers.detail.chat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.view.EpExpertView;
import com.valrilio.az.ui.contollers.detail.view.EpGrassVideoEntryView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.VipEnterView;
import com.valrilio.az.ui.contollers.guess2.TipAutoHider;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentNew extends ChatRoomFragment {

    /**
     * This list is static, so every instance of this fragment shares it.
     */
    private static final List<String> pendingIds = new LinkedList<>();


    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ListMvcHelper<DetailData> dataController;

    ChatRoomAdapter1 adapter;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private List<String> blockedDiscussIds;
    private String currentUid;
    private final List<String> hiddenIds = new ArrayList<>();

    private TextView titleView2;
    private ImageView avatarView;
    private boolean chatRoomReady;

    //专家信息
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView wechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private VipEnterView vipEnterView;

    private DetailActivity detailActivity;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;

    private Discuss.ChatRoomNum chatRoomNum;

    private String statRoomTag;
    private String statEntrance;
    private boolean expertCardHidden;
    private ChatRewardController chatListener;
    private DetailParam detailParam;
    private long lastUpdateTime;
    private boolean isDispatching;
    RoomDataModel roomDataModel = new RoomDataModel();
    boolean firstLoad2 = false;

    @Override
    public boolean isChatEnabled() {
        return chatRoomReady;
    }

    @Override
    public void setLoading(boolean loading) {
        expertCardHidden = loading;
    }

    private List<DiscussBean> discussBeans;
    private AsyncTask<?, ?, ?> loadTask2;

    /**
     * A message is blocked only when its id is in blockedDiscussIds and it was not sent by the
     * current user. A null bean or an empty block list always counts as not blocked.
     */
    public boolean isBlocked(DiscussBean bean) {
        if (bean == null || CollectionUtils.isEmpty(blockedDiscussIds)) {
            return false;
        }
        if (TextUtils.isEmpty(currentUid) || !TextUtils.equals(bean.m_uid, currentUid)) {
            return blockedDiscussIds.contains(bean.id);
        }
        return false;
    }

    @Override
    public Discuss.ChatRoomNum getChatRoomNum() {
        return chatRoomNum;
    }

    /**
     * Lets a load task resume work, such as scrolling to a message, once its load finishes.
     */
    public interface FinishCallback {
        void onFinish();
    }

    /**
     * The short name is preferred. Without it, the full name is used with "房间" removed. If the
     * room is not found, the title is cleared and the avatar is left unchanged.
     */
    final void showRoomHeader(String roomId) {

        DiscussRoom room = findRoomById(roomId);

        String shortName = "";
        if (room != null) {
            shortName = room.short_name;
        }
        if (TextUtils.isEmpty(shortName) && room != null) {
            shortName = room.name.replace("房间", "");
        }
        titleView2.setText(shortName);

        // 加载头像icon
        String iconUrl = null;
        if (room != null) {
            // The icon follows the saved night mode setting.
            iconUrl = room.getIcon(AppThemeModeManager.getInstance().isNightModeSaved());
        }
        if (iconUrl != null) {
            ImageLoader.loadImage(avatarView, iconUrl);
        }
    }

    // 根据直播模式显示或隐藏专家相关入口
    public void updateLiveEntries(boolean show) {
        try {
            if (isLiveMode() && liveInfo != null) {
                // Every expert entry is shown only when isGuessCanShow() holds. Otherwise null is
                // passed and the view receives nothing to show.
                expertView.setUp(liveInfo.isGuessCanShow() ? liveInfo : null);
                EpWxMinProgram wx = null;
                if (liveInfo.isGuessCanShow()) {
                    wx = liveInfo.wx;
                }
                if (wx != null && liveInfo.rec_info_v2 != null) {
                    wx.text = liveInfo.rec_info_v2.desc_text;
                    wx.expert_name = liveInfo.rec_info_v2.username;
                    wx.avatar = liveInfo.rec_info_v2.avatar;
                    wx.btn_text = "立即添加";
                    wx.usercode = liveInfo.rec_info_v2.usercode;
                }
                wechatView.setUp(wx, true, this);
                // While the WeChat card is visible, the scheme hint waits until the card hides. It
                // is shown then only if the fragment is still in live mode.
                if (wechatView.getVisibility() == View.VISIBLE) {
                    wechatView.setListener(new TipAutoHider.Hideable() {
                        @Override
                        public void hide() {
                            if (isLiveMode()) {
                                hintView.setHint(liveInfo != null && liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                            }
                        }
                    });
                } else {
                    hintView.setHint(liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                }
                EpLiveInfoEntity.GrassVideoEntry gVideo = liveInfo.g_video;
                if (gVideo != null) {
                    gVideo.mMatchId = detailActivity != null ? detailActivity.getMatchId() : null;
                    // The user code from rec_info_v2 takes precedence over the entry's own
                    // usercode.
                    gVideo.mUserCode = liveInfo.rec_info_v2 != null ? liveInfo.rec_info_v2.usercode : gVideo.usercode;
                }
                grassVideoEntryView.setUp(gVideo);
            } else {
                hintView.setVisibility(View.GONE);
                expertView.setVisibility(View.GONE);
                wechatView.setVisibility(View.GONE);
                grassVideoEntryView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * The activity is notified before the reward controller.
     */
    public void notifyRoomChanged(String topicId) {
        if (detailActivity != null) {
            detailActivity.onRoomChanged(topicId);
        }

        if (chatListener != null) {
            chatListener.setType(topicId);
        }
    }

    // 切换聊天室
    public void onRoomSwitched(String topicId) {
        // Switching is ignored until the adapter and header views exist. An unknown topic id is
        // also ignored.
        if (adapter == null || titleView2 == null) {
            return;
        }
        if (containsRoom(topicId)) {
            // The adapter's current room is set first because the steps after it read the active
            // room.
            adapter.setCurrentRoom(topicId);
            showRoomHeader(topicId);
            enterChatRoom(topicId);
            notifyRoomChanged(topicId);
            refreshRoom();
        }
    }

    private void postDiscussBatch(List<DiscussBean> beans) {
        if (beans == null) {
            return;
        }
        new DiscussLoadTask(false, false).appendMessages(beans);
    }

    /**
     * A bean is shown only if its room equals the current chat title, it is not hidden, and it is
     * not blocked.
     */
    private boolean isVisibleBean(DiscussBean bean) {
        String title = getChatTitle();
        return bean != null
                && TextUtils.equals(title, bean.room)
                && !hiddenIds.contains(bean.id) && !isBlocked(bean);
    }

    public void cancelDelayed(Runnable runnable) {
        dispatchHandler.removeCallbacks(runnable);
        isDispatching = false;
    }

    /**
     * Returns null, not an empty list, when notices or adapter is null. Otherwise it builds one
     * bean of viewType 4 per notice.
     */
    public List<DiscussBean> buildNoticeBeans(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> list = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo notice = notices.get(i);
            DiscussBean bean = new DiscussBean("", "", null, "", "");
            bean.viewType = 4;
            // The numeric room becomes its string form, so room 12 is stored as "12" and matches
            // string room ids.
            bean.room = String.valueOf(notice.getRoom());
            bean.enter_notice = notice;
            list.add(bean);
        }

        return list;
    }

    /**
     * Counts beans in the adapter's current topic. The result is zero when the list is null or the
     * topic id is empty. The adapter must already be set.
     */
    private int countRoomDiscuss(List<DiscussBean> discuss) {
        if (discuss == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < discuss.size(); i++) {
            DiscussBean bean = discuss.get(i);
            if (!TextUtils.isEmpty(adapter.getTopicId()) && adapter.getTopicId().equals(bean.room)) {
                count++;
            }
        }
        return count;
    }

    /**
     * isDispatching is set whenever a runnable is queued and cleared by cancelDelayed.
     */
    public void postRunnable(Runnable runnable) {
        isDispatching = true;
        dispatchHandler.post(runnable);
    }

    public void postRunnableDelayed(Runnable runnable, int delay) {
        isDispatching = true;
        dispatchHandler.postDelayed(runnable, delay);
    }

    public List<DiscussBean> buildEpNoticeBeans(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> list = new ArrayList<>();
        ExpertNoticeInfo notice = null;
        DiscussBean bean = null;
        for (int i = 0; i < notices.size(); i++) {
            //只保留专家公告
            notice = notices.get(i);
            // Only expert notices, where is_ep is 1, are kept. Each one is tagged with the
            // adapter's current topic, not the notice's own room.
            if (notice.getIs_ep() == 1) {
                bean = new DiscussBean("", notice.getText(), null, "", "");
                // The title is wrapped in a red font tag and the text follows directly. For
                // example, title "T" and text "x" give "<font color='#ED5552'>T</font>x".
                String msg = String.format("<font color='#ED5552'>%s</font>", notice.getTitle()) + notice.getText();
                bean.setContent(msg);
                bean.viewType = 2;
                bean.room = adapter.getTopicId();
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * An index of -1 means not found and does nothing.
     */
    private void scrollToIndex(int index) {
        if (index != -1) {
            dismissPopup();

            recyclerView.scrollToPosition(index);

            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                // scrollToPositionWithOffset with 0 places the target item at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    private void onNoticeClicked(ExpertNoticeInfo noticeInfo) {
        // A notice without a link does nothing and reports no statistics.
        if (TextUtils.isEmpty(noticeInfo.getText_url())) {
            return;
        }
        if (detailParam != null) {
            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            String type = EntityFieldResolver.getPageType(detailParam.getPageType());
            StatisticsReporter.onEvent("综合内页",
                    "点击聊天室公告",
                    new StatisticsParams().setChatRoomSing(detailParam.getMatchId(), detailParam.getDetailUrl(), type, "聊天室", statEntrance, statRoomTag,
                            noticeInfo.getText_url(), userCode));
        }
        // The link opens only when firstLoad2 is false and a link handler exists.
        if (!firstLoad2 && linkHandler != null) {
            linkHandler.onLinkClick(null, noticeInfo.getText_url());
        }
    }

    //定位到某个discuss
    private void scrollToDiscuss(DiscussPositionBean discussPositionBean) {
        if (discussPositionBean == null) {
            return;
        }
        // 需要先加载更多时，加载完成后再定位
        if (shouldLoadMore2()) {
            if (loadTask2 != null) {
                final AsyncTask.Status status = loadTask2.getStatus();
                if (status != AsyncTask.Status.FINISHED) {
                    loadTask2.cancel(true);
                }
            }
            // The finish callback calls this method again, so loading repeats until
            // shouldLoadMore2() turns false and only then does the adapter jump. Any unfinished
            // earlier load is cancelled first so two loads never run side by side.
            loadTask2 = new LoadMoreTask(new FinishCallback() {
                @Override
                public void onFinish() {
                    scrollToDiscuss(discussPositionBean);
                }
            }, true).execute();
        } else {
            adapter.jumpToMessage(discussPositionBean, discussPositionBean.getId(), discussRooms);
        }
    }

    private LoadDialog loadDialog;
    private Call loadCall;

    public void shareDiscussImage(final DiscussBean bean) {

        final FragmentActivity context = getActivity();
        if (bean == null || context == null) {
            return;
        }
        // Any pending call is cancelled before a new one starts. The load dialog is created once
        // and reused for later shares.
        cancelDetailCall();
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context, false);
        }
        loadDialog.show();

        HashMap<String, Object> params = new HashMap<>(3);
        params.put("id", bean.id);
        params.put("filename", getDiscussKey());
        params.put("usercode", bean.m_uid);
        loadCall = HttpClient.getInstance()
                .url("http://api.chatshare.example/application/share/index.php?_url=/comment_shot")
                .params(params)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    // On status 1 with data, the dialog stays open until loadShareImage reports
                    // its result. Every other outcome closes it here.
                    @Override
                    public void onSuccess(int statusCode, ShareDiscussImgEntity shareEntity) throws Exception {
                        if (shareEntity == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        if (shareEntity.getStatus() == 1 && shareEntity.getData() != null) {
                            String shareImgUrl = shareEntity.getData().getUrl();
                            loadShareImage(bean.id, bean.getDiscussContent(), shareImgUrl);
                        } else {
                            loadDialog.dismiss();
                            ToastUtils.show(App.getContext(), shareEntity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    private void loadShareImage(final String dicussId, final String title, final String shareUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // This target ignores the drawable. The result is handled only through the
        // ImageLoadCallback passed below.
        CustomTarget<Drawable> shareTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        ImageLoader.loadIntoTarget(getContext(), shareTarget, shareUrl, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
            @Override
            public void onImageFailed(String url, Exception e) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }

            @Override
            public void onImageReady(Drawable result, boolean isCache) {
                loadDialog.dismiss();
                if (getActivity() instanceof DiscussShareListener) {
                    ((DiscussShareListener) activity).onShareDiscussImg(dicussId, title, shareUrl, true);
                }
            }
        }, null);
    }

    /**
     * Places the popup just below the anchor in window coordinates. For example, an anchor at (40,
     * 300), 50 high, with offsets (10, 5) gives (50, 355).
     */
    private void showPopupAt(PopupWindow contentPop, View anchor, int xOffset, int yOffset) {
        if (anchor == null || contentPop == null) {
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        contentPop.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + xOffset,
                loc[1] + anchor.getHeight() + yOffset);
    }

    /**
     * Room ids are compared as strings against the chat title, so 7 matches "7". The result is
     * false when the title is empty or the array is null or empty.
     */
    private boolean containsRoomId(int[] killedRooms) {
        String roomId = getChatTitle();
        if (TextUtils.isEmpty(roomId) || killedRooms == null || killedRooms.length <= 0) {
            return false;
        }
        for (int id: killedRooms) {
            if (TextUtils.equals(String.valueOf(id), roomId)) {
                return true;
            }
        }
        return false;
    }

}
