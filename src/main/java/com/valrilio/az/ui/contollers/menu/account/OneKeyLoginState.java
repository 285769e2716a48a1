/*
 * Keeps one-key login facts in local storage: markOneKeyLoginBefore sets the boolean
 * "user_one_key_login_before" to true, while both query methods return false unconditionally and
 * never read that stored value.
 */
package com.valrilio.az.ui.contollers.menu.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class OneKeyLoginState {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void markOneKeyLoginBefore() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.recordStorage().put("user_one_key_login_before", true);
    }

    /**
     * Returns false on every call, so callers always see one-key login as disabled.
     */
    public static boolean isOneKeyLoginEnabled() {
        return false;
    }

    public static boolean isVerifyEnabled() {
        return false;
    }
}
