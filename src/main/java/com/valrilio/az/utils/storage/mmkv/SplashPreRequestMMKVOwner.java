/*
 * Singleton owner that supplies the MMKV id for the splash pre-request store; only getMmkvId is
 * overridden.
 */
package com.valrilio.az.utils.storage.mmkv;

/**
 * 开屏预请求
 */
public class SplashPreRequestMMKVOwner extends BaseMMKVOwner {
    private static final String key = "SPLASH_PRE_REQUEST";
    public static final SplashPreRequestMMKVOwner INSTANCE = new SplashPreRequestMMKVOwner();

    public static BaseMMKVOwner getInstance() {
        return INSTANCE;
    }

    @Override
    public String getMmkvId() {
        return key;
    }
}
