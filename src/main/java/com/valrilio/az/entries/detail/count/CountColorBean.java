/*
 * Holds two colour strings, read from the keys color and n-color, behind plain getters and
 * setters. Both start null.
 */
package com.valrilio.az.entries.detail.count;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CountColorBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * color :
     * n-color :
     */

    private String color;
    /**
     * Gson's SerializedName maps the JSON key "n-color", which is not a valid Java name, onto
     * ncolor. The mapping holds even if the field is renamed.
     */
    @SerializedName("n-color")
    private String ncolor;

    public String getColor() {
        return color;
    }

    public String getNcolor() {
        return ncolor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNcolor(String ncolor) {
        this.ncolor = ncolor;
    }
}
