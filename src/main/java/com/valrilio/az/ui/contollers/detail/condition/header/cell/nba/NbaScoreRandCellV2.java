/*
 * Header cell that shows a titled table of per-team leaders, with a team header row above a list
 * backed by NbaScoreRandAdapter2. init2 runs from the constructor. It inflates the layout, hides
 * the more entry and wires the list. setUp then fills the title and team header and hands the
 * entity's team data to the adapter before refreshing the list.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.nba.ConditionScoreRandEntity;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.CommonCountTeamHeadLayout;
import com.valrilio.app.utils.ArrayMap2;

import java.util.List;

public class NbaScoreRandCellV2 extends ConditionBaseCell<ConditionScoreRandEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;


    private TextView titleView;
    private CommonCountTeamHeadLayout headLayout;
    private NbaScoreRandAdapter2 adapter;

    public NbaScoreRandCellV2(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_base_in_match, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        headLayout = (CommonCountTeamHeadLayout) findViewById(R.id.head_layout);

        // The more entry of the shared layout is hidden in this cell.
        View moreView = findViewById(R.id.rl_more);
        moreView.setVisibility(GONE);

        RecyclerView myList = findViewById(R.id.recycler_view);
        // The list sits inside the header and does not scroll on its own.
        myList.setNestedScrollingEnabled(false);
        myList.setHasFixedSize(true);
        myList.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The context is cast to Activity, so this cell must be created with an Activity context.
        // The match id is taken now and stays fixed in the adapter.
        adapter = new NbaScoreRandAdapter2((Activity) getContext(), LayoutInflater.from(getContext()), getMatchId());
        myList.setAdapter(adapter);
        myList.setLayoutManager(linearLayoutManager);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUp(ConditionScoreRandEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12766, new Class[]{ConditionScoreRandEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An entity that fails verification changes nothing.
        if (!ConditionEntityUtils.verify(entity)) return;

        titleView.setText(entity.name);
        headLayout.setTeams(entity.left, entity.right);
        ArrayMap2<String, List<MaxScore>> teamData = entity.teamData;
        // Null team data leaves the previous rows. Non-null data replaces them and needs the full
        // refresh that follows, because setScoreData itself sends no notification.
        if (teamData != null) {
            adapter.setScoreData(teamData);
            adapter.notifyDataSetChanged();
        }
    }
}
