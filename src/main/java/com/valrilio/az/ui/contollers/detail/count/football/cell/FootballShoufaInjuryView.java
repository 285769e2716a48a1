/*
 * Shows injury data by passing an entry to a NewInjuryLayout, together with a divider line and an
 * empty placeholder. setUp hides the whole view for a null entry. Otherwise it marks the entry for
 * display, fills the layout, and toggles the line and the placeholder by fullHeight. fullHeight
 * also sets the view's minimum height through setFullHeight.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.NewInjuryLayout;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 足球内页伤停赛事
 */

public class FootballShoufaInjuryView extends BaseViewCell<MatchDataInfoEntry<InJuryInfoBean>> {

    NewInjuryLayout injuryLayout;
    View line;
    View emptyView;

    public FootballShoufaInjuryView(@NonNull Context context) {
        super(context);
    }

    public FootballShoufaInjuryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootballShoufaInjuryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_shoufa_injury, this);
        NestedScrollView root = findViewById(R.id.root);
        // Stops the inner NestedScrollView from taking part in nested scrolling with its scrolling
        // parents.
        root.setNestedScrollingEnabled(false);

        line = findViewById(R.id.line);
        injuryLayout = findViewById(R.id.ll_injury_cell);
        emptyView = findViewById(R.id.ll_empty);

    }

    @Override
    public void setUp(MatchDataInfoEntry<InJuryInfoBean> shoufaInjuryBean) {
        // The single-argument form uses fullHeight true and no dot.
        setUp(shoufaInjuryBean, true, null);
    }

    public void setUp(MatchDataInfoEntry<InJuryInfoBean> shoufaInjuryBean, boolean fullHeight, String dot) {


        if (shoufaInjuryBean == null) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        if (shoufaInjuryBean != null) {
            // The caller's entry is modified: its v1_is_show flag is set to 1 before the layout
            // reads it.
            shoufaInjuryBean.setV1_is_show(1);
        }

        injuryLayout.setUp(shoufaInjuryBean,dot,true);

        // The divider appears only when the injury layout has made itself visible and fullHeight
        // is true.
        line.setVisibility(injuryLayout.getVisibility() == VISIBLE && fullHeight ? VISIBLE : GONE);

        // The placeholder shows only in the non-full mode, where the view is stretched by a
        // minimum height.
        emptyView.setVisibility(fullHeight ? GONE : VISIBLE);

        setFullHeight(fullHeight);
    }

    public void setFullHeight(boolean fullHeight) {
        if (fullHeight) {
            this.setMinimumHeight(0);
        } else {
            // When fullHeight is false, the minimum height is the screen height less the status
            // bar, head layout and top tab heights. For example, 2000 - 60 - 400 - 120 gives 1420
            // px, so the section fills the remaining space even with little content. When
            // fullHeight is true, the minimum is 0 and the view sizes to its content.
            this.setMinimumHeight(ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight(getContext()) - (int) getResources().getDimension(R.dimen.head_layout_height)
                    - (int) getResources().getDimension(R.dimen.detail_top_tab_height));
        }

    }


}
