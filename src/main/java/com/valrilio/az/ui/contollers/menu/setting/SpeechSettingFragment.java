/*
 * Loads the speech preferences and keeps the smart-mode checkbox in line with the stored settings
 * value. A change listener is registered on the settings storage in onCreate and removed in
 * onDestroy. While registered, any change to "setting_speech_smart_switch" rereads the stored
 * value and sets the checkbox to it.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class SpeechSettingFragment extends BasePreferenceFragment {

    CheckBoxPreference smartSwitchPreference; // 智能直播模式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.speech_preference);

        // 设置“是否打开各种开关”；属性变化将触发preferenceChangeListener提供的回调
        LocalStorageProvider.settingsStorage().register(preferenceChangeListener);

        // The listener is registered before this lookup, so it checks for null before touching the
        // checkbox.
        smartSwitchPreference = findPreference("setting_speech_smart_switch");
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            if ("setting_speech_smart_switch".equals(key)) {
                // A missing value counts as on.
                boolean isOpen = LocalStorageProvider.settingsStorage().get("setting_speech_smart_switch", true);
                if (smartSwitchPreference != null) {
                    smartSwitchPreference.setChecked(isOpen);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so the storage does not keep calling a destroyed
        // fragment.
        LocalStorageProvider.settingsStorage().unregister(preferenceChangeListener);
    }
}
