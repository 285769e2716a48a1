/*
 * Equipment search response: status, message and a data block holding total, next_page and a list
 * of EquipmentItem. isSuccess checks the status string.
 */
package com.valrilio.az.entries.search;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.EquipmentItem;

import java.util.List;

/**
 * 测试号搜索装备接口数据
 * {
 * status: 'success',
 * msg: '',
 * data: {
 * total: 200,
 * next_page: 10,
 * list: [
 * {
 * info: "李宁 BADFIVE迷彩篮球鞋男鞋2018夏季新款休闲防滑运动鞋子篮球鞋19157658",
 * hot_value: 21256,
 * url: "https:\/\/item.jd.com\/n_BzgqgmfwnCgdP.html"
 * },
 * ]
 */
public class SearchEquipmentInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String msg;
    public String status;
    public DataBean data;

    public boolean isSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2812, new Class[0], Boolean.TYPE);
        // True only for the exact string "success". A null or empty status gives false without
        // throwing, because the isEmpty check runs before equals; "SUCCESS" also gives false,
        // since equals is case-sensitive.
        return proxyResult.isSupported ? (boolean) proxyResult.result : !TextUtils.isEmpty(status) && status.equals("success");
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing SearchEquipmentInfo.
     */
    public class DataBean {

        /**
         * total : 200
         * next_page : 10
         * list : [{"info":"","hot_value":18,"url":""},{"info":"","hot_value":0,"url":""}]
         */


        public int total;
        public String next_page;
        public List<EquipmentItem> list;

    }
}
