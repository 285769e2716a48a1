/*
 * Lists each team's upcoming fixtures under one title, with one section for every team in the
 * entry. The constructor calls init2, which builds the fixed title and an empty vertical
 * container. setUp clears that container and calls addTeamSection for each team in turn. Each
 * section is a header row with logo, name and fixture count, followed by a vertical RecyclerView
 * whose FootBallScheduleAdapter holds that team's matches.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallScheduleAdapter;
import com.valrilio.ui.callback.CellContract;

public class FootBallFutureEventsCellV5 extends LinearLayout implements CellContract<MatchDataInfoEntry<TeamDetailInfoBean>> {
    /**
     * Patch hook: when PatchProxy reports isSupported, the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only the team sections, so setUp can clear them without removing the title.
     */
    private LinearLayout contentContainer;
    private TextView titleView;

    public FootBallFutureEventsCellV5(Context context) {
        super(context);
        init2();
    }

    private void addTeamSection(TeamDetailInfoBean teamDetailInfoBean) {
        if (PatchProxy.proxy(new Object[]{teamDetailInfoBean}, this, changeQuickRedirect, false, 13619, new Class[]{TeamDetailInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with this layout as parent only for layout params and not attached; the view is
        // attached through contentContainer below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team_future, this, false);
        // The root of item_pre_match_content must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not pass nested scroll events to an outer
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        this.contentContainer.addView(inflate);
        this.contentContainer.addView(recyclerView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_left_team_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_left_team_name);
        ((TextView) inflate.findViewById(R.id.tv_summary)).setText(String.format(getContext().getString(R.string.future_match), Integer.valueOf(CollectionUtils.isEmpty(teamDetailInfoBean.getList()) ? 0 : teamDetailInfoBean.getList().size())));
        ImageLoader.loadImage(getContext(), imageView, teamDetailInfoBean.getLogo(), (ImageSetting) null);
        textView.setText(teamDetailInfoBean.getName());
        BaseRecyclerViewAdapter<TeamMatchBean, BaseViewHolder<TeamMatchBean>> footBallScheduleAdapter = new FootBallScheduleAdapter(getContext());
        // The adapter takes this team's own match list; each section gets a separate adapter.
        footBallScheduleAdapter.setDataList(teamDetailInfoBean.getList());
        recyclerView.setAdapter(footBallScheduleAdapter);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title sits above the container.
        setOrientation(LinearLayout.VERTICAL);
        this.titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
        LinearLayout linearLayout = new LinearLayout(getContext());
        this.contentContainer = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(this.titleView);
        addView(this.contentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> matchDataInfoEntry) {
        if (PatchProxy.proxy(new Object[]{matchDataInfoEntry}, this, changeQuickRedirect, false, 13618, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported || matchDataInfoEntry == null) {
            return;
        }
        // Clearing first keeps repeated setUp calls from stacking sections.
        this.contentContainer.removeAllViews();
        this.titleView.setText(matchDataInfoEntry.getNav());
        // A failing team ends the loop: sections already added stay and later teams are skipped.
        // getList() is read again on each pass.
        try {
            for (int i = 0; i < matchDataInfoEntry.getList().size(); i++) {
                addTeamSection(matchDataInfoEntry.getList().get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
