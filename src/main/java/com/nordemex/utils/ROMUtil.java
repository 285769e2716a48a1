/*
 * Identifies the device's system skin once and caches the name. detect tries vendor-specific
 * system properties in a fixed order, then the build display string, then the manufacturer, and
 * the first match wins.
 */
package com.nordemex.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Names the phone maker's system: "MIUI", "EMUI", "FLYME", "OPPO", "VIVO", "SMARTISAN", "360" or,
 * when none is recognised, the upper-case manufacturer.
 */
public final class ROMUtil {

    private static String romName;

    private ROMUtil() {
    }

    /**
     * synchronized so that concurrent first calls run detect only once; later calls return the
     * cached name.
     */
    public static synchronized String getRomName() {
        if (romName == null) {
            romName = detect();
        }
        return romName;
    }

    private static String detect() {
        if (!TextUtils.isEmpty(prop("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        if (!TextUtils.isEmpty(prop("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!TextUtils.isEmpty(prop("ro.build.version.opporom"))) {
            return "OPPO";
        }
        if (!TextUtils.isEmpty(prop("ro.vivo.os.version"))) {
            return "VIVO";
        }
        if (!TextUtils.isEmpty(prop("ro.smartisan.version"))) {
            return "SMARTISAN";
        }
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toUpperCase();
        if (display.contains("FLYME")) {
            return "FLYME";
        }
        // Empty when the manufacturer is unknown, so the fallback can be ""; "Qiku" upper-cases to
        // QIKU and gives "360".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        if (maker.contains("QIKU") || maker.contains("360")) {
            return "360";
        }
        return maker;
    }

    /** A system property, read through android.os.SystemProperties; "" when unset or unreadable. */
    private static String prop(String name) {
        try {
            // Reflection reaches the hidden SystemProperties.get(String); any failure, such as the
            // class or method not being found, yields "".
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString().trim();
        } catch (Exception e) {
            return "";
        }
    }
}
