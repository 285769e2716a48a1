/*
 * Data record for one saved item: URL, title, author and count fields, all nullable strings. The
 * constructors fill url and title plus, optionally, the short-video flag and the model, and leave
 * the rest null. isTopic reports whether model is exactly "bbs_topic", unless the Robust redirect
 * handles the call first.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FavoriteEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public String createtime;
    public String id;
    public String platform;
    public String tag;
    public String url;
    public String username;

    public String title;

    public String comment_num;
    public String model;
    public String is_shortvideo;

    public String author_uid;
    public String img;


    public FavoriteEntity(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public FavoriteEntity(String url, String title, String isshort) {
        this.url = url;
        this.title = title;
        this.is_shortvideo = isshort;
    }

    /**
     * The parameter order is isshort before model, while the fields are assigned in the other
     * order; all four are strings, so swapped arguments still compile.
     */
    public FavoriteEntity(String url, String title, String isshort, String model) {
        this.url = url;
        this.title = title;
        this.model = model;
        this.is_shortvideo = isshort;
    }

    /**
     * Leaves every field null so it can be filled afterwards.
     */
    public FavoriteEntity() {
    }

    public boolean isTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The match is exact and case-sensitive; a null model gives false.
        return TextUtils.equals(this.model, "bbs_topic");
    }
}
