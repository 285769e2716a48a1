/*
 * Describes one focus banner slot: its image, position, target url and routing type, with topic_id
 * and baichuan_type for topic and Baichuan targets. The three type checks match type against the
 * constants ignoring case and cannot overlap. A null or unrecognised type makes all of them false.
 * Each check lets an installed Robust patch answer first.
 */
package com.valrilio.az.entries.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FocusEntity {

    /**
     * Robust hook: when PatchProxy.proxy reports isSupported, its result replaces the body of each
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final static String TYPE_BAICHUAN = "baichuan";
    public final static String TYPE_TOPIC = "topic";
    public final static String TYPE_OTHER = "other";

    public String type;
    public String position;
    public String image;
    public String topic_id;
    public String baichuan_type;
    public String url;

    public boolean isTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2720, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_TOPIC.equalsIgnoreCase(type);
    }

    public boolean isBaiChuan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2721, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_BAICHUAN.equalsIgnoreCase(type);
    }

    public boolean isOther() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2722, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_OTHER.equalsIgnoreCase(type);
    }
}
