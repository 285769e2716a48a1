/*
 * A vertical column with a TwoRingProgressBar2 ring on top, a "left : right" text line under it,
 * and a caption below that, all centred horizontally. setProgress passes the two shares to the
 * ring and writes the text line. setBottomText sets only the caption.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

/**
 * A two-part ring (left and right shares) with both sides' texts under it and a caption below.
 */
public class TwoRingProgressBar extends LinearLayout {
    private final TwoRingProgressBar2 ring;
    private final TextView descView;
    private final TextView bottomView;

    public TwoRingProgressBar(Context context) {
        this(context, null);
    }

    public TwoRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The ring measures itself at 120dp, so with WRAP_CONTENT it takes that size.
        ring = new TwoRingProgressBar2(context);
        addView(ring, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int color = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        descView = new TextView(context);
        descView.setTextSize(12);
        descView.setTextColor(color);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomView = new TextView(context);
        bottomView.setTextSize(12);
        bottomView.setTextColor(color);
        addView(bottomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomText(String text) {
        bottomView.setText(text);
    }

    /**
     * The ring clamps negative values to 0 and draws each side's share of the sum, so left and
     * right need not add up to 100.
     */
    public void setProgress(float left, float right, String leftDesc, String rightDesc) {
        ring.setData(left, right);
        // A null side becomes empty text while the " : " separator stays. For example, leftDesc
        // "3" and a null rightDesc give "3 : ".
        descView.setText((leftDesc == null ? "" : leftDesc) + " : " + (rightDesc == null ? "" : rightDesc));
    }
}
