/*
 * Behaves exactly like LabelView, including the switch between icon and text, but inflates a
 * different layout.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class LabelView2 extends LabelView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LabelView2(@NonNull Context context) {
        super(context);
    }

    public LabelView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LabelView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read from LabelView's constructor through initView, before this class's fields exist, so it
     * returns a constant; the layout needs the same tv_tab and iv_tab children.
     */
    @Override
    public int getLayout() {
        return R.layout.layout_label_view2;
    }
}
