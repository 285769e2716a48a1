/*
 * Holds one decoded response for a data page as a plain bean: league data, two DataObject slots, a
 * list of recent hot entries with a Tip describing them, bubble lists grouped by string key, a
 * Config and two redirect strings. Every field starts null and is read or replaced only through
 * its getter and setter, so callers must null-check anything the payload may leave out. The nested
 * Tip, Config and Bubble types carry the leaf values, and the class runs no logic of its own.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class DataResultEntity {
    /**
     * Class-wide hook field for the Robust patching library; one value is shared by every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by string, with each key mapping to its own list of Bubble entries; the map or any one
     * list may be null.
     */
    private Map<String, List<Bubble>> bubble;
    private DataAllLeague class_league;
    private Config config;
    private DataObject info;
    private List<DataRecentHot> recent_hot;
    private Tip recent_hot_rule;
    private String redirect_match_uri;
    private String redirect_uri;
    private DataObject top;

    public Map<String, List<Bubble>> getBubble() {
        return bubble;
    }

    public DataAllLeague getClass_league() {
        return class_league;
    }

    public Config getConfig() {
        return config;
    }

    public DataObject getInfo() {
        return info;
    }

    public List<DataRecentHot> getRecent_hot() {
        return recent_hot;
    }

    public Tip getRecent_hot_rule() {
        return recent_hot_rule;
    }

    public String getRedirect_match_uri() {
        return redirect_match_uri;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public DataObject getTop() {
        return top;
    }

    public void setBubble(Map<String, List<Bubble>> bubble) {
        this.bubble = bubble;
    }

    public void setClass_league(DataAllLeague class_league) {
        this.class_league = class_league;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setInfo(DataObject info) {
        this.info = info;
    }

    public void setRecent_hot(List<DataRecentHot> recent_hot) {
        this.recent_hot = recent_hot;
    }

    public void setRecent_hot_rule(Tip recent_hot_rule) {
        this.recent_hot_rule = recent_hot_rule;
    }

    public void setRedirect_match_uri(String redirect_match_uri) {
        this.redirect_match_uri = redirect_match_uri;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setTop(DataObject top) {
        this.top = top;
    }

    /**
     * Bare holder with public fields and no accessors; it is the type of recent_hot_rule.
     */
    public static class Tip {
        public String content;
        public String title;
    }

    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Boxed Long, so it stays null when never set; unboxing it into a long without a check
         * would throw.
         */
        private Long bubble_interval;

        public Long getBubble_interval() {
            return bubble_interval;
        }

        public void setBubble_interval(Long bubble_interval) {
            this.bubble_interval = bubble_interval;
        }
    }

    public static class Bubble {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept as a string, so any comparison with the current time needs the caller to parse it
         * first.
         */
        private String expire;
        private String id;
        private String name;

        public String getExpire() {
            return expire;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
