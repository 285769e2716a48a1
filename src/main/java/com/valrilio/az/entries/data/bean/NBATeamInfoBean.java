/*
 * Holds the team profile payload as a tree of plain mutable holders: intro text, a record section,
 * a list of info entries, a transfers section and an honor section. Each nested class owns the
 * next level down. Every getter returns the stored reference itself, and every setter stores its
 * argument as given, with no copying, checks or defaults. So any field never set stays null, and a
 * list changed through a getter changes the bean for every other reader.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NBATeamInfoBean {
    /**
     * Static, so one value is shared by every instance of the class; each nested class below
     * declares its own separate field of the same name rather than sharing this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IntroBean intro;
    private RecordBean record;
    /**
     * Declared as ArrayList rather than List, so setInfo accepts only an ArrayList; a caller
     * holding another List implementation must copy it into an ArrayList first.
     */
    private ArrayList<CommonInfoBean> info;
    private TransfersBean transfers;
    private TeamHonorBean honor;

    public TeamHonorBean getHonor() {
        return honor;
    }

    public ArrayList<CommonInfoBean> getInfo() {
        return info;
    }

    public IntroBean getIntro() {
        return intro;
    }

    public RecordBean getRecord() {
        return record;
    }

    public TransfersBean getTransfers() {
        return transfers;
    }

    public void setHonor(TeamHonorBean honor) {
        this.honor = honor;
    }

    public void setInfo(ArrayList<CommonInfoBean> info) {
        this.info = info;
    }

    public void setIntro(IntroBean intro) {
        this.intro = intro;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    public void setTransfers(TransfersBean transfers) {
        this.transfers = transfers;
    }

    /**
     * Pairs a title with one data string; neither is checked or formatted here, so an empty or
     * null value reaches the reader unchanged.
     */
    public static class IntroBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String data;

        public String getTitle() {
            return title;
        }

        public String getData() {
            return data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * Groups the record tabs under one title and position string; the tab list keeps the order it
     * was set with, and nothing here checks that tab keys are distinct.
     */
    public static class RecordBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String position;

        private List<TabBean> tab;

        public String getTitle() {
            return title;
        }

        public String getPosition() {
            return position;
        }

        public List<TabBean> getTab() {
            return tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTab(List<TabBean> tab) {
            this.tab = tab;
        }

        /**
         * Shares its simple name with NewBasketballPlayerDataBean.ClassifyBean.TabBean in the same
         * package, so code that uses both must qualify each through its outer class to get the
         * right one.
         */
        public static class TabBean {

            public static ChangeQuickRedirect changeQuickRedirect;

            private String title;
            private String key;
            /**
             * Kept as ArrayList, so getList hands out the live list; adding or removing through it
             * changes what later callers of getList see.
             */
            private ArrayList<TeamRecordBean> list;

            public String getTitle() {
                return title;
            }

            public String getKey() {
                return key;
            }

            public ArrayList<TeamRecordBean> getList() {
                return list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setList(ArrayList<TeamRecordBean> list) {
                this.list = list;
            }

        }
    }

    /**
     * Holds the transfers section: a title, a show_more block and the entries, kept in the order
     * they were set.
     */
    public static class TransfersBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private ShowMoreBean show_more;
        private ArrayList<ListBean> list;

        public String getTitle() {
            return title;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One transfer entry; because it extends BaseDataBean it can be passed wherever that type
         * is expected, and all seven of its own fields are plain text.
         */
        public static class ListBean extends BaseDataBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String date;
            private String mode;
            private String url;
            /**
             * The fee is kept as text, so any sum or comparison needs the caller to parse it first
             * and to handle null or text that is not a number.
             */
            private String fee;
            private String player;
            private String from_team;
            private String to_team;

            public String getDate() {
                return date;
            }

            public String getFrom_team() {
                return from_team;
            }

            public String getTo_team() {
                return to_team;
            }

            public void setFrom_team(String from_team) {
                this.from_team = from_team;
            }

            public void setTo_team(String to_team) {
                this.to_team = to_team;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getPlayer() {
                return player;
            }

            public void setPlayer(String player) {
                this.player = player;
            }


            public String getUrl() {
                return url;
            }

            public String getFee() {
                return fee;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }
        }
    }
}
