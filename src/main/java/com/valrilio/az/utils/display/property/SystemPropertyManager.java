package com.valrilio.az.utils.display.property;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties), such as the ROM's version keys.
 */
public class SystemPropertyManager {

    private static final SystemPropertyManager INSTANCE = new SystemPropertyManager();

    public static SystemPropertyManager getInstance() {
        return INSTANCE;
    }

    /**
     * The property's value, or "" when it is unset or can't be read.
     */
    public String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getProperty(String key) {
        return get(key);
    }
}
