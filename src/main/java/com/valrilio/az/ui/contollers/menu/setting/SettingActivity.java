/*
 * Hosts SettingFragment in the settings layout, closes on the back view, and records a visit to
 * "page_setting" when created. onResume stores a timestamp and reports entering the page. onPause
 * reports leaving it, along with the time spent since that timestamp.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.PreferenceUtils;

/**
 * Des：设置
 */
public class SettingActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener{

    /**
     * Set in onResume and read in onPause, so each exit event measures the time since the most
     * recent resume.
     */
    private long resumeTimeMillis;
    private SettingFragment settingFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View view) {
        // The title view also sends clicks here, but only the back view closes the activity.
        if (view.getId() == R.id.setting_back_view) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.setting_back_view).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);

        settingFragment = new SettingFragment();
        // Puts a new SettingFragment into the setting_fragmet container each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragmet, settingFragment).commit();

        PreferenceUtils.recordPage(getApplicationContext(), "page_setting");
    }

    @Override
    public void onPause() {
        super.onPause();

        // The duration spans from the last resume to now, formatted by StatisticsReporter.
        String duration = StatisticsReporter.formatDuration(resumeTimeMillis, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent(getPageName(), "退出页面", new StatisticsParams().setDuration(duration));
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeTimeMillis = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getPageName(), "进入页面", new StatisticsParams());
    }
    /**
     * The enter and exit events share this name, so they can be paired up.
     */
    private String getPageName() {
        return "设置页";
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

}
