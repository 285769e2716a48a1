/*
 * Dialog that shows a given price, reports a page view as soon as it is built, and reports a click
 * carrying that price when the cancel icon dismisses it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrilio.app.utils.Analytics;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.base.BaseDialog;

public class GuessSpecialPriceDialog extends BaseDialog {
    public GuessSpecialPriceDialog(Activity context, final String price) {
        super(context, true);
        setContentView(R.layout.dialog_guess_special_price);
        // The report runs in the constructor, so building the dialog reports the view even if show
        // is never called.
        Analytics.StatisticsReporter.reportPage("流失用户付费引导", "进入页面",null);
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Analytics.StatisticsReporter.reportClick("流失用户付费引导", "点击知道了",new StatisticsParams().setPrice(price));
            }
        });
    }
}
