/*
 * Draws a TextView's text with a two-color linear gradient. init starts from built-in default
 * colors and a horizontal direction, then overrides any of them that are set as XML attributes.
 * When the view's bounds change, onLayout builds a LinearGradient across the current width or
 * height and installs it as the text paint's shader. Every constructor runs init, so the colors
 * and direction are fixed before the first layout.
 */
package com.valrilio.az.ui.views.guess2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class GradientTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GradientTextView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    // 渐变的控制，0水平，1垂直
    private int gradientDirection = 0;
    private int startColor;
    private int endColor;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // When PatchProxy reports the call as handled through changeQuickRedirect, the method
        // returns before touching any field. Every guarded method in these views opens with the
        // same check.
        if (PatchProxy.proxy(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, 31524, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        startColor = Color.parseColor("#ff7c00");
        endColor = Color.parseColor("#ff0600");
        // With no attributes, as from the one-argument constructor, the default colors and the
        // horizontal direction stay.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyle, 0);
        try {
            // Each value is read only when it is present. Index 0 is the direction, index 2 is the
            // start color and index 1 is the end color, so the order of the styleable entries
            // matters.
            if (array.hasValue(0)) {
                gradientDirection = array.getInteger(0, 0); // 如果没有设置，默认水平
            }
            if (array.hasValue(2)) {
                startColor = array.getColor(2, startColor);
            }
            if (array.hasValue(1)) {
                endColor = array.getColor(1, endColor);
            }
        } catch (Exception exp) {
        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            array.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this, changeQuickRedirect, false, 31525, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds changed, because it is sized from the width
        // or height at that moment.
        if (changed) {
            try {
                int w = getWidth(), h = 0;
                // h and w end up as the gradient's end x and end y. Horizontal with width 300
                // gives the end point (300, 0). Any nonzero direction counts as vertical, and a
                // height of 48 gives (0, 48).
                if (gradientDirection == 0) {
                    h = w;  // 水平
                    w = 0;
                } else {
                    w = getHeight(); // 垂直
                }
                // CLAMP holds the edge colors beyond the start and end points, so any text past
                // the span keeps the end color.
                LinearGradient mLinearGradient = new LinearGradient(0, 0, h, w, startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(mLinearGradient);
            } catch (Exception exp) {
            }
        }
    }
}
