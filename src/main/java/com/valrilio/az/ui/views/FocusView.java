/*
 * Draws a white 5 dp border around a focusable LinearLayout while it holds focus, and plays one
 * animation when focus arrives and another when it leaves. Each constructor runs
 * initPaintAndAnimations, which loads both animations, sets up the border paint and turns on focus
 * and drawing. onFocusChanged starts the animation that matches the new state, and a shared
 * listener calls invalidate when either animation ends, so onDraw redraws or drops the border
 * according to isFocused.
 */
package com.valrilio.az.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;

public class FocusView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint borderPaint;
    private Animation focusInAnim, focusOutAnim;
    /**
     * Border thickness in pixels, converted from 5 dp.
     */
    private int borderWidth;

    @SuppressLint("NewApi")
    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaintAndAnimations();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaintAndAnimations();
    }

    public FocusView(Context context) {
        super(context);
        initPaintAndAnimations();
    }

    private void initPaintAndAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        focusInAnim = AnimationUtils.loadAnimation(getContext(), com.valrilio.az.R.anim.focus_view_1);
        focusOutAnim = AnimationUtils.loadAnimation(getContext(), com.valrilio.az.R.anim.focus_view_2);

        // 画笔
        borderPaint = new Paint();
        borderWidth = ScreenUtils2.dpToPx(getContext(), 5);
        // drawLine uses the stroke width as line thickness, and each line is centered on its edge.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);

        setFocusable(true);
        // Without a background a layout skips onDraw, where the border is drawn.
        setWillNotDraw(false);
        // Lets a tap give focus in touch mode, not only key or D-pad navigation.
        setFocusableInTouchMode(true);

        focusInAnim.setAnimationListener(animationListener);
        focusOutAnim.setAnimationListener(animationListener);
    }

    /**
     * Field initializers run before the rest of the constructor body, so this listener already
     * exists when initPaintAndAnimations attaches it.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 28918, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            // Redraws once the animation finishes, so the border reflects the focus state at that
            // moment.
            invalidate();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28917, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The four lines are top, left, right and bottom; the right and bottom lines sit on
        // getWidth() and getHeight(), so part of those strokes falls past the view's edge.
        if (isFocused()) {
            canvas.drawLine(0, 0, getWidth(), 0, borderPaint);
            canvas.drawLine(0, 0, 0, getHeight(), borderPaint);
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), borderPaint);
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (PatchProxy.proxy(new Object[]{new Byte(gainFocus ? (byte) 1 : (byte) 0), new Integer(direction), previouslyFocusedRect}, this, changeQuickRedirect, false, 28916, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Skips restarting when the same animation is already set on the view, e.g. on
            // repeated focus-gain callbacks.
            if (getAnimation() != focusInAnim)
                startAnimation(focusInAnim);
        } else {
            if (getAnimation() != focusOutAnim)
                startAnimation(focusOutAnim);
        }
    }
}
