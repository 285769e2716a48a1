/*
 * Holds two titled tables of a basketball team: retired jerseys and salaries. Each table has a
 * title, a string list items and a list of rows, and each row carries its cells in a row list. The
 * salary table also has a separate list of total rows. There are only getters, so nothing here
 * changes a table once it is filled.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

/** Basketball team tables: retired jerseys and the salary structure with its totals. */
public class BasketballLineupBean {
    private RetiredBean retired;
    private SalaryBean salary;

    public RetiredBean getRetired() {
        return retired;
    }

    public SalaryBean getSalary() {
        return salary;
    }

    public static class RetiredBean {
        private String title;
        /**
         * Nothing here checks that each row list has as many cells as items has entries, so code
         * reading both should guard the index.
         */
        private List<String> items;
        /**
         * Like every object field here, this stays null when the answer has no such key, because
         * no field is given a default.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<String> getItems() {
            return items;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One retired jersey row and the player it belongs to. */
        public static class ListBean extends BaseDataBean {
            /**
             * Id of the player the row belongs to, kept apart from the cell texts in row.
             */
            private String player_id;
            private List<String> row;

            public String getPlayer_id() {
                return player_id;
            }

            public List<String> getRow() {
                return row;
            }
        }
    }

    public static class SalaryBean {
        private String title;
        private List<String> items;
        private List<ListBeanXX> list;
        /**
         * Total rows come as a list, so a salary table can show more than one summary row below
         * its player rows.
         */
        private List<TotalBean> total;

        public String getTitle() {
            return title;
        }

        public List<String> getItems() {
            return items;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        /** One player's salary row with avatar. */
        public static class ListBeanXX extends BaseDataBean {
            private String player_id;
            /**
             * Picture of the player shown next to the salary row.
             */
            private String avatar;
            private List<String> row;

            public String getPlayer_id() {
                return player_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public List<String> getRow() {
                return row;
            }
        }

        public static class TotalBean extends BaseDataBean {
            private List<String> row;

            public List<String> getRow() {
                return row;
            }
        }
    }
}
