/*
 * Turns the edit box's end compound drawable into a clear button: a TextWatcher shows or hides the
 * button on every text change and forwards the three callbacks to one optional listener, while
 * onTouchEvent treats a release over the button's area as a request to empty the text.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box with a clear button at its end, shown while it holds text; a tap on the button
 * empties it. Text changes are passed to the OnTextChangedListener.
 */
public class ClearEditText extends AppCompatEditText {

    /** Text changes of the box; implement the ones needed. */
    public interface OnTextChangedListener {
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        default void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        default void afterTextChanged(Editable s) {
        }
    }

    /**
     * Declares nothing of its own; an implementation of it can be passed wherever an
     * OnTextChangedListener is accepted.
     */
    public interface TextChangedListener extends OnTextChangedListener {
    }

    private OnTextChangedListener listener;
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end drawable; one set in layout XML becomes the
        // button, otherwise a system clear icon is used.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end : getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are
            // fixed here at 18dp square.
            int size = Math.round(18 * getResources().getDisplayMetrics().density);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Applies the show/hide rule once for text already present from attributes, since the
        // watcher only sees later changes.
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = getText() != null && getText().length() > 0;
        // The other three drawables are passed back unchanged, so only the end slot toggles.
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area begins at the button's left edge, e.g. width 400, right padding 16 and
            // a button 36 wide give 348, so a release at x ≥ 348 clears.
            int start = getWidth() - getPaddingRight() - end.getBounds().width();
            if (event.getX() >= start) {
                // Clearing runs the watcher, which hides the button and notifies the listener;
                // returning true keeps the release from reaching the normal edit handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
