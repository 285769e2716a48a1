package com.valrilio.az.ui.views.recycler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds, for an adapter class, which of several equivalent method names its code overrides, so a
 * base class can answer every name with the subclass's implementation. Results are cached per
 * class.
 */
final class AliasResolver {

    private static final Map<String, Integer> CACHE = new HashMap<>();

    private AliasResolver() {
    }

    /**
     * Index in names of the first method (with these parameter types) declared by cls or one of
     * its superclasses below the first of the stop classes met, or -1 when none is.
     */
    static synchronized int firstOverride(Class<?> cls, Class<?>[] stops, String[] names, Class<?>... params) {
        String key = cls.getName() + '#' + String.join(",", names) + '#' + params.length;
        Integer cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        int found = -1;
        outer:
        for (int i = 0; i < names.length; i++) {
            for (Class<?> c = cls; c != null && !isStop(c, stops); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(names[i]) && m.getParameterTypes().length == params.length && !m.isBridge()
                            && matches(m.getParameterTypes(), params)) {
                        found = i;
                        break outer;
                    }
                }
            }
        }
        CACHE.put(key, found);
        return found;
    }

    private static boolean isStop(Class<?> c, Class<?>[] stops) {
        for (Class<?> stop : stops) {
            if (c == stop) {
                return true;
            }
        }
        return c == Object.class;
    }

    private static boolean matches(Class<?>[] actual, Class<?>[] wanted) {
        for (int i = 0; i < actual.length; i++) {
            if (wanted[i] != null && !wanted[i].isAssignableFrom(actual[i]) && !actual[i].isAssignableFrom(wanted[i])) {
                return false;
            }
        }
        return true;
    }
}
