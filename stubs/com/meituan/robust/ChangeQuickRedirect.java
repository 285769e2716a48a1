/*
 * Stand-in for the hot-patch runtime (not served by any registry): the redirect a patch installs
 * into a class. The app only declares fields of this type; nothing sets them on this host.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupported(String methodName, Object[] paramArrayOfObject);

    Object accessDispatch(String methodName, Object[] paramArrayOfObject);
}
