/*
 * Holds a status, a msg and a data payload whose list gives selected sports as id and name pairs.
 * The payload and its list start non-null, so getData().getList() yields an empty list until a
 * setter stores something else. setList keeps the given reference without copying it. These items
 * carry no child list or selection flag, only two strings.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class UserSportSelectedListEntity  {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String status;
    private String msg;
    private UserSportSelectedDataEntity data = new UserSportSelectedDataEntity();

    public UserSportSelectedDataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(UserSportSelectedDataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public static class UserSportSelectedDataEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<UserSportSelectedItemEntity> list = new ArrayList<>();

        public List<UserSportSelectedItemEntity> getList() {
            return list;
        }

        public void setList(List<UserSportSelectedItemEntity> list) {
            this.list = list;
        }


        /**
         * One chosen sport: sport_id and sport_name are plain strings with no checks, both null
         * until set.
         */
        public static class UserSportSelectedItemEntity {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String sport_id;
            private String sport_name;

            public String getSport_id() {
                return sport_id;
            }

            public String getSport_name() {
                return sport_name;
            }

            public void setSport_id(String sport_id) {
                this.sport_id = sport_id;
            }

            public void setSport_name(String sport_name) {
                this.sport_name = sport_name;
            }
        }
    }
}
