/*
 * Holds the player profile payload: career and regular season sections, info entries, salary and
 * honor. career and regular are created with the bean, so they are never null after construction
 * unless reassigned; every other top-level field starts null. Most members are public fields, and
 * only some have accessors, so readers reach salary and many nested parts directly. Nothing is
 * copied or validated.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NewBasketballPlayerInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so a reader can call career.getTitle() without a null check; the
     * SeasonDataBean's own fields are still null until set.
     */
    public SeasonDataBean career = new SeasonDataBean();
    public SeasonDataBean regular = new SeasonDataBean();
    public ArrayList<CommonInfoBean> info;
    /**
     * Has no getter or setter; code reads and writes this public field directly, and it is null
     * until assigned.
     */
    public SalaryBean salary;
    public HonorBean honor;

    public HonorBean getHonor() {
        return honor;
    }

    public void setHonor(HonorBean honor) {
        this.honor = honor;
    }

    public ArrayList<CommonInfoBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<CommonInfoBean> info) {
        this.info = info;
    }

    public static class SeasonDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String position;
        /**
         * Unlike title and position, these three are public with no accessors, so code that wraps
         * access in getters must still handle them as fields.
         */
        public ShowMoreBean show_more;
        public CommonTipsBean tips;
        /**
         * Holds NewTabBean entries, not the TabBean declared below.
         */
        public List<NewTabBean> tab;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public static class NewTabBean {
            public String title;
            public String key;
            public List<NewTabItemBean> list;
            public ShowMoreBean show_more;
        }

        /**
         * One item of a NewTabBean list, also a BaseDataBean; value, project, opponent and date
         * are all plain text.
         */
        public static class NewTabItemBean extends BaseDataBean {
            public String value;
            public String project;
            public String opponent;
            public String date;
        }

        /**
         * A tab of one row of strings under a title and key; SeasonDataBean's tab field does not
         * use this type.
         */
        public static class TabBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String title;
            private String key;
            private List<String> row;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<String> getRow() {
                return row;
            }

            public void setRow(List<String> row) {
                this.row = row;
            }

        }
    }

    /**
     * title, show_more and list are private with accessors, while other_list, mvp, fame and tips
     * are public fields, so both styles of access are needed to read the whole section.
     */
    public static class HonorBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private ShowMoreBean show_more;
        private List<String> list;
        public List<CommonInfoBean> other_list;
        public List<BasketMVP> mvp;
        public HallOfFame fame;
        public CommonTipsBean tips;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public static class BasketMVP {
            public String honor;
            public String times;
            public String pic_url;
        }

        public static class HallOfFame {
            public String honor;
        }
    }

    public static class SalaryBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private ShowMoreBean show_more;
        private List<String> items;
        /**
         * Each inner list is one row of cells. Nothing keeps its length equal to items, so index
         * past the shorter of the two only after checking sizes.
         */
        private List<List<String>> list;

        public String default_show;
        public CommonTipsBean tips;
        public List<ContractItem> contract;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public List<List<String>> getList() {
            return list;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

        /**
         * Final, so it cannot be subclassed; both fields are public and start null.
         */
        public static final class ContractItem {
            public String title;
            public String content;
        }
    }
}
