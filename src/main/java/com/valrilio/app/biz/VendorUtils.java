package com.valrilio.app.biz;

/**
 * Whether the app's distribution channel has the config's restricted mode on (its switch entry
 * hides the inner pages): then betting, expert and forecast content stays hidden.
 */
public class VendorUtils {

    public static boolean isRemoteSwitchOn() {
        return ConfigManager.isNeiyeHidden();
    }

    public static boolean isDisabled() {
        return ConfigManager.isNeiyeHidden();
    }

    public static boolean isDisabledForever() {
        return ConfigManager.isNeiyeHidden();
    }

    public static boolean isSpecialVendor() {
        return ConfigManager.isNeiyeHidden();
    }
}
