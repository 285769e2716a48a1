/*
 * Abstract base for the score controllers on a video screen. Subclasses supply a lifecycle and the
 * common score view, and setScoreVisible switches that view's score features on or off, including
 * on picture-in-picture changes, while it keeps a shown flag.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.ui.contollers.detail.score.common.CommonVideoScoreView;

public abstract class BaseVideoScoreController extends ScoreBaseController {

    /**
     * Robust hot-patch hook: when a patch is loaded for a method, PatchProxy.isSupport returns
     * true and the call is sent to the patch instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, and only the hide branch of setScoreVisible changes it.
     */
    private boolean shown;

    BaseVideoScoreController(ViewGroup root, ViewGroup scoreRoot) {

        super(root, scoreRoot);
    }

    public abstract Lifecycle getLifecycle();

    public abstract CommonVideoScoreView getScoreView2();






    public boolean isShown() {
        return shown;
    }

    public void setScoreVisible(boolean visible) {
        // A boolean argument is boxed as the Byte 1 or 0 for the patch dispatch.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16193, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16193, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        CommonVideoScoreView scoreView = getScoreView2();
        // If either the view or the lifecycle is null, nothing changes, not even shown.
        if (scoreView != null && getLifecycle() != null) {

            scoreView.setScoreFunVisible(visible);
            Lifecycle.State state = getLifecycle().getCurrentState();
            // Showing never touches shown. Hiding outside the CREATED state sets it true only when
            // ForegroundTracker counts exactly one activity, and false otherwise.
            if (!visible && state != Lifecycle.State.CREATED) {


                shown = false;
                if (ForegroundTracker.getInstance().getActivityCount() == 1) {
                    shown = true;
                }
            }

        }
    }

    @Override
    public void showLoading3() {

    }

    /** The score panel is hidden while the screen is in picture-in-picture. */
    public void onPictureInPictureModeChanged(boolean isInPipMode) {
        setScoreVisible(!isInPipMode);
    }
}
