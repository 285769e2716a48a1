/*
 * Withdrawal screen: on create it loads the owner's withdraw info (tax ratio, subscription ratio,
 * withdrawable balance, bound account and a server tip) and switches the layout between loading,
 * content and failure. Every edit of the amount field goes through a TextWatcher that keeps at
 * most two decimals and normalizes a leading dot or zero, after which refreshSubmitState checks
 * the amount against the balance, requests a tax preview and enables submit only when the server
 * allows deposits. Submitting posts the typed amount, finishes on success and opens the returned
 * bill page in a web view. All three background tasks are cancelled in onDestroy if they have not
 * finished.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.AddTranObject;
import com.valrilio.az.entries.wallet.UserWalletDepositInfoObject;
import com.valrilio.az.entries.wallet.UserWalletTaxPlayObject;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;
import java.util.Map;

/**
 *提现
 */

public class WalletDepositActivity extends BaseLightThemeSwipeBackActivity {
    /**
     * Request code for the account-binding web page; onActivityResult reloads the info for it
     * whatever the result code is.
     */
    public static final int REQUEST_BIND_ALIPAY = 1000;

    private StatusLayoutManager stateLayout;

    // 手续费
    private float taxRatio = 0f;
    // 提现兑换金额
    private float subscriptionRatio = 1f;

    // 我可提款金额
    private float withdrawableBalance;
    /**
     * Taken from the info response; it gates the submit button and decides whether the server tip
     * shows in warning style.
     */
    private boolean canDeposit;

    private ImageButton backButton;

    private TextView gotoBindingText, bindingAccountText, canDepositText, depositErrorText;
    private TextView addDepositButton;
    private EditText depositMoneyInput;
    private Button submitButton;

    private TextView coinRateText;
    private TextView payHitText;
    // 提现提示
    private TextView warnHitText;
    /**
     * Kept so onDestroy can cancel them; taxTask is replaced on every amount change.
     */
    private AsyncTask loadInfoTask, taxTask, submitTask;

    /**
     * Set in onResume and read in onPause to report how long the page stayed visible.
     */
    private long lastResumeTime;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == gotoBindingText) {
                WebParameter webParameter = new WebParameter("https://home.liveapp.example/activity/alipay/bind/#/bind");
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParameter);
                startActivityForResult(intent, REQUEST_BIND_ALIPAY);
            } else if (v == submitButton) {
                // Each click starts a new submit task, and the loading state covers the screen
                // until it returns.
                submitTask = new SubmitWithdrawTask().execute();
            } else if (v == addDepositButton) {
                // Fills in the whole balance using float-to-string conversion, e.g. 100.0 becomes
                // "100.0", which then passes through the watcher and refreshSubmitState.
                depositMoneyInput.setText("" + withdrawableBalance);
            }
        }
    };
    TextWatcher mMoneyWatcher = new TextWatcher() {
        // Maximum number of digits kept after the decimal point.
        private int decimals  = 2 ;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Example: "12.345" has its dot at index 2 and length 6, so 6-1-2=3 > 2 and it is
                // cut to "12.34" with the cursor at the end; setText runs the watcher again on the
                // shorter text.
                if (s.length() - 1 - s.toString().indexOf(".") > decimals) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + decimals + 1);
                    depositMoneyInput.setText(s);
                    depositMoneyInput.setSelection(s.length());
                }
            }
            //判断第一位输入是不是"."
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                depositMoneyInput.setText(s);
                depositMoneyInput.setSelection(2);
            }
            // A leading zero followed by anything other than a dot collapses to "0", e.g. "05"
            // becomes "0", while "0.5" is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    depositMoneyInput.setText(s.subSequence(0, 1));
                    depositMoneyInput.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs for the nested changes made by setText above, so validation sees the
            // normalized text.
            refreshSubmitState();
        }
    };


    /**
     * Fetches the withdraw info and copies it into the activity's fields and views; its
     * constructor is private, so only this activity creates it.
     */
    public class LoadDepositInfoTask extends AsyncTask<Void, Void, UserWalletDepositInfoObject> {

        private LoadDepositInfoTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on every load, so retries and reloads after binding also report a page entry.
            StatisticsReporter.reportEvent("钱包","进入提现页面", null);
            stateLayout.showLoading();
        }

        @Override
        public UserWalletDepositInfoObject doInBackground(Void... params) {
            // Any network or parse error returns null, which onPostExecute handles as a failure.
            try {
                String json = HttpClientProvider.newDataRequest().url("https://guess.scoreapp.example/api/withdraw/getOwnerInfo")
                        .build().execute().body().string();

                return new Gson().fromJson(json, UserWalletDepositInfoObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(UserWalletDepositInfoObject data) {
            // Three outcomes: a null result shows only the failure layout; an unsuccessful
            // response or missing data shows the server msg as a toast and then the failure
            // layout; success with data shows the content and returns early.
            if (data != null) {
                if (data.isSuccess()) {
                    final UserWalletDepositInfoObject.UserWalletDepositInfoData infoObject = data.data;
                    canDeposit = data.canDeposit();
                    if (infoObject != null) {
                        stateLayout.showContent();
                        taxRatio = infoObject.tax_ratio;
                        // A parsed ratio of 0 is replaced by 1, so the reciprocal in the rate
                        // label below is never a division by zero.
                        subscriptionRatio = AmountFormatter.parseAmount(infoObject.subscription_ratio);
                        if (subscriptionRatio == 0) {
                            subscriptionRatio = 1;
                        }
                        withdrawableBalance = AmountFormatter.parseAmount(infoObject.able_withdraw);

                        if (data.hasBind()) {
                            gotoBindingText.setVisibility(View.GONE);
                            bindingAccountText.setVisibility(View.VISIBLE);
                            bindingAccountText.setText(infoObject.user_account);
                        } else {
                            gotoBindingText.setVisibility(View.VISIBLE);
                            bindingAccountText.setVisibility(View.GONE);
                        }

                        // The server text shows as a warning when deposits are not allowed and as
                        // a normal hint otherwise.
                        showServerTip(infoObject.text, !canDeposit);
                        // Checks any amount already typed against the newly loaded balance.
                        refreshSubmitState();

                        // Shows the reciprocal of the ratio, e.g. a subscriptionRatio of 10 gives
                        // 1/10 = 0.1 per coin.
                        coinRateText.setText("(1吧币="+ AmountFormatter.formatNumber(String.valueOf((1 / subscriptionRatio)))+"元)");
                        return;
                    }
                }

                ToastUtils.showToast(getApplicationContext(), data.msg);
            }

            // The retry button starts a fresh load task.
            stateLayout.showFailResources(R.string.load_error, R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadInfoTask = new LoadDepositInfoTask().execute();
                }
            });
        }
    }

    /**
     * Disables submit first, then cancels any unfinished tax preview before deciding. Example with
     * a balance of 50: an amount of 0 shows the available balance, 60 shows the over-balance
     * error, and 20 starts a tax preview and enables submit only if canDeposit is true.
     */
    private void refreshSubmitState() {
        submitButton.setEnabled(false);
        if (taxTask != null && taxTask.getStatus() != AsyncTask.Status.FINISHED) {
            taxTask.cancel(true);
        }
        float amount = AmountFormatter.parseAmount(depositMoneyInput.getText().toString());
        if (amount == 0) {
            showAmountTip("当前可提现额：￥" + AmountFormatter.formatAmount(withdrawableBalance), false);
        } else if (amount > withdrawableBalance) {
            showAmountTip("输入金额超过可用余额", true);
        } else {
            taxTask = new TaxPlayTask(amount).execute();
            if (canDeposit) {
                submitButton.setEnabled(true);
            }
        }
    }

    /**
     * Asks the server for the tax on one amount and shows it, or a failure message, through
     * showAmountTip.
     */
    public class TaxPlayTask extends AsyncTask<Void, Void, UserWalletTaxPlayObject> {
        private float amount;

        TaxPlayTask(float amount) {
            this.amount = amount;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public UserWalletTaxPlayObject doInBackground(Void... params) {
            try {
                String json = HttpClientProvider.newDataRequest().url("https://guess.scoreapp.example/api/withdraw/taxPlay")
                        .addParams("fund", "" + amount)
                        .build().execute().body().string();

                return new Gson().fromJson(json, UserWalletTaxPlayObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(UserWalletTaxPlayObject data) {
            super.onPostExecute(data);
            if (data != null && data.isSuccess()) {
                showAmountTip("需扣税：￥" + data.data.tax, false);
            } else {
                showAmountTip("计算扣税金额失败", true);
            }
        }
    }

    public class SubmitWithdrawTask extends AsyncTask<Void, Void, AddTranObject> {

        /**
         * Captured on the UI thread in onPreExecute, because the background step must not touch
         * views.
         */
        private String fund;

        private SubmitWithdrawTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fund = depositMoneyInput.getText().toString();
            stateLayout.showLoading();
        }

        @Override
        public AddTranObject doInBackground(Void... params) {
            try {
                // Sends the text exactly as typed, not the parsed float used for validation.
                String json = HttpClientProvider.newDataRequest().url("https://guess.scoreapp.example/api/withdraw/addtran")
                        .addParams("fund", fund)
                        .build().execute().body().string();

                return new Gson().fromJson(json, AddTranObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AddTranObject o) {
            // The loading state is cleared for every outcome before the result is handled.
            stateLayout.showContent();
            if (o != null) {
                if (o.isSuccess()) {
                    // The activity finishes on success whether or not a bill page follows.
                    finish();
                    if (o.data != null) {
                        try {
                            String url = o.data.bill_url;
                            Map<String, Object> params = new HashMap<>();
                            params.put("Example_auth", ConfigManager.getAuthToken());
                            // The token from ConfigManager is appended only when
                            // UrlParamParser.isAllowed accepts the URL; otherwise the URL opens
                            // unchanged.
                            if (UrlParamParser.isAllowed(url)) {
                                url = UrlUtils.appendParams(url, params);
                            }

                            WebParameter webParameter = new WebParameter(url);
                            webParameter.setShowToolBar(false);
                            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtra("web_parameter", webParameter);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }

                    return;
                }

                // A failed response shows the server msg, and a null result shows the generic
                // network error.
                ToastUtils.showToast(getApplicationContext(), o.msg);
            } else {
                ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading on any result code means the screen also refreshes after the binding page is
        // closed without binding.
        if (requestCode == REQUEST_BIND_ALIPAY) {
            loadInfoTask = new LoadDepositInfoTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_deposit);

        stateLayout = new StatusLayoutManager((View) findViewById(R.id.content_ly));
        backButton = (ImageButton) findViewById(R.id.back_view);
        gotoBindingText = (TextView) findViewById(R.id.tv_goto_binding_account);
        bindingAccountText = (TextView) findViewById(R.id.tv_binding_account);
        canDepositText = (TextView) findViewById(R.id.tv_can_deposit_money);
        depositMoneyInput = (EditText) findViewById(R.id.et_deposit_money);
        // The watcher is attached before any load finishes, so edits made while loading are
        // checked against a balance of 0.
        depositMoneyInput.addTextChangedListener(mMoneyWatcher);
        submitButton = (Button) findViewById(R.id.btn_submit);
        coinRateText = (TextView) findViewById(R.id.ba_coin_recharge_rate);
        depositErrorText = (TextView) findViewById(R.id.tv_deposit_error_hint);
        addDepositButton = (TextView) findViewById(R.id.btn_add_deposit);
        payHitText = (TextView) findViewById(R.id.pay_hit_textview);
        warnHitText  = (TextView) findViewById(R.id.warn_hit_textview);

        submitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        gotoBindingText.setOnClickListener(clickListener);
        addDepositButton.setOnClickListener(clickListener);

        // Submit stays disabled until the info arrives and a valid amount is typed.
        loadInfoTask = new LoadDepositInfoTask().execute();

        submitButton.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each task that has not finished is cancelled.
        if (loadInfoTask != null && loadInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadInfoTask.cancel(true);
        }
        if (submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
            submitTask.cancel(true);
        }
        if (taxTask != null && taxTask.getStatus() != AsyncTask.Status.FINISHED) {
            taxTask.cancel(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time from the last resume to now as a formatted duration.
        String sta = StatisticsReporter.formatDuration(lastResumeTime, System.currentTimeMillis());
        StatisticsReporter.reportEvent("钱包","退出提现页面", new StatisticsParams().setWalletSta(sta, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * 填充信息提示
     */
    private void showAmountTip(String msg, boolean error) {
        // Both views get the same text, and the flag picks which one is visible, so exactly one is
        // shown.
        depositErrorText.setText(msg);
        canDepositText.setText(msg);
        if (error) {
            depositErrorText.setVisibility(View.VISIBLE);
            canDepositText.setVisibility(View.GONE);
        } else {
            canDepositText.setVisibility(View.VISIBLE);
            depositErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * 填充服务器返回的提示
     */
    private void showServerTip(String msg, boolean error) {
        // Same pattern as showAmountTip: the flag chooses the warning view or the hint view.
        payHitText.setText(msg);
        warnHitText.setText(msg);
        if (error) {
            warnHitText.setVisibility(View.VISIBLE);
            payHitText.setVisibility(View.GONE);
        } else {
            payHitText.setVisibility(View.VISIBLE);
            warnHitText.setVisibility(View.GONE);
        }
    }


}
