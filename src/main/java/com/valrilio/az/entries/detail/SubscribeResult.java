/*
 * Holds two lists of ExpertSubscribeInfo, go_to_buy_list and vip_list, and an int
 * show_last_second, each behind a plain getter and setter.
 */
package com.valrilio.az.entries.detail;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SubscribeResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills this field from either the "go_to_buy_list" or the "pop_list" JSON key, so both
     * shapes land in one list; it stays null when neither key is present.
     */
    @SerializedName(value = "go_to_buy_list", alternate = "pop_list")
    private List<ExpertSubscribeInfo> go_to_buy_list;
    private int show_last_second;
    private List<ExpertSubscribeInfo> vip_list;

    public List<ExpertSubscribeInfo> getGo_to_buy_list() {
        return go_to_buy_list;
    }

    public int getShow_last_second() {
        return show_last_second;
    }

    public List<ExpertSubscribeInfo> getVip_list() {
        return vip_list;
    }

    public void setGo_to_buy_list(List<ExpertSubscribeInfo> go_to_buy_list) {
        this.go_to_buy_list = go_to_buy_list;
    }

    public void setShow_last_second(int show_last_second) {
        this.show_last_second = show_last_second;
    }

    public void setVip_list(List<ExpertSubscribeInfo> vip_list) {
        this.vip_list = vip_list;
    }
}
