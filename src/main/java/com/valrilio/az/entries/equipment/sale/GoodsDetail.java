/*
 * Holds the data for one goods detail page: price and title fields, image lists, buttons, tabs,
 * coupons, shop, reviews, sharing info and recent buyers, with most of them grouped in the nested
 * static types. Only two pieces of logic live here. showGuide decides from is_guide and guide_pic
 * whether a guide picture should be shown. EquipmentTabSize.valueChanged copies a chosen color or
 * size option (an EquipmentTabDetailItemSize) into the group's current selection. The remaining
 * types are plain public-field holders that other code fills and reads directly.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail {
    /**
     * Static, so one value is shared by every GoodsDetail; PatchProxy.proxy reads it in showGuide
     * to see whether a runtime redirect takes over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String sell_num;
    public String title;
    public String share_url;
    public String original_price;
    public String price;
    /**
     * Top gallery images; top_image_ratio below is kept as a String, not a number.
     */
    public List<ImageUrl> top_image;
    public String top_image_ratio;// 上图比例
    public boolean is_favorited;  // 是否收藏商品
    public boolean size_have_multi; // 是否有多个尺码
    public BtnList btn_list;
    public List<Tab> tab;
    public List<ImageUrl> detail_image;
    public ActivityData activity;
    public Store shop_info;
    public List<BannerAction> activity_enter; // Banner条
    public List<EquipmentAfterService> service;
    public List<ProductParameter> params;
    public EvalEntity evaluate;
    public String delivery_text;
    public SaleHistoryList recent_buy_list;

    /**
     * Int flag read by showGuide, where only the value 1 counts as on.
     */
    public int is_guide;
    public String guide_pic;

    public String goods_status;

    /**
     * Coupons for the whole page; RushData keeps its own separate mCoupon list.
     */
    public List<CouponBean> coupon;

    // 多商品优选新增示字段
    public RushData rush;

    public String share_img;
    public String share_title;
    public String share_desc;
    public String sell_btn;
    public String sell_btn_show;
    public String buy_btn;
    public String buy_btn_show;
    public String kf_link;
    public String buy_num; // 购买数量
    public String shop_num; // 购物车数量

    public SaleGfShareWxInfo gf_wx;

    public String sell_count_text;

    public OpenBoxEntity choiceness;

    /**
     * Returns true only when is_guide is exactly 1 and guide_pic is neither null nor empty. For
     * example, is_guide 1 with guide_pic "" gives false, and is_guide 2 with any picture also
     * gives false.
     */
    public boolean showGuide() {
        // If the Robust redirect behind changeQuickRedirect handles this call, result.isSupported
        // is true and its value is returned in place of the check below. Each proxied method in
        // these files passes its own distinct number here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return is_guide == 1 && !TextUtils.isEmpty(guide_pic);
    }

    /**
     * 狂欢秒杀RushData
     */
    public static class RushData {
        public long time;
        public String price;
        public String daily_price;
        public String cover_url;
        public String end_text;
        public String percent_text;
        public int status;    // 抢购进度条，0-不显示，1-进度条显示但进度条颜色变红，2-进度条显示及进度条颜色为绿色
        public int percent;
        public String backgroud_url;    // 右上角倒计时

        public List<CouponBean> mCoupon;    // 秒杀优惠券
    }

    public static class ImageUrl {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String thumbnail;
        public String url;
        public String ratio;
        // 尺码表/尺寸表
        public boolean isSizeSeatImg;
        /**
         * Stored as an int and read back unchanged through getSizeSeatImgUrl.
         */
        public int sizeSeatImgUrl;

        public int getSizeSeatImgUrl() {
            return sizeSeatImgUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BtnList {
        public boolean home_btn;
        public boolean share_btn;
        public boolean customer_btn;
        public boolean collect_btn;
        public boolean add_shop_btn;
        public boolean shop_btn;
        public boolean sell_btn;
        public boolean buy_btn;
    }

    public static class ActivityData {
        public String coupon_text;
        public String coupon_price;
        public String origin_price;
        public String pic;
        public String price;
        private String m_buy_num;
    }

    public static class BannerAction {
        public String pic_url;
        public String ratio;
        public String url;
    }

    public static class Tab {
        public String name;
        public String key;
    }

    public static class EquipmentAfterService {
        public String name;
        public String icon;
        public String url;
    }

    public static class ProductParameter {
        public String name;
        public String value;
    }

    public static class EvalEntity {
        public String show_more;
        public String title;
        public List<EvalGradeBtItem> grade_btn;
        public List<EvalContentItem> eva_list;
        public String next_page;
    }

    public static class EvalGradeBtItem {
        public String text;
        public String type;
    }

    public static class EvalContentItem {
        public String avatar;
        public String username;
        public String content;
        public List<String> imgs_url;
        public String size_info;
        public String createtime;
    }

    /**
     * One selectable color or size option. valueChanged copies its fields into the owning
     * EquipmentTabSize when the user picks it.
     */
    public static class EquipmentTabDetailItemSize {// 颜色和尺码的标准item类
        /**
         * Defaults to true, so an option counts as present unless the data sets it to false.
         */
        public boolean is_have = true; // 是否有此尺码商品
        public String image; // 颜色代表得背景图
        public String size;
        public String text;
        public String id;
        public String sell_id; //出售信息id
        public String price;
        public String price_show;
        public String goods_id; //商品id
        public boolean has_stock; //商品库存状态
        public SaleListSize.StockObject stock; //商品库存状态

        // 额外的类型
        public int mType;
    }

    /**
     * One option group (list) together with the current selection. The fields from size through
     * id, and the mSelected and m...Text fields, are overwritten by valueChanged.
     */
    public static class EquipmentTabSize {// 颜色款式 背景图处理
        public static ChangeQuickRedirect changeQuickRedirect;

        public String tab;
        public String title;
        public String image;
        public List<EquipmentTabDetailItemSize> list;
        public String size;
        public String price;
        public String price_show;
        public boolean has_stock;
        public String sell_id;
        public SaleListSize.StockObject stock;
        public String goods_id; //商品id

        // 额外的类型
        public String id;

        public String mColorText; // 颜色文字显示

        public String mSizeText; // 尺码的文字显示

        public String mSelectedColorId; // 颜色id

        public String mSelectedSizeId;  // 尺码id

        public String mSelectedShowText;

        public String mUnSelectedShowText;

        public String mPostStaticsText; // 埋点上传

        public int mSetNum; // 颜色与尺码使用

        public boolean mAllSelected;

        // 用来记录颜色或者尺码的改变
        // 客户选择颜色或者尺码的情况下需要这样
        public void valueChanged(EquipmentTabDetailItemSize detailSize, boolean isChangeColor) {
            if (detailSize == null) {
                this.size = null;
                this.image = null; // 其实不用null都行
                if (isChangeColor) {
                    this.mSelectedColorId = null;
                    // Texts are reset to an empty string, while the ids are reset to null.
                    this.mColorText = "";
                } else {
                    this.mSelectedSizeId = null;
                    this.mSizeText = "";
                }
            } else {
                this.size = detailSize.size;
                this.price = detailSize.price_show;
                this.price_show = detailSize.price_show;
                this.has_stock = detailSize.has_stock;
                this.sell_id = detailSize.sell_id;
                this.goods_id = detailSize.goods_id;
                // id ends up holding whichever option was picked last, color or size.
                this.id = detailSize.id; // 尺码或者颜色的选择id
                if (isChangeColor) {
                    this.mSelectedColorId = detailSize.id;
                    // image changes only on a color pick, so a later size pick keeps the color's
                    // image.
                    this.image = detailSize.image; // 颜色通常有的字段
                    this.mColorText = detailSize.text;
                } else {
                    this.mSelectedSizeId = detailSize.id;
                    this.mSizeText = detailSize.text;
                }
            }
        }
    }

    /**
     * Serializable, and its goods_list holds GoodsItem, which is also Serializable.
     */
    public static class Store implements Serializable {
        public String business_usercode;
        public String business_name;
        public String shop_text;
        public String enter_btn;
        public String avatar;
        public List<GoodsItem> goods_list;
        public boolean is_show;
        public String jump_url;
    }

    public static class OpenBoxEntity {
        public String title;
        public String default_text;
        /**
         * Kept as a String flag, not a boolean.
         */
        public String is_more;
        public List<OpenBoxBean> list; // 开箱列表
    }

    public static class OpenBoxBean {
        public String id;
        public String post_id;
        public String url;
    }

}
