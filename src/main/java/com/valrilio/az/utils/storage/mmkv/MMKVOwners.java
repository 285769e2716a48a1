/*
 * Hands out one BaseMMKVOwner per storage area through static getters, each backed by a nested
 * holder class whose static field is set from that owner class's getInstance. The JVM initializes
 * a holder class only on its first use, and does so thread-safely, so each owner is fetched when
 * its getter is first called rather than when MMKVOwners loads.
 */
package com.valrilio.az.utils.storage.mmkv;

public class MMKVOwners {

    public static BaseMMKVOwner getCookiesOwner(){
        return CookiesHolder.owner;
    }

    public static BaseMMKVOwner getSportsOwner(){
        return SportsHolder.owner;
    }

    public static BaseMMKVOwner getSettingsOwner(){
        return SettingsHolder.owner;
    }

    public static BaseMMKVOwner getRecordOwner(){
        return RecordHolder.owner;
    }

    public static BaseMMKVOwner getLaunchConfigOwner(){
        return LaunchConfigHolder.owner;
    }

    public static BaseMMKVOwner getSplashPreRequestOwner(){
        return SplashPreRequestHolder.owner;
    }

    public static BaseMMKVOwner getAdSdkRequestOwner(){
        return AdSdkRequestHolder.owner;
    }

    /**
     * Holder constructors and fields are private, so owners are reached only through the getters
     * above.
     */
    public static class CookiesHolder {
        private final static BaseMMKVOwner owner = CookiesMMKVOwner.getInstance();

        private CookiesHolder() {
        }
    }

    public static class SportsHolder {
        private final static BaseMMKVOwner owner = SportsMMKVOwner.getInstance();

        private SportsHolder() {
        }
    }

    public static class SettingsHolder {
        private final static BaseMMKVOwner owner = SettingsMMKVOwner.getInstance();

        private SettingsHolder() {
        }
    }

    public static class RecordHolder {
        private final static BaseMMKVOwner owner = RecordMMKVOwner.getInstance();

        private RecordHolder() {
        }
    }

    public static class LaunchConfigHolder {
        private final static BaseMMKVOwner owner = LaunchConfigMMKVOwner.getInstance();

        private LaunchConfigHolder() {
        }
    }

    public static class SplashPreRequestHolder {
        private final static BaseMMKVOwner owner = SplashPreRequestMMKVOwner.getInstance();

        private SplashPreRequestHolder() {
        }
    }

    public static class AdSdkRequestHolder {
        private final static BaseMMKVOwner owner = AdSdkRequestMMKVOwner.getInstance();

        private AdSdkRequestHolder() {
        }
    }

    /**
     * Private constructor, because the class offers only static getters.
     */
    private MMKVOwners() {
    }
}
