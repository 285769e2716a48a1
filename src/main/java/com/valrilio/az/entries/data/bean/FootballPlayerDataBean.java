/*
 * Describes two blocks of a football player's data page. single_record is a titled list of
 * matches, and each match carries its teams, its scores as strings and a nested table of items and
 * rows. position_performace splits the positions played into a main group and a second group, each
 * with a key and a list of positions that sit on a pitch grid at integer cells. DataBean is the
 * only class with a setter, so its main flag can change after parsing while everything else can
 * only be read.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

/** Older form of a football player's data: the single-match records and the positions on the pitch grid. */
public class FootballPlayerDataBean {
    private SingleRecordBean single_record;
    private PositionPerformaceBean position_performace;

    public SingleRecordBean getSingle_record() {
        return single_record;
    }

    public PositionPerformaceBean getPosition_performace() {
        return position_performace;
    }

    public static class SingleRecordBean {
        private String title;
        private List<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /** One match: season and match day, league, court, the teams and their scores, and the player's figures. */
        public static class ListBeanX extends BaseDataBean {
            /**
             * Season and match day, both kept as text.
             */
            private String season;
            private String day;
            private String league;
            private String court;
            private String home;
            private String home_logo;
            private String away;
            private String away_logo;
            /**
             * Scores are strings; Integer.parseInt turns "3" into 3 but throws
             * NumberFormatException on any non-digit text, so check before comparing scores as
             * numbers.
             */
            private String home_score;
            private String away_score;
            /**
             * Table of the player's figures for this match; null when the match has no details
             * key.
             */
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

            public String getAway() {
                return away;
            }

            public String getHome_logo() {
                return home_logo;
            }

            public String getAway_logo() {
                return away_logo;
            }

            public String getHome_score() {
                return home_score;
            }

            public String getAway_score() {
                return away_score;
            }

            public DetailsBean getDetails() {
                return details;
            }

            /** The figures table: headers (items) and rows. */
            public static class DetailsBean {
                private List<String> items;
                private List<ListBean> list;

                public List<String> getItems() {
                    return items;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {
                    /**
                     * Cell texts of one row; row.get(i) sits under items.get(i), and nothing here
                     * checks that the two lists have the same length.
                     */
                    private List<String> row;

                    public List<String> getRow() {
                        return row;
                    }
                }
            }
        }
    }

    public static class PositionPerformaceBean {
        private PositionsBean positions;

        public PositionsBean getPositions() {
            return positions;
        }

        public static class PositionsBean {
            /**
             * The main and second groups of positions; either one is null when its key is missing.
             */
            private PositionBean main;
            private PositionBean second;

            public PositionBean getMain() {
                return main;
            }

            public PositionBean getSecond() {
                return second;
            }

            public static class PositionBean {
                /**
                 * Key text naming this group of positions.
                 */
                private String key;
                /**
                 * Positions of the group; each one holds its own grid cell, so positions are
                 * placed independently of their order in the list.
                 */
                private List<DataBean> data;

                public String getKey() {
                    return key;
                }

                public List<DataBean> getData() {
                    return data;
                }

                /** One position: its short name and its cell (x, y) on the pitch grid; main marks the main position. */
                public static class DataBean {
                    /**
                     * Short label drawn inside the grid cell.
                     */
                    private String name_short;
                    private String name_cn;
                    private Charts charts;
                    /**
                     * Marks the main position; setMain lets code change it after parsing.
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
                         * Grid cell of the position: x is the column and y the row, both whole
                         * cells rather than pixel offsets, so x=2, y=3 puts the position in column
                         * 2, row 3.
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
}
