/*
 * Null-tolerant helpers over collections and lists: a null collection counts as empty with size
 * zero, and an out-of-range index yields null instead of an exception. Each method defers to a
 * PatchProxy patch when one is supported.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 33340, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return list == null || list.isEmpty();
    }

    public static int sizeOf(Collection<?> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 33341, new Class[]{Collection.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static <T> T getOrNull(List<T> list, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Integer(position)}, (Object) null, changeQuickRedirect, true, 33342, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // The bounds check covers both ends. With size 3, positions -1 and 3 give null and only 0
        // to 2 reach list.get. A null result can also mean the stored element itself is null.
        if (list == null || position >= list.size() || position < 0) {
            return null;
        }
        return list.get(position);
    }
}
