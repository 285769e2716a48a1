/*
 * Shrinks the text size so the trimmed text fits the width left after padding, never going below
 * minTextSize. onMeasure records that width and onDraw measures the text and rescales it. setText
 * flags that the next draw should restart from the size captured at construction.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrilio.az.R;

/**
 * 玩家数据文字自适应控件
 */
public class DetailAutoSizeTextView extends AppCompatTextView {

    /**
     * Lower bound in pixels. It is 5 unless the attribute at index 0 of the DetailAutoSizeTextView
     * styleable supplies a dimension.
     */
    private float minTextSize = 5;

    private int maxWidth;

    private float originalTextSize = 0;

    private boolean needsResize = true; //表示字体大小未经修改


    public DetailAutoSizeTextView(Context context) {
        this(context, null);
    }



    public DetailAutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailAutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailAutoSizeTextView);
        minTextSize = typedArray.getDimension(0, minTextSize);
        originalTextSize = getTextSize();
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint textPaint = getPaint();

        // Right after a text change, measuring starts from the constructed size rather than from a
        // size shrunk for the previous text.
        float textSize = originalTextSize > 0 && needsResize ? originalTextSize : getTextSize();

        final String targetString = getText().toString().trim();



        float textWidth = textPaint.measureText(targetString);
        if (textWidth > maxWidth){
            // Scales the size by the ratio of available to needed width. With maxWidth 200 and
            // text 300 wide at size 30, the size becomes 200 / (300 / 30) = 20. If minTextSize
            // were 25, 25 would be used instead.
            float size = maxWidth / (textWidth / textSize);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size < minTextSize ? minTextSize : size);
        } else if (needsResize && textSize != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        needsResize = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        //由于我们控件带有padding，所以要减去padding值
        maxWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 当文字有变化时，一定要将needsResize设置为true，否则字体不会根据文字内容变化而变化
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        needsResize = true;
        super.setText(text, type);
    }
}
