/*
 * Holds a type string plus two nested parts, each created up front so the getters return non-null
 * until a setter stores null.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

public class GuessUserInfoEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    // "u" and "e" are the JSON keys of the expert info and the expert data
    private GuessHotEmpertEntity u = new GuessHotEmpertEntity();
    private GuessHomeEntry.DataBean e = new GuessHomeEntry.DataBean();


    /**
     * TextUtils.equals is null-safe, so a null or any other type gives false; only the exact
     * string ep gives true.
     */
    public boolean isExpert(){
        return TextUtils.equals("ep",type);
    }
    public void setE(GuessHomeEntry.DataBean e) {
        this.e = e;
    }

    public String getType() {
        return type;
    }

    public GuessHomeEntry.DataBean getE() {
        return e;
    }
    public GuessHotEmpertEntity getU() {
        return u;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setU(GuessHotEmpertEntity u) {
        this.u = u;
    }

}
