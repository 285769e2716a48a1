/*
 * Shows one team's hero ban and pick statistics as a grid under a BAN/PICK indicator, with the
 * team's logo and name above it. init2 builds the grid, tabs and listeners. The four-argument
 * setUp stores the team data, chooses the starting tab once, and fills the grid with the list that
 * matches the current tab. Changing tabs reloads the grid from the stored data and sends a
 * statistics event, and clicking the logo or name opens the team's home page.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.hero.LOLHeroBPInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.activity.LPLTeamHomeActivity;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.HeroTabListAdapter;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.LOLHeroAnalyseTableAdapter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄分析
 */
public class LOLHeroAnalyseCell extends BaseViewCell<LOLHeroBPInfo> implements Indicator.OnItemSelectedListener, View.OnClickListener {

    private ImageView teamLogoView;
    private TextView teamNameView;
    private RecyclerView recyclerView;
    private ScrollIndicatorView indicatorView;

    private LOLHeroAnalyseTableAdapter tableAdapter;

    /**
     * Data from the last setUp. Tab switches and clicks read it; while it is null, tab switches
     * only report.
     */
    private LOLHeroBPInfo.LOLTeamHeroInfo teamHeroInfo;
    /**
     * Column titles kept from setUp so a tab switch rebuilds the table with the same header.
     */
    private List<String> header;

    /**
     * Set on the first setUp with data, so later setUp calls keep the tab the user picked instead
     * of resetting it.
     */
    private boolean tabPositionSet;

    public LOLHeroAnalyseCell(@NonNull Context context) {
        super(context);
    }

    public LOLHeroAnalyseCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LOLHeroAnalyseCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_lol_hero_analyse, this);
        teamLogoView = findViewById(R.id.iv_team_logo);
        teamNameView = findViewById(R.id.tv_team_name);
        recyclerView = findViewById(R.id.recycleview);
        indicatorView = findViewById(R.id.indicator_view);
        initViews();
        bindListeners();
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        // The grid has 6 columns. Type-1 cells span 2 and the rest span 1, so a row fits one
        // type-1 cell plus four others (2+1+1+1+1 = 6). tableAdapter is read only at layout time,
        // after it is assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (tableAdapter.getCellType(position) == 1) {
                    return 2;
                }
                return 1;
            }
        });

        tableAdapter = new LOLHeroAnalyseTableAdapter(layoutManager, getContext());
        recyclerView.setAdapter(tableAdapter);

        // 初始化indicator
        final List<String> tabs = new ArrayList<>();
        tabs.add("BAN");
        tabs.add("PICK");

        HeroTabListAdapter<String> indicatorAdapter = new HeroTabListAdapter<String>() {
            @Override
            public String getTitle(int position) {
                return tabs.get(position);
            }
        };
        indicatorAdapter.setData(tabs);
        indicatorView.setAdapter(indicatorAdapter);
        indicatorView.setCurrentItem(1);
    }

    private void bindListeners() {
        teamLogoView.setOnClickListener(this);
        teamNameView.setOnClickListener(this);
        indicatorView.setOnItemSelectListener(this);
    }

    @Override
    public void setUp(LOLHeroBPInfo heroBPInfo) {

    }

    /**
     * A null teamHeroInfo hides the whole cell and leaves the grid and team views untouched. The
     * list is chosen from the indicator's current item after the default is applied. On the first
     * call, a defaultTab of exactly "ban" shows getBan(), and any other value, including null,
     * shows getPick().
     */
    public void setUp(LOLHeroBPInfo.LOLTeamHeroInfo teamHeroInfo, List<String> header, boolean isHost, String defaultTab) {
        this.teamHeroInfo = teamHeroInfo;
        this.header = header;
        boolean noData = teamHeroInfo == null;
        if (noData) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setDefaultTabPosition(defaultTab);
            setHeroInfo(header, indicatorView.getCurrentItem() == 0 ? teamHeroInfo.getBan() : teamHeroInfo.getPick());
            setTeamInfo(teamHeroInfo.getInfo());
        }
    }

    /**
     * 默认展示tab
     */
    private void setDefaultTabPosition(String defaultTab) {
        if (tabPositionSet) {
            return;
        }
        tabPositionSet = true;
        boolean showBan = TextUtils.equals("ban", defaultTab);
        indicatorView.setCurrentItem(showBan ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        if (v == teamNameView || v == teamLogoView) {
            // Navigation needs the team id, so the click does nothing while no team info is set.
            if (teamHeroInfo != null && teamHeroInfo.getInfo() != null) {
                LPLTeamHomeActivity.start(getContext(), teamHeroInfo.getInfo().getId(), "综合内页_英雄_英雄分析");
            }
        }
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Reselecting the current tab neither reloads the grid nor reports a click.
        if (select == preSelect) {
            return;
        }
        if (teamHeroInfo != null) {
            if (select == 0) { // Ban
                setHeroInfo(header, teamHeroInfo.getBan());
            } else {
                setHeroInfo(header, teamHeroInfo.getPick());
            }
        }
        // Reported even when no team data is stored.
        reportClick(select == 0 ? "点击Ban" : "点击Pick");
    }

    /**
     * 设置英雄统计信息
     */
    public void setHeroInfo(List<String> header, List<LOLHeroBPInfo.HeroBPInfo> dataList) {
        // A null or empty list only hides the grid; the adapter's earlier header and rows are not
        // cleared.
        if (CollectionUtils.isEmpty(dataList)) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            tableAdapter.setHeader(header);
            tableAdapter.setData(dataList);
        }
    }

    public void setTeamInfo(LOLHeroBPInfo.TeamInfo teamInfo) {
        // Without team info the name is cleared and the logo load gets an empty path, so the
        // previous team's name is not left showing.
        if (teamInfo == null) {
            ImageLoader.loadImage(teamLogoView, "");
            teamNameView.setText("");
        } else {
            ImageLoader.loadImage(teamLogoView, teamInfo.getLogo());
            teamNameView.setText(teamInfo.getName());
        }
    }


    private void reportClick(String label) {
        // Events go out only when the context is a DetailActivity, whose match and page fields
        // fill the parameters. In any other context the tab click goes unreported.
        if (getContext() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getContext();
            StatisticsReporter.onEvent(getStaticsModelName(), label, new StatisticsParams()
                    .setFrom(activity.getFrom())
                    .setTab(activity.getCurrentPageKey())
                    .setSubtab("英雄分析") // 子tab
                    .setMatchId(activity.getMatchId())
                    .setHome_team(activity.getHostName())
                    .setVisit_team(activity.getVisitName())
                    .setUrl(activity.getDetailUrl2())
                    .setType(activity.getMatchType()));
        }
    }

    private String getStaticsModelName() {
        return "综合内页";
    }
}
