/*
 * Builds and restyles the tab indicators: a line pager indicator or a colour-bar scroll bar in the
 * theme's primary colour or in white, text colours for tab titles, and wrapped tab item views.
 * Colours come from ThemeResolver theme attributes, and sizes are dp values converted to pixels
 * through ScreenUtils2. The apply methods build a new indicator and install it. The tint methods
 * only recolour a LinePagerIndicator that is already installed, so an apply call must come first.
 * The short methods near the end forward to these, so each name gives the same look.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.shizhefei.view.WrapperIndicatorItemView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.indicators.LinePagerIndicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.MainIndicatorItemView;

/**
 * Indicator 控件样式辅助类。
 */
public class TabIndicatorStyles {

    /**
     * No instances; every member is static.
     */
    private TabIndicatorStyles() {
    }

    /**
     * 把 {@code indicator} 的 PagerIndicator 设置为带主题色的短横线样式。
     */
    public static void applyLinePagerIndicator(Indicator indicator, Context context) {
        // A fresh indicator on each call replaces whatever pager indicator the Indicator held
        // before.
        LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
        pagerIndicator.setColors(
                ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
        // The line is 3dp tall and 14dp wide. A 1.5dp corner radius is half of the 3dp height,
        // which gives it fully rounded ends.
        pagerIndicator.setLineHeight(ScreenUtils2.dpToPx(context, 3));
        pagerIndicator.setLineWidth(ScreenUtils2.dpToPx(context, 14));
        pagerIndicator.setRoundRadius(ScreenUtils2.dpToPx(context, 1.5F));
        pagerIndicator.setMode(2);
        // The start and end edges of the line get different curves, accelerating and decelerating,
        // as it slides between tabs.
        pagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        pagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.0F));
        // A 2dp y offset is set only here; the white variant leaves the offset unset.
        pagerIndicator.setYOffset(ScreenUtils2.dpToPx(context, 2));
        indicator.setPagerIndicator(pagerIndicator);
    }

    /**
     * 把 {@code indicator} 的 PagerIndicator 设置为白色短横线样式。
     */
    public static void applyWhiteLinePagerIndicator(Indicator indicator, Context context) {
        LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
        // White is read from a theme attribute, so a theme can override it, unlike
        // tintPagerIndicatorWhite, which uses a fixed colour resource.
        pagerIndicator.setColors(ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff));
        pagerIndicator.setLineHeight(ScreenUtils2.dpToPx(context, 3));
        // It is 20dp wide, wider than the 14dp primary line, with the same 3dp height and rounded
        // ends.
        pagerIndicator.setLineWidth(ScreenUtils2.dpToPx(context, 20));
        pagerIndicator.setRoundRadius(ScreenUtils2.dpToPx(context, 1.5F));
        pagerIndicator.setMode(2);
        pagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        pagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.0F));
        indicator.setPagerIndicator(pagerIndicator);
    }

    /**
     * 把已有的 LinePagerIndicator 线条重新着色为主题色。
     */
    public static void tintPagerIndicatorPrimary(Indicator indicator, Context context) {
        // Does nothing when indicator is null or its pager indicator is not a LinePagerIndicator.
        // Only the colour changes; size, offset and curves stay as they were set.
        if (indicator != null && indicator.getPagerIndicator() instanceof LinePagerIndicator) {
            ((LinePagerIndicator) indicator.getPagerIndicator())
                    .setColors(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
        }
    }

    /**
     * 把已有的 LinePagerIndicator 线条重新着色为纯白色。
     */
    public static void tintPagerIndicatorWhite(Indicator indicator, Context context) {
        if (indicator != null && indicator.getPagerIndicator() instanceof LinePagerIndicator) {
            ((LinePagerIndicator) indicator.getPagerIndicator())
                    .setColors(context.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * 把文字颜色设为主题中的主文字色。
     */
    public static void applyTextColorDark(TextView textView) {
        // Reads the same attribute as applyTextColorDefault and applyTabTextColor, so all three
        // give the same colour.
        textView.setTextColor(
                ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_333333_d9ffffff));
    }

    /**
     * 把 {@code indicator} 的 ScrollBar 设置为白色短横线样式。
     */
    public static void applyWhiteScrollBar(Context context, Indicator indicator) {
        // The solid fill is rounded with a 1.5dp radius, half the bar's 3dp height.
        Drawable indicatorDrawable = new DrawableCreator.Builder()
                .setSolidColor(ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff))
                .setCornersRadius(ScreenUtils2.dpToPx(context, 1.5F))
                .build();
        ColorBar bar = new ColorBar(context);
        // The bar size is converted using the application context, while the colour and radius
        // above use the context passed in.
        bar.setHeight(ScreenUtils2.dpToPx(App.getContext(), 3));
        bar.setWidth(ScreenUtils2.dpToPx(App.getContext(), 20));
        bar.setBackGroundDrawable(indicatorDrawable);
        indicator.setScrollBar(bar);
    }

    /**
     * 用 MainIndicatorItemView 包裹由 {@code layoutId} 加载的标签视图。
     */
    public static View createIndicatorItemView(Context context, @LayoutRes int layoutId) {
        WrapperIndicatorItemView itemView = new MainIndicatorItemView(context);
        // The layout is inflated against itemView so that its layout params are resolved for that
        // parent, but it is not attached here. setAttachView hands it to the wrapper.
        View contentView = LayoutInflater.from(context).inflate(layoutId, itemView, false);
        itemView.setAttachView(contentView);
        return itemView;
    }

    /**
     * 把 indicator 的 ScrollBar 设置为主题色短横线样式。
     */
    public static void applyPrimaryScrollBar(Context context, Indicator indicator) {
        Drawable indicatorDrawable = new DrawableCreator.Builder()
                .setSolidColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830))
                .setCornersRadius(ScreenUtils2.dpToPx(context, 1.5F))
                .build();
        // This matches applyWhiteScrollBar except that the fill uses the primary theme colour.
        ColorBar bar = new ColorBar(context);
        bar.setHeight(ScreenUtils2.dpToPx(App.getContext(), 3));
        bar.setWidth(ScreenUtils2.dpToPx(App.getContext(), 20));
        bar.setBackGroundDrawable(indicatorDrawable);
        indicator.setScrollBar(bar);
    }

    /**
     * 把文字颜色设为白色的选中态颜色选择器。
     */
    public static void applyTabTopSelectorColor(TextView textView) {
        // A colour state list resource, so the text colour follows the view's state instead of
        // being a single value.
        textView.setTextColor(
                AppCompatResources.getColorStateList(textView.getContext(), R.color.tab_top_selector_white));
    }

    /**
     * 把文字颜色恢复为主题中的主文字色。
     */
    public static void applyTextColorDefault(TextView view) {
        view.setTextColor(ThemeResolver.getThemeColor(view.getContext(), R.attr.text_color_333333_d9ffffff));
    }

    /**
     * Same as applyLinePagerIndicator, as are apply and applyStyle.
     */
    public static void initIndicator(Indicator indicator, Context context) {
        applyLinePagerIndicator(indicator, context);
    }

    public static void apply(Indicator indicator, Context context) {
        applyLinePagerIndicator(indicator, context);
    }

    public static void applyStyle(Indicator indicator, Context context) {
        applyLinePagerIndicator(indicator, context);
    }

    /** The tabs on a custom (picture) background: white line. */
    public static void applyCustomTheme(Indicator indicator, Context context) {
        // This only recolours an existing LinePagerIndicator; if none is installed, nothing
        // changes.
        tintPagerIndicatorWhite(indicator, context);
    }

    public static void applyDefaultTheme(Indicator indicator, Context context) {
        // Returns the line to the primary colour after applyCustomTheme.
        tintPagerIndicatorPrimary(indicator, context);
    }

    public static void applyTabTextColor(TextView textView) {
        applyTextColorDark(textView);
    }

    public static View inflate(Context context, @LayoutRes int layoutId) {
        // Same as createIndicatorItemView.
        return createIndicatorItemView(context, layoutId);
    }
}
