package com.valrilio.az.ui.contollers.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * The detail of one bill: the order lists open it with the order number
 * (intent_string_order_no) and, from the bill history, a title (intent_string_title).
 */
public class PayDetailActivity extends SwipeBackActivity {
    public static final String EXTRA_ORDER_NO = "intent_string_order_no";
    public static final String EXTRA_TITLE = "intent_string_title";

    private String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pullrefresh);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleView = (TextView) findViewById(R.id.title_textView);
        titleView.setText(TextUtils.isEmpty(title) ? orderNo : title);
        findViewById(R.id.back_imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public String getOrderNo() {
        return orderNo;
    }
}
