package com.valrilio.az.entries.stream;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class LiveStatusInfo implements Serializable {
    public Collection<?> goods;

    public Collection<?> getGoods() {
        return goods;
    }
}
