/*
 * Tab indicator adapter that supplies the label backgrounds and item layout for one label style.
 * Each background comes from a theme attribute through ThemeResolver, so the drawable follows the
 * current theme. Both background getters first call PatchProxy and return its result when it
 * reports the call as supported. getRightLabelBackground returns a shape rounded on the right.
 */
package com.valrilio.az.ui.contollers.detail.index.football;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class FootballLabelStyle4 extends TabIndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootballLabelStyle4(List<String> URLS) {
        super(URLS);
    }

    @Override
    public int getLabelBackground(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14736, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // A single item takes the full-circle shape. For example, getCount() of 1 gives the
            // full-circle attribute, and 3 gives the left-rounded one.
            boolean isFullWidthLabel = getCount() == 1;
            return ThemeResolver.resolveResourceId(context, isFullWidthLabel ? R.attr.index_label_full_circle : R.attr.index_label_left_corner5_circle);
        }
    }

    @Override
    public int getRightLabelBackground(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14737, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            return ThemeResolver.resolveResourceId(context, R.attr.index_label_right_corner5_circle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_label4;
    }
}
