/*
 * Keeps the app's theme choice (light, night or following the system) in settings storage and in a
 * cached mode field. The singleton reads its starting mode from the stored flags once. After that,
 * setMode compares each request with that mode through shouldApplyMode and, only on a change,
 * rewrites the follow-system flag and the two night values and schedules a settings upload. In
 * follow-system mode the stored night flag is a snapshot of the system setting, so checkAutoMode
 * must be called after the system setting may have changed to resync it.
 */
package com.valrilio.app.utils;

import android.content.res.Configuration;
import android.os.Build;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.menu.SettingsUploader;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 夜间模式功能逻辑
 * 匹配系统or自定义
 * 自定义：浅色or夜间模式
 */
public class AppThemeModeManager {
    public static String TAG = "";
    /**
     * Cached mode, set in the constructor from storage and afterwards only by setMode; storage
     * writes made outside this class are not picked up.
     */
    private Model mode;//所处状态下

    public enum Model{
        LIGHT,//日间模式
        NIGHT,//夜间模式
        AUTO,//系统默认

    }

    // 单例持有者
    public static class InstanceHolder {
        /**
         * Holder idiom: the instance is created when InstanceHolder is first touched, normally
         * through getInstance.
         */
        public static AppThemeModeManager INSTANCE = new AppThemeModeManager();
    }

    private AppThemeModeManager() { //私有构造函数
        // Follow-system wins over the saved night flag: both set gives AUTO.
        if (isFollowSystem())
            mode = Model.AUTO;
        else if (isNightModeSaved())
            mode = Model.NIGHT;
        else
            mode = Model.LIGHT;
    }

    public static AppThemeModeManager getInstance() {
        return AppThemeModeManager.InstanceHolder.INSTANCE;
    }

    /**
     * An upload of the changed setting is only scheduled after the privacy agreement; otherwise
     * the change stays local.
     */
    private void notifyThemeChanged() {
        if (!PrivacyHelper.isPrivacyAgreed())
            return;
        SettingsUploader.scheduleUpload();
    }

    /**
     * 确认该模式能否应用生效。若无变化则不需要重新设置
     *
     * @param model Model
     * @return boolean
     */
    public boolean shouldApplyMode(Model model) {
        Logger.debug(TAG, new Object[]{});
        // Example: mode AUTO, saved night flag false, system switched to dark. The modes match,
        // but true differs from false, so this returns true and setMode(AUTO) rewrites the night
        // values.
        if (mode != model) {
            return true; // 主题模式发生改变
        }
        if (model == Model.AUTO) {
            return isSystemNightMode() != isNightModeSaved();// 主题模式为跟随系统，但与上次保存的状态不一致
        }
        return false;
    }

    /**
     * 根据当前的主题模式，检查是否需要重新设置
     */
    public void checkAutoMode() {
        // Only follow-system mode is resynced; LIGHT and NIGHT ignore the system setting.
        if (mode == Model.AUTO) {
            if (isSystemNightMode() != isNightModeSaved()){
                setMode(Model.AUTO);
            }
        }
    }

    /**
     * 检查系统是否为夜间模式
     */
    public boolean isSystemNightMode() {
        // Masks uiMode down to its night bits; both the "no" and "undefined" values count as not
        // night.
        return (App.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    /**
     * 检查是否跟随系统
     * @return boolean
     */
    public boolean isFollowSystem() {
        return LocalStorageProvider.settingsStorage().get("setting_theme_follow_system", false);
    }
    /**
     * 检查是否勾选过夜间模式
     * @return boolean
     */
    public boolean isNightModeSaved(){
        return LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    public boolean supportsAutoNightMode() {
        // Following the system is offered only from Android 10 (API 29) on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public void restoreAutoMode() {
        // Below that level a stored follow-system flag is left in storage but not applied.
        if (!supportsAutoNightMode())
            return;
        //还原自动选择模式 
        if (isFollowSystem())
            setMode(Model.AUTO);
    }

    /**
     * 改变模式对应的界面
     * @param model
     */
    public void setMode(Model model) {
        // A repeated request for the same LIGHT or NIGHT mode writes nothing and schedules no
        // upload.
        if (!shouldApplyMode(model))
            return;
        // The cached mode changes before the storage writes below.
        this.mode = model;
        if (model == Model.AUTO) {
            applyFollowSystem();
        } else if (model == Model.LIGHT) {
            applyLightMode();
        } else if (model == Model.NIGHT) {
            applyNightMode();
        }
    }

    public Model getMode() {
        return mode;
    }

    public void setModel(Model model) {
        setMode(model);
    }

    /** The app shows its night theme now. */
    public boolean isNightMode() {
        // Both this and isDarkMode read the stored flag, not the system; in AUTO they lag a system
        // change until checkAutoMode resyncs.
        return isNightModeSaved();
    }

    public boolean isDarkMode() {
        return isNightModeSaved();
    }

    /** A manual switch restarts the screen, so the user confirms it first. */
    public boolean shouldConfirmChange() {
        return true;
    }

    private void applyLightMode() {
        // Each manual mode clears follow-system, so the next construction reads LIGHT or NIGHT
        // rather than AUTO.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_theme_follow_system", false);
        LocalStorageProvider.settingsStorage().putAndCommit("setting_int_nightmode_value", 0);
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_nightmode_value", false);
        notifyThemeChanged();
    }

    private void applyNightMode() {
        LocalStorageProvider.settingsStorage().putAndCommit("setting_theme_follow_system", false);
        LocalStorageProvider.settingsStorage().putAndCommit("setting_int_nightmode_value", 20);
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_nightmode_value", true);

        notifyThemeChanged();
    }

    private void applyFollowSystem() {
        LocalStorageProvider.settingsStorage().putAndCommit("setting_theme_follow_system", true);
        // Also records in the separate record storage that follow-system has been chosen.
        LocalStorageProvider.recordStorage().putAndCommit("guide_theme_follow_system", true);
        // The night values mirror the system at this moment; later system changes need
        // checkAutoMode.
        if (isSystemNightMode()) {
            LocalStorageProvider.settingsStorage().putAndCommit("setting_int_nightmode_value", 20);
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_nightmode_value", true);            
        } else {
            LocalStorageProvider.settingsStorage().putAndCommit("setting_int_nightmode_value", 0);
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_nightmode_value", false);
        }
        notifyThemeChanged();
    }
}
