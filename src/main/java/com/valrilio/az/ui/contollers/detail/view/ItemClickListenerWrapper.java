/*
 * Wraps an AdapterView.OnItemClickListener and forwards onItemClick to it, unless PatchProxy
 * reports that a patch has taken the call. A null delegate makes item clicks do nothing.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemClickListenerWrapper implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    AdapterView.OnItemClickListener delegate;

    public ItemClickListenerWrapper(AdapterView.OnItemClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i and row id l are boxed as Integer and Long for the Object array. The
        // Class array keeps int.class and long.class.
        if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false,
                17454, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        if (delegate != null) delegate.onItemClick(adapterView, view, i, l);
    }
}
