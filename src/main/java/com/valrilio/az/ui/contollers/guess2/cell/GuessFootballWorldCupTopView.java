/*
 * Styles a bold 16sp, vertically centred title and shows it only while setUp receives a non-empty
 * title, hiding it otherwise so an empty section takes no space.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Section title above a World Cup plan list; hidden while the title is empty.
 */
public class GuessFootballWorldCupTopView extends AppCompatTextView {

    public GuessFootballWorldCupTopView(Context context) {
        this(context, null);
    }

    public GuessFootballWorldCupTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(16);
        // 12dp in pixels. For example, at density 3 this is 36px on the sides and 18px at the top
        // and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setUp(String title) {
        setText(title);
        setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
