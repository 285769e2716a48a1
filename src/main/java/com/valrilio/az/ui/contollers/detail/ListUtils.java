/*
 * Static helpers for the detail screen: counting list values, rendering a string as a QR code
 * bitmap, opening a URL in an in-app page or a web view, and starting an activity with a "from"
 * extra. The remaining methods are one-line aliases that forward unchanged to sizeOf, openUrl or
 * startActivity. Each of the four real helpers first lets the Robust PatchProxy handle the call
 * and returns the patch's result when it does.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;

import java.util.EnumMap;
import java.util.List;

public class ListUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int sizeOf(Object data) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 10844, new Class[]{Object.class}, Integer.TYPE);
    if (patchProxyResult.isSupported) {
      return ((Integer) patchProxyResult.result).intValue();
    }
    // Any value that is not a List counts as 0, including null and arrays; a three-element
    // ArrayList gives 3.
    if (data instanceof List) {
      return ((List) data).size();
    }
    return 0;
  }

  public static Bitmap createQrCode(String data, int width) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, new Integer(width)}, null, changeQuickRedirect, true, 10845, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
    if (patchProxyResult.isSupported) {
      return (Bitmap) patchProxyResult.result;
    } else if (data == null) {
      return null;
    } else {
      // Margin 0 asks ZXing to add no quiet-zone border around the code.
      EnumMap hints = new EnumMap(EncodeHintType.class);
      hints.put(EncodeHintType.MARGIN, 0);
      MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
      BitMatrix matrix;
      try {
        // Encoding failures are caught and turned into a null result instead of an exception.
        matrix = multiFormatWriter.encode(data, BarcodeFormat.QR_CODE, width, width, hints);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
      if (matrix == null) {
        return null;
      }
      // Sizes come from the returned matrix rather than the width argument, so the bitmap matches
      // whatever the encoder produced.
      int matrixWidth = matrix.getWidth();
      int height = matrix.getHeight();
      int[] pixels = new int[(matrixWidth * height)];
      // Pixels are stored row-major: in a 200-wide matrix the module at x=3, y=2 lands at index
      // 2*200+3 = 403, the layout setPixels reads with stride matrixWidth.
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < matrixWidth; x++) {
          // opaque black for set modules, white otherwise
          pixels[(y * matrixWidth) + x] = matrix.get(x, y) ? -16777216 : -1;
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(matrixWidth, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, height);
      return bitmap;
    }
  }

  /**
   * Returns false only for a null or empty url. Otherwise it tries a local in-app page first,
   * falls back to WebActivity, and returns true either way.
   */
  public static boolean openUrl(Context context, String url, String title) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 10846, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    } else if (TextUtils.isEmpty(url)) {
      return false;
    } else {
      if (!WebToAppPage.openLocalPage(context, url, title)) {
        WebActivity.open(context, url, title);
      }
      return true;
    }
  }

  /**
   * The from value goes into the intent as the "from" string extra.
   */
  public static void startActivity(Context context, Class<?> cls, String from) {
    if (!PatchProxy.proxy(new Object[]{context, cls, from}, null, changeQuickRedirect, true, 10847, new Class[]{Context.class, Class.class, String.class}, Void.TYPE).isSupported) {
      Intent intent = new Intent(context, cls);
      if (!(context instanceof Activity)) {
        // FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity context
        intent.addFlags(268435456);
      }
      intent.putExtra("from", from);
      context.startActivity(intent);
    }
  }

  /** Same count as sizeOf: callers name it size, getSize or count. */
  public static int size(Object data) {
    return sizeOf(data);
  }

  public static int getSize(Object data) {
    return sizeOf(data);
  }

  public static int count(Object data) {
    return sizeOf(data);
  }

  /** Opens an in-app page for the url, else the web view (as openUrl). */
  public static boolean openPage(Context context, String url, String from) {
    return openUrl(context, url, from);
  }

  /**
   * jumpTo, openContent, openLink and open(String) are further openUrl aliases; their third
   * argument reaches openUrl as its title.
   */
  public static boolean jumpTo(Context context, String url, String from) {
    return openUrl(context, url, from);
  }

  /**
   * This overload is picked by the Class argument. A literal null second argument makes calls to
   * openPage or open ambiguous, so they will not compile.
   */
  public static void openPage(Context context, Class<?> cls, String from) {
    startActivity(context, cls, from);
  }

  public static boolean openContent(Context context, String url, String from) {
    return openUrl(context, url, from);
  }

  public static boolean openLink(Context context, String url, String from) {
    return openUrl(context, url, from);
  }

  public static boolean open(Context context, String url, String from) {
    return openUrl(context, url, from);
  }

  public static void open(Context context, Class<?> cls, String from) {
    startActivity(context, cls, from);
  }

  /**
   * A startActivity alias, like open(Class) and openPage(Class).
   */
  public static void openActivity(Context context, Class<?> cls, String from) {
    startActivity(context, cls, from);
  }
}
