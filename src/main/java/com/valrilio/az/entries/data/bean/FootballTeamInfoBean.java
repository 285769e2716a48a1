/*
 * Holds a football team's info page as plain fields behind getters: info rows, a honors block, an
 * introduction block and a transfers block, each a nested or shared bean. Nothing in these classes
 * sets a field, so every getter returns what was assigned from outside the class, or null if
 * nothing was, and callers must check each block before reading it.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/** A football team's info page: info rows, honors, the brief introduction and the transfers. */
public class FootballTeamInfoBean {
    /**
     * Each CommonInfoBean is one info row; the getter hands back this same ArrayList, not a copy,
     * so changes made by a caller show up in the bean.
     */
    private ArrayList<CommonInfoBean> info;
    private TeamHonorBean honor;
    private IntroBean intro;
    private TransfersBean transfers;

    public ArrayList<CommonInfoBean> getInfo() {
        return info;
    }

    public TeamHonorBean getHonor() {
        return honor;
    }

    public IntroBean getIntro() {
        return intro;
    }

    public TransfersBean getTransfers() {
        return transfers;
    }

    /** The team's introduction text (data) under a title. */
    public static class IntroBean {
        private String title;
        private CommonTipsBean tips;
        private String data;

        public String getTitle() {
            return title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * Transfers block: a title with a sub title, tips, a "more" link (show_more) and one ListBeanX
     * per transfer.
     */
    public static class TransfersBean {
        private String title;
        private String sub_title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        /**
         * Declared as List, unlike the ArrayList of info above, so callers cannot count on
         * ArrayList methods here.
         */
        private List<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /** One transfer of the team: the player, type ("转入" in, else out), date, both teams and the fee. */
        public static class ListBeanX extends BaseDataBean {
            private String player;
            private String player_id;
            private String player_avatar;
            private String type;
            private String date;
            private String from_team;
            private String to_team;
            private String from_team_logo;
            private String to_team_logo;
            /**
             * fee and fee_new are two separate texts with nothing in the class relating them, so
             * whoever shows a fee chooses which one to read.
             */
            private String fee;
            private String fee_new;

            public String getPlayer() {
                return player;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public String getPlayer_avatar() {
                return player_avatar;
            }

            public String getType() {
                return type;
            }

            public String getDate() {
                return date;
            }

            public String getFrom_team() {
                return from_team;
            }

            public String getTo_team() {
                return to_team;
            }

            public String getFrom_team_logo() {
                return from_team_logo;
            }

            public String getTo_team_logo() {
                return to_team_logo;
            }

            public String getFee() {
                return fee;
            }

            public String getFee_new() {
                return fee_new;
            }
        }
    }
}
