/*
 * Reflection helpers that switch an Activity's window between opaque and translucent through
 * hidden Activity methods, plus touch helpers for finding scrollable views under a point. The
 * static block looks up the hidden listener interface once. convertToTranslucent picks an
 * options-based path on API 21 and above and a one-argument path below it. Both paths report
 * completion through SwipeCallback.onConverted, either from the platform via a dynamic proxy or
 * from a 100 ms Handler fallback, and every reflective failure is caught.
 */
package com.valrilio.app.ui.views.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * activity透明转换及可滚动视图查找工具
 */
public class TranslucentHelper {
    /**
     * Robust patch hook shared by the static methods; a registered replacement short-circuits each
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //activity透明回调
    private static Class<?> translucentActivityClass;

    static {
        // getDeclaredClasses also lists hidden nested types, and matching on simple name finds the
        // listener interface. If nothing matches, translucentActivityClass stays null, and the
        // lookups that use it fail inside their try blocks.
        Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
        for (Class<?> clazz : declaredClasses) {
            if (TextUtils.equals(clazz.getSimpleName(), "TranslucentConversionListener")) {
                translucentActivityClass = clazz;
                break;
            }
        }
    }

    private TranslucentHelper() {

    }

    /**
     * activity从透明转换
     */
    public static void convertFromTranslucent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32762, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Hidden method that makes the window opaque again; if it is absent or inaccessible
            // the error is ignored and the window stays as it was.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
        }
    }

    /**
     * activity转换透明
     */
    public static void convertToTranslucent(Activity activity, SwipeCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 32763, new Class[]{Activity.class, SwipeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // API 21 and above uses the two-argument overload taking ActivityOptions; older levels use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            convertToTranslucentWithOptions(activity, callback);
        } else {
            convertToTranslucentLegacy(activity, callback);
        }
    }

    /**
     * 低版本不支持转换透明回调，直接回调回去
     */
    public static void convertToTranslucentLegacy(Activity activity, final SwipeCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 32764, new Class[]{Activity.class, SwipeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentActivityClass);
            method.setAccessible(true);
            // A null listener means the platform sends no completion signal, so the callback is
            // invoked as soon as the call returns.
            method.invoke(activity, (Object) null);
            if (callback != null) {
                callback.onConverted();
            }
        } catch (Throwable e) {
            (new Handler()).postDelayed(new Runnable() {
                // Runs only when the reflective call failed: the callback is still delivered, 100
                // ms later on the Looper of the thread that created the Handler.
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, TranslucentHelper.changeQuickRedirect, false, 32769, new Class[0], Void.TYPE).isSupported) {
                        if (callback != null) {
                            callback.onConverted();
                        }

                    }
                }
            }, 100L);
        }

    }

    private static void convertToTranslucentWithOptions(Activity activity, final SwipeCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 32765, new Class[]{Activity.class, SwipeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stays null if getActivityOptions cannot be called, and null is then passed as the
        // options argument.
        Object options = null;

        try {
            Method methodOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            methodOptions.setAccessible(true);
            options = methodOptions.invoke(activity);
        } catch (Throwable ignored) {
        }

        // Shared by the proxy and the fallback runnable; its converted flag keeps onConverted to a
        // single call.
        final TranslucentHandler handler = new TranslucentHandler(callback);
        try {
            // Dynamic proxy implementing the hidden listener interface; every call on it goes to
            // TranslucentHandler.invoke.
            Object instance = Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class[]{translucentActivityClass}, handler);
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentActivityClass, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, instance, options);
        } catch (Throwable e) {
            // Only logged; the fallback in finally still runs.
            e.printStackTrace();
        } finally {
            (new Handler()).postDelayed(new Runnable() {
                // Runs 100 ms after the attempt, whether or not it succeeded, and calls back only
                // if the platform has not. Example: a platform signal at 40 ms sets converted, so
                // this does nothing at 100 ms; with no signal by 100 ms it fires, and a later
                // platform signal is ignored.
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, TranslucentHelper.changeQuickRedirect, false, 32770, new Class[0], Void.TYPE).isSupported) {
                        if (callback != null && !handler.converted) {
                            handler.converted = true;
                            callback.onConverted();
                        }

                    }
                }
            }, 100L);
        }

    }

    /**
     * Type check only: covers vertical and horizontal scrollers, ViewPager and WebView, and does
     * not ask whether the view can scroll right now.
     */
    public static boolean isScrollableView(View v) {
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager || v instanceof WebView;
    }

    public static boolean isPointInView(View v, float x, float y) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, Float.valueOf(x), Float.valueOf(y)}, null, changeQuickRedirect, true, 32766, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Rect rect = new Rect();
        // The visible rect is in window coordinates, so x and y must be too, not view-local
        // values; the int cast truncates, so x = 10.9 tests column 10.
        v.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    public static View findScrollableChild(ViewGroup v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 32767, new Class[]{ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Depth-first in child order: a visible child of a scrollable type is returned at once,
        // otherwise its subtree is searched before the next sibling. Invisible or gone children
        // are skipped together with their descendants. Example: children [gone RecyclerView,
        // LinearLayout holding a ScrollView] yield the ScrollView; no match gives null.
        for (int i = 0; i < v.getChildCount(); ++i) {
            View child = v.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                }

                if (child instanceof ViewGroup) {
                    View scroll = findScrollableChild((ViewGroup) child);
                    if (scroll != null) {
                        return scroll;
                    }
                }
            }
        }
        return null;
    }

    public interface SwipeCallback {
        void onConverted();
    }

    /**
     * Tells whether the view under the point can still scroll in the negative horizontal
     * direction, which is true once it is scrolled away from its start. Example: a
     * HorizontalScrollView at scrollX 0 gives false, while at scrollX 120 it gives true. A null
     * view or a point outside it returns checkSelf.
     */
    public static boolean canScrollAt(View scrollableView, float x, float y, boolean checkSelf) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{scrollableView, Float.valueOf(x), Float.valueOf(y), Byte.valueOf(checkSelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32768, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (scrollableView != null && isPointInView(scrollableView, x, y)) {
            return ViewCompat.canScrollHorizontally(scrollableView, -1);
        }
        return checkSelf;
    }

    /**
     * Handler behind the proxy; it reports the first successful conversion, and only that one.
     */
    public static class TranslucentHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SwipeCallback callback;
        /**
         * Set by whichever of invoke or the fallback runnable fires first; both check it before
         * calling back.
         */
        private boolean converted;

        TranslucentHandler(SwipeCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 32771, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            try {
                // The first argument is read as a Boolean success flag; false leaves converted
                // unset so the fallback can still fire. A missing or non-Boolean argument throws
                // inside the try and is ignored.
                if ((Boolean) args[0] && callback != null && !converted) {
                    converted = true;
                    callback.onConverted();
                }
            } catch (Exception e) {
            }
            return null;
        }
    }
}
