/*
 * One page of training records: a list of PoseTrainValueEntity and a next_page string.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseTrainRecordEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a String, so any paging logic has to read it as text, and a null value is allowed.
     */
    private String next_page;

    private List<PoseTrainValueEntity> list;

    public String getNext_page() {
        return next_page;
    }

    public List<PoseTrainValueEntity> getList() {
        return list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setList(List<PoseTrainValueEntity> list) {
        this.list = list;
    }


}
