/*
 * One named entry with a logo and a redirect URL; two entries are equal when all three strings
 * match.
 */
package com.valrilio.az.entries.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class DataRecentHot {
    public String name;
    public String logo;
    public String redirect_url;

    /**
     * Returns true when name, logo and redirect_url all match, with null matching null; any other
     * type falls back to Object's identity check.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof DataRecentHot) {
            DataRecentHot t = (DataRecentHot) obj;
            return TextUtils.equals(name, t.name) && TextUtils.equals(logo, t.logo) && TextUtils.equals(redirect_url, t.redirect_url);
        }
        return super.equals(obj);
    }
}
