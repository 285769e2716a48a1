/*
 * Draws its own string down the view, one character per row, with a private Paint instead of
 * through TextView's text. init loads a colour and size from the VerDirTextView styleable into
 * that Paint. onMeasure sets the row height and, for a wrap_content width, sizes the view to one
 * glyph wide and one row per character. onDraw places each character's baseline one row below the
 * last. Text reaches onDraw only through setText(String).
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

public class VerDirTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String text = "";

    /**
     * Field initialisers run before init in every constructor, so these defaults (9 sp and a fixed
     * colour) apply when no attribute is set.
     */
    private int textSize = (int) ScreenUtils2.spToPx(App.getContext(), 9.0F);
    private int textColor = Color.parseColor("#f7f9fb");

    private Paint textPaint;
    private float lineSpacing;
    private int textLength = 0;

    public VerDirTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public VerDirTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerDirTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 30009, new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.VerDirTextView);
            // Indices 0 and 1 are positions in the VerDirTextView styleable array; any exception
            // keeps the defaults, and finally recycles the array either way.
            textColor = a.getColor(0, textColor);
            textSize = a.getDimensionPixelSize(1, textSize);
        } catch (Exception e) {
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        textPaint = new Paint();
        //设置抗锯齿
        textPaint.setAntiAlias(true);
        //设置文本大小
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 30010, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        // super.onMeasure runs first, but its result is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Row height is 90% of descent minus top. Descent 3 and top -12 give 13. It is set in
        // every mode, as onDraw uses it for every row.
        lineSpacing = (int) (Math.ceil(fm.descent - fm.top) * 0.9);
        // Only a wrap_content width computes a size. Other modes keep the spec sizes.
        if (wSpecMode == MeasureSpec.AT_MOST) {//wrap_content
            //计算自身宽高
            textLength = text.length();
            float[] textWidths = new float[1];
            textPaint.getTextWidths("正", textWidths);

            // Width is one reference glyph scaled by 1.1 plus 2 px, rounded up: a 12 px glyph
            // gives ceil(15.2) = 16. Height is one row per character plus 20 px: 13 px rows and 4
            // characters give 72, before padding.
            int textWidth = (int) Math.ceil(1.1 * textWidths[0] + 2);
            width = textWidth + getPaddingLeft() + getPaddingRight();
            height = (int) (lineSpacing * textLength + 20.0F + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 30012, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        char[] arr = text.toCharArray();
        if (arr == null) return;
        //计算X坐标
        for (int i = 0; i < arr.length; i++) {
            String value = String.valueOf(arr[i]);
            final int x = getPaddingLeft();
            // y is the baseline of row i: with 13 px rows and top padding 4 the baselines are 17,
            // 30 and 43, and x stays at the left padding for every row.
            final float y = lineSpacing * (i + 1) + getPaddingTop();
            canvas.drawText(value, x, y, this.textPaint);
        }
    }

    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 30011, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A String argument selects this overload over TextView's setText(CharSequence), so the
        // text is kept in the field and TextView's own text is untouched; null becomes an empty
        // string.
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
        // invalidate() only redraws, so a wrap_content size stays as the last onMeasure computed
        // it.
        invalidate();
    }
}
