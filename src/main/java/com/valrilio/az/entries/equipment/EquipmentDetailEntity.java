/*
 * Detail record for one equipment post: it adds media, comments, previous and next post links,
 * related items, discussion data and sales-related blocks to the fields inherited from
 * EquipmentItem. isVertical decides the layout from style, and verify passes straight to
 * EquipmentItem's check, so a detail record is valid only when model is non-empty. Both methods
 * first ask the Robust patch framework and return a patched result when one is present.
 */
package com.valrilio.az.entries.equipment;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.equipment.sale.SaleGfShareWxInfo;
import com.valrilio.az.entries.equipment.sale.SaleGoodsEquipRelateBean;
import com.valrilio.az.entries.equipment.sale.SaleGoodsEquipRelateBean2;
import com.valrilio.az.entries.equipment.sale.SaleGoodsEquipRelateListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class EquipmentDetailEntity extends EquipmentItem implements Serializable {
    /**
     * Hides EquipmentItem's field of the same name, so patches for this class and for its parent
     * are looked up separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 导购小视频地址
     */
    public String video_url;
    /**
     * Lists and post links start empty rather than null; comment, detailData and the sales fields
     * start null.
     */
    public List<Media> media = new ArrayList<>();

    public Comment comment;

    /**
     * 上一篇
     */
    public NextInfo last_info = new NextInfo();

    /**
     * 下一篇
     */
    public NextInfo next_info = new NextInfo();

    public List<EquipmentItem> related_list = new ArrayList<>();

    /**
     * 讨论用
     */
    public DetailData detailData;

    public String guide_pic;
    public String guide_mode;
    public String style;
    public Discuss.Info discussInfo;

    public SaleGoodsEquipRelateBean2 sc_enter;
    public List<SaleGoodsEquipRelateListBean> goodslist;
    public SaleGoodsEquipRelateBean goods;
    public SaleGfShareWxInfo gf_wx;

    /**
     * 是否竖版,和图文保持一致,style = 2 表示竖版
     */
    public boolean isVertical() {
        // Returns the patched result when Robust supplies one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals is null-safe: style "2" gives true, while null, "1" or " 2" give false.
        return TextUtils.equals(style, "2");
    }

    /**
     * Static nested class, so it can be created without an enclosing detail entity.
     */
    public static class Comment implements Serializable {
        public Discuss.Info count;
        public List<DiscussBean> hot_comment;
    }

    /**
     * An inner (non-static) class: every instance needs an enclosing EquipmentDetailEntity, and
     * serializing one also takes in that enclosing object.
     */
    public class Media implements Serializable {
        /**
         * model: video-视频 image-图文
         */

        public String id;
        public String post_id;
        public String model;
        public String position;
        public String url;
        public String createtime;
        public String video_bg;
        public String thumbnail_url;
    }

    /**
     * Also an inner class, so the same enclosing-instance rule applies as for Media.
     */
    public class NextInfo implements Serializable {
        public String id;
        public String title;
    }

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // No extra checks: the result is the same as EquipmentItem's, a non-empty model.
        return super.verify();
    }
}
