/*
 * The constructor adds one clickable label per entry of the string array, giving each the same
 * width. A click highlights its label through setFontSize and then passes the index to the
 * listener. setFontSize alone does not call the listener, so a size set from code is not reported.
 * The choice is kept only in selected and in the label colours.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

/**
 * A row of font size choices (the setting_font_size_texts labels, largest first, each drawn a step smaller); the
 * chosen one is highlighted and reported to the OnChooseListener by index.
 */
public class FontView extends LinearLayout {

    public interface OnChooseListener {
        void onChoose(int position);
    }

    private OnChooseListener listener;
    /**
     * The highlighted index. It is not range-checked: an index outside the labels highlights
     * nothing, but getFontSize still returns it.
     */
    private int selected;

    public FontView(Context context) {
        this(context, null);
    }

    public FontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String[] labels = getResources().getStringArray(R.array.setting_font_size_texts);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(labels[i]);
            option.setGravity(Gravity.CENTER);
            // Label i gets 13 + 2 × (n − 1 − i) sp; e.g. with 4 labels the sizes are 19, 17, 15
            // and 13, largest first.
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 + 2 * (labels.length - 1 - i));
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFontSize(index);
                    if (listener != null) {
                        listener.onChoose(index);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly among the labels.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Index 0, the first and largest label, starts highlighted; no listener can be set yet, so
        // none is told.
        setFontSize(0);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public int getFontSize() {
        return selected;
    }

    /** Highlights the choice at this index. */
    public void setFontSize(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The chosen label gets the primary colour attribute and every other label the text
            // colour attribute; children that are not TextViews are skipped.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ThemeResolver.getThemeColor(getContext(),
                        i == index ? R.attr.primary_color_f44236_ac3830 : R.attr.text_color_333333_d9ffffff));
            }
        }
    }
}
