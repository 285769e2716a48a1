/*
 * Starts switching the fragment's video pager to another page. It releases and disables the pager,
 * records the current player's playback position and whether its state equals 5, releases that
 * player, and then posts the follow-up tasks on the fragment's main handler. A
 * ScrollToPositionTask runs after 20 ms when position is non-negative, and a ListEnableTask runs
 * after 100 ms to re-enable the pager. The recorded progress travels on to page selection in a
 * TimedFlag.
 */
package com.valrilio.az.ui.contollers.video;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;

public class PageSwitchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean drawing;
    final ShortVideoPortraitFragment fragment;
    final int index;
    final int position;

    PageSwitchTask(ShortVideoPortraitFragment fragment, int index, boolean drawing, int position) {
        this.fragment = fragment;
        this.index = index;
        this.drawing = drawing;
        this.position = position;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.fragment.releaseViewPager();
        this.fragment.viewPager.setEnabled(false);
        long playPosition = 0;
        boolean isPlaying = false;
        // A negative index skips recording and releasing the current player, so playPosition stays
        // 0 and isPlaying stays false.
        if (this.index >= 0) {
            ShortVideoPortraitViewPagerAdapter.ViewHolder currentHolder = this.fragment.pagerAdapter.getCurrentHolder();
            if (currentHolder != null) {
                GSYVideoView gSYVideoView = currentHolder.videoPlayer;
                if (gSYVideoView != null) {
                    playPosition = gSYVideoView.getCurrentPositionWhenPlaying();
                    isPlaying = currentHolder.videoPlayer.getCurrentState() == 5;
                }
                this.fragment.releaseHolderPlayer(currentHolder);
            }
            FragmentActivity activity = this.fragment.getActivity();
            if (activity == null) {
                // Returning here posts neither follow-up task, so the pager stays disabled and its
                // scroll listeners are not re-attached.
                return;
            }
            if (!d_2.a(activity)) {
                d_2.o();
            }
        }
        RecycleDrawVideoAdvAdapter recycleDrawVideoAdvAdapter = this.fragment.advAdapter;
        if (recycleDrawVideoAdvAdapter != null) {
            recycleDrawVideoAdvAdapter.setDrawing(this.drawing);
        }
        TimedFlag timedFlag = new TimedFlag(playPosition, isPlaying);
        if (this.position >= 0) {
            this.fragment.mainHandler.postDelayed(new ScrollToPositionTask(this, timedFlag), 20);
        }
        // With the delays at 20 and 100 ms, the pager is scrolled and the page selected before it
        // is enabled again.
        this.fragment.mainHandler.postDelayed(new ListEnableTask(this), 100);
    }
}
