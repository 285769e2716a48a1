/*
 * Holds up and down icons and animation codes for a time window, and answers whether the current
 * server time lies inside that window. verifyValidTime reads ConfigManager.getServerTime once per
 * object and keeps its answer, so begin_time and end_time must be set before the first call. The
 * cached field is not transient, so a serialized copy carries the stored answer with it.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.app.biz.ConfigManager;

import java.io.Serializable;

public class CommentUp implements Serializable {

    /**
     * begin_time and end_time must use the same unit as getServerTime() divided by 1000, since
     * they are compared against that value directly.
     */
    private long begin_time;
    private String down_after_icon;
    private String down_animation_code;
    private String up_after_icon;
    private String up_animation_code;
    private String up_before_icon;
    private long end_time;
    private String down_before_icon;

    /**
     * Null means not yet computed; a Boolean rather than a boolean lets the unset state be told
     * apart from false.
     */
    private Boolean verifyValidTime;

    public long getBegin_time() {
        return begin_time;
    }

    public String getDown_after_icon() {
        return down_after_icon;
    }

    public String getDown_animation_code() {
        return down_animation_code;
    }

    public String getDown_before_icon() {
        return down_before_icon;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getUp_after_icon() {
        return up_after_icon;
    }

    public String getUp_animation_code() {
        return up_animation_code;
    }

    public String getUp_before_icon() {
        return up_before_icon;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setDown_after_icon(String down_after_icon) {
        this.down_after_icon = down_after_icon;
    }

    public void setDown_animation_code(String down_animation_code) {
        this.down_animation_code = down_animation_code;
    }

    public void setDown_before_icon(String down_before_icon) {
        this.down_before_icon = down_before_icon;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setUp_after_icon(String up_after_icon) {
        this.up_after_icon = up_after_icon;
    }

    public void setUp_animation_code(String up_animation_code) {
        this.up_animation_code = up_animation_code;
    }

    public void setUp_before_icon(String up_before_icon) {
        this.up_before_icon = up_before_icon;
    }

    /**
     * Both bounds are inclusive. Example: begin_time 100, end_time 200 and a server time of 150000
     * give 150, so true; 200999 gives 200, still true because integer division truncates; 201000
     * gives 201, so false. Later setter calls do not reset the stored answer.
     */
    public boolean verifyValidTime(){
        // computed once and cached; times are compared in seconds
        if(verifyValidTime==null) {
            long serverTime = ConfigManager.getServerTime() / 1000;
            verifyValidTime = begin_time <= serverTime && serverTime <= end_time;
        }
        return verifyValidTime;
    }
}
