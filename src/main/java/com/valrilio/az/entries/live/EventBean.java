/*
 * Serializable container for rows of untyped data, with a version number, an expire value and a
 * noCheck flag.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class EventBean implements Serializable {
    public transient static ChangeQuickRedirect changeQuickRedirect;


    private boolean noCheck;
    private int version;
    /**
     * A long that defaults to 0 when never set. No unit or clock is applied here.
     */
    private long expire;
    /**
     * Has no initializer, so getData returns null until setData is called. Each inner list is one
     * row of mixed values.
     */
    private List<List<Object>> data;

    public List<List<Object>> getData() {
        return data;
    }

    public long getExpire() {
        return expire;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNoCheck() {
        return noCheck;
    }

    public void setData(List<List<Object>> data) {
        this.data = data;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setNoCheck(boolean noCheck) {
        this.noCheck = noCheck;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
