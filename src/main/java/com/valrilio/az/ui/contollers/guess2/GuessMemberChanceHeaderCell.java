/*
 * Placeholder cell for the chance introduction. It inflates its layout and hides itself at once,
 * and setUp ignores the bean, so the cell stays GONE unless other code changes its visibility.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.chance.ChanceFootballBean;
import com.valrilio.ui.callback.CellContract;

/**
 * Description：胜平负机会的介绍
 */

public class GuessMemberChanceHeaderCell extends FrameLayout implements CellContract<ChanceFootballBean> {


    public GuessMemberChanceHeaderCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberChanceHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberChanceHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_chance_header, this);
        init2();
    }

    /**
     * Binding has no effect: any ChanceFootballBean, including null, leaves the view untouched.
     */
    @Override
    public void setUp(ChanceFootballBean bean) {

    }

    @Override
    public void init2() {
        setVisibility(GONE);
    }
}
