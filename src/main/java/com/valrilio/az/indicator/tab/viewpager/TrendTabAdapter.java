/*
 * Styles a ViewPager-bound tab strip in which selected and unselected tabs both get a background
 * from the same theme attribute, so only the title color differs between states. Titles are 12 and
 * never bold, tabs are spaced by a horizontal margin of 6, and no sliding bar is installed. All
 * four style getters try PatchProxy first, each with its own constant, and then resolve from the
 * theme.
 */
package com.valrilio.az.indicator.tab.viewpager;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseViewPagerIndicatorAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.List;

/**
 * 选中与未选中都使用同一主题背景的Tab
 */
public class TrendTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect passed to each PatchProxy.proxy call; a result that is not isSupported lets
     * the theme lookup run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrendTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @Override
    public Drawable getSelectDrawable() {
        // A supported proxy result is cast to Drawable, matching the Drawable.class passed as the
        // expected type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33168, new Class[0],
                Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Each call does its own theme lookup, so the selected and unselected getters obtain
        // separate results for the same attribute.
        return ThemeResolver.getThemeDrawableOrNull(getContext(),R.attr.tab_trend_bg_selector);
    }

    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33166, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Selected titles take this theme color, and unselected titles take the text_color
        // attribute further down.
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_ffffff_ffffff);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33169, new Class[0],
                Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Same attribute as getSelectDrawable; to make the two states look different, change the
        // attribute passed here.
        return ThemeResolver.getThemeDrawableOrNull(getContext(),R.attr.tab_trend_bg_selector);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33167, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_999fac_73ffffff);
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // The data strings are the tab names and are returned as they are.
        return data;
    }


    /**
     * 返回每个位置对应的Fragment
     *
     * @param position
     * @return
     */
    @Override
    public Fragment getFragmentForPage(int position) {
        return null;
    }


    @Override
    public int getMarginLeftRight() {
        // This is the only nonzero margin in this class, 6 on the left and right, alongside
        // horizontal padding of 14.
        return 6;
    }

    @Override
    public int getMarginTopBottom() {
        return 0;
    }

    @Override
    public int getPaddingLeftRight() {
        return 14;
    }

    @Override
    public int getPaddingTopBottom() {
        return 0;
    }


    @Override
    public boolean isBoldSelect() {
        //标题是否加粗
        return false;
    }


    /**
     * Both states use 12, so selection changes only the text color.
     */
    @Override
    public int getSelectTextSize() {
        //选中的标题大小
        return 12;
    }


    @Override
    public int getUnSelectTextSize() {
        //正常的标题大小
        return 12;
    }
}
