/*
 * Shows one league's game information for one year: a base info list, the previous champion and
 * previous MVP, the dream player and dream team, and grouped dream players. newInstance stores the
 * league and year in the arguments, and createDataSource reads them back to set the data source's
 * category from the league url and its sub-category from the year. Each load goes to the data
 * adapter's onDataChanged, which calls bindData3; that stores the entity and fills each section,
 * hiding any section that has no data. The stored entity is shared with openRedirect and the
 * player view holders. Lazy start and stop report page enter and exit events, and the exit event
 * carries the time spent on the page.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.MultiTypeAdapter;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.data.GameInformationDataSource;
import com.valrilio.az.databinding.ActivityGameInformationBinding;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.GameInformationEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.GameInformationAdapter;
import com.valrilio.az.ui.adapters.GamePlayerInfoAdapter;
import com.valrilio.az.ui.adapters.GameTeamInfoAdapter;
import com.valrilio.az.ui.adapters.GroupDreamTitleViewHolder;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcFragment;
import com.valrilio.az.ui.contollers.common.base.EntityDataAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.DataYearListener;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.data.view.CommonTitleMoreLayout;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for year changes, which reload the same league for the new year through onDataYear.
 */
public class GameInformationFragment extends BaseExtMvcFragment<ActivityGameInformationBinding, GameInformationEntity> implements DataYearListener {
    private GameInformationDataSource dataSource;
    private String year;
    private DataLeague.DataLeagueList league;
    /**
     * Last loaded result. It is null before the first load and is cleared by onDataYear;
     * openRedirect and the player adapters read it.
     */
    private GameInformationEntity entity;

    /**
     * Counts as empty when there is no entity or all five section fields are null; the info list
     * is not checked, so an entity carrying only info is still reported empty.
     */
    private boolean isEmptyEntity() {
        if (entity == null) return true;
        if (entity.getDream_player() == null
                && entity.getGroup_dream_player() == null
                && entity.getPrevious_mvp() == null
                && entity.getDream_team() == null
                && entity.getPrevious_champion() == null) {
            return true;
        }
        return false;
    }

    private void bindDreamPlayer(GameInformationEntity entity) {
        bindGroupPlayerInfo(entity.getDream_player(), binding.dreamPlayerLayout, false);
    }

    private void bindDreamTeam(GameInformationEntity entity) {
        bindGroupTeamInfo(entity.getDream_team(), binding.dreamTeamLayout, false);
    }

    private void bindGroupDreamPlayer(GameInformationEntity entity) {
        GameInformationEntity.GroupDreamPlayer groupDreamPlayer = entity.getGroup_dream_player();
        if (groupDreamPlayer != null) {
            // Five columns; the span lookup below makes group titles fill a whole row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            // The list mixes String titles and PlayerInfo items; the adapter picks a view holder
            // by item class, so these are the only two types it can render. Example: groups [title
            // "X", 3 players] and [empty title, 2 players] give ["X", p1, p2, p3, p4, p5].
            List<Object> items = flattenGroupPlayers(groupDreamPlayer.getGroup());
            int w = ScreenUtils2.dpToPx(App.getContext(), 10);
            // Horizontal margins only, unlike the all-sides margins used by bindGroupPlayerInfo.
            binding.groupDreamPlayerLayout.setRecycleViewMargin(w, 0, w, 0);
            binding.groupDreamPlayerLayout.setTitle(groupDreamPlayer.getTitle());
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
                @Override
                public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                    return new GroupDreamTitleViewHolder(parent);
                }

                @Override
                public Class<?> getItemDataClass() {
                    return String.class;
                }
            });
            adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
                @Override
                public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                    // Reads the entity field, which bindData3 sets before it calls this method.
                    return new GamePlayerInfoAdapter.ViewHolder(parent, GameInformationFragment.this.entity);
                }

                @Override
                public Class<?> getItemDataClass() {
                    return GameInformationEntity.PlayerInfo.class;
                }
            });
            // For the example list above the spans are 5,1,1,1,1,1, so "X" takes its own row and
            // the players start on the next one.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // players fill one cell, group titles take the whole row
                    if (items.get(position) instanceof GameInformationEntity.PlayerInfo) {
                        return 1;
                    }
                    return 5;
                }
            });
            adapter.addDataList(items);
            // Taps on title rows do nothing; only player items open a redirect.
            adapter.setOnItemClickListener((hfAdapter, holder, position) -> {
                Object item = items.get(position);
                if (item instanceof GameInformationEntity.PlayerInfo) {
                    openRedirect(true, ((GameInformationEntity.PlayerInfo) item).getId());
                }
            });
            binding.groupDreamPlayerLayout.setListData(layoutManager, adapter);
            binding.groupDreamPlayerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.groupDreamPlayerLayout.setVisibility(View.GONE);
        }
    }

    private void bindPreviousMvp(GameInformationEntity entity) {
        bindGroupPlayerInfo(entity.getPrevious_mvp(), binding.mvpLayout, true);
    }

    /**
     * Returns an empty string unless the host is DataMoreActivity.
     */
    private String getFrom() {
        if (getActivity() instanceof DataMoreActivity) {
            return ((DataMoreActivity) getActivity()).getFrom();
        }
        return "";
    }

    private String pageTag;

    @Override
    public void initData() {
        // Reset on each init. pageTag is used as the statistics page name and as the prefix of the
        // redirect tag, giving "榜单排名_资料" inside DataMoreActivity and "_资料" elsewhere.
        pageTag = "";
        if (getActivity() instanceof DataMoreActivity) {
            pageTag = "榜单排名";
        }
    }

    @Override
    public ISuperDataSource<GameInformationEntity> createDataSource() {
        dataSource = new GameInformationDataSource();
        // Without arguments, year stays null and no category is set on the data source.
        if (getArguments() != null) {
            year = getArguments().getString("data_string_year");
            league = (DataLeague.DataLeagueList) getArguments().getSerializable("obj");
        }
        dataSource.setSubCategory(year);
        if (league != null) {
            dataSource.setCategory(league.url);
        }
        return dataSource;
    }

    @Override
    public View createLoadView() {
        return binding.containerView;
    }

    @Override
    public IDataAdapter<GameInformationEntity> createDataAdapter() {
        // Emptiness and binding both go through this fragment, so the MVC helper's empty state
        // follows isEmptyEntity.
        return new EntityDataAdapter<GameInformationEntity>() {
            @Override
            public boolean isEmpty() {
                return isEmptyEntity();
            }

            @Override
            public void onDataChanged(GameInformationEntity data, boolean isRefresh) {
                bindData3(data, isRefresh);
            }
        };
    }

    /**
     * Needs createDataSource to have run first, because dataSource is set there. Clearing entity
     * makes openRedirect ignore taps on the old data until the refreshed result is bound.
     */
    @Override
    public void onDataYear(String year) {
        this.year = year;
        dataSource.setSubCategory(year);
        entity = null;
        mvcHelper.refresh();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Saved so onFragmentStopLazy can work out the duration of this visit.
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams(
                getFrom(), null, "资料", null, null
        );
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).applyStatistics(params);
        }
        StatisticsReporter.reportPageEvent(pageTag, "进入页面", params);
    }

    private long startTime;

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        long endTime = System.currentTimeMillis();
        // The duration runs from the last lazy start to this stop.
        String time = StatisticsReporter.formatDuration(startTime, endTime);
        StatisticsParams params = new StatisticsParams(
                getFrom(), time, "资料", null, null
        );
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).applyStatistics(params);
        }
        StatisticsReporter.reportPageEvent(pageTag, "退出页面", params);
        // Runs after the exit report, so the source for the next entry is recorded as this page.
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).setFrom("资料");
        }
    }

    private void openRedirect(boolean isPlayer, String id) {
        if (entity == null || entity.getRedirect() == null) return;
        GameInformationEntity.Redirect redirect = entity.getRedirect();
        // Picks the player or team URL template and swaps its placeholder token ("playerId" or
        // "teamId") for the tapped item's id.
        String url = (isPlayer ? redirect.getPlayer() : redirect.getTeam()).replace(isPlayer ? "playerId" : "teamId", id);
        String tag = pageTag + "_资料";
        // Tries an in-app page first and falls back to the web view only when openLocalPage
        // returns false.
        if (!WebToAppPage.openLocalPage(getContext(), url, tag)) {
            WebActivity.open(getContext(), url, tag);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public ActivityGameInformationBinding createBinding() {
        return ActivityGameInformationBinding.inflate(getLayoutInflater());
    }

    private void bindPreviousChampion(GameInformationEntity entity) {
        bindGroupTeamInfo(entity.getPrevious_champion(), binding.championLayout, true);
    }

    @Override
    public void bindData3(GameInformationEntity data, boolean pullToRefresh) {
        // The field is set before binding because openRedirect and the player view holders read it
        // instead of the parameter.
        entity = data;
        if (entity != null) {
            bindInfo(entity);
            bindPreviousChampion(entity);
            bindPreviousMvp(entity);
            bindDreamPlayer(entity);
            bindDreamTeam(entity);
            bindGroupDreamPlayer(entity);
        }
    }

    /**
     * Empty titles are skipped, and a group with an empty or null list adds only its title. Groups
     * stay in their given order, each followed by its players.
     */
    private List<Object> flattenGroupPlayers(List<GameInformationEntity.GroupPlayerInfo> groups) {
        List<Object> list = new ArrayList<>();
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                GameInformationEntity.GroupPlayerInfo group = groups.get(i);
                if (!TextUtils.isEmpty(group.getTitle())) list.add(group.getTitle());
                if (!CollectionUtils.isEmpty(group.getList())) list.addAll(group.getList());
            }
        }
        return list;
    }

    private void bindGroupPlayerInfo(GameInformationEntity.GroupPlayerInfo info, CommonTitleMoreLayout layout, boolean showMore) {
        if (info != null) {
            int w = ScreenUtils2.dpToPx(App.getContext(), 10);
            layout.setRecycleViewMargin(w, w, w, w);
            // The more button shows only when the server flag equals 1 and the caller allows it.
            // Dream player and dream team pass false, so only the champion and MVP sections can
            // show it.
            layout.setMoreBtnVisible(info.getShow_more() == 1 && showMore ? View.VISIBLE : View.GONE);
            layout.setTitle(info.getTitle());
            GamePlayerInfoAdapter adapter = new GamePlayerInfoAdapter(entity);
            adapter.addDataList(info.getList());
            layout.setListData(new GridLayoutManager(getContext(), 5), adapter);
            // position indexes the same list passed to the adapter, so the tapped item's id comes
            // from info's list.
            adapter.setOnItemClickListener((hfAdapter, holder, position) -> openRedirect(true, info.getList().get(position).getId()));
            layout.setOnMyClickListener(() -> {
                GameMoreInformationActivity.open(getContext(), info.getUrl(), pageTag);
            });
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void bindGroupTeamInfo(GameInformationEntity.GroupTeamInfo info, CommonTitleMoreLayout layout, boolean showMore) {
        if (info != null) {
            int w = ScreenUtils2.dpToPx(App.getContext(), 10);
            layout.setRecycleViewMargin(w, w, w, w);
            // Same visibility rule as bindGroupPlayerInfo: flag equal to 1 and showMore true.
            layout.setMoreBtnVisible(info.getShow_more() == 1 && showMore ? View.VISIBLE : View.GONE);
            layout.setTitle(info.getTitle());
            GameTeamInfoAdapter adapter = new GameTeamInfoAdapter();
            adapter.addDataList(info.getList());
            // false selects the team URL template and its "teamId" placeholder in openRedirect.
            adapter.setOnItemClickListener((hfAdapter, holder, position) -> openRedirect(false, info.getList().get(position).getId()));
            layout.setOnMyClickListener(() -> {
                GameMoreInformationActivity.open(getContext(), info.getUrl(), pageTag);
            });
            layout.setListData(new GridLayoutManager(getContext(), 5), adapter);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void bindInfo(GameInformationEntity data) {
        List<GameInformationEntity.Info> infos = data.getInfo();
        // Hides the list when infos is null or empty; otherwise a fresh adapter replaces any
        // earlier one.
        if (!CollectionUtils.isEmpty(infos)) {
            binding.baseInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseRecyclerViewAdapter<GameInformationEntity.Info, GameInformationAdapter.ViewHolder> adapter = new GameInformationAdapter();
            adapter.addDataList(infos);
            binding.baseInfoList.setAdapter(adapter);
            binding.baseInfoList.setVisibility(View.VISIBLE);
        } else {
            binding.baseInfoList.setVisibility(View.GONE);
        }
    }

    /**
     * The argument keys must match the ones read in createDataSource, or the year and league are
     * lost.
     */
    public static GameInformationFragment newInstance(DataLeague.DataLeagueList league, String year) {
        GameInformationFragment fragment = new GameInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", league);
        bundle.putString("data_string_year", year);
        fragment.setArguments(bundle);
        return fragment;
    }
}
