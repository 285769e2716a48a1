/*
 * Aggregated search response, with one field per result module: news in data, matches in saishi,
 * plus forum, posts, player, users and ep. getListSize adds the match count to the news count.
 * Each nested block wraps a list whose items, where they implement IMultiType, report a
 * SearchAllViewType constant so a multi-type list adapter can choose their layout.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.ForumItem;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAllInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String status;
    public String msg;
    public String callback;
    /**
     * Only data and saishi feed getListSize; forum, posts, player, users and ep are not counted.
     */
    public Data data;
    public Saishi saishi;
    public Forum forum;
    public Posts posts;
    public Material player;
    public User users;
    public EpBean ep;


    //获取列表的总数，
    public int getListSize() {
        // Adds the news list size to the match list size, counting any missing block as 0. For
        // example, saishi with 3 matches and data with 5 news gives 8, and both blocks null gives
        // 0. The proxy result, when supported, replaces this sum.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2807, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int size = 0;
        // Any exception thrown inside is caught, and the method then returns size as last
        // assigned, which is 0 if the failure came before the assignment.
        try {
            if (saishi == null) {
                size = data != null ? data.getListSize() : 0;
            } else {
                int size1 = saishi.getListSize();
                size = size1 + (data != null ? data.getListSize() : 0);
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * News block with a next_id paging cursor. Its list starts empty, and both accessors also
     * handle a null list.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String next_id;
        public List<NewsInfoItem> list = new ArrayList<>();

        public NewsInfoItem getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2809, new Class[]{Integer.TYPE}, NewsInfoItem.class);
            if (proxyResult.isSupported) {
                return (NewsInfoItem) proxyResult.result;
            }
            // Returns null only when list is null. A position outside 0..size-1 still throws
            // IndexOutOfBoundsException from List.get.
            return list == null ? null : list.get(position);
        }

        public int getListSize() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2808, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // A null list counts as 0, so callers summing block sizes need no null check.
            return list == null ? 0 : list.size();
        }

    }

    /**
     * Player block; its DataItem rows report the PLAYER_TEAM view type.
     */
    public static class Material {
        public List<SearchDataInfo.DataItem> list = new ArrayList<>();


    }

    /**
     * 新版赛程
     */
    public static class Saishi {
        /**
         * Match block with a show_btn flag. It handles a null list the same way as Data: getItem
         * returns null and getListSize returns 0.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean show_btn;
        public List<MatchObject> list = new ArrayList<>();


        public MatchObject getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2811, new Class[]{Integer.TYPE}, MatchObject.class);
            if (proxyResult.isSupported) {
                return (MatchObject) proxyResult.result;
            }
            // Same rule as Data.getItem: null only for a null list, and an out-of-range position
            // throws.
            return list == null ? null : list.get(position);
        }

        public int getListSize() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2810, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return list == null ? 0 : list.size();
        }

    }

    /**
     * 篮球赛程
     * <p>
     * "title": "比赛动态",
     * "type": "basketball", // basketball, football
     * "search_title": “比赛动态"
     */
    public class SearchMatchItemBean implements IMultiType {

        /**
         * Non-static inner class, so constructing one needs an enclosing SearchAllInfo instance.
         * Every item reports the MATCHS view type.
         */
        private String logo;
        private String title;
        private String type;
        private String url;
        private String redirect_url;
        private String search_title;


        /**
         * The documented values of type. Java allows these compile-time String constants inside a
         * non-static inner class.
         */
        public static final String TYPE_BASKETBALL = "basketball";
        public static final String TYPE_FOOTBALL = "football";


        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }


        public String getSearch_title() {
            return search_title;
        }

        public void setSearch_title(String search_title) {
            this.search_title = search_title;
        }

        @Override
        public int getViewType() {
            return SearchAllViewType.MATCHS;
        }
    }


    /**
     * Forum block rendered as BBS_THEME. Its list has no initializer, so it is null unless set.
     */
    public static class Forum implements IMultiType {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<ForumItem> list;

        @Override
        public int getViewType() {
            return SearchAllViewType.BBS_THEME;
        }

    }

    /**
     * Post block. Unlike Forum and User, it has no view type of its own.
     */
    public static class Posts {
        public List<FThemeItem> list;
    }


    /**
     * User block rendered as BBS_USER. Its list may be null because it has no initializer.
     */
    public static class User implements IMultiType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<SearchUserInfo.UserItem> list;

        @Override
        public int getViewType() {
            return SearchAllViewType.BBS_USER;
        }

    }

    /**
     * A single entry rather than a list, rendered as EP. usercode is a boxed Integer, so it stays
     * null when absent instead of defaulting to 0.
     */
    public static class EpBean implements IMultiType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String logo;
        public String title;
        public String username;
        public String sub_title;
        public String url;
        public Integer usercode;

        @Override
        public int getViewType() {
            return SearchAllViewType.EP;
        }
    }

    /**
     * Inherits the GuessSaishiEntry fields and adds the EP2 view type. No field of SearchAllInfo
     * has this type.
     */
    public static class EpBean2 extends GuessSaishiEntry implements IMultiType {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EpBean2() {
        }

        @Override
        public int getViewType() {
            return SearchAllViewType.EP2;
        }
    }

}
