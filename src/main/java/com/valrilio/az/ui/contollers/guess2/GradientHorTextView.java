/*
 * Text view that paints its glyphs with a horizontal linear gradient spanning its full width,
 * rebuilt on layout whenever the view's bounds change.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从左到右渐变
 */
public class GradientHorTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GradientHorTextView(@NonNull Context context) {
        super(context);
    }

    public GradientHorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientHorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{(byte) (changed ? 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 18418, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when changed is true, so the gradient's end x follows the
        // current width. Example: a width of 300 px spans x 0 to 300, and CLAMP keeps the end
        // colours beyond that range. Any exception while building it is caught and ignored,
        // leaving the paint's existing shader in place.
        if (changed) {
            try {
                getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, Color.parseColor("#fcead7"), Color.parseColor("#f8c799"), Shader.TileMode.CLAMP));
            } catch (Exception e) {
            }
        }
    }
}
