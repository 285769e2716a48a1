/*
 * Static helpers initialize(Context), reset() and getParams() for the play package; as written,
 * initialize and reset have no effect and getParams returns null.
 */
package com.valrilio.az.ui.contollers.play.plugin;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class PlayUtils {

    /**
     * Robust hot-patch hook; it stays null unless a patch is loaded at runtime.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initialize(Context context) {

    }

    public static void reset() {

    }

    /**
     * Callers receive null, so any use of the returned map must check for null first.
     */
    public static Map<String, Object> getParams() {
        return null;

    }
}
