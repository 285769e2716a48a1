/*
 * Measures how long a comment list stays visible and reports a single exposure once the configured
 * stay time has built up, even across several visible periods. The visibility test needs the outer
 * scroll view to report the list as shown and GuideHelper to find a discussion item on screen.
 * onStart, onResume and increase start a timing session. onPause and onHidden close it, adding its
 * length to a running total. Each new session posts exposeRunnable on the main looper for whatever
 * time is still needed. Once it fires, exposed stays true and later calls do not start timing
 * again.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class CommentExposureTimer {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "NewsCommentExposureHelper";

    /**
     * 曝光要求
     */
    private final long stayTimeMillis;

    /**
     * Wall-clock start of the open session. Zero means no session is open, which is why stopTiming
     * resets it to 0 and both timing methods treat 0 as "start now".
     */
    private long sessionStartTime;
    /**
     * Milliseconds of visible time gathered from closed sessions; only the timing methods add to
     * it and nothing here resets it.
     */
    private long totalElapsedTime;
    private boolean exposed;
    private boolean timing;
    /**
     * Only onStart sets this, and nothing in this class clears it, so onPause and onResume do
     * nothing until onStart has run once.
     */
    private boolean resumed;

    private final ListView listView;
    private final SectionedBaseAdapter adapter;

    private final Zhibo8DetailScrollView scrollView;
    private final ExposureCallback callback;

    /**
     * Bound to the main looper, so exposeRunnable and the callback always run on the UI thread.
     */
    private final Handler handler =
            new Handler(Looper.getMainLooper());

    public CommentExposureTimer(ExposureCallback callback, ListView listView, Zhibo8DetailScrollView scrollView, SectionedBaseAdapter adapterList) {
        this.callback = callback;
        this.listView = listView;
        this.scrollView = scrollView;
        this.exposed = false;
        this.adapter = adapterList;
        // The config value is in seconds. For example, stay_time 5 gives 5000 ms, and stay_time 0
        // makes isCompleted true before any exposure.
        this.stayTimeMillis = ConfigManager.getConfig().user.login_guide.comment.requirement.stay_time * 1000L;
    }

    private final Runnable exposeRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Marks the exposure as done; shouldStartTiming then returns false, so onStart never posts
        // the runnable again.
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11275, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            exposed = true;
            if (callback != null) {
                callback.onExposed();
            }
        }
    };

    private boolean shouldStartTiming() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11274, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Timing starts only while no exposure has been reported and the list is visibly on screen
        // right now.
        return !exposed && isExposable();
    }

    private void stopTiming() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the pending post first, so an interrupted session cannot fire the exposure late.
        handler.removeCallbacks(exposeRunnable);
        timing = false;
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis(); // 补充初始化
        }
        // Adds this session's length to the total. For example, a session opened at 1000 and
        // closed at 4000 adds 3000 ms.
        totalElapsedTime += System.currentTimeMillis() - sessionStartTime;
        sessionStartTime = 0;
    }

    public boolean isExposable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11269, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // hasRequiredViews runs first and short-circuits, so a null view or adapter makes this
        // false without dereferencing it.
        return hasRequiredViews()
                && scrollView.isListViewShown()
                && GuideHelper.isDiscussBeanVisible(scrollView, listView, adapter);
    }

    public boolean hasRequiredViews() {
        return scrollView != null && listView != null && adapter != null;
    }

    /**
     * 停止观察
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!resumed) {
            return;
        }
        // Closes the session only when one is running and has not already fired; the gathered
        // total is kept for the next resume.
        if (timing && !exposed) {
            stopTiming();
        }
    }

    /**
     * 进行观察
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an earlier onStart this is ignored, so a resume that happens before the first
        // onStart cannot start timing.
        if (!resumed) {
            return;
        }
        onStart();
    }

    public void startTiming() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        timing = true;
        handler.removeCallbacks(exposeRunnable);
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis(); // 补充初始化
        }
        totalElapsedTime += System.currentTimeMillis() - sessionStartTime;
        // On the usual path sessionStartTime was just set to now, so both additions are about
        // zero. With a 10000 ms stay time and 4000 ms already gathered, remaining comes out at
        // about 6000 ms.
        long remaining = stayTimeMillis - (totalElapsedTime + System.currentTimeMillis() - sessionStartTime);
        // 记录本次计时开始时间
        sessionStartTime = System.currentTimeMillis();
        // Removing the old post above ensures that only one exposeRunnable is pending at a time.
        handler.postDelayed(exposeRunnable, remaining);
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumed = true;
        // The timing check keeps repeated calls during one visible period from resetting the
        // session start or posting twice.
        if (!timing && shouldStartTiming()) {
            startTiming();
        }
    }

    public boolean isCompleted() {
        // A zero requirement counts as complete whether or not exposeRunnable ever ran.
        if (stayTimeMillis == 0) {
            return true;
        }
        return exposed;
    }

    /**
     * 不再满足曝光条件时，停止计时
     */
    public void onHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-checks visibility and stops only when the list has actually left view; while it stays
        // visible, the session keeps running.
        if (timing && !exposed && !isExposable()) {
            stopTiming();
        }
    }

    /**
     * The guides call this each time a comment item is on screen: timing goes on from there.
     */
    public void increase() {
        // Same as onStart, so it also sets resumed and allows later onPause and onResume calls to
        // act.
        onStart();
    }

    /**
     * Whether the comments have stayed on screen long enough for the login guide.
     */
    public boolean isReached() {
        // Because it delegates to isCompleted, a zero stay time reports reached right away.
        return isCompleted();
    }

    public interface ExposureCallback {
        void onExposed();
    }
}
