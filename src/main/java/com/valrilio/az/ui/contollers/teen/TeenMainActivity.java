/*
 * Runs the teen-mode main screen: a tab pager, a bound download helper, and back-key handling that
 * asks before stopping running downloads and otherwise needs a second press within two seconds to
 * exit. onCreate calls initView, initTabs and initServices in that order, because the tabs need
 * the indicator pager and back handling needs the download helper. Each method first passes its
 * arguments and its own id to PatchProxy.proxy; when the result reports isSupported, the method
 * returns that result and skips its own body. The activity answers page-id and channel-name
 * queries from the current tab, and restarts itself when the night-mode setting changes.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.teen.TeenTabAdapter;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.main.BaseMainFragment;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TeenMainActivity extends BaseLightThemeActivity implements ActivityCallbacks {
    /**
     * Handed to each PatchProxy.proxy call in this class; the anonymous inner classes declare
     * their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in initServices; onKeyDown and exitApp use it without a null check, so they rely on
     * onCreate having run its body.
     */
    private DownloadHelper downloadService;

    private ViewPager viewPager;

    private IndicatorViewPager indicatorPager;

    private FixedIndicatorView indicatorView;

    private RelativeLayout videoLayout;

    private TeenTabAdapter tabAdapter;

    /**
     * True during the two-second window after a first back press, and once the user chooses to
     * stop downloads; volatile because the Timer thread clears it while the UI thread reads it.
     */
    private volatile boolean exitPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25721, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_main);

        // Must come before initTabs, which sets its adapter on the indicatorPager built here.
        this.initView();

        this.initTabs();

        this.initServices();
    }

    private void initServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 绑定下载服务
        this.downloadService = new DownloadHelper(getApplicationContext());
        this.downloadService.doBindService();

        // nightModeListener is declared at the bottom, but its initializer runs when the object is
        // built, so it is non-null by the time onCreate runs; onDestroy unregisters it.
        LocalStorageProvider.settingsStorage().register(nightModeListener);
    }

    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<BaseTabFragmentAdapter.TabItem> tabItems = new ArrayList<>();

        tabItems.add(new BaseTabFragmentAdapter.TabItem("主页", TeenNewsTabFragment.class));
        // The video tab is added only when the filter is off, so there are four or five tabs and
        // every tab after the home tab moves up one position when it is missing.
        if (!VideoFilter.getInstance().isFilterEnabled()) {
            tabItems.add(new BaseTabFragmentAdapter.TabItem("视频", TeenVideoTabFragment.class));
        }
        tabItems.add(new BaseTabFragmentAdapter.TabItem("比赛", TeenHomeTabFragment.class));
        // Only the data tab is given an arguments Bundle, and it is empty.
        tabItems.add(new BaseTabFragmentAdapter.TabItem("数据", TeenDataTabFragment.class, new Bundle()));
        tabItems.add(new BaseTabFragmentAdapter.TabItem("我的", TeenMineTabFragment.class));

        tabAdapter = new TeenTabAdapter(getSupportFragmentManager(), tabItems);

        indicatorPager.setAdapter(tabAdapter);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = findViewById(R.id.viewpager);
        indicatorView = findViewById(R.id.indicator);
        videoLayout = findViewById(R.id.rl_video);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        // A limit of five pages on each side is more than the five tabs can need, so no tab
        // fragment is torn down while the user swipes.
        viewPager.setOffscreenPageLimit(5);
    }

    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25727, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Returns null before initTabs has built the adapter; otherwise asks the adapter for the
        // fragment at the pager's current position.
        return tabAdapter == null ? null : tabAdapter.getFragment(indicatorPager.getViewPager(), indicatorPager.getCurrentItem());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 25725, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Fragment fragment = getCurrentFragment();
        // The current tab gets the key first; if it is a TeenBaseTabFragment and returns true, the
        // activity does nothing more.
        if (fragment instanceof TeenBaseTabFragment && ((TeenBaseTabFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A non-empty task list leads to the confirm dialog; a null or empty list falls
            // through to the double-press exit.
            List<TaskData> taskDatas = downloadService.getAllTaskData();
            if (taskDatas != null && !taskDatas.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出应用");
                builder.setMessage("下载任务正在进行中，退出将停止下载，是否退出？");
                // The button labelled as cancel has an empty handler, so pressing it only closes
                // the dialog and leaves downloads running.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("停止下载，退出应用", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 25734, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        exitPending = true;
                        // Downloads are stopped here, before exitApp releases the helper and stops
                        // its service.
                        downloadService.stopAll();
                        exitApp();
                    }
                });
                // Showing a dialog on an activity that is already finishing can fail, so the
                // dialog is skipped in that state.
                if (!isFinishing()) {
                    builder.show();
                }
            } else {
                handleBackPress();
            }
            // Back is always consumed here, so the default back behaviour never runs and the
            // screen is left only through exitApp.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The null check covers an onCreate that returned early through PatchProxy before
        // initServices created the helper.
        if (downloadService != null)
            downloadService.release();
        // Unregistering stops the settings store from calling back into this destroyed activity.
        LocalStorageProvider.settingsStorage().unregister(nightModeListener);
    }

    private void handleBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: a first press at 0 ms sets the flag, shows the toast and schedules a reset at
        // 2000 ms; a second press at 1500 ms finds the flag set and exits; a press at 2500 ms
        // finds it cleared and counts as a first press again.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.show(this, "再按一次退出程序");
            // A new Timer is made for each first press; run cancels it, so its thread ends after
            // the single reset.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25736, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    exitPending = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event is reported with the back-key type on both exit paths, including the
        // stop-downloads button in the dialog.
        StatisticsReporter.reportEvent("用户行为", "关闭APP", new StatisticsParams().setType("返回键"));
        downloadService.release();
        downloadService.stopService();
        // The helper is released and its service stopped before the application-wide exit is
        // requested.
        getMyApplication().exit(true);
    }

    @Override
    public void updateFullScreenStyle(boolean isFullscreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25730, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.updateFullScreenStyle(isFullscreen);
        // System bars are refreshed after the base class has applied the full-screen style.
        ScreenUtils2.refreshSystemBars(this);
    }

    public RelativeLayout getVideoLayout() {
        return videoLayout;
    }

    public int getCurrentTabIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25731, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 before initView has created the indicator pager.
        return indicatorPager == null ? 0 : indicatorPager.getCurrentItem();
    }

    @Override
    public String getCurrentPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25733, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = getCurrentFragment();
        // Returns null unless the current tab fragment is a BaseMainFragment, which also covers a
        // null fragment before the tabs exist.
        if (fragment instanceof BaseMainFragment) {
            return ((BaseMainFragment) fragment).getPageName();
        }
        return null;
    }

    @Override
    public String getCurrentChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25732, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The index maps to a fixed label: 0 through 3 each have a name, and 4 or any other value
        // gives an empty string; for example, the last tab of the five-tab layout is index 4 and
        // gets "".
        int currentTabIndex = getCurrentTabIndex();
        if (currentTabIndex == 0) {
            return "主页频道";
        }
        if (currentTabIndex == 1) {
            return "视频频道";
        }
        if (currentTabIndex == 2) {
            return "新闻频道";
        }
        if (currentTabIndex == 3) {
            return "数据频道";
        }

        return "";
    }

    @Override
    public String getPageSubtitle() {
        // Always empty for this screen.
        return "";
    }

    // 夜间模式变化时重新创建页面
    SharedPreferences.OnSharedPreferenceChangeListener nightModeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSharedPreferenceChanged(
                        SharedPreferences sharedPreferences, String key) {
                    if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 25735, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Changes to any other key are ignored.
                    if (TextUtils.equals(key, "setting_boolean_nightmode_value")) {
                        // The restart happens only when TeenModeHelper reports that a password is
                        // set; otherwise the change is ignored here.
                        if (TeenModeHelper.getInstance().hasPassword()) {
                            // Starting a new instance of the runtime class and then finishing this
                            // one rebuilds the screen under the new night-mode setting.
                            Intent intent = new Intent(TeenMainActivity.this, TeenMainActivity.this.getClass());
                            startActivity(intent);
                            finish();

                        }

                    }
                }
            };
}
