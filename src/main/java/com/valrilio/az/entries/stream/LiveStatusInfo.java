/*
 * Holds the GoodsEvent items parsed from JSON; getGoods returns that list itself, null when
 * absent.
 */
package com.valrilio.az.entries.stream;

import com.valrilio.az.entries.stream.event.GoodsEvent;
import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class LiveStatusInfo implements Serializable {
    public List<GoodsEvent> goods;

    public List<GoodsEvent> getGoods() {
        return goods;
    }
}
