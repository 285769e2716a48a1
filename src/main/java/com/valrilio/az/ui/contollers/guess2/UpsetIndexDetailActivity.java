/*
 * Shows the detail page for one match. The start method packs a match id and two source tags into
 * the Intent, and onCreate reads them back and binds the views. It then requests the match's data
 * over HTTP and sends a successful result to five renderers: header, two-sided cold block, HTML
 * description, radar chart and comparison list. Each renderer hides its own view when its part is
 * empty, and a failure shows a retry that runs the same request again. The one pending request
 * lives in a field, so a reload or onDestroy can cancel it, and resume and pause report enter and
 * exit events with the time spent between them.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.bean.RadarBean;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.guess.UpsetIndexDetailBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.view.NewRadarView;
import com.valrilio.az.ui.views.GuessStarView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description:爆冷详情
 */
public class UpsetIndexDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    private ImageButton backButton;

    private StatusLayoutManager stateView;

    private String matchId;

    private LinearLayout coldLayout;

    private CommonIndexHeaderLayout headerLayout;

    private TextView titleLeftView;
    private TextView valueLeftView;
    private GuessStarView ratingBar;
    private TextView titleRightView;
    private TextView valueRightView;
    private TextView tipView;

    private HtmlView descView;

    private NewRadarView radarView;

    private IndexTitleProgressListView progressList;

    /**
     * Pending request, held so that loadData can cancel it before starting a new one and onDestroy
     * can cancel it when the page goes away; it is set to null after each cancel.
     */
    private Call call;

    private String from;
    private String urlParaFrom;

    /**
     * Written by trackPageEnter on every resume and read by trackPageExit to work out the visit
     * duration, so each pause measures only the latest visible stretch.
     */
    private long startTime;

    /**
     * Starting an activity from a non-Activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws; the extra keys must match the ones
     * onCreate reads.
     */
    public static void start(Context context, String matchId, String from, String urlParaFrom) {
        Intent intent = new Intent(context, UpsetIndexDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("matchid", matchId);
        intent.putExtra("from", from);
        intent.putExtra("urlParaFrom", urlParaFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upset_index_detail);
        from = getIntent().getStringExtra("from");
        matchId = getIntent().getStringExtra("matchid");
        urlParaFrom = getIntent().getStringExtra("urlParaFrom");
        // initView must run before loadData, because loadData calls stateView.showLoading at once
        // and its callbacks write into the views that initView binds.
        initView();
        loadData();
        setListeners();
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    private void loadData() {
        // Cancels any earlier request so that a retry cannot leave two responses racing to fill
        // the same views.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        stateView.showLoading();
        Map<String, Object> params = new HashMap<>(1);
        params.put("saishi_id", matchId);
        // The match id is always put in the map, even when null, while the source tag is sent only
        // when it is non-empty.
        if (!TextUtils.isEmpty(urlParaFrom)) {
            params.put("from", urlParaFrom);
        }
        call = HttpClientProvider.get().url("https://guess.api.example/api/bd/coldDetail").params(params).enqueue(new GsonCallback<BaseMesg<UpsetIndexDetailBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseMesg<UpsetIndexDetailBean> mesg) {
                // A null message or any status other than "success" shows the empty state, not the
                // failure state, so no retry button is offered in that case.
                if (mesg == null || !TextUtils.equals("success", mesg.getStatus())) {
                    stateView.showEmpty(getString(R.string.data_empty));
                    return;
                }
                stateView.showContent();
                UpsetIndexDetailBean data = mesg.getData();
                if (data == null) {
                    stateView.showEmpty(getString(R.string.data_empty));
                    return;
                }
                // Each renderer below works on its own slice of the bean and hides its view when
                // that slice is empty, so a partly filled response still shows whatever sections
                // it has.
                showHeader(data);
                showColdInfo(data);
                showDescription(data.getDesc());
                showRadar(data.getData());
                showCompare(data.getCompare());
            }

            @Override
            public void onFailure(Throwable error) {
                // The retry button calls loadData again, which cancels any leftover request and
                // shows the loading state before sending.
                stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    private void showColdInfo(UpsetIndexDetailBean data) {
        UpsetIndexDetailBean.ColdBean left = data.getCold_first();
        UpsetIndexDetailBean.ColdBean right = data.getCold_second();
        // The whole block is hidden only when both sides are missing; if just one side is null,
        // that side's views keep whatever the layout gave them.
        if (left == null && right == null) {
            coldLayout.setVisibility(View.GONE);
        } else {
            if (left != null) {
                titleLeftView.setText(left.getTitle());
                valueLeftView.setText(left.getValue());
                ratingBar.setStar(left.getStar());
            }

            if (right!=null){
                titleRightView.setText(right.getTitle());
                valueRightView.setText(right.getValue());
                tipView.setText(right.getText());
            }
        }

    }

    private void showHeader(UpsetIndexDetailBean data) {
        headerLayout.setUp(data.getMatch_end(), matchId, data.getNum(), data.getLeague(),
                data.getMatch_time(), data.getUrl(), data.getLeft_team(),
                data.getRight_team(), data.getShow_time(), "爆冷详情", null);
    }

    private void showRadar(List<RadarBean> data) {
        if (data == null || data.isEmpty()) {
            radarView.setVisibility(View.GONE);
        } else {
            radarView.setVisibility(View.VISIBLE);

            List<String> valueTexts = new ArrayList<>();
            List<String> vertexText = new ArrayList<>();
            List<String> vertexText2 = new ArrayList<>();

            List<Float> radarVertexValues = new ArrayList<>();
            List<Float> maxValues = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                RadarBean bean = data.get(i);
                valueTexts.add(bean.getValue());
                vertexText.add(bean.getTitle());
                // A subtext is collected only when it is non-empty, so this list can end up
                // shorter than the title list.
                if (!TextUtils.isEmpty(bean.getSubtext())) {
                    vertexText2.add(bean.getSubtext());
                }

                // A value that is null or cannot be parsed becomes 0, which keeps this list the
                // same length as the titles; for example, values "3.5" and "n/a" give [3.5, 0.0],
                // while the value labels still show "3.5" and "n/a".
                try {
                    radarVertexValues.add(Float.parseFloat(bean.getValue()));
                } catch (Exception e) {
                    radarVertexValues.add(0.0f);
                }
                // The per-vertex maximum uses the same fallback, so an unparseable max becomes 0.
                try {
                    maxValues.add(Float.parseFloat(bean.getMax_value()));
                } catch (Exception e) {
                    maxValues.add(0.0f);
                }
            }

            radarView.setVertexText(vertexText);
            radarView.setMaxValues(maxValues);
            // Second-line labels are applied only when every vertex has one; for example, 5 titles
            // with 4 subtexts show none, because the labels could no longer be matched to vertices
            // by index.
            if (!vertexText2.isEmpty()) {
                if (vertexText.size() == vertexText2.size()) {
                    radarView.setVertexText2(vertexText2);
                }
            }
            RadarData dataSet = new RadarData(radarVertexValues);
            dataSet.setValueText(valueTexts);
            dataSet.setValueTextEnable(true);

            dataSet.setVauleTextColor(ThemeResolver.getThemeColor(this,R.attr.text_color_333333_d9ffffff));
            dataSet.setColor(ContextCompat.getColor(this, R.color.color_33017cfe));
            radarView.addData(dataSet);
        }
    }

    private void showCompare(List<UpsetIndexDetailBean.CompareBean> data) {
        if (data == null || data.isEmpty()) {
            progressList.setVisibility(View.GONE);
        } else {
            progressList.setUp("两队特征对比", data);
        }
    }

    private void showDescription(String desc) {
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setHtml(desc);
        }
    }

    private void initView() {
        backButton = findViewById(R.id.ibt_back);

        View scrollView = findViewById(R.id.scroll_view);
        coldLayout = findViewById(R.id.ll_cold);
        headerLayout = findViewById(R.id.head_layout);

        titleLeftView = findViewById(R.id.tv_title_left);
        valueLeftView = findViewById(R.id.tv_left_value);
        ratingBar = findViewById(R.id.rating_bar);

        titleRightView = findViewById(R.id.tv_title_right);
        valueRightView = findViewById(R.id.tv_right_value);
        tipView = findViewById(R.id.tv_tip);

        descView = findViewById(R.id.tv_desc);
        radarView = findViewById(R.id.radar_view);
        // Rotation is turned off, so the chart stays fixed.
        radarView.setRotationEnable(false);
        progressList = findViewById(R.id.tp_list);

        // The status manager wraps the scroll view, so the loading, empty and error states take
        // the place of the scrolled content.
        stateView = new StatusLayoutManager(scrollView);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageExit();
    }

    /**
     * 收集页面进入
     */
    private void trackPageEnter() {
        // Reports the page entry, tagged with the source and match id, and starts the timer that
        // trackPageExit reads.
        startTime = System.currentTimeMillis();
        StatisticsReporter.onEvent("爆冷详情", "进入页面",
                new StatisticsParams().setFrom(from).setMatchId(matchId));
    }

    /**
     * 收集页面退出
     */
    private void trackPageExit() {
        // The exit event carries the time since the most recent resume, formatted by
        // StatisticsReporter.
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onEvent("爆冷详情", "退出页面",
                new StatisticsParams().setFrom(from).setMatchId(matchId).setDuration(duration));
    }
}
