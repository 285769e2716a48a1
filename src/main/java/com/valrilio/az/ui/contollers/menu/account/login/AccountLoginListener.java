/*
 * Turns a successful social login result into an AccountInfo and hands it to onAccountReady, which
 * subclasses implement. onSuccess is final, so every subclass gets the same field mapping and null
 * checks.
 */
package com.valrilio.az.ui.contollers.menu.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.socialize.listener.OnLoginListener;
import com.valrilio.az.socialize.model.LoginResult;

@SuppressWarnings("all")
public abstract class AccountLoginListener implements OnLoginListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public final void onSuccess(LoginResult loginResult) {
        if (PatchProxy.proxy(new Object[]{loginResult}, this, changeQuickRedirect, false, 22970, new Class[]{LoginResult.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null result, token or user ends the call silently, and onAccountReady is then not
        // called.
        if (loginResult == null || loginResult.getBaseToken() == null || loginResult.getBaseUser() == null) {
            return;
        }
        AccountInfo info = new AccountInfo();
        // 微信登录
        if (loginResult.getType() == 34) {
            // Any other type leaves accounntype at its default of 0, which is ACCOUNT_QQ.
            info.accounntype = AccountInfo.ACCOUNT_WEIXIN;
        }

        // Token-side fields come from getBaseToken() and profile fields from getBaseUser(); both
        // were checked for null above.
        info.expires = loginResult.getBaseToken().getExpires_in();
        info.token = loginResult.getBaseToken().getAccess_token();
        info.openid = loginResult.getBaseToken().getOpenid();
        info.username = loginResult.getBaseUser().getUserNickName();
        info.userimg = loginResult.getBaseUser().getUserHeadUrl();
        info.unionid = loginResult.getBaseToken().getUnionid();
        info.gender = String.valueOf(loginResult.getBaseUser().getUserGender());
        onAccountReady(info);
    }

    /**
     * Receives the filled AccountInfo directly, on the same thread that called onSuccess.
     */
    public abstract void onAccountReady(AccountInfo accountInfo);
}
