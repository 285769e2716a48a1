/*
 * Describes one team's injury list: the team name and logo, then one InJuryInfoItemBean per
 * player. Each player entry holds timing, reason, status, avatar and recovery text, all as
 * strings. Dates are not parsed here, so start_time, end_time and date reach the view as sent.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class InJuryInfoBean implements Serializable {
    public String name;
    public String logo;
    public List<InJuryInfoItemBean> list;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<InJuryInfoItemBean> getList() {
        return list;
    }

    public static class InJuryInfoItemBean implements Serializable {
        public String name;
        /**
         * Text in whatever format the server sends; parse it before comparing or sorting.
         */
        public String start_time;
        public String reason;
        public String end_time;
        public String status;
        public String date;
        public boolean ismEmptyPlaceHolder;
        public String v1_avatar;
        public String recover;
        public String id;
        /**
         * Backs ismEmptyPlaceHolder(). It is false unless set, so an entry counts as a real player
         * row by default.
         */
        public boolean mEmptyPlaceHolder;

        public String getName() {
            return name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getReason() {
            return reason;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getV1_avatar() {
            return v1_avatar;
        }

        public String getRecover() {
            return recover;
        }

        public String getId() {
            return id;
        }

        /** A filler row shown when a team has no injured player. */
        public boolean ismEmptyPlaceHolder() {
            return mEmptyPlaceHolder;
        }
    }
}
