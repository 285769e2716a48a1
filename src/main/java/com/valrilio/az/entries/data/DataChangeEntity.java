/*
 * Generic working copy of one DataItemObject's display data, with T as the type of cellData, data
 * and originalData. It carries the same kinds of titles, keys, items, redirect, alignment, color,
 * config and font settings as DataItemObject, plus an image map keyed by string. position and
 * filter_position start at -1.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

import java.util.ArrayList;
import java.util.List;

public class DataChangeEntity<T> {
    public boolean mTitleFix;

    /**
     * 第一列标题
     */
    public List<String> titles = new ArrayList<>();

    /**
     * 键值，{@link DataItemObject#items_cell}
     */
    public List<String> itemsCell = new ArrayList<>();

    /**
     * 真实的数据项集合，{@link DataItemObject#items}
     */
    public List<String> items = new ArrayList<>();

    /**
     * 图片
     */
    public ArrayMap2<String, DataImage> dataImageMap = new ArrayMap2<>();

    /**
     * 数据在{@link DataItemObject} 中的数组里的位置
     */
    public int position = -1;
    /**
     * Starts at -1, outside any valid list index, while sub_position and filter_position_sub
     * default to 0.
     */
    public int filter_position = -1;
    /**
     * 应对同一个数据源的多个数据项, 数据在{@link DataItemObject} 中的数组里的位置
     */
    public int sub_position;
    public int filter_position_sub;
    /**
     * A boolean here, while DataItemObject holds quick_position as a string.
     */
    public boolean quickPosition;
    public List<DataRedirectItem> redirect = new ArrayList<>();
    public List<DataTextAlignment> text_alignment = new ArrayList<>();
    public DataColor dataColor = new DataColor();

    /**
     * 带排名的联赛详情页面，排名颜色配置
     * {@link Config}, 存放以排名为Key的颜色
     */
    public List<Config> config = new ArrayList<>();
    public ArrayMap2<String, DataFont> font = new ArrayMap2<>();

    /**
     * cellData, data and originalData are separate references of type T, and no code in this class
     * keeps them in step.
     */
    public T cellData;
    public T data;
    public T originalData;

    /*****含置顶行功能**********/
    public List<DataItemObject.ItemAnchor> item_anchor;
    public DataItemObject.GroupSwitch group_switch;
    public DataItemObject.LineTips line_tips;
    public List<DataItemObject.ItemEdit> items_edit;
}
