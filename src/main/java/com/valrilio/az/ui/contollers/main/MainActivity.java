/*
 * Hosts the app's bottom-tab home screen: a pager that cannot be swiped, whose four or five tab
 * fragments setupTabs picks once from the alternateTabs flag and the video filter. onCreate reads
 * tab keys from the launch intent, builds the views and tabs, then starts the guide chain, the
 * download service, push registration and several listeners, and onDestroy releases them again.
 * Tab switches arrive by intent extras, by EventBus events, or through the static
 * pendingMainTab/pendingSubTab pair that resolvePendingTab fills and onResume uses up. The pager
 * and indicator listeners drive statistics, bottom-bar colour, gray style, the home-tab refresh
 * spinner and the main-team logo. Most methods first ask PatchProxy and, when it reports
 * isSupported, return at once, with the proxy's result where they return a value.
 */
package com.valrilio.az.ui.contollers.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.gray.IGrayStyleInterface;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.helper.ScoreTipHelper;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.event.MainActivityDeepEvent;
import com.valrilio.az.entries.event.MainJumpEvent;
import com.valrilio.az.entries.event.MainTeamChange;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.push.notice.PushStatusBroadcaster;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.ActivityResultHelper;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;
import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.data.DataHomeFragment;
import com.valrilio.az.ui.contollers.detail.FloatingMatchManager;
import com.valrilio.az.ui.contollers.detail.manager.OpPlayerDialogManager;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.ui.contollers.detail.view.FootballAnimManager;
import com.valrilio.az.ui.contollers.detail.view.UpDownManager;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.guess2.MineFragment;
import com.valrilio.az.ui.contollers.home.HomeFragment;
import com.valrilio.az.ui.contollers.live.LiveFragment;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.contollers.live.EventManager;
import com.valrilio.az.ui.contollers.main.guide.ClearBaseGuide;
import com.valrilio.az.ui.contollers.main.guide.GameInterestGuide;
import com.valrilio.az.ui.contollers.main.guide.GuideChain;
import com.valrilio.az.ui.contollers.main.guide.NotificationGuide;
import com.valrilio.az.ui.contollers.main.guide.PushSoundGuide;
import com.valrilio.az.ui.contollers.main.guide.TeenNoticeGuide;
import com.valrilio.az.ui.contollers.mainteam.MainTeamContainerFragment;
import com.valrilio.az.ui.contollers.menu.MenuActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.menu.setting.version.AppUpdateManager;
import com.valrilio.az.ui.contollers.news.NewsFragment;
import com.valrilio.az.ui.contollers.news.NewsTitleSelector;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.contollers.teen.TeenModeManager;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitFragment;
import com.valrilio.az.ui.contollers.video.VideoFragment;
import com.valrilio.az.ui.contollers.video.VideoFragment2;
import com.valrilio.az.ui.receiver.TimeZoneChangeReceiver;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.UserAgentCache;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.monitor.HardwareMonitorManager;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.OaidHelper;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves fragments and helpers through its interfaces: accept tells whether a fragment is the
 * visible tab, onAllDone runs when the guide chain finishes, and the two share callbacks are
 * passed on to a VideoFragment2 tab.
 */
public class MainActivity extends BaseLightThemeActivity implements FragmentPredicate, DiscussShareListener, ActivityCallbacks, AttentionCallback, GameInterestGuide.FromProvider, GuideChain.AllDoneListener {
    public static final String TAB_MATCH = "";
    public static final String TAB_MAIN = "";
    public static final String TAB_VIDEO = "";
    public static final String TAB_LIVE = "";
    public static final String TAB_NEWS = "";
    public static final String TAB_DATA = "";
    public static final String TAB_MINE = "";

    /**
     * Static hook given to every PatchProxy.proxy call in the outer class; each anonymous class
     * below declares its own field of the same name, which hides this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static so that resolvePendingTab can set them without an instance; -1 means nothing is
     * pending. onResume applies each one and sets it back to -1, so a request is used once, by
     * whichever MainActivity resumes next.
     */
    public static int pendingMainTab = -1;
    public static int pendingSubTab = -1;

    /**
     * Extra keys that onCreate reads from the launch intent and passes to setupTabs and
     * indexOfTab.
     */
    public static final String INTENT_MAINTAB = "intent_maintab";
    public static final String INTENT_SUBTAB = "intent_subtab";
    public static final String INTENT_TOPTAB = "intent_toptab";
    /**
     * Built and started in setupModules; onDestroy calls finishAll only when it exists.
     */
    private GuideChain moduleManager;
    /**
     * Created only on the onAllDone branch that checks for updates, so onDestroy must null-check
     * it before cancelling.
     */
    private AppUpdateManager versionChecker;
    /**
     * Bound to its service in initServices; the back-key dialog, exitApplication and onDestroy all
     * use it, so those paths assume initServices has run.
     */
    private DownloadHelper downloadManager;
    private View contentView;
    private RelativeLayout videoLayout;
    /**
     * Text view of the position-0 tab, captured when that tab is selected again; the refresh
     * spinner and updateTabIconText draw their icons on it.
     */
    private TextView homeTabText;
    /**
     * Set when the home tab is selected while already current, cleared by updateTabIconText and
     * clearHomeTabReady; startHomeTabAnimation runs only while it is true.
     */
    private boolean homeTabReady;
    /**
     * Created lazily by startRefreshAnimation and reused afterwards; updateTabIconText cancels it.
     */
    private ObjectAnimator refreshAnimator;
    /**
     * Parallel to tabIcons and to the pager positions; both are filled in setupTabs and stay null
     * until then, so readers check for null and for length.
     */
    private String[] tabTitles;
    /**
     * Holds theme attribute ids, not drawable ids; ThemeResolver turns them into the current
     * theme's resource.
     */
    private int[] tabIcons;
    private IndicatorViewPager tabPager;
    private LinearLayout bottomBar;
    private View mainLineView;
    private MainPagerAdapter pagerAdapter;
    /**
     * Last value given to setGrayStyle; the pager listener and jumpToTab pass it in again after
     * each switch, because gray applies only while position 0 is current.
     */
    private boolean grayStyle;

    /**
     * Set by prefChangeListener just before the activity recreates itself, so the memory report
     * from the closing instance carries a night-change tag.
     */
    private boolean nightModeChanged;

    /**
     * Set by exitApplication so that onDestroy does not report the page-leave event a second time.
     */
    private boolean exiting;
    /**
     * Source string and tab index set through setFrom; getTabKeyAt returns from unless it picks a
     * key for the tab being left.
     */
    private String from = "";
    private int currentTabIndex = 0;

    @Override
    public String getFrom() {
        return from;
    }

    /** Both callback interfaces offer this; the screen answers as an attention page does. */
    @Override
    public String getStatisticsFrom() {
        return AttentionCallback.super.getStatisticsFrom();
    }

    /**
     * The exiting flag is set first so that onDestroy, which may run during the app exit, skips
     * its own page tracking; the download helper is released and its service stopped before the
     * application is told to exit.
     */
    private void exitApplication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21762, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        exiting = true;
        StatisticsReporter.trackPage("", "",
                new StatisticsParams().setType(""));
        downloadManager.release();
        downloadManager.stopService();
        getMyApplication().exitApp(true);
    }

    /**
     * Makes the first getTabKeyAt call only record the starting index.
     */
    boolean firstPageSelect = true;

    /**
     * Gives the source key for a page-selected statistic. The first call stores index and returns
     * from. Later calls that move to another tab return the key chosen for currentTabIndex, the
     * tab recorded by the first call or by setFrom, since later calls do not update it. For
     * example, after a first call with 0, selecting 2 takes the currentTabIndex 0 branch.
     * Re-selecting the same index, or a currentTabIndex outside 0 to 4, returns from.
     */
    public String getTabKeyAt(int index) {
        if (firstPageSelect) {
            firstPageSelect = false;
            this.currentTabIndex = index;
            return from;
        }

        if (index != currentTabIndex) {

            // The two branch sets stand for the two tab layouts that setupTabs can build.
            if (alternateTabs) {
                if (currentTabIndex == 0) {
                    return "";
                } else if (currentTabIndex == 1) {
                    return "";
                } else if (currentTabIndex == 2) {
                    return "";
                } else if (currentTabIndex == 3) {
                    return "";
                } else if (currentTabIndex == 4) {
                    return "";
                }
            } else {
                if (currentTabIndex == 0) {
                    return "";
                } else if (currentTabIndex == 1) {
                    return "";
                } else if (currentTabIndex == 2) {
                    return "";
                } else if (currentTabIndex == 3) {
                    return "";
                } else if (currentTabIndex == 4) {
                    return "";
                }
            }

        }

        return from;
    }

    /**
     * Must run after setContentView and before setupTabs, which dereferences backView.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21732, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        contentView = findViewById(R.id.content_view);
        mainLineView = findViewById(R.id.line_main_view);
        bottomBar = findViewById(R.id.ll_bottom);
        videoLayout = findViewById(R.id.rl_video);
        backView = findViewById(R.id.backView);
    }

    /**
     * Volatile because the Timer thread in confirmExit clears it while the main thread reads and
     * sets it.
     */
    private volatile boolean backPressed = false;

    /**
     * Exits on a second back press within two seconds: the first press sets the flag, shows a
     * toast and schedules a reset; a press while the flag is still set calls exitApplication.
     */
    private void confirmExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!backPressed) {
            backPressed = true;
            ToastUtils.show(this, "再按一次退出程序");
            // The task runs on the Timer's own background thread and only clears the flag, which
            // is why the field is volatile.
            new Timer().schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21785, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }

                    backPressed = false;
                }
            }, 2000);
        } else {
            exitApplication();
        }
    }

    /**
     * Maps a tab name to a fixed pager position without consulting indexOfTab, so the positions
     * are the same under every tab layout; null is ignored and unknown names fall back to position
     * 0. Gray style is applied again afterwards because it depends on the current item.
     */
    public void jumpToTab(String target) {
        if (PatchProxy.proxy(new Object[] {target}, this, changeQuickRedirect, false, 21745, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (target == null) {
            return;
        }
        if (target.equals("match")) {
            tabPager.setCurrentItem(0, false);
        } else if (target.equals("video")) {
            tabPager.setCurrentItem(1, false);
        } else if (target.equals("news")) {
            tabPager.setCurrentItem(2, false);
        } else if (target.equals("") || target.equals("find")) {
            tabPager.setCurrentItem(3, false);
        } else if (target.equals("data")) {
            tabPager.setCurrentItem(4, false);
        } else {
            tabPager.setCurrentItem(0, false);
        }

        setGrayStyle(grayStyle);
    }

    /**
     * Clears the message red-dot flag, reports the click, then opens MenuActivity with from as the
     * extra_from value. The request is queued and both callbacks are empty, so the menu opens
     * without waiting and a failed report changes nothing.
     */
    public void openMenuActivity(String from) {
        if (PatchProxy.proxy(new Object[] {from}, this, changeQuickRedirect, false, 21753,
                new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }

        LocalStorageProvider.settingsStorage().putAndCommit("msg_header_boolean_red", false);

        Map<String, Object> params = new HashMap<>();
        String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        // Server time in milliseconds divided down to whole seconds, for example 12,345,678 ms
        // becomes 12,345; the same value goes into the sign and the time parameter so that both
        // agree.
        long time = ConfigManager.getServerTime() / 1000L;
        String sign = Zhibo8Utils.d(this, name, time);
        params.put("sign", sign);
        params.put("time", time);
        HttpClientProvider.getInstance()
                .url("http://msg.app.example/message/click")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });

        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("extra_from", from);
        startActivity(intent);
    }

    private View backView;
    /**
     * Sends a synthetic back key-down to onKeyDown, so the on-screen back view gets the same
     * fragment, download-dialog and double-press handling as the hardware key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 21792, new Class[] {View.class},
                    Void.TYPE).isSupported) {
                return;
            }

            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    };

    /**
     * Builds the spinning home-tab icon. Only a RotateDrawable is accepted, because
     * startRefreshAnimation drives its level; anything else returns null and the spinner is
     * skipped. When the theme cache is ready with a background, that background becomes the
     * rotated inner drawable. If that throws, the drawable is resolved again without the swap.
     */
    private Drawable getHomeTabIcon() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21776,
                new Class[0], Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        Drawable drawable = null;
        try {
            drawable = ThemeResolver.getThemeDrawableOrNull(this, R.attr.main_tab_home_refresh);
            if (!(drawable instanceof RotateDrawable)) {
                return null;
            }
            if (ThemeResourceCache.isReady() && ThemeResourceCache.getBackground() != null) {
                ((RotateDrawable) drawable).setDrawable(ThemeResourceCache.getBackground());
            }
        } catch (Exception e) {
            drawable = ThemeResolver.getThemeDrawableOrNull(this, R.attr.main_tab_home_refresh);
            if (!(drawable instanceof RotateDrawable)) {
                return null;
            }
        }
        // Bounds are set here because startRefreshAnimation uses setCompoundDrawables, which draws
        // with the drawable's own bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Prunes two record types by cut-off times taken from the current clock, logging and ignoring
     * any failure, then notifies alarm listeners whether or not the pruning worked.
     */
    private void recordAppLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21737, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            new OPRecordDao(getApplicationContext()).deleteType2Before(System.currentTimeMillis());
            new OPRecordDao(getApplicationContext()).deleteType3Before(System.currentTimeMillis() + -1702967296L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecordAlarmManager.notifyChangeListeners(getApplicationContext());
    }

    /**
     * Runs on a cached background pool and swallows every Throwable, so OAID problems can never
     * reach the caller. Static and given a null target, so it needs no activity instance.
     */
    public static void collectOaid() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.cachedExecutor.execute(() -> {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21782, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            try {
                // The flag is written after the first requestOaid, so the first run only requests,
                // and reporting of stored values starts on a later run.
                if (LocalStorageProvider.recordStorage().get("boolean_has_get_oaid", false).booleanValue()) {
                    Map map = new HashMap<>(2);
                    map.put("", OaidHelper.getOaid());
                    map.put("oaid_umeng", OaidHelper.getUmengOaid());
                    StatisticsReporter.trackEvent("", "", new StatisticsParams().setInfo(map));
                }

                OaidHelper.requestOaid();
                LocalStorageProvider.recordStorage().putAndCommit("boolean_has_get_oaid", true);
            } catch (Throwable e) {
            }
        });
    }

    /**
     * Starts the guide chain first, then binds the download service that back handling and exit
     * later use, refreshes emojis and missing animations, starts OAID collection, and resets the
     * stored push-dialog time to 0 when system notifications are already on.
     */
    private void initServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupModules();
        downloadManager = new DownloadHelper(getApplicationContext());
        downloadManager.doBindService();
        EmojiManager.updateEmojis(this);
        UpDownManager.getInstance().downloadMissingAnims();
        collectOaid();
        if (PermissionUtil.isNotificationEnabled(this)) {
            LocalStorageProvider.recordStorage().putAndCommit("system_push_dialog_show_time", 0L);
        }
    }

    /**
     * Read once when the instance is built; it selects the alternative five-tab layout and changes
     * the mappings in getTabKeyAt, indexOfTab, the adapter's icon slots and the page statistics.
     */
    private boolean alternateTabs = FeatureFlags.isSupported();

    /**
     * True only when the current tab is a VideoFragment2 whose own current page is a
     * ShortVideoPortraitFragment; locked relies on this.
     */
    private boolean isShortVideoPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21780, new Class[0],
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Fragment fragment = getCurrentFragment();
        return fragment instanceof VideoFragment2 && ((VideoFragment2) fragment).getCurrentFragment() instanceof ShortVideoPortraitFragment;
    }

    /**
     * A main team counts only when it has both a logo and a name; without this the tab would show
     * an empty logo instead of its title.
     */
    private boolean hasCompleteTeam() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21759, new Class[0],
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Team attention = AttentionManager.getInstance().getMainTeam();
        if (attention == null) {
            return false;
        }
        return !TextUtils.isEmpty(attention.getLogo()) && !TextUtils.isEmpty(attention.getName());
    }

    /**
     * Null until setupTabs has built the adapter; tabPager is assigned before the adapter there,
     * so a non-null adapter implies a non-null pager.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21755,
                new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        return pagerAdapter == null ? null : pagerAdapter.getFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
    }

    /**
     * Returns 0 before the tabs exist, so early callers are treated as being on the first tab.
     */
    public int getCurrentTabIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21741, new Class[0],
                Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return tabPager == null ? 0 : tabPager.getCurrentItem();
    }

    /**
     * Lets other code stop startHomeTabAnimation until the home tab is selected again while
     * current.
     */
    public void clearHomeTabReady() {
        homeTabReady = false;
    }

    /**
     * Writes the new timestamp before prefetching, so a prefetch that fails still waits for the
     * next interval; with no stored time the default 0 makes the first run always refresh.
     */
    private void refreshUserAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21730, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        long lastObtainTime = LocalStorageProvider.recordStorage().get("obtain_ua_last_time", 0L);
        // refresh at most once every 7 days
        if (System.currentTimeMillis() > lastObtainTime + 604800000L) {
            LocalStorageProvider.recordStorage().putAndCommit("obtain_ua_last_time", System.currentTimeMillis());
            UserAgentCache.prefetch();
        }
    }

    /**
     * Ignores changes that report no main team; otherwise shows the logo only when a main team id
     * exists. Added in onCreate and removed in onDestroy.
     */
    private final AttentionManager.OnChangeListener attentionListener = new AttentionManager.OnChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(boolean hasMain) {
            if (PatchProxy.proxy(new Object[] {new Byte(hasMain ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21783,
                    new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!hasMain) {
                return;
            }
            String teamId = AttentionManager.getInstance().getMainTeamId();
            refreshHomeTabLogo(!TextUtils.isEmpty(teamId));
        }
    };

    /**
     * Posted to the decor view so that it runs after the first layout pass, when the measured
     * height is known; saved with apply, which does not block the main thread.
     */
    private void saveFullScreenHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21765, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        getWindow().getDecorView().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21786, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                LocalStorageProvider.settingsStorage().putAndApply("full_screen_height", getWindow().getDecorView().getMeasuredHeight());
            }
        });
    }

    /**
     * With no push id yet, waits for sign-in through pushSignInListener. When the push id differs
     * from the stored check id, the new id is saved and init is true only if an older check id
     * existed. Tags are restored when they were never uploaded or the id changed. Example: stored
     * check id A and push id B gives init true and a restore; an empty stored check id with push
     * id B saves B and restores only if the upload flag is false.
     */
    private void handlePushRegistration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21764, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        String pushId = LocalStorageProvider.settingsStorage().get("push_id", "");
        String mCheckId = LocalStorageProvider.settingsStorage().get("push_sigin_id", "");
        if (TextUtils.isEmpty(pushId)) {
            PushStatusBroadcaster.addListener(pushSignInListener);
            return;
        }

        boolean init = false;
        if (!TextUtils.equals(pushId, mCheckId)) {
            init = !TextUtils.isEmpty(mCheckId);
            LocalStorageProvider.settingsStorage().putAndCommit("push_sigin_id", pushId);
        }
        if (!LocalStorageProvider.settingsStorage().get("reg_label_boolean_upload", false) || init) {
            PushManager.getInstance().restorePushTags();
        }
    }

    /**
     * Called with the sign-in outcome; on success it stores the reported check id and restores
     * push tags, matching what handlePushRegistration does when an id is already known.
     */
    private PushStatusBroadcaster.StatusListener pushSignInListener = (result, _pushId, _checkId) -> {
        if (PatchProxy.proxy(new Object[] {new Byte(result ? (byte) 1 : 0), _pushId, _checkId}, null, changeQuickRedirect, true, 21781,
                new Class[] {Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result) {
            LocalStorageProvider.settingsStorage().putAndCommit("push_sigin_id", _checkId);
            PushManager.getInstance().restorePushTags();
        }
    };

    /**
     * Steps are added before start, and the listener is set before start so that completion
     * reaches onAllDone even if it happens during start.
     */
    private void setupModules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21740, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        moduleManager = new GuideChain(this);
        moduleManager.addStep(new ClearBaseGuide());
        moduleManager.addStep(new PushSoundGuide());
        moduleManager.addStep(new NotificationGuide());
        moduleManager.addStep(new TeenNoticeGuide());
        moduleManager.addStep(new GameInterestGuide(this));
        moduleManager.setListener(this);
        moduleManager.start();
    }

    /**
     * Skipped when the config switch for memory and battery statistics is on. Reports whether this
     * activity is on top, memory figures, battery level, the top activity's class name and, after
     * a night-mode restart, a night-change tag. Called from onDestroy.
     */
    private void reportMemoryStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21752, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (ConfigManager.getConfig().dev.close_statistic_memory_battery_643) {
            return;
        }

        StatisticsParams params = new StatisticsParams();
        Activity topActivity = ((BaseApplication) App.getContext()).getTopActivity();
        String isMainAtTop = topActivity == this ? "true" : "false";
        String maxMemory = String.valueOf(DeviceUtils.getMaxMemory());
        String usedMemory = String.valueOf(DeviceUtils.getUsedMemory());
        String batteryLevel = String.valueOf(DeviceUtils.getBatteryLevel());
        params.setMainAtTop(isMainAtTop).setMaxMemory(maxMemory).setMemUsage(usedMemory).setBatteryProperty(batteryLevel);

        params.setName(topActivity != null ? topActivity.getClass().getSimpleName() : null);
        params.setTag(nightModeChanged ? "night_change" : null);

        StatisticsReporter.report("", params);
    }

    /**
     * Runs once: the stored flag stops repeats, and notifying the adapter redraws the tab views
     * after it flips.
     */
    private void markVideoGuideShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21744, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (!LocalStorageProvider.settingsStorage().get("guide_first_main_video", false).booleanValue()) {
            LocalStorageProvider.settingsStorage().putAndCommit("guide_first_main_video", true);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * No statistics object is provided for this screen.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Called when the guide chain is done. If the stored version differs from the installed
     * version code, it shows the update guide toast and saves the code, skipping the update check;
     * otherwise it checks for updates with any failure logged. Both paths send the time-zone
     * change. Example: stored 0 and installed 100 take the toast path once, and later launches
     * check for updates.
     */
    @Override
    public void onAllDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21748, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        boolean needShowGuide = LocalStorageProvider.settingsStorage().get("app_int_show_updateinfo_version", 0) != AppPackageUtils.getOwnVersionCode(this);
        if (needShowGuide) {
            AppUpdateManager.showGuideToast(this);
            TimeZoneChangeReceiver.sendTimezoneChange(this);
            LocalStorageProvider.settingsStorage().putAndCommit("app_int_show_updateinfo_version", AppPackageUtils.getOwnVersionCode(this));
        } else {
            try {
                versionChecker = new AppUpdateManager(this, false);
                versionChecker.checkUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimeZoneChangeReceiver.sendTimezoneChange(this);
        }
    }

    /**
     * Null when there is no adapter yet or the current tab is not a BaseMainFragment.
     */
    @Override
    public String getCurrentTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21774, new Class[0],
                String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Fragment currentFragment = getCurrentFragment();
        return currentFragment instanceof BaseMainFragment ? ((BaseMainFragment) currentFragment).getPageName() : null;
    }

    /**
     * Order matters: intent extras are read first, initView must precede setupTabs, and setupTabs
     * must precede initServices and indexOfTab, which reads tabTitles under the alternative
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, 21729,
                new Class[] {Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String mainTab = intent.getStringExtra(INTENT_MAINTAB);
        String subTab = intent.getStringExtra(INTENT_SUBTAB);
        String topTab = intent.getStringExtra(INTENT_TOPTAB);
        setContentView(R.layout.activity_main);
        EventManager.getInstance().flushPending();
        recordAppLaunch();
        initView();
        if (TextUtils.equals(mainTab, "")) {
            mainTab = "";
        }
        setupTabs(mainTab, subTab, topTab);
        initServices();
        handlePushRegistration();
        EventTracker.trackPage(getApplicationContext(), "page_main");
        // Seeds the night-mode boolean before prefChangeListener is registered on the following
        // lines, so writing the default does not trigger the restart.
        if (!LocalStorageProvider.settingsStorage().has("setting_boolean_nightmode_value")) {
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_nightmode_value", false);
        }
        LocalStorageProvider.settingsStorage().register(prefChangeListener);
        saveFullScreenHeight();
        // indexOfTab gives -1 for an unknown key, in which case the pager stays on its first tab.
        int index = indexOfTab(mainTab);
        if (index >= 0) {
            tabPager.setCurrentItem(index, false);
        }
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ScreenUtils2.disableNotch(this);
        LikeSportsReminder.getInstance().showGameDialog(this);
        TeenModeManager.getInstance().start();
        // With a teen-mode password set, the teen main screen is started on top of this one.
        if (TeenModeHelper.getInstance().hasPassword()) {
            TeenModeHelper.getInstance().startTeenMain(this);
        }
        HardwareMonitorManager.getInstance().start();
        FloatingMatchManager.getInstance().restoreWindows();
        LaunchTimeTracker.getInstance().onLaunchEnd();
        AttentionManager.addListener(attentionListener);
        NewsTitleSelector.getInstance().evictExpired();
        refreshUserAgent();
        OpPlayerDialogManager.clearExpiredRecords();

        // The same filter that drops the video tab in setupTabs also decides whether push stays
        // on.
        if (VideoFilter.getInstance().isFilterEnabled()) {
            PushManager.getInstance().stopPush();
        } else {
            PushManager.getInstance().resumePush();
        }
    }

    /**
     * Page tracking is skipped when exitApplication already reported. The memory report runs
     * before super.onDestroy. versionChecker and moduleManager may never have been created, so
     * both are null-checked. Every listener added in onCreate is removed here.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21751, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (!exiting) {
            StatisticsReporter.trackPage("", "", null);
        }
        reportMemoryStats();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (versionChecker != null) {
            versionChecker.cancelCheck();
        }
        if (moduleManager != null) {
            moduleManager.finishAll();
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        LocalStorageProvider.settingsStorage().unregister(prefChangeListener);
        LikeSportsReminder.getInstance().releaseResources();
        FootballAnimManager.getInstance().cancelDownload();
        DiscussAnimManager.getInstance().cancelSync();
        HardwareMonitorManager.getInstance().stop();
        AttentionManager.removeListener(attentionListener);
    }

    /**
     * The current tab fragment gets the key first and can consume it. Back then shows a dialog
     * while downloads are running, or goes to the double-press exit; the menu key opens
     * MenuActivity with a null source. Both keys return true as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 21760, new Class[] {Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        BaseMainFragment currentFragment = (BaseMainFragment) getCurrentFragment();
        if (currentFragment != null && currentFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<TaskData> data = downloadManager.getAllTaskData();
            if (data != null && !data.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage("下载任务正在进行中，退出将停止下载，是否退出？");
                // The positive button has an empty handler, so choosing it only closes the dialog
                // and keeps the downloads running.
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                // The negative button stops every download before exiting the application.
                builder.setNegativeButton("停止下载，退出应用", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (PatchProxy.proxy(new Object[] {arg0, new Integer(arg1)}, this, changeQuickRedirect, false, 21784,
                                new Class[] {DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        MainActivity.this.backPressed = true;
                        MainActivity.this.downloadManager.stopAll();
                        exitApplication();
                    }
                });
                // Showing a dialog on a finishing activity can fail because its window is going
                // away.
                if (!isFinishing()) {
                    builder.show();
                }
            } else {
                confirmExit();
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            openMenuActivity(null);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21746, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21749, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        super.onRestart();
    }

    /**
     * Night mode is applied again from the stored int on every resume. A pending main tab is
     * selected first, with a smooth scroll, so that the pending sub tab then reaches the fragment
     * of the new current tab; each is reset to -1 once used.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21747, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        setNightMode(LocalStorageProvider.settingsStorage().get("setting_int_nightmode_value", 0));

        if (pendingMainTab >= 0) {
            tabPager.setCurrentItem(pendingMainTab, true);
            pendingMainTab = -1;
        }

        if (pendingSubTab >= 0) {
            ((BaseMainFragment) getCurrentFragment()).onTabChanged(pendingSubTab);
            pendingSubTab = -1;
        }

        LikeSportsReminder.getInstance().showIfEligible(this);
        ScoreTipHelper.showScoreTipIfNeeded();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21731, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21750, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * A change to the night-mode boolean recreates the screen: a new MainActivity is started and
     * this one finished, so the new theme is inflated from scratch.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (PatchProxy.proxy(new Object[] {prefs, key}, this, changeQuickRedirect, false, 21787,
                    new Class[] {SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            if (TextUtils.equals(key, "setting_boolean_nightmode_value")) {
                nightModeChanged = true;
                // 重启重新生效
                Intent intent = new Intent(MainActivity.this, MainActivity.this.getClass());
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * The base class changes the window style, so notch handling is applied again afterwards.
     */
    @Override
    public void updateFullScreenStyle(boolean fullScreenMode) {
        if (PatchProxy.proxy(new Object[] {new Byte(fullScreenMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21734,
                new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.updateFullScreenStyle(fullScreenMode);
        ScreenUtils2.disableNotch(this);
    }

    /**
     * Short-video portrait pages always report locked; every other page defers to the base class.
     */
    @Override
    public boolean locked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21779, new Class[0],
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (isShortVideoPage()) {
            return true;
        }
        return super.locked();
    }

    /**
     * Position of the previous selection; matching it tells the listener below that the current
     * tab was selected again. gotoFragment also writes it.
     */
    private int selectedTab = 0;
    /**
     * For every selection: plays the icon pop, gives the bottom bar a solid colour behind
     * VideoFragment2 and a transparent one elsewhere, and, when the position equals the previous
     * one, captures the home text and sends status 1 to main or live fragments. Leaving position 0
     * restores the home icon. Example: on tab 0, tapping 0 sets homeTabReady; tapping 2 then
     * restores the home icon and records 2.
     */
    IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener = new IndicatorViewPager.OnIndicatorItemSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemSelected(View selectItemView, int position, int prePosition) {
            if (PatchProxy.proxy(new Object[] {selectItemView, new Integer(position), new Integer(prePosition)},
                    this, changeQuickRedirect, false, 21788, new Class[] {View.class, Integer.TYPE, Integer.TYPE},
                    Void.TYPE).isSupported) {
                return;
            }

            TextView tvTab = (TextView) selectItemView.findViewById(R.id.tv_tab);
            ImageView ivLogo = (ImageView) selectItemView.findViewById(R.id.iv_logo);
            animateTabLogo(tvTab, ivLogo);

            Fragment fragment = pagerAdapter.getFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
            if (fragment instanceof VideoFragment2) {
                mainLineView.setVisibility(View.GONE);
                bottomBar.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.color_141415));
            } else {
                mainLineView.setVisibility(View.VISIBLE);
                bottomBar.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.color_00000000));
            }
            if (position == selectedTab) {
                if (position == 0) {
                    homeTabText = tvTab;
                    homeTabReady = true;
                }
                if (fragment instanceof MainTabFragment) {
                    ((MainTabFragment) fragment).onStatusChanged(1);
                }
                if (fragment instanceof LiveFragment) {
                    ((LiveFragment) fragment).onStatusChanged(1);
                }
            }

            if (position != 0) {
                updateTabIconText();
            }

            selectedTab = position;
        }
    };

    /**
     * Puts the home tab back to its normal icon and first title after the spinner: clears the
     * ready flag, cancels the animator, then uses the cached theme drawable (slot 2 under the
     * alternative layout, the same slot the adapter gives position 0) or the theme attribute icon.
     * Does nothing until the home text view has been captured.
     */
    public void updateTabIconText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21766, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (homeTabText == null) {
            return;
        }
        int index = 0;
        homeTabReady = false;
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
        if (ThemeResourceCache.isReady()) {
            StateListDrawable drawable = ThemeResourceCache.getTabDrawable(alternateTabs ? 2 : index);
            drawable.setBounds(0, 0, iconSizePx, iconSizePx);
            homeTabText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = tabIcons != null && tabIcons.length > 0 ? ThemeResolver.getThemeDrawableOrNull(this, tabIcons[index]) : null;
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                homeTabText.setCompoundDrawables(null, drawable, null, null);
            }
        }
        if (tabTitles != null && tabTitles.length > 0) {
            homeTabText.setText(tabTitles[index]);
        }
    }

    /**
     * Animates the drawable's level from 0 to 10000, the platform's full level range, which a
     * RotateDrawable maps to its rotation; it repeats forever at 800 ms per cycle with linear
     * timing. The animator is built once, retargeted on each call, and started only when not
     * already running.
     */
    private void startRefreshAnimation(Drawable drawable) {
        if (PatchProxy.proxy(new Object[] {drawable}, this, changeQuickRedirect, false, 21768, new Class[] {Drawable.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofInt(drawable, "level", new int[] {0, 10000});
            refreshAnimator.setRepeatCount(-1);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            refreshAnimator.setDuration(800L);
        }
        refreshAnimator.setTarget(drawable);
        if (!refreshAnimator.isRunning()) {
            refreshAnimator.start();
        }
        homeTabText.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Starts the spinner only when the home text view is captured, the home tab has been selected
     * again, and position 0 is current.
     */
    public void startHomeTabAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21767, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (homeTabText == null || !homeTabReady || tabPager.getCurrentItem() != 0) {
            return;
        }
        Drawable drawable = getHomeTabIcon();
        if (drawable != null) {
            startRefreshAnimation(drawable);
        }
    }

    /**
     * Resolves the event's main tab, switches without animation and, when a sub tab is named, asks
     * the fragment to open that page; any exception is swallowed. selectedTab is written before
     * the switch, so if the indicator then reports the selection it matches selectedTab and takes
     * the reselect branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoFragment(MainActivityDeepEvent event) {
        if (PatchProxy.proxy(new Object[] {event}, this, changeQuickRedirect, false, 21769,
                new Class[] {MainActivityDeepEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedTab = indexOfTab(event.mMainTab);
        if (selectedTab >= 0) {
            try {
                tabPager.setCurrentItem(selectedTab, false);
                if (!TextUtils.isEmpty(event.mSubTab)) {
                    ((BaseMainFragment) getCurrentFragment()).openPage(event.mSubTab, event.mFailedTab, event.mSubSubTab, event.mTopTab);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Transparent status bar with light icons, content drawn under it, and keyboard handling from
     * the base class setting.
     */
    public void initImmersionBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21770, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable())
                .init();
    }

    /**
     * Clears the live exit flag on every page change and sets it again only when the new tab is a
     * LiveFragment whose selected label matches one particular label; then calls the onTabChanged
     * hook.
     */
    IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[] {new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect,
                    false, 21789, new Class[] {Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            Fragment frag = pagerAdapter.getFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
            LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", false);
            if (frag instanceof LiveFragment) {
                if ((frag instanceof LiveFragment && TextUtils.equals(((LiveFragment) frag).getSelectedTabLabel(), ""))) {
                    LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", true);
                }
            }

            onTabChanged(currentItem);
        }
    };

    public void onTabChanged(int itemIndex) {

    }

    public void onTabKeyChanged(String tabKey) {

    }

    /**
     * Ignores null events and events without a main tab; the name goes through jumpToTab's fixed
     * mapping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpTab(MainJumpEvent mainJumpEvent) {
        if (PatchProxy.proxy(new Object[] {mainJumpEvent}, this, changeQuickRedirect, false, 21772,
                new Class[] {MainJumpEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mainJumpEvent == null || TextUtils.isEmpty(mainJumpEvent.mainTab)) {
            return;
        }
        jumpToTab(mainJumpEvent.mainTab);
    }

    @Override
    public String getCurrentTabKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21758, new Class[0],
                String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getTabKeyForIndex();
    }

    /**
     * Layout that hosts video views inside this screen.
     */
    public RelativeLayout getVideoLayout() {
        return videoLayout;
    }

    /**
     * Returns the key for the current pager position from a fixed table, with a fallback for any
     * other index.
     */
    @Override
    public String getTabKeyForIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21773,
                new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int index = getCurrentTabIndex();
        if (index == 0) {
            return "";
        }
        if (index == 1) {
            return "";
        }
        if (index == 2) {
            return "";
        }
        if (index == 3) {
            return "";
        }
        if (index == 4) {
            return "";
        }
        return "";
    }

    /**
     * 将 tab 标识解析为待切换的主 tab 与子 tab 下标，在 onResume 中生效；
     * 无法识别时返回 false
     */
    public static boolean resolvePendingTab(String baseId) {
        // Sets both statics together, and only for an id it knows; empty or unknown ids leave any
        // earlier request untouched. Example: video_3 gives main 1 and sub 2, and found_1 gives
        // main 4 and sub 0. The main indices are fixed and do not depend on the tab layout.
        Object[] args = new Object[] {baseId};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 21763,
                new Class[] {String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(baseId)) {
            return false;
        }

        int _tabIndex;
        int _subTabIndex;
        if (TextUtils.equals(baseId, "live_1")) {
            _tabIndex = 0;
            _subTabIndex = 0;
        } else if (TextUtils.equals(baseId, "live_2")) {
            _tabIndex = 0;
            _subTabIndex = 1;
        } else if (TextUtils.equals(baseId, "live_3")) {
            _tabIndex = 0;
            _subTabIndex = 2;
        } else if (TextUtils.equals(baseId, "live_4")) {
            _tabIndex = 0;
            _subTabIndex = 3;
        } else if (TextUtils.equals(baseId, "live_5")) {
            _tabIndex = 0;
            _subTabIndex = 4;
        } else if (TextUtils.equals(baseId, "video_1")) {
            _tabIndex = 1;
            _subTabIndex = 0;
        } else if (TextUtils.equals(baseId, "video_2")) {
            _tabIndex = 1;
            _subTabIndex = 1;
        } else if (TextUtils.equals(baseId, "video_3")) {
            _tabIndex = 1;
            _subTabIndex = 2;
        } else if (TextUtils.equals(baseId, "video_4")) {
            _tabIndex = 1;
            _subTabIndex = 3;
        } else if (TextUtils.equals(baseId, "video_5")) {
            _tabIndex = 1;
            _subTabIndex = 4;
        } else if (TextUtils.equals(baseId, "video_6")) {
            _tabIndex = 1;
            _subTabIndex = 5;
        } else if (TextUtils.equals(baseId, "video_7")) {
            _tabIndex = 1;
            _subTabIndex = 6;
        } else if (TextUtils.equals(baseId, "news_1")) {
            _tabIndex = 2;
            _subTabIndex = 0;
        } else if (TextUtils.equals(baseId, "news_2")) {
            _tabIndex = 2;
            _subTabIndex = 1;
        } else if (TextUtils.equals(baseId, "news_3")) {
            _tabIndex = 2;
            _subTabIndex = 2;
        } else if (TextUtils.equals(baseId, "data_1")) {
            _tabIndex = 3;
            _subTabIndex = 0;
        } else if (TextUtils.equals(baseId, "found_1")) {
            _tabIndex = 4;
            _subTabIndex = 0;
        } else {
            return false;
        }

        pendingMainTab = _tabIndex;
        pendingSubTab = _subTabIndex;
        return true;
    }

    /**
     * Under the alternative layout with titles built, returns the position of the first equal
     * title, or -1; before setupTabs it falls through to fixed comparisons. The other layout uses
     * fixed comparisons in which several names share one index. Unknown names give -1, which
     * callers treat as no tab.
     */
    private int indexOfTab(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {tabName}, this, changeQuickRedirect, false, 21735,
                new Class[] {String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (alternateTabs) {
            if (tabTitles != null) {
                return Arrays.asList(tabTitles).indexOf(tabName);
            }
            if (TextUtils.equals(tabName, "")) {
                return 0;
            }
            if (TextUtils.equals(tabName, "")) {
                return 3;
            }
            if (TextUtils.equals(tabName, "")) {
                return 1;
            }
            if (TextUtils.equals(tabName, "")) {
                return 2;
            }
            if (TextUtils.equals(tabName, "")) {
                return 4;
            }
        } else {
            if (TextUtils.equals(tabName, "")) {
                return 0;
            }
            if (TextUtils.equals(tabName, "") || TextUtils.equals(tabName, "")) {
                return 1;
            }
            if (TextUtils.equals(tabName, "")) {
                return 2;
            }
            if (TextUtils.equals(tabName, "") || TextUtils.equals(tabName, "")
                    || TextUtils.equals(tabName, "")) {
                return 3;
            }
            if (TextUtils.equals(tabName, "")) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Inner class, so it can read the activity's titles, icons, layout flag and pixel sizes while
     * building tab views.
     */
    public class MainPagerAdapter extends BaseTabFragmentAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MainPagerAdapter(FragmentManager fm, List<BaseTabFragmentAdapter.TabItem> tabItems) {
            super(fm, tabItems);
        }

        /**
         * Reuses the given view when present, otherwise inflates one. The cached theme drawable
         * slot is remapped under the alternative layout, positions 0 to 3 taking slots 2, 0, 3 and
         * 1, while other positions use their own index. Without the cache, the theme attribute
         * icon is used.
         */
        @Override
        public View getViewForTab(int index, View contentView, ViewGroup container) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {new Integer(index), contentView, container},
                    this, changeQuickRedirect, false, 21793, new Class[] {Integer.TYPE, View.class, ViewGroup.class},
                    View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            if (null == contentView) {
                contentView = getLayoutInflater().inflate(R.layout.tab_main, container, false);
            }
            ImageView ivLogo = (ImageView) contentView.findViewById(R.id.iv_logo);
            TextView tvTab = (TextView) contentView.findViewById(R.id.tv_tab);
            if (tabTitles != null && index < tabTitles.length) {
                tvTab.setText(tabTitles[index]);
            }
            if (ThemeResourceCache.isReady()) {
                tvTab.setTextColor(ThemeResourceCache.getTextColor());
                StateListDrawable drawable;
                if (alternateTabs) {
                    if (index == 0) {
                        drawable = ThemeResourceCache.getTabDrawable(2);
                    } else if (index == 1) {
                        drawable = ThemeResourceCache.getTabDrawable(0);
                    } else if (index == 2) {
                        drawable = ThemeResourceCache.getTabDrawable(3);
                    } else if (index == 3) {
                        drawable = ThemeResourceCache.getTabDrawable(1);
                    } else {
                        drawable = ThemeResourceCache.getTabDrawable(index);
                    }
                } else {
                    drawable = ThemeResourceCache.getTabDrawable(index);
                }
                drawable.setBounds(0, 0, iconSizePx, iconSizePx);
                tvTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            } else {
                if (tabIcons != null && index < tabIcons.length) {
                    tvTab.setCompoundDrawablesWithIntrinsicBounds(0, ThemeResolver.getThemeResourceId(MainActivity.this, tabIcons[index]), 0, 0);
                }
            }
            tvTab.setCompoundDrawablePadding(tabPaddingPx);

            // On the main-team tab with a complete team, the logo replaces the title; INVISIBLE
            // rather than GONE keeps the text's space, so the tab keeps its size.
            if (index == indexOfTab("") && hasCompleteTeam()) {
                Team team = AttentionManager.getInstance().getMainTeam();
                ivLogo.setVisibility(View.VISIBLE);

                ImageLoader.loadImage(ivLogo, team.getLogo());
                tvTab.setVisibility(View.INVISIBLE);
            } else {
                ivLogo.setVisibility(View.GONE);
                tvTab.setVisibility(View.VISIBLE);
            }
            return contentView;
        }
    }

    /**
     * Theme ids that the base activity applies for light and night mode.
     */
    @Override
    @NonNull
    public int getLightTheme() {
        return R.style.theme_light_main;
    }

    @Override
    @NonNull
    public int getNightTheme() {
        return R.style.theme_night_main;
    }

    /**
     * Pixel sizes computed once while the instance is built; logoSizePx is the full size that the
     * logo pop scales toward.
     */
    private final int iconSizePx = ScreenUtils2.dpToPx(App.getContext(), 24);
    private final int logoSizePx = ScreenUtils2.dpToPx(App.getContext(), 32);
    private final int tabPaddingPx = ScreenUtils2.dpToPx(App.getContext(), 2);
    private final int paddingPx = ScreenUtils2.dpToPx(App.getContext(), 4);

    /**
     * Builds the pager and the tab set. The first argument, which onCreate fills with the intent's
     * main tab, chooses which tab gets the sub-tab bundle in createTabItem. An offscreen limit of
     * 5 keeps every tab's fragment alive, and disabled scrolling means tabs change only through
     * the indicator or code.
     */
    private void setupTabs(String topTab, String subTab, String subSubTab) {
        if (PatchProxy.proxy(new Object[] {topTab, subTab, subSubTab}, this, changeQuickRedirect, false, 21733,
                new Class[] {String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a status bar the back view is hidden, but its click listener is still attached.
        if (!ScreenUtils2.hasStatusBar()) {
            backView.setVisibility(View.GONE);
        }
        backView.setOnClickListener(backClickListener);

        Indicator indicator = (Indicator) findViewById(R.id.main_indicatorView);
        SViewPager viewPager = (SViewPager) findViewById(R.id.main_viewPager);
        tabPager = new IndicatorViewPager(indicator, viewPager);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCanScroll(false);
        viewPager.addOnPageChangeListener(viewPageListener);
        List<BaseTabFragmentAdapter.TabItem> tabItems = new ArrayList<>();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(subTab)) {
            bundle.putString("bundle_subtab", subTab);
        }
        // Alternative five-tab layout; its icon attributes differ from the other layouts, and the
        // adapter remaps theme drawable slots for it.
        if (alternateTabs) {
            tabTitles = new String[] {"", "", "", "", ""};
            tabIcons = new int[] {R.attr.main_tab_home, R.attr.main_tab_live, R.attr.main_tab_news, R.attr.main_tab_data, R.attr.main_tab_mine};
            tabItems.add(createTabItem(tabTitles[0], GuessMainTypeFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[1], AllHomeFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[2], HomeFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[3], DataHomeFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[4], MineFragment.class, topTab, subTab, subSubTab));
        } else if (VideoFilter.getInstance().isFilterEnabled()) {
            tabTitles = new String[] {"", "", "", ""};
            tabIcons = new int[] {R.attr.main_tab_home, R.attr.main_tab_news, R.attr.main_tab_main_team, R.attr.main_tab_data};
            tabItems.add(createTabItem(tabTitles[0], LiveFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[1], NewsFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[2], MainTeamContainerFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[3], DataHomeFragment.class, topTab, subTab, subSubTab));

        } else {
            tabTitles = new String[] {"", "", "", "", ""};
            tabIcons = new int[] {R.attr.main_tab_home, R.attr.main_tab_video, R.attr.main_tab_news, R.attr.main_tab_main_team, R.attr.main_tab_data};
            tabItems.add(createTabItem(tabTitles[0], LiveFragment.class, topTab, subTab, subSubTab));
            // The video tab class follows the video section mode read from config.
            tabItems.add(createTabItem(tabTitles[1], videoSectionMode ? VideoFragment2.class : VideoFragment.class, topTab, subTab, subSubTab));

            tabItems.add(createTabItem(tabTitles[2], NewsFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[3], MainTeamContainerFragment.class, topTab, subTab, subSubTab));
            tabItems.add(createTabItem(tabTitles[4], DataHomeFragment.class, topTab, subTab, subSubTab));
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabItems);
        tabPager.setAdapter(pagerAdapter);
        tabPager.setOnIndicatorPageChangeListener(indicatorPageListener);
        tabPager.setOnIndicatorItemSelectedListener(itemSelectedListener);

        // Sends the starting position to the tab-change hook.
        onTabChanged(0);
    }

    /**
     * Remembers the value, then grays the bottom bar only when the bar supports it, the theme
     * cache allows fading, and position 0 is current; on other tabs the bar is told not to be
     * gray.
     */
    public void setGrayStyle(boolean grayStyle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {new Byte(grayStyle ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 21775, new Class[] {Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.grayStyle = grayStyle;
        if ((bottomBar instanceof IGrayStyleInterface) && ThemeResourceCache.isFadeEnabled()) {
            IGrayStyleInterface grayStyleInterface = (IGrayStyleInterface) bottomBar;
            grayStyleInterface.openGray(tabPager.getCurrentItem() == 0 && grayStyle);
        }
    }

    /**
     * Updates only the main-team tab's item view in place. It gives up when the indicator, that
     * item or its views are missing; otherwise it shows the team logo when asked and the team is
     * complete, or restores the title and icon.
     */
    private void refreshHomeTabLogo(boolean loadLogo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {new Byte(loadLogo ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 21777, new Class[] {Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (tabPager == null || tabPager.getIndicatorView() == null) {
            return;
        }
        final int index = indexOfTab("");
        if (index > tabTitles.length || index > tabIcons.length || index < 0) {
            return;
        }
        View itemView = tabPager.getIndicatorView().getItemView(index);
        if (itemView == null) {
            return;
        }
        ImageView ivLogo = itemView.findViewById(R.id.iv_logo);
        TextView tvTab = itemView.findViewById(R.id.tv_tab);
        if (ivLogo == null || tvTab == null) {
            return;
        }
        if (loadLogo && hasCompleteTeam()) {
            Team team = AttentionManager.getInstance().getMainTeam();

            ivLogo.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(ivLogo, team.getLogo());
            tvTab.setVisibility(View.INVISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setText(tabTitles[index]);
            if (ThemeResourceCache.isReady()) {
                tvTab.setTextColor(ThemeResourceCache.getTextColor());
                StateListDrawable drawable = ThemeResourceCache.getTabDrawable(index);
                drawable.setBounds(0, 0, iconSizePx, iconSizePx);
                tvTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            } else {
                if (tabIcons != null && index < tabIcons.length) {
                    tvTab.setCompoundDrawablesWithIntrinsicBounds(0, ThemeResolver.getThemeResourceId(this, tabIcons[index]), 0, 0);
                }
            }
        }
    }

    /**
     * Applies the navigation bar colour and system-window fitting; any exception from the
     * immersion bar call is ignored.
     */
    public void applyStatusBar(String color, boolean dark) {
        if (PatchProxy.proxy(new Object[] {color, new Byte(dark ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21771,
                new Class[] {String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(dark).navigationBarColor(color).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable())
                    .init();
        } catch (Exception unused) {

        }
    }

    /**
     * Every tab gets a bundle, but only the tab whose title equals topTab, with a non-empty
     * subTab, gets the sub tab and subSubTab in it. subSubTab is stored under the bundle_toptab
     * key, so the intent's top tab that onCreate passes ends up there.
     */
    private BaseTabFragmentAdapter.TabItem createTabItem(String title, Class<? extends Fragment> cls, String topTab,
                                                         String subTab, String subSubTab) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {title, cls, topTab, subTab, subSubTab}, this,
                changeQuickRedirect, false, 21736, new Class[] {String.class, Class.class, String.class, String.class, String.class},
                BaseTabFragmentAdapter.TabItem.class);
        if (proxy.isSupported) {
            return (BaseTabFragmentAdapter.TabItem) proxy.result;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.equals(title, topTab) || TextUtils.isEmpty(subTab)) {
            return new BaseTabFragmentAdapter.TabItem(title, cls, bundle);
        }
        bundle.putString("bundle_subtab", subTab);
        bundle.putString("bundle_toptab", subSubTab);
        return new BaseTabFragmentAdapter.TabItem(title, cls, bundle);
    }

    /**
     * Only page selection is handled; scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener viewPageListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        // Gets the source key from getTabKeyAt and reports a per-position event, whose names
        // differ under the alternative layout; the position counted as video also marks the video
        // guide as shown. Gray style is applied again last because it depends on the new position.
        @Override
        public void onPageSelected(int index) {
            if (PatchProxy.proxy(new Object[] {new Integer(index)}, this, changeQuickRedirect, false, 21791,
                    new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            String tabKey = getTabKeyAt(index);
            if (index == 0) {
                StatisticsReporter.trackEvent("", "\u70b9\u51fb\u4e3b\u9875\u9891\u9053",
                        new StatisticsParams(null, tabKey, null));
                EventTracker.track(MainActivity.this, "click_tabbar_livelist");
            } else if (index == 1) {
                if (alternateTabs) {
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u8d5b\u7a0b\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                } else {
                    markVideoGuideShown();
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u89c6\u9891\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                    EventTracker.track(MainActivity.this, "click_tabbar_video");
                }
            } else if (index == 2) {
                if (alternateTabs) {
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u4e3b\u961f\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                    EventTracker.track(MainActivity.this, "click_tabbar_hometeam");
                } else {
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u65b0\u95fb\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                    EventTracker.track(MainActivity.this, "click_tabbar_news");
                }
            } else if (index == 3) {
                if (alternateTabs) {
                    markVideoGuideShown();
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u89c6\u9891\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                    EventTracker.track(MainActivity.this, "click_tabbar_video");
                } else {
                    StatisticsReporter.trackEvent("", "\u70b9\u51fb\u4e3b\u961f\u9891\u9053",
                            new StatisticsParams(null, tabKey, null));
                    EventTracker.track(MainActivity.this, "click_tabbar_hometeam");
                }
            } else if (index == 4) {
                StatisticsReporter.trackEvent("", "\u70b9\u51fb\u6570\u636e\u9891\u9053",
                        new StatisticsParams(null, tabKey, null));
                EventTracker.track(MainActivity.this, "click_tabbar_stats");
            }
            setGrayStyle(grayStyle);
        }
    };

    /**
     * Plays a pop on the tab's top compound drawable (index 1 of left, top, right, bottom) and the
     * logo, scaling from 0.8 to 1 with an anticipate-overshoot curve, so the scale briefly passes
     * below 0.8 and above 1. Bounds stay centred: with a 60 px icon at 0.8, width is 48, x1 is 6
     * and x2 is 54.
     */
    private void animateTabLogo(TextView textView, ImageView ivLogo) {
        if (PatchProxy.proxy(new Object[] {textView, ivLogo}, this, changeQuickRedirect, false, 21743,
                new Class[] {TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            final Drawable drawable = textView.getCompoundDrawables()[1];
            ValueAnimator animator = ObjectAnimator.ofFloat(0.8f, 1f);
            animator.setInterpolator(new AnticipateOvershootInterpolator(7));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[] {animation}, this, changeQuickRedirect, false, 21790,
                            new Class[] {ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    float width = drawable.getIntrinsicWidth() * ((float) animation.getAnimatedValue());
                    float height = drawable.getIntrinsicHeight() * ((float) animation.getAnimatedValue());
                    float x1, y1, x2, y2;
                    x1 = (drawable.getIntrinsicWidth() - width) / 2;
                    x2 = (drawable.getIntrinsicWidth() - width) / 2 + width;
                    y1 = (drawable.getIntrinsicHeight() - height) / 2;
                    y2 = (drawable.getIntrinsicHeight() - height) / 2 + height;
                    drawable.setBounds((int) x1, (int) y1, (int) x2, (int) y2);
                    if (ivLogo != null) {
                        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
                        params.width = (int) (logoSizePx * (float) animation.getAnimatedValue());
                        params.height = (int) (logoSizePx * (float) animation.getAnimatedValue());
                        ivLogo.setLayoutParams(params);
                    }
                }
            });
            animator.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the source and base index that getTabKeyAt uses for the following selections.
     */
    public void setFrom(String from, int position) {
        this.from = from;
        this.currentTabIndex = position;
    }

    /**
     * Identity check: only the fragment that is currently the visible tab is accepted.
     */
    @Override
    public boolean accept(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {fragment}, this, changeQuickRedirect, false, 21754,
                new Class[] {Fragment.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return getCurrentFragment() == fragment;
    }

    /**
     * Shows the logo when a team was added, otherwise restores the plain tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTeamChanged(MainTeamChange change) {
        if (PatchProxy.proxy(new Object[] {change}, this, changeQuickRedirect, false, 21778,
                new Class[] {MainTeamChange.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshHomeTabLogo(change.isAdd);
    }

    /**
     * Field initializers run when the instance is built, before onCreate, so setupTabs always sees
     * this value.
     */
    private boolean videoSectionMode = "1".equals(ConfigManager.getConfig().all_sections.video_section_mode);

    /**
     * Passed on only when the adapter's fragment for the current position is a VideoFragment2;
     * otherwise the share is dropped.
     */
    @Override
    public void onShareDiscussVideo(Object requestTag, VideoItemInfo discussVideo) {
        if (PatchProxy.proxy(new Object[] {requestTag, discussVideo}, this, changeQuickRedirect, false, 21757,
                new Class[] {Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Fragment exitFragment = pagerAdapter.findExitFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
        if (exitFragment instanceof VideoFragment2) {
            ((VideoFragment2) exitFragment).onShareDiscussVideo(requestTag, discussVideo);
        }
    }

    /**
     * Same forwarding rule as the video share: only a VideoFragment2 at the current position
     * receives it.
     */
    @Override
    public void onShareDiscussImg(String url, String dataId, String userName, boolean isUser) {
        if (PatchProxy.proxy(new Object[] {url, dataId, userName, new Byte(isUser ? (byte) 1 : 0)}, this, changeQuickRedirect,
                false, 21756, new Class[] {String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment exitFragment = pagerAdapter.findExitFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
        if (exitFragment instanceof VideoFragment2) {
            ((VideoFragment2) exitFragment).onShareDiscussImg(url, dataId, userName, isUser);
        }
    }

    /**
     * The result goes to the shared helper first, then to the current tab only when it is a video
     * or live fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[] {new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect,
                false, 21742, new Class[] {Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.dispatch(requestCode, resultCode, data);

        Fragment frag = pagerAdapter.getFragment(tabPager.getViewPager(), tabPager.getCurrentItem());
        if (frag instanceof VideoFragment || frag instanceof VideoFragment2 || frag instanceof LiveFragment) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
