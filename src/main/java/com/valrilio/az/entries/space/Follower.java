/*
 * Entry in a follow list: ids, auth and platform strings, a nested User holding username and logo,
 * and an isAttention flag.
 */
package com.valrilio.az.entries.space;

public class Follower {
    public String updatetime;
    public String auth_type;
    public String m_uid;
    public String userid;
    /**
     * Starts true, unlike the other fields, which start null.
     */
    public boolean isAttention = true;
    public String user_url;
    public String author_v_auth;
    public String platform;
    public static class User {
        public String username;
        public String logo;
    }

    /**
     * Null until assigned, so reading user.username needs a null check first.
     */
    public User user;
}
