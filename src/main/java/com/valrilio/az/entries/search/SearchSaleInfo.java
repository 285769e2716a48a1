/*
 * Search response for sale goods: status and msg strings plus a DataBean that holds the GoodsItem
 * list, total and next_page.
 */
package com.valrilio.az.entries.search;

import android.text.TextUtils;

import com.valrilio.az.entries.equipment.sale.GoodsItem;

import java.util.List;

public class SearchSaleInfo {
    private static final String SUCCESS = "success";
    public String status;
    public String msg;
    public DataBean data;

    /**
     * True only when status is non-empty and equals "success" exactly, case included; a null
     * status returns false instead of throwing.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && status.equals(SUCCESS);
    }

    /**
     * Because DataBean is a non-static inner class, creating one needs an enclosing SearchSaleInfo
     * instance.
     */
    public class DataBean {
        public List<GoodsItem> list;
        public int total;
        public String next_page;
    }
}
