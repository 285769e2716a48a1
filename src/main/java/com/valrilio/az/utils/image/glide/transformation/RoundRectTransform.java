/*
 * Center-crops the image to the requested size through CenterCrop, then copies the result into a
 * new bitmap clipped to a rounded rectangle. The corner radius is fixed in pixels at construction.
 * That radius is the only state, and it feeds equals and the disk cache key.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valrilio.az.utils.ScreenUtils2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角
 */
public class RoundRectTransform extends CenterCrop {

    private float radius = 0f;
    private static final String CACHE_ID = "com.valrilio.az.utils.image.glide.transformation.GlideRoundRect";
    private static final byte[] CACHE_KEY_BYTES = CACHE_ID.getBytes(Key.CHARSET);

    public RoundRectTransform(Context context) {
        // Defaults the corner radius to 4 dp.
        this(context, 4);
    }

    /**
     * @param dpi 里面做了宽高的转换,所以对于外层来说是不用做处理的
     */
    public RoundRectTransform(Context context, int dpi) {
        this.radius = ScreenUtils2.dpToPx(context, dpi);
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop fills outWidth by outHeight first, so rounding applies to the final size and
        // the corners are not cropped away.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, transform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        // Falls back to a freshly created bitmap of the same size when the pool yields none.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // Only the rounded rectangle is painted, so the corners outside it receive no source
        // pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
        // Appends the radius's four bytes, so different radii get separate disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundRectTransform) {
            RoundRectTransform other = (RoundRectTransform) o;
            return Float.compare(other.radius, radius) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash, which stays consistent with equals because equal radii
        // always hash alike.
        return -787353030;
    }
}
