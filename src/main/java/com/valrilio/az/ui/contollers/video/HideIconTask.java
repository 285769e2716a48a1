/*
 * Runnable that PlayerControlListener posts to hide the top back button. It fades the view out
 * over 250 ms and sets it GONE only while the fragment's progress bar is visible. It then always
 * clears the listener's autoHideEnabled, so later hides are posted with no delay.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideIconTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    final View view;

    HideIconTask(PlayerControlListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    final PlayerControlListener listener;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The progress bar is shown only while the controls are hidden, so a task that fires after
        // the controls come back leaves the button on screen.
        if (this.listener.fragment.progressBar.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1.0f, 0f);
            animation.setDuration(250);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
        this.listener.autoHideEnabled = false;
    }
}
