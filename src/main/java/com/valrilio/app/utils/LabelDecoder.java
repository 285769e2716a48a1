/*
 * Supplies display labels stored as Base64 constants, decoding each one to UTF-8 text on demand
 * and keeping decoded results in a process-wide map so later calls skip decoding. Each numbered
 * getter passes its constant to getDecodedText, which always asks getDecodedTextCached to cache
 * the result; that method falls back to decodeBase64, which returns the input itself when it
 * cannot be decoded. The named getters return the empty MISSING_LABEL string directly and never
 * touch the cache. setText and setLabel both route to setTextIfTextView, which writes text only
 * into TextView instances. The numbered getters and the decoding and view helpers first offer the
 * call to PatchProxy, while the named getters and the two setters do not.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName LabelDecoder
 * @Description 标签解码工具类
 */
public class LabelDecoder {
    /**
     * Redirect passed to each PatchProxy.proxy call in this class; when a result reports
     * isSupported as false, the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each encoded string to its decoded text; it handles concurrent access, rejects null
     * keys, and never removes entries, so it grows by one entry for each distinct string decoded
     * with caching on.
     */
    private static final Map<String, String> decodeCache = new ConcurrentHashMap<>();

    /**
     * Same path as every numbered getter: the constant goes through getDecodedText, so the first
     * call decodes and stores it and later calls read the stored value.
     */
    public static String getLabel1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33998, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The plus sign in this constant belongs to the standard Base64 alphabet that flag 0 of
        // Base64.decode reads, so no URL-safe flag is needed.
        return getDecodedText("5q+U5YiG5YiH5oyH5pWw");
    }

    /**
     * Each getter has its own PatchProxy method index, so a patch can replace one label without
     * affecting the others.
     */
    public static String getLabel2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33981, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The decoded text is stored under the encoded constant itself, not under the getter, so
        // the cache key is the whole Base64 string.
        return getDecodedText("6IOc5beu");
    }

    public static String getLabel3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33982, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("6IOc546H");
    }

    public static String getLabel4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33985, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("6K6p55CD5pWw");
    }

    public static String getLabel5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33991, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5YyX5Lqs");
    }

    public static String getLabel6() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33980, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5YyX5Y2V");
    }

    public static String getLabel7() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33974, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oqV5rOo");
    }

    public static String getLabel8() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33975, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Constants that share a prefix, as this one does with getLabel7, are still separate cache
        // keys, because the map compares whole strings.
        return getDecodedText("5oqV5rOo5Lit");
    }

    public static String getLabel9() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33976, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oqV5rOo5oiQ5Yqf");
    }

    public static String getLabel10() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33990, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5aSn6b6Z");
    }

    public static String getLabel11() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33994, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5aSn5bCP");
    }

    public static String getLabel12() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33995, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("56ue54yc");
    }

    public static String getLabel13() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33983, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oqT5Ya35oiQ5Yqf");
    }

    public static String getLabel14() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33989, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5pS25YWl");
    }

    public static String getLabel15() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34001, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("56ue5b2p");
    }

    public static String getLabel16() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33997, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5b2p5rCR6IGK5aSp5a6k");
    }

    public static String getLabel17() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33984, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("6Laz5b2p");
    }

    public static String getLabel18() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33986, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oyH5pWw");
    }

    public static String getLabel19() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33999, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Shares its opening characters with getLabel18 but is a longer constant, so it decodes
        // and caches separately.
        return getDecodedText("5oyH5pWw5YiH5q+U5YiG");
    }

    public static String getLabel20() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33987, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("54iG5Ya35oyH5pWw");
    }

    public static String getLabel21() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33988, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oyH5pWw5qih5byP");
    }

    public static String getLabel22() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34002, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("6LWU546H");
    }

    public static String getLabel23() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33996, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5byA6YCa5ZCO5p+l55yL5oyH5pWw5byC5Yqo");
    }

    public static String getLabel24() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33992, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("6aKE5rWL");
    }

    public static String getLabel25() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33977, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5bey5byA5aWW");
    }

    public static String getLabel26() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33979, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5rWB55uY");
    }

    public static String getLabel27() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33978, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("5oiq5q2i5b6F5byA5aWW");
    }

    public static String getLabel28() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34000, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedText("55uI5LqP");
    }

    public static String getLabel29() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33993, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The slash in this constant is also part of the standard alphabet that flag 0 accepts.
        return getDecodedText("5o6o5bm/5LiL6L29");
    }

    /**
     * Always asks for caching; a caller that must not store a result can call getDecodedTextCached
     * with false.
     */
    public static String getDecodedText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 34003, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDecodedTextCached(text, true);
    }

    /**
     * Base64 解码，失败或结果为空时返回原串
     */
    private static String decodeBase64(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 34005, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null passes straight through as null.
        if (text == null) {
            return null;
        }
        try {
            // Flag 0 is Base64.DEFAULT; input that the decoder rejects throws
            // IllegalArgumentException, which is caught below so the original text is returned.
            byte[] decodedBytes = Base64.decode(text, 0);
            // An empty input decodes to no bytes, so an empty string comes back unchanged.
            if (decodedBytes == null || decodedBytes.length == 0) {
                return text;
            }
            // Bytes that are not valid UTF-8 turn into replacement characters instead of raising
            // an error, so any string that Base64 accepts is treated as decoded text.
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    public static String getDecodedTextCached(String text, boolean cacheResult) {
        // A null text throws NullPointerException at the cache lookup, because ConcurrentHashMap
        // does not accept null keys.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Byte(cacheResult ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34004, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A stored value is returned even when cacheResult is false, so an earlier caching call
        // settles later results; a miss gives null, which isEmpty counts as empty.
        String cached = decodeCache.get(text);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        String decoded = decodeBase64(text);
        // Empty output only comes from an empty input, which is returned unchanged and never
        // stored.
        if (TextUtils.isEmpty(decoded)) {
            return text;
        }
        // Two threads that miss the same key may both decode it and both store the same value, so
        // the race only repeats work.
        if (cacheResult) {
            decodeCache.put(text, decoded);
        }
        return decoded;
    }

    public static void setTextIfTextView(View view, String text) {
        if (PatchProxy.proxy(new Object[]{view, text}, null, changeQuickRedirect, true, 34006, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // instanceof is false for null, so a null view or one that is not a TextView is left
        // alone; subclasses such as Button and EditText are TextViews and are updated.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Labels whose encoded text is not in this class: they stay empty.
     */
    private static final String MISSING_LABEL = "";

    /**
     * Returns the empty constant directly, with no patch check, no decoding and no cache entry, so
     * passing it to setText leaves a TextView blank.
     */
    public static String getBdTabLabel() {
        return MISSING_LABEL;
    }

    public static String getBigSmallLabel() {
        return MISSING_LABEL;
    }

    public static String getColdPageName() {
        return MISSING_LABEL;
    }

    public static String getCompetitiveLabel() {
        return MISSING_LABEL;
    }

    public static String getDxTabName() {
        return MISSING_LABEL;
    }

    public static String getEventPrefix() {
        return MISSING_LABEL;
    }

    public static String getFontSuffix() {
        return MISSING_LABEL;
    }

    public static String getFootballBasketballTabName() {
        return MISSING_LABEL;
    }

    public static String getFootballLabel() {
        return MISSING_LABEL;
    }

    public static String getGuessLabel() {
        return MISSING_LABEL;
    }

    public static String getGuessText() {
        return MISSING_LABEL;
    }

    public static String getIndexModeLabel() {
        return MISSING_LABEL;
    }

    public static String getIndexModeSwitchLabel() {
        return MISSING_LABEL;
    }

    public static String getIndexSortOffSwitchLabel() {
        return MISSING_LABEL;
    }

    public static String getIndexSortOnSwitchLabel() {
        return MISSING_LABEL;
    }

    public static String getJcTabLabel() {
        return MISSING_LABEL;
    }

    public static String getJingcaiText() {
        return MISSING_LABEL;
    }

    /**
     * Although it has no number, this returns the empty constant rather than decoded text like
     * getLabel1 to getLabel29.
     */
    public static String getLabel() {
        return MISSING_LABEL;
    }

    public static String getLotteryTabName() {
        return MISSING_LABEL;
    }

    public static String getModeLabel() {
        return MISSING_LABEL;
    }

    public static String getNormalStatusText() {
        return MISSING_LABEL;
    }

    public static String getNorthLabel() {
        return MISSING_LABEL;
    }

    public static String getOpenedStatusText() {
        return MISSING_LABEL;
    }

    public static String getPageLabel() {
        return MISSING_LABEL;
    }

    public static String getPageNamePrefix() {
        return MISSING_LABEL;
    }

    public static String getPagePrefix() {
        return MISSING_LABEL;
    }

    public static String getPageSuffix() {
        return MISSING_LABEL;
    }

    public static String getProductLabel() {
        return MISSING_LABEL;
    }

    public static String getRegionLabel() {
        return MISSING_LABEL;
    }

    public static String getReturnText() {
        return MISSING_LABEL;
    }

    public static String getScoreModeSwitchLabel() {
        return MISSING_LABEL;
    }

    public static String getSizeLabel() {
        return MISSING_LABEL;
    }

    public static String getStopStatusText() {
        return MISSING_LABEL;
    }

    public static String getSubmittingText() {
        return MISSING_LABEL;
    }

    public static String getSuccessText() {
        return MISSING_LABEL;
    }

    public static String getTitlePrefix() {
        return MISSING_LABEL;
    }

    public static String getTitleSuffix() {
        return MISSING_LABEL;
    }

    public static String getTraditionalTabName() {
        return MISSING_LABEL;
    }

    public static String getUpsetSuccessLabel() {
        return MISSING_LABEL;
    }

    public static String getUpsetTitle() {
        return MISSING_LABEL;
    }

    public static String getWinRateLabel() {
        return MISSING_LABEL;
    }

    /**
     * Has no patch check of its own; only the check in setTextIfTextView applies, so a redirect
     * for that method also covers this call.
     */
    public static void setText(View view, String text) {
        setTextIfTextView(view, text);
    }

    /**
     * Same effect as setText; both end in setTextIfTextView.
     */
    public static void setLabel(View view, String text) {
        setTextIfTextView(view, text);
    }
}
