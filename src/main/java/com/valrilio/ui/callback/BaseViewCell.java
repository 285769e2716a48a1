/*
 * FrameLayout base for cells that fill their views from a value of type T. Every constructor calls
 * init2 right after super, so a subclass's init2 runs before that subclass's own field
 * initializers and constructor body.
 */
package com.valrilio.ui.callback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseViewCell<T> extends FrameLayout implements CellContract<T> {
    public BaseViewCell(@NonNull Context context) {
        super(context);
        init2();
    }

    public BaseViewCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public BaseViewCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }
}
