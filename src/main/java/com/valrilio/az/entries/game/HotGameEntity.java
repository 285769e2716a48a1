/*
 * Holds the hot game block: its items, a more link reusing GameCenterEntity.Section, and a display
 * count, read and written through plain getters and setters.
 */
package com.valrilio.az.entries.game;

import java.util.List;

public class HotGameEntity {
    private List<HotGameItemEntity> list;
    /**
     * Section is a non-static inner class, so building one needs an enclosing GameCenterEntity
     * instance.
     */
    private GameCenterEntity.Section more_link;
    private int show_num;

    public List<HotGameItemEntity> getList() {
        return list;
    }

    public GameCenterEntity.Section getMore_link() {
        return more_link;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setList(List<HotGameItemEntity> list) {
        this.list = list;
    }

    public void setMore_link(GameCenterEntity.Section more_link) {
        this.more_link = more_link;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }
}
