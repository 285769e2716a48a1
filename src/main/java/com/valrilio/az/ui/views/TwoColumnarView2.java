/*
 * The same two-bar chart as TwoColumnarView, differing only in the layout it inflates; the sizing,
 * attribute reading and refresh logic are all inherited.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class TwoColumnarView2 extends TwoColumnarView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TwoColumnarView2(Context context) {
        this(context, null);
    }

    public TwoColumnarView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TwoColumnarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TwoColumnarView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called from the parent constructor before this class's fields are set, which works because
     * it only returns a constant; the layout must provide the child ids the parent looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_two_columnar_view2;
    }
}
