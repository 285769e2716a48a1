/*
 * Manages a danmaku (bullet comment) overlay and a reward-gift panel for a match detail page.
 * bindDetail builds the DanmuFragment from the detail object. exitFullScreen creates the
 * RewardGiftFragment, but only when rewards are enabled. Paging, orientation and lifecycle
 * callbacks work out a boundary tab index and slide, pause or hide the danmaku depending on
 * whether the current page is at or after that tab. Room selection is shared state: bindDetail
 * sets selectedRoomId and controlType, getTabName reads them, and a settings-preference listener
 * clears the id and notifies weakly held callbacks. The constructor registers with settings
 * storage and onDestroy unregisters, so each instance needs its onDestroy call.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.view.ViewHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.az.ui.contollers.detail.IndexListener;
import com.valrilio.az.ui.contollers.detail.live.ChatRoomHost;
import com.valrilio.az.ui.contollers.detail.live.DanmuFragment;
import com.valrilio.az.ui.contollers.detail.live.RewardGiftFragment;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description描述 : 弹幕管理类
 */
public class DanmuRewardManager implements DetailScreenView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Passed into the PatchProxy.proxy check at the top of each method; when that check reports
     * isSupported, the method returns at once and skips its own body, returning the proxied result
     * if it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final FrameLayout danmuContainer;
    @NonNull
    private final FrameLayout rewardContainer;
    @NonNull
    protected final IndicatorViewPager viewPager;
    @NonNull
    protected final DetailTabAdapter detailTabs;
    @NonNull
    private final DetailParamsModel detailParams;
    /**
     * Stays null until bindDetail runs, so getPlayerHost and getLiveView can return null and most
     * methods guard against it.
     */
    private DanmuFragment danmuFragment;
    /**
     * Assigned only in addRewardGiftFragment, which only exitFullScreen calls and only when
     * isPlaying is true; until then every reward branch below does nothing.
     */
    private RewardGiftFragment rewardFragment;
    /**
     * Held weakly so a registered callback does not keep its owner alive; cleared entries are
     * pruned in notifyRoomChanged.
     */
    private final List<WeakReference<DetailUrlCallback>> roomListeners;
    @NonNull
    private final FragmentActivity activity;
    /**
     * Room id chosen in bindDetail, or "" when none applies or after a preference change names a
     * known room.
     */
    private String selectedRoomId = "";
    /**
     * 0 = no fixed room, 1 = fixed room without options, 2 = preselected room with options
     * enabled; stays 0 if bindDetail never sees a personal room.
     */
    private int controlType;

    public DanmuRewardManager(
            @NonNull FragmentActivity activity,
            @NonNull DetailParamsModel detailParams,
            @NonNull FrameLayout rewardContainer,
            @NonNull FrameLayout danmuContainer,
            @NonNull IndicatorViewPager viewPager,
            @NonNull DetailTabAdapter detailTabs) {
        this.activity = activity;
        this.detailParams = detailParams;
        this.viewPager = viewPager;
        this.detailTabs = detailTabs;
        this.rewardContainer = rewardContainer;
        this.danmuContainer = danmuContainer;
        // Pairs with the unregister in onDestroy; from here on, changes to settings keys reach
        // onSharedPreferenceChanged.
        LocalStorageProvider.settingsStorage()
                .register(this);
        roomListeners = new ArrayList<>();
    }

    @Override
    public void setActionHandler(DetailUrlCallback urlCallback) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{urlCallback}, this, changeQuickRedirect, false, 15469, new Class[]{DetailUrlCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Duplicates are not filtered, so registering the same callback twice makes it notified
        // twice per room change.
        this.roomListeners.add(new WeakReference<>(urlCallback));
    }

    @Override
    public String getTabName() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15468, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The fixed room id only counts when controlType is non-zero; with type 0 the name always
        // comes from stored settings.
        String roomName = this.selectedRoomId;
        if (controlType == 0) {
            roomName = "";
        }

        if (!TextUtils.isEmpty(roomName)) {
            return roomName;
        }

        // Fallback takes the first comma-separated field: a stored "a,b" yields "a", and an empty
        // stored value splits to [""] and yields "".
        String liveDiscussRoom = LocalStorageProvider.settingsStorage()
                .get("live_discuss_room_value", "");
        String[] roomDetail = liveDiscussRoom.split(",");
        return roomDetail[0];
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15457, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Portrait resets the translation to 0, so switching back undoes the 135 dp (converted to
        // pixels) shift.
        if (isLandscape) {
            //横屏需要添加偏移处理
            ViewHelper.setTranslationY(danmuContainer, ScreenUtils2.dpToPx(activity, 135));
        } else {
            ViewHelper.setTranslationY(danmuContainer, 0);
        }
    }

    @Override
    public void bindDetail(DetailObject detailObject) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 15445, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call creates a fresh DanmuFragment, and the replace below swaps it in for any
        // earlier one.
        Bundle data = new Bundle();
        danmuFragment = new DanmuFragment();
        data.putString("intent_string_discuss_key", detailParams.getDetailParam()
                .getDiscussKey());
        data.putString("intent_string_match_id", detailParams.getMatchId());
        // Joined with a single space, e.g. match_type "A" and match_title "B" give "A B".
        data.putString("intent_string_match_title",
                detailObject.match_type + " " + detailObject.match_title);

        data.putParcelableArrayList("intent_parcelable_discussroom", detailObject.rooms);

        data.putParcelableArrayList("intent_parcelable_audios", detailObject.audio);

        data.putSerializable("intent_detailparam_detailparam", detailParams.getDetailParam());

        data.putSerializable("intent_detailparam_danmu", detailObject.danmu);

        // Without a personal room, selectedRoomId and controlType keep their previous values and
        // no control arguments are added.
        PersonalRoom personalRoom = detailObject.personal_room;
        if (personalRoom != null) {
            String selectedRoom = personalRoom.selected;
            // When the detail has no room list, the selected id is kept without checking it.
            if (detailObject.rooms != null) {
                boolean find = false;
                for (DiscussRoom discussRoom : detailObject.rooms) {
                    if (TextUtils.equals(discussRoom.id, detailObject.personal_room.selected)) {
                        find = true;
                        break;
                    }
                }
                // 选中的房间不在房间列表中时不指定
                if (!find) {
                    selectedRoom = "";
                }
            }
            // Example: options enabled and selected room "r1" found gives 2; options disabled and
            // "r1" gives 1; an empty or unmatched selection gives 0 whatever the options flag.
            int type = 1;
            if (detailObject.personal_room.isEnableOptions() || TextUtils.isEmpty(selectedRoom)) {
                if (detailObject.personal_room.isEnableOptions() && !TextUtils.isEmpty(
                        selectedRoom)) {
                    type = 2;
                } else {
                    type = 0;
                }
            }
            this.selectedRoomId = selectedRoom;
            this.controlType = type;
            data.putInt("intent_int_control_type_discussroom", type);
            data.putString("intent_string_control_discussromm", selectedRoom);
        }
        // If a teen-mode password is set, the transaction below is skipped but danmuFragment stays
        // assigned, so null checks in the other methods still pass.
        danmuFragment.setArguments(data);

        // 设置密码之后不能够显示弹幕
        if (!TeenModeHelper.getInstance()
                .hasPassword()) {
            // commitAllowingStateLoss lets the swap run even after the activity has saved its
            // state.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_danmu_fragment, danmuFragment)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public IndexListener getPlayerHost() {
        // Null until bindDetail has run.
        return danmuFragment;
    }

    private void addRewardGiftFragment() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle data = new Bundle();
        // A new instance each time; replace below drops whichever reward fragment was in the
        // container.
        rewardFragment = new RewardGiftFragment();
        data.putString("intent_string_match_id", detailParams.getMatchId());
        rewardFragment.setArguments(data);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.detail_reward_gift_fragment, rewardFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showControls() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        // The null check returns early when bindDetail has not yet created the fragment.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15446, new Class[0], Void.TYPE).isSupported || danmuFragment == null) {
            return;
        }
        // Pausing and then resetting clears the running danmaku before the layer is made
        // INVISIBLE, which keeps its layout space.
        danmuFragment.pauseDanmu();
        danmuFragment.resetDanmu();
        danmuContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshLayout() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        // The danmaku fragment is made by bindDetail: an article's comments can load before it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15447, new Class[0], Void.TYPE).isSupported || danmuFragment == null) {
            return;
        }
        // Resumes playback and calls hideDanmu before making the container VISIBLE again; this
        // mirrors showControls.
        danmuFragment.resumeDanmu();
        danmuFragment.hideDanmu();
        danmuContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeDiscuss() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GONE also removes the layer's layout space, unlike the INVISIBLE used by showControls.
        danmuContainer.setVisibility(View.GONE);
    }

    @Override
    public void enterFullScreen() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup flag is set only while the room indicator is hidden; it is false when the
        // indicator shows or no danmaku fragment exists.
        boolean isDanmuDisplayed =
                danmuFragment != null && danmuFragment.isRoomIndicatorVisible();
        if (rewardFragment != null) {
            rewardFragment.setPopupFlagA(!isDanmuDisplayed);
        }
    }

    @Override
    public void releaseResources() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With danmaku visible, the top background follows the gift dialog and the reward bottom
        // is hidden; otherwise the top background is hidden and the reward bottom shows only while
        // a gift dialog exists.
        boolean danmuFlag = danmuFragment != null && danmuFragment.isDanmuVisible();
        boolean rewardFlag = rewardFragment != null && rewardFragment.hasGiftDialog();
        if (danmuFlag) {
            danmuFragment.setTopBackgroundVisible(rewardFlag);
            if (rewardFragment != null) {
                rewardFragment.setRewardBottomShow(false);
            }
        } else {
            if (danmuFragment != null) {
                danmuFragment.setTopBackgroundVisible(false);
            }
            if (rewardFlag) {
                rewardFragment.setRewardBottomShow(true);
            } else {
                if (rewardFragment != null) {
                    rewardFragment.setRewardBottomShow(false);
                }
            }
        }
    }

    //返回可能为空
    @Override
    public ChatRoomHost getLiveView() {
        return danmuFragment;
    }

    @Override
    public void exitFullScreen() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When rewards are enabled, the gift fragment is rebuilt on every exit from full screen;
        // otherwise the reward container is hidden.
        if (isPlaying()) {
            // 重新添加fragment
            addRewardGiftFragment();
            if (this.rewardFragment != null) {
                rewardFragment.setFragmentVisible(true);
            }
            // Applies the current tab's reward state to the newly added fragment before its
            // container is shown.
            pausePlayback();
            rewardContainer.setVisibility(View.VISIBLE);
        } else {
            this.rewardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void pausePlayback() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rewardFragment != null) {
            // On the tab whose index matches that title, the reward fragment gets that title as
            // its match source; on any other tab the reward is hidden.
            if (viewPager.getCurrentItem() == detailTabs.indexOfTitle("\u76f4\u64ad")) {
                rewardFragment.setMatchSource(true, "\u76f4\u64ad");
            } else {
                rewardFragment.updateRewardVisibility(false);
            }

        }
    }

    @Override
    public void resumePlayback() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (danmuFragment != null) {
                // Any exception from hiding the danmaku is printed and swallowed, so callers are
                // never interrupted.
                danmuFragment.setDanmuVisible(false, 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDiscussOpen() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15460, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The boundary is the comment tab or, if absent, the tab just before chat; a negative
        // index counts as missing, and if neither exists the boundary is negative and the result
        // is false.
        int tabIndex = detailTabs.indexOfTitle("\u8bc4\u8bba");
        if (tabIndex < 0) {
            tabIndex = detailTabs.indexOfTitle("\u804a\u5929") - 1;
        }
        // True only when the current page is at or before the boundary and a danmaku fragment
        // exists.
        return viewPager.getCurrentItem() <= tabIndex && danmuFragment != null;
    }

    /**
     * 根据 ViewPager 的滑动状态和位置调整弹幕的偏移与可见性
     */
    @Override
    public void onProgressChanged(int scrollState, int position, float positionOffset) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(scrollState), Integer.valueOf(position), Float.valueOf(positionOffset)}, this, changeQuickRedirect, false, 15459, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (danmuFragment != null) {
            // 获取讨论 tab 的位置
            int lastPosition = detailTabs.indexOfTitle("\u8bc4\u8bba");
            boolean hasDiscuss = lastPosition >= 0;
            if (!hasDiscuss) {
                int chatPosition = detailTabs.indexOfTitle("\u804a\u5929");
                int dataPosition = detailTabs.indexOfTitle("\u6570\u636e");
                if (chatPosition > 0) {
                    lastPosition = chatPosition - 1;
                } else {
                    lastPosition = Math.max(dataPosition, 0);
                }
            }

            // When the pager is idle, pages at or before the boundary show the danmaku at offset 0
            // and resume it; later pages park it at offset 1, paused and hidden from menus and
            // user visibility.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager.getCurrentItem() <= lastPosition) {
                    danmuFragment.pauseDanmu();
                    danmuFragment.setDanmuOffset(0);
                    danmuFragment.resumeDanmu();
                    danmuFragment.setMenuVisibility(true);
                    danmuFragment.setUserVisibleHint(true);
                } else if (viewPager.getCurrentItem() > lastPosition) {
                    danmuFragment.pauseDanmu();
                    danmuFragment.setDanmuOffset(1);
                    danmuFragment.setMenuVisibility(false);
                    danmuFragment.setUserVisibleHint(false);
                }
            } else {
                // While dragging, and only if a comment tab exists, the danmaku tracks
                // positionOffset (0 to 1) as the pager leaves the boundary page, paused so it
                // slides with the page.
                if (hasDiscuss && (position == lastPosition)) {
                    danmuFragment.pauseDanmu();
                    danmuFragment.setDanmuOffset(positionOffset);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 15451, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Landscape always parks the danmaku at offset 1 and hides the reward via
        // updateRewardGift(true).
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (danmuFragment != null) {
                danmuFragment.pauseDanmu();
                danmuFragment.setDanmuOffset(1);
                danmuFragment.setMenuVisibility(false);
                danmuFragment.setUserVisibleHint(false);
            }
            updateRewardGift(true);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 2 acts as a marker for "no danmaku fragment"; with a fragment it becomes 0 or 1
            // using the same boundary as onProgressChanged.
            float offset = 2;
            if (danmuFragment != null) {
                // 获取讨论 tab 的位置
                int lastPosition = detailTabs.indexOfTitle("\u8bc4\u8bba");
                if (lastPosition < 0) {
                    int chatPosition = detailTabs.indexOfTitle("\u804a\u5929");
                    int dataPosition = detailTabs.indexOfTitle("\u6570\u636e");
                    if (chatPosition > 0) {
                        lastPosition = chatPosition - 1;
                    } else {
                        lastPosition = Math.max(dataPosition, 0);
                    }
                }
                //小于、等于位置
                if (viewPager.getCurrentItem() <= lastPosition) {
                    offset = 0;
                } else if (viewPager.getCurrentItem() > lastPosition) {
                    offset = 1;
                }
            }
            // 没有弹幕时不处理
            if (offset > 1) {
                return;
            }
            if (danmuFragment != null) {
                if (offset == 0) {
                    danmuFragment.pauseDanmu();
                    danmuFragment.setDanmuOffset(offset);
                    danmuFragment.resumeDanmu();
                    danmuFragment.setMenuVisibility(true);
                    danmuFragment.setUserVisibleHint(true);
                } else {
                    danmuFragment.pauseDanmu();
                    danmuFragment.setDanmuOffset(offset);
                    danmuFragment.setMenuVisibility(false);
                    danmuFragment.setUserVisibleHint(false);
                }
            }
            updateRewardGift(false);
        }
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends the settings listening that the constructor started.
        LocalStorageProvider.settingsStorage()
                .unregister(this);
    }

    private void updateRewardGift(boolean isLandscape) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15454, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //横屏
        if (isLandscape) {
            if (this.rewardFragment != null) {
                rewardFragment.updateRewardVisibility(false);
            }
        } else {
            pausePlayback();
        }
    }

    @Override
    public boolean isFullScreen() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15458, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False before bindDetail; otherwise it reports the fragment's own displayed state.
        return this.danmuFragment != null && danmuFragment.isDanmuDisplayed();
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 获取讨论 tab 的位置
        int lastPosition = detailTabs.indexOfTitle("\u8bc4\u8bba");
        boolean hasDiscuss = lastPosition >= 0;
        if (!hasDiscuss) {
            lastPosition = detailTabs.indexOfTitle("\u804a\u5929") - 1;
        }

        // Returns early only when there is no comment tab and the page lies past the tab just
        // before chat.
        if (!hasDiscuss && (viewPager.getCurrentItem() > lastPosition)) {
            return;
        }

        if (danmuFragment != null) {
            this.danmuFragment.hideDanmu();
        }
    }

    @Override
    public void onPause() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (danmuFragment != null) {
            // Clears on pause; onResume does not refill, it only calls hideDanmu.
            this.danmuFragment.clearDanmu();
        }
    }

    @Override
    public boolean isPlaying() {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15455, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without URL info the result is false, even when the config says "enable"; otherwise
        // "enable" and "disable" in the config override the per-match show_reward flag.
        DetailUrlInfo urlInfo = detailParams.getDetailUrlInfo();
        if (urlInfo == null) {
            return false;
        }
        if ("enable".equals(ConfigManager.getConfig().reward.enable)) {
            return true;
        }
        if ("disable".equals(ConfigManager.getConfig().reward.enable)) {
            return false;
        }
        return urlInfo.show_reward;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 15466, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only this key matters; the first comma-separated field is taken as the room id, as in
        // getTabName.
        if ("live_discuss_room_value".equals(key)) {
            String roomValue = LocalStorageProvider.settingsStorage()
                    .get(key, "");
            String[] roomDetail = roomValue.split(",");
            // Ids that do not match a room of the current detail are ignored, so neither the
            // selection nor the callbacks change.
            if (containsRoom(roomDetail[0])) {
                // Clearing the fixed id makes getTabName fall back to the stored value just
                // written.
                selectedRoomId = "";
                notifyRoomChanged(roomDetail[0]);
            }
        }
    }

    private void notifyRoomChanged(String roomName) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{roomName}, this, changeQuickRedirect, false, 15467, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The iterator allows dropping cleared weak references during the pass; live callbacks
        // receive the room id in list order.
        Iterator<WeakReference<DetailUrlCallback>> iterator = this.roomListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<DetailUrlCallback> ref = iterator.next();
            DetailUrlCallback handler = ref.get();
            if (handler != null) {
                handler.onUrlReady(roomName);
            } else {
                iterator.remove();
            }
        }
    }

    private boolean containsRoom(String roomName) {
        ChangeQuickRedirect changeQuickRedirect = DanmuRewardManager.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomName}, this, changeQuickRedirect, false, 15465, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads rooms from the detail object held by detailParams, and returns false when there is
        // no detail object or no room list.
        ArrayList<DiscussRoom> discussRooms = null;
        if (detailParams.getDetailObject() != null) {
            discussRooms = detailParams.getDetailObject().rooms;
        }

        if (discussRooms == null) {
            return false;
        }
        for (DiscussRoom discussRoom : discussRooms) {
            if (discussRoom.id.equals(roomName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onIndicatorChanged() {
        // Replays the idle-state rule for the current page, so a tab change snaps the danmaku to
        // offset 0 or 1 without a scroll.
        onProgressChanged(ViewPager.SCROLL_STATE_IDLE, viewPager.getCurrentItem(), 0f);
    }

    @Override
    public void refreshDanmuLayout() {
        if (danmuContainer != null) {
            // Only asks for a new layout pass; it does not change visibility or offset.
            danmuContainer.requestLayout();
        }
    }

    /** The danmaku layer stays out of the way while the count table is shown. */
    @Override
    public void setCountVisible(boolean visible) {
        if (danmuContainer != null) {
            // INVISIBLE rather than GONE keeps the container's space, so the layout does not shift
            // when the table is toggled.
            danmuContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
