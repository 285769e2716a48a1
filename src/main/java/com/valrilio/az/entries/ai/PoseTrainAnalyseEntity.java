/*
 * Pairs two PoseTrainItemEntity objects of the same shape, analy_advice and analy_params, with a
 * list of picture strings and a picture_title. Nothing here ties the title to the pictures or
 * limits how many pictures there are.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseTrainAnalyseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Advice and params use one type, so each is a titled, typed list of PoseTrainValueEntity and
     * can go through the same handling code.
     */
    private PoseTrainItemEntity analy_advice;
    private PoseTrainItemEntity analy_params;
    private List<String> picture;
    private String picture_title;

    public PoseTrainItemEntity getAnaly_advice() {
        return analy_advice;
    }

    public PoseTrainItemEntity getAnaly_params() {
        return analy_params;
    }

    public List<String> getPicture() {
        return picture;
    }

    public String getPicture_title() {
        return picture_title;
    }

    public void setAnaly_advice(PoseTrainItemEntity analy_advice) {
        this.analy_advice = analy_advice;
    }

    public void setAnaly_params(PoseTrainItemEntity analy_params) {
        this.analy_params = analy_params;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public void setPicture_title(String picture_title) {
        this.picture_title = picture_title;
    }
}
