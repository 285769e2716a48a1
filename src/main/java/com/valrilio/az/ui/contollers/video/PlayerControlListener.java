/*
 * Reacts to the short-video controller showing or hiding its controls. It sets the fragment's
 * progress bar to the opposite of the controls and hides the top rate bar in full screen.
 * Otherwise it shows the top back button or posts a HideIconTask to hide it. autoHideEnabled is
 * shared with HideIconTask: it starts true, so the first hide waits 3 seconds. It turns false once
 * a HideIconTask runs or the controls are shown during playback, and after that hides are posted
 * with no delay.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

public class PlayerControlListener implements ShortVideoControllerV2.ControllerVisibilityListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final ShortVideoDetailFragmentV2 fragment;
    public boolean autoHideEnabled;

    PlayerControlListener(ShortVideoDetailFragmentV2 shortVideoDetailFragmentV2) {
        this.fragment = shortVideoDetailFragmentV2;
        this.autoHideEnabled = true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // This is a Robust patch hook: when a patch handles the call, the body below is skipped.
        // The boolean argument is passed boxed as a Byte, 1 or 0.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26466, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fragment.progressBar != null) {
            this.fragment.progressBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
        if (this.fragment.controller.isFullScreen()) {
            this.fragment.setTopFullRateVisible(false);
            return;
        }
        this.fragment.setTopFullRateVisible(true);
        View view = this.fragment.findViewById(R.id.iv_top_back);
        if (view == null) {
            return;
        }
        // Locked controls fall into the else branch, so the back button stays visible even when
        // the controls hide.
        if (!isVisible && !this.fragment.controller.isControlsLocked()) {
            // 第一次延迟 3 秒隐藏返回按钮，之后立即隐藏
            long delayMillis = 3000;
            if (!this.autoHideEnabled) {
                delayMillis = 0;
            }
            view.postDelayed(new HideIconTask(this, view), delayMillis);
        } else {
            if (this.fragment.videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                this.autoHideEnabled = false;
            }
            if (view.getAlpha() != 1.0f) {
                view.setAlpha(1.0f);
            }
            view.setVisibility(View.VISIBLE);
        }
    }
}
