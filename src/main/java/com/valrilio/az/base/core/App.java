/*
 * Holds the process-wide application Context and a Handler on the main thread in static fields,
 * both set up lazily under double-checked locking on App.class. init stores the Application it is
 * given. If getContext is called before init, it builds a fallback context once and flags it, so a
 * later init replaces it. getApp, getInstance and getAppContext all resolve through getContext.
 */
package com.valrilio.az.base.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class App {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext;
    private static boolean fromFallback;

    /**
     * 不允许实例化
     */
    private App() {
        // Throwing here also blocks instantiation through reflection.
        throw new IllegalAccessError();
    }

    public static void init(Application application){

        // Only the first Application passed in is kept; later calls to init are ignored. A
        // context the fallback gave before init ran is replaced.
        if (appContext == null || fromFallback) {
            synchronized (App.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from overwriting each other.
                if (appContext == null || fromFallback) {
                    appContext = application;
                    fromFallback = false;
                }
            }
        }

    }

    private static Handler mainHandler;

    public static Handler getMainHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 765, new Class[0],
                Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        // Created once, on the main looper, so work posted through it runs on the UI thread
        // whichever thread posts it.
        if (mainHandler == null) {
            synchronized (App.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Used only when init has not run: the layoutlib preview's context, else the running
     * application of the process; throws when there is neither.
     */
    private static Context createFallbackContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 766, new Class[0],
                Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        try {
            Class<?> cls = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
            Method method = cls.getDeclaredMethod("getCurrentContext");
            Context ctx = (Context) method.invoke(null);
            // The preview context is wrapped so that getApp can return it as an Application
            // without casting the bare context.
            return new MockApplication(ctx);
        } catch (Throwable e) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                // A null or non-Application result falls through to the exception below.
                if (app instanceof Application) {
                    return (Application) app;
                }
            } catch (Throwable ignored) {
            }
            throw new RuntimeException("please invoke App.attachBaseContext(app) on Application#onCreate()" +
                    " and register your Application in manifest.");
        }
    }

    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 764, new Class[0],
                Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // If createFallbackContext throws, appContext stays null and the next call tries again.
        if (appContext == null) {
            synchronized (App.class) {
                if (appContext == null) {
                    // Until init runs; init then replaces it.
                    appContext = createFallbackContext();
                    fromFallback = true;
                }
            }
        }
        return appContext;
    }


    /**
     * The application (the context init was given), under the names callers use.
     */
    public static Application getApp() {
        Context context = getContext();
        // An Application, including MockApplication, is returned as it is; any other context is
        // cast from getApplicationContext, which throws ClassCastException if that is not an
        // Application.
        return context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    public static Application getInstance() {
        return getApp();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * An Application whose calls go to the given base context, used to make the layout preview's
     * context look like the app.
     */
    public static class MockApplication extends Application {
        public MockApplication(Context base) {
            attachBaseContext(base);
        }
    }
}
