/*
 * Groups three titled sections for a player: five-kill records, transfer rows and honors.
 * HonorItem is the only type with logic. Its getLeagueLogo picks between two logo strings, and its
 * static getRewardDrawable maps a rank and a group flag to a themed drawable attribute.
 */
package com.valrilio.az.entries.data.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class LPLPlayerInfoEntity {

    public FiveKillEntity five_kills;
    public TransferEntity transfers;

    public HonorEntity honor;

    public static class HonorEntity {
        public String title;
        public List<HonorItem> list;
        public List<HonorItem> main;
    }

    public static class HonorItem extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String game_logo;
        public String logo;
        public String sub_title;
        public String title;
        /**
         * reward is an int, so it reads 0 when never set.
         */
        public int reward;
        public boolean show_top;

        public String getLeagueLogo() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2318, new Class[0], String.class);
            // Prefers game_logo and falls back to logo when game_logo is null or empty. An
            // installed patch gets to answer first.
            return result.isSupported ? (String) result.result : TextUtils.isEmpty(this.game_logo) ? this.logo : this.game_logo;
        }

        /**
         * Rank 1 picks the gold attribute, 2 silver and 3 bronze. Any other value, including 0 or
         * a negative number, picks the other attribute. isGroup chooses the g_ variant over the s_
         * one, so rank 2 with isGroup false resolves data_lpl_reward_s_silver.
         */
        public static Drawable getRewardDrawable(Context context, int rank, boolean isGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(rank), new Byte(isGroup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2319, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Drawable.class);
            if (result.isSupported) {
                return (Drawable) result.result;
            } else if (context == null) {
                return null;
            } else {
                return ThemeResolver.getThemeDrawableOrNull(context, rank != 1 ? rank == 2 ? isGroup ? R.attr.data_lpl_reward_g_silver : R.attr.data_lpl_reward_s_silver : rank == 3 ? isGroup ? R.attr.data_lpl_reward_g_bronze : R.attr.data_lpl_reward_s_bronze : isGroup ? R.attr.data_lpl_reward_g_other : R.attr.data_lpl_reward_s_other : isGroup ? R.attr.data_lpl_reward_g_gold : R.attr.data_lpl_reward_s_gold);
            }
        }
    }

    public static class TransferEntity {
        public String title;
        public List<TransferBean> list;
        public List<String> items;
    }

    public static class TransferBean extends BaseDataBean {
        public String id;
        public String avatar;
        public List<String> row;
    }

    public static class FiveKillEntity {
        public String title;
        public List<LPLFiveKillBean> list;
    }
}
