/*
 * Serializable record of one match event with id, int type, title, team id, shirt and click time;
 * getTitle turns a null title into an empty string.
 */
package com.valrilio.az.entries.platform;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 赛事事件 进球 暴力 进三分
 */
public class MatchEventBean implements Serializable {

    public int id;
    public int type;
    public String title;
    public int tid;
    public String shirt;
    public String click_time;

    /**
     * Event type codes 1 to 6 cover two football kinds, basketball one, two and three pointers,
     * and a basketball highlight; type is a plain int, so other values are not rejected.
     */
    public static final int EVENT_FOOTBALL_GOAL = 1; //football : goal
    public static final int EVENT_FOOTBALL_MARVELLOUS = 2; //football : 精彩
    public static final int EVENT_BASKETBALL_ADD1 = 3; //basketball add score 1
    public static final int EVENT_BASKETBALL_ADD2 = 4; //basketball add score 2
    public static final int EVENT_BASKETBALL_ADD3 = 5; //basketball add score 3
    public static final int EVENT_BASKETBALL_MARVELLOUS = 6; //basketball 精彩

    /**
     * Asks PatchProxy first and returns its result when isSupported is set; otherwise
     * TextUtils.isEmpty treats null and "" alike, so a null title yields "" and "Goal" yields
     * "Goal".
     */
    public String getTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2797, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Static, so it is shared by all instances and is not written by Java serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
