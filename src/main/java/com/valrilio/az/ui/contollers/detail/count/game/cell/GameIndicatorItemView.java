package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Base for one row of an indicator list: a LinearLayout that implements
 * GameIndicatorContentBaseView.ItemCallback for item type T, leaving the ItemCallback methods to
 * subclasses.
 */
public abstract class GameIndicatorItemView<T> extends LinearLayout implements GameIndicatorContentBaseView.ItemCallback<T> {

    public GameIndicatorItemView(Context context) {
        super(context);
    }

    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameIndicatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
