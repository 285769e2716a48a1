/*
 * Static helpers for list views. Three getters call a view's vertical scroll extent, offset and
 * range methods by reflection, since View declares those methods protected. disableItemAnimations
 * zeroes every item animation duration on a RecyclerView. findDeclaredMethod searches the view's
 * class and then its superclasses for the named method, and makes it accessible.
 */
package com.valrilio.az.ui.views.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class RecyclerViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reflection errors surface to the caller as exceptions, and so does a method that is found
     * nowhere in the hierarchy, since the null result is then invoked.
     */
    public static int getVerticalScrollExtent(View recycleView) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recycleView}, null, changeQuickRedirect, true, 32198, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ((Integer) findDeclaredMethod(recycleView.getClass(), "computeVerticalScrollExtent").invoke(recycleView)).intValue();
    }

    public static int getVerticalScrollOffset(View view) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32199, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Method findDeclaredMethod = findDeclaredMethod(view.getClass(), "computeVerticalScrollOffset");
        return ((Integer) findDeclaredMethod.invoke(view, new Object[0])).intValue();
    }

    public static int getVerticalScrollRange(View view) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32197, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Method findDeclaredMethod = findDeclaredMethod(view.getClass(), "computeVerticalScrollRange");
        findDeclaredMethod.setAccessible(true);
        return ((Integer) findDeclaredMethod.invoke(view, new Object[0])).intValue();
    }

    private static Method findDeclaredMethod(Class cls, String name, Class<?>... parameterTypes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, name, parameterTypes}, null, changeQuickRedirect, true, 32200, new Class[]{Class.class, String.class, Class[].class}, Method.class);
        if (proxy.isSupported) {
            return (Method) proxy.result;
        }
        Method method = null;
        try {
            // getDeclaredMethod sees only methods declared on this exact class, non-public ones
            // included, which is why the search climbs the hierarchy.
            method = cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException unused) {
        }
        // Stops at the first class that declares the name, or returns null once a class with no
        // superclass is reached. Example: for a RecyclerView subclass that declares none of these
        // methods, the lookup fails on the subclass and then succeeds on the first ancestor that
        // declares it.
        if (method != null || cls.getSuperclass() == null) {
            if (method != null) {
                method.setAccessible(true);
            }
            return method;
        }
        // Not declared on this class: walk up the hierarchy
        return findDeclaredMethod(cls.getSuperclass(), name, parameterTypes);
    }

    public static void disableItemAnimations(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, null, changeQuickRedirect, true, 32201, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is ignored. A null item animator throws inside the try and is only logged.
        if (recyclerView != null) {
            try {
                recyclerView.getItemAnimator().setAddDuration(0);
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.getItemAnimator().setMoveDuration(0);
                recyclerView.getItemAnimator().setRemoveDuration(0);
                // Turning off change animations also stops the cross-fade when an item is notified
                // as changed.
                if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
