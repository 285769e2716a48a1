/*
 * Stand-in for the hook checker: a(context).a(callback) looks for the classes a hooking framework
 * puts into the process and reports through callback.a(hooked) whether any was found.
 */
package ml.w568w.checkxposed.util;

import android.content.Context;

public class HookCheckManager {

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
    };

    public interface a {
        void a(boolean hooked);
    }

    private final Context context;

    private HookCheckManager(Context context) {
        this.context = context;
    }

    public static HookCheckManager a(Context context) {
        return new HookCheckManager(context);
    }

    public void a(a callback) {
        boolean hooked = false;
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, HookCheckManager.class.getClassLoader());
                hooked = true;
                break;
            } catch (ClassNotFoundException | LinkageError e) {
                // not present
            }
        }
        if (callback != null) {
            callback.a(hooked);
        }
    }
}
