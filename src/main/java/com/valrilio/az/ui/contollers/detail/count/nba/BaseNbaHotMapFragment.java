/*
 * Base for NBA heat-map fragments: sizes the map image, overlay and logo from the screen width,
 * then builds a HeatMapRenderer with that size and theme colors. In onCreateViewLazy the order
 * matters: initViews must assign mapImage, mapOverlay and logoView before adjustMapSize
 * dereferences them, and viewWidth and viewHeight must be computed before the renderer is built. A
 * configuration change recomputes the size, rebuilds the renderer and asks the subclass to redraw
 * through setupChart. It also toggles loading, empty and content states on emptyView.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.views.count.HeatMapRenderer;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.image.NetworkImageView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * nba的热区图基类
 */

public abstract class BaseNbaHotMapFragment extends BaseCountFragment {

    protected ImageView mapImage;
    protected ImageView mapOverlay;
    protected NetworkImageView logoView;
    protected StatusLayoutManager emptyView;

    /**
     * Pixel size of the map, set by adjustMapSize; both stay 0 if it returns early with no
     * activity attached.
     */
    protected int viewWidth, viewHeight;
    protected HeatMapRenderer hotMapConfig;

    /**
     * Both values are in dp and converted to pixels when the renderer is built.
     */
    public static final int POINT_SIZE = 3;
    public static final int F_POINT_STROKE = 1;

    public abstract void bindData(BasketballTotalEntry entry);

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        savePadding();
        initViews();
        adjustMapSize();
        hotMapConfig = new HeatMapRenderer.Builder()
                .pointSize(ScreenUtils2.dpToPx(App.getContext(), POINT_SIZE))
                .pointStroke(ScreenUtils2.dpToPx(App.getContext(), F_POINT_STROKE))
                .pointColor(ThemeResolver.getThemeColor(getActivity(), getPointColorAttr()))
                .strokeColor(ThemeResolver.getThemeColor(getActivity(), getPrimaryColorAttr()))
                .width(viewWidth)
                .height(viewHeight)
                .build();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before onCreateViewLazy has assigned the views; a null
        // mapImage skips the whole rebuild.
        if (mapImage == null) return;
        adjustMapSize();
        hotMapConfig = new HeatMapRenderer.Builder()
                .pointSize(ScreenUtils2.dpToPx(App.getContext(), POINT_SIZE))
                .pointStroke(ScreenUtils2.dpToPx(App.getContext(), F_POINT_STROKE))
                .pointColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_ed367d_f272a4))
                .strokeColor(ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830))
                .width(viewWidth)
                .height(viewHeight)
                .build();
        // Runs after the renderer is rebuilt so the subclass draws with the new dimensions.
        setupChart();
        bindHeaderViews(emptyView);
    }

    private void adjustMapSize() {
        // Without an activity, the previous sizes and layout params stay as they were.
        if (getActivity() == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Real display metrics are preferred; an empty array falls back to the default display
        // width.
        int[] screenSizes = ScreenUtils2.getRealMetrics2(
                (Context) getActivity());
        int offset = ScreenUtils2.dpToPx(getActivity(), 30);
        if (screenSizes.length > 0) {
            viewWidth = screenSizes[0] - offset;
        } else {
            viewWidth = metrics.widthPixels - offset;
        }
        double propor = 0.4927536231884058;
        // At 1080 px wide and density 3, the 30 dp offset is 90 px, so viewWidth = 990 and
        // viewHeight = (int)(990 × 0.49275…) = 487.
        viewHeight = (int) (viewWidth * propor);
        ViewGroup.LayoutParams layoutParams = mapImage.getLayoutParams();
        layoutParams.height = viewHeight;
        mapImage.setLayoutParams(layoutParams);
        // Image and overlay share one LayoutParams instance, so both get the same height.
        mapOverlay.setLayoutParams(layoutParams);
        //更新nba logo
        ViewGroup.LayoutParams logoParams = logoView.getLayoutParams();
        double logoProp = 0.18529411764705883;
        // The logo is square and scales with the map height; for a height of 487 it is (int)(487 ×
        // 0.18529…) = 90 px.
        logoParams.width = logoParams.height = (int) (viewHeight * logoProp);
        logoView.setLayoutParams(logoParams);
    }


    public int getLayoutId() {
        return R.layout.scrollview_allcount;
    }

    /**
     * Strips every % sign before parsing, so "45.5%" gives 45.5; null or empty gives 0; other
     * non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    public float parsePercent(String value) {
        if (!TextUtils.isEmpty(value)) {
            return Float.parseFloat(value.replaceAll("%", ""));
        }
        return 0;
    }

    public abstract void setupChart();

    /**
     * Theme attribute used for the point color when the renderer is first built; subclasses may
     * override it.
     */
    public int getPointColorAttr() {
        return R.attr.attr_color_ed367d_f272a4;
    }

    public int getPrimaryColorAttr() {
        return R.attr.primary_color_f44236_ac3830;
    }


    /**
     * Does nothing when emptyView is null; otherwise shows the content and restores the padding.
     */
    public void hideEmptyState() {
        if (null != emptyView) {
            emptyView.showContent();
            restorePadding();
        }
    }

    public void updateEmptyState(String msg) {
        if (null != emptyView) {
            // An empty message means loading, so the loading view is shown; otherwise the empty
            // view shows the message with the theme's empty icon and no action.
            if (TextUtils.isEmpty(msg)) {
                emptyView.showLoading();
                adjustContentLayout(emptyView.getLoadingView());
            } else {
                emptyView.showEmptyWithAction(msg, ThemeResolver.getThemeResourceId(
                        getContext(), R.attr.empty), null);
                adjustContentLayout(emptyView.getFailView());
            }
        }
    }

    public abstract void initViews();
}
