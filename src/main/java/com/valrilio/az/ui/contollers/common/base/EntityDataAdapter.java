/*
 * Holds the latest value given to an IDataAdapter and passes each change on to a subclass:
 * notifyDataChanged stores the value before calling onDataChanged, so getData and isEmpty already
 * reflect it there. Empty means null only; an empty collection still counts as data.
 */
package com.valrilio.az.ui.contollers.common.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;

public abstract class EntityDataAdapter<DATA> implements IDataAdapter<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DATA data;

    public EntityDataAdapter() {
    }

    public DATA getData() {
        return this.data;
    }

    public boolean isEmpty() {
        return this.data == null;
    }

    public void notifyDataChanged(DATA data, boolean isRefreshing) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6008, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.data = data;
        this.onDataChanged(data, isRefreshing);
    }

    public abstract void onDataChanged(DATA data, boolean isRefreshing);
}
