/*
 * Styles a ViewPager-bound tab strip whose current tab takes its background from a theme
 * attribute. Titles use one of two theme-resolved colors at a fixed size of 12 and are never bold.
 * Unselected tabs get no drawable, and no sliding bar is installed. Each resolving getter first
 * offers the call to PatchProxy and uses its own lookup only when the proxy declines.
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
 * 选中时使用主题背景的Tab
 */
public class TopBgSelectorTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect handed to each PatchProxy.proxy call below; when the result is not
     * isSupported, the method's own lookup runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopBgSelectorTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
    }

    @Override
    public Drawable getSelectDrawable() {
        // With Drawable.class as the expected type, a supported proxy result is cast to Drawable.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33165, new Class[0],
                Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Resolved through ThemeResolver.getThemeDrawableOrNull from a theme attribute rather than
        // a fixed drawable resource, so the selected background follows the active theme.
        return ThemeResolver.getThemeDrawableOrNull(getContext(),R.attr.new_tab_top_bg_selector);
    }

    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33163, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ThemeResolver.getThemeColor(getContext(),R.attr.primary_color_f44236_ac3830);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33164, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same unselected attribute as StrokeTabAdapter, paired here with the primary_color
        // attribute for the selected title.
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_999fac_73ffffff);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        // Unselected tabs receive null, so only the current tab carries the themed background.
        return null;
    }

    @Override
    public int getPaddingLeftRight() {
        return 14;
    }

    @Override
    public int getPaddingTopBottom() {
        // Every margin and padding value here is 2 except horizontal padding, which is 14.
        return 2;
    }

    @Override
    public int getMarginLeftRight() {
        return 2;
    }

    @Override
    public int getMarginTopBottom() {
        return 2;
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // Each data string serves as its own tab name, unchanged.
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
    public boolean isBoldSelect() {
        //标题是否加粗
        return false;
    }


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
