/*
 * Holds a pose score as level, time and color strings plus a list of PoseTrainValueEntity. None of
 * these values is parsed or checked, so numeric or color handling is left to whoever reads them.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseScoreEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String level;
    private String time;
    private String color;
    /**
     * The field name is spelled shoot_sitution, and getShoot_sitution and setShoot_sitution carry
     * that same spelling.
     */
    private List<PoseTrainValueEntity> shoot_sitution;

    public String getLevel() {
        return level;
    }

    public String getTime() {
        return time;
    }

    public String getColor() {
        return color;
    }

    public List<PoseTrainValueEntity> getShoot_sitution() {
        return shoot_sitution;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setShoot_sitution(List<PoseTrainValueEntity> shoot_sitution) {
        this.shoot_sitution = shoot_sitution;
    }


}
