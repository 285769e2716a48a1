/* Stand-in for the video player library: which cache (ICacheManager) views that cache use. */
package com.shuyu.gsyvideoplayer.f;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class a {

    private static Class<? extends ICacheManager> cacheManager;

    private a() {
    }

    public static void a(Class<? extends ICacheManager> managerClass) {
        cacheManager = managerClass;
    }

    /** A new cache of the registered class, or null when none is registered (no caching). */
    public static ICacheManager a() {
        if (cacheManager == null) {
            return null;
        }
        try {
            return cacheManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + cacheManager.getName(), e);
        }
    }
}
