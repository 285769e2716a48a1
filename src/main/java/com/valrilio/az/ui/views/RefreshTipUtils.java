/*
 * Adds and updates a RefreshTipView in the header of the pull-to-refresh list held by a
 * ListMvcHelper; both methods ignore a null helper.
 */
package com.valrilio.az.ui.views;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.mvc.ListMvcHelper;

public class RefreshTipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RefreshTipUtils() {
    }

    public static void ensureRefreshTip(ListMvcHelper listMvcHelper) {
        if (PatchProxy.proxy(new Object[]{listMvcHelper}, null, changeQuickRedirect, true, 29686, new Class[]{ListMvcHelper.class}, Void.TYPE).isSupported || listMvcHelper == null) {
            return;
        }
        // getRefreshView() is dereferenced without a check, so the helper must hold a refresh
        // view.
        LoadingLayout headerLayout = listMvcHelper.getRefreshView().getHeaderLayout();
        // Creates the tip only once per header, so repeated calls add nothing.
        if (headerLayout != null && headerLayout.getRefreshTipView() == null) {
            headerLayout.setRefreshTipView(new RefreshTipView(headerLayout.getContext()));
        }
    }

    public static void setRefreshTipContent(ListMvcHelper listMvcHelper, String content) {
        if (PatchProxy.proxy(new Object[]{listMvcHelper, content}, null, changeQuickRedirect, true, 29687, new Class[]{ListMvcHelper.class, String.class}, Void.TYPE).isSupported || listMvcHelper == null) {
            return;
        }
        LoadingLayout headerLayout = listMvcHelper.getRefreshView().getHeaderLayout();
        // The content is dropped unless ensureRefreshTip ran first, and an existing tip view must
        // be a RefreshTipView for the cast.
        if (headerLayout != null && headerLayout.getRefreshTipView() != null) {
            ((RefreshTipView) headerLayout.getRefreshTipView()).setContent(content);
        }
    }
}
