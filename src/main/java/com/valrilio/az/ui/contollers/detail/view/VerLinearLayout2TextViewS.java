package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical pair of texts (first above second), e.g. league over date or home over away in an
 * index table cell. Each setter with two values applies to the first and second text in turn.
 */
public class VerLinearLayout2TextViewS extends LinearLayout {

    private final TextView text1;
    private final TextView text2;

    public VerLinearLayout2TextViewS(Context context) {
        this(context, null);
    }

    public VerLinearLayout2TextViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text1 = new TextView(context);
        text2 = new TextView(context);
        addView(text1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(text2, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setValue(String value1, String value2) {
        text1.setText(value1);
        text2.setText(value2);
    }

    public void setValue1(String value1) {
        text1.setText(value1);
    }

    public void setTextColor(int color1, int color2) {
        text1.setTextColor(color1);
        text2.setTextColor(color2);
    }

    public void setTextColor1(int color1) {
        text1.setTextColor(color1);
    }

    /** Sizes in sp. */
    public void setTextSize(float size1, float size2) {
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size1);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size2);
    }

    public void setTextSize1(float size1) {
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size1);
    }

    public void setTextGravity(int gravity1, int gravity2) {
        text1.setGravity(gravity1);
        text2.setGravity(gravity2);
        ((LayoutParams) text1.getLayoutParams()).gravity = gravity1;
        ((LayoutParams) text2.getLayoutParams()).gravity = gravity2;
    }

    public void setTextVisibility(int visibility1, int visibility2) {
        text1.setVisibility(visibility1);
        text2.setVisibility(visibility2);
    }

    /** Space in px between the first and the second text. */
    public void setMargin2View(int margin) {
        ((LayoutParams) text2.getLayoutParams()).topMargin = margin;
        text2.requestLayout();
    }
}
