/*
 * Singleton store with the MMKV id AD_SDK_REQUEST; creating it opens the store and migrates the
 * SharedPreferences file of the same name.
 */
package com.valrilio.az.utils.storage.mmkv;

public class AdSdkRequestMMKVOwner extends BaseMMKVOwner {

    public static BaseMMKVOwner getInstance() {
        return INSTANCE;
    }

    private static final String ownerName = "AD_SDK_REQUEST";

    @Override
    public String getMmkvId() {
        return ownerName;
    }

    public static final AdSdkRequestMMKVOwner INSTANCE = new AdSdkRequestMMKVOwner();
}
