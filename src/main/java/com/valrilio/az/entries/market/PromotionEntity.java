/*
 * Describes one promotion item: an image with its layout, a title, a jump type and link, and
 * open-mode fields, plus helpers that test those strings case-insensitively. Every helper except
 * haveNativeDetailPage calls PatchProxy first and uses the proxied result when isSupported is
 * true. Unlike ProductEntity it does not implement Serializable.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 营销的子类型实体, PromotionEntity <=> 益,惠,送,折
 */
public class PromotionEntity {

    public static final String TYPE_TOPIC = "topic";

    public static final String IMAGE_TYPE_HALF = "half";
    public static final String IMAGE_TYPE_FULL = "full";

    public static final String PROMOTION_OPEN_TYPE_BAICHUAN = "baichuan";
    public static final String PROMOTION_OPEN_TYPE_OTHER = "other";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String image;
    public String image_type;       // 大图 [half,full]
    public String title;
    public String type;             // 跳转类型, product/tuan/topic
    public String adwords;          // 营销文案, 可能为空
    public String open_type;        // 打开方式  打开方式[baichuan,other]
    public boolean has_detail;         // 是否有本地详情页
    public String url;              // 跳转链接

    public String promotion_type;   // 促销文案
    public String baichuan_type;   // 促销状态

    /**
     * Plain accessor for has_detail, which stays false unless the field is set.
     */
    public boolean haveNativeDetailPage() {
        return has_detail;
    }

    public boolean isBaiChuanOpenType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2741, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PROMOTION_OPEN_TYPE_BAICHUAN.equalsIgnoreCase(promotion_type);
    }

    /**
     * Reads open_type, the field that holds baichuan or other; a null or any other value gives
     * false.
     */
    public boolean isBaiChuanType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PROMOTION_OPEN_TYPE_BAICHUAN.equalsIgnoreCase(open_type);
    }

    public boolean isOtherOpenType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2743, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PROMOTION_OPEN_TYPE_OTHER.equalsIgnoreCase(promotion_type);
    }

    /**
     * True only for a non-empty type equal to "topic" in any case, e.g. "Topic"; null or ""
     * returns false.
     */
    public boolean isTopicType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2744, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(type) && TYPE_TOPIC.equalsIgnoreCase(type);
    }

    /**
     * As in ProductEntity, a missing or unknown image_type makes both image helpers false.
     */
    public boolean isHalfImageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2745, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return IMAGE_TYPE_HALF.equalsIgnoreCase(image_type);
    }

    public boolean isFullImageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2746, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return IMAGE_TYPE_FULL.equalsIgnoreCase(image_type);
    }
}
