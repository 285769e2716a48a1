/*
 * Wraps a list of LPLScheduleBean groups with two int indexes, position and sub_position, which
 * default to 0 when unset.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LPLScheduleResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain ints with no range check, so a value outside the list's bounds is stored as is.
     */
    private int position;
    private int sub_position;
    private List<LPLScheduleBean> list;

    public List<LPLScheduleBean> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public int getSub_position() {
        return sub_position;
    }

    public void setList(List<LPLScheduleBean> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSub_position(int sub_position) {
        this.sub_position = sub_position;
    }
}
