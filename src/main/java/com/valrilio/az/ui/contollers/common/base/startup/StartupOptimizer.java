/*
 * Keeps one boolean flag, "close optimization", in a private SharedPreferences file; reading it
 * gives false until it has been written.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrilio.az.base.core.App;

public class StartupOptimizer {

    public static final String KEY_CLOSE_OPTIMIZATION = "boolean_start_up_close_optimization";
    /**
     * Both fields are created when the class first loads, so App.getContext() must already return
     * a context before either method is first called.
     */
    private static final SharedPreferences prefs = App.getContext().
            getSharedPreferences("start_up_optimization", Context.MODE_PRIVATE);
    private static final SharedPreferences.Editor editor = prefs.edit();

    private StartupOptimizer() {
    }

    public static void setCloseOptimization(boolean closeOptimization) {
        // One editor is shared by all calls; commit writes the change synchronously before
        // returning.
        editor.putBoolean(KEY_CLOSE_OPTIMIZATION, closeOptimization);
        editor.commit();
    }

    public static boolean isCloseOptimization() {
        return prefs.getBoolean(KEY_CLOSE_OPTIMIZATION, false);
    }
}
