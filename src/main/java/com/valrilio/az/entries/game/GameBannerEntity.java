/*
 * Holds one banner group as three private fields: an int interval, an int show count and a list of
 * banner items. Plain getters and setters read and write them with no checks, and getList hands
 * back the stored list itself rather than a copy.
 */
package com.valrilio.az.entries.game;

import java.util.List;

public class GameBannerEntity {
    private int interval;
    private int show_num;
    private List<GameBannerItemEntity> list;

    public int getInterval() {
        return interval;
    }

    public List<GameBannerItemEntity> getList() {
        return list;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setList(List<GameBannerItemEntity> list) {
        this.list = list;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }
}
