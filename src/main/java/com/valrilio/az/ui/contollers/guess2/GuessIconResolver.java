/*
 * Maps a guess state string to a drawable resource id taken from the current theme. The
 * constructor resolves all eleven icon attributes once and caches the ids in fields. resolveIcon
 * then tests the state against fixed text labels, and for four branches also a numeric code, in a
 * fixed order. It returns the first matching cached id, or -1 when nothing matches.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class GuessIconResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field holds a drawable resource id read from a theme attribute, fixed once the resolver
     * is built.
     */
    private int iconBgNormal;
    private int iconError;
    private int iconFlow;
    private int iconHalf;
    private int iconInvalid;
    private int iconLose;
    private int iconOnSale;
    private int iconProgress;
    private int iconWaiting;
    private int iconWalk;
    private int iconWin;

    /**
     * Resolves every icon once against this context's theme, so the ids follow the theme active at
     * construction; a new resolver is needed to pick up icons from another theme.
     */
    public GuessIconResolver(Context context) {
        iconWin = ThemeResolver.getAttrResId(context, R.attr.ic_guess_win);
        iconLose = ThemeResolver.getAttrResId(context, R.attr.ic_guess_lose);
        iconInvalid = ThemeResolver.getAttrResId(context, R.attr.ic_guess_invalid);
        iconFlow = ThemeResolver.getAttrResId(context, R.attr.ic_guess_flow);
        iconWaiting = ThemeResolver.getAttrResId(context, R.attr.ic_guess_waiting);
        iconOnSale = ThemeResolver.getAttrResId(context, R.attr.ic_on_sale);
        iconWalk = ThemeResolver.getAttrResId(context, R.attr.ic_guess_walk);
        iconHalf = ThemeResolver.getAttrResId(context, R.attr.ic_guess_half);
        iconBgNormal = ThemeResolver.getAttrResId(context, R.attr.ep_ic_bg_nor);
        iconError = ThemeResolver.getAttrResId(context, R.attr.ic_guess_error);
        iconProgress = ThemeResolver.getAttrResId(context, R.attr.ic_guess_progress);
    }

    public int resolveIcon(String state) {
        // When a patch redirect is installed, PatchProxy reports isSupported and its result is
        // returned in place of the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 19634, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (TextUtils.equals(state, "赢") || TextUtils.equals(state, "2")) {
            return iconWin;
        } else {
            if (TextUtils.equals(state, "输") || TextUtils.equals(state, "3")) {
                return iconLose;
            }
            if (TextUtils.equals(state, "失效")) {
                return iconInvalid;
            }
            if (TextUtils.equals(state, "流局")) {
                return iconFlow;
            }
            if (TextUtils.equals(state, "待开奖")) {
                return iconWaiting;
            }
            if (TextUtils.equals(state, "在售")) {
                return iconOnSale;
            }
            if (TextUtils.equals(state, "走")) {
                return iconWalk;
            }
            if (TextUtils.equals(state, "半")) {
                return iconHalf;
            }
            if (TextUtils.equals(state, "红黑")) {
                return iconBgNormal;
            }
            if (TextUtils.equals(state, "异常") || TextUtils.equals(state, "4")) {
                return iconError;
            }
            if (TextUtils.equals(state, "进行中") || TextUtils.equals(state, "1")) {
                return iconProgress;
            }
            // Reached for null or any unlisted state, because TextUtils.equals of null against a
            // non-null literal is false; -1 is not a valid resource id, so callers must check for
            // it before use.
            return -1;
        }
    }
}
