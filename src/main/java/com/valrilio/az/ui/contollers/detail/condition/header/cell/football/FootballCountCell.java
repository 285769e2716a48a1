/*
 * Builds a vertical cell that shows a title, a non-focusable list of home-versus-away team
 * statistics and a "view more" link. The constructor inflates and binds the views through init2,
 * and setUp then fills the title and passes the entity's home and away values to a fresh
 * CountAdapter inside a CountData. Each accepted setUp replaces the list's adapter. An entity
 * rejected by ConditionEntityUtils.verify returns early and leaves whatever was shown before.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.football;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.football.ConditionMatchTeamStatics;
import com.valrilio.az.entries.detail.condition.football.ConditionMatchTeamStaticsEntity;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.views.FixListView;

public class FootballCountCell extends ConditionBaseCell<ConditionMatchTeamStaticsEntity> {
    /**
     * Static hook read by PatchProxy.proxy in every method here; when a patch reports the call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    private FixListView eventList;
    //查看更多
    private View moreView;

    public FootballCountCell(Context context) {
        super(context);
        // init2 runs inside the constructor so every view field is bound before any caller can
        // reach setUp.
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Both layouts are attached to this LinearLayout in order, so the title sits above the
        // list, and the findViewById calls below depend on the ids these two layouts supply.
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_title, this, true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_event, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        eventList = (FixListView) findViewById(R.id.custom_fixlistview);
        moreView = findViewById(R.id.tv_more);
        eventList.setFocusable(false);
        eventList.setDividerHeight(0);
        // A ColorDrawable of color 0 is fully transparent, so tapped rows show no highlight.
        eventList.setSelector(new ColorDrawable(0));
        // This cell forces the more link visible; the event cell, which uses the same layout,
        // leaves it as it is.
        moreView.setVisibility(VISIBLE);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12677, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The call is qualified with the outer instance because inside the anonymous
                // listener "this" is the listener.
                FootballCountCell.this.showMoreData();
            }
        });
    }

    @Override
    public void setUp(ConditionMatchTeamStaticsEntity conditionMatchTeamStaticsEntity) {
        if (PatchProxy.proxy(new Object[]{conditionMatchTeamStaticsEntity}, this, changeQuickRedirect, false, 12676, new Class[]{ConditionMatchTeamStaticsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConditionEntityUtils.verify(conditionMatchTeamStaticsEntity)) {
            return;
        }
        this.titleView.setText(conditionMatchTeamStaticsEntity.name);
        // A new adapter is created on every call rather than reusing the old one, so no rows carry
        // over from an earlier entity.
        CountAdapter countAdapter = new CountAdapter(getContext(), LayoutInflater.from(getContext()));
        this.eventList.setAdapter(countAdapter);
        // With null data the title is still set, but no CountData is passed to the new adapter.
        if (conditionMatchTeamStaticsEntity.data != null) {
            CountData countData = new CountData();
            ConditionMatchTeamStatics conditionMatchTeamStatics = conditionMatchTeamStaticsEntity.data;
            countData.hostCount = conditionMatchTeamStatics.home;
            countData.visitCount = conditionMatchTeamStatics.away;
            countAdapter.notifyDataChanged(countData, false);
        }
    }
}
