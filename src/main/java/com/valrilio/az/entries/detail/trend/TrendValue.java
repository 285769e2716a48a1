/*
 * Holds one clicked point of a trend chart: its x index, signed y value, the text and icon to
 * show, and click data.
 */
package com.valrilio.az.entries.detail.trend;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.bean.FootballTrendBean;

public class TrendValue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String clickValue;
    public FootballTrendBean.TabBean.ListBean.ClickTip clickValueB;
    /**
     * 是x轴的第几个值
     */
    public float xValue;
    /**
     * 是y轴的值，正数高，负数低
     */
    public float yValue;
    /**
     * 当前点击的数据
     */
    public String showValue;
    /**
     * 当前点击数据对应的图标
     */
    public String img;

    /**
     * true: 赢  false：输
     */
    public boolean isWin(){
        if (yValue > 0) {
            return true;
        }
        return false;
    }
}
