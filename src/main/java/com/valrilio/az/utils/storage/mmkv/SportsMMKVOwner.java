/*
 * Singleton owner that supplies the MMKV id for the sports store, the same name PrefManager.SPORTS
 * uses; only getMmkvId is overridden.
 */
package com.valrilio.az.utils.storage.mmkv;

public class SportsMMKVOwner extends BaseMMKVOwner {
    private static final String key = "SHARE_PREFERENCE_LIKESPORTS";
    public static final SportsMMKVOwner INSTANCE = new SportsMMKVOwner();

    public static BaseMMKVOwner getInstance() {
        return INSTANCE;
    }

    @Override
    public String getMmkvId() {
        return key;
    }
}
