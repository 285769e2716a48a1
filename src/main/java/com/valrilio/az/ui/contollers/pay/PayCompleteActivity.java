/*
 * Shows the outcome of a payment. The screen reads a status line and a tip from the launching
 * Intent's string extras and puts them in two text views. It wires three buttons to one shared
 * listener, which opens the paid-content screen, opens the payment history with an "index" extra
 * of 1, or just closes; every branch then finishes this screen. Each method first asks the Robust
 * PatchProxy whether a hot patch replaces it.
 */
package com.valrilio.az.ui.contollers.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;

/**
 *支付完成的活动界面，用于支付完成之后的结果显示和提示
 */
public class PayCompleteActivity extends BaseLightThemeActivity {
    /**
     * Robust sets this when a patch is loaded; otherwise it stays null and the proxy calls fall
     * through to the code below them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callers must put the tip text under this exact key, and the status text under the key that
     * follows, or the views stay blank.
     */
    public static String payTipExtraKey = "intent_string_pay_tip";
    public static String payStatusExtraKey = "intent_String_pay_status";

    private ImageButton backButton;
    private TextView statusText;
    private TextView tipText;
    private Button contentButton;
    private Button recordButton;

    private String payStatus = null;
    private String payTip = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch handles onCreate, the patched code has already run, so the normal setup below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23783, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);

        Intent intent = this.getIntent();
        // Without an Intent, or without the extras, both fields keep null and the texts are set to
        // null.
        if (intent != null){
            payStatus = intent.getStringExtra(payStatusExtraKey);
            payTip = intent.getStringExtra(payTipExtraKey);
        }

        backButton = (ImageButton) findViewById(R.id.back_view);
        contentButton = (Button) findViewById(R.id.pay_complete_content_bt);
        recordButton = (Button) findViewById(R.id.pay_complete_record_bt);
        statusText = (TextView) findViewById(R.id.pay_complete_tv);
        tipText = (TextView) findViewById(R.id.pay_complete_tip_tv);
        statusText.setText(payStatus);
        tipText.setText(payTip);

        backButton.setOnClickListener(clickListener);
        contentButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
    }

    /**
     * This is a field initializer, so the listener exists before onCreate registers it on the
     * buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23785, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (view == contentButton){
                Intent intent = new Intent(PayCompleteActivity.this, PayContentActivity.class);
                PayCompleteActivity.this.startActivity(intent);
            } else if (view == recordButton){
                Intent intent = new Intent(PayCompleteActivity.this, PayHistoryActivity.class);
                intent.putExtra("index", 1);
                PayCompleteActivity.this.startActivity(intent);
            }
            // Runs for all three buttons; the back button takes neither branch and only reaches
            // this line.
            PayCompleteActivity.this.finish();
        }
    };

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23784, new Class[0],
                Statistics.class);
        // A patched result replaces the default statistics object.
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // A new object with two fixed labels is built on each call when no patch applies.
        return new Statistics("其他界面", "支付完成界面");
    }
}
