/*
 * Styles a ViewPager-bound tab strip whose current tab gets a rounded, stroked background
 * drawable, while other tabs get none. Titles are 12 and non-bold in both states and differ only
 * in color, each taken from a theme attribute. Both color getters and the selected-drawable getter
 * try PatchProxy first. No sliding bar is installed and all margins are zero.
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
 * 选中时使用描边圆角背景的Tab
 */
public class StrokeTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect passed to each PatchProxy.proxy call; a result that is not isSupported sends
     * control to the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StrokeTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33170, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The selected color is the text_color attribute BoldGrayTabAdapter also uses, and the
        // unselected color below comes from a second text_color attribute, so both follow the
        // theme.
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33171, new Class[0],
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
        // Tab names are the data strings themselves, returned unchanged.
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
        // Expects Drawable.class from the proxy; a supported result is cast and returned without
        // loading the resource.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33172, new Class[0],
                Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Loaded through Resources on every call, with no copy kept in this class.
        return getContext().getResources().getDrawable(R.drawable.bg_corner_16_stroke_ffffff);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        // Null for unselected tabs, so only the current tab shows the stroked background.
        return null;
    }

    @Override
    public int getPaddingLeftRight() {
        // Padding of 14 left and right is the only nonzero spacing; margins and vertical padding
        // are all 0.
        return 14;
    }

    @Override
    public int getPaddingTopBottom() {
        return 0;
    }

    @Override
    public int getMarginLeftRight() {
        return 0;
    }

    @Override
    public int getMarginTopBottom() {
        return 0;
    }




    @Override
    public boolean isBoldSelect() {
        //标题是否加粗
        return false;
    }


    /**
     * Selected and unselected sizes are both 12, so selection never changes the text size.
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
