/*
 * Holds a statistics section: a position, a title, a title_show int, a ShowMoreBean, tips and a
 * list of the nested TabBean. Each nested TabBean carries a title, a key, a list of season strings
 * and a list of ListDataBean rows. Every field moves only through getters and setters.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class StatsBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String position;

    private String title;

    /**
     * An int with no initializer, so it reads 0 until set; the value is stored and returned
     * unchanged.
     */
    private int title_show;

    private ShowMoreBean show_more;

    /**
     * No initializer, so getTab returns null until setTab runs.
     */
    private List<TabBean> tab;

    private CommonTipsBean tips;

    public static class TabBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;

        private String key;

        /**
         * Season strings, null until setSeason_list runs.
         */
        private List<String> season_list;

        private List<ListDataBean> list;

        public String getKey() {
            return key;
        }

        public List<ListDataBean> getList() {
            return list;
        }

        public List<String> getSeason_list() {
            return season_list;
        }

        public String getTitle() {
            return title;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }

        public void setSeason_list(List<String> season_list) {
            this.season_list = season_list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getPosition() {
        return position;
    }

    public ShowMoreBean getShow_more() {
        return show_more;
    }

    /**
     * The qualified name refers to the nested StatsBean.TabBean, not the package-level TabBean
     * class, which has different fields.
     */
    public List<StatsBean.TabBean> getTab() {
        return tab;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_show() {
        return title_show;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShow_more(ShowMoreBean show_more) {
        this.show_more = show_more;
    }

    public void setTab(List<StatsBean.TabBean> tab) {
        this.tab = tab;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_show(int title_show) {
        this.title_show = title_show;
    }


}
