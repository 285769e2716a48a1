/*
 * Supplies fixed styling for an indicator tab strip. Titles are all 16 in size and never bold, no
 * tab backgrounds are supplied, and a thin sliding bar sits under the current tab. The constructor
 * builds that bar once and installs it on the indicator it receives, and the getters then return
 * colors, spacing and sizes. Both text-color getters first offer the call to PatchProxy and
 * compute their own color only when the proxy declines.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.List;

/**
 * 白色字体 半透明白色滚动指示器
 */
public class PlainColorBarAdapter extends ZBBaseIndicatorAdapter {
    /**
     * Static, so all instances share it. It is passed to each PatchProxy.proxy call in this class,
     * and a method runs its own body whenever the returned result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlainColorBarAdapter(List<String> tabNames, Indicator indicator) {
        super(tabNames, indicator);
        // getContext() can be used here only because super(...) has already run. The bar is
        // colored and sized before setScrollBar hands it to the indicator.
        ColorBar colorBar = new ColorBar(getContext());
        //滚动条颜色
        colorBar.setColor(getContext().getResources().getColor(R.color.color_99ffffff));
        //滚动条宽高
        colorBar.setHeight(DisplayUtils.dipToPix(getContext(), 2));
        // Both bar dimensions pass through DisplayUtils.dipToPix with the same context, giving a
        // bar 30 wide and 2 high before conversion.
        colorBar.setWidth(DisplayUtils.dipToPix(getContext(), 30));
        indicator.setScrollBar(colorBar);
    }

    @Override
    public int getSelectTextColor() {
        // No arguments are forwarded and int.class is the expected type, so a supported result
        // arrives boxed and is unboxed by the Integer cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33154, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The selected color comes from a theme attribute, while the unselected color below is a
        // plain color resource, the same one used for the bar.
        return ThemeResolver.getThemeColor(getContext(),R.attr.text_color_ffffff_ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33155, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getContext().getResources().getColor(R.color.color_99ffffff);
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
        // Only the vertical margin is nonzero here; horizontal room comes from the padding of 10
        // below.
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
