/*
 * Models one basketball match card: match identity and score, a header of player details, a user
 * rating, and a stats block that groups a two-level header, shot charts and per-period tables.
 * Only two methods hold logic: one flattens the header and one decides whether a shot was made.
 * Both ask PatchProxy first and fall back to their own body when no supporting patch is present.
 */
package com.valrilio.az.entries.detail.count;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球比赛卡片数据内容
 */
public class BasketballCardMatchBean {
    public int is_show_vs;
    public String vs_list_url;
    public Match match;
    public StaticS stats;
    public HeaderInfo info;
    public FootballPlayerMatchBean.Rating user_rating;

    public static final class Match {
        public String period;
        public String id;
        public String score;
        public String qr_url;

    }

    public  static final class HeaderInfo {

        public String name;
        public String id;
        public String position;
        public String standing;
        public String team;
        public String logo;
        public String rank;
        public String jersey;

    }

    public  final static class StaticS {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Header rows as nested lists, which getHeadWithOneList joins into one list.
         */
        public List<List<String>> head;
        public List<OneChart> chart;
        public List<OnePeriod> period;


        /**
         * 将二维表头展开为一维列表
         */
        public List<String> getHeadWithOneList() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2457,
                    new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List<String>) patchResult.result;
            }
            // A null head yields null, not an empty list. Each inner list must be non-null,
            // because addAll throws on a null argument.
            if(head == null)return null;
            List<String> result = new ArrayList<>();
            // Rows are appended in order, so [["PTS","REB"],["AST"]] becomes ["PTS","REB","AST"].
            // An empty head gives an empty list.
            for (List<String> innerList : head) {
                result.addAll(innerList);
            }
            return result;
        }
    }

    public final static class OneChart{
        public String name;
        /**
         * Shots for one chart, each with x, y and made as raw strings.
         */
        public List<OneShot> list;
    }

    public static class OneShot{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String x;
        public String y;
        public String made;
        /**
         * Returns x as stored, with no conversion; getTransferY does the same for y.
         */
        public String getTransferX(){
            return x;
        }

        public String getTransferY(){
            return y;
        }

        public boolean getShootYes(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2456,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A shot counts as made when made is non-empty and is not "0" once spaces are removed.
            // So " 0 " gives false, "1" and "00" give true, and null gives false. Only space
            // characters are stripped, not tabs.
            return !TextUtils.isEmpty(made)&&!made.replaceAll(" ","").equalsIgnoreCase("0");
        }
    }

    public final static class OnePeriod{

        /**
         * Each period table is a list of rows, each row a list of strings.
         */
        public List<List<String>> list;
        public String name;

    }

}
