/*
 * Payment prompt dialog showing an HTML-formatted title and a plain tip, with pay and give-up
 * buttons. Each button reports its click with the given id and then calls the matching method of
 * an optional PayActionListener. Neither handler dismisses the dialog, so closing it is left to
 * the listener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;

public class EpHeatDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while it is null the buttons only report their clicks.
     */
    private PayActionListener payListener;


    public EpHeatDialog(Activity activity, String bannerTitle, String bannerTip, String id) {
        super(activity, true);
        setContentView(R.layout.dialog_ep_heat);
        StatisticsReporter.reportWithSource("专家状态连红时付费引导", "进入页面", null);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        // The title is parsed as HTML; a null or empty bannerTitle gives empty text instead of
        // being parsed.
        tvTitle.setText(TextUtils.isEmpty(bannerTitle) ? "" : Html.fromHtml(bannerTitle));
        tvDesc.setText(bannerTip);
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18163,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                StatisticsReporter.report("专家状态连红时付费引导", "点击立即支付", new StatisticsParams().setId(id));
                // The field is read when the button is clicked, so a listener set after
                // construction still receives the callback.
                if (EpHeatDialog.this.payListener != null) EpHeatDialog.this.payListener.onPay();
            }
        });
        findViewById(R.id.tv_give_up).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18164,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                StatisticsReporter.report("专家状态连红时付费引导", "点击放弃支付", new StatisticsParams().setId(id));
                if (EpHeatDialog.this.payListener != null) EpHeatDialog.this.payListener.onGiveUp();
            }
        });
    }

    /**
     * Can be called at any time after construction; passing null turns the buttons back into
     * report-only actions.
     */
    public void setPayListener(PayActionListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Callbacks for the two buttons, each called after that button's click has been reported.
     */
    public interface PayActionListener {
        void onPay();

        void onGiveUp();
    }
}
