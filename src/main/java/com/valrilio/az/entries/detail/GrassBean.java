/*
 * Wraps a DiscussBean. getGrassId returns its id, or an empty string when grass is null.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class GrassBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DiscussBean grass;

    public String getGrassId() {
        return grass != null ? grass.id : "";
    }
}
