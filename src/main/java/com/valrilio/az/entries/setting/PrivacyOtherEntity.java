/*
 * Two lists with the same Item shape, one per the existing comments. Each Item carries display
 * text, a url, an id and a need_login flag.
 */
package com.valrilio.az.entries.setting;

import java.util.List;

public class PrivacyOtherEntity {

    public List<Item> third_party_list;  //第三方互联数据
    public List<Item> userinfo_manage_list; //用户信息管理数据

    public static class Item{
        public String name;
        public String type;
        public String text;
        public String url;
        public String id;
        /**
         * Reads false when never set.
         */
        public boolean need_login;
    }
}
