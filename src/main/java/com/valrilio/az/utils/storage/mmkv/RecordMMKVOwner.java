/*
 * Singleton store with the MMKV id SHARE_PREFERENCE_RECORD, created at class load together with
 * the one-time migration from SharedPreferences.
 */
package com.valrilio.az.utils.storage.mmkv;

public class RecordMMKVOwner extends BaseMMKVOwner{

    public static BaseMMKVOwner getInstance(){
        return INSTANCE;
    }

    private static final String ownerName = "SHARE_PREFERENCE_RECORD";

    @Override
    public String getMmkvId() {
        return ownerName;
    }

    public static final RecordMMKVOwner INSTANCE = new RecordMMKVOwner();
}
