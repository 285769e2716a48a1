package com.valrilio.az.entries.live;

import java.io.Serializable;

/**
 * One followed object (team, player or author) shown in the head of the "care" list: its name,
 * avatar, the page it opens, its kind, whether it is the user's home team, and the verification
 * marks of an author.
 */
public class FollowInfoBean implements Serializable {
    private String name;
    private String image;
    private String url;
    private String type;
    private boolean is_home;
    private String u_verified;
    private String auth_type;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public boolean isIs_home() {
        return is_home;
    }

    public String getU_verified() {
        return u_verified;
    }

    public String getAuth_type() {
        return auth_type;
    }
}
