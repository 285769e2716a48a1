/*
 * Styles a ViewPager-bound tab strip in which the current title turns bold and grows from 16 to
 * 20. It is colored from the primary_color theme attribute, while other titles use a text_color
 * theme attribute. No tab backgrounds or sliding bar are supplied. Both color getters go through
 * PatchProxy first and fall back to ThemeResolver lookups, so the pair follows the active theme.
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
 * 粗体指示器
 */
public class BoldPrimaryTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect passed to each PatchProxy.proxy call; a result that is not isSupported lets
     * the method's own body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BoldPrimaryTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @ColorInt
    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33156, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return  ThemeResolver.getThemeColor(getContext(),R.attr.primary_color_f44236_ac3830);
    }

    @ColorInt
    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33157, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This is the attribute BoldGrayTabAdapter uses for its selected color, used here for
        // unselected titles.
        return  ThemeResolver.getThemeColor(getContext(),R.attr.text_color_333333_d9ffffff);
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // Each data string is its own tab name and is returned unchanged.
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
        return null;
    }

    @Override
    public Drawable getUnSelectDrawable() {
        return null;
    }


    @Override
    public int getMarginLeftRight() {
        return 0;
    }

    @Override
    public int getMarginTopBottom() {
        // No vertical margin, where BoldGrayTabAdapter uses 10.
        return 0;
    }

    @Override
    public int getPaddingLeftRight() {
        return 10;
    }


    @Override
    public int getPaddingTopBottom() {
        return 0;
    }


    @Override
    public boolean isBoldSelect() {
        //标题是否加粗
        return true;
    }


    /**
     * 20 against 16 for unselected titles, so the current title grows by 4 as well as turning
     * bold.
     */
    @Override
    public int getSelectTextSize() {
        //选中的标题大小
        return 20;
    }


    @Override
    public int getUnSelectTextSize() {
        //正常的标题大小
        return 16;
    }
}
