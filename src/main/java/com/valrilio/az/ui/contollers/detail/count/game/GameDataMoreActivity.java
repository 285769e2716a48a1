/*
 * Shows a secondary screen of extra game statistics for one match. The static start method packs a
 * serializable GameMore payload, a team URL, an optional source tag and a match id into an Intent.
 * On creation the screen looks up its child views, then unpacks the extras into them. Comparison
 * rows are split into aligned left, right and label lists for the progress list. The recent-record
 * view gets a GameAnalysisData assembled around the same payload, and entering and leaving the
 * screen are reported as analytics events, the exit event carrying the time spent.
 */
package com.valrilio.az.ui.contollers.detail.count.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.entries.detail.count.game.GameCompareBean;
import com.valrilio.az.entries.detail.count.game.GamePositionCompareAllData;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.count.cell.DetailDataHeaderCell;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameLatelyShowView;
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameProgressListView;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class GameDataMoreActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    /**
     * Robust patch slot: every method first asks PatchProxy whether a replacement is installed,
     * and if one is, returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extra keys written by start and read back in loadIntentData; both sides must use these same
     * constants.
     */
    public static final String INTENT_DATA = "intent_data";
    private static final String FROM = "from";
    private static final String MATCH_ID = "match_id";
    public static final String INTENT_TEAM_URL = "intent_team_url";
    private DetailDataHeaderCell headerCell;
    private GameProgressListView progressListView;
    private GameLatelyShowView latelyShowView;
    private GameAnalysisData.GameMore gameMore;
    /**
     * Set when the entry event is sent and read again in trackExitPage to compute how long the
     * screen was open.
     */
    private long startTime;
    /**
     * Read from the Intent in loadIntentData, which must run before trackEnterPage so the entry
     * event carries it.
     */
    private String matchId;

    public static void start(Context context, String from, GameAnalysisData.GameMore gameMore, String teamUrl, String matchId) {
        if (PatchProxy.proxy(new Object[]{context, from, gameMore, teamUrl, matchId}, null, changeQuickRedirect, true, 13767, new Class[]{Context.class, String.class, GameAnalysisData.GameMore.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameDataMoreActivity.class);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(FROM, from);
        }
        // A context that is not an Activity, such as the application context, cannot start an
        // activity into an existing task, so a new task is requested.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Read back with getSerializableExtra, so GameMore travels as a Serializable extra.
        intent.putExtra(INTENT_DATA, gameMore);
        intent.putExtra(INTENT_TEAM_URL, teamUrl);
        intent.putExtra(MATCH_ID, matchId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13768, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_data_detail);
        // Order matters: initView finds the views that loadIntentData binds into, and
        // loadIntentData sets matchId before trackEnterPage reports it.
        initView();
        loadIntentData();
        trackEnterPage();
    }

    public void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        gameMore = (GameAnalysisData.GameMore) intent.getSerializableExtra(INTENT_DATA);
        String teamUrl = intent.getStringExtra(INTENT_TEAM_URL);
        // Without a payload the views stay unbound, but the match id is still read so the
        // analytics events keep it.
        if (gameMore != null) {
            bindCompare(gameMore.compare, progressListView);
            bindLatelyShow(gameMore, latelyShowView, teamUrl);
            headerCell.setTeamUrl(teamUrl);
            headerCell.setUp(gameMore);
        }
        matchId = getIntent().getStringExtra(MATCH_ID);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back view is the only click target handled; onClick finishes the activity for it.
        findViewById(R.id.op_back_view).setOnClickListener(this);

        headerCell = (DetailDataHeaderCell) findViewById(R.id.detail_header_cell);
        progressListView = (GameProgressListView) findViewById(R.id.ll_progress_list);
        latelyShowView = (GameLatelyShowView) findViewById(R.id.game_lately_show);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13774, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.op_back_view){
            finish();
        }
    }

    /**
     * 将对比数据拆分为左右两列进度项和标签
     */
    private void bindCompare(List<GameCompareBean> compares, GameProgressListView progressListView) {
        if (PatchProxy.proxy(new Object[]{compares, progressListView}, this, changeQuickRedirect, false, 13771, new Class[]{List.class, GameProgressListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three lists are filled in step, so index i of each describes the same comparison
        // row.
        List<GamePositionCompareAllData.ProgressItem> leftData = new ArrayList<>();
        List<GamePositionCompareAllData.ProgressItem> rightData = new ArrayList<>();
        List<String> titleDatas = new ArrayList<>();
        // A null list throws here; null entries are skipped, so [A, null, B] yields two rows, row
        // 0 from A and row 1 from B.
        for(GameCompareBean compare : compares){
            if(compare != null){
                GamePositionCompareAllData.ProgressItem leftItem = new GamePositionCompareAllData.ProgressItem();
                leftItem.value = compare.getLeft();
                leftItem.valueDes = compare.getLeftDesc();
                leftData.add(leftItem);

                GamePositionCompareAllData.ProgressItem rightItem = new GamePositionCompareAllData.ProgressItem();
                rightItem.value = compare.getRight();
                rightItem.valueDes = compare.getRightDesc();
                rightData.add(rightItem);

                titleDatas.add(compare.getLabel());
            }
        }
        progressListView.setData(leftData, rightData, titleDatas);
    }

    /**
     * 最近战绩 组装数据源
     */
    public void bindLatelyShow(GameAnalysisData.GameMore more, GameLatelyShowView latelyShowView, String teamUrl) {
        if (PatchProxy.proxy(new Object[]{more, latelyShowView, teamUrl}, this, changeQuickRedirect, false, 13772, new Class[]{GameAnalysisData.GameMore.class, GameLatelyShowView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The recent-record view also takes a GameAnalysisData on the pre-analysis tab, so the
        // GameMore is wrapped in a new one: recent gets only the pie and histogram references, and
        // redirect gets the team URL.
        GameAnalysisData analysisData = new GameAnalysisData();
        GameAnalysisData.GameRecentShow recent = new GameAnalysisData.GameRecentShow();
        recent.pie = more.pie;
        recent.histogram = more.histogram;

        analysisData.recent = recent;
        analysisData.more = more;
        GameRedirectObj redirectObj = new GameRedirectObj();
        redirectObj.setTeam(teamUrl);
        analysisData.redirect = redirectObj;

        latelyShowView.setData(analysisData);
        // This screen has its own header cell at the top, so the view's own header is hidden after
        // its data is set.
        latelyShowView.setHeaderViewGone();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exit event is sent before the base class tears the activity down.
        trackExitPage();
        super.onDestroy();
    }

    private void trackEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams();
        params.setMatchId(matchId);
        StatisticsReporter.trackEvent("内页数据", "进入更多数据页面", params);
    }

    private void trackExitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        // Duration runs from startTime, set on entry, to now; setDuration returns the params
        // object, so setMatchId chains on it.
        params.setDuration(StatisticsReporter.calcDuration(startTime, System.currentTimeMillis()))
                .setMatchId(matchId);
        StatisticsReporter.trackEvent("内页数据", "退出更多数据页面", params);
    }
}
