/*
 * Holds a record section: a title, a ShowMoreBean and a list of ListBeanX rows, each with a player
 * id, player name, avatar, value and rank. Both the outer bean and each row extend BaseDataBean,
 * so they carry whatever it adds alongside these fields.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TeamRecordBean extends BaseDataBean{
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private ShowMoreBean show_more;

    /**
     * No initializer, so getList returns null until setList runs.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public ShowMoreBean getShow_more() {
        return show_more;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public void setShow_more(ShowMoreBean show_more) {
        this.show_more = show_more;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ListBeanX extends BaseDataBean{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String player_id;

        private String player;

        private String avatar;

        private String value;

        /**
         * Rank and value are strings, so any ordering or arithmetic needs parsing first; sorting
         * the raw text would put 10 before 9.
         */
        private String rank;

        public String getAvatar() {
            return avatar;
        }

        public String getPlayer() {
            return player;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public String getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
