/*
 * Models a home screen for a ranked list: a user block, button and tab lists, and a rule URL. The
 * user block and both lists are created eagerly, so they are non-null on a new object, while
 * rule_url starts null.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessKingHomeEntry {
    public UserBean user = new UserBean();
    public List<BtnListBean> btn_list = new ArrayList<>();
    public List<TabListBean> tab_list = new ArrayList<>();
    public String rule_url;

    public static class UserBean{
        public String usercode;
        public String username;
        public String logo;
        public String long_win;
        public String near_status;
    }
    public static class BtnListBean{
        public String title;
        public String type;
        public String desc;
        /**
         * pop_text sits beside title, type and desc as a plain string with no default.
         */
        public String pop_text;
    }
    public static class TabListBean{
        public String title;
        public String type;
    }
}
