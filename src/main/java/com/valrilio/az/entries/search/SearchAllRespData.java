/*
 * One group in an aggregated search response. model names the module, head supplies the group's
 * title row, list holds items of one IMultiType kind, and bottom_spacing flags extra space below
 * the group.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;
import java.util.List;

public class SearchAllRespData<T extends IMultiType> implements Serializable {

    /**
     * model : match
     * head : {"type":"league","text":"NBA","btn_text":"全部赛程","btn_url":"aaa"}
     * list : [...]
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    private String model;
    private SearchAllTitle head;
    /**
     * The type parameter T only guarantees that each item can report a view type for the adapter.
     */
    private List<T> list;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean bottom_spacing;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public SearchAllTitle getHead() {
        return head;
    }

    public void setHead(SearchAllTitle head) {
        this.head = head;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isBottom_spacing() {
        return bottom_spacing;
    }

    public void setBottom_spacing(boolean bottom_spacing) {
        this.bottom_spacing = bottom_spacing;
    }
}
