/*
 * Generic response envelope for market endpoints, pairing a status string with a typed data
 * payload, plus the payload shapes nested inside it for the home, guide, topic, search, product
 * detail and group-buy screens. isSuccess is the only test of the status. Several list-holding
 * payloads offer isEmpty, which treats a null list the same as an empty one. Each of these methods
 * first asks its class's Robust hook whether a patch replaces it, and returns that result if so.
 * Payloads are plain public fields, some with convenience constructors that fill only part of
 * them.
 */
package com.valrilio.az.entries.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MarketDTO<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * STATUS_FAILURE is not read here: isSuccess treats every status other than success, in any
     * letter case, as failure.
     */
    public final static String STATUS_SUCCESS = "success";
    public final static String STATUS_FAILURE = "failure";

    public String status;
    public T data;

    /**
     * Called on the constant, so a null status returns false rather than throwing, and "SUCCESS"
     * also passes.
     */
    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2724, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    /**
     * Home-screen payload combining focus banners, promotions, activities, products with next_id,
     * categories, a more link, the search box, a topic load-more entry and topic boards.
     */
    public static class MarketHomeDTO {
        public FocusDTO focus;
        public PromotionDTO promotion;
        public List<ActivityEntity> activity_list;
        public ActivityEntity activity_gif;
        public ProductDTO products;
        public String next_id;
        public List<MarketCategory> category;
        public MarketImageLinkDTO more;
        public String nav_title;
        public SearchBoxEntity search_box;

        public MarketSubjectLoadMoreDTO topic_more;

        public List<Board> topic_board;

        public MarketHomeDTO() {
        }

        /**
         * Fills only promotion and products; every other field stays null, so readers must
         * null-check them.
         */
        public MarketHomeDTO(PromotionDTO promotion, ProductDTO products) {
            this.promotion = promotion;
            this.products = products;
        }
    }

    /**
     * Guide-screen payload: a more link, topics, a topic load-more entry, and products with
     * next_id.
     */
    public static class MarketGuideDTO {
        public MarketImageLinkDTO more;
        public MarketTopicDTO topic;
        public MarketSubjectLoadMoreDTO topic_more;
        public MarketProductDTO products;
        public String next_id;

        public MarketGuideDTO() {
        }

        /**
         * Leaves topic_more and next_id null.
         */
        public MarketGuideDTO(MarketImageLinkDTO more, MarketTopicDTO topic, MarketProductDTO products) {
            this.more = more;
            this.topic = topic;
            this.products = products;
        }
    }

    /**
     * Topic list page; total is kept as a string, as received.
     */
    public static class MarketSubjectMoreDTO {
        public List<PromotionEntity> list;
        public String next_id;
        public String total;
    }

    public static class MarketSearchHotDTO {
        public List<String> list;
    }

    /**
     * Topic page payload: its subjects plus title, image, count, contact, back link and search
     * box.
     */
    public static class MarketSubjectDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<SubjectEntity> list;

        public String topic_title;
        public String topic_image;

        public int num;
        public String contact;

        public MarketImageLinkDTO back;
        public SearchBoxEntity search_box;


        /**
         * The only constructor requires a list argument, which may still be null; isEmpty handles
         * that case.
         */
        public MarketSubjectDTO(List<SubjectEntity> list) {
            this.list = list;
        }

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2730, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }
    }

    /**
     * Search results with sort, keyword, info and next_page; the ORDER_BY constants are the sort
     * keys this class names, but nothing here checks sort against them.
     */
    public static class MarketSearchDTO {
        public final static String Order_By_DEFAULT = "default";
        public final static String ORDER_BY_SALE_NUM = "sale_num";
        public final static String ORDER_BY_PRICE_ASC = "price_asc";
        public final static String ORDER_BY_PRICE_DESC = "price_desc";

        public List<SearchEntity> list;
        public String sort;
        public String keyword;
        public String info;
        public String next_page;
    }

    /**
     * Product or group-buy detail; type says which one, and the two checks read it.
     */
    public static class MarketProductDetailDTO {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static String TYPE_TUAN = "tuan";
        public final static String TYPE_PRODUCT = "product";

        public String url;
        public String coupon_url;
        public String id;
        public String product_id;
        public String title;
        public String type; // 类型说明：tuan是拼团，product是商品
        public String image; // 商品主图
        public String content;
        public String m_price; // 商品第一层最终拼团价格
        public String mall_name; // 所属的平台名称
        public String sale_num; // 商品已售数量
        public String pict_url; // 商品第二层图片
        public String promotion_type;
        public String old_price; // 商品原价
        public String product_url; // 商品转链值，优惠券链接值
        public String mall_icon; // 平台的图标
        public String adwords;
        public String filename; // 详情页分享链接
        public String baichuan_type; //阿里百川跳转类型

        /**
         * Unlike the other checks, equalsIgnoreCase is called on type itself, so type must be
         * non-null or this throws NullPointerException; "TUAN" matches.
         */
        public boolean isGrouponType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2728, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return type.equalsIgnoreCase(MarketProductDetailDTO.TYPE_TUAN);
        }

        /**
         * Same precondition: a null type throws, and a type other than the two constants makes
         * both checks false.
         */
        public boolean isProductType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2729, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return type.equalsIgnoreCase(MarketProductDetailDTO.TYPE_PRODUCT);
        }
    }

    /**
     * Load-more entry: link text, target url and an is_show flag.
     */
    public static class MarketSubjectLoadMoreDTO {
        public String text;
        public String url;
        public boolean is_show;
    }

    /**
     * Focus banner list with num and second kept as sent; isEmpty is true for a null or empty
     * list.
     */
    public static class FocusDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<FocusEntity> list;

        public int num;

        public int second;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2725, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }

    }

    public static class PromotionDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<PromotionEntity> list;
        public String title_h1;

        public int num;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2733, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }
    }

    public static class GrouponDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<GrouponEntity> list;
        public int num;
        public String title_h1;
        public String title_h2;
        public List<String> categories;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2726, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }
    }

    /**
     * categories is deprecated but is still a public list field next to the product list and
     * titles.
     */
    public static class ProductDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<ProductEntity> list;
        public int num;
        public String title_h1;

        public String title_h2;
        @Deprecated
        public List<String> categories;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2732, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }

    }

    /**
     * Same list as ProductDTO, but num is a String here instead of an int, so the two shapes are
     * not interchangeable when parsed.
     */
    public static class MarketProductDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<ProductEntity> list;
        public String num;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2727, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }
    }

    /**
     * Group-buy screen payload; the two-argument constructor fills tuan and next_id and leaves
     * focus and search_box null.
     */
    public static class MarketGrouponDTO {
        public GrouponDTO tuan;
        public String next_id;
        public FocusDTO focus;
        public SearchBoxEntity search_box;

        public MarketGrouponDTO(GrouponDTO tuan, String next_id) {
            this.tuan = tuan;
            this.next_id = next_id;
        }

        public MarketGrouponDTO() {
        }
    }

    public static class MarketTopicDTO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String num;
        public List<PromotionEntity> list;

        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2731, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return list == null || list.isEmpty();
        }
    }

    /**
     * Image link; ratio is kept as a string and is not parsed here.
     */
    public static class MarketImageLinkDTO {
        public String url;
        public String ratio;
        public String image;
    }

    /**
     * Group-buy detail holding a subset of GrouponEntity's fields, without its price,
     * price_content, coupon_color and coupon list.
     */
    public static class MarketGrouponDetailDTO {
        public String id;
        public String product_id;
        public String title;
        public String coupon_url;
        public String product_url;
        public String m_price;
        public String old_price;
        public String mall_name;
        public String mall_icon;
        public String coupon_con;
        public String sale_num;
        public String pict_url;
        public String corner_color;
        public String corner_con;
    }

    /**
     * Category tab given by an id and a name.
     */
    public static class MarketCategory {
        public String id;
        public String name;
    }

    /**
     * Promotion entry with an extra board image, used for the entries of
     * MarketHomeDTO.topic_board.
     */
    public static class Board extends PromotionEntity {
        public String board_img;
    }
}
