/*
 * Shows a fixed empty state. canShowEmpty always allows it, and showEmptyView puts "暂无数据" with the
 * theme's empty image into the given loading view.
 */
package com.valrilio.az.ui.contollers.common;

import android.app.Activity;

import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

public class EmptyDataController extends ActionButtonBase {
    public EmptyDataController(Activity context, String upEvent) {
        super(context, upEvent);
    }

    /**
     * Decided by AttentionManager having no attention, not by account state.
     */
    public boolean isLoginRequired() {
        return !AttentionManager.getInstance().hasAttention();
    }

    public void showEmptyView(MvcHelperFactory.LoadingViewFactory loadingView) {
        // A null loading view shows nothing.
        if (loadingView != null) {
            loadingView.showEmpty("暂无数据", ThemeResolver.getThemeResourceId(activity, R.attr.empty), "", null);
        }
    }

    @Override
    public boolean canShowEmpty(MvcHelperFactory.LoadingViewFactory loadingView) {
        return true;
    }
}
