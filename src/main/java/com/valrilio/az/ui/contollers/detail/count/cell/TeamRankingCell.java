/*
 * Abstract cell that inflates one ranking layout straight into itself and exposes its team name
 * text, team type text and two lists to subclasses, which bind data through CellContract. init2
 * runs from the constructor.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;

public abstract class TeamRankingCell<T> extends LinearLayout implements CellContract<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView teamNameView;
    protected TextView teamTypeView;
    protected RecyclerView teamNamesList;
    protected RecyclerView teamDataList;

    public TeamRankingCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot true adds the layout as a child of this, so the findViewById calls below
        // search it. No orientation is set, leaving LinearLayout's default horizontal one.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pre_match_team_ranking, this, true);
        teamNameView = findViewById(R.id.tv_team_name);
        teamTypeView = findViewById(R.id.tv_team_type);
        teamNamesList = findViewById(R.id.rv_team_names);
        teamDataList = findViewById(R.id.rv_team_data);

        teamNamesList.setNestedScrollingEnabled(false);
        teamDataList.setNestedScrollingEnabled(false);
    }
}
