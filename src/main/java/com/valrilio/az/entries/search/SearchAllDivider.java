/*
 * Marker list item with no data. It inserts a divider between result groups by reporting
 * GROUP_DIVIDER as its view type.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;

public class SearchAllDivider implements Serializable, IMultiType {
    /**
     * 分组间隔
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getViewType() {
        return SearchAllViewType.GROUP_DIVIDER;
    }

}
