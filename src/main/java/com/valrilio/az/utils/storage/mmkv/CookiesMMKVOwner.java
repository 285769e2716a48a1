/*
 * Singleton store with the MMKV id SHARE_PREFERENCE_COOKIE, created at class load together with
 * the one-time migration from SharedPreferences.
 */
package com.valrilio.az.utils.storage.mmkv;

public class CookiesMMKVOwner extends BaseMMKVOwner{

    public static BaseMMKVOwner getInstance(){
        return INSTANCE;
    }

    private static final String ownerName = "SHARE_PREFERENCE_COOKIE";

    @Override
    public String getMmkvId() {
        return ownerName;
    }

    public static final CookiesMMKVOwner INSTANCE = new CookiesMMKVOwner();
}
