/*
 * Mutable holder for a type, an image URL and a URL. reset() nulls all three so the same instance
 * can be reused.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class FloatVideoBean {

    public static ChangeQuickRedirect changeQuickRedirect;


    public String type;
    public String imageUrl;
    public String url;

    public void reset() {
        url = null;
        imageUrl = null;
        type = null;
    }
}
