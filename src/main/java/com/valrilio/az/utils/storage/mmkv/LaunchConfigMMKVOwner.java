/*
 * Singleton store with the MMKV id LAUNCH_CONFIG; its first use opens the store and imports the
 * same-named SharedPreferences file only once.
 */
package com.valrilio.az.utils.storage.mmkv;

/**
 * 用于存储一些启动相关的配置
 */
public class LaunchConfigMMKVOwner extends BaseMMKVOwner {

    public static BaseMMKVOwner getInstance() {
        return INSTANCE;
    }

    private static final String ownerName = "LAUNCH_CONFIG";

    @Override
    public String getMmkvId() {
        return ownerName;
    }

    public static final LaunchConfigMMKVOwner INSTANCE = new LaunchConfigMMKVOwner();
}
