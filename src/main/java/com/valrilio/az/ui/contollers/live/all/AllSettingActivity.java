/*
 * Hosts AllSettingFragment through FragmentProxyActivity and reports page statistics. start passes
 * the fragment class, title, swipe flag and tracking extras, which onCreate reads back into
 * fields. The enter report is sent only on the first onResume of each instance. Every onResume
 * restarts the timer, and every onPause sends an exit report with the elapsed duration and a JSON
 * snapshot of the current alert and display settings. Scoring details (url, type "football",
 * scoringinfo) are attached only when a MatchScorningInfo was passed in.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.MatchScorningInfo;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class AllSettingActivity extends FragmentProxyActivity {
    private String from;
    private String pageModel;
    private String url;
    private MatchScorningInfo scoringInfo;
    private long startTime;
    private boolean reported;

    public static void start(Context context, String from, String pageModel) {
        // Leaves out url and scoring info, so onCreate reads both as null and reports carry no
        // scoring fields.
        start(context, from, pageModel, null, null);
    }

    public static void start(Context context, String from, String pageModel, String url, MatchScorningInfo o) {
        Intent intent = new Intent(context, AllSettingActivity.class);
        intent.putExtra("intent_string_fragment_name", AllSettingFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "设置");
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        intent.putExtra("intent_from", from);
        intent.putExtra("intent_model", pageModel);
        // An empty url is not stored, so onCreate then reads null rather than an empty string.
        if (!TextUtils.isEmpty(url)) intent.putExtra("url", url);
        if (o != null) intent.putExtra("obj", o);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.pageModel = intent.getStringExtra("intent_model");
        this.from = intent.getStringExtra("intent_from");
        this.scoringInfo = intent.getParcelableExtra("obj");
        this.url = intent.getStringExtra("url");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each exit report covers only the latest visible span: for
        // example, a resume at 10000 ms and a pause at 25000 ms gives calcDuration(10000, 25000).
        startTime = System.currentTimeMillis();
        // The flag keeps the enter report to one per instance, even though onResume runs again
        // after each pause.
        if (!reported) {
            reported = true;
            reportPageEnter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so leaving and returning twice produces one enter report and two
        // exit reports.
        reportPageExit();
    }

    private void reportPageEnter() {
        StatisticsObjectParams params = new StatisticsObjectParams();
        params.setFrom(from);
        StatisticsReporter.reportPage(pageModel, "进入页面", fillScoringParams(params));
    }

    private void reportPageExit() {
        StatisticsObjectParams params = new StatisticsObjectParams();
        params.setFrom(from);
        params.setDuration(StatisticsReporter.calcDuration(startTime, System.currentTimeMillis()));
        StatisticsReporter.reportPage(pageModel, "退出页面", buildExitParams(params));
    }

    /**
     * Adds the same scoring fields as fillScoringParams, then attaches the settings snapshot
     * through setList.
     */
    public StatisticsParams buildExitParams(@NonNull StatisticsObjectParams params) {
        if (scoringInfo != null) {
            params.setUrl(url);
            params.setType("football");
            params.setScoringinfo(scoringInfo);
        }
        return params.setList(buildSettingsJson());
    }

    public StatisticsParams fillScoringParams(@NonNull StatisticsObjectParams params) {
        if (scoringInfo != null) {
            params.setUrl(url);
            params.setType("football");
            params.setScoringinfo(scoringInfo);
        }
        return params;
    }

    private JSONObject buildSettingsJson() {
        // Produces {"en": pageModel, "info": {...}}, where each info label maps to on/off or
        // yes/no text taken from the stored booleans, using the defaults shown when nothing is
        // stored.
        JSONObject json = new JSONObject();
        try {
            json.put("en", pageModel);
            JSONObject info = new JSONObject();
            json.put("info", info);
            info.put("进球提示" + "_声音", LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_sound", true) ? "开" : "关");
            info.put("进球提示" + "_震动", LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_shake", false) ? "开" : "关");
            info.put("进球提示" + "_弹窗", LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_popup", true) ? "开" : "关");
            info.put("红牌提示" + "_声音", LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_sound", false) ? "开" : "关");
            info.put("红牌提示" + "_震动", LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_shake", false) ? "开" : "关");
            // 是否显示排名
            info.put("是否显示排名", LocalStorageProvider.settingsStorage().get("setting_boolean_all_ranking", false) ? "是" : "否");
            info.put("是否显示红黄牌", LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card", true) ? "是" : "否");
            // 提示范围
            info.put("提示范围", LocalStorageProvider.settingsStorage().get("setting_int_all_tip_scope_index", 0) == 0 ? "全部比赛" : "仅设置提醒的比赛");
            String[] languages = getResources().getStringArray(R.array.setting_all_language_name);
            // 语言
            info.put("语言", languages[LocalStorageProvider.settingsStorage().get("setting_int_change_language", 0)]);
            info.put("篮球进球提示" + "_声音", LocalStorageProvider.settingsStorage().get("setting_boolean_all_basketball_goal_sound",true) ? "开" : "关");
            info.put("篮球进球提示" + "_震动", LocalStorageProvider.settingsStorage().get("setting_boolean_all_basket_goal_shake",false) ? "开" : "关");
            // The default here is 1, so with nothing stored this reports the reminder-only label,
            // unlike the football scope, which defaults to 0.
            info.put("篮球提示范围", LocalStorageProvider.settingsStorage().get("setting_int_all_basket_tip_scope_index", 1) != 0 ? "仅设置提醒的比赛" : "全部比赛");
        } catch (Exception ignored) {
        }
        return json;
    }
}
