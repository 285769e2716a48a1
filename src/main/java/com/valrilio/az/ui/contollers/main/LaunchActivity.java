/*
 * Controls the launch screen. It reads push and deeplink extras from the starting intent and
 * starts background preloading once privacy consent exists. Entry is gated behind privacy and
 * logout dialogs, and after at least DURATION_MIN milliseconds one destination is picked and the
 * activity finishes. Control runs from onCreate to checkPrivacyAndNavigate, through any dialogs,
 * to scheduleStart and postLaunch, whose delayedRunnable calls navigateNext. launchTime, resumed,
 * preloadStarted and pendingAction are shared across these steps, and finish() cancels any queued
 * navigation. While it is registered, an EventBus event can switch the screen to minimalist mode.
 */
package com.valrilio.az.ui.contollers.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.lifecycle.AdvStateListener;
import com.valrilio.az.version.AppVersionManager;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.event.OpenMinimalistModeEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.base.NoThemeActivity;
import com.valrilio.az.ui.contollers.detail.view.CancelChannelConfig;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.space.EditUserFragment;
import com.valrilio.az.ui.contollers.teen.MinimalistModeActivity;
import com.valrilio.az.ui.contollers.teen.MinimalistModeExplainActivity;
import com.valrilio.az.ui.views.dialog.PrivacyDialog;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.ui.views.dialog.PrivacyLauncherDialog;
import com.valrilio.az.ui.views.dialog.PrivacyLogoutDialog;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.PackageChecker;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：应用启动页Activity
 * 功能：启动流程控制
 * 1、检查隐私政策、处理推送跳转
 * 2、预加载数据
 * 3、页面决策
 * ↓
 * ↓ 包括至少1秒的启动展示，在1秒内打开其他页面，使用postLaunch切换到1秒后
 * ↓
 * 4、跳转目标页面（MainActivity或推荐页等）
 */
public class LaunchActivity extends BaseActivity implements NoThemeActivity {
    /**
     * Robust redirect hook. Each method below first offers its call to an installed patch and
     * returns early when the patch handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra keys read in onCreate; the push and tab values are handed to PageRouter when
     * isPush is set.
     */
    public static final String PUSH_EXTRA = "intent_boolean_push";
    public static final String DEEPLINK_EXTRA = "intent_boolean_deeplink";
    public static final String DEEPLINK_302_EXTRA = "intent_boolean_302_deeplink";
    public static final String PUSH_MODULE_NAME_EXTRA = "intent_string_push_modulename";
    public static final String PUSH_MAIN_TAB_NO_EXTRA = "intent_string_push_maintabno";
    public static final String PUSH_URL_EXTRA = "intent_string_push_url";
    public static final String PUSH_WEBVIEW_TYPE_EXTRA = "intent_string_push_webviewtype";
    public static final String PUSH_NOTICE_ID_EXTRA = "intent_string_push_notice_id";
    public static final String PUSH_MESSAGE_ID_EXTRA = "intent_string_push_message_id";
    public static final String PUSH_MAIN_TAB_EXTRA = "intent_string_push_main_tab";
    public static final String PUSH_SUB_TAB_EXTRA = "intent_string_push_sub_tab";
    public static final String PUSH_TOP_TAB_EXTRA = "intent_string_push_top_tab";
    /**
     * Set only by start(). When it is absent and the activity is not its task's root, onCreate
     * finishes at once.
     */
    public static final String FROM_OTHER_ACTIVITY_EXTRA = "intent_boolean_from_other_activity_start";
    public static int launchState = -1;

    /**
     * Read from AppConstants.isFirstInstall before saveVersionInfo() runs, then used for
     * preloading, the channel config and the first-install timestamp.
     */
    private boolean firstInstall;
    private boolean isPush;
    private String from;
    private boolean deeplink;
    private boolean deeplink302;
    private String moduleName;
    private String mainTabNo;
    private String url;
    private String webviewType;
    private String noticeId;
    private String messageId;
    private String mainTab;
    private String subTab, topTab;

    /**
     * Added to launchTime to get the earliest navigation time; for example, a launchTime of 10000
     * gives navigation at 11000.
     */
    public static final int DURATION_MIN = 1000; // 最小启动时长（毫秒）

    /**
     * Wall-clock start of the splash, set in scheduleStart. scheduleResumeLaunch reuses it, so a
     * re-post still targets the original deadline.
     */
    protected long launchTime;
    private AppVersionManager versionManager;
    /**
     * Created at most once, guarded by preloadStarted; onPreloadEnd is called on it from both
     * finish and onDestroy.
     */
    private LikeSportsHelper.PreloadThread preloadThread;
    private boolean preloadStarted;

    /**
     * Bound to the main looper, so posted navigation runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between onResume and onPause; lets onResume tell a repeated resume from the first one.
     */
    private boolean resumed = false;
    /**
     * Optional work run right after the main screen is started; only the final branch of
     * navigateNext runs it.
     */
    private Runnable pendingAction;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21691, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context is ignored.
        if (context != null) {
            Intent intent = new Intent(context, LaunchActivity.class);
            // 添加此参数是为了区分用户是否是点击桌面图标进入
            intent.putExtra(FROM_OTHER_ACTIVITY_EXTRA, true);
            // CLEAR_TASK together with NEW_TASK discards the existing task, so the new
            // LaunchActivity becomes its root and passes the check in onCreate.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 应用启动入口
     */
    private void scheduleStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The splash timer starts here rather than in onCreate, so time spent in the privacy
        // dialogs does not count toward the minimum.
        launchTime = System.currentTimeMillis();
        // Navigation is due DURATION_MIN ms from now, with the cancel flag false.
        postLaunch(launchTime + DURATION_MIN, false);
        LaunchTimeTracker.getInstance().markAdRequestBegin();
    }

    /***
     * 上报用户启动app事件
     */
    private void reportAppStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        // Source priority is deeplink, then push, then a normal tap; for example, deeplink=true
        // with isPush=true reports "deeplink". A push with a null or empty from falls back to the
        // default push label.
        if (deeplink) {
            params.setFrom("deeplink");
        } else if (isPush) {
            if (TextUtils.isEmpty(from)) {
                params.setFrom("推送");
            } else {
                params.setFrom(from);
            }
        } else {
            params.setFrom("点击启动");
        }
        Analytics.StatisticsReporter.reportEvent("用户行为", "启动APP", params);
    }

    /***
     * 回到LaunchActivity时触发
     */
    private void scheduleResumeLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (resumed) {
            // Re-posts navigation against the original launchTime; if that deadline has already
            // passed, postLaunch runs navigation at once.
            postLaunch(launchTime + DURATION_MIN, false);
        }
        resumed = true;
    }

    /**
     * 开启预加载
     */
    private void startPreload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 用户还没有同意隐私政策,就不要预加载了
        if (!PrivacyHelper.isPrivacyAgreed()) {
            return;
        }
        //如果已经启动，则不再继续
        if (preloadStarted) {
            return;
        }
        // The flag is set before the thread starts, so a later call (onCreate first, then
        // onAgreed) cannot create a second thread.
        preloadStarted = true;
        preloadThread = new LikeSportsHelper.PreloadThread(versionManager, firstInstall);
        preloadThread.start();
    }

    private void goMinimalistMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finishes so the launch flow stops here; finish() also removes any queued
        // delayedRunnable.
        MinimalistModeActivity.start(this);
        finish();
    }

    private void goMinimalistExplain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike goMinimalistMode, this leaves the launch screen open behind the explanation page.
        MinimalistModeExplainActivity.start(this);
    }

    /**
     * 检查用户隐私政策状态,并决定下一步操作
     */
    private void checkPrivacyAndNavigate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21707, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Before consent, only config preloading runs and the user is flagged as new in record
        // storage.
        if (!PrivacyHelper.isPrivacyAgreed()) {
            //如果没有同意隐私政策
            ConfigManager.preloadConfig(App.getContext());
            LocalStorageProvider.recordStorage().putAndCommit("vendor_new_user", true);
        }

        // Minimalist mode takes precedence over both the privacy dialog and the normal launch.
        boolean minimalist = LocalStorageProvider.settingsStorage().get("boolean_minimalist_mode", false);
        if (minimalist) {
            goMinimalistMode();
            return;
        }

        // A status of 0 skips the dialog and schedules the launch directly. Any other value shows
        // the dialog, with status == 2 passed as its boolean argument.
        int status = PrivacyHelper.getPrivacyStatus();
        if (status != 0) {
            PrivacyLauncherDialog.show4(this, status == 2, new PrivacyDialog.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldInterceptExit() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21712, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Exiting the dialog opens the minimalist explanation instead of closing, and
                    // returning true reports the exit as intercepted.
                    goMinimalistExplain();
                    return true;
                }

                @Override
                public void onAgreed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21711, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // After consent the privacy state is reset, the preload skipped in onCreate
                    // can now start, and the logout guide decides when scheduleStart runs.
                    PrivacyHelper.resetPrivacy();
                    startPreload();
                    showPrivacyLogoutDialog();
                }
            });
        } else {
            scheduleStart();
        }
    }

    public void showPrivacyLogoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When no guide is needed the launch is scheduled directly. Otherwise scheduleStart runs
        // only after the user picks disagree.
        if (PrivacyHelper.shouldShowPrivacyGuide()) {
            PrivacyLogoutDialog dlg = new PrivacyLogoutDialog(this);
            dlg.setResultListener(new PrivacyLogoutDialog.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDisagreeClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21714, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //直接处理登出操作
                    BlacklistDao dao = new BlacklistDao(LaunchActivity.this);
                    // Clears the local blacklist, signs out through a new EditUserFragment
                    // instance and drops social tokens before the normal launch continues.
                    dao.clearAll();
                    EditUserFragment helper = new EditUserFragment();
                    helper.signOut();
                    SocialLoginManager.clearAllToken(LaunchActivity.this);
                    scheduleStart();
                }

                @Override
                public void onReviewClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21713, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //重新进行隐私授权
                    PrivacyDialog d = new PrivacyLauncherDialog();
                    d.setActionListener(new PrivacyDialog.ActionListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAgreed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21715, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Agreeing here re-enters showPrivacyLogoutDialog, so the guide
                            // repeats until shouldShowPrivacyGuide is false or the user disagrees.
                            showPrivacyLogoutDialog();
                        }

                        @Override
                        public boolean shouldInterceptExit() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21716, new Class[0], Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Leaving this dialog exits the whole app; false reports the exit as
                            // not intercepted.
                            getMyApplication().exitApp(true);
                            return false;
                        }
                    });
                    // Shown through the fragment manager with the tag privacyLogout, while the
                    // outer dialog is shown directly.
                    d.show(getSupportFragmentManager(), "privacyLogout");
                }
            });
            dlg.show();
        } else {
            scheduleStart();
        }
    }

    public void runPendingAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null action is skipped. The action is not cleared, so it runs again if this method is
        // called again.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    public void navigateNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Branches are checked in order, and each starts one destination and finishes. An empty
        // label config on a package that is not the app package wins even over a push launch.
        if (LikeSportsHelper.isLabelConfigEmpty() && !PackageChecker.isAppPackage()) {
            Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
            intent.putExtra(LikeSportsActivity.firstInstallIntentKey, true);
            intent.putExtra("extra_from", "启动页");
            startActivity(intent);
            finish();
            return;
        }

        if (isPush) {
            //推送启动：先打开主页，再按推送参数跳转
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            // Jump targets come from the extras read in onCreate: moduleName feeds the main tab,
            // mainTabNo the tab position, noticeId the push type and deeplink302 the deeplink
            // flag.
            PageRouter.routeJump(new PageRouter.JumpParamsBuilder(this)
                    .setUrl(url)
                    .setPushType(noticeId)
                    .setMessageId(messageId)
                    .setMainTab(moduleName)
                    .setTabPosition(mainTabNo)
                    .setPlatform(webviewType)
                    .setOpenInApp(true)
                    .setMainTabName(mainTab)
                    .setSubTabName(subTab)
                    .setNeedLogin(false)
                    .setDeepLink(deeplink302)
                    .setTopTabName(topTab)
                    .build());
            finish();
            return;
        }

        if (LikeSportsHelper.shouldShowLikeSports() && !PackageChecker.isAppPackage()) {
            LikeSportsHelper.saveLikeSportsShowTime();
            LocalStorageProvider.settingsStorage().putAndCommit("guide_live_sports_like", true);
            Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
            intent.putExtra("extra_from", "启动页");
            // is_use_old_user_style marks this entry apart from the first-install entry above,
            // which sets firstInstallIntentKey instead.
            intent.putExtra("is_use_old_user_style", true);
            intent.putExtra("config_mode", ConfigManager.getConfig().usersports.getMode());
            startActivity(intent);
            finish();
            return;
        }

        // Tablets get TVMainTabActivity and other devices MainActivity. pendingAction runs only on
        // this path, after the start call and before finish.
        if (ScreenUtils2.isTabletDevice(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), TVMainTabActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        runPendingAction();
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops queued navigation so that navigateNext cannot run after the activity is finishing.
        handler.removeCallbacks(delayedRunnable);
        AdvStateListener.getInstance().unregister();
        if (preloadThread != null) {
            // onDestroy also calls onPreloadEnd, so it can be reached twice for the same thread.
            preloadThread.onPreloadEnd();
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21692, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marked before super.onCreate, so the tracked launch time includes base-class setup.
        LaunchTimeTracker.getInstance().markLaunchCreateBegin();
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // 不是从其他页面启动且不是任务栈的根页面时，直接结束
        boolean isLaunchFromHistory = i.getBooleanExtra(FROM_OTHER_ACTIVITY_EXTRA, false);
        // Without the start() extra, a LaunchActivity that is not its task's root has other
        // activities below it, so this copy closes and the rest of setup is skipped.
        if (!isLaunchFromHistory && !isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_launch);
        try {
            // Failures in the immersive bar setup are swallowed so the splash still shows.
            ImmersionBar.with(LaunchActivity.this).fitsSystemWindows(false).navigationBarColor(R.color.color_00000000).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).keyboardEnable(false).init();
        } catch (Throwable throwable) {
        }
        // 解析启动页带来的数据,推送数据会在此处拦截供LaunchActivity进行使用
        isPush = i.getBooleanExtra(PUSH_EXTRA, false);
        // Extras missing from the intent leave the booleans false and the strings null.
        from = i.getStringExtra("from");
        deeplink = i.getBooleanExtra(DEEPLINK_EXTRA, false);
        deeplink302 = i.getBooleanExtra(DEEPLINK_302_EXTRA, false);
        moduleName = i.getStringExtra(PUSH_MODULE_NAME_EXTRA);
        mainTabNo = i.getStringExtra(PUSH_MAIN_TAB_NO_EXTRA);
        url = i.getStringExtra(PUSH_URL_EXTRA);
        webviewType = i.getStringExtra(PUSH_WEBVIEW_TYPE_EXTRA);
        noticeId = i.getStringExtra(PUSH_NOTICE_ID_EXTRA);
        messageId = i.getStringExtra(PUSH_MESSAGE_ID_EXTRA);
        mainTab = i.getStringExtra(PUSH_MAIN_TAB_EXTRA);
        subTab = i.getStringExtra(PUSH_SUB_TAB_EXTRA);
        topTab = i.getStringExtra(PUSH_TOP_TAB_EXTRA);
        // Registered here and unregistered in finish().
        AdvStateListener.getInstance().register();
        versionManager = new AppVersionManager(getApplicationContext());
        //第一次安装
        firstInstall = AppConstants.isFirstInstall;
        AppConstants.saveVersionInfo();
        // A first install is passed as the cancelled flag of the channel config.
        CancelChannelConfig.setChannelCancelled(firstInstall);
        //开始预加载数据
        startPreload();
        //检测隐私政策,通过后,方可进入App,同时该函数内调用延迟1000ms打开新页面的方法postLaunch
        checkPrivacyAndNavigate();
        //上报启动APP事件
        reportAppStart();
        // The short-video voice default is written on every launch, replacing any earlier value.
        LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_voice", true).commit();
        if (firstInstall) {
            // Server time is stored in seconds; for example, 123456789 ms becomes 123456.
            LocalStorageProvider.settingsStorage().put("long_first_install_time", ConfigManager.getTimeSync().getServerTime() / 1000L).commit();
        }

        //监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public void adjustStatusBarNavigationBarColor(boolean isNightModeEnabled) {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (preloadThread != null) {
            preloadThread.onPreloadEnd();
        }
        //解除监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 21709, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Key codes 4 and 3 are Android's BACK and HOME. Both are reported as consumed, and other
        // keys go to the base class.
        if (keyCode == 4 || keyCode == 3) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Cleared so that the next onResume is treated like a first resume.
        resumed = false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // scheduleResumeLaunch runs only when onResume is reached while resumed is still true.
        if (resumed) {
            scheduleResumeLaunch();
        }
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMinimalistMode(OpenMinimalistModeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21702, new Class[]{OpenMinimalistModeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delivered on the main thread, so the switch and finish happen on the UI thread even if
        // the event is posted from elsewhere.
        goMinimalistMode();
    }

    /**
     * 延迟打开新页面方法
     *
     * @param at     打开新页面的时间点（毫秒）
     * @param cancel 传给延迟任务的取消标记
     */
    public void postLaunch(long at, boolean cancel) {
        if (PatchProxy.proxy(new Object[]{new Long(at), new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21701, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any earlier scheduled navigation, so at most one is pending.
        handler.removeCallbacks(delayedRunnable);
        delayedRunnable.setCancelled(cancel);
        // For example, at 11000 with now at 10300 gives a 700 ms delayed post. At 11000 with now
        // at 11200 gives -200, and navigation runs synchronously inside this call.
        long delay = at - System.currentTimeMillis();
        if (delay > 0) {
            handler.postDelayed(delayedRunnable, delay);
        } else {
            delayedRunnable.run();
        }
    }

    /**
     * Takes effect only if set before navigation reaches its final branch.
     */
    public void setPendingAction(Runnable runnable) {
        pendingAction = runnable;
    }

    /**
     * A single instance, so removeCallbacks in postLaunch and finish can find the queued post.
     */
    public final DelayedRunnable delayedRunnable = new DelayedRunnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21710, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            navigateNext();
        }
    };

}
