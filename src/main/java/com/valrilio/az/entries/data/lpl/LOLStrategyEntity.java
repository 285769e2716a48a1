/*
 * Models the strategy landing page: a base title and background, a favorites block with texts for
 * logged-in and logged-out empty states, and a hero list grouped by tabs into titled sections of
 * heroes.
 */
package com.valrilio.az.entries.data.lpl;

import com.valrilio.az.entries.data.bean.BaseDataBean;

import java.util.List;

public class LOLStrategyEntity {

    public BaseBean base;
    public FavoritesBean favorites;
    public HeroListBean hero_list;

    public static class BaseBean {
        public String title;
        public String bg_url;
    }

    public static class FavoritesBean {
        public String title;
        public String login_null_tips;
        public String no_login_null_tips;
        public List<FavoritesList> list;
    }

    public static class HeroListBean {
        public String title;
        public String position;
        /**
         * Each tab holds sections (TabListBean) and each section holds hero entries (ListBean),
         * giving three levels: tab, section and hero.
         */
        public List<TabBean> tab;
    }

    public static class TabBean {
        public String name;
        public String key;

        public List<TabListBean> list;
    }

    public static class TabListBean extends BaseDataBean {
        public String title;
        public String sub_title;
        public String title_icon;
        /**
         * Separate icon URLs for day and night display.
         */
        public String title_icon_night;
        public List<ListBean> list;
    }

    public static class ListBean extends BaseDataBean {
        /**
         * id is an int here, while other hero ids in this package are strings.
         */
        public int id;
        public String url;
        public String avatar;
        public String name;
    }

    public static class FavoritesList extends BaseDataBean {

        /**
         * id : 2
         * url : https://ossweb-img.qq.com/images/lol/web201310/champion/Corki.png
         * avatar : https://ossweb-img.qq.com/images/lol/web201310/champion/Corki.png
         * name : 库奇
         */

        public int id;
        public String url;
        public String avatar;
        public String name;
    }
}
