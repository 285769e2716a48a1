/*
 * Centers text and a single side drawable together inside the view by shifting the canvas before
 * the normal text view drawing. A left or right drawable causes a horizontal shift; only when
 * neither is present does a top or bottom drawable cause a vertical one. The shift is half the
 * space left after text, drawable and drawable padding, less one padding edge: rightward for a
 * left drawable, leftward for a right one.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CenterTextView extends AppCompatCheckedTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28593, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // getCompoundDrawables returns the left, top, right and bottom drawables in that order.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];
            Drawable drawableRight = drawables[2];
            Drawable drawableBottom = drawables[3];
            int drawablePadding = getCompoundDrawablePadding();
            int contentWidth = 0;
            // 左右drawable有值时
            if (drawableLeft != null || drawableRight != null) {
                // 获取文字总宽
                float textWidth = getPaint().measureText(getText().toString());
                // 左边有值，图片方向为1,否则为-1
                int direction = drawableLeft != null ? 1 : -1;
                // When both sides are set, the left drawable's width is used.
                if (drawableLeft != null) {
                    contentWidth = drawableLeft.getBounds().right - drawableLeft.getBounds().left;
                } else {
                    contentWidth = drawableRight.getBounds().right - drawableRight.getBounds().left;
                }
                // For example, width 300, text 100, drawable 24 and drawablePadding 8 give a body
                // of 132 and a shift of 84 minus paddingRight pixels.
                float bodyWidth = textWidth + contentWidth + drawablePadding;
                canvas.translate(direction * ((getWidth() - bodyWidth) / 2f - (direction == 1 ? getPaddingRight() : getPaddingLeft())), 0);
            } else if (drawableTop != null || drawableBottom != null) {
                // 文字的高度
                float textHeight = 0;
                if (!TextUtils.isEmpty(getText())) {
                    Paint.FontMetrics fm = getPaint().getFontMetrics();
                    // 系统计算文字高度（descent - ascent）向上取值
                    textHeight = (float) Math.ceil(fm.descent - fm.ascent);
                }
                int direction = drawableTop != null ? 1 : -1;
                if (drawableTop != null) {
                    // In this branch contentWidth holds the drawable's height.
                    contentWidth = drawableTop.getBounds().bottom - drawableTop.getBounds().top;
                } else {
                    contentWidth = drawableBottom.getBounds().bottom - drawableBottom.getBounds().top;
                }
                float bodyWidth = textHeight + contentWidth + drawablePadding;
                // Applies the same centering on the vertical axis: downward for a top drawable,
                // upward for a bottom one.
                canvas.translate(0, direction * ((getHeight() - bodyWidth) / 2f - (direction == 1 ? getPaddingBottom() : getPaddingTop())));
            }
        }
        // Drawing after the translate moves the text and drawables together.
        super.onDraw(canvas);
    }
}
