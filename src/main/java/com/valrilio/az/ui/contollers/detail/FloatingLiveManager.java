/*
 * Keeps one process-wide floating overlay that shows a detail screen's live view outside the
 * activity. show tears down any earlier overlay, builds a FloatingAnimLiveView, and adds it
 * through OverlayPermissionHelper with layout params that are sized once and cached. destroy
 * removes the view and clears the view, params and channel. A foreground listener registered in
 * the private constructor removes the view and pauses the live audio controller when the app goes
 * to background, then re-adds it and resumes on return. So attach and detach only toggle the
 * window, while show and destroy own the state.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;

public class FloatingLiveManager {

    /**
     * Each instance method passes this to PatchProxy.proxy first; when the result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the activity's DetailParamsModel in show and cleared by destroy; stays null when
     * no params are found.
     */
    private Channel channel;
    /**
     * Set by show and cleared only by destroy; detach leaves it in place so a later attach can
     * re-add the same view.
     */
    private FloatingAnimLiveView liveView;
    /**
     * Cached window params, built on the first buildLayoutParams call after a reset and reused
     * until destroy clears them.
     */
    private WindowManager.LayoutParams layoutParams;

    private LiveAudioController getLiveController() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11077, new Class[0], LiveAudioController.class);
        if (patchProxyResult.isSupported) {
            return (LiveAudioController) patchProxyResult.result;
        }
        // The controller is found through the view's context, so nothing can be looked up before
        // show or after destroy.
        if (this.liveView == null) {
            return null;
        }
        // Looked up on every call rather than cached, and the LiveAudioController returned is
        // whatever getTeamRankInfo gives back.
        DetailLiveController detailLiveController = ManagerLocator.findLiveController(this.liveView.getContext());
        if (detailLiveController != null) {
            return detailLiveController.getTeamRankInfo();
        }
        return null;
    }

    private WindowManager.LayoutParams getDefaultLayoutParams() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11083, new Class[0], WindowManager.LayoutParams.class);
        // The 0 height only counts when nothing is cached; after show the cache holds show's
        // params, so re-attaching keeps the height passed to show.
        return patchProxyResult.isSupported ? (WindowManager.LayoutParams) patchProxyResult.result : buildLayoutParams(0);
    }

    public static FloatingLiveManager getInstance() {
        return InstanceHolder.instance;
    }

    private void dismissController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveAudioController liveController = getLiveController();
        if (liveController != null) {
            // Pauses audio to match the view leaving the window; showController resumes it when
            // the view returns.
            liveController.onPauseView();
        }
    }

    private void resetState() {
        // Clearing layoutParams makes the next buildLayoutParams compute new sizes instead of
        // reusing the old ones.
        this.liveView = null;
        this.layoutParams = null;
        this.channel = null;
    }

    private void showController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveAudioController liveController = getLiveController();
        if (liveController != null) {
            liveController.onResumeView();
        }
    }

    public String getChannelUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], String.class);
        String str = "";
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        FloatingAnimLiveView floatingAnimLiveView = this.liveView;
        // Three outcomes: an empty string when no view is shown, null when the view has no anim
        // score view, and otherwise the current channel's url, or an empty string if that channel
        // is null.
        if (floatingAnimLiveView == null) {
            return str;
        }
        if (floatingAnimLiveView.getAnimScoreView() == null) {
            return null;
        }
        Channel currentChannel = this.liveView.getAnimScoreView().getChannel();
        return currentChannel != null ? currentChannel.url : str;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public FloatingAnimLiveView getLiveView() {
        return this.liveView;
    }

    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the window is removed; the fields stay set, so the view and its cached params
        // survive a trip to the background.
        if (this.liveView != null) {
            OverlayPermissionHelper.getInstance().removeViewSafely(this.liveView);
            dismissController();
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatingAnimLiveView floatingAnimLiveView = this.liveView;
        if (floatingAnimLiveView != null) {
            // The anim score view is told the activity is being destroyed before the view leaves
            // the window.
            if (floatingAnimLiveView.getAnimScoreView() != null) {
                this.liveView.getAnimScoreView().onActivityDestroy();
            }
            OverlayPermissionHelper.getInstance().removeViewSafely(this.liveView);
        }
        // Runs even when no view exists, so destroy always leaves all three fields null.
        resetState();
    }

    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.liveView != null) {
            // Uses the cached params rather than new ones, then resumes the controller once the
            // view is back in the window.
            OverlayPermissionHelper.getInstance().addViewSafely(getDefaultLayoutParams(), this.liveView);
            showController();
        }
    }

    private FloatingLiveManager() {
        // The holder builds one instance, so this listener is registered once for the whole
        // process.
        ForegroundTracker.getInstance().addListener(new ForegroundTracker.ForegroundListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public void setResumeTime(long time) {
                LifecycleListenerUtils.notifyResumeTime(this, time);
            }

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public void setTag(String tag) {
            }

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public boolean shouldTrack(Activity activity, boolean visible) {
                // Accepts every activity and visibility value without filtering.
                return true;
            }

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public void onLaunch() {
                LifecycleListenerUtils.notifyLaunch(this);
            }

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public void onForeground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11085, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Returning to foreground re-adds the overlay; attach does nothing if no view was
                // shown.
                FloatingLiveManager.this.attach();
            }

            @Override // com.valrilio.az.biz.net.lifecycle.ForegroundTracker.ForegroundListener
            public void onBackground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11086, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Going to background removes the overlay but keeps its state for the next
                // onForeground.
                FloatingLiveManager.this.detach();
            }
        });
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which getInstance triggers, so the
         * instance and its listener appear on first use.
         */
        static FloatingLiveManager instance = new FloatingLiveManager();

        private InstanceHolder() {
        }
    }

    /**
     * The channel field comes from the activity's DetailParamsModel, not from the channel
     * argument, which only goes to the view. destroy runs first so any earlier view is released,
     * cached params are discarded and the new height takes effect.
     */
    public void show(DetailActivity detailActivity, Channel channel, DownloadHelper downloadHelper, DetailParam detailParam, int height) {
        if (PatchProxy.proxy(new Object[]{detailActivity, channel, downloadHelper, detailParam, Integer.valueOf(height)}, this, changeQuickRedirect, false, 11081, new Class[]{DetailActivity.class, Channel.class, DownloadHelper.class, DetailParam.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        destroy();
        DetailParamsModel findDetailParams = ManagerLocator.findDetailParams(detailActivity);
        if (findDetailParams != null) {
            this.channel = findDetailParams.getCurrentChannel();
        }
        this.liveView = new FloatingAnimLiveView(detailActivity);
        this.liveView.setUp(detailActivity, channel, detailParam, downloadHelper, height);
        // Passing height here caches params built with it, since destroy has just cleared the
        // cache; later attach calls reuse them.
        OverlayPermissionHelper.getInstance().addViewSafely(buildLayoutParams(height), this.liveView);
    }

    /**
     * Params are built once per shown view. Later calls return the cached object and ignore height. The
     * width is the shorter screen side, so it fits either orientation. For example, on a 1080x2340
     * screen with height <= 0: width 1080, height (int)(1080 * 0.5625) = 607, y = 2340 / 3 = 780.
     */
    private WindowManager.LayoutParams buildLayoutParams(int height) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 11084, new Class[]{Integer.TYPE}, WindowManager.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (WindowManager.LayoutParams) patchProxyResult.result;
        }
        if (this.layoutParams == null) {
            this.layoutParams = OverlayPermissionHelper.getInstance().createLayoutParams();
            this.layoutParams.width = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
            // Covers negative heights as well as 0; the default keeps a 16:9 ratio to the width.
            if (height <= 0) {
                WindowManager.LayoutParams layoutParams = this.layoutParams;
                layoutParams.height = (int) (((float) layoutParams.width) * (9.0f / 16.0f));
            } else {
                this.layoutParams.height = height;
            }
            this.layoutParams.y = (int) (((float) ScreenUtils2.getScreenHeight()) / 3.0f);
        }
        return this.layoutParams;
    }
}
