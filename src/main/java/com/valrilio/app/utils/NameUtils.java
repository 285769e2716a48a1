/*
 * Name helpers: one appends an underscore, and the other checks a task name against the
 * application's static list of startup tasks.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;

import java.util.List;

public class NameUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String appendUnderscore(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 33724, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return name + "_";
    }

    public static boolean isInList(String taskName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskName}, null, changeQuickRedirect, true, 33723, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        List<String> tasks = BaseApplication.startupTasks;
        if (taskName == null) {
            return false;
        }
        // A null or empty task list means no filter, so every non-null name matches.
        if (tasks == null || tasks.isEmpty()) {
            return true;
        }
        // Commas around both sides make matches whole entries, so taskName may itself be a
        // comma-separated list. For example, "a,b" matches task "b" through ",a,b,", but task "ab"
        // does not match.
        String wrappedName = "," + taskName + ",";
        for (String task : tasks) {
            if (wrappedName.contains("," + task + ",")) {
                return true;
            }
        }
        return false;
    }
}
