/*
 * Keeps a static set of listeners and tells them of logouts and account changes. logout first
 * notifies listeners, then blanks the stored account fields, resets the "blacks_status" record to
 * "disable" (refreshing config only when it was something else), and finally fetches message info.
 * Login state comes from ConfigManager's auth cookie, not from the stored fields. The listener set
 * is a plain HashSet with no locking, so a listener must not add or remove listeners inside its
 * own callback while the set is being iterated.
 */
package com.valrilio.az.ui.contollers.common;

import android.text.TextUtils;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * 账户数据管理器，简化登录状态存储，通知变化更新
 */
public class AccountManager {

    /**
     * Equal listeners are stored once, so adding the same instance twice still gives one
     * notification.
     */
    private static Set<Listener> listeners = new HashSet<>();


    public static void addListener(Listener callback) {
        listeners.add(callback);
    }

    public static void removeListener(Listener callback) {
        listeners.remove(callback);
    }


    //退出登陆
    public static void logout() {
        // Listeners run before the fields are blanked, so they can still read the old account
        // values.
        notifyLogout();
        LocalStorageProvider.settingsStorage()
                .put("account_String_oauthed_UID", "")
                .put("account_String_oauthed_pic", "")
                .put("account_String_userName", "")
                .put("account_String_userCode", "")
                .put("app_boolean_red_tip", false)
                .put("account_string_user_jianzhi", "")
                .commit();
        // A missing record counts as "disable", so for example "enable" is rewritten and config
        // refreshed, while "disable" or no record skips both steps.
        if (!TextUtils.equals("disable", LocalStorageProvider.recordStorage().get("blacks_status", "disable"))) {
            LocalStorageProvider.recordStorage().putAndCommit("blacks_status", "disable");
            ConfigManager.refreshConfig();
        }

        MsgService.getInstance(App.getContext()).fetchMsgInfo();
    }

    /*判断是否登陆*/
    public static boolean isLoggedIn() {
        // The account fields that logout blanks are never read here.
        return ConfigManager.hasAuthCookie();
    }


    public static void notifyLogout() {
        for (Listener callback : listeners) {
            callback.onLogout();
        }
    }

    public static void notifyAccountChanged(String account) {
        for (Listener callback : listeners) {
            callback.onAccountChanged(account);
        }
    }


    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isUserLogedin2() {
        return isLoggedIn();
    }

    /**
     * A listener told of logins (onLogin, or onAccountChanged for any account change) and of
     * logouts (onLogout, or onAccountReset).
     */
    public abstract static class AccountListener implements Listener {
        public void onLogin(String account) {
        }

        public void onAccountReset() {
        }

        @Override
        public void onAccountChanged(String account) {
            onLogin(account);
        }

        @Override
        public void onLogout() {
            onAccountReset();
        }
    }

    /**
     * A listener told only of logins.
     */
    public abstract static class LoginListener implements Listener {
        public abstract void onLogin(String account);

        @Override
        public void onAccountChanged(String account) {
            onLogin(account);
        }

        /**
         * Logouts are ignored by this listener type.
         */
        @Override
        public void onLogout() {
        }
    }

    public interface Listener {
        void onLogout();

        void onAccountChanged(String account);
    }
}
