/*
 * Logs the user out when a kick notice asks for it, then opens the change-phone logout screen with
 * the notice's label.
 */
package com.valrilio.az.biz.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.account.KickInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.ChangePhoneLogoutActivity;

/**
 * <pre>
 *     desc  : 登出逻辑相关帮助类
 * </pre>
 */

public class LogoutHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查是否被踢出
     */
    public static void logoutIfKicked(KickInfo kickInfo) {
        if (PatchProxy.proxy(new Object[]{kickInfo}, null, changeQuickRedirect, true, 1122, new Class[]{KickInfo.class}, Void.TYPE).isSupported)
            return;

        // A null notice, or one whose isLogout() is false, leaves the session as it is.
        if (kickInfo == null || !kickInfo.isLogout()) {
            return;
        }

        AccountManager.logout();
        ChangePhoneLogoutActivity.launch(kickInfo.getLabel());
    }

}
