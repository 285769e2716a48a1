package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaDataResultBean implements Serializable {
    public Collection<?> list;
    public String redirect;
    public String define;

    public Collection<?> getList() {
        return list;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getDefine() {
        return define;
    }
}
