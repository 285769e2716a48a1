/*
 * Shows a list of entries fetched from a server address given in the fragment's arguments.
 * onCreate reads the address and a list key, loads an XML layout with one empty category, then
 * starts an asynchronous request. The response is parsed as BaseInfo<PrivacyOtherEntity>, and the
 * key selects one of its two item lists, which becomes one Preference per item. Item clicks go to
 * PrivacyItemHandler. The pending request is cancelled when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.setting.PrivacyOtherEntity;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Des：设置中的动态url列表
 */
public class SettingUrlListFragment extends BasePreferenceFragment {

    /**
     * Kept so onDestroyView can cancel the request if it is still running.
     */
    private Call pendingCall;
    private String listUrl;
    private String listKey;
    private PreferenceCategory commonListCategory;

    private PrivacyItemHandler clickHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadUrlList, which needs listUrl, and before any response arrives, since
        // listKey selects the list.
        readArguments();

        clickHandler = new PrivacyItemHandler();

        addPreferencesFromResource(R.xml.fragment_setting_url_list);
        // The category is bound before the request starts, so items added from the response have a
        // parent.
        bindCommonListCategory();

        loadUrlList();
    }

    private void loadUrlList() {
        // With no address there is no request, and the category stays empty.
        if (TextUtils.isEmpty(listUrl)) {
            return;
        }

        pendingCall = HttpClientProvider.get().url(listUrl).enqueue(new GsonCallback<BaseInfo<PrivacyOtherEntity>>() {
            @Override
            public void onSuccess(int requestCode, BaseInfo<PrivacyOtherEntity> response) throws Exception {
                // A null response or empty data leaves the list unchanged, just as a failure does.
                if (response == null || response.getData() == null) {
                    return;
                }

                PrivacyOtherEntity data = response.getData();

                // The key picks the list: "personal_info" uses userinfo_manage_list,
                // "privacy_third_sdk_list" uses third_party_list, and any other key adds nothing.
                if (TextUtils.equals("personal_info", listKey)) {
                    addItemPreferences(data.userinfo_manage_list);
                } else if (TextUtils.equals("privacy_third_sdk_list", listKey)) {
                    addItemPreferences(data.third_party_list);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void readArguments() {
        Bundle argument = getArguments();

        if (argument != null) {
            listUrl = argument.getString("intent_string_url");
            listKey = argument.getString("intent_string_key");
        }
    }

    private void bindCommonListCategory() {
        commonListCategory = (PreferenceCategory) findPreference("preference_common_list");
    }

    private void addItemPreferences(List<PrivacyOtherEntity.Item> itemList) {
        // Null, empty or keyless input adds no items.
        if (itemList == null || itemList.size() == 0 || TextUtils.isEmpty(listKey)) {
            return;
        }

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            final PrivacyOtherEntity.Item item = itemList.get(i);

            Preference preference = new Preference(getContext());
            // Keys are the list key plus the position, such as "personal_info_0" and
            // "personal_info_1", so each key in the list is unique.
            String key = listKey + "_" + i;
            preference.setKey(key);
            preference.setLayoutResource(R.layout.prefrerence_item);
            preference.setTitle(item.name);
            // The listener captures its own final item, so each row passes its own entry and name
            // to the handler.
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    clickHandler.handleItemClick(getContext(), listKey, item, item.name);
                    return true;
                }
            });

            commonListCategory.addPreference(preference);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops a request that is still running when the view goes away. If no address was given,
        // no call exists and nothing happens.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }
}
