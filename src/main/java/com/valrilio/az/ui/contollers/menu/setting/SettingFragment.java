/*
 * Runs the settings screen: it inflates the preference tree, hides entries by login state, channel
 * and remote config, and routes every entry click through one shared click listener. A
 * settings-storage listener registered in onCreate and removed in onDestroy turns stored-value
 * changes into upload scheduling, night-mode and debug-flag updates and summary refreshes. Theme
 * changes go through an optional confirm dialog and then restart the settings activity. Two
 * background tasks measure and clear the on-disk caches, and sign-out posts a signed request with
 * a bounded retry count before it wipes local account data.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.entries.space.MsgInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.PluginFragment;
import com.valrilio.az.ui.contollers.menu.SettingsUploader;
import com.valrilio.az.ui.contollers.menu.account.SecurityActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.menu.feedback.FeedbackCenterActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.contollers.menu.setting.version.AppUpdateManager;
import com.valrilio.az.ui.contollers.news.NewsFileCache;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.contollers.teen.TeenModeSettingActivity;
import com.valrilio.az.ui.views.CheckBoxProxyPreference;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.preference.DebugPreference;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.SplashCacheDownloader;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 设置页面
 */
public class SettingFragment extends BasePreferenceFragment {
    /**
     * Every method here, including those in the nested classes with their own field of the same
     * name, first passes its arguments to PatchProxy.proxy with this field. When the result is
     * marked supported, the method returns early, and non-void methods return that result instead
     * of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Preference versionPreference;//检查版本
    private Preference recommendPreference;//推荐给朋友
    private Preference carePreference;//我的关注管理
    private Preference likePreference;//喜欢的体育项目
    private Preference sharePreference;//分享
    private Preference feedbackPreference;//意见反馈
    private Preference contentPreference;//显示内容设置
    /**
     * The title is set in onCreate from LabelDecoder, and updateFontSizeSummary keeps the summary
     * in step with the stored size.
     */
    private Preference fontSizePreference;
    /**
     * Hidden in onResume whenever a teen-mode password is set, and shown again once it is cleared.
     */
    private Preference tipPreference;
    private Preference clearCachePreference;
    private Preference plugPreference;
    private Preference aboutPreference;//关于
    private Preference speechPreference;
    private Preference blacklistPreference;//黑名单
    private Preference securityPreference;//账号与安全
    private Preference logonPreference;//退出登录
    private Preference timeZonePreference;
    private Preference privacyPreference;//隐私设置页
    private Preference teenPreference;//青少年模式
    /**
     * Intercepts taps on the night-mode checkbox and returns true after starting the confirm flow.
     * The current checked state is passed as the light flag: a checked box (night) asks to switch
     * to light, an unchecked one to night. Only switchThemeMode calls proceed() on the preference,
     * so cancelling the dialog never reaches it.
     */
    CheckBoxProxyPreference.OnCheckInterceptor nightModeListener = new CheckBoxProxyPreference.OnCheckInterceptor() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onIntercept() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23536, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            confirmThemeChange(nightModePreference.isChecked());
            return true;
        }
    };

    private PreferenceCategory firstCategory;
    private PreferenceCategory secondCategory;
    private PreferenceCategory logoutCategory;
    private PreferenceCategory plugCategory;
    private PreferenceCategory bottomCategory;

    /**
     * Registered on settings storage in onCreate and unregistered in onDestroy, so it only reacts
     * while this fragment is alive.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            if (PatchProxy.proxy(new Object[]{preferences, key}, this, changeQuickRedirect, false, 23539, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any key starting with "setting_", or containing the font-size key, schedules an
            // upload, except the personal recommendation switch. For example,
            // "setting_flow_play_video" schedules one and "setting_string_personal_rec_switch_v2"
            // does not. This step runs before the activity check, so it happens even when the
            // fragment is detached.
            if ((key.startsWith("setting_") || key.contains("detail_int_news_fontsize")) && !TextUtils.equals(key, "setting_string_personal_rec_switch_v2")) {
                SettingsUploader.scheduleUpload();
            }
            // The rest touches the screen, so it stops when the fragment has no activity. The cast
            // assumes the host is always a SettingActivity.
            SettingActivity activity = (SettingActivity) getActivity();
            if (activity == null) {
                return;
            }
            if ("setting_int_nightmode_value".equals(key)) {
                // The int night-mode key is separate from the boolean one handled below. Its
                // stored value, defaulting to 0, is handed straight to the activity.
                int nightModeValue = LocalStorageProvider.settingsStorage().get("setting_int_nightmode_value", 0);
                activity.setNightMode(nightModeValue);
            }
            if ("detail_int_news_fontsize".equals(key)) {
                updateFontSizeSummary();
            }
            // Only the boolean night-mode key logs an analytics event, with a label for night or
            // day according to the new value.
            if ("setting_boolean_nightmode_value".equals(key)) {
                boolean enableNightMode = LocalStorageProvider.settingsStorage().get(key, false);
                if (enableNightMode) {
                    EventTracker.onEventWithLabel(getApplicationContext(), "setting_click_night", "夜间模式");
                } else {
                    EventTracker.onEventWithLabel(getApplicationContext(), "setting_click_night", "白天模式");
                }
            } else if ("setting_flow_play_video".equals(key)) {
                // Changing the cellular video playback setting resets the confirmation that
                // PlayDialogs keeps for cellular playback.
                PlayDialogs.resetCellPlayConfirm();
            } else if ("setting_boolean_debug_mode".equals(key)) {
                // The global debug flag mirrors the stored value, defaulting to false, and a toast
                // reports the new state.
                AppConstants.debugMode = LocalStorageProvider.settingsStorage().get(key, false);
                ToastUtils.show(activity, AppConstants.debugMode ? "已开启调试模式！" : "调试模式已关闭！");
            } else if ("setting_boolean_ad_debug_mode".equals(key)) {
                AppConstants.adDebugMode = LocalStorageProvider.settingsStorage().get(key, false);
                ToastUtils.show(activity, AppConstants.adDebugMode ? "已开启外部调试模式！" : "外部调试模式已关闭！");
                // Enabling or disabling external debug mode can add the matching entry to the
                // bottom category, so the entries are rebuilt.
                updateDebugPreferences();
            }
        }
    };
    /**
     * Kept in the same state as the model set by setFollowSystemTheme, which switches the theme
     * model to AUTO when checked.
     */
    private CheckBoxPreference followSystemThemePreference;
    private CheckBoxProxyPreference nightModePreference;
    private AppUpdateManager versionUpdater;
    /**
     * Kept so that onDestroy can cancel it while it is still running. The same holds for
     * clearCacheTask.
     */
    private AsyncTask<Void, Void, Double> cacheSizeTask;
    private AsyncTask<Void, Void, String> clearCacheTask;

    //退出登陆
    private Call signOutCall;
    /**
     * Counts sign-out attempts for the current logout click, and signOut stops after five.
     */
    private int retryCount = 0;
    private TwoBtnDialog twoBtnDialog;
    private OneBtnDialog oneBtnDialog;
    /**
     * Set when the upload dialog shows and read when it is dismissed, to report how long it stayed
     * open.
     */
    private long dialogShowTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23525, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The updater is created before anything else so that onDestroy can always call
        // cancelCheck on it.
        versionUpdater = new AppUpdateManager((BaseActivity) getActivity(), true);
        addPreferencesFromResource(R.xml.right_menu_preference);
        // The categories must be looked up before updateDebugPreferences, because that method adds
        // its entries to bottomCategory.
        firstCategory = (PreferenceCategory) findPreference("preference_one");
        secondCategory = (PreferenceCategory) findPreference("preference_two");
        bottomCategory = (PreferenceCategory) findPreference("bottom_category");
        logoutCategory = (PreferenceCategory) findPreference("logout_category");
        updateDebugPreferences();
        versionPreference = findPreference("version");//版本检查更新
        recommendPreference = findPreference("recommend");//推荐给朋友
        // The recommend entry is hidden in every case. The channel check below then only decides
        // whether it is removed from its category or given a click listener.
        recommendPreference.setVisible(false);
        clearCachePreference = findPreference("clear_cache");//清除缓存
        carePreference = findPreference("care");//我的关注管理
        likePreference = findPreference("like");//喜欢的体育项目
        sharePreference = findPreference("share");//分享
        contentPreference = findPreference("content");//显示内容设置
        fontSizePreference = findPreference("detail_int_news_fontsize");//字号设置
        fontSizePreference.setTitle("字体" + LabelDecoder.getFontSuffix());
        tipPreference = findPreference("tip");
        speechPreference = findPreference("speech");
        plugCategory = (PreferenceCategory) findPreference("plug_group");//插件分组
        plugPreference = findPreference("plug");//插件管理
        feedbackPreference = findPreference("feedback");//意见反馈
        aboutPreference = findPreference("about");//关于
        blacklistPreference = findPreference("blacklist");//黑名单
        securityPreference = findPreference("security");//账号与安全
        logonPreference = findPreference("logon");//退出登录
        timeZonePreference = findPreference("timezone");//时区
        privacyPreference = findPreference("privacy_setting");//隐私设置页
        teenPreference = findPreference("teen_setting");
        followSystemThemePreference = (CheckBoxPreference) findPreference("setting_theme_follow_system");
        nightModePreference = (CheckBoxProxyPreference) findPreference("setting_boolean_nightmode_value");
        String versionName = AppPackageUtils.getOwnVersionName(getApplicationContext());
        // The title combines the installed version name with a prompt to check for updates.
        versionPreference.setTitle("版本" + versionName + "  检查更新");
        clearCachePreference.setOnPreferenceClickListener(preferenceClickListener);
        feedbackPreference.setOnPreferenceClickListener(preferenceClickListener);
        versionPreference.setOnPreferenceClickListener(preferenceClickListener);
        carePreference.setOnPreferenceClickListener(preferenceClickListener);
        plugPreference.setOnPreferenceClickListener(preferenceClickListener);
        likePreference.setOnPreferenceClickListener(preferenceClickListener);
        sharePreference.setOnPreferenceClickListener(preferenceClickListener);
        speechPreference.setOnPreferenceClickListener(preferenceClickListener);
        contentPreference.setOnPreferenceClickListener(preferenceClickListener);
        fontSizePreference.setOnPreferenceClickListener(preferenceClickListener);
        tipPreference.setOnPreferenceClickListener(preferenceClickListener);
        aboutPreference.setOnPreferenceClickListener(preferenceClickListener);
        blacklistPreference.setOnPreferenceClickListener(preferenceClickListener);
        securityPreference.setOnPreferenceClickListener(preferenceClickListener);
        logonPreference.setOnPreferenceClickListener(preferenceClickListener);
        timeZonePreference.setOnPreferenceClickListener(preferenceClickListener);
        privacyPreference.setOnPreferenceClickListener(preferenceClickListener);
        teenPreference.setOnPreferenceClickListener(preferenceClickListener);
        followSystemThemePreference.setOnPreferenceClickListener(preferenceClickListener);
        // The night-mode checkbox uses an interceptor instead of the click listener, so its change
        // can wait for confirmation.
        nightModePreference.setOnCheckInterceptor(nightModeListener);
        LocalStorageProvider.settingsStorage().register(preferenceChangeListener);

        // On one distribution channel the recommend entry is taken out of the bottom category
        // instead of being wired up.
        if ("xiaomi".equals(ConfigManager.getChannel())) {
            PreferenceCategory cat = (PreferenceCategory) findPreference("bottom_category");
            cat.removePreference(recommendPreference);
        } else {
            recommendPreference.setOnPreferenceClickListener(preferenceClickListener);
        }

        //计算缓存大小
        cacheSizeTask = new CacheSizeTask().execute();
        if (secondCategory != null && speechPreference != null) {
            // The speech entry is always removed whenever both it and its category exist, so its
            // click branch is only reachable if the XML places it somewhere else.
            secondCategory.removePreference(speechPreference);
        }
        // A config with no plugin section counts as false, which hides the whole plugin category.
        boolean quickToolBarFreeShow = ConfigManager.getConfig().plugin == null ? false : ConfigManager.getConfig().plugin.setting_plugin_show;
        if (plugCategory != null) {
            plugCategory.setVisible(quickToolBarFreeShow);
        }

        boolean blacksEnable = ConfigManager.getConfig().blacks.isEnable();
        // The blacklist entry needs both a login cookie and the remote blacklist feature. Missing
        // either one removes it.
        if (!ConfigManager.hasAuthCookie() || !blacksEnable) {
            if (firstCategory != null && blacklistPreference != null) {
                firstCategory.removePreference(blacklistPreference);
            }
        }
        // Without a login cookie, the logout and account-security entries are removed as well.
        if (!ConfigManager.hasAuthCookie()) {
            if (logoutCategory != null && logonPreference != null) {
                logoutCategory.removePreference(logonPreference);
            }
            if (firstCategory != null && securityPreference != null) {
                firstCategory.removePreference(securityPreference);
            }
        }
        // Sets the font-size summary once at creation. After that, the storage listener refreshes
        // it whenever the key changes.
        updateFontSizeSummary();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregistering here stops storage changes that arrive after destruction from reaching a
        // fragment with no screen.
        versionUpdater.cancelCheck();
        LocalStorageProvider.settingsStorage().unregister(preferenceChangeListener);
        // Only tasks that are still running are cancelled. A null task means it was never started,
        // which is always the case for clearCacheTask until the user grants permission.
        if (cacheSizeTask != null && cacheSizeTask.getStatus() != AsyncTask.Status.FINISHED) {
            cacheSizeTask.cancel(true);
        }
        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            clearCacheTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Checked on every resume, so returning from the teen-mode screen updates the tip entry's
        // visibility.
        tipPreference.setVisible(!TeenModeHelper.getInstance().hasPassword());
    }

    /**
     * Runs only after confirmation, or directly when none is needed. It lets the intercepted
     * checkbox change go through, stores LIGHT or NIGHT, then rebuilds the settings screen.
     */
    private void switchThemeMode(final boolean light) {
        if (PatchProxy.proxy(new Object[]{new Byte(light ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppThemeModeManager.Model model = light ? AppThemeModeManager.Model.LIGHT : AppThemeModeManager.Model.NIGHT;
        nightModePreference.proceed();
        AppThemeModeManager.getInstance().setModel(model);
        restartSettings();
    }

    /**
     * Whether a dialog appears depends on AppThemeModeManager.shouldConfirmChange(). The dialog
     * cannot be cancelled by back or an outside tap, so only its two buttons close it.
     */
    private void confirmThemeChange(final boolean light) {
        if (PatchProxy.proxy(new Object[]{new Byte(light ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (AppThemeModeManager.getInstance().shouldConfirmChange()) {
            twoBtnDialog = new TwoBtnDialog.Builder(getActivity())
                    .setContent(getString(R.string.change_theme_content))
                    .setLeftText(getString(R.string.cancle))
                    .setLeftTextColor(ThemeResolver.getAttrColor(getActivity(), R.attr.text_color_999fac_73ffffff))
                    .setRightText(getString(R.string.sure))
                    .setCallback(new DialogCallbacks.DualButtonCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLeft() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23540, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            twoBtnDialog.dismiss();
                        }

                        @Override
                        public void onRight() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23541, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            twoBtnDialog.dismiss();
                            // Only the confirm button switches the theme. The cancel button just
                            // dismisses the dialog, so the checkbox change never proceeds.
                            switchThemeMode(light);
                        }
                    }).setCancelable(false).build();
            twoBtnDialog.show();
        } else {
            switchThemeMode(light);
        }
    }

    /**
     * Turning follow-system on stores AUTO. Turning it off pins whatever is showing now: if the
     * app is currently in night mode it stores NIGHT, otherwise LIGHT. Leaving AUTO therefore does
     * not change how the app looks.
     */
    private void setFollowSystemTheme(boolean follow) {
        if (PatchProxy.proxy(new Object[]{new Byte(follow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23529, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (follow) {
            AppThemeModeManager.getInstance().setModel(AppThemeModeManager.Model.AUTO);
        } else {
            AppThemeModeManager.Model model = AppThemeModeManager.getInstance().isNightMode() ? AppThemeModeManager.Model.NIGHT : AppThemeModeManager.Model.LIGHT;
            AppThemeModeManager.getInstance().setModel(model);
        }
        restartSettings();
    }

    /*
     * 重新打开设置页
     * */
    private void restartSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh SettingActivity is started before the current one finishes, so the settings
        // screen comes back under the newly stored theme model. getActivity() must not be null
        // here.
        startActivity(new Intent(getActivity(), SettingActivity.class));
        getActivity().finish();
    }

    /**
     * Adds debug entries to the bottom category when DebugUnlockHelper reports them unlocked.
     * Entries are never removed when they are locked again.
     */
    private void updateDebugPreferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreferenceGroup prefGroup = getPreferenceScreen();
        Preference normalDebugMode = prefGroup.findPreference("setting_boolean_debug_mode");
        Preference externalDebugMode = prefGroup.findPreference("setting_boolean_ad_debug_mode");
        // The normal debug entry is only created when it is missing, so calling this method again
        // never adds a second copy.
        if (DebugUnlockHelper.isDebugMode() && normalDebugMode == null) {
            normalDebugMode = new DebugPreference(getContext());
            normalDebugMode.setKey("setting_boolean_debug_mode");
            normalDebugMode.setDefaultValue(DebugUnlockHelper.isDebugMode());
            normalDebugMode.setLayoutResource(R.layout.prefrerence_checkbox);
            normalDebugMode.setTitle(R.string.debug_mode);
            bottomCategory.addPreference(normalDebugMode);
        }
        if (DebugUnlockHelper.isAdDebugMode()) {
            if (externalDebugMode == null) {
                externalDebugMode = new DebugPreference(getContext());
                externalDebugMode.setKey("setting_boolean_ad_debug_mode");
                externalDebugMode.setDefaultValue(DebugUnlockHelper.isAdDebugMode());
                externalDebugMode.setLayoutResource(R.layout.prefrerence_checkbox);
                externalDebugMode.setTitle(R.string.ad_debug_mode);
            }
            // Removing the external debug entry before adding it keeps a single instance and
            // places it last in the bottom category, including when it was already present.
            bottomCategory.removePreference(externalDebugMode);
            bottomCategory.addPreference(externalDebugMode);
        }
    }

    private void updateFontSizeSummary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the stored size, defaulting to 18, and finds the position of its text in the
        // values array. The text at that same position in texts becomes the summary.
        int size = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        Resources resources = getResources();
        String[] values = resources.getStringArray(R.array.setting_font_size_values);
        String[] texts = resources.getStringArray(R.array.setting_font_size_texts);
        // A size with no match in values leaves the index at 0, so the first text is shown. For
        // example, if values is 14, 16, 18 and the stored size is 18, the index is 2. A stored
        // size of 20 would fall back to index 0.
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(values[i], String.valueOf(size))) {
                index = i;
                break;
            }
        }
        // This guards against texts being shorter than values. An empty texts array gives an empty
        // summary.
        String summary = index < texts.length ? texts[index] : "";
        fontSizePreference.setSummary(summary);
    }

    /**
     * The single click handler for almost every entry, matched by reference identity. Every branch
     * returns true, so the click is always treated as handled.
     */
    private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPreferenceClick(Preference preference) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, this, changeQuickRedirect, false, 23537, new Class[]{Preference.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (preference == versionPreference) {//检查新版本
                versionUpdater.checkUpdate();
                EventTracker.onEvent(getApplicationContext(), "setting_click_version");
            } else if (preference == recommendPreference) {//推荐给朋友
                try {
                    // Opens the app-market details page for this package. If no app can handle it,
                    // the exception is caught and an error toast is shown instead. Both analytics
                    // events are logged either way.
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showError(getApplicationContext(), "无法评分,找不到对应的市场");
                }
                EventTracker.onEvent(getApplicationContext(), "setting_click_recommend");
                EventTracker.onEvent(getApplicationContext(), "click_setting_rating");
            } else if (preference == clearCachePreference) {//清除缓存
                List<AndPermissionUtils.PermissionInfo> permissionInfos = new ArrayList<>();
                permissionInfos.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_guide_name_storage)));
                // Clearing needs write access to external storage. The task starts only when the
                // permission is granted, and a refusal does nothing, although the click event
                // below is still logged.
                AndPermissionUtils.requestPermissions(getActivity(), permissionInfos, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能",
                        new AndPermissionUtils.PermissionResultListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRequestPermissionSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23538, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                clearCacheTask = new ClearCacheTask().execute();
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> grantedPermissions, List<String> deniedPermissions, List<String> deniedPermissionsNeverAsk) {

                            }
                        });
                EventTracker.onEvent(getApplicationContext(), "setting_click_clean_cache");
            } else if (preference == carePreference) {//我的关注管理
                // With a teen-mode password set, this click does nothing and logs no event.
                if (!TeenModeHelper.getInstance().hasPassword()) {
                    AttentionActivity.start(getActivity(), AttentionActivity.TAB_QIUDUI, "设置");
                    EventTracker.onEvent(getApplicationContext(), "setting_click_attention");
                }
            } else if (preference == plugPreference) {//插件管理
                // The plugin page is shown inside the generic fragment host activity, which gets
                // the fragment class name, swipe-back enabled and the title as extras.
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", PluginFragment.class.getName());
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("intent_string_fragment_title", "插件管理");
                startActivity(intent);
                StatisticsReporter.trackEvent("侧边栏", "点击插件管理", new StatisticsParams().setName("设置"));
                EventTracker.onEvent(getApplicationContext(), "click_menu_plugin");
            } else if (preference == sharePreference) {//分享
                ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
                // Share content comes entirely from the remote config share section. The first
                // argument to setShareData is the number 4.
                toolDialogFragment.setShareData(4, ConfigManager.getConfig().share.icon, ConfigManager.getConfig().share.title, ConfigManager.getConfig().share.content, ConfigManager.getConfig().share.url);
                toolDialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("个人中心", ConfigManager.getConfig().share.title, ConfigManager.getConfig().share.url, null, null, "设置页面"));
                toolDialogFragment.show(getChildFragmentManager(), "tool");
                EventTracker.onEvent(getApplicationContext(), "click_setting_share");
            } else if (preference == feedbackPreference) {//意见反馈
                FeedbackCenterActivity.open(getContext(), "设置页面");
                EventTracker.onEvent(getApplicationContext(), "setting_click_feedback");
            } else if (preference == likePreference) {//喜欢的体育项目
                Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                intent.putExtra("extra_from", "设置");
                startActivity(intent);
            } else if (preference == contentPreference) {//显示内容设置
                Intent intent = new Intent(getActivity(), ContentSettingActivity.class);
                startActivity(intent);
            } else if (preference == fontSizePreference) {//字号设置
                Intent intent = new Intent(getActivity(), FontSizeSettingActivity.class);
                startActivity(intent);
            } else if (preference == tipPreference) {
                Intent intent = new Intent(getActivity(), TipSettingActivity.class);
                startActivity(intent);
            } else if (preference == speechPreference) {
                Intent intent = new Intent(getActivity(), SpeechSettingActivity.class);
                startActivity(intent);
            } else if (preference == aboutPreference) {//关于
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Map<String, Object> map = new HashMap<>();
                // The about page receives the version name and a page-style flag as URL
                // parameters. In debug mode the APK hash that RobustApkHashUtils reads is added as
                // well.
                map.put("version", AppPackageUtils.getOwnVersionName(getApplicationContext()));
                map.put("zhiboba_webview_pagestyle", "hide_more");
                if (AppConstants.debugMode) {
                    map.put("robustApkHash", RobustApkHashUtils.readRobustApkHash(getActivity()));
                }
                String url = UrlUtils.appendParams("http://m.sportsapp.example/web/app/about.html", map);
                intent.putExtra("web_parameter", new WebParameter(url));
                startActivity(intent);
            } else if (preference == blacklistPreference) {//黑名单
                Intent intent = new Intent(getActivity(), BlacklistActivity.class);
                startActivity(intent);
            } else if (preference == securityPreference) {//账号与安全
                Intent intent = new Intent(getActivity(), SecurityActivity.class);
                startActivity(intent);
            } else if (preference == logonPreference) {//退出登陆
                // The retry budget is reset here, on each click. Retries started by signOut itself
                // do not reset it.
                retryCount = 0;
                // The local blacklist and social tokens are cleared only after the server confirms
                // the sign-out.
                signOut();
                StatisticsReporter.trackEvent("个人中心", "注销登录", null);
            } else if (preference == timeZonePreference) {
                Intent intent = new Intent(getActivity(), TimeZoneActivity.class);
                startActivity(intent);
            } else if (preference == privacyPreference) {//隐私设置页
                Intent intent = new Intent(getApplicationContext(), PrivacySettingActivity.class);
                intent.putExtra("intent_string_fragment_name", PrivacySettingFragment.class.getName());
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("intent_string_fragment_title", "隐私设置");
                startActivity(intent);
            } else if (preference == followSystemThemePreference) {
                // By the time the click listener runs, the checkbox already holds its new state,
                // so isChecked() is the value the user just chose.
                setFollowSystemTheme(followSystemThemePreference.isChecked());
            } else if (preference == teenPreference) {
                StatisticsReporter.trackEvent("设置页", "点击青少年模式", new StatisticsParams().setName("设置"));
                TeenModeSettingActivity.start(getActivity());
            }
            return true;
        }
    };

    public void signOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Caps sign-out at 5 requests per logout click. The logout click handler resets the
        // counter to 0. A reply without status "success" and a network failure both retry through
        // this method and use up the same budget. After the fifth attempt it stops and shows an
        // error message to the user.
        if (retryCount >= 5) {
            ToastUtils.showError(getApplicationContext(), "退出登录失败，请稍后重试");
            return;
        }
        retryCount++;
        // Cancels any request still in flight, so only the newest request's callback can act.
        if (signOutCall != null && !signOutCall.isCanceled()) {
            signOutCall.cancel();
            signOutCall = null;
        }
        // The sign is built from the stored user name, empty when logged out, together with the
        // server time.
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        // Server time is converted from milliseconds to seconds with integer division. For
        // example, 123456789 ms becomes 123456. The same value is sent as "time".
        long serverTime = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.d(getActivity(), userCode, serverTime);
        Map<String, Object> params = new HashMap<>();
        params.put("sign", sign);
        params.put("time", serverTime);
        // The push registration id and vendor are sent along with the request.
        params.put("push_token", PushManager.getInstance().getRegistrationId());
        params.put("push_platform", PushManager.getVendor());

        signOutCall = HttpClientProvider.newFormRequest().url("http://msg.sportsapp.example/app/signOut").post().params(params).enqueue(new GsonCallback<MsgInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, MsgInfo msgInfo) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), msgInfo}, this, changeQuickRedirect, false, 23542, new Class[]{Integer.TYPE, MsgInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a reply whose status equals "success" counts as signed out. Anything else,
                // including a different status, goes back into signOut and uses up one attempt.
                if (TextUtils.equals("success", msgInfo.status)) {
                    new BlacklistDao(getActivity()).clear();
                    SocialLoginManager.clearAllToken(getActivity());
                    AccountManager.notifyLogout();
                    // The account keys are blanked rather than removed, and the red-tip flag is
                    // set to false. All of it is written in one commit.
                    LocalStorageProvider.settingsStorage()
                            .put("account_String_oauthed_UID", "")
                            .put("account_String_oauthed_pic", "")
                            .put("account_String_userName", "")
                            .put("account_String_userCode", "")
                            .put("app_boolean_red_tip", false)
                            .put("account_string_user_jianzhi", "")
                            .commit();

                    // The blacklist status falls back to "disable" when it is missing. It is
                    // rewritten, and the config refreshed, only when it held some other value,
                    // which avoids a needless refresh.
                    String blacks_status = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                    if (!TextUtils.equals("disable", blacks_status)) {
                        LocalStorageProvider.recordStorage().putAndCommit("blacks_status", "disable");
                        ConfigManager.refreshConfig();
                    }
                    MsgService.getInstance(App.getContext()).fetchMsgInfo();
                    // Closing the activity ends the settings screen once sign-out is complete.
                    getActivity().finish();
                } else {
                    signOut();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23543, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure retries in the same way as a non-success reply, through the
                // shared attempt counter.
                signOut();
            }
        });

    }


    /**
     * Adds up the byte sizes of the external temp directory, the external cache directory, the
     * RatioUtils cache directory and the splash cache directory, then shows the total as the
     * entry's summary.
     */
    public class CacheSizeTask extends com.valrilio.app.utils.AsyncTask<Void, Void, Double> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only this fragment can create the task, which reads and writes the fragment's
         * clear-cache entry.
         */
        private CacheSizeTask() {}

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23550, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            clearCachePreference.setSummary("计算中...");
        }

        @Override
        public Double doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23551, new Class[]{Void[].class}, Double.class);
            if (result.isSupported) {
                return (Double) result.result;
            }
            // The first term is cast to double, so the whole sum is done in floating point.
            double totalSize = (double) BitmapUtils.getFileSize(new StorageBuilder().withExternal().withTemp().build())
                    + BitmapUtils.getFileSize(new StorageBuilder().withExternal().withDir(CommonDir.Cache).build());
            Context context = getContext();
            // The RatioUtils cache directory needs a context. When the fragment is detached it is
            // skipped, and the total covers only the other three sources.
            if (context != null) {
                totalSize += BitmapUtils.getFileSize(RatioUtils.getCacheDir(context));
            }
            totalSize += BitmapUtils.getFileSize(new File(SplashCacheDownloader.getSplashCacheDir()));
            return totalSize;
        }

        @Override
        public void onPostExecute(Double result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 23552, new Class[]{Double.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // The summary shows the total as a file-size string produced by
            // DateTimeUtils.formatFileSize.
            clearCachePreference.setSummary(DateTimeUtils.formatFileSize(result));
        }
    }

    /**
     * Deletes the cache directories and the share directory, removes operation records of one type
     * and clears the image disk cache and the news file cache. It returns "success" only if every
     * step finishes.
     */
    public class ClearCacheTask extends com.valrilio.app.utils.AsyncTask<Void, Void, String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ClearCacheTask() {}

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23547, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            clearCachePreference.setSummary("清除中...");
        }

        @Override
        public String doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23548, new Class[]{Void[].class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The steps run in order, and the first exception stops the rest. Any deletions
            // already made stay done, and the method returns null.
            try {
                BitmapUtils.deleteFile(new StorageBuilder().withExternal().withTemp().build());
                BitmapUtils.deleteFile(new StorageBuilder().withExternal().withDir(CommonDir.Cache).build());
                BitmapUtils.deleteFile(new File(SplashCacheDownloader.getSplashCacheDir()));

                BitmapUtils.deleteFile(new File(AppConfig.getShareDir()));

                OPRecordDao opRecordDao = new OPRecordDao(getContext());
                // Only records whose type is 1 are deleted from the operation-record table.
                opRecordDao.deleteByType(1);
                ImageLoader.clearDiskCache2(getContext());

                NewsFileCache.getInstance().clear();
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 23549, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A null result, which means a step threw, leaves the summary as the "clearing"
            // placeholder and shows no toast.
            if (!TextUtils.isEmpty(result)) {
                ToastUtils.show(getApplicationContext(), "缓存清除成功");
                // After a successful clear the summary is set to "0B" directly, without measuring
                // the caches again.
                clearCachePreference.setSummary("0B");
            }
        }
    }

    /**
     * Builds a new dialog that cannot be cancelled and has a single button. It reports page-enter
     * and page-exit events, with the time between show and dismiss as the duration. The new dialog
     * is stored in oneBtnDialog, replacing any earlier one.
     */
    private OneBtnDialog showUploadDialog(String title, String buttonText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, buttonText}, this, changeQuickRedirect, false, 23535, new Class[]{String.class, String.class}, OneBtnDialog.class);
        if (result.isSupported) {
            return (OneBtnDialog) result.result;
        }
        oneBtnDialog = new OneBtnDialog(getActivity(), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23544, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.trackEvent("正在上传视频弹窗", "点击确定", new StatisticsParams());
                oneBtnDialog.dismiss();
            }
        });
        oneBtnDialog.setCancelable(false);
        oneBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 23545, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The show time is recorded here so that the dismiss handler can work out how long
                // the dialog was open.
                dialogShowTime = System.currentTimeMillis();
                StatisticsReporter.trackPage("正在上传视频弹窗", "进入页面", new StatisticsParams().setFrom("设置页面"));
            }
        });

        oneBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 23546, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The duration covers the span from the recorded show time to the moment of
                // dismissal, formatted by StatisticsReporter.
                String seconds = StatisticsReporter.formatDuration(dialogShowTime, System.currentTimeMillis());
                StatisticsReporter.trackPage("正在上传视频弹窗", "退出页面", new StatisticsParams().setFrom("设置页面").setDuration(seconds));
            }
        });

        // The dialog was just created, so it is shown each time this method runs. It receives the
        // title and button text passed in.
        if (oneBtnDialog != null && !oneBtnDialog.isShowing()) {
            oneBtnDialog.showDialog(title, buttonText);
        }
        return oneBtnDialog;

    }

}
