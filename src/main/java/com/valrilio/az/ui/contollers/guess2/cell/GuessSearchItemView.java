/*
 * Reuses the behavior of GuessNormalSchemeCell for search results. It changes only the two layouts
 * that cell asks for: the layout of the whole cell and the layout of each guess item.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class GuessSearchItemView extends GuessNormalSchemeCell{
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessSearchItemView(@NonNull Context context) {
        super(context);
    }

    public GuessSearchItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSearchItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the parent's whole-cell layout with the search variant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_search_guess_view;
    }

    @Override
    public int getGuessItemLayoutId() {
        return R.layout.adapter_item_expert_commend1;
    }
}
