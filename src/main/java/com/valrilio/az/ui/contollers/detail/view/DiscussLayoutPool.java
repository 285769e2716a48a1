/*
 * Pools DiscussLayout views for reuse. recycleLayouts detaches every DiscussLayout under a
 * container, including ones nested inside other DiscussLayouts, and obtainLayout hands them back
 * out, oldest first.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;

//管理DiscussLayout的复用
public class DiscussLayoutPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinkedList<DiscussLayout> layouts = new LinkedList<>();

    private void recycleChildLayouts(ViewGroup layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 17020, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Walking from the last child down keeps removeViewAt from shifting the indices still to
        // be visited. Only DiscussLayout children are detached and descended into; other children
        // stay in place and their subtrees are not searched.
        for (int childCount = layout.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = layout.getChildAt(childCount);
            if (childAt instanceof DiscussLayout) {
                DiscussLayout discussLayout = (DiscussLayout) childAt;
                layout.removeViewAt(childCount);
                this.layouts.add(discussLayout);
                recycleChildLayouts(discussLayout);
            }
        }
    }

    public void recycleLayouts(ViewGroup viewGroup) {
        if (!PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 17019, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            recycleChildLayouts(viewGroup);
        }
    }

    public DiscussLayout obtainLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17021, new Class[0], DiscussLayout.class);
        if (proxy.isSupported) {
            return (DiscussLayout) proxy.result;
        }
        // Returns null when nothing has been recycled. Otherwise it removes the head of the list,
        // which is the layout recycled earliest.
        if (this.layouts.isEmpty()) {
            return null;
        }
        return this.layouts.remove();
    }
}
