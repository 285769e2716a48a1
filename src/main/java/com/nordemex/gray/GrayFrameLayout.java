/*
 * Turns grey by drawing the whole view through a hardware layer whose paint carries a colour
 * matrix with saturation 0. The children are filtered together and none of them is changed;
 * turning grey off drops the layer.
 */
package com.nordemex.gray;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that can draw itself and its children in grey (openGray(true)). */
public class GrayFrameLayout extends FrameLayout implements IGrayStyleInterface {

    public GrayFrameLayout(Context context) {
        this(context, null);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void openGray(boolean gray) {
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each colour into its luminance-weighted grey.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // LAYER_TYPE_NONE removes the layer and its filter together, which restores the normal
            // colours.
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
