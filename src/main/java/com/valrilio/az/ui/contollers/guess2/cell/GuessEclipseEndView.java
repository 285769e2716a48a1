package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cut at the end: longer than maxLength characters, it shows the first maxLength followed
 * by an ellipsis; when expandable, a tap shows the whole text and another tap cuts it again.
 */
public class GuessEclipseEndView extends AppCompatTextView {
    private String fullText;
    private int maxLength;
    private boolean expanded;

    public GuessEclipseEndView(Context context) {
        this(context, null);
    }

    public GuessEclipseEndView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessEclipseEndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(String text, int maxLength, boolean expandable) {
        this.fullText = text == null ? "" : text;
        this.maxLength = maxLength;
        this.expanded = false;
        show();
        if (expandable && isCut()) {
            setOnClickListener(v -> {
                expanded = !expanded;
                show();
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private boolean isCut() {
        return maxLength > 0 && fullText.length() > maxLength;
    }

    private void show() {
        if (!expanded && isCut()) {
            setText(fullText.substring(0, maxLength) + "…");
        } else {
            setText(fullText);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
