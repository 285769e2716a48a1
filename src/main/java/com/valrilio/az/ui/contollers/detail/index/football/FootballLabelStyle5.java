/*
 * Tab indicator adapter that keeps all of TabIndicatorAdapter's behaviour and only supplies its
 * own item layout. The list passed in goes straight to the superclass.
 */
package com.valrilio.az.ui.contollers.detail.index.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;

import java.util.List;

public class FootballLabelStyle5 extends TabIndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootballLabelStyle5(List<String> URLS) {
        super(URLS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_label5;
    }
}
