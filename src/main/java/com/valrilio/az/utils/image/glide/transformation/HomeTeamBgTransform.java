/*
 * Builds a team background bitmap in four layers: a solid color fill, the loaded image drawn
 * faintly in a centered square, a vertical darkening gradient, and a themed texture on top. The
 * output size comes from the themed background drawable scaled by screen density over 3, not from
 * outWidth or outHeight. The color is the only per-instance state, so equals, hashCode and the
 * disk cache key are all built from it, the cache key together with a versioned id.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class HomeTeamBgTransform extends BitmapTransformation {

    /**
     * Part of CACHE_ID, so raising it changes the disk cache key and stops previously cached
     * output from matching.
     */
    private static final int VERSION = 1;
    private final int color;
    /**
     * Half the side of the centered square where the source icon is drawn. Each transform call
     * rescales a local copy of this field.
     */
    private int halfSize = ScreenUtils2.dpToPx(App.getContext(), 75);

    private static final String CACHE_ID =
            "image.glide.transformation.HomeTeamBgTransformation." + VERSION;
    private static final byte[] CACHE_KEY_BYTES = CACHE_ID.getBytes(Key.CHARSET);

    public HomeTeamBgTransform(int color) {
        this.color = color;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = null;
        try {
            Drawable drawable = ThemeResolver.getThemeDrawable(context, R.drawable.data_bg_zhudui_nor);
            Bitmap bgBitmap = ((BitmapDrawable) drawable).getBitmap();
            float density = context.getResources().getDisplayMetrics().density;
            density /= 3;
            // Example: density 2.0 becomes 0.667, so a 1080x600 texture gives w 721 and h 401; the
            // +1 keeps each side at least 1 after truncation.
            int w = (int) (density * bgBitmap.getWidth()) + 1;
            int h = (int) (density * bgBitmap.getHeight()) + 1;
            int halfSize = this.halfSize;
            // Multiplies halfSize by the smaller-to-larger ratio of screen width and w, so it
            // never grows. Example: 225 px with screen width 1080 and w 721 gives 150, a 300 px
            // square.
            if (ScreenUtils2.getScreenWidth() > w) {
                halfSize = (int) (halfSize * 1f * w / ScreenUtils2.getScreenWidth());
            } else {
                halfSize = (int) (halfSize * 1f * ScreenUtils2.getScreenWidth() / w);
            }
            result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(color);
            Paint paint = new Paint();
            //原始图片->中间图标
            int left = w / 2 - halfSize;
            int top = h / 2 - halfSize;
            int right = w / 2 + halfSize;
            int bottom = h / 2 + halfSize;
            paint.setAntiAlias(true);
            // Alpha 38 of 255 draws the source image at about 15% opacity.
            paint.setAlpha(38);
            RectF rectF = new RectF(left, top, right, bottom);
            canvas.drawBitmap(toTransform, null, rectF, paint);

            //透明图->渐变
            paint.setAlpha(0xFF);
            // Runs from fully transparent at the top to 0x66 (about 40%) black at the bottom,
            // clamped over the full height.
            paint.setShader(new LinearGradient(0, 0, 0, h, 00000000, 0x66000000, Shader.TileMode.CLAMP));
            canvas.drawRect(new RectF(0, 0, w, h), paint);

            //渐变->纹理
            BitmapShader shader = new BitmapShader(bgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // Alpha 0x7e (126) blends the texture at about half opacity. The shader uses the
            // texture at its own pixel size from the origin, so where w or h exceed it the edge
            // pixels are stretched.
            paint.setAlpha(0x7e);
            canvas.drawRect(new RectF(0, 0, w, h), paint);
        } catch (Exception e) {
            // A failure after allocation returns the result as drawn so far. A failure before it,
            // such as a drawable that is not a BitmapDrawable, returns a blank bitmap the size of
            // the source.
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "HomeTeamBgTransformation";
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same color count as the same transformation.
        return o instanceof HomeTeamBgTransform && ((HomeTeamBgTransform) o).color == color;
    }

    @Override
    public int hashCode() {
        // Built from color alone, so it matches equals.
        return 1213234806 + color * 31;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
        // Appends the color's four bytes, so each color gets separate disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
