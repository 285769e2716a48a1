/*
 * Portrait short-video pager that plays a fixed collection passed in as JSON, with a bottom popup
 * for picking an episode. newInstance packs the list, clicked index, source and resume state into
 * arguments, and readArguments unpacks them and opens the popup at once. The popup's show callback
 * syncs its highlighted position with the pager. Its dismiss callback scrolls the pager to the
 * picked item, and the first time it also replaces the adapter items and restarts playback at the
 * old player's time. popupShowing, collectionLoaded and playerCreated carry state between these
 * callbacks.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.PresetVideoDataSource;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.GsonUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoCollectionPortraitFragment extends ShortVideoPortraitFragment {

    public static final String VIDEO_POSITION_KEY = "video_position";

    protected ShortVideoCollectionPopupView collectionView; // 合集弹窗视图

    private static final String COLLECTION_TAG = "video-collection"; // 弹窗标签

    protected BottomPopup collectionPopup; // 底部弹窗

    /**
     * Becomes true after the first dismiss that finds items and an adapter; until then a dismiss
     * swaps the adapter list and restarts playback.
     */
    private boolean collectionLoaded; // 合集数据是否已应用到列表


    private int selectedPosition; // 已选择

    private long playPosition; // 播放时间
    private boolean wasPlaying; // 是否正在播放
    private boolean playerCreated; // 是否已经创建

    private boolean popupShowing; // 是否显示弹窗

    private ArrayList<VideoItemInfo> collectionItems; // 合集数据
    private int currentIndex;

    @Override
    public boolean isSwipeLocked() {
        return true;
    }

    @Override
    public boolean isAutoRotateOn() { // 弹窗显示时不可用
        // Auto-advance follows the collection setting and stops while the popup is up, so the
        // pager does not move underneath it.
        return VideoViewHelper.isCollectionAutoScroll() && !popupShowing;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A TypeToken is needed because Gson cannot see the List element type at runtime.
        collectionItems = GsonUtils.getGson().fromJson(getArguments().getString("intent_video"), new TypeToken<List<VideoItemInfo>>() {}.getType());

        // Defaults to -1 when absent; later lookups clamp with Math.max, so -1 selects item 0.
        currentIndex = bundle.getInt(VIDEO_POSITION_KEY, -1);
        setCurrentPosition(currentIndex);
        currentVideo = videoInfo = collectionItems.get(Math.max(currentIndex, 0));

        fromSource = bundle.getString("intent_from");

        // These are read once here and handed out only to the first player by getResumeState.
        playPosition = bundle.getLong("intent_video_play_position");
        wasPlaying = bundle.getBoolean("intent_video_play_status");

        // Opens the collection popup as soon as the arguments are read, using the collection
        // attached to the clicked video.
        showCollectionPopup(currentVideo.video_collection);
    }

    @Override
    public void onPageChanged() {
        isAutoPlayNext = false; // 关闭自动播放下一条
        // Scrolls to the adapter slot of the index from the arguments rather than staying on the
        // page just reached.
        int adapterPosition = adapterPositionOf(currentIndex);
        viewPager.scrollToPosition(adapterPosition);
    }

    public void addScrollListeners() {
        // Only dismisses the popup shown under COLLECTION_TAG; showCollectionPopup calls this
        // first to close any earlier popup before showing again.
        if (collectionPopup != null) {
            collectionPopup.dismissByTag(COLLECTION_TAG);
        }
    }

    // 合集已应用到列表时，把当前播放的位置同步到弹窗
    private void loadMoreData() {
        if (collectionLoaded && collectionView != null) {
            if (pagerAdapter != null && pagerAdapter.getCurrentHolder() != null) {
                // After the first dismiss the adapter holds the popup's own list, so the holder's
                // adapter position is also a valid popup index.
                collectionView.setPosition(pagerAdapter.getCurrentHolder().getAbsoluteAdapterPosition());
            }
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clearing the field makes the next showCollectionPopup build a fresh popup view.
        if (collectionView != null) {
            collectionView.dismissPopup();
            collectionView.release();
            collectionView = null;
        }
    }

    @Override
    @Subscribe
    public void onStateEventBus(VideoStateInfo stateInfo) {
        super.onStateEventBus(stateInfo);
    }

    @Override
    public PortraitHeadlineDataSource createDataSource() { // 数据源
        // Uses the same clamped index as readArguments, and passes the raw index, possibly -1, as
        // a string.
        return new PresetVideoDataSource(getApplicationContext(), collectionItems.get(Math.max(currentIndex, 0)), collectionItems, String.valueOf(currentIndex), fromSource);
    }

    @Override
    public TimedFlag getResumeState() { // 继续播放，只有第一次播放的时候才会从外部获取播放时间、是否播放
        if (playerCreated) {
            return null;
        }
        playerCreated = true;

        return new TimedFlag(playPosition, wasPlaying);
    }

    @NonNull
    @Override
    public String getNoMoreContentHint() {
        return "合集已播放完啦";
    }

    @Override
    public void onEnterPage() {
    }

    @Override
    public void onExitPage() {
    }

    // 点击合集：上报统计并显示合集弹窗
    @Override
    public void onCollectionLoaded(VideoCollectionBean collectionBean) {
        VideoItemInfo videoInfo = getCurrentVideo();
        if (videoInfo == null) {
            return;
        }

        Analytics.reporter.trackEvent("短视频内页", "点击合集", createStatistics(videoInfo).setFrom("竖屏视频推荐页").setLabel(collectionBean.getTitle()));
        showCollectionPopup(collectionBean); // 显示底部弹窗
    }

    public void showCollectionPopup(VideoCollectionBean collectionBean) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        addScrollListeners();

        int videoHeight = getCurrentVideoHeight();

        // The view is reused across shows, so the bean id, title, height and videoInfo are taken
        // only on first creation; later calls with another collection keep the first one's.
        if (collectionView == null) {
            collectionView = ShortVideoCollectionPopupView.create(activity, this, collectionBean.getId(), collectionBean.getTitle(), videoHeight, videoInfo);
        }
        collectionView.setViewAlignRight();

        // A new BottomPopup is built around the same view on every call, and collectionPopup then
        // refers to the latest one.
        showBottomPopup(activity);
        collectionPopup.showWithTag(COLLECTION_TAG);
    }

    public static ShortVideoCollectionPortraitFragment newInstance(String collectionItems, int clickedVideoPosition, String from, long playPosition, boolean shouldPlay) {
        ShortVideoCollectionPortraitFragment fragment = new ShortVideoCollectionPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_video", collectionItems);
        bundle.putString("intent_from", from);
        bundle.putInt(VIDEO_POSITION_KEY, clickedVideoPosition);
        bundle.putLong("intent_video_play_position", playPosition);
        bundle.putBoolean("intent_video_play_status", shouldPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showBottomPopup(@NonNull Activity activity) {
        collectionPopup = BottomPopup.with(activity)
            .setPopupView(collectionView)
            .setPopupListener(new BottomPopup.PopupListener() {
                @Override
                public void onShow() { // 弹窗显示回调函数
                    popupShowing = true;
                    loadMoreData(); // 同步选集弹窗的当前位置
                }

                @Override
                public void onDismiss() {
                    popupShowing = false;
                    applyCollectionSelection(); // 播放选择之后的视频
                }

                private void applyCollectionSelection() {
                    List<VideoItemInfo> items = collectionView.getData();
                    if (items == null || items.isEmpty()) {
                        return;
                    }

                    if (pagerAdapter != null) {
                        // The popup index is used directly as the pager position, which holds
                        // because the adapter is given the popup's items on the first dismiss.
                        selectedPosition = collectionView.getPosition(); // 显示的位置

                        // On the first dismiss the adapter's list is replaced by the whole
                        // collection from the popup.
                        if (!collectionLoaded) {
                            pagerAdapter.setItems(items);
                        }

                        viewPager.scrollToPosition(selectedPosition);

                        // Also on the first dismiss only: take the current player time, release
                        // that holder's player, then replay the item at selectedPosition from that
                        // time.
                        if (!collectionLoaded) {
                            // Stays 0 when there is no current holder or player, so playback
                            // starts from the beginning.
                            long currentTime = 0;
                            ShortVideoPortraitViewPagerAdapter.ViewHolder holder = pagerAdapter.getCurrentHolder();
                            if (holder != null) {
                                GSYVideoView playPlayer = holder.videoPlayer; // 播放的播放器
                                if (playPlayer != null) {
                                    // 获取当前播放时间
                                    currentTime = playPlayer.getCurrentPositionWhenPlaying();
                                }
                            }

                            releaseHolderPlayer(holder);
                            d_2.o();

                            // The second argument takes the slot getResumeState fills with the
                            // play status from the arguments; here it is false.
                            TimedFlag playParams = new TimedFlag(currentTime, false);
                            pagerAdapter.playItem(pagerAdapter.getCurrentHolder(), selectedPosition, selectedPosition, currentPosition2, playParams);
                        }
                        // Set only when pagerAdapter exists, so a dismiss before the adapter
                        // exists leaves the first-dismiss path for later.
                        collectionLoaded = true;
                    }
                }
            })
            .setFocusable(false);
    }

}
