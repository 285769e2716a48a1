/*
 * Builds the privacy settings screen from the privacy_setting XML resource and routes clicks on
 * its six entries to screens that open them. onCreate looks each entry up by key and attaches one
 * shared listener, which tells the entries apart by reference and calls a helper for each. Most
 * helpers start FragmentProxyActivity with a fragment class name and title as extras. One opens a
 * web page with the ad switch state as a parameter, and the privacy policy link comes from remote
 * config. The two list entries pass their own key so SettingUrlListFragment can choose which
 * remote list to show.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class PrivacySettingFragment extends BasePreferenceFragment {

    /**
     * These six fields are filled in onCreate and matched by reference in preferenceClickListener,
     * so they must be the same instances that findPreference returned.
     */
    private Preference permissionSettingPreference;//权限设置
    private Preference personalSettingPreference;
    private Preference privacyPolicyPreference;
    private Preference personalInfoPreference;
    private Preference thirdSdkListPreference;
    private Preference oneKeyProtectPreference;



    private void openPersonalSettingWeb() {
        // 跳转到个人设置（设置广告）
        boolean isAdSwitchOpen = LocalStorageProvider.settingsStorage().get("setting_boolean_ad_switch", true);

        // Both values are sent as query parameters through UrlUtils.appendParams, which lets the
        // page show the current ad switch state.
        Map<String, Object> params = new HashMap<>();
        params.put("adverSwitch", isAdSwitchOpen);
        params.put("zhiboba_webview_pagestyle", "hide_more");

        String requestUrl = UrlUtils.appendParams("https://m.web-host.example/web/app/personalCtrl.html", params);

        // The page address is wrapped in a WebParameter and sent under the "web_parameter" extra,
        // not as a bare string.
        WebParameter parameter = new WebParameter(requestUrl);

        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        intent.putExtra("web_parameter", parameter);
        startActivity(intent);
    }


    private void openPrivacyPolicy() {
        // If remote config has no tip section or no privacy entry, the click opens nothing but is
        // still reported as handled.
        TipConfigEntity tip = ConfigManager.getConfig().tip;
        if(tip != null && tip.privacy != null){
            WebActivity.open(getContext(), tip.privacy.detail_url);
        }
    }


    /**
     * One listener serves every entry. Returning true marks each click as consumed, even for a
     * preference that matches no branch.
     */
    Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference == permissionSettingPreference) {//权限设置
                openPermissionSettings();
            } else if (preference == personalSettingPreference) {//个人信息设置
                openPersonalSettingWeb();
            } else if (preference == privacyPolicyPreference) {//隐私政策
                openPrivacyPolicy();
            } else if (preference == personalInfoPreference) {//关于个人信息的管理
                // The event label is "点击" plus the title on screen, so renaming the entry in the
                // XML changes the reported label.
                StatisticsReporter.reportEvent("隐私设置", "点击" + preference.getTitle(), null);
                // This entry and the third-party SDK entry share openSettingUrlList, and only
                // their preference keys tell the lists apart.
                openSettingUrlList(preference);
            } else if (preference == thirdSdkListPreference) {//第三方SDK列表
                StatisticsReporter.reportEvent("隐私设置", "点击" + preference.getTitle(), null);
                openSettingUrlList(preference);
            } else if (preference == oneKeyProtectPreference) {//一键保护
                openOneKeyProtectSetting();
            }

            return true;
        }
    };

    /**
     * Opens OneKeyProtectSettingFragment inside the proxy activity with a localized title. Unlike
     * the other two proxy launches, it sets no swipe flag.
     */
    private void openOneKeyProtectSetting() {
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", OneKeyProtectSettingFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", getString(R.string.onekey_protect_setting));
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML must be loaded before any findPreference call. Each key below must exist in it,
        // because the results are used without a null check.
        addPreferencesFromResource(R.xml.privacy_setting);

        permissionSettingPreference = findPreference("permission_setting");
        personalSettingPreference = findPreference("personal_setting");
        privacyPolicyPreference = findPreference("privacy_policy");
        personalInfoPreference = findPreference("personal_info");
        thirdSdkListPreference = findPreference("privacy_third_sdk_list");
        oneKeyProtectPreference = findPreference("one_key_protect_setting");

        permissionSettingPreference.setOnPreferenceClickListener(preferenceClickListener);
        privacyPolicyPreference.setOnPreferenceClickListener(preferenceClickListener);
        personalSettingPreference.setOnPreferenceClickListener(preferenceClickListener);
        personalInfoPreference.setOnPreferenceClickListener(preferenceClickListener);
        thirdSdkListPreference.setOnPreferenceClickListener(preferenceClickListener);
        oneKeyProtectPreference.setOnPreferenceClickListener(preferenceClickListener);

        // Visibility is set once at creation from the login state. A later login or logout shows
        // up only when the fragment is created again.
        oneKeyProtectPreference.setVisible(AccountManager.isLoggedIn());
    }

    /**
     * Opens AppPermissionFragment in the proxy activity with swipe enabled and a fixed Chinese
     * title.
     */
    private void openPermissionSettings() {
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", AppPermissionFragment.class.getName());
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        intent.putExtra("intent_string_fragment_title", "应用权限设置");
        startActivity(intent);
    }

    private void openSettingUrlList(Preference preference) {
        // Without a key there is nothing to tell SettingUrlListFragment which list to show, so the
        // click does nothing.
        if (preference == null || TextUtils.isEmpty(preference.getKey())) {
            return;
        }

        CharSequence title = preference.getTitle();

        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", SettingUrlListFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", title != null ? title.toString() : null);
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        // SettingUrlListFragment reads arguments under these same two names. For example, the key
        // "personal_info" makes it show the user-info management list from this address.
        intent.putExtra("intent_string_key", preference.getKey());
        intent.putExtra("intent_string_url", "https://a.api-host.example/config/userCenterPrivacy/config.php");
        startActivity(intent);
    }
}
