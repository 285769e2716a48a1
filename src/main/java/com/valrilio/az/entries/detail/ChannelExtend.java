/*
 * Holds channel extension settings: channels to add, hide and onlyshow filters given as domain and
 * name lists, and a kaiguan mode drawn from the KaiGuan enum. The mode can be set either from an
 * enum value or from its exact string name.
 */
package com.valrilio.az.entries.detail;

import java.util.ArrayList;

public class ChannelExtend {
    /**
     * Starts as an empty list, unlike hide, onlyshow and kaiguan, which stay null until set.
     */
    private ArrayList<Channel> add = new ArrayList<>();
    private ChannelExtendInfo hide;
    private ChannelExtendInfo onlyshow;
    private KaiGuan kaiguan;

    public ArrayList<Channel> getAdd() {
        return add;
    }

    public ChannelExtendInfo getHide() {
        return hide;
    }

    public KaiGuan getKaiguan() {
        return kaiguan;
    }

    public ChannelExtendInfo getOnlyshow() {
        return onlyshow;
    }

    public void setAdd(ArrayList<Channel> add) {
        this.add = add;
    }

    public void setHide(ChannelExtendInfo hide) {
        this.hide = hide;
    }

    public void setKaiguan(KaiGuan kaiguan) {
        this.kaiguan = kaiguan;
    }

    public void setOnlyshow(ChannelExtendInfo onlyshow) {
        this.onlyshow = onlyshow;
    }

    /**
     * Enum.valueOf matches names exactly and case-sensitively: "only" maps to KaiGuan.only, while
     * "ON" or any unknown text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public void setKaiguan(String kaiguan) {
        this.kaiguan = KaiGuan.valueOf(kaiguan);
    }

    public enum KaiGuan {
        on,
        off,
        only;
    }
}
