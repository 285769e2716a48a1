package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

/**
 * The text of a match event row: drawn in the theme's main text colour, or greyed when the event
 * no longer counts (a disallowed goal, for instance).
 */
public class EventTextView extends AppCompatTextView {

    public EventTextView(Context context) {
        super(context);
    }

    public EventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextState(boolean gray) {
        setTextColor(ThemeResolver.getThemeColor(getContext(),
                gray ? R.attr.text_color_999fac_73ffffff : R.attr.text_color_333333_d9ffffff));
    }
}
