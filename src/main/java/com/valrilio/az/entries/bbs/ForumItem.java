/*
 * One forum section as Serializable data for a multi-type list: ids and parent fup, type, name,
 * counts, moderators, favourite flag, icon, sub-forum data, team and forum type, and the anonymity
 * setting with its tip.
 */
package com.valrilio.az.entries.bbs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;

public class ForumItem implements Serializable, IMultiType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fid;
    public String fup;
    public String type;
    public String name;
    public String threads;
    public String posts;
    public String orderid;
    public String displayorder;
    public String todayposts;
    public String yesterdayposts;
    public String moderators;
    public String fav;
    public String icon;
    public String redirect;
    public String subforums;
    public String[] sun;
    public String team_id;
    public String forum_type;
    public String close_son;
    public String anonymous;
    public String anonymours_tip;
    public int is_hot;

    /**
     * True only when anonymous is exactly "enable"; null, empty or any other value gives false.
     */
    public boolean isAnonymousEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2246, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return TextUtils.equals(anonymous, "enable");
    }

    /**
     * Always returns 9, set apart from FThemeItem's 10.
     */
    @Override
    public int getViewType() {
        return 9;
    }
}
