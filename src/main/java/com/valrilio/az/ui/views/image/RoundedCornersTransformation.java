/*
 * Rounds chosen corners of a bitmap for Glide. The output has the input bitmap's size rather than
 * outWidth/outHeight, and it is drawn through a BitmapShader clipped to a rounded path inset by
 * the margin. equals, hashCode and the disk cache key all derive from radius, margin and corner
 * type, so Glide keeps separate cached results for different settings.
 */
package com.valrilio.az.ui.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation rounding the chosen corners of an image by a radius (pixels), inset by
 * a margin (pixels) on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefixes both the hash code and the disk cache key.
     */
    private static final String ID = "com.valrilio.az.ui.views.image.RoundedCornersTransformation.1";

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this(radius, margin, cornerType);
    }

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        // Negative values are clamped to 0, and a null corner type becomes ALL.
        this.radius = Math.max(0, radius);
        this.margin = Math.max(0, margin);
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output is ARGB_8888, so the cut corners and margin can be transparent. setHasAlpha
        // is set because a reused pooled bitmap may be marked opaque.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With width 200 and margin 10, the image spans 10 to 190, and the margin strip is left
        // transparent.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawPath(roundedPath(rect, radius, cornerType), paint);
        return result;
    }

    /**
     * Builds the radii array as x/y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, which addRoundRect expects. For TOP with r=12 it gives {12,12,12,12,0,0,0,0}.
     */
    static Path roundedPath(RectF rect, float r, CornerType type) {
        boolean tl = false, tr = false, bl = false, br = false;
        switch (type) {
            case ALL: tl = tr = bl = br = true; break;
            case TOP_LEFT: tl = true; break;
            case TOP_RIGHT: tr = true; break;
            case BOTTOM_LEFT: bl = true; break;
            case BOTTOM_RIGHT: br = true; break;
            case TOP: tl = tr = true; break;
            case BOTTOM: bl = br = true; break;
            case LEFT: tl = bl = true; break;
            case RIGHT: tr = br = true; break;
            default: break;
        }
        float[] radii = {
                tl ? r : 0, tl ? r : 0,
                tr ? r : 0, tr ? r : 0,
                br ? r : 0, br ? r : 0,
                bl ? r : 0, bl ? r : 0};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }

    public int getRadius() {
        return radius;
    }

    public int getMargin() {
        return margin;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        // Equal only when radius, margin and corner type all match, which is what lets Glide reuse
        // a cached result.
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the ID with radius, margin and the corner type's ordinal, so equal transformations
        // share a hash.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType="
                + cornerType.name() + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes every setting into the disk cache key, so results made with different settings
        // are cached separately.
        messageDigest.update((ID + "radius=" + radius + ",margin=" + margin + ",cornerType=" + cornerType)
                .getBytes(Charset.forName("UTF-8")));
    }
}
