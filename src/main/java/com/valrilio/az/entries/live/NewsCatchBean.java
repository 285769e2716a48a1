/*
 * Caches a key together with a list offset and ad placement values, set either through the
 * four-argument constructor or directly on the public fields.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;

/**
 * 缓存数据.
 */
public class NewsCatchBean implements Serializable {
    public int adIntervalShow;
    public String key;
    public int offset;
    public int adPosition;

    public NewsCatchBean() {
    }

    /**
     * Argument order is key, offset, adPosition, adIntervalShow, which differs from the field
     * declaration order.
     */
    public NewsCatchBean(String key, int offset, int adPosition, int adIntervalShow) {
        this.key = key;
        this.offset = offset;
        this.adPosition = adPosition;
        this.adIntervalShow = adIntervalShow;
    }
}
