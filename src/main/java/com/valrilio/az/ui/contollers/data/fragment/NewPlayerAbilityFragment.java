/*
 * Loads a player's ability data from the URL in the fragment arguments and fills a scrolling page
 * with a score summary, a radar chart, a hot-zone cell, a preferred-foot image, a list of ability
 * rows and a trait tag cloud. onCreateViewLazy reads the arguments, builds the statistics
 * parameters, finds the views and then calls loadData. On success the callback runs the bind
 * methods one after another; each one shows or hides its own section. The fragment keeps at most
 * one request in call, and both a new load and view destruction cancel it. Resume and pause report
 * enter and exit events, with the time spent between them.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.AbilityDetailBean;
import com.valrilio.az.entries.data.bean.AbilityTraitBean;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerAbilityBean;
import com.valrilio.az.entries.data.bean.RadarBean;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.TagLabelAdapter;
import com.valrilio.az.ui.contollers.data.cell.NBAHotZoneCell;
import com.valrilio.az.ui.contollers.data.view.AbilityLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.NewRadarView;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewPlayerAbilityFragment extends BaseDataTabFragment implements ReadyCheckable {

    /**
     * Only TYPE_BASKETBALL changes the page prefix and sport name; every other value, including an
     * unknown one, is treated as football.
     */
    public static final int TYPE_FOOTBALL = 0;
    public static final int TYPE_BASKETBALL = 1;

    private String url;

    private NestedScrollView scrollView;

    private LinearLayout abilityLayout;
    private View complexLayout;
    private TextView complexValue;
    private TextView complexTotal;
    private TextView complexText;
    private View currentLayout;
    private TextView currentValue;
    private TextView currentText;
    private View potentialLayout;
    private TextView potentialValue;
    private TextView potentialText;

    private NewRadarView radarView;

    private NBAHotZoneCell hotZoneCell;

    private ImageView habitFootImage;

    private ViewGroup abilityListContainer;

    private LinearLayout traitLayout;
    private DataTitleBar traitTitleBar;
    private TagFlowLayout traitFlowLayout;

    /**
     * Wraps the root layout and switches it between the loading, content, empty and retry states;
     * loadData needs it, so initViews must run first.
     */
    private StatusLayoutManager stateHelper;

    /**
     * Set only when the host activity is a BaseDataActivity; otherwise it stays null and is passed
     * as null to the ability rows and the trait title bar.
     */
    private StatisticsParams statisticsParams;

    /**
     * False until the first resume, so the enter event is reported once per fragment instance
     * rather than on every resume.
     */
    private boolean statisticsStarted;

    /**
     * Set on each resume and read on pause to work out how long the page was visible.
     */
    private long startTime;

    private int sportType;

    /**
     * The one request in flight; it is cancelled before a reload and when the view is destroyed,
     * so a late response cannot bind into stale or destroyed views.
     */
    private Call call;

    private void initAbilityViews() {
        abilityLayout = (LinearLayout) findViewById(R.id.ll_ability);
        complexLayout = findViewById(R.id.ll_ab1);
        complexValue = (TextView) findViewById(R.id.tv_complex_value);
        complexTotal = (TextView) findViewById(R.id.tv_complex_total);
        complexText = (TextView) findViewById(R.id.tv_complex);
        currentLayout = findViewById(R.id.ll_ab2);
        currentValue = (TextView) findViewById(R.id.tv_current_value);
        currentText = (TextView) findViewById(R.id.tv_current);
        potentialLayout = findViewById(R.id.ll_ab3);
        potentialValue = (TextView) findViewById(R.id.tv_potential_value);
        potentialText = (TextView) findViewById(R.id.tv_potential);
    }

    /**
     * The loading state is shown first, then any request still pending is cancelled so that two
     * responses can never race to bind the same views.
     */
    private void loadData() {
        stateHelper.showLoading();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseDataModel<NewFootballPlayerAbilityBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<NewFootballPlayerAbilityBean> model) throws Exception {
                        // Content is shown before the checks below, which may still switch the
                        // page to the empty state.
                        stateHelper.showContent();
                        // A null model, a non-success status, or the server's fixed no-data
                        // message all count as empty.
                        if (model == null || model.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(model.getMessage(), "暂无数据")) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }

                        NewFootballPlayerAbilityBean abilityBean = model.getData();
                        if (abilityBean == null) {
                            stateHelper.showEmpty(getString(R.string.data_empty));

                            return;
                        }
                        // Empty only when every section's data is missing; for example, a response
                        // with only a habit-foot entry still passes this check.
                        if (abilityBean.getColors() == null
                                && abilityBean.getAbility() == null
                                && abilityBean.getRadar() == null
                                && ListUtils.sizeOf(abilityBean.getAbility_list()) == 0
                                && abilityBean.getTrait() == null
                                && CollectionUtils.isEmpty(abilityBean.getHot_zone())) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }

                        bindAbility(abilityBean);
                        bindRadar(abilityBean);
                        bindHotZone(abilityBean);
                        bindHabitFoot(abilityBean);
                        bindAbilityList(abilityBean);
                        bindTrait(abilityBean);

                        // After binding, the page falls back to empty when these four sections are
                        // all gone; the score summary and the foot image are not part of this
                        // check.
                        if (radarView.getVisibility() == View.GONE && traitLayout.getVisibility() == View.GONE && abilityListContainer.getVisibility() == View.GONE && hotZoneCell.getVisibility() == View.GONE) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The retry button calls loadData again, which shows loading and replaces
                        // the call field with a new request.
                        stateHelper.showFailWithRetry(getString(R.string.load_error),
                                getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                    }
                });
    }

    private void initHabitFootView() {
        habitFootImage = (ImageView) findViewById(R.id.iv_habit_foot);
    }

    private void initHotZoneView() {
        hotZoneCell = (NBAHotZoneCell) findViewById(R.id.v_hot_zone);
    }

    private void initRadarView() {
        radarView = (NewRadarView) findViewById(R.id.radarView);
        // Rotation is turned off on the radar chart.
        radarView.setRotationEnable(false);
    }

    private void initTraitViews() {
        traitLayout = (LinearLayout) findViewById(R.id.ll_trait);
        traitTitleBar = (DataTitleBar) findViewById(R.id.dtb_trait);
        traitFlowLayout = (TagFlowLayout) findViewById(R.id.flow_layout_trait);
    }


    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // The status layout must exist before loadData runs, because loadData calls showLoading at
        // once.
        stateHelper = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        initAbilityViews();
        initRadarView();
        initHotZoneView();
        initHabitFootView();

        abilityListContainer = (ViewGroup) findViewById(R.id.ll_list);
        initTraitViews();
    }

    private void initStatisticsParams() {
        if(getActivity() instanceof BaseDataActivity){
            BaseDataActivity activity = (BaseDataActivity)getActivity();
            String shareUrl = activity.getShareUrl();
            // The value from initSwipeBack is used as the tab id in the statistics parameters.
            String id = activity.initSwipeBack();
            statisticsParams = new StatisticsParams().setId(shareUrl).setTab(id).setType(getSportName());
        }
    }

    private void startStatistics() {
        if(getActivity() instanceof BaseDataActivity){
            BaseDataActivity activity = (BaseDataActivity)getActivity();
            // The enter event takes its referrer from getFrom, the sport name and the activity's
            // share URL; after that, from2 is set to the sport prefix plus the same id, so later
            // pages see this page as their source.
            StatisticsReporter.reportEvent("球员资料页", "进入页面",
                    new StatisticsParams().setName(activity.getShareContent())
                            .setNewDataPlayer(activity.getFrom(), getSportName(), activity.initSwipeBack(), activity.getShareUrl())
                            .setTag(getDataTitle()));

            activity.setFrom2(getPagePrefix() + activity.initSwipeBack());
        }
    }

    /**
     * Basketball gets its own prefix; any other sport type gets the football prefix.
     */
    private String getPagePrefix(){
        if(sportType == TYPE_BASKETBALL){
            return "篮球球员资料页_";
        }else{
            return "足球球员资料页_";
        }
    }

    private String getSportName(){
        if(sportType == TYPE_BASKETBALL){
            return "basketball";
        }else{
            return "football";
        }
    }

    @Override
    public boolean isReady() {
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: the arguments and the statistics parameters must be set before initViews
        // and loadData, because the bind methods read sportType and statisticsParams.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_football_player_ability_new);
        url = getArguments().getString("url");
        sportType = getArguments().getInt("sport_type", TYPE_FOOTBALL);
        initStatisticsParams();
        initViews();
        loadData();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The start time is reset on every resume. The first resume reports the enter event; later
        // resumes only set from2 again on the activity.
        startTime = System.currentTimeMillis();

        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity2 = (BaseDataActivity) getActivity();
                activity2.setFrom2(getPagePrefix() + activity2.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if(getActivity() instanceof BaseDataActivity){
            BaseDataActivity activity = (BaseDataActivity)getActivity();
            long endTime = System.currentTimeMillis();
            // The duration covers the time from the most recent resume to this pause. The exit
            // event uses getFromReferrer and getPageId, whereas the enter event uses getFrom and
            // initSwipeBack.
            String duration = StatisticsReporter.durationBetween(startTime, endTime);
            StatisticsReporter.reportEvent("球员资料页", "退出页面",
                    new StatisticsParams().setName(activity.getShareContent())
                            .setNewDataPlayer(activity.getFromReferrer(), getSportName(), activity.getPageId(), activity.getShareUrl())
                            .setDuration(duration)
                            .setTag(getDataTitle()));

        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here stops a pending callback from calling stateHelper or binding views after
        // the view is gone.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }


    private void bindHotZone(NewFootballPlayerAbilityBean abilityBean){
        // Only the first hot-zone entry is shown; any further entries are ignored.
        if(abilityBean != null && !CollectionUtils.isEmpty(abilityBean.getHot_zone())){
            hotZoneCell.setVisibility(View.VISIBLE);
            hotZoneCell.setPlayerHotZone(abilityBean.getHot_zone().get(0));
        }else{
            hotZoneCell.setVisibility(View.GONE);
        }
    }

    private void bindHabitFoot(NewFootballPlayerAbilityBean abilityBean) {
        NewFootballPlayerAbilityBean.HabitFootBean habitFootBean = abilityBean.getHabit_foot();
        // The foot image is hidden for basketball, and also whenever the response has no
        // habit-foot data.
        if (habitFootBean == null || sportType != TYPE_FOOTBALL) {
            habitFootImage.setVisibility(View.GONE);
            return;
        }
        habitFootImage.setVisibility(View.VISIBLE);

        // Types 1, 2 and 3 pick the left, right or both-feet drawable from the theme. Any other
        // type leaves the image visible with whatever drawable it already had.
        int type = habitFootBean.getType();
        if (type == 1) {
            habitFootImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.data_habit_foot_left));
        } else if (type == 2) {
            habitFootImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.data_habit_foot_right));
        } else if (type == 3) {
            habitFootImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.data_habit_foot_all));
        }
    }

    /**
     * The two argument keys written here must match the ones read in onCreateViewLazy; a missing
     * sport_type falls back to football there.
     */
    public static NewPlayerAbilityFragment newInstance(String url, int sportType) {
        NewPlayerAbilityFragment fragment = new NewPlayerAbilityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("sport_type", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindAbilityList(NewFootballPlayerAbilityBean abilityBean) {
        // Rows need both the ability list and the shared color list; if either is empty, the whole
        // container is hidden.
        if (ListUtils.sizeOf(abilityBean.getAbility_list()) == 0 || ListUtils.sizeOf(abilityBean.getColors()) == 0) {
            abilityListContainer.setVisibility(View.GONE);
            return;
        }
        abilityListContainer.setVisibility(View.VISIBLE);
        // Old rows are removed first, so a retry or reload does not add the rows a second time.
        abilityListContainer.removeAllViews();
        String title = abilityBean.getAbility_list_title();
        for (int i = 0; i < abilityBean.getAbility_list().size(); i++) {
            AbilityDetailBean detailBean = abilityBean.getAbility_list().get(i);
            AbilityLayout abilityLayout = new AbilityLayout(getContext());
            abilityListContainer.addView(abilityLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            abilityLayout.setFromTeam(false);
            abilityLayout.setStatisticsData(statisticsParams);
            abilityLayout.bindAbility(detailBean, abilityBean.getColors());
            abilityLayout.setTextBold();
            // Only the first row gets the subdivide title. For example, three ability entries make
            // three rows, and the title appears above the first one only.
            if (i == 0) {
                abilityLayout.setSubdivideTitle(title);
            }
        }
    }

    private void bindAbility(NewFootballPlayerAbilityBean abilityBean) {
        NewFootballPlayerAbilityBean.AbilityBean ability = abilityBean.getAbility();
        // When the ability block is missing, the whole score summary is hidden. Otherwise the
        // complex, current and potential parts are each read and bound.
        if (ability == null) {
            abilityLayout.setVisibility(View.GONE);
            return;
        }
        abilityLayout.setVisibility(View.VISIBLE);
        NewFootballPlayerAbilityBean.AbilityBean.CommonAbilityValueBean complexBean = ability.getComplex();
        complexValue.setText(complexBean.getValue());
        complexTotal.setText(complexBean.getTotal());
        complexText.setText(complexBean.getText());
        // Each summary part is hidden only when all of its texts are empty; the complex part also
        // takes its total into account.
        complexLayout.setVisibility(TextUtils.isEmpty(complexBean.getValue()) && TextUtils.isEmpty(complexBean.getTotal()) && TextUtils.isEmpty(complexBean.getText()) ? View.GONE : View.VISIBLE);

        NewFootballPlayerAbilityBean.AbilityBean.CommonAbilityValueBean currentBean = ability.getCurrent();
        currentValue.setText(currentBean.getValue());
        currentText.setText(currentBean.getText());
        currentLayout.setVisibility(TextUtils.isEmpty(currentBean.getValue()) && TextUtils.isEmpty(currentBean.getText()) ? View.GONE : View.VISIBLE);

        NewFootballPlayerAbilityBean.AbilityBean.CommonAbilityValueBean potentialBean = ability.getPotential();
        potentialValue.setText(potentialBean.getValue());
        potentialText.setText(potentialBean.getText());
        potentialLayout.setVisibility(TextUtils.isEmpty(potentialBean.getValue()) && TextUtils.isEmpty(potentialBean.getText()) ? View.GONE : View.VISIBLE);
    }


    private void bindRadar(NewFootballPlayerAbilityBean abilityBean) {
        List<RadarBean> radars = abilityBean.getRadar();
        if (radars == null || radars.isEmpty()) {
            radarView.setVisibility(View.GONE);
            return;
        }
        radarView.setVisibility(View.VISIBLE);
        // These lists run in parallel, with one entry per radar point. The one exception is the
        // subtext list, which only gets entries for points that have a non-empty subtext.
        List<String> vertexTextList = new ArrayList<>();
        List<String> valueTextList = new ArrayList<>();
        List<String> subVertexTextList = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        List<Float> maxValues = new ArrayList<>();
        for (int i = 0; i < radars.size(); i++) {
            RadarBean radar = radars.get(i);
            valueTextList.add(radar.getValue());
            // A null label becomes an empty string so that the vertex labels stay in line with the
            // values.
            vertexTextList.add(radar.getText() == null ? "" : radar.getText());
            if (!TextUtils.isEmpty(radar.getSubtext())) {
                subVertexTextList.add(radar.getSubtext());
            }
            // unparsable values fall back to 0
            float vauleFloat = 0;
            try {
                vauleFloat = Float.parseFloat(radar.getValue());
            } catch (Exception e) {

            }
            // The raw value string still goes into valueTextList, so the chart shows the server's
            // text even when the number used for plotting fell back to 0.
            values.add(vauleFloat);

            // A max that cannot be parsed also falls back to 0.
            float maxFloat = 0;
            try {
                maxFloat = Float.parseFloat(radar.getMax());
            } catch (Exception e) {

            }
            maxValues.add(maxFloat);
        }

        radarView.setVertexText(vertexTextList);
        radarView.setMaxValues(maxValues);
        // Second labels are used only when every point had a subtext. For example, five points
        // with three subtexts gives 3 ≠ 5, so no second labels are set.
        if (subVertexTextList.size() > 0 && vertexTextList.size() == subVertexTextList.size()) {
            radarView.setVertexText2(subVertexTextList);
        }
        // Value text is turned on and drawn in the theme's text color, and the filled area uses a
        // fixed color resource.
        RadarData data = new RadarData(values);
        data.setValueText(valueTextList);
        data.setValueTextEnable(true);
        data.setVauleTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff));
        data.setColor(getResources().getColor(R.color.color_33017cfe));
        radarView.setRadarData(data);
    }

    private void bindTrait(NewFootballPlayerAbilityBean abilityBean) {
        AbilityTraitBean traitBean = abilityBean.getTrait();
        // A trait with a null or empty tag table hides the trait section; the check only ever
        // hides it and never sets it back to visible.
        if(traitBean == null || traitBean.getTable() == null || traitBean.getTable().isEmpty()){
            traitLayout.setVisibility(View.GONE);
            return;
        }
        // The title bar is built from the trait's nav text and tips, with the same statistics
        // parameters as the ability rows.
        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTitle(traitBean.getNav());
        commonTitleBean.setTipsBean(traitBean.getTips());
        traitTitleBar.setFromTeam(false);
        traitTitleBar.setStatisticsData(statisticsParams);
        traitTitleBar.setUp(commonTitleBean);
        List<String> traitList = traitBean.getTable();
        // A new adapter is set each time, so every tag string in the table becomes one label in
        // the flow layout.
        traitFlowLayout.setAdapter(new TagLabelAdapter(traitList));
    }


}
