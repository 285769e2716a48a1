/*
 * Attaches a floating speech panel to each BaseActivity when it is created and detaches it on
 * destroy, using one shared instance registered for Application activity lifecycle callbacks.
 * Activities on the exclusion list, matched by class or subclass, are skipped entirely. Fragments
 * on their own list instead suppress the host activity's panel once their activity is created;
 * this goes through one fragment-callback object registered on every host's FragmentManager. The
 * panel is stored on the activity itself, so the static helpers read it back from there to change
 * visibility, host activity and fullscreen lock. Every method first offers the call to PatchProxy
 * and returns the patched result when it reports support.
 */
package com.valrilio.az.ui.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.bbs.file.ImageChoseActivity;
import com.valrilio.az.ui.contollers.common.TipActivity;
import com.valrilio.az.ui.contollers.common.Zhibo8PushActivity;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.base.BaseTranslucentThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.image.ImagePreviewActivity;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.main.SplashActivity;
import com.valrilio.az.ui.contollers.main.TVMainTabActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.account.ChangePhoneHintActivity;
import com.valrilio.az.ui.contollers.menu.account.ChangePhoneNumberActivity;
import com.valrilio.az.ui.contollers.menu.account.CheckAuthCodeActivity;
import com.valrilio.az.ui.contollers.menu.account.CheckPhoneCodeActivity;
import com.valrilio.az.ui.contollers.menu.account.QQWebAauthActivity;
import com.valrilio.az.ui.contollers.menu.account.RegisterActivity;
import com.valrilio.az.ui.contollers.menu.account.SecurityActivity;
import com.valrilio.az.ui.contollers.menu.account.SelectCountryCodeFragment;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.contollers.play.BaiduVideoViewActivity;
import com.valrilio.az.ui.contollers.play.SysVideoViewActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;
import com.valrilio.az.ui.views.imagebrowser.AlbumPreviewActivity;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;

public class SpeechPanelManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Read by each PatchProxy.proxy call in this class; a method runs its own body only when the
     * proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Activities (and their subclasses) that never get a speech panel
    private static final Class[] excludedActivities = new Class[]{SplashActivity.class, LaunchActivity.class, ChatActivity.class, TVMainTabActivity.class, AccountDialogActivity.class, AccountActivity.class, BindPhoneActivity.class, CheckAuthCodeActivity.class, CheckPhoneCodeActivity.class, ChangePhoneHintActivity.class, ChangePhoneNumberActivity.class, RegisterActivity.class, SecurityActivity.class, QQWebAauthActivity.class, WebActivity.class, PlayActivity.class, BaiduVideoViewActivity.class, ImageBrowserActvity.class, ImageChoseActivity.class, ImagePreviewActivity.class, GifPreviewActivity.class, ImagePreviewActivity.class, AlbumPreviewActivity.class, BaseTranslucentThemeActivity.class, Zhibo8PushActivity.class, TipActivity.class, SysVideoViewActivity.class, TVMainTabActivity.class};
    /**
     * Checked by isExcludedFragment; a match here does not skip panel creation but suppresses the
     * host activity's existing panel.
     */
    private static final Class[] excludedFragments = new Class[]{SelectCountryCodeFragment.class};
    private boolean enabled;
    /**
     * One instance is shared by every BaseActivity's FragmentManager; it reaches the outer
     * isExcludedFragment through SpeechPanelManager.this.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (!PatchProxy.proxy(new Object[]{fm, f, savedInstanceState}, this, changeQuickRedirect, false, 28380, new Class[]{FragmentManager.class, Fragment.class, Bundle.class}, Void.TYPE).isSupported) {
                super.onFragmentActivityCreated(fm, f, savedInstanceState);
                // Only excluded fragments act here. The panel is reached through the fragment's
                // activity. Panel creation is posted in onActivityCreated, so if it has not run
                // yet, sp is null and nothing is suppressed.
                if (f != null && SpeechPanelManager.this.isExcludedFragment(f)) {
                    Activity act = f.getActivity();
                    if (act instanceof BaseActivity) {
                        SpeechPanel sp = ((BaseActivity) act).getSpeechPanel();
                        if (sp != null) {
                            sp.setSuppressed(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized, which happens on
     * the first getInstance call, and class initialization runs once.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SpeechPanelManager INSTANCE = new SpeechPanelManager();

        private SingletonHolder() {
        }
    }

    public static SpeechPanelManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 28370, new Class[0], SpeechPanelManager.class);
        // Unless a patch supplies an instance, every caller gets the same holder instance.
        return proxy.isSupported ? (SpeechPanelManager) proxy.result : SingletonHolder.INSTANCE;
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private SpeechPanelManager() {
    }

    private boolean isExcludedActivity(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28372, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Class<?> activityClass = activity.getClass();
        for (Class<?> cls : excludedActivities) {
            // Matches the listed class itself or any subclass. For example, an activity extending
            // WebActivity is excluded too, and so is every subclass of
            // BaseTranslucentThemeActivity.
            if (cls.equals(activityClass) || cls.isAssignableFrom(activityClass)) {
                return true;
            }
        }
        return false;
    }

    private boolean isExcludedFragment(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 28371, new Class[]{Fragment.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Class<?> fragmentClass = fragment.getClass();
        for (Class<?> cls : excludedFragments) {
            // Same exact-or-subclass rule as isExcludedActivity, applied to the fragment list.
            if (cls.equals(fragmentClass) || cls.isAssignableFrom(fragmentClass)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPanelAllowed(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28374, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Allowed only when a ServiceController is found for the activity and reports ready; no
        // controller means false. This is called only from the creation runnable, so the value is
        // fixed when the panel is built.
        ServiceController sc = ManagerLocator.findServiceController(activity);
        if (sc != null) {
            return sc.isReady();
        }
        return false;
    }

    private Activity findActivity(Context c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 28368, new Class[]{Context.class}, Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (c instanceof Activity) {
            return (Activity) c;
        }
        // Walks the ContextWrapper chain through getBaseContext until an Activity appears. A chain
        // that ends in a non-wrapper context, such as an application's base context, yields null.
        if (c instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) c).getBaseContext());
        }
        return null;
    }

    /**
     * For views whose context may be a wrapper around the activity. Nothing happens when the view
     * is null, its activity is not a BaseActivity, or that activity has no panel yet.
     */
    public void updatePanelForView(View v) {
        Activity act;
        SpeechPanel panel;
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28369, new Class[]{View.class}, Void.TYPE).isSupported && v != null && ((act = findActivity(v.getContext())) instanceof BaseActivity) && (panel = ((BaseActivity) act).getSpeechPanel()) != null) {
            // Switches the panel to a fixed mode with the flag set; the meaning of the mode value
            // belongs to SpeechPanel.
            panel.switchMode(4098, true);
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // Excluded activities return before the panel is created and before the fragment callbacks
        // are registered. onActivityDestroyed applies the same test so the two stay paired.
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 28373, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported || isExcludedActivity(activity)) {
            return;
        }
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            // Creation is skipped when the activity already holds a panel, so a repeated created
            // callback does not add a second one.
            if (baseActivity.getSpeechPanel() == null) {
                // Posting to the decor view defers creation until after onCreate has returned,
                // when android.R.id.content holds the activity's layout that will host the panel.
                baseActivity.getWindow().getDecorView().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28381, new Class[0], Void.TYPE).isSupported) {
                            SpeechPanel sp = SpeechPanel.create(baseActivity.getWindow().getDecorView().findViewById(android.R.id.content));
                            // Starts as host-active because the activity is still starting;
                            // onActivityPaused and onActivityResumed toggle it afterwards.
                            sp.setHostActive(true);
                            sp.setAllowed(SpeechPanelManager.this.isPanelAllowed(activity));
                            sp.addPanel();
                            // Stored on the activity, which is where getPanel and the fragment
                            // callback look it up.
                            baseActivity.setSpeechPanel(sp);
                        }
                    }
                });
            }
            ((BaseActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleCallbacks, true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Same exclusion test as onActivityCreated, so activities that never registered the
        // fragment callback are not unregistered here.
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28377, new Class[]{Activity.class}, Void.TYPE).isSupported && !isExcludedActivity(activity)) {
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                SpeechPanel sp = baseActivity.getSpeechPanel();
                if (sp != null) {
                    // Removes the panel from its layout and clears the activity's reference, so
                    // later getPanel calls return null.
                    sp.removePanel();
                    baseActivity.setSpeechPanel(null);
                }
                baseActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentLifecycleCallbacks);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SpeechPanel speechPanel;
        // Marks the panel inactive while its activity is paused; this does nothing when the
        // activity has no panel.
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28376, new Class[]{Activity.class}, Void.TYPE).isSupported && (speechPanel = getPanel(activity)) != null) {
            speechPanel.setHostActive(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SpeechPanel speechPanel;
        // Reactivates the panel on resume, with the same no-panel check as onActivityPaused.
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28375, new Class[]{Activity.class}, Void.TYPE).isSupported && (speechPanel = getPanel(activity)) != null) {
            speechPanel.setHostActive(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Static entry point for callers that do not hold the manager. The panel is found on the
     * activity, so activities that are not BaseActivity, or that have no panel, are ignored.
     */
    public static void setPanelVisible(Activity act, boolean visible) {
        SpeechPanel speechPanel;
        if (!PatchProxy.proxy(new Object[]{act, new Byte(visible ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 28378, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported && (speechPanel = getPanel(act)) != null) {
            speechPanel.updateVisibility(visible);
        }
    }

    public static SpeechPanel getPanel(Activity act) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{act}, (Object) null, changeQuickRedirect, true, 28379, new Class[]{Activity.class}, SpeechPanel.class);
        if (proxy.isSupported) {
            return (SpeechPanel) proxy.result;
        } else if (act instanceof BaseActivity) {
            return ((BaseActivity) act).getSpeechPanel();
        } else {
            return null;
        }
    }

    /**
     * Only stores the flag, and getEnabled returns it.
     */
    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * A player of the activity went fullscreen (the panel is locked away) or back (unlocked and
     * laid out again when its source is active).
     */
    public static void onFullScreenChanged(Activity activity, boolean fullscreen) {
        SpeechPanel panel = getPanel(activity);
        if (panel != null) {
            // The lock follows the fullscreen flag directly. On leaving fullscreen, the visibility
            // update runs after the panel has been unlocked.
            panel.setLocked(fullscreen);
            if (!fullscreen) {
                panel.updateVisibility(false);
            }
        }
    }
}
