/*
 * A channel advertising popup built on SaleHomePopDialog that supplies the channel name, a version
 * storage key and the popup endpoint. It sends statistics when the popup is shown or clicked, and
 * marks the pay-config source on every click.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;

import com.valrilio.az.entries.equipment.sale.SaleHomePopBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.equipment.sale.activity.SaleHomePopDialog;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.app.utils.StatisticsReporter;

public class AllHomeAdvPopDialog extends SaleHomePopDialog {

    public static final String CHANNEL_NAME = "全部频道广告";

    public AllHomeAdvPopDialog(Activity activity, boolean dimBackground) {
        // Passes null as the third base argument and CHANNEL_NAME as the channel label used in
        // reports.
        super(activity, dimBackground, null, CHANNEL_NAME);
    }

    @Override
    public void onPopClicked(SaleHomePopBean popData) {
        super.onPopClicked(popData);
        // The click report is skipped for a null popData, but setPrimary on the next line still
        // runs.
        if (popData != null) StatisticsReporter.reportClick(CHANNEL_NAME, "点击广告弹窗", new StatisticsParams().setUrl(popData.url).setId(popData.code));
        GuessPayConfig.setPrimary("全部频道弹窗");
    }

    @Override
    public void onPopShown(SaleHomePopBean popData) {
        super.onPopShown(popData);
        if (popData != null) StatisticsReporter.reportPage(CHANNEL_NAME, "进入页面", new StatisticsParams().setUrl(popData.url).setId(popData.code));
    }

    @Override
    public String versionKey() {
        // A fixed key string handed to the base dialog; its use is defined in SaleHomePopDialog.
        return "guide_all_home_pop_version_code";
    }

    @Override
    public String popUrl() {
        return "https://pop.sportsapp.example/api/c/pop";
    }
}
