/*
 * Shows one player's season statistics in a lazily created fragment. The arguments supply the
 * request URL, tab label and game type, and initViews binds a season picker, four expandable list
 * sections and a radar chart. loadData then fetches data for the picker's league and season, and
 * on success fills or hides each section from its part of the response. The season list is set up
 * only while the picker is still empty, so later picks reload data without rebuilding the picker.
 * Resume and pause send enter and exit page events with the time spent, based on which of two host
 * activities holds the fragment.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerBaseDataAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerHeroUseAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerHighestAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLPlayerRecordAdapter;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.CommonExpandShadowMoreLayout;
import com.valrilio.az.ui.contollers.data.view.LPLTimePickView;
import com.valrilio.az.ui.contollers.data.view.RadarView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LPLPlayerSeasonDataFragment extends LazyFragment implements ReadyCheckable {

    private StatusLayoutManager statusLayout;
    private NestedScrollView nestedScrollView;
    private LPLTimePickView timePicker;
    private CommonExpandMoreLayout baseDataLayout;
    private LPLPlayerBaseDataAdapter baseDataAdapter;
    private CommonExpandShadowMoreLayout heroUseLayout;
    private LPLPlayerHeroUseAdapter heroUseAdapter;
    private CommonExpandMoreLayout highestLayout;
    private LPLPlayerHighestAdapter highestAdapter;
    private CommonExpandMoreLayout recordLayout;
    private LPLPlayerRecordAdapter recordAdapter;
    private RelativeLayout abilityLayout;
    private TextView abilityTitle;
    private View colorIndicator1;
    private View colorIndicator2;
    private TextView nameIndicator1;
    private TextView nameIndicator2;
    private RadarView radarView;
    /**
     * Tab label from the arguments; empty becomes "" in onCreateViewLazy. It feeds analytics, the
     * adapters and the "_"-joined source marker written back to the host activity.
     */
    private String tab;
    private String apiUrl;
    /**
     * leagueId and season stay null until the picker reports a selection; loadData sends null or
     * empty values as empty strings.
     */
    private String leagueId;
    private String season;
    /**
     * The pending request. loadData cancels it before starting a new one, and onDestroyViewLazy
     * cancels it too, so at most one request is outstanding.
     */
    private Call call;
    private String playerId;
    private String playerName;
    /**
     * Source page reported in analytics. It is taken from the host activity on resume, unless the
     * host still holds this fragment's own marker.
     */
    private String from;
    /**
     * Set on every resume; onPauseLazy measures the visit from it to the current time.
     */
    private Long enterTime;
    /**
     * Full player name for analytics. It comes from either host activity and stays null for any
     * other host.
     */
    private String statName;
    private int gameType; // 游戏类型，0 英雄联盟 1王者

    /**
     * Maps gameType 0 or 1 to a fixed label and any other value to null. Only picker click events
     * use it; resume and pause choose their label from the host activity's type instead.
     */
    private String getGameTypeName(){
        if(gameType==0) return "英雄联盟";
        else if(1==gameType) return "王者荣耀";
        return null;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lpl_player_season);

        // getArguments() is dereferenced directly, so the fragment must be built with arguments,
        // as newInstance does.
        apiUrl = getArguments().getString("apiUrl");
        tab = getArguments().getString("tab_name");
        if (TextUtils.isEmpty(tab)) {
            tab = "";
        }
        // Falls back to 0 when the key is absent.
        gameType = getArguments().getInt("game_type",0); // 游戏类型，0 英雄联盟 1王者
        // initViews must run before loadData, because the request callback uses statusLayout,
        // timePicker and every section layout.
        initViews();
        loadData(true);

        afterViewsReady();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here keeps a late response from updating views that have already been
        // destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if(getActivity() instanceof LPLPlayerHomeActivity){
            LPLPlayerHomeActivity lplPlayerHomeActivity=(LPLPlayerHomeActivity)getActivity();
            // The duration covers the interval since the last onResumeLazy set enterTime.
            String duration= Analytics.formatDuration(enterTime, System.currentTimeMillis());
            Analytics.onPageEvent("选手资料页", "退出页面",
                    new StatisticsParams().setFrom(from).setTab(tab).setType("英雄联盟") .setDuration(duration)
                            .setId(lplPlayerHomeActivity.getId()).setName(statName));
            // Writes the marker "选手资料页_" plus tab into the host, so the next screen sees this tab
            // as its source and onResumeLazy can recognise its own marker.
            lplPlayerHomeActivity.setFrom("选手资料页" + "_" + tab);
        }else if(getActivity() instanceof KOGPlayerHomeActivity){
            KOGPlayerHomeActivity kogPlayerHomeActivity=(KOGPlayerHomeActivity)getActivity();
            String duration= Analytics.formatDuration(enterTime, System.currentTimeMillis());
            Analytics.onPageEvent("选手资料页", "退出页面",
                    new StatisticsParams().setFrom(from).setTab(tab).setType("王者荣耀") .setDuration(duration)
                            .setId(kogPlayerHomeActivity.getId()).setName(statName));
            kogPlayerHomeActivity.setFrom("选手资料页" + "_" + tab);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        enterTime=System.currentTimeMillis();
        if(getActivity() instanceof LPLPlayerHomeActivity){
            LPLPlayerHomeActivity lplPlayerHomeActivity=(LPLPlayerHomeActivity)getActivity();
            // If the host's source is still this fragment's marker, for example "选手资料页_X" left by
            // onPauseLazy for tab "X", the earlier from is kept rather than overwritten with
            // itself.
            if (!TextUtils.equals(lplPlayerHomeActivity.getFrom(),"选手资料页" + "_" + tab)) {
                from = lplPlayerHomeActivity.getFrom();
            }
            Analytics.onPageEvent("选手资料页","进入页面",new StatisticsParams().setFrom(from).setTab(tab).
                    setType("英雄联盟").setId(lplPlayerHomeActivity.getId()).setName(statName));

        }else if(getActivity() instanceof KOGPlayerHomeActivity){
            KOGPlayerHomeActivity kogPlayerHomeActivity=(KOGPlayerHomeActivity)getActivity();
            if (!TextUtils.equals(kogPlayerHomeActivity.getFrom(),"选手资料页" + "_" + tab)) {
                from = kogPlayerHomeActivity.getFrom();
            }
            Analytics.onPageEvent("选手资料页","进入页面",new StatisticsParams().setFrom(from).setTab(tab).
                    setType("王者荣耀").setId(kogPlayerHomeActivity.getId()).setName(statName));
        }

    }

    /**
     * The flag only decides whether the loading state is shown. Picker reloads pass false, so the
     * current content stays on screen while the new season loads.
     */
    private void loadData(boolean userVisibleHint) {
        if (userVisibleHint) {
            statusLayout.showLoading();
        }

        // Drops any earlier request so its response cannot overwrite the result for the newer
        // league and season.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        call = HttpClientProvider.newCallBuilder()
                    .url(apiUrl)
                    .addParam("league_id", TextUtils.isEmpty(leagueId) ? "" : leagueId)
                    .addParam("season", TextUtils.isEmpty(season) ? "" : season)
                    .enqueue(new GsonCallback<BaseDataModel<LPLPlayerDataEntity>>() {
                        @Override
                        public void onSuccess(int status, BaseDataModel<LPLPlayerDataEntity> o) throws Exception {
                            // Content is shown first; the checks below may replace it with the
                            // empty state.
                            statusLayout.showContent();
                            if (o == null || o.getStatus() != BaseDataModel.SUCCESS || o.getData() == null) {
                                statusLayout.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            LPLPlayerDataEntity data = o.getData();
                            if (data == null) {
                                statusLayout.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            // The season list is installed only once, while the picker has no
                            // items. Later responses leave the user's current choice in the picker
                            // untouched.
                            if (timePicker.getCount() == 0) {
                                List<LPLPlayerDataEntity.SeasonItem> seasons = data.match_list;
                                showSeasons(seasons);
                            }
                            LPLPlayerDataEntity.BaseObject baseObject = data.base;
                            if (baseObject != null) {
                                // row_num is passed on as the grid span count. A missing base
                                // block falls back to 4, and showBaseData applies the same default
                                // when the value is 0 or less.
                                showBaseData(baseObject.list, baseObject.row_num, baseObject.title);
                            } else {
                                showBaseData(null, 4, null);
                            }
                            LPLPlayerDataEntity.HeroObject heroObject = data.hero;
                            if (heroObject != null) {
                                showHeroUse(heroObject.list, heroObject.title);
                            } else {
                                showHeroUse(null, null);
                            }
                            LPLPlayerDataEntity.HighestObject highestObject = data.optimum;
                            if (highestObject != null) {
                                showHighest(highestObject.list, highestObject.title);
                            } else {
                                showHighest(null, null);
                            }
                            LPLPlayerDataEntity.MatchRecordObject matchRecordObject = data.game_record;
                            if (matchRecordObject != null) {
                                showMatchRecords(matchRecordObject.list, matchRecordObject.title);
                            } else {
                                showMatchRecords(null, null);
                            }
                            LPLPlayerDataEntity.Ability ability = data.ability;
                            if (ability != null) {
                                showAbility(ability);
                            } else {
                                showAbility((LPLPlayerDataEntity.Ability) null);
                            }
                            // The empty state is shown only when there are no seasons and each of
                            // the five sections is GONE after being filled above.
                            if (timePicker.getCount() == 0
                                    && baseDataLayout.getVisibility() == View.GONE
                                    && heroUseLayout.getVisibility() == View.GONE
                                    && highestLayout.getVisibility() == View.GONE
                                    && recordLayout.getVisibility() == View.GONE
                                    && abilityLayout.getVisibility() == View.GONE) {
                                statusLayout.showEmpty(getString(R.string.data_empty));
                            }

                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // The retry button calls loadData(true), so the loading state is shown
                            // again before the new request.
                            statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadData(true);
                                        }
                                    });
                        }
                    });
    }

    /**
     * Collects each entry's raw value string in data order. abilityItem must not be null; null or
     * empty data gives an empty list.
     */
    private List<String> getAbilityValues(LPLPlayerDataEntity.AbilityItem abilityItem) {
        List<LPLPlayerDataEntity.AbilityData> datas = abilityItem.data;
        List<String> values = new ArrayList<>();
        if (!CollectionUtils.isEmpty(datas)) {
            for (LPLPlayerDataEntity.AbilityData data : datas) {
                values.add(data.value);
            }
        }
        return values;
    }

    /**
     * Same walk as getAbilityValues, but collects entry names; these become the radar vertex
     * labels.
     */
    private List<String> getAbilityNames(LPLPlayerDataEntity.AbilityItem abilityItem) {
        List<LPLPlayerDataEntity.AbilityData> datas = abilityItem.data;
        List<String> names = new ArrayList<>();
        if (!CollectionUtils.isEmpty(datas)) {
            for (LPLPlayerDataEntity.AbilityData data : datas) {
                names.add(data.name);
            }
        }
        return names;
    }

    /**
     * Parses each value to a float, with 0f passed as the fallback. The resulting list lines up
     * index by index with the names and values lists.
     */
    private List<Float> getAbilityScores(LPLPlayerDataEntity.AbilityItem abilityItem) {
        List<LPLPlayerDataEntity.AbilityData> datas = abilityItem.data;
        List<Float> scores = new ArrayList<>();
        if (!CollectionUtils.isEmpty(datas)) {
            for (LPLPlayerDataEntity.AbilityData data : datas) {
                scores.add(ParseUtils.parseFloatOrDefault(data.value, 0f));
            }
        }
        return scores;
    }

    private void initViews() {

        // playerId and playerName are read only from the LPL host. With the other host, playerId
        // stays null for the adapters and click events built below.
        if(getActivity() instanceof LPLPlayerHomeActivity){
            playerId=((LPLPlayerHomeActivity)getActivity()).getId();
            playerName=((LPLPlayerHomeActivity)getActivity()).getPlayerName();
            statName = ((LPLPlayerHomeActivity) getActivity()).getFullName();
        }else if(getActivity() instanceof KOGPlayerHomeActivity){
            statName = ((KOGPlayerHomeActivity) getActivity()).getFullName();
        }
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        // Wraps the root view so one object switches between the loading, content, empty and
        // failure states.
        statusLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        timePicker = (LPLTimePickView) findViewById(R.id.time_selector);
        timePicker.setSelectListener(new LPLTimePickView.TimeSelectListener() {
            @Override
            public void onSelect(String leagueId, String season, String seasonName) {
                LPLPlayerSeasonDataFragment.this.leagueId = leagueId;
                LPLPlayerSeasonDataFragment.this.season = season;
                // Stores the picked league and season before reloading, because loadData reads
                // them from the fields.
                loadData(false);
                Analytics.onClickEvent("选手资料页",
                        "点击确定",
                        new StatisticsParams().setType(getGameTypeName()).setId(playerId).setTab(tab).setName(seasonName));
            }

            @Override
            public void onFilterClick() {
                Analytics.onClickEvent("选手资料页",
                        "点击筛选",
                new StatisticsParams().setType(getGameTypeName()).setId(playerId).setTab(tab).setName("联赛名称"));
            }
        });

        baseDataLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_season_base);
        baseDataLayout.hideLine();
        baseDataLayout.setBottomLineVisibility(false);
        baseDataLayout.setTitleBarHeight(52);
        baseDataLayout.setMoreTextHeight(44, "查看更多", false);
        baseDataLayout.setTitleTextSize(16);
        // Sizes are given in dp and converted to pixels. The padding variable is reused with a
        // different value for each section.
        int padding = ScreenUtils2.dpToPx(getContext(), 16);
        baseDataLayout.getRecyclerView().setPadding(padding, ScreenUtils2.dpToPx(getContext(), 10), padding, 0);
        baseDataAdapter = new LPLPlayerBaseDataAdapter();

        heroUseLayout = (CommonExpandShadowMoreLayout) findViewById(R.id.layout_player_hero_use);
        heroUseLayout.hideLine();
        heroUseLayout.setBottomLineVisibility(false);
        heroUseLayout.setTitleBarHeight(52);
        heroUseLayout.setTitleTextSize(16);
        heroUseLayout.setMoreTextHeight(44, "查看更多", false);
        heroUseLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        padding = ScreenUtils2.dpToPx(getContext(), 14);
        heroUseLayout.getRecyclerView().setPadding(padding, 0, padding, 0);
        // The adapters are built once, here, with tab, playerId and gameType. playerId must
        // therefore be read above before this point.
        heroUseAdapter = new LPLPlayerHeroUseAdapter(getContext(), tab,playerId,"英雄使用",gameType);

        highestLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_highest_one_match);
        highestLayout.setBottomLineVisibility(false);
        highestLayout.hideLine();
        highestLayout.setTitleBarHeight(52);
        highestLayout.setTitleTextSize(16);
        highestLayout.setMoreTextHeight(44, "查看更多", false);
        padding = ScreenUtils2.dpToPx(getContext(), 5);
        highestLayout.getRecyclerView().setPadding(padding, 0, padding, 0);
        highestAdapter = new LPLPlayerHighestAdapter(tab,playerId,"单场之最",gameType);

        recordLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_player_match_record);
        recordLayout.setBottomLineVisibility(false);
        recordLayout.hideLine();
        recordLayout.setTitleBarHeight(52);
        recordLayout.setTitleTextSize(16);
        recordLayout.setMoreTextHeight(44, "查看更多", false);
        recordAdapter = new LPLPlayerRecordAdapter(tab,playerId,"比赛记录",gameType);

        radarView = (RadarView) findViewById(R.id.radarView);
        // The font is optional; when it cannot be loaded, the radar's second vertex text keeps its
        // default typeface.
        Typeface typeface = SpecialTextView.loadFont(getContext());
        if (typeface != null) {
            radarView.getVertexTextPaint2().setTypeface(typeface);
        }
        // Gap between the chart and its vertex labels, converted from 12dp.
        radarView.setVertexSpaceGrid(ScreenUtils2.dpToPx(getContext(), 12));
        abilityLayout = (RelativeLayout) findViewById(R.id.layout_ability);
        abilityTitle = (TextView) findViewById(R.id.tv_ability_title);
        colorIndicator1 = findViewById(R.id.v_color_indicate_1);
        colorIndicator2 = findViewById(R.id.v_color_indicate_2);
        nameIndicator1 = (TextView) findViewById(R.id.tv_name_indicate_1);
        nameIndicator2 = (TextView) findViewById(R.id.tv_name_indicate_2);

    }

    private void afterViewsReady() {

    }

    @Override
    public boolean isReady() {
        if (nestedScrollView == null) {
            return false;
        } else {
            return nestedScrollView.getScrollY() <= 0;
        }
    }

    private void showSeasons(List<LPLPlayerDataEntity.SeasonItem> seasonItems) {
        timePicker.setUp(seasonItems);
    }

    /**
     * rows becomes the grid span count, meaning items per row. For example, row_num 3 with 7 items
     * lays out 3 columns over 3 rows, and row_num 0 becomes 4.
     */
    private void showBaseData(List<LPLPlayerDataEntity.BaseData> list, int rows, String title) {
        if (rows <= 0) {
            rows = 4;
        }
        if (list != null && !list.isEmpty()) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), rows, GridLayoutManager.VERTICAL, false);
            baseDataLayout.setLayoutManager(layoutManager);
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(title);
            // Passes a copy of the list, and the item count is passed as well. Empty or null data
            // clears the section through the all-null call.
            baseDataLayout.setData(new ArrayList<>(list), baseDataAdapter, titleBean, list.size(), false);
        } else {
            baseDataLayout.setData(null, null, null, null, false);
        }
    }

    private void showHeroUse(List<LPLPlayerDataEntity.HeroItem> list, String title) {
        if (list != null && !list.isEmpty()) {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(title);
            // The adapter also receives the server's title, so taps from this section carry the
            // current title.
            heroUseAdapter.setName(title);
            heroUseLayout.setData(new ArrayList<>(list), heroUseAdapter, titleBean, list.size(), false);
        } else {
            heroUseLayout.setData(null, null, null, null, false);
        }
    }

    private void showHighest(List<LPLPlayerDataEntity.HighestItem> list, String title) {
        if (list != null && !list.isEmpty()) {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(title);
            // Same fill-or-clear pattern as showHeroUse, applied to the single-match highs
            // section.
            highestAdapter.setName(title);
            highestLayout.setData(new ArrayList<>(list), highestAdapter, titleBean, list.size(), false);
        } else {
            highestLayout.setData(null, null, null, null, false);
        }
    }

    private void showMatchRecords(List<LPLPlayerDataEntity.MatchRecordItem> list, String title) {
        if (list != null && !list.isEmpty()) {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(title);
            // Same fill-or-clear pattern as showHeroUse, applied to the match record section.
            recordAdapter.setName(title);
            recordLayout.setData(new ArrayList<>(list), recordAdapter, titleBean, list.size(), false);
        } else {
            recordLayout.setData(null, null, null, null, false);
        }
    }

    private void showAbility(LPLPlayerDataEntity.Ability ability) {
        // Needs at least one item, because list.get(0) is read right away; otherwise the whole
        // ability block is hidden.
        if (ability != null&&!CollectionUtils.isEmpty(ability.list)) {
            abilityLayout.setVisibility(View.VISIBLE);
            String title = ability.title;
            List<LPLPlayerDataEntity.AbilityItem> list = ability.list;
            abilityTitle.setText(title);
            // The two legend indicators are filled before the reorder below, so they follow the
            // server's order. Each color string must be something Color.parseColor accepts, or it
            // throws. With only one item, the second indicator is hidden.
            colorIndicator1.setBackgroundColor(Color.parseColor(list.get(0).color));
            nameIndicator1.setText(list.get(0).name);
            if(list.size()>1){
                colorIndicator2.setBackgroundColor(Color.parseColor(list.get(1).color));
                nameIndicator2.setText(list.get(1).name);
                colorIndicator2.setVisibility(View.VISIBLE);
                nameIndicator2.setVisibility(View.VISIBLE);
            } else {
                colorIndicator2.setVisibility(View.INVISIBLE);
                nameIndicator2.setVisibility(View.INVISIBLE);
            }

            // move the selected item to the end so it is drawn on top
            LPLPlayerDataEntity.AbilityItem powerItem = list.remove(ability.list_index);
            list.add(powerItem);
            // Four identical layer colors are given to the chart's background layers.
            List<Integer> layerColors = new ArrayList<>();
            layerColors.add(0x1AF44236);
            layerColors.add(0x1AF44236);
            layerColors.add(0x1AF44236);
            layerColors.add(0x1AF44236);
            // Six maxima of 100 are set, so each score is drawn against a 0–100 scale on its axis.
            List<Float> maxValues = new ArrayList<>();
            maxValues.add(100.0f);
            maxValues.add(100.0f);
            maxValues.add(100.0f);
            maxValues.add(100.0f);
            maxValues.add(100.0f);
            maxValues.add(100.0f);
            List<String> names = getAbilityNames(powerItem);
            List<String> values = getAbilityValues(powerItem);
            // Clears the previous season's polygons and labels before the new ones are added, so
            // reloads do not stack.
            radarView.clear();
            radarView.setLayerColor(layerColors, false);
            radarView.setVertexText(names, false);
            radarView.setVertexText2(values);
            radarView.setMaxValues(maxValues, false);
            // Each item becomes one polygon in list order. The moved item is added last, and each
            // needs a color string that Color.parseColor accepts.
            for (LPLPlayerDataEntity.AbilityItem item : list) {
                List<Float> scores = getAbilityScores(item);
                RadarData data = new RadarData(scores);
                data.setColor(Color.parseColor(item.color));
                data.setValueTextEnable(true);
                radarView.addRadarData(data, false, false);
            }
        } else {
            abilityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * teamName is stored under "tab_name", so it becomes the tab label used in analytics and the
     * adapters.
     */
    public static LPLPlayerSeasonDataFragment newInstance(String apiUrl, String teamName, int gameType){
        LPLPlayerSeasonDataFragment fragment = new LPLPlayerSeasonDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        bundle.putString("tab_name", teamName);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
