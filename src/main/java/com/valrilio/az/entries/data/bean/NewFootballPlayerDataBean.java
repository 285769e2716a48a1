/*
 * Holds a football player's data page as nested beans behind getters. Several blocks share one
 * shape: a title, a tips block, a "more" link and a table of header items over rows of strings,
 * read in parallel by index. The milestone alert reuses the basketball player's Milestone type.
 * Apart from DataBean.setMain, no field has a setter, so all are filled from outside and any may
 * be null.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A football player's data page: radar figures (primary), season stats, the rating trend, the
 * position performance, the best single matches, the record against teams and the milestone alert.
 */
public class NewFootballPlayerDataBean {
    /**
     * Radar figures as key-value pairs, the same shape as the primary list on the team data page.
     */
    private List<KeyValue> primary;
    private StatsBean stats;
    private Rate player_rating;
    private PositionPerformaceBean position_performace;
    private SingleRecordBean single_record;
    private VsTeamsBean vs_teams;
    private NewBasketballPlayerDataBean.Milestone record_alert;

    public List<KeyValue> getPrimary() {
        return primary;
    }

    public StatsBean getStats() {
        return stats;
    }

    public Rate getPlayer_rating() {
        return player_rating;
    }

    public PositionPerformaceBean getPosition_performace() {
        return position_performace;
    }

    public SingleRecordBean getSingle_record() {
        return single_record;
    }

    public VsTeamsBean getVs_teams() {
        return vs_teams;
    }

    public NewBasketballPlayerDataBean.Milestone getRecord_alert() {
        return record_alert;
    }

    /** The rating trend: title, tips text, the points (the last five are drawn) and the y axis. */
    public static class Rate {
        /**
         * Public fields, unlike the getter-only beans elsewhere in this file, so callers read and
         * can even overwrite them directly.
         */
        public String title;
        public String tips;
        /**
         * The bean keeps every point it is given; any cut to the last five happens where the
         * points are drawn.
         */
        public List<Point> list;
        public YAxis y_axis;
    }

    /** One rated match: its label, the rating and the match id. */
    public static class Point {
        public String name;
        public String value;
        public String id;
    }

    public static class YAxis {
        /**
         * Axis labels as strings in the order given; nothing here checks that they are numeric or
         * sorted.
         */
        private List<String> interval;

        public List<String> getInterval() {
            return interval;
        }
    }

    /**
     * Two views of where the player plays: a table, where items are the column headers and each
     * inner list of list is one row matched to them by index, and positions, which hold the main
     * and the second position group.
     */
    public static class PositionPerformaceBean {
        private String title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        private List<String> items;
        private List<List<String>> list;
        private PositionsBean positions;

        public String getTitle() {
            return title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public List<String> getItems() {
            return items;
        }

        public List<List<String>> getList() {
            return list;
        }

        public PositionsBean getPositions() {
            return positions;
        }

        public static class PositionsBean {
            private PositionBean main;
            private PositionBean second;

            public PositionBean getMain() {
                return main;
            }

            public PositionBean getSecond() {
                return second;
            }

            public static class PositionBean {
                private String key;
                private List<DataBean> data;

                public String getKey() {
                    return key;
                }

                public List<DataBean> getData() {
                    return data;
                }

                /** One position: short and full names, its cell (x, y) on the pitch grid; main marks the main position. */
                public static class DataBean {
                    private String name_short;
                    private String name_cn;
                    private Charts charts;
                    /**
                     * The only field in this file with a setter, so code outside can change which
                     * position counts as main after the data is read.
                     */
                    private boolean main;

                    public String getName_short() {
                        return name_short;
                    }

                    public String getName_cn() {
                        return name_cn;
                    }

                    public Charts getCharts() {
                        return charts;
                    }

                    public boolean isMain() {
                        return main;
                    }

                    public void setMain(boolean main) {
                        this.main = main;
                    }

                    public static class Charts {
                        /**
                         * Grid cell coordinates as ints; a missing value reads as 0 and looks the
                         * same as a real cell at 0.
                         */
                        private int x;
                        private int y;

                        public int getX() {
                            return x;
                        }

                        public int getY() {
                            return y;
                        }
                    }
                }
            }
        }
    }

    /**
     * Best single matches, with the same title, tips and "more" header as the other blocks, and
     * one ListBeanX per match.
     */
    public static class SingleRecordBean {
        private String title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        private ArrayList<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public ArrayList<ListBeanX> getList() {
            return list;
        }

        /** One match: season and match day, league, court, the teams, the score and the player's figures. */
        public static class ListBeanX extends BaseDataBean {
            private String season;
            private String day;
            private String league;
            private String court;
            private String home;
            private String home_logo;
            private String away;
            private String away_logo;
            /**
             * The whole score as a single string; the class does not split it into home and away
             * goals.
             */
            private String score;
            private DetailsBean details;

            public String getSeason() {
                return season;
            }

            public String getDay() {
                return day;
            }

            public String getLeague() {
                return league;
            }

            public String getCourt() {
                return court;
            }

            public String getHome() {
                return home;
            }

            public String getHome_logo() {
                return home_logo;
            }

            public String getAway() {
                return away;
            }

            public String getAway_logo() {
                return away_logo;
            }

            public String getScore() {
                return score;
            }

            public DetailsBean getDetails() {
                return details;
            }

            /**
             * The player's figures in that match: items are column headers and each ListBean holds
             * one row's cells in the same order, so row.get(i) sits under items.get(i).
             */
            public static class DetailsBean {
                private List<String> items;
                private List<ListBean> list;

                public List<String> getItems() {
                    return items;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * Wraps one row's cells in an object, while PositionPerformaceBean.list keeps its
                 * rows as bare lists.
                 */
                public static class ListBean {
                    private List<String> row;

                    public List<String> getRow() {
                        return row;
                    }
                }
            }
        }
    }

    /** The record against each team: headers (items) and one row per team with its logo. */
    public static class VsTeamsBean {
        private String title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        private List<String> items;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public List<String> getItems() {
            return items;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Used by VsTeamsBean; each row carries a team logo, which the single-match rows do not, and
     * its cells are read by index against VsTeamsBean.items.
     */
    public static class ListBean {
        private String logo;
        private ArrayList<String> row;

        public String getLogo() {
            return logo;
        }

        public ArrayList<String> getRow() {
            return row;
        }
    }
}
