/*
 * Keeps two input hint strings, one for a title and one for content, behind getters and setters.
 * Both are null until set, and the setters accept null.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;

public class SheQu {
    static public ChangeQuickRedirect changeQuickRedirect;
 private String title_input_tip;
 private String content_input_tip;

    public String getContent_input_tip() {
        return content_input_tip;
    }

    public String getTitle_input_tip() {
        return title_input_tip;
    }

    public void setContent_input_tip(String content_input_tip) {
        this.content_input_tip = content_input_tip;
    }

    public void setTitle_input_tip(String title_input_tip) {
        this.title_input_tip = title_input_tip;
    }
}
