/*
 * Carries the account data produced by a third-party login: a type code, a token with its expiry,
 * openid, unionid, a user name, an image value and gender, all held in public mutable fields. The
 * type codes are plain int constants grouped by a source-retained IntDef. validation() decides
 * whether an instance holds enough data to be used.
 */
package com.valrilio.az.ui.contollers.menu.account.login;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.BaseEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class AccountInfo extends BaseEntity {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * SOURCE retention drops the annotation at compile time, so only static checks see it. Any int
     * can still be stored in accounntype at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ACCOUNT_QQ, ACCOUNT_WEIBO, ACCOUNT_WEIXIN, ACCOUNT_ZHIBO8, ACCOUNT_OTHER, ACCOUNT_ONEKEY_LOGIN

    })
    public @interface AccountType {
    }


    public static final int ACCOUNT_ONEKEY_LOGIN = 4;
    public static final int ACCOUNT_ZHIBO8 = 3;
    public static final int ACCOUNT_WEIXIN = 2;
    public static final int ACCOUNT_WEIBO = 1;
    public static final int ACCOUNT_QQ = 0;
    public static final int ACCOUNT_OTHER = -1;

    public int accounntype;//0 QQ  1 微博 2 微信
    public long expires;
    public String token;
    public String openid;
    public String username;
    public String userimg;
    public String unionid;
    public String gender;

    /**
     * Leaves accounntype at 0, which equals ACCOUNT_QQ, and every string null, so validation()
     * returns false until openid and username are filled in.
     */
    public AccountInfo() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22969, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Lists every field except gender. String fields are wrapped in quotes, so a null token
        // prints as token='null'.
        return "AccountInfo{" +
                "accounntype=" + accounntype +
                ", expires=" + expires +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", username='" + username + '\'' +
                ", userimg='" + userimg + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    public boolean validation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22968, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so both values must have
        // content. For example, openid "abc" with username null gives false.
        return !TextUtils.isEmpty(openid) && !TextUtils.isEmpty(username);
    }


    /**
     * Stores each argument as given, with no checks.
     */
    public AccountInfo(@AccountType int accounntype, long expires, String token, String openid, String username, String userimg, String unionid, String gender) {
        this.accounntype = accounntype;
        this.expires = expires;
        this.token = token;
        this.openid = openid;
        this.username = username;
        this.userimg = userimg;
        this.unionid = unionid;
        this.gender = gender;
    }


}
