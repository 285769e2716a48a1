/*
 * Turns weighted percent-of-pitch spots into a heat-map bitmap in two passes. Each spot is first
 * painted as a black radial gradient whose centre alpha grows with its weight, so overlapping
 * spots build up alpha. Every pixel's alpha is then looked up in a 256-entry palette blended from
 * five stops; the palette is built on first use and kept. setData copies the points into an owned
 * list that each render reads. The builder only supplies radius and size, which the constructor
 * raises to at least 1.
 */
package com.valrilio.az.ui.views.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a player's heat map: each {@link AreaPoint} (percent of the pitch) adds a soft spot of
 * the given radius; the summed density is then colored from transparent blue through green and
 * yellow to red.
 */
public class AreaRenderer {
    /**
     * Five stops spread evenly over alpha 0–255; stop 0 is fully transparent, so untouched pixels
     * stay see-through.
     */
    private static final int[] PALETTE_STOPS = {
            Color.argb(0, 0, 0, 255),
            Color.argb(160, 0, 90, 255),
            Color.argb(190, 0, 220, 120),
            Color.argb(210, 255, 230, 0),
            Color.argb(230, 255, 40, 0)
    };

    private final int radius;
    private final int width;
    private final int height;
    private final List<AreaPoint> data = new ArrayList<>();
    private int[] palette;

    AreaRenderer(int radius, int width, int height) {
        this.radius = Math.max(1, radius);
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void setData(List<AreaPoint> points) {
        data.clear();
        if (points != null) {
            data.addAll(points);
        }
    }

    public List<AreaPoint> getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Same as {@link #createBitmap()}. */
    public Bitmap render() {
        return createBitmap();
    }

    /** A new width×height bitmap of the current data. */
    public Bitmap createBitmap() {
        Bitmap density = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double max = 0;
        for (AreaPoint p : data) {
            max = Math.max(max, p.value);
        }
        // With no data, or only zero or negative weights, 1 is used as the divisor so the scaling
        // below never divides by zero.
        if (max <= 0) {
            max = 1;
        }
        for (AreaPoint p : data) {
            float cx = p.x * width / 100f;
            float cy = p.y * height / 100f;
            // Centre alpha is 90 times the weight relative to the heaviest spot, floored at 16.
            // With max 4, a spot of weight 2 gets 45 and one of 0.1 gets 16, so light spots still
            // show.
            int alpha = (int) Math.max(16, Math.min(255, 90 * p.value / max));
            paint.setShader(new RadialGradient(cx, cy, radius,
                    Color.argb(alpha, 0, 0, 0), Color.argb(0, 0, 0, 0), Shader.TileMode.CLAMP));
            canvas.drawCircle(cx, cy, radius, paint);
        }
        int[] pixels = new int[width * height];
        density.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] colors = palette();
        for (int i = 0; i < pixels.length; i++) {
            // The density pass painted only black, so alpha alone carries the density and indexes
            // the palette directly.
            pixels[i] = colors[Color.alpha(pixels[i])];
        }
        density.setPixels(pixels, 0, width, 0, 0, width, height);
        return density;
    }

    private int[] palette() {
        if (palette == null) {
            palette = new int[256];
            int segments = PALETTE_STOPS.length - 1;
            for (int i = 0; i < 256; i++) {
                float pos = i / 255f * segments;
                // Clamping keeps i = 255 (pos 4.0) in the last segment with t = 1, so it lands
                // exactly on the last stop instead of past the array. i = 128 gives pos ≈ 2.01,
                // just past the green stop.
                int seg = Math.min(segments - 1, (int) pos);
                float t = pos - seg;
                palette[i] = lerp(PALETTE_STOPS[seg], PALETTE_STOPS[seg + 1], t);
            }
        }
        return palette;
    }

    /**
     * Each channel moves linearly by t and is truncated, so t = 0.5 between alpha 160 and 190
     * gives 175.
     */
    static int lerp(int startColor, int endColor, float t) {
        return Color.argb(
                (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * t),
                (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * t),
                (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * t),
                (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * t));
    }

    public static class HeatmapViewBuilder {
        private int radius = 40;
        private int width;
        private int height;

        public HeatmapViewBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public HeatmapViewBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public HeatmapViewBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AreaRenderer build() {
            return new AreaRenderer(radius, width, height);
        }
    }
}
