/*
 * Preference screen inside TipSettingActivity, inflated from tip_preference, that reacts to
 * changes in settings storage rather than to its own clicks. onCreate registers a change listener
 * and onDestroy removes it, so reactions happen only while the fragment exists. A score-push
 * change uploads the state and logs it; an alert-time change notifies alarm listeners and logs the
 * seconds; the reminder flag either notifies listeners or cancels the notification.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class TipSettingFragment extends BasePreferenceFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PreferenceCategory mainCategory, secondCategory;

    private Preference remindPreference;
    private TipConfigEntity.SysPushVoice sysPushVoice;

    /**
     * Uploads the score-push state through UserConfHelper, then logs open or close from the stored
     * value, which defaults to true; static, so it needs no fragment instance.
     */
    public static void updateScorePushState() {
        UserConfHelper.getInstance().uploadBifenBtnState();
        boolean enabled = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_bifen_push", true);
        EventTracker.trackEvent(App.getContext(), enabled ? "click_scorepush_open" : "click_scorepush_close");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.tip_preference);

        mainCategory = (PreferenceCategory) findPreference("preference_category");
        secondCategory = (PreferenceCategory) findPreference("preference_one");

        // Keyed the same as the stored setting that the listener below watches.
        remindPreference = findPreference("setting_boolean_show_remind_notification");

        // 注册监听器
        LocalStorageProvider.settingsStorage().register(preferenceChangeListener);
    }

    /**
     * Called for every key written to settings storage, including writes made by
     * TipSettingActivity; only the three keys below are handled, and others are ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (TextUtils.equals(key, "setting_boolean_bifen_push")) {
                updateScorePushState();
            } else if ("setting_int_clock_time".equals(key)) {
                RecordAlarmManager.notifyChangeListeners(getApplicationContext());

                // Defaults to 30 when unset; the number is logged as a string with the event.
                int seconds = LocalStorageProvider.settingsStorage().get(
                        "setting_int_clock_time", 30);
                EventTracker.trackEventWithValue(getApplicationContext(), "setting_click_alert_time", String.valueOf(seconds));
            } else if ("setting_boolean_show_remind_notification".equals(key)) {
                // Defaults to false, so a removed or unset key counts as off and cancels the
                // notification.
                boolean showReminderNotification = LocalStorageProvider.settingsStorage()
                        .get(key, false);
                if (showReminderNotification) {
                    RecordAlarmManager.notifyChangeListeners(getApplicationContext());
                } else {
                    RecordAlarmManager.cancelNotification(getApplicationContext());
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed so settings storage stops calling into this fragment once it is destroyed.
        LocalStorageProvider.settingsStorage().unregister(preferenceChangeListener);
    }

    private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            return true;
        }
    };

}
