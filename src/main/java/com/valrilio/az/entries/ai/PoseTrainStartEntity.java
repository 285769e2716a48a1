/*
 * Holds the two strings given when training starts, guide_gif and identify. Both stay null until
 * their setters run, and neither is checked.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

public class PoseTrainStartEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String guide_gif;
    private String identify;

    public String getGuide_gif() {
        return guide_gif;
    }

    public String getIdentify() {
        return identify;
    }

    public void setGuide_gif(String guide_gif) {
        this.guide_gif = guide_gif;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
