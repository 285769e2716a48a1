/*
 * Keeps a timestamp together with the local clock reading taken when that timestamp was stored, so
 * callers can compare the two.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZhiBo8Date {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long localTimestamp;
    private long timestamp;

    public long getLocalTimestamp() {
        return localTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLocalTimestamp(long localTimestamp) {
        this.localTimestamp = localTimestamp;
    }

    public void setTimestamp(long timestamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 2227, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.timestamp = timestamp;
        // Each setTimestamp call overwrites localTimestamp with the current
        // System.currentTimeMillis(), so a later setLocalTimestamp call breaks that pairing.
        setLocalTimestamp(System.currentTimeMillis());
    }
}
