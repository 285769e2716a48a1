/*
 * Describes a prompt setup: an enable flag, a repeat interval kept as text, and four PopItem
 * entries for msg, team, match and media, each holding a title, content and text. All state is
 * private and reached only through getters and setters. Nothing is set at construction, so enable
 * starts false and every other getter returns null until its setter is called.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;

public class Pop {
    static public ChangeQuickRedirect changeQuickRedirect;
    private boolean enable;
    /**
     * 间隔的小时
     */
    private String interval;
    private PopItem msg;
    private PopItem team;
    private PopItem match;
    private PopItem media;
    /**
     * Plain holder for one prompt's three strings, each null until set.
     */
    public static class  PopItem{
        static public ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String content;
    private String text;

        public String getContent() {
            return content;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public boolean isEnable() {
        return enable;
    }

    public PopItem getMatch() {
        return match;
    }

    public PopItem getMedia() {
        return media;
    }

    public PopItem getMsg() {
        return msg;
    }

    public PopItem getTeam() {
        return team;
    }

    /**
     * Returned as an unparsed String, so null or non-numeric text reaches the caller unchanged.
     */
    public String getInterval() {
        return interval;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMatch(PopItem match) {
        this.match = match;
    }

    public void setMedia(PopItem media) {
        this.media = media;
    }

    public void setMsg(PopItem msg) {
        this.msg = msg;
    }

    public void setTeam(PopItem team) {
        this.team = team;
    }
}
