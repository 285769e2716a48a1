/*
 * A titled, typed list of PoseTrainValueEntity. It is reused by the analyse and report holders.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseTrainItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    /**
     * Being a primitive int, type reads 0 until it is set, and no range is checked.
     */
    private int type;

    private List<PoseTrainValueEntity> list;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<PoseTrainValueEntity> getList() {
        return list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<PoseTrainValueEntity> list) {
        this.list = list;
    }



}
