/*
 * Runs a list of guide steps one after another on an Activity. add queues steps, start reports
 * onStart to the Callback2 and calls showAt(0), and showAt walks forward from an index, passing
 * over steps that are null, already seen, built for another version, or that yield no view. For a
 * step it shows, showAt installs a primary listener that stores the step's flag in settings
 * storage when the view appears and calls showAt for the next index on dismissal, so each
 * dismissal drives the next step. The visible view is kept in currentGuide so a configuration
 * change can dismiss it and key events can be routed to it, and onFinish fires when showAt runs
 * past the last index.
 */
package com.valrilio.az.utils.guide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.views.guide.GuideLayer;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一些引导步骤，依次显示每个引导
 */
public class GuideSequence {
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface Callback2 {
        void onStart();

        void onFinish();
    }

    /**
     * One step of a sequence. key names a boolean in settings storage, reverse inverts what that
     * boolean means, a non-zero minVersion limits the step to that exact app version code, and
     * viewProvider builds the view only when the step is reached. GuideLayer show and dismiss
     * events go to two listener slots; showAt overwrites the primary slot each time the step is
     * shown, so a listener a caller puts there would be replaced, and the secondary slot keeps the
     * caller's own.
     */
    public static class GuideStep implements GuideLayer.GuideListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public boolean alwaysShow;
        public int minVersion;
        public boolean reverse;
        public Listener primaryListener;
        public Listener secondaryListener;
        public ViewProvider viewProvider;

        public interface Listener {
            void onShown();

            void onDismiss();
        }

        public interface ViewProvider {
            GuideView createView();
        }

        public void setPrimaryListener(Listener listener) {
            primaryListener = listener;
        }

        public void setSecondaryListener(Listener listener) {
            secondaryListener = listener;
        }

        @Override
        public void onDismiss() {
            // The primary listener, which moves the sequence on, runs before the secondary one
            // hears of the dismissal.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34683, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (primaryListener != null) {
                primaryListener.onDismiss();
            }
            if (secondaryListener != null) {
                secondaryListener.onDismiss();
            }
        }

        @Override
        public void onShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34682, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (primaryListener != null) {
                primaryListener.onShown();
            }
            if (secondaryListener != null) {
                secondaryListener.onShown();
            }
        }

        public void setViewProvider(ViewProvider viewProvider) {
            this.viewProvider = viewProvider;
        }
    }

    private List<GuideStep> guides = new ArrayList<>();
    private Activity activity;
    private Handler handler = new Handler();
    private GuideView currentGuide;
    private Callback2 listener;

    public GuideSequence(Activity activity) {
        this.activity = activity;
    }

    /**
     * Decides from the stored flag and the version whether a step stays hidden. With reverse
     * false, an absent flag reads as false, so the step shows; once shown the flag is true and it
     * is skipped. With reverse true, an absent flag also reads false, which skips it, and showing
     * stores true ^ true = false, so such a step shows only while something has stored true under
     * its key.
     */
    private boolean shouldSkip(GuideStep step) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 34674, new Class[]{GuideStep.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With the debug skip switch on, an alwaysShow step is marked true in storage and skipped
        // at once.
        if (AppConstants.debugSkipGuide && step.alwaysShow) {
            LocalStorageProvider.settingsStorage().putAndCommit(step.key, true);
            return true;
        }
        // minVersion example: 120 on a build with version code 121 skips the step; 0 turns the
        // version check off.
        return step == null || (!step.reverse && LocalStorageProvider.settingsStorage().get(step.key, false).booleanValue())
                || (step.reverse && !LocalStorageProvider.settingsStorage().get(step.key, false).booleanValue())
                || (step.minVersion != 0 && AppPackageUtils.getOwnVersionCode(activity) != step.minVersion);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onStart is reported before any step; if every step is skipped, onFinish follows within
        // this same call.
        notifyStart();
        showAt(0);
    }

    public GuideSequence add(GuideStep step) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 34671, new Class[]{GuideStep.class}, GuideSequence.class);
        if (result.isSupported) {
            return (GuideSequence) result.result;
        }
        this.guides.add(step);
        return this;
    }

    public void showAt(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 34673, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Past the end, including an empty list, the sequence finishes here; skipped steps recurse
        // below, one stack frame per skipped step.
        if (index > this.guides.size() - 1) {
            notifyFinish();
            return;
        }
        final GuideStep step = this.guides.get(index);
        if (step == null || shouldSkip(step)) {
            showAt(index + 1);
            return;
        }
        // index and step are captured so the dismissal knows which step comes next.
        step.setPrimaryListener(new GuideStep.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34679, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Stores true for a normal step and false for a reversed one, the value that makes
                // shouldSkip hide the step next time.
                LocalStorageProvider.settingsStorage().putAndCommit(step.key, true ^ step.reverse);
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34680, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // When the next step has a view, showAt only posts it, so if this runs on the
                // Handler's thread, clearing currentGuide here still happens before the posted
                // Runnable assigns the new view.
                GuideSequence.this.showAt(index + 1);
                GuideSequence.this.currentGuide = null;
            }
        });

        GuideView guideView = null;
        // The view is built only when the step is reached; a null provider or a null view skips
        // the step without storing its flag.
        if (step.viewProvider != null) {
            guideView = step.viewProvider.createView();
        }
        if (guideView != null) {
            final GuideView guideView1 = guideView;
            // The no-argument Handler uses the Looper of the thread that built this sequence, so
            // showing runs after the current call returns, and currentGuide is set only when the
            // view is actually shown.
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34681, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    GuideSequence.this.currentGuide = guideView1;
                    guideView1.show(GuideSequence.this.activity);
                }
            });
        } else {
            showAt(index + 1);
        }
    }

    public void notifyStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    public void notifyFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }

    public void setCallback(Callback2 callback) {
        this.listener = callback;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 34677, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismisses the visible view and drops the reference, so later key events are no longer
        // routed to it.
        if (this.currentGuide != null) {
            this.currentGuide.dismiss();
            this.currentGuide = null;
        }
    }

    public boolean onKey(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 34678, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Key events are consumed only while a view is on screen and its onKey accepts them;
        // otherwise false lets the Activity handle them.
        return this.currentGuide != null && this.currentGuide.onKey(this.currentGuide.getContentView(), keyCode, keyEvent);
    }
}
