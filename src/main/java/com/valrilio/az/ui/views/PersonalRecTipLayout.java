package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The strip over a feed that tells the user the feed is personalised; the page gives the source
 * name it is shown for (setFrom) and hides it as needed.
 */
public class PersonalRecTipLayout extends FrameLayout {

    private String from;

    public PersonalRecTipLayout(Context context) {
        this(context, null);
    }

    public PersonalRecTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalRecTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
