package com.valrilio.az.ui.contollers.detail.chat;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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
import com.valrilio.az.ui.contollers.guess2.TipAutoHider;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.recycler.VariableSpeedLinearSmoothScroller;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentOld extends ChatRoomFragment {
    private String ownUid;//当前用户自己 用于过滤消息;
    private List<String> blockedIds;
    private DetailActivity detailActivity;
    private String discussRoomId;
    private String discussRoomName;
    private ChatRoomItemAnimator itemAnimator;
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView addExpertWechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private ChatNoticeManager headerBinder;
    private Call discussCall;
    private LoadDialog loadDialog;
    private PullToRefreshRecylerview pullRefreshView;
    private RecyclerView recyclerView;
    private View emptyView;
    private AsyncTask<?, ?, ?> currentTask;
    private TextView countTextView;
    private DetailParam detailParam;
    private ChatRewardController chatCallback;
    ChatRoomAdapter1 adapter;
    private boolean initialized;
    private Discuss.ChatRoomNum chatRoomNum;
    private int currentPos;
    private AsyncTask loadTask;
    private boolean animationEnabled;
    private VariableSpeedLinearSmoothScroller smoothScroller;
    private boolean isActive;
    private Call pendingCall;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> filteredIds = new ArrayList<>();
    boolean autoScrollPending = false;

    public interface FinishListener {
        void onFinish();
    }

    public void updateLiveViews(boolean show) {
        try {
            // Outside live mode, or before live info exists, every live view is hidden.
            if (!isLiveMode() || liveInfo == null) {
                hintView.setVisibility(View.GONE);
                expertView.setVisibility(View.GONE);
                addExpertWechatView.setVisibility(View.GONE);
                grassVideoEntryView.setVisibility(View.GONE);
                return;
            }
            expertView.setUp(liveInfo.isGuessCanShow() ? liveInfo : null);
            EpWxMinProgram wxProgram = liveInfo.isGuessCanShow() ? liveInfo.wx : null;
            // Fills in liveInfo.wx from rec_info_v2, so the entity itself is changed, not a copy.
            if (wxProgram != null && liveInfo.rec_info_v2 != null) {
                wxProgram.text = liveInfo.rec_info_v2.desc_text;
                wxProgram.expert_name = liveInfo.rec_info_v2.username;
                wxProgram.avatar = liveInfo.rec_info_v2.avatar;
                wxProgram.btn_text = "立即添加";
                wxProgram.usercode = liveInfo.rec_info_v2.usercode;
            }


                addExpertWechatView.setUp(wxProgram, true, this);
                // While the add-wechat view is showing, the scheme tip waits until it hides.
                // Otherwise the tip is shown at once.
                if (addExpertWechatView.getVisibility() == View.VISIBLE) {
                    addExpertWechatView.setListener(new TipAutoHider.Hideable() {
                        @Override
                        public void hide() {
                            // hide() fires later, so live mode and liveInfo are checked again at
                            // that time.
                            if (isLiveMode()) {
                                hintView.setHint(liveInfo != null && liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                            }
                        }
                    });
                } else {
                    hintView.setHint(liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                }

            EpLiveInfoEntity.GrassVideoEntry grassEntry = liveInfo.g_video;
            if (grassEntry != null) {
                grassEntry.mMatchId = detailActivity != null ? detailActivity.getMatchId() : null;
                // The rec_info_v2 user code takes precedence over the entry's own.
                grassEntry.mUserCode = liveInfo.rec_info_v2 != null ? liveInfo.rec_info_v2.usercode : grassEntry.usercode;
            }
            grassVideoEntryView.setUp(grassEntry);
        } catch (Exception e) {
        }
    }




    //获取当前聊天室
    @Override
    public Discuss.ChatRoomNum getChatRoomNum() {
        return chatRoomNum;
    }


    /**
     * 聊天室互动回调处理
     *
     * @param room 房间号
     */
    public void dispatchRoomChange(String room) {
        if (detailActivity != null) {
            detailActivity.onRoomChanged(room);
        }
        if (chatCallback != null) {
            chatCallback.setType(room);
        }

    }









    /**
     * Applies the given room to the adapter, the header and the callbacks, then reloads it.
     *
     * @param keyword room id
     */
    public void onMessageSent(String keyword) {
        if (adapter == null || countTextView == null) {
            return;
        }
        // A room that is not one of the known rooms changes nothing.
        if (!containsRoom(keyword)) {
            return;
        }
        adapter.setKeyword(keyword);
        updateRoomHeader(keyword);
        reportEnterRoom(keyword);
        dispatchRoomChange(keyword);
        reloadRoom();
    }

    private void sendDiscussList(List<DiscussBean> beans) {
        if (beans == null) {
            return;
        }
        // The task is only used to apply the list, and it is never executed. A null list is
        // ignored.
        DiscussLoadTask loadTask = new DiscussLoadTask(false, false);
        loadTask.applyDiscussList(beans);
    }

    /**
     * Check whether the item should be shown in the current room.
     *
     * @param bean bean
     * @return true if should be shown, otherwise false
     */
    private boolean shouldShowBean(DiscussBean bean) {
        // The room must equal getChatTitle() exactly. Filtered and blocked messages are dropped
        // even when they are in this room, and a null bean is never shown.
        String roomTitle = getChatTitle();
        return bean != null
                && TextUtils.equals(roomTitle, bean.room)
                && !filteredIds.contains(bean.id)
                && !isBlocked(bean);
    }

    /**
     * 清理任务
     *
     * @param task 任务
     */
    public void removeTask(Runnable task) {
        // Clears isActive even if other posted tasks are still pending.
        dispatchHandler.removeCallbacks(task);
        isActive = false;
    }

    /**
     * Every notice is kept as a viewType 4 item in its own room. A null list or a null adapter
     * yields null rather than an empty list.
     */
    public List<DiscussBean> convertNoticeBeans(List<ExpertNoticeInfo> epNoticeInfos) {
        if (epNoticeInfos == null || adapter == null) {
            return null;
        }
        List<DiscussBean> discussBeans = new ArrayList<>();
        for (int i = 0; i < epNoticeInfos.size(); i++) {
            ExpertNoticeInfo notice = epNoticeInfos.get(i);
            DiscussBean bean = new DiscussBean("", "", null, "", "");
            bean.viewType = 4;
            bean.room = String.valueOf(notice.getRoom());
            bean.enter_notice = notice;
            discussBeans.add(bean);
        }
        return discussBeans;
    }

    /**
     * Counts against the adapter keyword, not getChatTitle(), and needs adapter to be non-null. An
     * empty keyword counts nothing. With keyword "3" and rooms "3", "5", "3", the result is 2.
     */
    private int countCurrentRoom(List<DiscussBean> cached) {
        if (cached == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < cached.size(); i++) {
            DiscussBean discussBean = cached.get(i);
            if (!TextUtils.isEmpty(adapter.getKeyword()) && adapter.getKeyword().equals(discussBean.room)) {
                count++;
            }
        }
        return count;
    }

    /**
     * isActive is a single flag, not a count. Any post sets it, and removing any one task clears
     * it.
     */
    public void postTask(Runnable task) {
        isActive = true;
        dispatchHandler.post(task);
    }

    /**
     * A message from the current user is never treated as blocked, even if its id is in
     * blockedIds. Other messages are matched by their message id, bean.id, not by sender uid. A
     * null or empty blockedIds blocks nothing.
     */
    public boolean isBlocked(DiscussBean bean) {
        if (bean == null ||
                CollectionUtils.isEmpty(blockedIds)
                || !TextUtils.isEmpty(ownUid) && TextUtils.equals(bean.m_uid, ownUid)) {
            return false;
        }
        return blockedIds.contains(bean.id);
    }

    public void postTaskDelayed(Runnable task, int delay) {
        isActive = true;
        dispatchHandler.postDelayed(task, delay);
    }

    /**
     * Only notices with is_ep == 1 become viewType 2 items. They are placed in the current adapter
     * room, and the title is prepended in a red font tag. A null list or a null adapter yields
     * null.
     */
    public List<DiscussBean> buildEpNotices(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> discussBeans = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo notice = notices.get(i);
            if (notice.getIs_ep() != 1) {
                continue;
            }
            DiscussBean bean = new DiscussBean("", notice.getText(), null, "", "");
            bean.setContent(String.format("<font color='#ED5552'>%s</font>", notice.getTitle())
                    + notice.getText());
            bean.viewType = 2;
            bean.room = adapter.getKeyword();
            discussBeans.add(bean);
        }
        return discussBeans;
    }

    private void scrollToPos(int pos) {
        // NO_POSITION is ignored so no scroll is attempted to -1.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        dismissPopup();
        // The second call pins the item to the top edge, which scrollToPosition alone does not do.
        // A popup is dismissed first so it is not left at a stale place.
        recyclerView.scrollToPosition(pos);
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Handle the post notice click logic.
     *
     * @param noticeInfo notice info
     */
    private void onNoticeClicked(ExpertNoticeInfo noticeInfo) {
        // Without a link URL nothing happens, not even the statistics report.
        if (TextUtils.isEmpty(noticeInfo.getText_url())) {
            return;
        }
        if (detailParam != null) {
            String uid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            String position = EntityFieldResolver.getPageType(detailParam.getPageType());
            StatisticsReporter.reportEvent("综合内页", "点击聊天室公告", new StatisticsParams()
                    .setChatRoomSing(detailParam.getMatchId(), detailParam.getDetailUrl(), position, "聊天室", discussRoomName, discussRoomId, noticeInfo.getText_url(), uid));
        }
        // The click is still reported while autoScrollPending is true, but the link is not opened.
        if (!autoScrollPending) {
            HtmlView.OnLinkClickListener listener = this.linkClickListener;
            if (listener != null) {
                listener.onLinkClick(null, noticeInfo.getText_url());
            }
        }
    }

    /**
     * The same position is retried after every load-more pass, and it reaches the adapter only
     * once shouldLoadMore() returns false. An unfinished earlier task is cancelled first, so only
     * one load-more chain runs at a time.
     */
    private void switchRoom(DiscussPositionBean position) {
        if (position == null) {
            return;
        }
        if (shouldLoadMore()) {
            AsyncTask<?, ?, ?> task = this.currentTask;
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                this.currentTask.cancel(true);
            }
            // Load more first, then switch once the task has finished.
            this.currentTask = new LoadMoreTask(new FinishListener() {
                @Override
                public void onFinish() {
                    ChatRoomFragmentOld.this.switchRoom(position);
                }
            }, true).execute(new Void[0]);
        } else {
            adapter.switchRoom(position, position.getId(), discussRooms);
        }
    }

    public void shareDiscussImage(DiscussBean bean) {
        FragmentActivity activity = getActivity();
        if (bean != null && activity != null) {
            // An earlier share request is cancelled first, so only the latest callback drives the
            // shared dialog.
            cancelDiscussCall();
            if (loadDialog == null) {
                loadDialog = new LoadDialog(activity, false);
            }
            loadDialog.show();
            HashMap<String, Object> map = new HashMap<>(3);
            map.put("id", bean.id);
            map.put("filename", getShareFileName());
            map.put("usercode", bean.m_uid);
            discussCall = HttpClientProvider.getInstance()
                    .url("http://api.sports.example/application/share/index.php?_url=/comment_shot").params(map)
                    .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                @Override
                public void onSuccess(int code, ShareDiscussImgEntity entity) throws Exception {
                    if (entity == null) {
                        loadDialog.dismiss();
                        return;
                    }
                    if (entity.getStatus() == 1 && entity.getData() != null) {
                        String url = entity.getData().getUrl();
                        // On this path the dialog stays up, and loadShareImage dismisses it. Every
                        // other path dismisses it here.
                        loadShareImage(bean.id, bean.getDiscussContent(), url);
                        return;
                    }
                    loadDialog.dismiss();
                    ToastUtils.show(App.getContext(), entity.getMsg());
                }

                @Override
                public void onFailure(Throwable e) {
                    loadDialog.dismiss();
                    ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                }
            });
        }
    }

    private void loadShareImage(String id, String content, String imageUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The target does nothing; the result is handled by the load callback.
        ImageLoader.load(getContext(), new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {}

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {}
        }, imageUrl, ImageLoader.defaultOptions(), new ImageLoadCallback() {
            @Override
            public void onLoadFailed(String url, Exception e) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }

            @Override
            public void onLoadSuccess(Drawable drawable, boolean fromCache) {
                loadDialog.dismiss();
                if (getActivity() instanceof DiscussShareListener) {
                    ((DiscussShareListener) activity).onShareDiscussImg(id, content, imageUrl, true);
                }
            }
        }, null);
    }

    private void showPopupBelow(PopupWindow window, View anchor, int offsetX, int offsetY) {
        if (anchor != null && window != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Gravity 0 with window coordinates puts the popup just under the anchor. An anchor at
            // (40, 300) with height 50 and offsets (0, 8) gives (40, 358).
            window.showAtLocation(anchor, 0, location[0] + offsetX, location[1] + anchor.getHeight() + offsetY);
        }
    }

    private void scrollToBottom(int addedCount, int speed) {
        int itemCount = 0;
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (listAdapter != null) {
            itemCount = listAdapter.getItemCount();
        }
        if (itemCount > 0) {
            dismissPopup();
            // Smooth scrolling is used only when animation is on and new items arrived. Otherwise
            // it jumps straight to the last item.
            if (animationEnabled && addedCount > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    setupSmoothScroller(speed, addedCount, itemCount - 1);
                    // A failure to start the smooth scroll is swallowed and leaves the list where
                    // it is.
                    try {
                        if (smoothScroller != null) {
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    } catch (Exception e) {}
                }
            } else {
                recyclerView.scrollToPosition(itemCount - 1);
            }
        }
        // The empty view is hidden even when the list has no items.
        emptyView.setVisibility(View.GONE);
    }

    private void setupSmoothScroller(int speed, int itemCount, int targetPosition) {
        if (getContext() == null) {
            return;
        }
        // A new scroller is built on each call, because a RecyclerView SmoothScroller instance is
        // meant to be started only once.
        smoothScroller = new VariableSpeedLinearSmoothScroller(getContext());
        smoothScroller.setItemCount(itemCount);
        smoothScroller.setTargetPosition(targetPosition);
        smoothScroller.setSpeed(speed);
    }

    /**
     * Room ids are compared as decimal strings, so id 12 matches title "12" but not "012". An
     * empty title or an empty array is never a match.
     */
    private boolean isCurrentRoomIn(int[] roomIds) {
        String roomTitle = getChatTitle();
        if (!TextUtils.isEmpty(roomTitle) && roomIds != null && roomIds.length > 0) {
            for (int roomId : roomIds) {
                if (TextUtils.equals(String.valueOf(roomId), roomTitle)) {
                    return true;
                }
            }
        }
        return false;
    }
}
