/*
 * Event pairing a DataRecentHot object with a string type. The constructor stores both, and they
 * are exposed only through getters, so neither can be replaced through this class.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.DataRecentHot;

public class DataHistoryEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DataRecentHot data;
    private String type;

    public DataHistoryEvent(DataRecentHot data, String type) {
        this.data = data;
        this.type = type;
    }

    public DataRecentHot getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
