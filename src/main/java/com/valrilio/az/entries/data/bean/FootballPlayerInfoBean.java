/*
 * Groups four titled sections of a football player's info page: honors, injuries, jersey numbers
 * and transfers. Each section is a title plus a list of rows, and every row class extends
 * BaseDataBean. Honors nest one level further, with a list of season and team-name pairs per
 * honor. Every value, including days, number and fee, is kept as text and is never parsed here,
 * and with no setters nothing here changes the data once it is filled.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

/** A football player's info sections: honors, injuries, jersey numbers and transfers, each a titled list. */
public class FootballPlayerInfoBean {
    /**
     * Each of the four sections is null when the answer lacks its key, so check before reading its
     * title or list.
     */
    private HonorBean honor;
    private InjuryBean injury;
    private JerseyNumberBean jersey_number;
    private TransfersBean transfers;

    public HonorBean getHonor() {
        return honor;
    }

    public InjuryBean getInjury() {
        return injury;
    }

    public JerseyNumberBean getJersey_number() {
        return jersey_number;
    }

    public TransfersBean getTransfers() {
        return transfers;
    }

    public static class HonorBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One honor (name and picture) with the seasons and teams it was won with. */
        public static class ListBean extends BaseDataBean {
            private String honor;
            private String picture;
            /**
             * One season and team-name pair for each time the honor was won, so an honor won three
             * times has three entries.
             */
            private List<ListBeanXX> list;

            public String getHonor() {
                return honor;
            }

            public String getPicture() {
                return picture;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            public static class ListBeanXX {
                private String season;
                private String name;

                public String getSeason() {
                    return season;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class InjuryBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One injury: what, from when to when (and how many days), and the team then. */
        public static class ListBean extends BaseDataBean {
            private String injury;
            /**
             * Start and end dates are text; days holds the length as text as well and is not
             * worked out from the two dates here.
             */
            private String start_date;
            private String end_date;
            private String days;
            private String team;
            /**
             * Logo of the team the player was with at the time of the injury.
             */
            private String team_logo;

            public String getInjury() {
                return injury;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getDays() {
                return days;
            }

            public String getTeam() {
                return team;
            }

            public String getTeam_logo() {
                return team_logo;
            }
        }
    }

    public static class JerseyNumberBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BaseDataBean {
            /**
             * One row per season and team, with the number worn there.
             */
            private String season;
            private String team;
            /**
             * The number is a String, so it keeps its text form: "07" stays "07" and does not
             * become 7.
             */
            private String number;

            public String getSeason() {
                return season;
            }

            public String getTeam() {
                return team;
            }

            public String getNumber() {
                return number;
            }
        }
    }

    public static class TransfersBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One transfer: date, the two teams (names and logos) and the fee. */
        public static class ListBean extends BaseDataBean {
            /**
             * Transfer date, kept as text.
             */
            private String date;
            private String from_team;
            private String to_team;
            /**
             * Logos of the team the player left and the team the player joined, in the same order
             * as from_team and to_team.
             */
            private String from_team_logo;
            private String to_team_logo;
            /**
             * The fee is text; nothing here parses it into an amount, so it is shown exactly as it
             * arrives.
             */
            private String fee;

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
        }
    }
}
