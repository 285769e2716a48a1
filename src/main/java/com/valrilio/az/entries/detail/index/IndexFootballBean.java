/*
 * Describes a football odds page: match identity and timing strings, a pre_tip string, and a list
 * of tabs. Each TabsBean can carry a header, a half_btn flag, a ListBean of string tables, a list
 * of Panels, a YListBean of string matrices with tip strings, and two lists of
 * OddsTabBean.OddsBean rows under the keys odds and kaili. Panels nest further: each Panel has a
 * description and PanelItem rows, each with a label and OddsValueBean values. Every field is
 * independent and nothing checks which ones a tab filled, so a reader must test each for null
 * before use.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class IndexFootballBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String home;
    private String visit;
    private String matchDate;
    /**
     * A String here, unlike the int matchId in IndexCompanyBean and IndexCompanyDetailBean.
     */
    private String matchId;
    private String pre_tip;
    private String startTime;
    private List<TabsBean> tabs;

    public String getHome() {
        return home;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getPre_tip() {
        return pre_tip;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public String getVisit() {
        return visit;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPre_tip(String pre_tip) {
        this.pre_tip = pre_tip;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public static class TabsBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HeaderBean header;
        /**
         * A primitive, so a tab whose JSON lacks this key reads as false.
         */
        private boolean half_btn;
        /**
         * Holds a list of tab names and three nested levels of string lists; the sample in
         * ListBean names 13 tabs.
         */
        private ListBean list;
        /**
         * Has the same field shapes as IndexProfitLossBifaBean (bifaTotalTrade, bifaList) and
         * IndexProfitLossTransactionBean (jyfbList).
         */
        private YListBean yList;
        private List<Panel> panel;
        /**
         * odds and kaili share one row type and differ only by JSON key.
         */
        private List<OddsTabBean.OddsBean> odds;
        private List<OddsTabBean.OddsBean> kaili;

        public HeaderBean getHeader() {
            return header;
        }

        public List<OddsTabBean.OddsBean> getKaili() {
            return kaili;
        }

        public ListBean getList() {
            return list;
        }

        public List<OddsTabBean.OddsBean> getOdds() {
            return odds;
        }

        public List<Panel> getPanel() {
            return panel;
        }

        public YListBean getYList() {
            return yList;
        }

        public boolean isHalf_btn() {
            return half_btn;
        }

        public void setHeader(HeaderBean header) {
            this.header = header;
        }

        public void setKaili(List<OddsTabBean.OddsBean> kaili) {
            this.kaili = kaili;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setOdds(List<OddsTabBean.OddsBean> odds) {
            this.odds = odds;
        }

        public void setPanel(List<Panel> panel) {
            this.panel = panel;
        }

        public void setYList(YListBean yList) {
            this.yList = yList;
        }

        /**
         * One labelled row of a panel; the sample shows list can arrive empty.
         */
        public static class PanelItem {
            /**
             * label : 欧赔变化
             * list : []
             */

            public static ChangeQuickRedirect changeQuickRedirect;
            private String label;
            private List<OddsValueBean> list;

            public String getLabel() {
                return label;
            }

            public List<OddsValueBean> getList() {
                return list;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setList(List<OddsValueBean> list) {
                this.list = list;
            }
        }

        /**
         * A described group of PanelItem rows; a tab's panel list can hold several of these.
         */
        public static class Panel {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String desc;
            private List<PanelItem> rows;

            public String getDesc() {
                return desc;
            }

            public List<PanelItem> getRows() {
                return rows;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setRows(List<PanelItem> rows) {
                this.rows = rows;
            }
        }

        /**
         * Two string matrices, bifaList and jyfbList, with their summary strings; focusTips and
         * focusTipsNight are separate keys, each read on its own.
         */
        public static class YListBean {
            /**
             * bifaList : []
             * bifaTotalTrade :
             * bifaMaxType :
             * jyfbList : []
             * focusTips :
             * focusTipsNight
             */

            public static ChangeQuickRedirect changeQuickRedirect;
            private String bifaTotalTrade;
            private String bifaMaxType;
            private String focusTips;
            private String focusTipsNight;
            /**
             * Each inner list is one row of string cells; the sample shows both matrices empty.
             */
            private List<List<String>> bifaList;
            private List<List<String>> jyfbList;

            public List<List<String>> getBifaList() {
                return bifaList;
            }

            public String getBifaMaxType() {
                return bifaMaxType;
            }

            public String getBifaTotalTrade() {
                return bifaTotalTrade;
            }

            public String getFocusTips() {
                return focusTips;
            }

            public String getFocusTipsNight() {
                return focusTipsNight;
            }

            public List<List<String>> getJyfbList() {
                return jyfbList;
            }

            public void setBifaList(List<List<String>> bifaList) {
                this.bifaList = bifaList;
            }

            public void setBifaMaxType(String bifaMaxType) {
                this.bifaMaxType = bifaMaxType;
            }

            public void setBifaTotalTrade(String bifaTotalTrade) {
                this.bifaTotalTrade = bifaTotalTrade;
            }

            public void setFocusTips(String focusTips) {
                this.focusTips = focusTips;
            }

            public void setFocusTipsNight(String focusTipsNight) {
                this.focusTipsNight = focusTipsNight;
            }

            public void setJyfbList(List<List<String>> jyfbList) {
                this.jyfbList = jyfbList;
            }
        }

        public static class ListBean {
            /**
             * tabs : ["雷速","AH指数","ET指数","AH即时","欧赔即时","大小盘口","角球盘口","角球盘指","大小即时","角球即时","赛果","赔率校验","指数校验"]
             * tables : []
             */

            public static ChangeQuickRedirect changeQuickRedirect;
            private List<String> tabs;
            private List<List<List<String>>> tables;

            public List<List<List<String>>> getTables() {
                return tables;
            }

            public List<String> getTabs() {
                return tabs;
            }

            public void setTables(List<List<List<String>>> tables) {
                this.tables = tables;
            }

            public void setTabs(List<String> tabs) {
                this.tabs = tabs;
            }
        }

        /**
         * ctx reuses OddsTabBean.HeaderOddsBean.CtxBean, whose sample holds a text and an isRed
         * flag; type is kept as a String though the sample shows 0.
         */
        public static class HeaderBean {
            /**
             * nav : 受让盘
             * ctx : {"text":"同赔率均值","isRed":true}
             * type : 0
             */

            public static ChangeQuickRedirect changeQuickRedirect;
            private String nav;
            private OddsTabBean.HeaderOddsBean.CtxBean ctx;
            private String type;
            /**
             * prize_url does not appear in the sample above, so it may be absent and null.
             */
            private String prize_url;

            public OddsTabBean.HeaderOddsBean.CtxBean getCtx() {
                return ctx;
            }

            public String getNav() {
                return nav;
            }

            public String getPrize_url() {
                return prize_url;
            }

            public String getType() {
                return type;
            }

            public void setCtx(OddsTabBean.HeaderOddsBean.CtxBean ctx) {
                this.ctx = ctx;
            }

            public void setNav(String nav) {
                this.nav = nav;
            }

            public void setPrize_url(String prize_url) {
                this.prize_url = prize_url;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
