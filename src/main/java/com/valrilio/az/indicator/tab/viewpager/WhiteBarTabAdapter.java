/*
 * Styles a ViewPager-bound tab strip with a thin sliding bar under the current tab. It mirrors
 * PlainColorBarAdapter's bar, colors, spacing and sizes, and also maps each data string to a tab
 * name. The constructor builds the bar and installs it on the indicator it receives. Titles stay
 * 16 and non-bold, and both color getters try PatchProxy before resolving their own color.
 */
package com.valrilio.az.indicator.tab.viewpager;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.nordemex.indicator.base.ZBBaseViewPagerIndicatorAdapter;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.List;

/**
 * 选中字体白色，未选中字体白色半透
 * 半透明白色滚动指示器
 */
public class WhiteBarTabAdapter extends ZBBaseViewPagerIndicatorAdapter<String> {
    /**
     * Shared redirect passed to every PatchProxy.proxy call here; a result that is not isSupported
     * lets the method body compute the color.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WhiteBarTabAdapter(FragmentManager fragmentManager, Indicator indicator, List<String> datas) {
        super(fragmentManager, indicator, datas);
        // Built only after super(...) has run, since getContext() relies on it; color and size are
        // set before setScrollBar attaches the bar.
        ColorBar colorBar = new ColorBar(getContext());
        //滚动条颜色
        colorBar.setColor(getContext().getResources().getColor(R.color.color_99ffffff));
        //滚动条宽高
        colorBar.setHeight(DisplayUtils.dipToPix(getContext(), 2));
        // Both sizes go through DisplayUtils.dipToPix with one context, giving a bar 30 wide and 2
        // high before conversion.
        colorBar.setWidth(DisplayUtils.dipToPix(getContext(), 30));
        indicator.setScrollBar(colorBar);

    }

    @Override
    public int getSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33175, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The selected title uses a theme attribute, while the unselected color below is the same
        // color resource that colors the bar.
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_ffffff_ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33176, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Read from resources on each call rather than resolved through the theme.
        return getContext().getResources().getColor(R.color.color_99ffffff);
    }

    /**
     * 返回标题显示名称 tabName
     *
     * @param data
     * @return
     */
    @Override
    public String getTabName(String data) {
        // Each data string is returned unchanged as its tab name.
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
        // Vertical margin of 10 with no horizontal margin; horizontal room comes from the padding
        // of 10.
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


    @Override
    public boolean isBoldSelect() {
        //标题是否加粗
        return false;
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
