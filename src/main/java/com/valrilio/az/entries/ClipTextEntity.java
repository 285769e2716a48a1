/*
 * Holds one piece of clip text with two independent flags, isUsed and isDisplay, both false until
 * set. The constructors let content, and optionally isUsed, be given up front.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class ClipTextEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String  content;
    private boolean isUsed;
    private boolean isDisplay;

    public ClipTextEntity () {
    }

    public ClipTextEntity (String content) {
        this.content = content;
    }

    /**
     * isDisplay stays false here; only setDisplay changes it.
     */
    public ClipTextEntity (String content, boolean isUsed) {
        this.content = content;
        this.isUsed = isUsed;
    }

    public String getContent () {
        return content;
    }

    public void setContent (String content) {
        this.content = content;
    }

    public boolean isUsed () {
        return isUsed;
    }

    public void setUsed (boolean used) {
        isUsed = used;
    }

    public boolean isDisplay () {
        return isDisplay;
    }

    public void setDisplay (boolean display) {
        isDisplay = display;
    }
}
