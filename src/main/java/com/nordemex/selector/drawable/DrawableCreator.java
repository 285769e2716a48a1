/*
 * Collects shape, fill, stroke and corner settings in a mutable Builder and turns them into a new
 * GradientDrawable on each build. Unset fields leave a rectangle with no fill, no stroke and
 * square corners.
 */
package com.nordemex.selector.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds shape drawables in code: fill, stroke and corner radii of a rectangle, oval or line. */
public class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE),
        Oval(GradientDrawable.OVAL),
        Line(GradientDrawable.LINE),
        Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        /**
         * Boxed so that build can tell an unset fill or stroke colour (null) from a set one,
         * including 0.
         */
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private float cornersRadius;
        private float[] cornerRadii;
        /**
         * -1 marks an unset angle; build treats any negative angle as 0.
         */
        private int gradientAngle = -1;
        private int[] gradientColors;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        private float strokeDashWidth;
        private float strokeDashGap;

        /** Dash length of the stroke; 0 draws it solid. */
        public Builder setStrokeDashWidth(float dashWidth) {
            this.strokeDashWidth = dashWidth;
            return this;
        }

        /** Gap between the stroke's dashes. */
        public Builder setStrokeDashGap(float dashGap) {
            this.strokeDashGap = dashGap;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            this.strokeWidth = width;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            this.cornersRadius = radius;
            // Clears the per-corner radii so that this single radius is the one build uses.
            this.cornerRadii = null;
            return this;
        }

        /** Each corner on its own, in the order bottom-left, bottom-right, top-left, top-right. */
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            // GradientDrawable wants eight values, an x and a y radius per corner, clockwise from
            // top-left, so the arguments are reordered: (1,2,3,4) gives {3,3,4,4,2,2,1,1}.
            this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        /** The gradient's direction in degrees, a multiple of 45 (0 = left to right, 90 = bottom to top). */
        public Builder setGradientAngle(int angle) {
            this.gradientAngle = angle;
            return this;
        }

        /** A linear gradient through the given colors, first to last (replaces the solid color). */
        public Builder setGradientColor(int... colors) {
            this.gradientColors = colors;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (gradientColors != null) {
                // Gradient colours win over a solid colour when both are set.
                drawable.setColors(gradientColors);
                drawable.setOrientation(orientationOf(gradientAngle < 0 ? 0 : gradientAngle));
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                // A missing stroke colour draws with 0, a fully transparent colour; a width such
                // as 1.6 rounds to 2 px.
                drawable.setStroke(Math.round(strokeWidth), strokeColor == null ? 0 : strokeColor);
                if (strokeDashWidth > 0) {
                    // Re-sets the stroke with a dash length and gap, replacing the solid stroke
                    // just set; a dash only shows when the stroke width is positive.
                    drawable.setStroke(Math.round(strokeWidth), strokeColor == null ? 0 : strokeColor, strokeDashWidth, strokeDashGap);
                }
            }
            // Per-corner radii take precedence; a single radius applies only when none are set and
            // it is above 0.
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            } else if (cornersRadius > 0) {
                drawable.setCornerRadius(cornersRadius);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientationOf(int angle) {
            // Wraps the angle into 0..359, so 405 becomes 45 (BL_TR); 0 and any angle that is not
            // a multiple of 45 fall to LEFT_RIGHT.
            switch (((angle % 360) + 360) % 360) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
