/*
 * Singleton owner for settings, giving a fixed MMKV id and a store name.
 */
package com.valrilio.az.utils.storage.mmkv;

import com.valrilio.az.base.core.App;

public class SettingsMMKVOwner extends BaseMMKVOwner {
    private static final String KEY = "SETTING_PREFERENCE";
    /**
     * Built when the class loads, so App.getContext() must already return a context by then.
     */
    private static final String fileName = App.getContext().getPackageName() + "_preferences";

    private static final SettingsMMKVOwner INSTANCE = new SettingsMMKVOwner();

    public static BaseMMKVOwner getInstance() {
        return INSTANCE;
    }

    @Override
    public String getMmkvId() {
        return KEY;
    }

    @Override
    public String getStoreName() {
        return fileName;
    }

}
