/*
 * Holds a title and a list of PoseTrainValueEntity. The list is stored and returned as the same
 * reference, not copied.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseTrainStaticsEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private List<PoseTrainValueEntity> list;

    public String getTitle() {
        return title;
    }

    public List<PoseTrainValueEntity> getList() {
        return list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<PoseTrainValueEntity> list) {
        this.list = list;
    }
}
