/*
 * Styles a ViewPager-bound tab strip whose titles are all 16 in size, with the selected one bold,
 * no tab backgrounds and no sliding bar. Each data string is used directly as its tab name. The
 * text-color getters first offer the call to PatchProxy. Otherwise they return a theme-resolved
 * color for the selected tab and a fixed color resource for the rest.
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
 * 粗体 灰色未选中字体Tab
 */
public class BoldGrayTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect handed to each PatchProxy.proxy call below; whenever its result is not
     * isSupported, the method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only forwards to the base constructor; unlike the bar-style adapters, no scroll bar is
     * installed on the indicator here.
     */
    public BoldGrayTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33158, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33159, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Read from a color resource, not a theme attribute, so it does not go through
        // ThemeResolver the way the selected color does.
        return getContext().getResources().getColor(R.color.color_666666);
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // The data items are already display strings, so each one, a null entry included, is
        // returned unchanged.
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
        return 10;
    }

    @Override
    public int getPaddingLeftRight() {
        return 10;
    }

    @Override
    public int getPaddingTopBottom() {
        return 0;
    }


    /**
     * With both sizes at 16, bold weight and color are what set the selected title apart.
     */
    @Override
    public boolean isBoldSelect() {
        //标题是否加粗
        return true;
    }


    @Override
    public int getSelectTextSize() {
        //选中的标题大小
        return 16;
    }


    @Override
    public int getUnSelectTextSize() {
        //正常的标题大小
        return 16;
    }
}
