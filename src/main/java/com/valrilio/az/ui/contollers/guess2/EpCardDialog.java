/*
 * Guide dialog with two buttons, all of its events reported under one fixed key. The go button
 * opens GuessCardListActivity with a fixed source string and then dismisses, while the give-up
 * button only reports and dismisses.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;

public class EpCardDialog extends BaseDialog {

    public EpCardDialog(Activity activity) {
        super(activity, true);
        setContentView(R.layout.dialog_ep_pay_card);
        // The opening event is sent from the constructor, so it is reported each time the dialog
        // is built, even before it is shown.
        StatisticsReporter.reportWithSource("非连红优惠引导弹窗", "进入页面", new StatisticsParams().setFrom("查看推荐"));
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18155,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Uses the Activity passed to the constructor as the context for opening the card
                // list, before the dialog closes.
                GuessCardListActivity.open(activity, "查看推荐");
                StatisticsReporter.report("非连红优惠引导弹窗", "去了解一下", null);
                dismiss();
            }
        });
        findViewById(R.id.tv_give_up).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18156,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                StatisticsReporter.report("非连红优惠引导弹窗", "点击放弃优惠", null);
                dismiss();
            }
        });
    }
}
