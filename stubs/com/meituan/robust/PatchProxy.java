/*
 * Stand-in for the hot-patch runtime. Every method of the app first asks here whether a patch
 * replaces it. With no redirect set (the case on this host) the answer is "not supported", so the
 * app's own method body runs; with a redirect set, the redirect is asked and, if it supports the
 * method, its result is used.
 */
package com.meituan.robust;

public class PatchProxy {

    private PatchProxy() {
    }

    private static String methodName(Object current, boolean isStatic, int methodNumber) {
        Class<?> owner = isStatic || current == null ? null : current.getClass();
        return (owner == null ? "" : owner.getName()) + ":" + methodNumber + ":" + isStatic;
    }

    private static Object[] arguments(Object[] paramsArray, Object current, boolean isStatic) {
        if (isStatic) {
            return paramsArray;
        }
        Object[] all = new Object[(paramsArray == null ? 0 : paramsArray.length) + 1];
        if (paramsArray != null) {
            System.arraycopy(paramsArray, 0, all, 0, paramsArray.length);
        }
        all[all.length - 1] = current;
        return all;
    }

    public static boolean isSupport(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                    boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        if (changeQuickRedirect == null) {
            return false;
        }
        return changeQuickRedirect.isSupported(methodName(current, isStatic, methodNumber),
                arguments(paramsArray, current, isStatic));
    }

    public static Object accessDispatch(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                        boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        if (changeQuickRedirect == null) {
            return null;
        }
        return changeQuickRedirect.accessDispatch(methodName(current, isStatic, methodNumber),
                arguments(paramsArray, current, isStatic));
    }

    public static void accessDispatchVoid(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                          boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        accessDispatch(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes, returnType);
    }

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(paramsArray, current, changeQuickRedirect, isStatic, methodNumber,
                    paramsClassTypes, returnType);
        }
        return result;
    }
}
