/*
 * Holds a basketball team's data page as a tree of plain value objects: a stats block whose tabs
 * nest further tabs of string tables, a radar list, a data_king block and a data_ranking block.
 * Every getter returns the stored reference and every setter keeps the reference it is given, so
 * nothing is copied, checked or defaulted. An absent part stays null, so callers must test each
 * level before walking down it.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

public class BasketballTeamDataBean {

    /**
     * This is the top of the stats tree: StatsBean holds TabBeanX entries, and each of those holds
     * TabBean entries with the string tables.
     */
    private StatsBean stats;
    private List<RadarBean> radar;
    private DataKingBean data_king;
    private DataRankingBean data_ranking;

    public DataKingBean getData_king() {
        return data_king;
    }

    public DataRankingBean getData_ranking() {
        return data_ranking;
    }

    /**
     * Returns the same list instance the setter received, so a change made through either
     * reference is seen by both.
     */
    public List<RadarBean> getRadar() {
        return radar;
    }

    public StatsBean getStats() {
        return stats;
    }

    public void setData_king(DataKingBean data_king) {
        this.data_king = data_king;
    }

    public void setData_ranking(DataRankingBean data_ranking) {
        this.data_ranking = data_ranking;
    }

    public void setRadar(List<RadarBean> radar) {
        this.radar = radar;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    /**
     * Outer level of the stats tree. title_show is kept as a raw int, and no code here gives its
     * values a meaning, so any check on it has to follow whatever the supplier of this data
     * defines.
     */
    public static class StatsBean {

        private String title;
        private int title_show;
        private List<TabBeanX> tab;
        private String position;

        public String getTitle() {
            return title;
        }

        public int getTitle_show() {
            return title_show;
        }

        public List<TabBeanX> getTab() {
            return tab;
        }

        public String getPosition() {
            return position;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_show(int title_show) {
            this.title_show = title_show;
        }

        public void setTab(List<TabBeanX> tab) {
            this.tab = tab;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * TabBeanX and the nested TabBean have different shapes. StatsBean.getTab returns
         * List<TabBeanX>, while getTab here returns List<TabBean>, so the two levels cannot be
         * swapped.
         */
        public static class TabBeanX {

            private String key;
            private String title;
            private String position;
            private String sub_title;
            private List<TabBean> tab;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getPosition() {
                return position;
            }

            public String getSub_title() {
                return sub_title;
            }

            public List<TabBean> getTab() {
                return tab;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setTab(List<TabBean> tab) {
                this.tab = tab;
            }

            /**
             * Innermost table: items is one flat list of strings and list is a list of string
             * lists. No code here ties the size of items to the inner lists, so a reader pairing
             * them by index must check sizes itself. For example, if items has 3 entries and an
             * inner list has 2, reading both in step fails at index 2.
             */
            public static class TabBean {

                private List<String> items;
                private String key;
                private List<List<String>> list;
                private String title;

                public List<String> getItems() {
                    return items;
                }

                public String getKey() {
                    return key;
                }

                public List<List<String>> getList() {
                    return list;
                }

                public String getTitle() {
                    return title;
                }

                public void setItems(List<String> items) {
                    this.items = items;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setList(List<List<String>> list) {
                    this.list = list;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }

    /**
     * The list field and setList use ArrayList rather than List, so a caller holding another List
     * implementation must copy it into an ArrayList before calling setList.
     */
    public static class DataKingBean {
        private String title;
        private ShowMoreBean show_more;
        private ArrayList<ScoreKingBean> list;

        public ArrayList<ScoreKingBean> getList() {
            return list;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public String getTitle() {
            return title;
        }

        public void setList(ArrayList<ScoreKingBean> list) {
            this.list = list;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * As in DataKingBean, list is typed as ArrayList. Each ListBean entry carries text, subtext
     * and value as Strings, so a numeric value must be parsed by the caller before any arithmetic
     * or ordering.
     */
    public static class DataRankingBean {

        private String title;
        private int title_show;
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public int getTitle_show() {
            return title_show;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_show(int title_show) {
            this.title_show = title_show;
        }

        public static class ListBean extends BaseDataBean {

            private String subtext;
            private String text;
            private String value;

            public String getSubtext() {
                return subtext;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setSubtext(String subtext) {
                this.subtext = subtext;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
