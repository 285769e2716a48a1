/*
 * Reuses the subscription offer cell unchanged, except for the layout resource it inflates.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class EpSubscribeCell2 extends EpSubscribeCell {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EpSubscribeCell2(@NonNull Context context) {
        super(context);
    }

    public EpSubscribeCell2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpSubscribeCell2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the base constructor before this class's own initialization, so it returns only
     * a constant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_ep_home_subscribe2;
    }
}
