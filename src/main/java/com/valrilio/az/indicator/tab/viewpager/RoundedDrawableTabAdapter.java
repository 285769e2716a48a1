/*
 * Styles a ViewPager-bound tab strip where only the current tab gets a rounded background
 * drawable. Its title uses the primary_color theme attribute, and the other titles use a
 * text_color attribute. Titles are 14 and never bold, and no sliding bar is installed. The two
 * color getters and the selected-drawable getter each try PatchProxy first, then resolve their
 * value from the theme or resources.
 */
package com.valrilio.az.indicator.tab.viewpager;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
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
 *选:圆角背景 红色字体
 * 未选:无背景 灰色字体
 */
public class RoundedDrawableTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect given to each PatchProxy.proxy call here; when the result is not
     * isSupported, the method computes its own value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundedDrawableTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @ColorInt
    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33160, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
    }

    @ColorInt
    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33161, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both text colors come from theme attributes, so they change together with the active
        // theme.
        return ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // Each data string is returned unchanged as the tab name.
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
    public Drawable getSelectDrawable() {
        // Proxied like the color getters, but with Drawable.class as the expected type, so a
        // supported result is cast to Drawable.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33162, new Class[0],
                Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Nothing is cached in this class; each call asks Resources for the drawable again.
        return getContext().getResources().getDrawable(R.drawable.bg_corner_12_color_1af44236);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        // Unselected tabs get null, so the rounded background appears only on the current tab.
        return null;
    }


    @Override
    public int getMarginLeftRight() {
        return 0;
    }

    @Override
    public int getMarginTopBottom() {
        return 8;
    }


    @Override
    public int getPaddingLeftRight() {
        // Padding 12 left and right and margin 8 top and bottom are the only nonzero spacing
        // values in this class.
        return 12;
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
     * Both sizes are 14, so the title size never changes on selection.
     */
    @Override
    public int getSelectTextSize() {
        //选中的标题大小
        return 14;
    }


    @Override
    public int getUnSelectTextSize() {
        //正常的标题大小
        return 14;
    }
}
