/*
 * Fetches one order's detail and shows it as text rows. onCreate reads the order number and the
 * optional title, puts an empty string adapter into the pull-to-refresh list, and then starts
 * LoadTask. The task posts order_no to PAY_DETAIL and parses the reply with Gson. On the main
 * thread it either shows a toast or replaces the rows with those built by rows(). The adapter must
 * exist before the task starts, because onPostExecute fills it.
 */
package com.valrilio.az.ui.contollers.pay;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.R;
import com.valrilio.az.entries.pay.PayDetail;
import com.valrilio.az.entries.pay.PayOrderItem;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail of one bill: the order lists open it with the order number
 * (intent_string_order_no) and, from the bill history, a title (intent_string_title). The order's
 * fields are listed with the labels the server sends beside them (the *_word fields).
 */
public class PayDetailActivity extends SwipeBackActivity {
    public static final String EXTRA_ORDER_NO = "intent_string_order_no";
    public static final String EXTRA_TITLE = "intent_string_title";
    static final String PAY_DETAIL = ApiUrls.BASE_URL + "/api/order/detail";

    private String orderNo;
    private ArrayAdapter<String> adapter;
    private AsyncTask<Void, Void, PayDetail> loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pullrefresh);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleView = (TextView) findViewById(R.id.title_textView);
        // With no title extra the order number becomes the heading. If both are absent the heading
        // stays empty, since setText(null) shows nothing.
        titleView.setText(TextUtils.isEmpty(title) ? orderNo : title);
        findViewById(R.id.back_imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = ((PullToRefreshListView) findViewById(R.id.pulltofrefreshlistview)).getRefreshableView();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        loadTask = new LoadTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no toast or
            // adapter change happens after the screen is destroyed.
            loadTask.cancel(true);
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    private class LoadTask extends AsyncTask<Void, Void, PayDetail> {
        @Override
        public PayDetail doInBackground(Void... params) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("order_no", orderNo);
                // Any exception from the request or from Gson is caught below and becomes null.
                // onPostExecute shows that null as the network-error toast.
                return new Gson().fromJson(HttpUtils.request(PAY_DETAIL, map), PayDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(PayDetail result) {
            if (result == null) {
                ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
            } else if (!result.status || result.data == null) {
                // A reply that parsed but has status false or no data shows the server's msg as
                // the toast.
                ToastUtils.show(getApplicationContext(), result.msg);
            } else {
                // Clearing first means a repeated load replaces the rows rather than appending to
                // them.
                adapter.clear();
                adapter.addAll(rows(result.data));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** "label: value" for each field the server labelled, then the state. */
    private static List<String> rows(PayOrderItem item) {
        // Rows come in a fixed order: type, order number, trade number, sum, add time, transfer
        // time. status_cn comes last on its own line without a label, and only when it is
        // non-empty.
        List<String> rows = new ArrayList<>();
        addRow(rows, item.type_word, item.type);
        addRow(rows, item.order_no_word, item.order_no);
        addRow(rows, item.trade_no_word, item.trade_no);
        addRow(rows, item.sum_word, item.sum);
        addRow(rows, item.add_time_word, item.add_time);
        addRow(rows, item.transfer_time_word, item.transfer_time);
        if (!TextUtils.isEmpty(item.status_cn)) {
            rows.add(item.status_cn);
        }
        return rows;
    }

    /**
     * Example: label "Sum" with value "9.9" gives "Sum: 9.9", and an empty value gives just "Sum".
     * An empty label drops the row even when the value is set, so the server's labels decide which
     * fields appear.
     */
    private static void addRow(List<String> rows, String label, String value) {
        if (!TextUtils.isEmpty(label)) {
            rows.add(TextUtils.isEmpty(value) ? label : label + ": " + value);
        }
    }
}
