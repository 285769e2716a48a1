/*
 * Hides the edit box's own text and background and draws the entry itself: onDraw lays out LENGTH
 * square boxes from the view's size and fills one dot per character, while a TextWatcher redraws
 * after each change and passes the full code to the listener once the length reaches LENGTH.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A four-digit code entry drawn as four boxes (one dot per entered digit). When the fourth digit is
 * entered the OnFinishListener gets the code.
 */
public class CodeInputView extends AppCompatEditText {

    public interface OnFinishListener {
        void onFinish(String code);
    }

    /**
     * This one constant drives the input cap, the completion check and the number of boxes drawn.
     */
    private static final int LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnFinishListener listener;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Numeric keyboard with the password variation, plus a length filter so typing or pasting
        // never leaves more than four characters.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // Colour 0 is fully transparent, so the digits stay invisible and only the drawn dots show
        // progress.
        setTextColor(0);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on every change that leaves exactly four characters, so a setText with a
                // four-digit string reports it too; reset() to empty does not.
                if (s.length() == LENGTH && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void reset() {
        setText("");
    }

    public void clearInput() {
        reset();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void closeKeyboard() {
        hideSoftInput();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        // The box side is the smaller of the height less 2dp and the width share left after the
        // gaps; e.g. density 2 at 400×100 px: gap 24, side = min(96, (400 − 72) / 4 = 82) = 82,
        // left = (400 − 400) / 2 = 0, top = 9.
        float box = Math.min(getHeight() - 2 * density, (getWidth() - gap * (LENGTH - 1)) / LENGTH);
        float left = (getWidth() - (box * LENGTH + gap * (LENGTH - 1))) / 2f;
        float top = (getHeight() - box) / 2f;
        int entered = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (box + gap);
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            if (i < entered) {
                // The dot radius is an eighth of the box side, about 10 px in that example.
                canvas.drawCircle(x + box / 2, top + box / 2, box / 8, dotPaint);
            }
        }
    }
}
