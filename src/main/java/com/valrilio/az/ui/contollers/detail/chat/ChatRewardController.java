/*
 * Drives a RewardView and its reward loader for one chat room, showing and playing rewards only
 * while the reward type is "2". The constructor sets the view's adapter and builds an
 * EpisodeCountUrlBuilder as the loader with the configured show time. It then sets the view's
 * bottom margin. setType and show start the loader through scheduleLoad, while stop and any other
 * type cancel it.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.ui.contollers.detail.live.EpisodeCountUrlBuilder;
import com.valrilio.az.ui.contollers.detail.live.RewardGiftLoader;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardViewAdapter;

public class ChatRewardController {
    /**
     * Guarded methods return early when a redirect here reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RewardView rewardView;
    /**
     * Display time per reward in milliseconds, taken from the config's show_times in seconds.
     */
    private long showTime;
    private RewardGiftLoader rewardPlayer;
    private String rewardType;
    private Context context;
    private String roomId;

    public ChatRewardController(RewardView rewardView, String roomId) {
        this.rewardView = rewardView;
        context = rewardView.getContext();
        this.roomId = roomId;
        initPlayer();
        adjustLayoutMargin();
    }

    private void adjustLayoutMargin() {
        // 底部间距为屏幕高度的2/5减30dp
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) rewardView.getLayoutParams()).bottomMargin
                = ScreenUtils2.getScreenHeight() * 2 / 5 - ScreenUtils2.dpToPx(context, 30);
        rewardView.requestLayout();
    }

    private void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12555, new Class[0], Void.TYPE).isSupported ||
                rewardPlayer == null) {
            return;
        }
        rewardPlayer.cancel();
    }

    private void initPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rewardView.setAdapter(new RewardViewAdapter());
        // A show_times of 5 gives 5000 ms, which goes to both the loader and the view.
        long showTimes = ConfigManager.getConfig().reward.show_times * 1000L;
        showTime = showTimes;
        rewardPlayer = new EpisodeCountUrlBuilder(context, rewardView, showTimes, roomId);
        rewardView.setShowTime(showTime);
    }

    private boolean isTypeTwo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12560, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // rewardType is null until setType runs, so show() does nothing before then.
        return TextUtils.equals(rewardType, "2");
    }

    private void startPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12554, new Class[0], Void.TYPE).isSupported ||
                rewardPlayer == null) {
            return;
        }
        rewardPlayer.scheduleLoad();
    }

    public void addRecord(RewardItem rewardItem) {
        if (PatchProxy.proxy(new Object[]{rewardItem}, this, changeQuickRedirect, false, 12553, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on initPlayer having created the loader in the constructor.
        rewardPlayer.addRecord(rewardItem);
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopPlayer();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isTypeTwo()) {
            return;
        }
        rewardView.show();
        startPlayer();
    }

    /**
     * Clears and hides the view but leaves the loader running; stop is what cancels it.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rewardView.clearEntities();
        rewardView.hide();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
        // Keeps the loader's room in step with this controller.
        rewardPlayer.setLiveId(roomId);
    }

    public void setType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12559, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rewardType = type;
        // Type "2" shows the view, fills its slots and starts loading. Any other value, null
        // included, hides the view and cancels the loader.
        if (isTypeTwo()) {
            rewardView.show();
            rewardView.fillSlots();
            startPlayer();
            return;
        }
        rewardView.hide();
        stopPlayer();
    }
}
