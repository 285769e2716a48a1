package com.valrilio.az.entries.stream;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class StarCardEntity implements Serializable {
    public String CREATOR;
    public String img;
    public String title;
    public String user_avatar;
    public String user_name;
    public String start_time_ts;
    public String is_finished;
    public String start_time;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getStart_time_ts() {
        return start_time_ts;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getStart_time() {
        return start_time;
    }
}
