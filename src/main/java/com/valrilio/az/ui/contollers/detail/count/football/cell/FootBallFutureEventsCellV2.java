/*
 * Shows two teams' upcoming fixtures in one vertical cell: buildViews lays out a shared title and
 * then, for each team, a header, a grid list and a footer; setUp fills them from one entry. setUp
 * takes the first and second items of the entry's list and hands each one, together with the
 * entry's shared header strings, to bindFirstTeam or bindSecondTeam. Each bind method sets that
 * team's name and logo. It then builds its own ten-span grid and adapter, and passes the team's
 * match list to the inherited bindFooter.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.ui.contollers.detail.count.cell.FutureEventsCell;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallFutureEventsAdapterV2;

import java.util.List;

public class FootBallFutureEventsCellV2 extends FutureEventsCell<MatchDataInfoEntry<TeamDetailInfoBean>> {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class: when it reports isSupported,
     * the method returns at once, using the patch's result if it has one, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallFutureEventsCellV2(Context context) {
        super(context);
    }

    @Override
    public void buildViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.buildViews() runs first. removeAllViews then drops everything that call attached,
        // so only this sequence stays: title, divider, first team, divider, second team.
        super.buildViews();
        removeAllViews();
        addView(this.titleView);
        // addDivider inflates straight into this layout, so each divider lands at the current end;
        // moving the call moves the divider.
        addDivider();
        addView(this.firstHeaderView);
        addView(this.firstRecyclerView);
        // The footer is full width and a fixed 44dp tall.
        addView(this.firstFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
        addDivider();
        addView(this.secondHeaderView);
        addView(this.secondRecyclerView);
        addView(this.secondFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> matchDataInfoEntry) {
        // A null entry returns early and leaves the cell showing its previous content.
        if (PatchProxy.proxy(new Object[]{matchDataInfoEntry}, this, changeQuickRedirect, false, 13611, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported || matchDataInfoEntry == null) {
            return;
        }
        this.titleView.setText(matchDataInfoEntry.getNav());
        // get(0) and get(1) assume at least two teams. With one team, the first is bound and the
        // IndexOutOfBoundsException from get(1) is caught, so the second section keeps what it
        // showed before; a null list throws before either team is bound.
        try {
            bindFirstTeam(matchDataInfoEntry.getList().get(0), matchDataInfoEntry.getHeader());
            bindSecondTeam(matchDataInfoEntry.getList().get(1), matchDataInfoEntry.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
    }

    private void bindSecondTeam(TeamDetailInfoBean teamDetailInfoBean, List<String> list) {
        if (PatchProxy.proxy(new Object[]{teamDetailInfoBean, list}, this, changeQuickRedirect, false, 13613, new Class[]{TeamDetailInfoBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.secondTeamName.setText(teamDetailInfoBean.getName());
        this.secondTeamName.setTypeface(Typeface.DEFAULT_BOLD);
        ImageLoader.loadImage(getContext(), this.secondTeamLogo, teamDetailInfoBean.getLogo(), (ImageSetting) null);
        // Ten spans, orientation 1 (vertical), not reversed; a new manager is built on every bind,
        // so nothing from an earlier entry is reused.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10, 1, false);
        // The adapter receives the layout manager, this team's match rows and the header strings
        // shared by both teams.
        final FootBallFutureEventsAdapterV2 footBallFutureEventsAdapterV2 = new FootBallFutureEventsAdapterV2(gridLayoutManager, getContext(), teamDetailInfoBean.getList(), list);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                Object[] objArr = {new Integer(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = Integer.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13616, clsArr, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                int column = footBallFutureEventsAdapterV2.getColumnIndex(position);
                // Column 1 and every even column take two spans, the other columns one. If
                // getColumnIndex yields 0 to 5 across a row, the spans are 2+2+2+1+2+1 = 10, which
                // fills the grid's ten spans exactly.
                return (column == 1 || column % 2 == 0) ? 2 : 1;
            }
        });
        this.secondRecyclerView.setLayoutManager(gridLayoutManager);
        this.secondRecyclerView.setAdapter(footBallFutureEventsAdapterV2);
        bindFooter(teamDetailInfoBean.getList(), this.secondFooterView);
    }

    private void bindFirstTeam(TeamDetailInfoBean teamDetailInfoBean, List<String> list) {
        if (PatchProxy.proxy(new Object[]{teamDetailInfoBean, list}, this, changeQuickRedirect, false, 13612, new Class[]{TeamDetailInfoBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.firstTeamName.setText(teamDetailInfoBean.getName());
        this.firstTeamName.setTypeface(Typeface.DEFAULT_BOLD);
        ImageLoader.loadImage(getContext(), this.firstTeamLogo, teamDetailInfoBean.getLogo(), (ImageSetting) null);
        // Same grid and span rule as bindSecondTeam; the two methods differ only in which views
        // and patch index they use.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10, 1, false);
        final FootBallFutureEventsAdapterV2 footBallFutureEventsAdapterV2 = new FootBallFutureEventsAdapterV2(gridLayoutManager, getContext(), teamDetailInfoBean.getList(), list);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                Object[] objArr = {new Integer(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = Integer.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13615, clsArr, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                int column = footBallFutureEventsAdapterV2.getColumnIndex(position);
                return (column == 1 || column % 2 == 0) ? 2 : 1;
            }
        });
        this.firstRecyclerView.setLayoutManager(gridLayoutManager);
        this.firstRecyclerView.setAdapter(footBallFutureEventsAdapterV2);
        // The inherited bindFooter gets only this team's match list, not the whole entry.
        bindFooter(teamDetailInfoBean.getList(), this.firstFooterView);
    }
}
