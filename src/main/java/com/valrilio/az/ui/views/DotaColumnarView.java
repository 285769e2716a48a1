/*
 * Variant of TwoColumnarView that differs only in the layout resource it supplies. Every
 * constructor passes straight through to the base class.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class DotaColumnarView extends TwoColumnarView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DotaColumnarView(Context context) {
        this(context, null);
    }

    public DotaColumnarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotaColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument form can only be called on API 21 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DotaColumnarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Supplies layout_dota_columnar_view as this view's layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_dota_columnar_view;
    }
}
