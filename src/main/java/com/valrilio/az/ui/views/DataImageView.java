/*
 * Draws the image with rounded corners when a non-zero radius is set. The drawable is first drawn
 * into a view-sized offscreen bitmap. A shade colour is laid over it when nightMode is on, and a
 * GIF label is stamped near the bottom-right corner when gif is on. The result is then cut to a
 * rounded rectangle by drawing a cached mask with DST_IN, and only that composed bitmap reaches
 * the real canvas. With radius 0, or if any step throws, it falls back to plain ImageView drawing,
 * which has neither the shade nor the label.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;

public class DataImageView extends AppCompatImageView {
  public static ChangeQuickRedirect changeQuickRedirect;

  private int radius = 0;
  /**
   * Grey with alpha 0x80, about half opacity, laid over the whole image when nightMode is set.
   */
  private int shadeColor = 0x801F1F1F;
  private Paint maskPaint;
  private Paint shadowPaint;
  private Paint shapePaint;
  private Context context;
  /**
   * Cached rounded-rectangle mask; setRadius sets it to null, and onDraw rebuilds it when it is
   * missing, recycled or not the view's size.
   */
  private Bitmap shapeBitmap;
  private boolean nightMode;
  private boolean gif;
  private String absolutePath;

  public boolean isGif() {
    return gif;
  }

  public boolean isNightMode() {
    return nightMode;
  }

  public String getAbsolutePath() {
    return absolutePath;
  }

  /**
   * DST_IN keeps destination pixels only where the source is opaque, so drawing the mask with it
   * leaves the image inside the rounded shape only.
   */
  private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

  public DataImageView(Context context) {
    this(context, null);
  }

  public DataImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initPaints(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28696, new Class[]{Context.class}, Void.TYPE).isSupported) {
      return;
    }

    // Kept for createBitmapFromLayout, which inflates with this context.
    this.context = context;

    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
  }

  public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initPaints(context);
  }

  /**
   * Inflates the layout with no parent and measures it with UNSPECIFIED specs so it takes its
   * natural size. It then lays the view out at that size and returns its drawing cache as the
   * bitmap.
   */
  public Bitmap createBitmapFromLayout(int layoutResId) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutResId}, this, changeQuickRedirect, false, 28698, new Class[]{int.class}, Bitmap.class);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }

    View view = LayoutInflater.from(context).inflate(layoutResId, null);
    int widthMeasureSpec =
      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec =
      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    view.measure(widthMeasureSpec, heightMeasureSpec);
    view.layout(0, 0, view.getMeasuredWidth(),
      view.getMeasuredHeight());
    view.buildDrawingCache();
    return view.getDrawingCache();
  }

  /**
   * The mask is sized to the view when it is built. onDraw reuses it until it is null, recycled or
   * no longer the size of the view.
   */
  private Bitmap getShapeBitmap() {

    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28699, new Class[0], Bitmap.class);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }

    // shapePaint keeps the default opaque black, and only its alpha matters under DST_IN. A zero
    // width or height makes createBitmap throw, and onDraw's catch handles that.
    Bitmap bitmap =
      Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

    canvas.drawRoundRect(rectF, getRadius(), getRadius(), shapePaint);
    return bitmap;
  }

  @Override
  public void onDraw(Canvas canvas) {

    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28697, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
      return;
    }

    // Radius 0 skips the offscreen path entirely, so night shade and the GIF label are not drawn
    // in that case.
    if (radius == 0) {
      super.onDraw(canvas);
      return;
    }
    try {
      Drawable drawable = getDrawable();
      if (drawable != null) {
        // The drawable draws with its own bounds straight onto this bitmap, without the draw
        // matrix or padding that super.onDraw would apply.
        Bitmap bitmap =
          Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas vCanvas = new Canvas(bitmap);
        drawable.draw(vCanvas);
        if (nightMode) {
          Paint paint = new Paint();
          paint.setColor(shadeColor);
          paint.setStyle(Paint.Style.FILL);

          vCanvas.drawRect(0, 0, vCanvas.getWidth(), vCanvas.getHeight(), paint);
        }

        if (gif) {
          Bitmap mb = BitmapFactory.decodeResource(getResources(), R.drawable.ico_label_gif);
          if (mb != null) {
            // The label sits 5dp in from the right and bottom edges. For a 300x200 view, a 40x20
            // icon and 5dp = 15px, it is drawn at (245, 165).
            vCanvas.drawBitmap(mb, getWidth() - mb.getWidth() - ScreenUtils2.dpToPx(getContext(), 5),
              getHeight() - mb.getHeight() - ScreenUtils2.dpToPx(getContext(), 5), null);
          }
        }

        // The xfermode is set only for the mask draw and cleared afterwards, so maskPaint starts
        // plain on the next call.
        maskPaint.setXfermode(xfermode);
        if (shapeBitmap == null || shapeBitmap.isRecycled()
          || shapeBitmap.getWidth() != getWidth() || shapeBitmap.getHeight() != getHeight()) {
          shapeBitmap = getShapeBitmap();
        }
        vCanvas.drawBitmap(shapeBitmap, 0, 0, maskPaint);
        maskPaint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, null);
      }
    } catch (Exception e) {
      // Any failure, such as a zero-size view, falls back to normal drawing without rounding.
      e.printStackTrace();
      super.onDraw(canvas);
    }
  }

  public void setAbsolutePath(String absolutePath) {
    this.absolutePath = absolutePath;
  }

  public void setGIF(boolean showGIF) {
    this.gif = showGIF;
  }

  /**
   * Like the other setters here, this takes effect on the next draw; it does not call invalidate.
   */
  public void setNightMode(boolean nightMode) {
    this.nightMode = nightMode;
  }

  public int getRadius() {
    return radius;
  }

  public void setRadius(int radius) {
    this.radius = radius;
    // The size check in onDraw would not notice a radius change, so dropping the mask here forces
    // a rebuild with the new radius.
    shapeBitmap = null;
  }

  public int getShadeColor() {
    return shadeColor;
  }

  public void setShadeColor(int shadeColor) {
    this.shadeColor = shadeColor;
  }
}
