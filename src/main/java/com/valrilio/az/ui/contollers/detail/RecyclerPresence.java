/*
 * Supplies the visibility checks a CommentExposureTimer uses when its target sits in a
 * RecyclerView: exposure counts only while the list is set and GuideHelper reports the discuss
 * item visible in it.
 */
package com.valrilio.az.ui.contollers.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecyclerPresence extends CommentExposureTimer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;

    public RecyclerPresence(ExposureCallback exposureCallback, RecyclerView recycleView) {
        // The three other views go to the base as null; only recyclerView decides
        // hasRequiredViews.
        super(exposureCallback, null, null, null);

        this.recyclerView = recycleView;
    }

    @Override // com.valrilio.az.ui.contollers.detail.CommentExposureTimer
    public boolean hasRequiredViews() {
        return this.recyclerView != null;
    }

    @Override // com.valrilio.az.ui.contollers.detail.CommentExposureTimer
    public boolean isExposable() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11435, new Class[0], Boolean.TYPE);
        // The null check runs first, so GuideHelper is never called with a null list.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : hasRequiredViews() && GuideHelper.isDiscussBeanVisibleInRecycler(this.recyclerView);
    }
}
