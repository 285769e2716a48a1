/*
 * Reports whether the class named by a string equals a given class or has it in its superclass
 * chain, loading the name with Class.forName. A patch supported by PatchProxy can replace the
 * result.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ClassUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSubclassOf(Class<?> superClass, String className) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{superClass, className}, null, changeQuickRedirect, true, 33949, new Class[]{Class.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Class<?> rawClass = Class.forName(className);

            // The walk stops at Object and never looks at interfaces, so passing Object.class or
            // an interface as superClass gives false.
            while (rawClass != null && !rawClass.equals(Object.class)) {
                if (rawClass.equals(superClass)) {
                    return true;
                }

                rawClass = rawClass.getSuperclass();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }
}
