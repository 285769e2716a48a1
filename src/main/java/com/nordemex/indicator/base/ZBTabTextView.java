/*
 * Tab title view whose whole look comes from a Style. The constructor fixes centred single-line
 * text and dp padding, and apply switches colour, sp size, weight and background. setSelected,
 * which the indicator calls, re-runs apply, and margins wait until the view is attached.
 */
package com.nordemex.indicator.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab title that restyles itself when the indicator selects or deselects it: text colour, size,
 * weight and background of the selected or the unselected state.
 */
@SuppressLint("ViewConstructor")
class ZBTabTextView extends TextView {

    interface Style {
        int getSelectTextColor();

        int getUnSelectTextColor();

        Drawable getSelectDrawable();

        Drawable getUnSelectDrawable();

        int getMarginLeftRight();

        int getMarginTopBottom();

        int getPaddingLeftRight();

        int getPaddingTopBottom();

        boolean isBoldSelect();

        int getSelectTextSize();

        int getUnSelectTextSize();
    }

    private final Style style;

    ZBTabTextView(Context context, Style style) {
        super(context);
        this.style = style;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        float density = context.getResources().getDisplayMetrics().density;
        // Style values are in dp: 12 at density 2.75 gives Math.round(33.0) = 33 px.
        int padH = Math.round(style.getPaddingLeftRight() * density);
        int padV = Math.round(style.getPaddingTopBottom() * density);
        setPadding(padH, padV, padH, padV);
        // The tab starts in the unselected look until the indicator marks it selected.
        apply(false);
    }


    private void apply(boolean selected) {
        setTextColor(selected ? style.getSelectTextColor() : style.getUnSelectTextColor());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.getSelectTextSize() : style.getUnSelectTextSize());
        // Bold needs both selection and the style's consent; an unselected tab always uses the
        // default face.
        setTypeface(selected && style.isBoldSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setBackground(selected ? style.getSelectDrawable() : style.getUnSelectDrawable());
    }

    /** Gives the tab the style's margins once it is in its parent. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params exist only after a parent has added the view, and margins are set only
        // when that parent uses margin params; other parents leave the tab without margins.
        if (getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            float density = getResources().getDisplayMetrics().density;
            int mH = Math.round(style.getMarginLeftRight() * density);
            int mV = Math.round(style.getMarginTopBottom() * density);
            ((android.view.ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(mH, mV, mH, mV);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // style is still null if setSelected runs while the TextView constructor is executing,
        // before the field is assigned; styling is skipped then, and the constructor's own
        // apply(false) follows.
        if (style != null) {
            apply(selected);
        }
    }

}
