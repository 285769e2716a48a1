/*
 * Starts one of three login screens for a numeric login type, passing along the page name given at
 * construction. launch always allows the anonymous option and forwards to launchWithOptions. That
 * method maps type 0 to AccountDialogActivity, type 1 to AccountActivity and type 3 to
 * AccountLoadingActivity, and any other value starts nothing. Each launcher returns silently when
 * the context is null.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginNavigator {

    public static final int LOGIN_BY_OAUTH = 0;
    public static final int LOGIN_BY_PHONE = 1;
    public static final int LOGIN_BY_WX = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to whichever activity is started, so the target screen can tell where login
     * was requested from.
     */
    private final String fromPage;
    private final Context context;

    public LoginNavigator(Context context, String page) {
        this.context = context;
        this.fromPage = page;
    }

    private void launchLoadingActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // The login type is fixed to LOGIN_BY_WX here, because type 3 is the only case that
        // reaches this method.
        AccountLoadingActivity.startWithLoginType(context, LOGIN_BY_WX, fromPage);
    }

    public void launch(int loginType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loginType)}, this, changeQuickRedirect, false, 22615, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        launchWithOptions(loginType, true);
    }

    /**
     * allowAnonymous only matters for LOGIN_BY_OAUTH, where it becomes the dialog's showLoginTypes
     * argument; the other types ignore it.
     */
    public void launchWithOptions(int loginType, boolean allowAnonymous) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loginType), allowAnonymous ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22616, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Value 2 and any unlisted value match no case, so the call ends without starting a
        // screen.
        switch (loginType) {
            case LOGIN_BY_OAUTH:
                launchDialogActivity(allowAnonymous);
                break;
            case LOGIN_BY_PHONE:
                launchAccountActivity();
                break;
            case LOGIN_BY_WX:
                launchLoadingActivity();
                break;
        }
    }

    private void launchAccountActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        AccountActivity.startLoginWithPrivacy(context, false, true, true, fromPage);
    }

    private void launchDialogActivity(boolean showLoginTypes) {
        if (PatchProxy.proxy(new Object[]{showLoginTypes ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22619, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        AccountDialogActivity.launch(context, true, true, fromPage, showLoginTypes);
    }

    /**
     * Returns the same value for every type, unknown ones included, since every case and the
     * fallback return the same literal.
     */
    public static String getLoginTypeLabel(int loginType) {
        switch (loginType) {
            case LOGIN_BY_PHONE:
                return "";
            case LOGIN_BY_WX:
                return "";
            case LOGIN_BY_OAUTH:
                return "";
        }
        return "";
    }

}
