/*
 * Shows one wallet bill's details and lets the user ask for a pending payout to be credited. On
 * creation the activity reads a bill id from its launch intent and starts BillDetailTask, which
 * fetches the bill as JSON, parses it with Gson and passes the parsed data to showDetail.
 * showDetail picks one of five ViewStub sections by the bill's numeric type, inflating it once and
 * filling its text views. For a type 2 bill the button starts IntoAccountTask, and a non-null
 * reply shows its message and fetches the details again. Both tasks share the loading overlay, and
 * finish always returns the bill id to the caller.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.BaseMsgObject;
import com.valrilio.az.entries.wallet.UserWalletBillDetailObject;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;

public class WalletBillDetailActivity extends BaseLightThemeSwipeBackActivity {

    /**
     * Intent extra key used both to receive the bill id at launch and to return it in the result
     * intent from finish.
     */
    public static final String EXTRA_BILL_ID = "WalletBillDetailActivity.BILL_ID";
    /**
     * Result code passed to setResult by finish, whatever way the screen is closed.
     */
    public static final int REPONSE_DETAIL = 1001;

    private TextView titleView;
    /**
     * Each stub holds one bill-type section; only the section matching the loaded bill's type is
     * inflated.
     */
    private ViewStub rechargeStub;
    private ViewStub depositStub;
    private ViewStub expendStub;
    private ViewStub incomeStub;
    private ViewStub refundStub;
    /**
     * Cached inflated sections, null until first shown; a ViewStub can be inflated only once, so
     * later refreshes reuse these views.
     */
    private View rechargeView;
    private View depositView;
    private View expendView;
    private View incomeView;
    private View refundView;

    /**
     * Kept so onDestroy can cancel requests still running; detailTask is replaced each time the
     * details are reloaded.
     */
    private AsyncTask detailTask;
    private AsyncTask intoAccountTask;

    /**
     * Stays 0 when the launch intent carries no bill id, and 0 is then sent as the request id.
     */
    private long billId = 0;

    private StatusLayoutManager loadingView;
    /**
     * Set in onResume and read in onPause to report how long the page stayed visible.
     */
    private long lastResumeTime;

    /**
     * Only the back_view id is handled, so attaching this listener to any other view does nothing.
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back_view) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bill_detail);
        // The current field value 0 is the default when the extra is missing.
        this.billId = getIntent().getLongExtra(EXTRA_BILL_ID, billId);
        initView();
        // initView must run first, because the task's pre-execute step uses loadingView.
        detailTask = new BillDetailTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unfinished tasks are cancelled; cancel(true) also asks a running task to stop.
        if (detailTask != null && detailTask.getStatus() != AsyncTask.Status.FINISHED) {
            detailTask.cancel(true);
        }
        if (intoAccountTask != null && intoAccountTask.getStatus() != AsyncTask.Status.FINISHED) {
            intoAccountTask.cancel(true);
        }
    }

    private void initView() {
        loadingView = new StatusLayoutManager((View) findViewById(R.id.content_ly));
        titleView = (TextView) findViewById(R.id.tv_title);

        rechargeStub = (ViewStub) findViewById(R.id.stub_recharge);
        depositStub = (ViewStub) findViewById(R.id.stub_deposit);
        expendStub = (ViewStub) findViewById(R.id.stub_expend);
        incomeStub = (ViewStub) findViewById(R.id.stub_income);
        refundStub = (ViewStub) findViewById(R.id.stub_refund);

        findViewById(R.id.back_view).setOnClickListener(backListener);
    }

    /**
     * Maps the bill type to the page title; types 1 to 4 and 6 have their own titles.
     */
    private String titleFor(int type) {
        switch (type) {
            case 1: return "充值详情";
            case 2: return "提现详情";
            case 3: return "支出详情";
            case 4: return LabelDecoder.getLabel14() + "详情";
            // Type 5 falls through to the default, so it and any unknown type get the generic bill
            // title.
            case 5:
            default: return "账单详情";
            case 6: return "退款详情";
        }
    }

    @Override
    public void finish() {
        // Hand the bill id back to the caller
        Intent response = new Intent();
        // billId is the long from the launch intent, not the String id used by IntoAccountTask.
        response.putExtra(EXTRA_BILL_ID, billId);
        setResult(REPONSE_DETAIL, response);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the timer, so a report covers only the most recent visible span.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The elapsed time since the last onResume is attached as the duration of the exit event.
        String elapsed = Analytics.elapsedTime(lastResumeTime, System.currentTimeMillis());
        Analytics.report("钱包", "退出账单详情页面", new StatisticsParams().setDuration(elapsed));
    }

    /**
     * The task is kept in a field so onDestroy can cancel it.
     */
    private void startIntoAccount(String billId) {
        intoAccountTask = new IntoAccountTask(billId).execute();
    }

    private void showDetail(UserWalletBillDetailObject.UserWalletBillDetailData details) {
        titleView.setText(titleFor(details.type));
        // Types other than 1 to 4 and 6, including 5, set only the title and show no section.
        if (details.type == 1) {
            // Inflating only on first use lets showDetail run again after a reload without
            // inflating the stub twice.
            if (rechargeView == null) {
                rechargeView = rechargeStub.inflate();
            }
            TextView fundView = (TextView) rechargeView.findViewById(R.id.tv_recharge_money);
            TextView hintView = (TextView) rechargeView.findViewById(R.id.tv_recharge_hint);
            TextView stateView = (TextView) rechargeView.findViewById(R.id.pay_detail_state_tv);
            TextView payTypeView = (TextView) rechargeView.findViewById(R.id.pay_detail_info_tv);
            TextView orderNoView = (TextView) rechargeView.findViewById(R.id.pay_detail_order_tv);
            TextView tradeNoView = (TextView) rechargeView.findViewById(R.id.pay_detail_trade_tv);
            TextView createView = (TextView) rechargeView.findViewById(R.id.pay_detail_create_tv);
            TextView paymentView = (TextView) rechargeView.findViewById(R.id.pay_detail_account_tv);

            fundView.setText(details.fund);
            // The hint shows the reciprocal of the ratio: a ratio of 0.5 gives "2.0" and a ratio
            // of 10 gives "0.1" before AmountFormatter formats it.
            float ratio = details.subscription_ratio;
            // A zero ratio falls back to 1 to avoid dividing by zero
            String hint = "1吧币=" + AmountFormatter.format(String.valueOf(1.0f / (ratio == 0 ? 1.0f : ratio))) + "元，充值金额￥" + details.fund + "";
            hintView.setText("(" + hint + ")");
            stateView.setText(details.statusname);
            // Empty or null payment type and order and trade numbers are shown as "-".
            payTypeView.setText(TextUtils.isEmpty(details.pay_type) ? "-" : details.pay_type);
            orderNoView.setText(TextUtils.isEmpty(details.order_no) ? "-" : details.order_no);
            tradeNoView.setText(TextUtils.isEmpty(details.trade_no) ? "-" : details.trade_no);
            createView.setText(details.createtime);
            paymentView.setText(details.updatetime);
        } else if (details.type == 2) {
            if (depositView == null) {
                depositView = depositStub.inflate();
            }
            TextView fundView = (TextView) depositView.findViewById(R.id.pay_detail_num_tv);
            TextView taxView = (TextView) depositView.findViewById(R.id.pay_detail_balance_tv);
            TextView stateView = (TextView) depositView.findViewById(R.id.pay_detail_state_tv);
            TextView methodView = (TextView) depositView.findViewById(R.id.pay_detail_info_tv);
            TextView trxNoView = (TextView) depositView.findViewById(R.id.pay_detail_account_tv);
            TextView orderNoView = (TextView) depositView.findViewById(R.id.pay_detail_trade_tv);
            TextView applyView = (TextView) depositView.findViewById(R.id.pay_detail_create_tv);
            TextView finishView = (TextView) depositView.findViewById(R.id.pay_detail_time_tv);
            Button logoutBtn = (Button) depositView.findViewById(R.id.spacedata_logout_button);

            // Final copy so the click listener can read the bill's id.
            final UserWalletBillDetailObject.UserWalletBillDetailData data = details;
            // The bill data decides the button state: canSubmit sets whether it can be pressed and
            // isFinish picks between the two labels.
            logoutBtn.setEnabled(data.canSubmit());
            logoutBtn.setText(data.isFinish() ? "已到账" : "立即到账");
            logoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the String id from the loaded bill, not the activity's long billId.
                    startIntoAccount(data.id);
                }
            });
            fundView.setText(details.fund);
            float ratio = data.subscription_ratio;
            // Same reciprocal ratio rule as the recharge hint, followed by the tax and actual
            // amount fields as received.
            String hint = "1吧币=" + AmountFormatter.format(String.valueOf(1.0f / (ratio == 0 ? 1.0f : ratio))) + "元，扣税￥"
                    + data.tax + "，实际到账￥" + data.real_money + "";
            taxView.setText("(" + hint + ")");
            stateView.setText(data.statusname);
            methodView.setText(data.pay_type);
            // Account and order id fall back to "-" when empty, but pay_type is shown as it is.
            trxNoView.setText(TextUtils.isEmpty(data.alipay_user_account) ? "-" : data.alipay_user_account);
            orderNoView.setText(TextUtils.isEmpty(data.alipay_order_id) ? "-" : data.alipay_order_id);
            applyView.setText(data.createtime);
            finishView.setText(data.updatetime);
        } else if (details.type == 3) {
            if (expendView == null) {
                expendView = expendStub.inflate();
            }
            TextView fundView = (TextView) expendView.findViewById(R.id.pay_detail_num_tv);
            TextView stateView = (TextView) expendView.findViewById(R.id.pay_detail_state_tv);
            TextView summaryView = (TextView) expendView.findViewById(R.id.pay_detail_info_tv);
            TextView orderView = (TextView) expendView.findViewById(R.id.pay_detail_time_tv);

            fundView.setText(details.fund);
            stateView.setText(details.statusname);
            // Expense, income and refund sections share the same four fields and fill the summary
            // from the reader name and remark through AmountFormatter.describe.
            summaryView.setText(AmountFormatter.describe(this, details.readusername, details.remark));
            orderView.setText(details.createtime);
        } else if (details.type == 4) {
            if (incomeView == null) {
                incomeView = incomeStub.inflate();
            }
            TextView fundView = (TextView) incomeView.findViewById(R.id.pay_detail_num_tv);
            TextView stateView = (TextView) incomeView.findViewById(R.id.pay_detail_state_tv);
            TextView summaryView = (TextView) incomeView.findViewById(R.id.pay_detail_info_tv);
            TextView timeView = (TextView) incomeView.findViewById(R.id.pay_detail_time_tv);

            fundView.setText(details.fund);
            stateView.setText(details.statusname);
            summaryView.setText(AmountFormatter.describe(this, details.readusername, details.remark));
            timeView.setText(details.createtime);
        } else if (details.type == 6) {
            if (refundView == null) {
                refundView = refundStub.inflate();
            }
            TextView fundView = (TextView) refundView.findViewById(R.id.pay_detail_num_tv);
            TextView stateView = (TextView) refundView.findViewById(R.id.pay_detail_state_tv);
            TextView summaryView = (TextView) refundView.findViewById(R.id.pay_detail_info_tv);
            TextView timeView = (TextView) refundView.findViewById(R.id.pay_detail_time_tv);

            fundView.setText(details.fund);
            stateView.setText(details.statusname);
            summaryView.setText(AmountFormatter.describe(this, details.readusername, details.remark));
            timeView.setText(details.createtime);
        }
    }

    /**
     * Loads the bill for the activity's billId and renders it; it runs both at creation and after
     * an into-account request gets a reply.
     */
    public class BillDetailTask extends AsyncTask<Void, Void, UserWalletBillDetailObject> {

        /**
         * Private, so only this activity creates it.
         */
        private BillDetailTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The enter event is reported on every load, including reloads after an into-account
            // request.
            Analytics.report("钱包", "进入账单详情页面", null);
            loadingView.showLoading();
        }
        @Override
        public UserWalletBillDetailObject doInBackground(Void... voids) {
            try {
                // billId is turned into a string by concatenation, so a missing id is sent as "0".
                String json = HttpClientProvider.newDataRequest()
                        .url("https://guess.sportsapp.example/api/usersbill/detail")
                        .addParam("id", billId + "")
                        .build()
                        .execute().body().string();
                return new Gson().fromJson(json, UserWalletBillDetailObject.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        @Override
        public void onPostExecute(UserWalletBillDetailObject result) {
            super.onPostExecute(result);
            // The loading overlay is hidden even on failure; with a null, unsuccessful or
            // data-less reply the page keeps whatever it showed before.
            loadingView.showContent();
            if (result != null && result.isSuccess() && result.data != null) {
                showDetail(result.data);
            }
        }
    }

    /**
     * Requests that a bill's payout be credited, using the bill id from the loaded details.
     */
    public class IntoAccountTask extends AsyncTask<Void, Void, BaseMsgObject> {

        private String billId;

        public IntoAccountTask(String billId) {
            this.billId = billId;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Covers the content with the loading overlay until the reply arrives.
            loadingView.showLoading();
        }

        @Override
        public BaseMsgObject doInBackground(Void... voids) {
            try {
                // The bill id is sent as given; a null reply or parse failure returns null.
                String json = HttpClientProvider.newDataRequest()
                        .url("https://guess.sportsapp.example/api/withdraw/intoAccount")
                        .addParam("id", billId)
                        .build().execute().body().string();
                return new Gson().fromJson(json, BaseMsgObject.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        @Override
        public void onPostExecute(BaseMsgObject result) {
            // A null reply only hides the overlay: no toast and no reload.
            loadingView.showContent();
            if (result != null) {
                ToastUtils.showToast(getApplicationContext(), result.msg);
                // The details are fetched again so the button state and status reflect the
                // server's reply.
                detailTask = new BillDetailTask().execute();
            }
        }
    }
}
