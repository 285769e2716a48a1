/*
 * Size and stock data for a goods page. list reuses GoodsDetail.EquipmentTabSize groups, and
 * StockObject is also referenced by those types.
 */
package com.valrilio.az.entries.equipment.sale;

import java.util.List;

public class SaleListSize {
    public String price_default; // 尺寸列表始终返回默认列表
    public String image;
    public String size_version;
    public StockObject stock; // 总商品库存
    public List<GoodsDetail.EquipmentTabSize> list;

    public static class StockObject {
        public String text;
        public int num;
        public String buy_text;
        public int default_num;
    }

    public static class ShopCartAddResult {
        public String cart_num;// 返回购物车数量
    }
}
