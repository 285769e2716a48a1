package com.valrilio.az.entries.data.lpl;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/** An LPL team's home page: the active players and the transfer records under their tabs. */
public class LPLTeamHomeBean implements Serializable {
    private List<MemberDetailInfoBean> member;
    private List<TransferTabBean> transfer;

    public List<MemberDetailInfoBean> getMember() {
        return member;
    }

    public List<TransferTabBean> getTransfer() {
        return transfer;
    }

    /** One active player: id, name, logo and role (value, text and icons for day and night). */
    public static class MemberDetailInfoBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String role;
        private String role_text;
        private String role_icon;
        private String role_icon_night;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRole() {
            return role;
        }

        public String getRole_text() {
            return role_text;
        }

        /** The night icon when isBlack and one is given, else the day icon (may be null). */
        public String getRoleIcon(boolean isBlack) {
            if (isBlack && !TextUtils.isEmpty(role_icon_night)) {
                return role_icon_night;
            }
            return role_icon;
        }
    }

    /** A tab of transfer records (e.g. in / out) and its records. */
    public static class TransferTabBean implements Serializable {
        private String title;
        private List<TransferDetailInfoBean> list;

        public String getTitle() {
            return title;
        }

        public List<TransferDetailInfoBean> getList() {
            return list;
        }
    }

    /** One transfer: the player (id, name, logo, role), its date and the two teams. */
    public static class TransferDetailInfoBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String date;
        private String role_text;
        private TeamInfoBean left_team;
        private TeamInfoBean right_team;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDate() {
            return date;
        }

        public String getRole_text() {
            return role_text;
        }

        public TeamInfoBean getLeft_team() {
            return left_team;
        }

        public TeamInfoBean getRight_team() {
            return right_team;
        }
    }

    public static class TeamInfoBean implements Serializable {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
