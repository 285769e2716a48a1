/*
 * Holds the team statistics payload: playoff and regular stats, a tips string and a Top block of
 * tabs. It reuses the player bean's tab shape by subclassing NewBasketballPlayerDataBean.Tab and
 * adding a data_king section. Accessors store and return references unchanged, and unset parts
 * stay null.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NewBasketballTeamDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatsBean playoff;
    /**
     * Named regular_stats, unlike the regular field of the player bean, so shared rendering code
     * must call a different getter for each.
     */
    private StatsBean regular_stats;
    private String tips;
    private Top top;

    public StatsBean getPlayoff() {
        return playoff;
    }

    public void setPlayoff(StatsBean playoff) {
        this.playoff = playoff;
    }

    public StatsBean getRegular_stats() {
        return regular_stats;
    }

    public void setRegular_stats(StatsBean regular_stats) {
        this.regular_stats = regular_stats;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }

    /**
     * Same two fields as NewBasketballPlayerDataBean.Top, but an unrelated class; its list holds
     * this file's Tab, so each element is also a player Tab.
     */
    public static class Top{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String position;
        private List<Tab> tab;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<Tab> getTab() {
            return tab;
        }

        public void setTab(List<Tab> tab) {
            this.tab = tab;
        }
    }

    /**
     * Inherits key, title, advance, clutch, base and fix, and adds data_king. Its own static
     * changeQuickRedirect hides the parent's field of the same name, so Tab.changeQuickRedirect
     * here refers to a separate field.
     */
    public static class Tab extends NewBasketballPlayerDataBean.Tab {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DataKingBean data_king;

        public DataKingBean getData_king() {
            return data_king;
        }

        public void setData_king(DataKingBean data_king) {
            this.data_king = data_king;
        }
    }

    /**
     * A titled list of ScoreKingBean entries with show_more and tips blocks, each null until set.
     */
    public static class DataKingBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private ArrayList<ScoreKingBean> list;
        private ShowMoreBean show_more;
        private CommonTipsBean tips;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<ScoreKingBean> getList() {
            return list;
        }

        public void setList(ArrayList<ScoreKingBean> list) {
            this.list = list;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public void setTips(CommonTipsBean tips) {
            this.tips = tips;
        }
    }

}
