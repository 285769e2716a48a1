/*
 * Gathers static screen and window helpers: conversion between dp, sp and px; sizes of the screen,
 * status bar, navigation bar and notch; window flags for full screen, immersive mode, cutouts and
 * keep-screen-on; text drawn into bitmaps and image spans; clipboard copy; reads from nested
 * lists; and label blacklist checks against the remote configuration. Most methods first pass
 * their arguments, argument types and return type to PatchProxy.proxy along with the shared
 * changeQuickRedirect field. When that call reports isSupported, they return its result instead of
 * running their own body. The only mutable static state is that field and the cached deviceType.
 * The screen width and height getters switch to real physical metrics, read through reflection,
 * while DetailEventManager reports a pending event, and the short methods near the end mostly
 * forward to earlier ones under other names.
 */
package com.valrilio.az.utils;


import com.valrilio.app.utils.ThemeResolver;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.ui.contollers.detail.DetailEventManager;
import com.valrilio.az.ui.views.BitmapImageSpan;
import com.valrilio.az.utils.display.StatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 关于屏幕的操作类。
 */
public class ScreenUtils2 {
    /**
     * Handed to each PatchProxy.proxy call below together with the arguments and their types; no
     * method in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached result of getDeviceType: -1 means not yet computed, after which it holds 1, 2 or 3
     * for the rest of the process, since nothing resets it.
     */
    private static int deviceType = -1;

    /**
     * Names of framework resources for getIdentifier lookups in the "android" package;
     * getNavigationBarHeight picks between the two height names by orientation, and hasSoftKeys
     * reads the bool name.
     */
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";
    public static final String NAVIGATION_BAR_WIDTH = "navigation_bar_width";
    public static final String CONFIG_SHOW_NAVIGATION_BAR = "config_showNavigationBar";

    // dp转px
    public static int dpToPx(Context context, int dps) {
        // When the proxy result reports isSupported, its boxed result is unwrapped and returned
        // and the body below is skipped; each proxied method in this class follows this pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(dps)}, null, changeQuickRedirect, true, 33434, new Class[]{Context.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dps times the display density,
        // truncated by the cast: 10 dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(1, (float) dps, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dps)}, null, changeQuickRedirect, true, 33435, new Class[]{Context.class, float.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Same conversion as the int overload, but fractional dps keep their precision until the
        // final cast: 0.5 dp at density 3 gives 1.5, returned as 1.
        return (int) TypedValue.applyDimension(1, dps, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(sp)}, null, changeQuickRedirect, true, 33436, new Class[]{Context.class, float.class}, float.class);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, which scales by the scaled density and so follows
        // the user's font size setting; the float is returned without rounding.
        return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(Context context, float px) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, 33437, new Class[]{Context.class, float.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (context == null) {
            return (int) px;
        } else {
            float scale;
            try {
                scale = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                return (int) px;
            }
            // Adding 0.5 before the cast rounds to nearest for positive px: 50 px at density 3
            // gives 16.67 + 0.5 = 17.17, returned as 17.
            return (int) ((px / scale) + 0.5f);
        }
    }

    public static int getDimenPx(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 33438, new Class[]{Context.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // getDimension already scales the resource to pixels; the cast drops the fraction rather
        // than rounding.
        return (int) context.getResources().getDimension(resId);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33439, new Class[]{Context.class}, DisplayMetrics.class);
        if (proxyResult.isSupported) {
            return (DisplayMetrics) proxyResult.result;
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int getIdResId(Context context, String idName) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, idName}, null, changeQuickRedirect, true, 33440, new Class[]{Context.class, String.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // getIdentifier returns 0 when no id of that name exists in the app's package, and that 0
        // is passed back to the caller.
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public static int getByteLength(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 33441, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            try {
                // Counts bytes in the GBK encoding, where ASCII characters take one byte and
                // common Chinese characters two, so "ab" followed by one Chinese character gives
                // 4.
                return text.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the runtime lacks GBK, the UTF-16 char count is used instead, so every
                // character then counts as one.
                return text.length();
            }
        }
    }

    public static boolean isEmulator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33442, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if ("sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || "generic".equals(Build.BRAND.toLowerCase(Locale.getDefault()))) {
            return true;
        } else {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33443, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A missing framework dimen yields id 0 and the method returns 0, which hasStatusBar and
        // setStatusBarTopMargin read as no status bar.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getDeviceType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33433, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (deviceType == -1) {
            // Order matters: a device with telephony is type 1 even if it also has a touchscreen,
            // type 2 needs a touchscreen without telephony, and type 3 has neither.
            if (context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                deviceType = 1;
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
                deviceType = 2;
            } else {
                deviceType = 3;
            }
        }
        return deviceType;
    }

    public static boolean isTabletDevice(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33432, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only for type 3, so any device reporting a touchscreen or telephony gives false.
        return getDeviceType(context) == 3;
    }

    public static boolean isLargeScreen(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33431, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Masks screenLayout with 15 (SCREENLAYOUT_SIZE_MASK) and compares with 3
        // (SCREENLAYOUT_SIZE_LARGE), so both large and xlarge size classes give true.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static Bitmap createTextBitmap2(Context context, String memberName, float size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, memberName, new Float(size)}, null, changeQuickRedirect, true, 33445, new Class[]{Context.class, String.class, float.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int color;
        try {
            // Any exception while resolving the theme color falls back to opaque black text.
            color = ThemeResolver.getThemeColor(context, R.attr.text_color_5178b9_5178b9);
        } catch (Exception e) {
            color = Color.BLACK;
        }
        // Background color 0 is fully transparent, so only the text shows and no rounded box is
        // visible.
        return drawTextBitmap(context, memberName, 0, color, size);
    }

    public static Bitmap createTextBitmap(Context context, String memberName, float size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, memberName, new Float(size)}, null, changeQuickRedirect, true, 33446, new Class[]{Context.class, String.class, float.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Produces the same transparent-background bitmap as createTextBitmap2, but the text color
        // comes from a fixed color resource instead of the theme.
        return drawTextBitmap(context, memberName, 0, context.getResources().getColor(R.color.color_2e9fff), size);
    }

    public static ImageSpan createImageSpan(Context context, SpannableString content, float size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, content, new Float(size)}, null, changeQuickRedirect, true, 33444, new Class[]{Context.class, SpannableString.class, float.class}, ImageSpan.class);
        if (proxyResult.isSupported) {
            return (ImageSpan) proxyResult.result;
        }
        // The span shows a bitmap of the string's plain text in the theme color; any spans already
        // on content are not carried into the bitmap, since toString drops them.
        return new BitmapImageSpan(context, createTextBitmap2(context, content.toString(), size));
    }

    /**
     * 复制内容到剪切板
     *
     * @param copyStr 要复制的内容
     */
    @TargetApi(11)
    public static void copyToClipboard(Context context, String copyStr) {
        // A null context falls back to the application context, so callers may pass null.
        if (PatchProxy.proxy(new Object[]{context, copyStr}, null, changeQuickRedirect, true, 33448, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null) {
            context = App.getContext();
        }
        // Below API 11 only the older text ClipboardManager exists; from 11 on, a plain-text
        // ClipData with a null label replaces the primary clip.
        if (Build.VERSION.SDK_INT < 11) {
            ((android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(copyStr);
        } else {
            ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, copyStr));
        }
    }

    public static int getScreenWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33449, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int screenWidth = ((WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // While DetailEventManager reports a pending event, the full physical width from
        // getRealMetricsWidth takes over; its 0 on failure keeps the display width read above.
        if (DetailEventManager.getInstance().isPendingEvent()) {
            int realWidth = getRealMetricsWidth(App.getContext());
            if (realWidth > 0) {
                return realWidth;
            }
        }
        return screenWidth;
    }

    public static int getScreenWidth(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33450, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Same pending-event override as getScreenWidth(), but the real width is read through the
        // activity rather than the application context.
        if (DetailEventManager.getInstance().isPendingEvent()) {
            int realWidth = getRealMetricsWidth(activity);
            if (realWidth > 0) {
                return realWidth;
            }
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33452, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int screenHeight = ((WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // Mirrors getScreenWidth() for height: a pending event swaps in the real height, which
        // includes system bar areas, whenever it is above 0.
        if (DetailEventManager.getInstance().isPendingEvent()) {
            int realHeight = getRealMetricsHeight(App.getContext());
            if (realHeight > 0) {
                return realHeight;
            }
        }
        return screenHeight;
    }

    public static int getScreenHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33451, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Same pending-event override as getScreenHeight(), read through the given activity.
        if (DetailEventManager.getInstance().isPendingEvent()) {
            int realHeight = getRealMetricsHeight(activity);
            if (realHeight > 0) {
                return realHeight;
            }
        }
        return screenHeight;
    }

    public static int getRealScreenHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33453, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics exists only from API 17; below that dm is never filled and the method
        // returns 0.
        if (Build.VERSION.SDK_INT >= 17) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        return dm.heightPixels;
    }

    public static boolean isLandscape(Context c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 33454, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Configuration orientation 2 is ORIENTATION_LANDSCAPE; portrait and undefined both give
        // false.
        return 2 == c.getResources().getConfiguration().orientation;
    }

    // 1 竖屏，2 横屏，3 宽高相等
    public static int getScreenOrientation(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33460, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display.getWidth() == display.getHeight()) {
            return 3;
        }
        // Reached only when width and height differ, so >= acts as >: 2400 by 1080 gives 2, and
        // 1080 by 2400 falls through to 1.
        if (display.getWidth() >= display.getHeight()) {
            return 2;
        }
        return 1;
    }

    public static boolean hasSoftKeys(Context c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 33455, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        Resources resources = c.getResources();
        boolean hasSoftwareKeys = false;
        // Starts from the framework's config_showNavigationBar bool; a missing resource leaves
        // false.
        int id = resources.getIdentifier(CONFIG_SHOW_NAVIGATION_BAR, "bool", "android");
        if (id > 0) {
            hasSoftwareKeys = resources.getBoolean(id);
        }
        try {
            // SystemProperties is reached through reflection to read qemu.hw.mainkeys: "1" forces
            // false, "0" forces true, and any other value keeps the resource-based answer.
            Class<?> serviceManager = Class.forName("android.os.SystemProperties");
            String sNavBarOverride = (String) serviceManager.getMethod("get", new Class[]{String.class}).invoke(serviceManager, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(sNavBarOverride)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasSoftwareKeys = true;
            }
            return hasSoftwareKeys;
        } catch (Exception e) {
            // Any reflection failure keeps the resource-based answer instead of throwing.
            return hasSoftwareKeys;
        }
    }

    public static int[] getRealMetrics2(Context c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 33456, new Class[]{Context.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // Both entries start at 0 and stay 0 if the reflective getRealMetrics call fails, so
        // callers test for values above 0.
        int[] resultPx = new int[2];
        Display dis = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // If the method cannot be found or invoked, the exception is caught below and the
            // array is returned as it stands.
            Method realMethod = Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            realMethod.invoke(dis, new Object[]{dm});
            resultPx[0] = dm.widthPixels;
            resultPx[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPx;
    }

    public static int getRealMetricsWidth(Context activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33457, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            // An exception or a width of 0 gives 0; the screen getters treat 0 as unavailable and
            // keep their own value.
            int[] width = getRealMetrics2(activity);
            if (width[0] > 0) {
                return width[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getRealMetricsHeight(Context activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33458, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            // Reads index 1, the height; 0 or an exception gives 0.
            int[] width = getRealMetrics2(activity);
            if (width[1] > 0) {
                return width[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isNavigationBarShown(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33465, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only an Activity has a window to measure, so a null or non-Activity context reports no
        // navigation bar.
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        int visibleHeight = getVisibleScreenHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        // Compares the visible window frame with the physical height minus the status bar. With a
        // real height of 2400 and a status bar of 80, a frame of 2320 gives false and a frame of
        // 2200 gives true; any other change in frame height also gives true.
        if (visibleHeight != getDisplayRealHeight(context) - statusBarHeight) {
            return true;
        }
        return false;
    }

    public static int getVisibleScreenHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33464, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (context == null || !(context instanceof Activity)) {
            return getDisplayRealHeight(context);
        } else {
            Rect outRect = new Rect();
            try {
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                return outRect.height();
            } catch (ClassCastException e) {
                e.printStackTrace();
                return getDisplayRealHeight(context);
            }
        }
    }

    public static int getDisplayRealHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33466, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (context == null) {
            // -1 marks a missing context; callers comparing heights then get a mismatch rather
            // than an exception.
            return -1;
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point screenResolution = new Point();
            // From API 17 getRealSize gives the full physical height including system bars;
            // earlier releases only offer getSize.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.getDefaultDisplay().getRealSize(screenResolution);
            } else {
                wm.getDefaultDisplay().getSize(screenResolution);
            }
            return screenResolution.y;
        }
    }

    public static int getNavigationBarHeight(Context c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 33463, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        Resources resources = c.getResources();
        // Below API 14 the method returns 0 without a resource lookup, and it does the same on a
        // device where hasSoftKeys finds no on-screen keys.
        if (Build.VERSION.SDK_INT < 14) {
            return 0;
        }
        if (!hasSoftKeys(c)) {
            return 0;
        }
        String mName;
        // Orientation 1 is ORIENTATION_PORTRAIT; landscape and undefined both read the landscape
        // height resource.
        if (resources.getConfiguration().orientation == 1) {
            mName = NAVIGATION_BAR_HEIGHT;
        } else {
            mName = NAVIGATION_BAR_HEIGHT_LANDSCAPE;
        }
        return getDimenPxByName(resources, mName);
    }

    public static int getDimenPxByName(Resources resources, String mName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resources, mName}, null, changeQuickRedirect, true, 33467, new Class[]{Resources.class, String.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Looks the name up among the framework's dimen resources; an unknown name yields 0 rather
        // than an exception.
        int resourceId = resources.getIdentifier(mName, "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void clearKeepScreenOn(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 33470, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            // A null activity or window is a no-op and any exception is swallowed, so callers need
            // no checks of their own.
            if (mActivity != null && mActivity.getWindow() != null) {
                // 128 is FLAG_KEEP_SCREEN_ON, the same flag that keepScreenOn adds.
                mActivity.getWindow().clearFlags(128);
            }
        } catch (Exception e) {
        }
    }

    public static void keepScreenOn(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 33469, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            if (mActivity != null && mActivity.getWindow() != null) {
                // Adds FLAG_KEEP_SCREEN_ON (128), which keeps the screen awake while this window
                // is visible; clearKeepScreenOn removes it.
                mActivity.getWindow().addFlags(128);
            }
        } catch (Exception e) {
        }
    }

    public static int getScreenRotation(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33468, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (activity == null) {
            return 0;
        } else {
            // getRotation returns the Surface.ROTATION_* index 0 to 3, which is mapped to degrees;
            // any unexpected value gives 0, as a null activity does.
            int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
            switch (orientation) {
                case 0:
                    return 0;
                case 1:
                    return 90;
                case 2:
                    return 180;
                case 3:
                    return 270;
                default:
                    return 0;
            }
        }
    }

    public static Bitmap drawTextBitmap(Context context, String text, int bgColor, int textColor, float size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, text, new Integer(bgColor), new Integer(textColor), new Float(size)}, null, changeQuickRedirect, true, 33447, new Class[]{Context.class, String.class, int.class, int.class, float.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Paint p = new Paint();
        // p is used only to measure the text and read font metrics; pp below, with the same size,
        // does the drawing.
        p.setTextSize(size);
        int width = (int) p.measureText(text);
        // pad is 20% of the size, truncated and then doubled: size 30 gives (int)6.0 * 2 = 12, and
        // size 14 gives (int)2.8 * 2 = 4.
        int pad = (int) (0.2f * size) * 2;
        // For size 30 and text measuring 60 px, the bitmap is 72 by 42. createBitmap needs both
        // sides above 0; with size below 2.5 pad is 0, so empty text then gives width 0.
        int height = (int) (size + ((float) pad));
        width += pad;
        // ARGB_4444 keeps an alpha channel, which the transparent corners need, at half the memory
        // of ARGB_8888.
        Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bp);
        Paint bgPaint = new Paint();
        RectF rect = new RectF(0.0f, 0.0f, (float) width, (float) height);
        bgPaint.setAntiAlias(true);
        // Clears to fully transparent so the area outside the rounded rectangle stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        bgPaint.setColor(bgColor);
        // The corner radius equals pad, so larger text gets rounder corners; a bgColor of 0 draws
        // nothing visible.
        canvas.drawRoundRect(rect, (float) pad, (float) pad, bgPaint);
        Paint pp = new Paint();
        pp.setColor(textColor);
        pp.setTextSize(size);
        pp.setTextAlign(Paint.Align.CENTER);
        pp.setAntiAlias(true);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        int fontHeight = fm.top;
        // Centers the glyph box vertically. fm.top is negative, so the baseline is top + (height -
        // bottom + top) / 2 - top; with height 42, fm.top -32 and fm.bottom 8 this gives (42 - 8 -
        // 32) / 2 + 32 = 33.
        int baseline = (int) (rect.top + ((((rect.bottom - rect.top) - fm.bottom) + fontHeight) / 2.0f) - fontHeight);
        // With Align.CENTER the x coordinate marks the middle of the text, so centerX places it in
        // the middle of the bitmap.
        canvas.drawText(text, rect.centerX(), (float) baseline, pp);
        canvas.save();
        canvas.restore();
        return bp;
    }

    /**
     * 设置是否全屏
     *
     * @param enable 是否显示全屏
     */
    public static void setFullscreen(boolean enable, Activity mActivity) {
        // A null activity or window is a no-op. Enabling sets FLAG_FULLSCREEN (1024) in the window
        // attributes and adds FLAG_LAYOUT_NO_LIMITS (512); disabling clears both.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), mActivity}, null, changeQuickRedirect, true, 33459, new Class[]{boolean.class, Activity.class}, void.class).isSupported) {
            return;
        } else if (mActivity != null && mActivity.getWindow() != null) {
            if (!enable) {
                WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                // -1025 is the complement of 1024, so only FLAG_FULLSCREEN is cleared and the
                // other flags stay; setAttributes then applies the edited attributes.
                attrs.flags &= -1025;
                mActivity.getWindow().setAttributes(attrs);
                // 512 is FLAG_LAYOUT_NO_LIMITS, cleared together with full screen so the window no
                // longer extends past the screen bounds.
                mActivity.getWindow().clearFlags(512);
                return;
            }
            WindowManager.LayoutParams attrs2 = mActivity.getWindow().getAttributes();
            attrs2.flags |= 1024;
            mActivity.getWindow().setAttributes(attrs2);
            mActivity.getWindow().addFlags(512);
        }
    }

    public static void setImmersive(boolean enabled, Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), mActivity}, null, changeQuickRedirect, true, 33472, new Class[]{boolean.class, Activity.class}, void.class).isSupported) {
            return;
        } else if (Build.VERSION.SDK_INT >= 14 && hasSoftKeys(mActivity) && mActivity != null) {
            int val;
            int currentVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
            if (enabled) {
                // 4098 is SYSTEM_UI_FLAG_IMMERSIVE (4096) plus SYSTEM_UI_FLAG_HIDE_NAVIGATION (2),
                // and -4099 is its complement. Enabled clears both bits and so shows the
                // navigation bar, while disabled sets them and hides it; other visibility bits are
                // kept.
                val = currentVisibility & -4099;
            } else {
                val = currentVisibility | 4098;
            }
            mActivity.getWindow().getDecorView().setSystemUiVisibility(val);
        }
    }

    public static boolean hasNavigationBar(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33471, new Class[]{Activity.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (Build.VERSION.SDK_INT >= 17) {
            Display d = activity.getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            if (realDisplaySize.y == displaySize.y && realDisplaySize.x == displaySize.x) {
                return false;
            }
            return true;
        } else {
            // Before API 17, a device with a permanent menu key or a hardware back key (keycode 4)
            // is taken to have no navigation bar.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);
            if (hasMenuKey || hasBackKey) {
                return false;
            }
            return true;
        }
    }

    public static List<?> getListAt(List<?> lists, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lists, new Integer(pos)}, null, changeQuickRedirect, true, 33474, new Class[]{List.class, int.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null or empty list, a position out of range, a non-list element and any exception all
        // return this fresh empty list rather than null.
        List<?> nc = new ArrayList();
        try {
            if (lists == null || lists.isEmpty() || lists.size() <= pos || pos < 0) {
                return nc;
            }
            Object o = lists.get(pos);
            if (o instanceof List) {
                // Returns the element itself, not a copy, so changes made through it reach the
                // outer list's element.
                return (List) o;
            }
            return nc;
        } catch (Exception e) {
            return nc;
        }
    }

    public static String getStringAt(List<?> lists, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lists, new Integer(pos)}, null, changeQuickRedirect, true, 33476, new Class[]{List.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // A null or empty list, a position outside 0 to size - 1, and any exception all give
            // the empty string.
            if (lists == null || lists.isEmpty() || lists.size() <= pos || pos < 0) {
                return "";
            }
            Object o = lists.get(pos);
            if (o instanceof String) {
                return (String) o;
            }
            // A Double becomes the text of its truncated int value, so 12.9 gives "12" and -1.5
            // gives "-1"; other types, including Integer, give the empty string.
            if (o instanceof Double) {
                try {
                    return String.valueOf(((Double) o).intValue());
                } catch (Exception e) {
                    return String.valueOf(0);
                }
            }
            return "";
        } catch (Exception e2) {
            return "";
        }
    }

    public static String getNestedString(List<?> src, int srcpos, int dstpos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, new Integer(srcpos), new Integer(dstpos)}, null, changeQuickRedirect, true, 33475, new Class[]{List.class, int.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            if (src == null || src.isEmpty() || src.size() <= srcpos || srcpos < 0) {
                return "";
            }
            Object o = src.get(srcpos);
            // The outer element must itself be a list; its string is then read at dstpos using
            // getStringAt's rules.
            if (o instanceof List) {
                return getStringAt((List) o, dstpos);
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isSectionBlacked(String section) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section}, null, changeQuickRedirect, true, 33461, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (!ConfigManager.getConfig().blacks.isEnable()) {
            return true;
        } else if (ConfigManager.getConfig().all_sections.match_sections.labels.blacks_disable.contains("新闻")) {
            return true;
        } else {
            List<String> labels = ConfigManager.getConfig().all_sections.sections.labels.main.blacks_disable;
            // Otherwise a section is blacked only when it appears in the main blacks_disable list;
            // a null or empty list gives false.
            if (labels == null || labels.isEmpty() || !labels.contains(section)) {
                return false;
            }
            return true;
        }
    }

    public static boolean isLabelBlacked(String section, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section, label}, null, changeQuickRedirect, true, 33462, new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (!ConfigManager.getConfig().blacks.isEnable()) {
            return true;
        } else {
            // Starts as an empty list, so an unknown section falls through to false.
            List<String> labels = new ArrayList<>();
            if (TextUtils.equals("main", section)) {
                labels = ConfigManager.getConfig().all_sections.match_sections.labels.blacks_disable;
            } else if (TextUtils.equals("video", section)) {
                labels = ConfigManager.getConfig().all_sections.sections.labels.video.blacks_disable;
            } else if (TextUtils.equals("news", section)) {
                labels = ConfigManager.getConfig().all_sections.sections.labels.news.blacks_disable;
            } else if (TextUtils.equals("s_video", section)) {
                // The s_video section ignores the label and the lists: it is blacked exactly when
                // isEnableBlack is false.
                if (ConfigManager.getConfig().s_video.isEnableBlack()) {
                    return false;
                }
                return true;
            }
            // Only an exact, case-sensitive match of label in the chosen list counts; a null or
            // empty list gives false.
            if (labels == null || labels.isEmpty() || !labels.contains(label)) {
                return false;
            }
            return true;
        }
    }

    public static void setStatusBarTopMargin(Context context, View view) {
        if (PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 33477, new Class[]{Context.class, View.class}, void.class).isSupported) {
            return;
        }
        // Without a status bar dimen the height is 0 and the view's margin is left untouched.
        int statusBarHeight = getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            // The view must already have MarginLayoutParams, or this cast throws. The margin
            // becomes the status bar height plus 8 dp, for example 80 + 22 = 102 px at density
            // 2.75.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight + dpToPx(App.getContext(), 8);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void applyTagStyle(TextView textview, boolean isNight, GuessNewEntry.TagBean tagBean, String margin) {
        if (PatchProxy.proxy(new Object[]{textview, new Byte(isNight ? (byte) 1 : (byte) 0), tagBean, margin}, null, changeQuickRedirect, true, 33479, new Class[]{TextView.class, boolean.class, GuessNewEntry.TagBean.class, String.class}, void.class).isSupported) {
            return;
        } else if (textview != null && tagBean != null) {
            // The title is set before the color, so an unparsable color string leaves the new
            // title in whatever color the view already had.
            textview.setText(tagBean.title);
            try {
                // Picks the dark color in night mode; Color.parseColor rejects null or malformed
                // strings, and that exception is ignored.
                textview.setTextColor(Color.parseColor(isNight ? tagBean.text_color_dark : tagBean.text_color));
            } catch (Exception e) {
            }
        }
    }

    public static void setDrawableColor(View view, String color, String alpha) {
        if (PatchProxy.proxy(new Object[]{view, color, alpha}, null, changeQuickRedirect, true, 33480, new Class[]{View.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // The background must be a GradientDrawable; any other type, or a missing background,
            // throws and the exception is ignored.
            GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
            // mutate gives this view its own drawable state, so recoloring does not change other
            // views that share the same background resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(Color.parseColor(withAlpha(color, alpha)));
        } catch (Exception e) {
        }
    }

    public static String withAlpha(String color, String alpha) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{color, alpha}, null, changeQuickRedirect, true, 33481, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(color)) {
            // A null or empty color becomes fully transparent black.
            return "#00000000";
        } else {
            // A nine-character color is taken to already hold alpha (#AARRGGBB) and is kept;
            // otherwise the alpha digits go right after the first '#', so "#FF0000" with alpha
            // "80" gives "#80FF0000".
            if (color.length() == 9 || TextUtils.isEmpty(alpha)) {
                return color;
            }
            return color.replaceFirst("#", "#" + alpha);
        }
    }

    public static int getNotchHeight(Activity mActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 33473, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (mActivity == null || mActivity.getWindow() == null) {
            return 0;
        } else {
            // A height is returned only when both hasNotchInScreen and isNotchAreaUsed report
            // true; otherwise the result is 0.
            boolean hasNotchInScreen = StatusBarHelper.getInstance().hasNotchInScreen(mActivity.getWindow());
            boolean noFrame = StatusBarHelper.getInstance().isNotchAreaUsed(mActivity);
            if (!hasNotchInScreen || !noFrame) {
                return 0;
            }
            return StatusBarHelper.getInstance().getNotchHeight(mActivity.getWindow());
        }
    }

    public static void disableNotch(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 33478, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        } else if (mActivity != null) {
            Window window = mActivity.getWindow();
            // layoutInDisplayCutoutMode exists from API 28, where 0 is
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT; setAttributes applies the change, and older
            // releases are left alone.
            if (window != null && Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = 0;
                window.setAttributes(lp);
            }
        }
    }

    public static int getRefreshRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33482, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            Display display = ((WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The float rate is truncated, so 59.94 Hz gives 59 and 120.0 gives 120; a null
            // display or any exception gives 0.
            return display != null ? (int) display.getRefreshRate() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dp2px(Context context, float dps) {
        // All three dp aliases call the float overload, so an int argument is widened and
        // converted exactly as dpToPx(Context, float) does.
        return dpToPx(context, dps);
    }

    public static int dip2px(Context context, float dps) {
        return dpToPx(context, dps);
    }

    public static int dipToPx(Context context, float dps) {
        return dpToPx(context, dps);
    }

    public static void setFullScreen(boolean enable, Activity activity) {
        // Passes the same arguments, in the same order, to setFullscreen.
        setFullscreen(enable, activity);
    }

    /**
     * Shows or hides the status bar: visible clears full screen, hidden sets it.
     */
    public static void setStatusBarVisible(boolean visible, Activity activity) {
        setFullscreen(!visible, activity);
    }

    /**
     * Hides the status bar while a data page is shown in landscape.
     */
    public static void hideStatusBar(Activity activity) {
        setFullscreen(true, activity);
    }

    public static void enterFullScreen(Activity activity) {
        // Like the landscape and status bar aliases below, this always sets full screen; it
        // neither reads nor changes the orientation.
        hideStatusBar(activity);
    }

    public static void applyLandscape(Activity activity) {
        hideStatusBar(activity);
    }

    public static void applyLandscapeMode(Activity activity) {
        hideStatusBar(activity);
    }

    public static void updateStatusBar(Activity activity) {
        hideStatusBar(activity);
    }

    /**
     * Re-applies the system bar flags after the window's full-screen flag changed: the navigation
     * bar is hidden while the window is full screen and shown otherwise.
     */
    public static void refreshSystemBars(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Reads the window flag as it stands now, so this must run after any setFullscreen call to
        // see the new state.
        boolean fullScreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        // setImmersive does nothing below API 14 or without on-screen keys, so the bars are left
        // as they are there.
        setImmersive(!fullScreen, activity);
    }

    public static boolean isLandscapeRequested(Activity activity) {
        if (activity == null) {
            return false;
        }
        // 0, 6, 8 and 11 are the landscape, sensorLandscape, reverseLandscape and userLandscape
        // constants; sensor-driven or unspecified requests give false even when the screen is
        // currently landscape.
        int o = activity.getRequestedOrientation();
        return o == 0 || o == 6 || o == 8 || o == 11;
    }

    /**
     * Display rotation in degrees (0, 90, 180 or 270).
     */
    public static int getRotation(Activity activity) {
        return getScreenRotation(activity);
    }

    public static int getRotationDegrees(Activity activity) {
        // Alias of getScreenRotation; a null activity gives 0.
        return getScreenRotation(activity);
    }

    public static int getDisplayRotation(Activity activity) {
        return getScreenRotation(activity);
    }

    public static int getDisplayCutoutHeight(Activity activity) {
        // Returns 0 unless getNotchHeight finds a notch whose area is in use.
        return getNotchHeight(activity);
    }

    /**
     * Size of the filler views beside a full-screen player: the status bar height, which is what
     * a notch takes.
     */
    public static int getSideViewSize(Context context) {
        // Uses the status bar height unconditionally, including on screens without a notch.
        return getStatusBarHeight(context);
    }

    public static int getDisplayWidth() {
        // Shares getScreenWidth's pending-event switch to the real width.
        return getScreenWidth();
    }

    /**
     * Real (full) screen width and height in pixels, or null when it can't be read.
     */
    public static int[] getRealScreenSize(Context context) {
        // getRealMetrics2's own body returns a two-element array and leaves both entries 0 when
        // the reflective call fails.
        return getRealMetrics2(context);
    }

    public static boolean isTvDevice(Context context) {
        if (context == null) {
            return false;
        }
        // UI_MODE_TYPE_MASK keeps only the device-type bits of uiMode and drops the night-mode
        // bits.
        int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_TYPE_MASK;
        return mode == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean hasStatusBar() {
        // Uses the application context, so no activity is needed; any status bar dimen above 0
        // counts.
        return getStatusBarHeight(App.getContext()) > 0;
    }

    /**
     * Left padding that keeps content clear of a notch in landscape, else 0.
     */
    public static int getSafeLeftPadding(Context context) {
        // A null context returns 0 before isLandscape is reached, since isLandscape would
        // dereference it.
        if (context == null || !isLandscape(context)) {
            return 0;
        }
        return getStatusBarHeight(context);
    }

    public static String getValue(List<?> lists, int pos) {
        // getValue and getString are both aliases of getStringAt, with the same out-of-range and
        // type rules.
        return getStringAt(lists, pos);
    }

    public static String getString(List<?> lists, int pos) {
        return getStringAt(lists, pos);
    }

    public static String getNestedValue(List<?> src, int srcpos, int dstpos) {
        // Forwards to getNestedString unchanged.
        return getNestedString(src, srcpos, dstpos);
    }
}
