/*
 * Sizes images to fit the screen and adjusts loading-state layouts so their content is centred
 * horizontally and pushed down from the top. calculateImageSize turns an aspect ratio and a
 * maximum width into a width and height, capping the height at 80 percent of the screen when
 * DeviceUtils.isNormalAspectRatio is true. applyFailLayout and applyNormalLayout look up the
 * detail parameters for the view's context and stop when that model exists and isDetailMatch is
 * false; otherwise they centre the target and set its top padding through applyPadding.
 * applyLoadViewType passes the layout type to the StatusLayoutManager behind an MVCHelper's
 * loading view.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.mvc.MvcHelperFactory.LoadingViewFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;

/**
 * 布局处理工具类
 */
public class LayoutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutUtils() {
    }

    /**
     * Alias for calculateImageSize with no patch check of its own.
     */
    public static int[] getSizeByRatio(float ratio, int maxWidth) {
        return calculateImageSize(ratio, maxWidth);
    }

    public static int[] calculateImageSize(float ratio, int maxWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(ratio), new Integer(maxWidth)}, null, changeQuickRedirect, true, 33397, new Class[]{Float.TYPE, Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int width;
        int height;
        int[] displaySize = new int[2];
        if (DeviceUtils.isNormalAspectRatio()) {
            // ratio is width over height, so height is the width divided by ratio; the int casts
            // truncate toward zero.
            height = (int) (maxWidth / ratio);
            int maxH = (int) (ScreenUtils2.getScreenHeight() * 0.8);
            // Example: maxWidth 1080 and ratio 0.5 give a height of 2160; with a screen height of
            // 2400 the cap is 1920, so the result is 960 by 1920 and the ratio is kept.
            if (height > maxH) {
                height = maxH;
                width = (int) (maxH * ratio);
            } else {
                width = maxWidth;
            }
        } else {
            // On other devices the full width is kept and the height is not capped.
            width = maxWidth;
            height = (int) (maxWidth / ratio);
        }
        // Index 0 holds the width and index 1 the height.
        displaySize[0] = width;
        displaySize[1] = height;
        return displaySize;
    }
    public static void applyFailLayout(View rootView, LayoutType layoutType) {
        // A null view or null layout type makes this do nothing.
        if (PatchProxy.proxy(new Object[]{rootView, layoutType}, null, changeQuickRedirect, true, 33400, new Class[]{View.class, LayoutType.class}, Void.TYPE).isSupported || layoutType == null || rootView == null) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(rootView.getContext());
        // A missing model does not stop the change; only a model whose isDetailMatch is false
        // does.
        if (model != null && !model.isDetailMatch()) {
            return;
        }
        // Only the root gets centred gravity; the padding goes on the fail content view inside it.
        if (rootView instanceof LinearLayout) {
            ((LinearLayout) rootView).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        View failLayout = rootView.findViewById(R.id.layout_fail_content);
        if (failLayout == null) {
            return;
        }
        applyPadding(failLayout, layoutType);
    }

    private static void applyPadding(View view, LayoutType layoutType) {
        if (PatchProxy.proxy(new Object[]{view, layoutType}, null, changeQuickRedirect, true, 33399, new Class[]{View.class, LayoutType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a screen height of 2400 gives 480 pixels for DETAIL_FIRST_TAB; any other type
        // subtracts what ScreenUtils2.dpToPx returns for 50 with the application context.
        int screenPadding = ScreenUtils2.getScreenHeight() / 5;
        if (layoutType != LayoutType.DETAIL_FIRST_TAB) {
            screenPadding -= ScreenUtils2.dpToPx(App.getContext(), 50);
        }
        // Only the top padding changes, and calling again sets the same value instead of adding to
        // it; left, right and bottom padding keep their current values.
        view.setPadding(view.getPaddingLeft(), screenPadding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyNormalLayout(View rootView, LayoutType layoutType) {
        if (PatchProxy.proxy(new Object[]{rootView, layoutType}, null, changeQuickRedirect, true, 33398, new Class[]{View.class, LayoutType.class}, Void.TYPE).isSupported || layoutType == null || rootView == null) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(rootView.getContext());
        if (model != null && !model.isDetailMatch()) {
            return;
        }
        View llNormalParent = rootView.findViewById(R.id.ll_normal_parent);
        if (llNormalParent == null) {
            return;
        }
        if (llNormalParent instanceof LinearLayout) {
            ((LinearLayout) llNormalParent).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Replaces any earlier layout params, so margins and weight set on the old params are
        // dropped.
        llNormalParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        applyPadding(llNormalParent, layoutType);
    }

    /**
     * Alias for applyLoadViewType; only the called method checks for a patch.
     */
    public static void apply(MVCHelper mvcHelper, LayoutType layoutType) {
        applyLoadViewType(mvcHelper, layoutType);
    }

    public static void applyLoadViewType(MVCHelper mvcHelper, LayoutType layoutType) {
        // Nothing happens unless the helper's load view is a LoadingViewFactory, the type that
        // exposes a StatusLayoutManager.
        if (PatchProxy.proxy(new Object[]{mvcHelper, layoutType}, null, changeQuickRedirect, true, 33401, new Class[]{MVCHelper.class, LayoutType.class}, Void.TYPE).isSupported || mvcHelper == null || !(mvcHelper.getLoadView() instanceof LoadingViewFactory)) {
            return;
        }
        StatusLayoutManager statusLayoutManager = ((LoadingViewFactory)mvcHelper.getLoadView()).getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.setLayoutType(layoutType);
        }
    }
}
