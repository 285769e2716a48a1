/*
 * Pairs a reply id with its floor, both strings, set by the constructor and changeable through the
 * setters.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * 记录评论楼层信息
 */
public class DiscussPositionBean implements Serializable {


    /**
     * Fixed, so earlier serialized instances still deserialize as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 2978437216423473029L;
    private String id;
    private String floor;

    public DiscussPositionBean(String id, String floor) {
        this.id = id;
        this.floor = floor;
    }

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }
}
