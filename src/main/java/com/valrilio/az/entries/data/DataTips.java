/*
 * Holds one tip with text, image, link and size fields, and classifies it by its type string.
 */
package com.valrilio.az.entries.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DataTips {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    /**
     * Floats that read 0 when never assigned.
     */
    public float height;
    public String image;
    public String title;
    public String type;
    public String url;
    public float width;

    public boolean isTextImgType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when type is exactly the string 1; null or any other value gives false.
        return TextUtils.equals(this.type, "1");
    }
}
