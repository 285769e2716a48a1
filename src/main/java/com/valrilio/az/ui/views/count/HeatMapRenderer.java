/*
 * Paints a list of court shots onto a fresh bitmap of the current size, using the pixel
 * coordinates as stored. Four flags decide which home/visitor × made/missed groups are drawn. Two
 * selection flags fade the made or the missed groups of both teams to alpha 90. Rings for missed
 * shots are drawn in a first pass and dots for made shots in a second, so dots cover overlapping
 * rings. The builder supplies sizes and colors, and the constructor and size setters raise any
 * size below 1 to 1.
 */
package com.valrilio.az.ui.views.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders shots on the basketball court map: made shots as filled dots, missed shots as rings;
 * the home team's in the point color, the visitors' in the stroke color. Each of the four groups
 * (home/visitor × made/missed) can be hidden.
 */
public class HeatMapRenderer {
    private final int pointSize;
    private final int pointStroke;
    private final int pointColor;
    private final int strokeColor;
    private int width;
    private int height;
    private final List<HeatMapPoint> points = new ArrayList<>();
    private boolean showHostFilled = true;
    private boolean showVisitFilled = true;
    private boolean showHostEmpty = true;
    private boolean showVisitEmpty = true;
    /**
     * Each selection flag covers home and visitor shots alike.
     */
    private boolean fillSelected = true;
    private boolean emptySelected = true;

    HeatMapRenderer(Builder b) {
        this.pointSize = Math.max(1, b.pointSize);
        this.pointStroke = Math.max(1, b.pointStroke);
        this.pointColor = b.pointColor;
        this.strokeColor = b.strokeColor;
        // A width or height of 0, the builder's default, becomes 1, so a bitmap can always be
        // created.
        this.width = Math.max(1, b.width);
        this.height = Math.max(1, b.height);
    }

    public void setPoints(List<HeatMapPoint> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
    }

    /** Same as {@link #setPoints}. */
    public void setHotPoints(List<HeatMapPoint> list) {
        setPoints(list);
    }

    public List<HeatMapPoint> getPoints() {
        return points;
    }

    public void setShowHostFilled(boolean show) {
        showHostFilled = show;
    }

    public void setShowVisitFilled(boolean show) {
        showVisitFilled = show;
    }

    public void setShowHostEmpty(boolean show) {
        showHostEmpty = show;
    }

    public void setShowVisitEmpty(boolean show) {
        showVisitEmpty = show;
    }

    /** Shows or hides the made shots of both teams (the single "made" toggle of the new page). */
    public void setHostFillVisible(boolean visible) {
        showHostFilled = visible;
        showVisitFilled = visible;
    }

    /** Shows or hides the missed shots of both teams. */
    public void setHostEmptyVisible(boolean visible) {
        showHostEmpty = visible;
        showVisitEmpty = visible;
    }

    /** A made-shot group that isn't selected is drawn faded. */
    public void setHostFillSelected(boolean selected) {
        fillSelected = selected;
    }

    public void setHostEmptySelected(boolean selected) {
        emptySelected = selected;
    }

    public void setWidth(int width) {
        this.width = Math.max(1, width);
    }

    public void setHeight(int height) {
        this.height = Math.max(1, height);
    }

    /** Same as {@link #createBitmap()}. */
    public Bitmap renderBitmap() {
        return createBitmap();
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(pointStroke);
        float radius = pointSize;
        // Missed shots first, so made shots stay on top.
        for (HeatMapPoint p : points) {
            // Any type other than TYPE_MADE counts as missed here, so it is drawn as a ring when
            // its team's missed flag is on.
            if (p.isMade() || !(p.isHost ? showHostEmpty : showVisitEmpty)) {
                continue;
            }
            // Home shots take pointColor and visitor shots take strokeColor, for rings and dots
            // alike.
            ring.setColor(p.isHost ? pointColor : strokeColor);
            // setAlpha comes after setColor because setColor also sets alpha; this replaces the
            // color's own alpha with 255 or 90.
            ring.setAlpha(emptySelected ? 255 : 90);
            canvas.drawCircle(p.x, p.y, radius, ring);
        }
        for (HeatMapPoint p : points) {
            if (!p.isMade() || !(p.isHost ? showHostFilled : showVisitFilled)) {
                continue;
            }
            fill.setColor(p.isHost ? pointColor : strokeColor);
            fill.setAlpha(fillSelected ? 255 : 90);
            // Growing the dot by half the stroke matches a ring's outer edge: with pointSize 6 and
            // stroke 2, a ring spans radius 5 to 7 and a dot fills to 7.
            canvas.drawCircle(p.x, p.y, radius + pointStroke / 2f, fill);
        }
        return bitmap;
    }

    public static class Builder {
        /**
         * Defaults are a 6 px radius and a 2 px ring stroke; unless width and height are set, the
         * bitmap is 1×1.
         */
        private int pointSize = 6;
        private int pointStroke = 2;
        private int pointColor = 0xFFED367D;
        private int strokeColor = 0xFFF44236;
        private int width;
        private int height;

        public Builder pointSize(int pointSize) {
            this.pointSize = pointSize;
            return this;
        }

        public Builder pointStroke(int pointStroke) {
            this.pointStroke = pointStroke;
            return this;
        }

        public Builder pointColor(int pointColor) {
            this.pointColor = pointColor;
            return this;
        }

        public Builder strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public HeatMapRenderer build() {
            return new HeatMapRenderer(this);
        }
    }
}
