/*
 * Response shape for a category page: a status string and a Data block with a banner (url, image,
 * title), its routing type with topic and Baichuan fields, a product list and next_id.
 */
package com.valrilio.az.entries.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CategoryEntiry {

    public String status;

    public Data data;

    /**
     * The three checks compare type with the constants ignoring case and cannot overlap. A null or
     * unknown type makes all three false, so callers need a fallback branch. Each check lets an
     * installed Robust patch answer first.
     */
    public static class Data {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static String TYPE_BAICHUAN = "baichuan";
        public final static String TYPE_TOPIC = "topic";
        public final static String TYPE_OTHER = "other";

        public String url;
        public String image;
        public String type;
        public String topic_id;
        public String title;
        public String next_id;
        public String baichuan_type;
        public List<ProductEntity> list;

        public boolean isTopic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2713, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TYPE_TOPIC.equalsIgnoreCase(type);
        }

        public boolean isBaiChuan() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2714, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TYPE_BAICHUAN.equalsIgnoreCase(type);
        }

        public boolean isOther() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2715, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TYPE_OTHER.equalsIgnoreCase(type);
        }
    }
}
