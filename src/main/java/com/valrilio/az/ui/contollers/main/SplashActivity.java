/*
 * Shows the launch screen for about one second, then either routes to a page described by push
 * extras or simply closes. onCreate records startTime, reads the extras and posts jumpTask on a
 * main-looper Handler. jumpToTarget picks the route and calls finish(), which removes any pending
 * jumpTask, unregisters the AdvStateListener registered in onCreate and calls
 * FloatingLiveManager.attach() to undo the detach() made there. onNewIntent re-reads the extras
 * and can jump at once, and back and home key presses are swallowed.
 */
package com.valrilio.az.ui.contollers.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.lifecycle.AdvStateListener;
import com.valrilio.az.biz.net.lifecycle.SplashVisibilityTracker;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.base.NoThemeActivity;
import com.valrilio.az.ui.contollers.detail.FloatingLiveManager;
import com.valrilio.app.utils.PageRouter;

public class SplashActivity extends BaseActivity implements NoThemeActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected static final int SPLASH_DURATION = 5000;
    /**
     * Milliseconds after startTime at which the jump is due; onCreate and scheduleJumpOnResume
     * both measure from the same startTime.
     */
    protected static final int JUMP_DELAY = 1000;
    /**
     * Intent extra keys that readIntentExtras looks up; a caller opening this screen for a push
     * sets them.
     */
    public static final String PUSH_FLAG_EXTRA = "intent_boolean_push";
    public static final String DEEPLINK_FLAG_EXTRA = "intent_boolean_deeplink";
    public static final String ONLY_JUMP_EXTRA = "intent_boolean_only_jump";
    public static final String PUSH_MODULE_NAME_EXTRA = "intent_string_push_modulename";
    public static final String PUSH_URL_EXTRA = "intent_string_push_url";
    public static final String PUSH_MAIN_TAB_NO_EXTRA = "intent_string_push_maintabno";
    public static final String PUSH_WEBVIEW_TYPE_EXTRA = "intent_string_push_webviewtype";
    public static final String PUSH_NOTICE_ID_EXTRA = "intent_string_push_notice_id";


    /**
     * Copied from the launching Intent: missing strings stay null and missing flags false, and
     * onNewIntent overwrites all of them.
     */
    private boolean hasPush;
    private boolean hasDeeplink;
    private boolean onlyJump;
    private String pushModuleName;
    private String pushMainTabNo;
    private String pushUrl;
    private String pushWebViewType;
    private String pushNoticeId;
    private String pushMessageId;
    private String pushMainTab;
    private String pushSubTab;
    private String pushTopTab;

    /**
     * Set once in onCreate; every scheduled jump targets startTime + JUMP_DELAY, so a reschedule
     * never moves the deadline later.
     */
    protected long startTime;
    /**
     * Bound to the main looper, so jumpTask runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean resumed = false;

    public static final String PUSH_MESSAGE_ID_EXTRA = "intent_string_push_message_id";
    public static final String PUSH_MAIN_TAB_EXTRA = "intent_string_push_main_tab";
    public static final String PUSH_SUB_TAB_EXTRA = "intent_string_push_sub_tab";
    public static final String PUSH_TOP_TAB_EXTRA = "intent_string_push_top_tab";

    /**
     * Only the two long extras are set, so readIntentExtras finds no push or onlyJump flag and the
     * jump just closes the screen; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void start(Context context, long params1, long params2) {
        if (PatchProxy.proxy(new Object[]{context, params1, params2}, null, changeQuickRedirect, true, 21801, new Class[]{Context.class, long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("extra_params1", params1);
        intent.putExtra("extra_params2", params2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21802, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // System bar styling is applied before super.onCreate, and any Throwable from it is
            // ignored, so a styling failure does not stop the launch.
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .navigationBarColor(R.color.color_00000000)
                    .statusBarColor(R.color.color_00000000)
                    .statusBarDarkFont(false)
                    .keyboardEnable(false)
                    .init();
        } catch (Throwable ignored) {
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // startTime is taken after the layout is set, so the one-second delay counts from that
        // point.
        startTime = System.currentTimeMillis();
        readIntentExtras();
        AdvStateListener.getInstance().register();
        scheduleJump(startTime + JUMP_DELAY, false);

        FloatingLiveManager.getInstance().detach();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        hasPush = intent.getBooleanExtra(PUSH_FLAG_EXTRA, false);
        hasDeeplink = intent.getBooleanExtra(DEEPLINK_FLAG_EXTRA, false);
        onlyJump = intent.getBooleanExtra(ONLY_JUMP_EXTRA, false);
        pushModuleName = intent.getStringExtra(PUSH_MODULE_NAME_EXTRA);
        pushMainTabNo = intent.getStringExtra(PUSH_MAIN_TAB_NO_EXTRA);
        pushUrl = intent.getStringExtra(PUSH_URL_EXTRA);
        pushWebViewType = intent.getStringExtra(PUSH_WEBVIEW_TYPE_EXTRA);
        pushNoticeId = intent.getStringExtra(PUSH_NOTICE_ID_EXTRA);
        pushMessageId = intent.getStringExtra(PUSH_MESSAGE_ID_EXTRA);
        pushMainTab = intent.getStringExtra(PUSH_MAIN_TAB_EXTRA);
        pushSubTab = intent.getStringExtra(PUSH_SUB_TAB_EXTRA);
        pushTopTab = intent.getStringExtra(PUSH_TOP_TAB_EXTRA);

    }

    @Override
    public void adjustStatusBarNavigationBarColor(boolean isNightMode) {

    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 21811, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Back and home are consumed here; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void jumpToTarget() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A push or an onlyJump request routes to the page built from the extras; otherwise the
        // screen just closes. Both paths call finish() and then tell SplashVisibilityTracker which
        // outcome happened.
        if (hasPush || onlyJump) {

            // Extras and builder setters do not match by name: the notice id becomes the push
            // type, the module name the main tab, the tab number the position and the webview type
            // the platform. The route always opens in the app, needs no login and is not marked as
            // a deep link.
            PageRouter.routeJump(new PageRouter.JumpParamsBuilder(this)
                    .setUrl(pushUrl)
                    .setPushType(pushNoticeId)
                    .setMessageId(pushMessageId)
                    .setMainTab(pushModuleName)
                    .setTabPosition(pushMainTabNo)
                    .setPlatform(pushWebViewType)
                    .setOpenInApp(true)
                    .setMainTabName(pushMainTab)
                    .setSubTabName(pushSubTab)
                    .setNeedLogin(false)
                    .setDeepLink(false)
                    .setTopTabName(pushTopTab)
                    .build());


            // finish() runs after routeJump has been called and also removes any pending jumpTask,
            // so a direct call here prevents a second jump.
            finish();
            SplashVisibilityTracker.getInstance().onJumpToTarget();
        } else {
            finish();
            SplashVisibilityTracker.getInstance().onSplashClosed();

        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 21803, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent must come first, because readIntentExtras reads getIntent(), which would
        // otherwise still return the original Intent.
        setIntent(intent);
        readIntentExtras();
        // Only onlyJump jumps at once; a new Intent carrying just the push flag waits for the jump
        // already scheduled, which then reads the new extras.
        if (onlyJump) {
            jumpToTarget();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // resumed is false on the first resume and after every onPause, so this branch runs only
        // when onResume finds the public field still true.
        if (resumed) {
            scheduleJumpOnResume();
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The pending jump stays posted while paused, and the handler runs it regardless of
        // lifecycle.
        resumed = false;
    }

    private void scheduleJumpOnResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (resumed) {
            // Reuses the original deadline: resumed 3000 ms after start gives a delay of -2000, so
            // scheduleJump runs the jump immediately.
            scheduleJump(startTime + JUMP_DELAY, false);
        }
        resumed = true;
    }

    /**
     * A single shared instance, so removeCallbacks in scheduleJump and finish can find it and drop
     * it; run() goes straight to jumpToTarget.
     */
    public DelayedRunnable jumpTask = new DelayedRunnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21812, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            jumpToTarget();
        }
    };

    /**
     * @param targetTime time in System.currentTimeMillis()
     */
    public void scheduleJump(long targetTime, boolean restForVideo) {
        if (PatchProxy.proxy(new Object[]{targetTime, restForVideo ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 21809, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dropping the previous post keeps at most one jump pending.
        handler.removeCallbacks(jumpTask);
        // restForVideo is only recorded in jumpTask's cancelled flag; the delay below does not use
        // it.
        jumpTask.setCancelled(restForVideo);
        // Example: a target of startTime + 1000 requested 200 ms after startTime gives 800, which
        // is posted; a zero or negative delay runs the jump synchronously on the calling thread.
        long delay = targetTime - System.currentTimeMillis();
        if (delay > 0) {
            handler.postDelayed(jumpTask, delay);
        } else {
            jumpTask.run();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the callback first keeps a pending jump from calling jumpToTarget, and with it
        // finish(), again after the screen has closed.
        handler.removeCallbacks(jumpTask);
        AdvStateListener.getInstance().unregister();
        FloatingLiveManager.getInstance().attach();
        super.finish();
    }

}
