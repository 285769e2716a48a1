/*
 * Extends ApkItem with a button type string, a nested list of items of this same type, and two
 * checks on that type.
 */
package com.valrilio.az.entries.game;

import com.valrilio.az.entries.ad.ApkItem;

import java.util.List;

public class HotGameItemEntity extends ApkItem {
    private String btn_type;
    public List<HotGameItemEntity> btn;

    public String getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(String btn_type) {
        this.btn_type = btn_type;
    }

    /**
     * The match is case-sensitive; a null or any other value makes both isDownload and isH5 false.
     */
    public boolean isDownload() {
        return "download".equals(getBtn_type());
    }

    public boolean isH5() {
        return "H5".equals(getBtn_type());
    }

    public List<HotGameItemEntity> getBtn() {
        return btn;
    }

    public void setBtn(List<HotGameItemEntity> btn) {
        this.btn = btn;
    }
}
