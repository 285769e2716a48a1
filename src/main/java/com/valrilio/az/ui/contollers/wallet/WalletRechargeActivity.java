/*
 * Shows a wallet recharge screen: it loads the balance, price tiers and payment methods from the
 * server, lets the user pick a tier and a method, creates an order, and hands the order to the
 * Alipay PayTask, to SocialPayManager or to an H5 payment page. LoadRechargeTask fills the views
 * and the payMethods list that onRechargeItemClick reads. requestRecharge posts the order, and
 * handlePayData routes the reply by its pay type. Successful payments come back through the Alipay
 * handler, the SocialPayManager listener or EventBus events; each reloads the list and calls
 * setLiftSwipeEnabled to show a result dialog. onCreate registers with EventBus, and onDestroy
 * unregisters and cancels the pending task and request.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.event.H5PaySuccessEvent;
import com.valrilio.az.entries.pay.WalletPaySucceedEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.UserWalletRechargeObject;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.entries.wallet.WalletPayEntity;
import com.valrilio.az.entries.wallet.WalletPayH5Data;
import com.valrilio.az.entries.wallet.WalletWeixinData;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnPayListener;
import com.valrilio.az.socialize.manager.SocialPayManager;
import com.valrilio.az.socialize.model.PayObj;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.H5PayLoopWebActivity;
import com.valrilio.az.ui.contollers.guess2.GuessAgreementView;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.RechargeModeSelectDialog;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletRechargeActivity extends SwipeBackActivity implements RechargeModeSelectDialog.RechargeSelectListener {

    /**
     * Intent extra keys. The value under EXTRA_PAY_DATA is kept in payJson and forwarded as
     * webPayJson in both the list request and the recharge request.
     */
    public static final String EXTRA_PAY_DATA = "extra_paydata";
    public static final String FROM = "from";
    public static final String CLICK_SOURCE = "click_source";

    private StatusLayoutManager loadingView;
    private TextView billButton;
    private ImageButton backButton;
    private TextView payNumTextView;
    private FixGridView payCoinGridView;
    private TextView payHitTextView;

    private LinearLayout extractLayout;
    private TextView walletMoneyTextView;
    private TextView extractTextView;

    private View v_h20;

    /**
     * Reassigned on every reload, so onDestroy can cancel only the most recent task.
     */
    private AsyncTask<Void,Void,UserWalletRechargeObject> loadRechargeTask;
    private String from;
    /**
     * Set in onResume and read in onPause to measure how long the page was visible.
     */
    private long resumeTime;
    /**
     * Holds the latest recharge request so onDestroy can cancel it; each new requestRecharge call
     * overwrites it.
     */
    private Call call;
    /**
     * Order data from the last successful recharge response; the success dialog's OK button reads
     * it to decide whether to close this screen.
     */
    private WalletPayData payData;
    private String payJson;
    private String payFrom;
    /**
     * Set only on the path that shows the method dialog; the statistics in onRechargeSelected and
     * showAlert read it.
     */
    private String selectedPrice;
    /**
     * Empty until the first list load succeeds with a pay_method block; replaced on later loads.
     */
    private List<PayMethod.PayItem> payMethods = new ArrayList<>();
    private GuessAgreementView guessAgreementView;
    /**
     * Identifies this screen instance: it is sent inside the H5PaySuccessEvent given to the H5
     * page and compared when that event comes back.
     */
    private long createTime;
    private static final String rechargeSuccessText = "充值成功";
    private static final String cancelledText = "已取消支付";
    private static final String rechargeFailText = "充值失败，请稍后重试";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        // Night mode picks a darker status bar with light icons; the day theme uses dark icons.
        if (LocalStorageProvider.instanceSettingsStorage().get("setting_boolean_nightmode_value",false)) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_ac3830).statusBarDarkFont(false).keyboardEnable(false).init();
        }else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_f44236).statusBarDarkFont(true).keyboardEnable(false).init();
        }

        // The extras are read before the task starts, because doInBackground reads payFrom and
        // payJson.
        Intent intent = getIntent();
        if (intent != null) {
            payJson = intent.getStringExtra(EXTRA_PAY_DATA);
            payFrom = intent.getStringExtra(CLICK_SOURCE);
        }
        // Subscribed from creation so that payment events arriving while another page is on top
        // are still received.
        EventBus.getDefault().register(this);
        loadingView = new StatusLayoutManager((View) findViewById(R.id.content_ly));
        billButton = (TextView) findViewById(R.id.tv_bill);
        backButton = (ImageButton) findViewById(R.id.back_view);
        payNumTextView = (TextView) findViewById(R.id.pay_num_textview);
        payCoinGridView = (FixGridView) findViewById(R.id.pay_coin_fixGridView);
        payHitTextView = (TextView) findViewById(R.id.pay_hit_textview);
        extractLayout = findViewById(R.id.ll_wallet_extract);
        walletMoneyTextView = findViewById(R.id.tv_wallet_money);
        extractTextView = findViewById(R.id.tv_extract);
        v_h20 = findViewById(R.id.v_h20);
        guessAgreementView = findViewById(R.id.guess_agreement_view);



        backButton.setOnClickListener(onClickListener);
        billButton.setOnClickListener(onClickListener);
        extractTextView.setOnClickListener(onClickListener);


        from = getIntent().getStringExtra(FROM);
        loadRechargeTask = new LoadRechargeTask().execute();
        createTime = System.currentTimeMillis();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a task that has not finished is cancelled; the finished one is left alone.
        if(loadRechargeTask != null && loadRechargeTask.getStatus() != AsyncTask.Status.FINISHED){
            loadRechargeTask.cancel(true);
        }
        // Drops an in-flight recharge request so its callback does not start a payment after the
        // screen is gone.
        if(call != null && !call.isCanceled()){
            call.cancel();
            call = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5PayNoticeSuccess(H5PaySuccessEvent event) {
        // Both the click source and createTime must match, so an event meant for another
        // WalletRechargeActivity instance is ignored.
        if (TextUtils.equals(payFrom, event.source) && TextUtils.equals(String.valueOf(createTime), event.id)) {
            loadRechargeTask = new LoadRechargeTask().execute();
            setLiftSwipeEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletPayH5Data event) {
        // A success from the H5 flow reloads balance and tiers and shows the success dialog; any
        // other status shows the failure dialog.
        if (event.payStatus) {
            loadRechargeTask = new LoadRechargeTask().execute();
            setLiftSwipeEnabled(true);
        } else {
            setLiftSwipeEnabled(false);
        }
    }

    /**
     * Chooses the action by comparing the clicked view with the three stored views.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == billButton) {
                Intent intent = new Intent(WalletRechargeActivity.this, WalletBillActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            } else if(v == extractTextView){
                StatisticsReporter.reportClick("钱包", "点击提现", null);
                Intent intent = new Intent(getApplicationContext(), WalletDepositActivity.class);
                startActivity(intent);
            }
        }
    };



    @Override
    public void onPause() {
        super.onPause();
        // Duration runs from the last onResume to now, so each visible period is reported
        // separately.
        String duration = StatisticsReporter.getDurationText(resumeTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent("钱包", "退出充值页面", new StatisticsParams().setRechargeSta(from, duration));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }


    /**
     * Builds a two-size amount for the balance. For "1234.56" the split gives "1234" and "56", len
     * is 4, and the else branch sets afterSize to 36, so "1234" is drawn at 43dp and ".56" at
     * 36dp. Integer parts of 6–7 characters give 36/30, and longer ones give 28/22. An empty text
     * becomes "0.00".
     */
    private SpannableString buildPriceSpan(String text) {
        if (TextUtils.isEmpty(text)) {
            text  = "0.00";
        }
        // span settings
        String[] texts = text.split("\\.");
        if (texts.length > 1) {
            SpannableString spannableString = new SpannableString(text);
            int len = texts[0].length();
            int beforeSize = 43;
            int afterSize = 30;
            // Lengths 6–7 shrink the integer part; any other length enlarges the fractional part
            // to 36 instead.
            if(len > 5 && len <=7){
                beforeSize = 36;
            }else{
                afterSize = 36;
            }
            // Applied after the branch above, so for len over 7 both sizes are overwritten with 28
            // and 22.
            if(len > 7){
                beforeSize = 28;
                afterSize = 22;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(getApplication(), beforeSize)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts at the dot, so the decimal point shares the smaller size.
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(getApplication(), afterSize)), len, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // Without a dot the whole text gets one size: 43dp up to 5 characters, 36dp for 6–7,
            // 30dp above 7.
            int len = text.length();
            int afterSize = 43;
            SpannableString spannableString = new SpannableString(text);
            if(len > 7){
                afterSize = 30;
            }else if(len > 5 && len <=7){
                afterSize = 36;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(getApplication(), afterSize)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Grid adapter for price tiers. It copies the given items into its own list, so later changes
     * to the caller's list do not change the rows.
     */
    public class RechargeAdapter extends BaseAdapter {
        private List<UserWalletRechargeObject.RechargeItem> items = new ArrayList<>();

        public RechargeAdapter(List<UserWalletRechargeObject.RechargeItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UserWalletRechargeObject.RechargeItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UserWalletRechargeObject.RechargeItem item = items.get(position);
            // Recycled rows are reused, so every field below is set again on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_coinpay, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.item_coinpay_coin_textview);
            TextView priceTextView = (TextView) convertView.findViewById(R.id.item_coinpay_money_textview);
            TextView tv_hot = (TextView) convertView.findViewById(R.id.tv_hot);
            // The badge is hidden when there is no tip text; otherwise a recycled row could keep
            // an old badge.
            if (TextUtils.isEmpty(item.tips_str)) {
                tv_hot.setVisibility(View.GONE);
            } else {
                tv_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(item.tips_str);
            }
            textView.setText(item.fund + "吧币");
            priceTextView.setText("￥" + item.money);
            // Only the price text starts a payment. The listener is bound again on each call so a
            // recycled row points at its current item.
            priceTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops repeated taps that come too fast, which would otherwise create
                    // duplicate orders.
                    if (FastClickGuard.isFastClickSlowView(v))
                        return;
                    onRechargeItemClick(item);
                }
            });
            return convertView;
        }
    }

    /**
     * The agreement must be accepted first. With no methods a notice is shown; with exactly one
     * method the order is placed at once; with more, a dialog lets the user choose.
     */
    private void onRechargeItemClick(UserWalletRechargeObject.RechargeItem item) {
        if (!guessAgreementView.checkAgreed(true)) {
            return;
        }
        if (payMethods == null || payMethods.isEmpty()) {
            showToast("暂无支付方式");
        } else if (payMethods.size() == 1) {
            // This path skips the dialog, so selectedPrice is not updated and no tier click is
            // reported.
            requestRecharge(item, payMethods.get(0));
        } else {
            RechargeModeSelectDialog dialog = new RechargeModeSelectDialog(this, item, payMethods);
            dialog.setListener(this);
            dialog.show();
            selectedPrice = item.money;
            StatisticsReporter.reportClick("钱包", "点击充值档位", new StatisticsParams().setWalletSta(item.money));
        }
    }

    /**
     * Called back by RechargeModeSelectDialog; a null selection does nothing.
     */
    @Override
    public void onRechargeSelected(PayMethod.PayItem payItem, UserWalletRechargeObject.RechargeItem item) {
        if (payItem == null) {
            return;
        }
        // Remembers the chosen method id. onPostExecute resets it to -1 when the server's pay
        // method code changes.
        LocalStorageProvider.instanceRecordStorage().putAndCommit("wallet_pay_id", payItem.id);
        requestRecharge(item, payItem);
        StatisticsReporter.reportClick("钱包", "点击确认充值", new StatisticsParams().setWalletSta(selectedPrice).setWalletSta(null, payItem.getDisplayName()));
    }

    /**
     * Creates an order for the tier and method, then acts on the act field of the reply: to_pay
     * starts payment, retry sends the same request again, and to_login opens the account dialog.
     * Any other act value is ignored.
     */
    public void requestRecharge(final UserWalletRechargeObject.RechargeItem item, final PayMethod.PayItem payItem) {
        final Map<String, Object> params = new HashMap<>();
        params.put("id", payItem.id);
        params.put("product_id", item.product_id);
        params.put("_platform", "android");
        params.put("market", ConfigManager.getChannel());
        params.put("version_code", AppConstants.versionCode + "");
        // Put even when payJson is null, unlike click_source, which is added only when present.
        params.put("webPayJson",payJson);
        if(!TextUtils.isEmpty(payFrom)){
            params.put("click_source",payFrom);
        }

        call = HttpClientProvider.newDataRequest().url("https://guess.walletapp.example/api/recharge/zbbPay").post().params(params).enqueue(new StringBodyCallback(){
            @Override
            public void onSuccess(int statusCode, String body) throws Exception {
                WalletPayEntity entity = JSON.parseObject(body, WalletPayEntity.class);
                // A failed or empty reply shows the server message if there is one; otherwise
                // nothing is shown.
                if (entity == null || entity.data == null || !entity.isSuccess()) {
                    if (entity != null && !TextUtils.isEmpty(entity.msg)) {
                        showToast(entity.msg);
                    }
                } else {
                    // Stored before branching so that showAlert can later read its close and
                    // callback flags.
                    payData = entity.data;
                    if(TextUtils.equals(payData.getAct(),"to_pay")){
                        handlePayData(item, payItem, entity.data);
                    }else if(TextUtils.equals(payData.getAct(),"retry")){
                        // Sends the request again with the same tier and method; each reply may
                        // ask for another retry.
                        requestRecharge(item,payItem);
                    }else if(TextUtils.equals(payData.getAct(),"to_login")){
                        AccountDialogActivity.open(WalletRechargeActivity.this, "钱包");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Any transport failure shows a generic network notice and leaves the screen as it
                // was.
                ToastUtils.show(getApplicationContext(), "网络异常");
            }
        });
    }

    /**
     * Picks the payment channel. alipay_app and weixin_app go to their SDKs. An h5 type, or method
     * ids 3 and 22 with any other type, open the H5 page after an app install check.
     */
    private void handlePayData(UserWalletRechargeObject.RechargeItem item, PayMethod.PayItem payItem, WalletPayData data) {
        if (data == null) {
            return;
        }
        if (TextUtils.equals(data.getPay_type(), "alipay_app")) {
            startAlipay(data.getPay_content());
        } else if (TextUtils.equals(data.getPay_type(), "weixin_app")) {
            startWeixinPay(data.getPay_content());
        } else if (TextUtils.equals(data.getPay_type(), "h5") || payItem.id == 3 || payItem.id == 22) {
            // pay ids 3 and 22 are also paid through the H5 page
            if(checkPayAppInstalled(data,payItem.id)){
                return;
            }
            // These parameters go with the order status URL so the H5 page can poll for this
            // order.
            HashMap<String, String> params = new HashMap<>();
            fillPayParams(params, item, payItem, data);
            // The H5PaySuccessEvent carries payFrom and createTime, which onH5PayNoticeSuccess
            // compares to confirm the result belongs to this screen.
            H5PayLoopWebActivity.open(this, data.getPay_content(), "https://guess.walletapp.example/api/biz/orderStatus", params, new H5PaySuccessEvent(payFrom,String.valueOf(createTime)),"选择支付方式弹窗");

        }
    }

    /**
     * Returns true to stop the H5 flow. That happens when the reply names a package that is not
     * installed, or when method 22 is used without WeChat installed; a notice is shown in each
     * case.
     */
    private boolean checkPayAppInstalled(WalletPayData data, int payId) {
        if (!TextUtils.isEmpty(data.getH5_app_package())) {
            if (!GuessUtils.isAppInstalled(this, data.getH5_app_package())) {
                ToastUtils.show(App.getContext(), "未安装" + data.getApp_name() + "客户端");
                return true;
            }
        }
        if (payId == 22) {
            if (!WeChatLauncher.isWeChatInstalled(this)) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the order status query. Tier fields and the method id are added only when item is
     * present, and order_no only when data is present.
     */
    private void fillPayParams(Map params, UserWalletRechargeObject.RechargeItem item, PayMethod.PayItem payItem, WalletPayData data) {
        if (item != null) {
            params.put("product_id", item.product_id);
            params.put("price", item.money);
            params.put("id", payItem.id);
        }
        if (data != null) {
            params.put("order_no", data.getOrder_no());
        }
        params.put("_platform", "android");
        params.put("market", ConfigManager.getChannel());
        params.put("version_code", AppConstants.versionCode + "");

    }


    /**
     * The pay content is a JSON string. Gson parses it into WalletWeixinData, which is converted
     * to a PayObj and marked as already configured before it is sent to SocialPayManager.
     */
    private void startWeixinPay(final String pay_content) {

        WalletWeixinData data = new Gson().fromJson(pay_content, WalletWeixinData.class);
        PayObj payReq = WalletWeixinData.ToPayReq(data);
        payReq.setHasConfig(true);
        SocialPayManager.pay(this, 65, payReq, new OnPayListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // Success reloads balance and tiers, then shows the success dialog.
                loadRechargeTask = new LoadRechargeTask().execute();
                setLiftSwipeEnabled(true);
            }

            @Override
            public void onCancel() {
                showToast(cancelledText);
            }

            @Override
            public void onFailure(SocialError error) {
                // A failure with a message shows only that message as a toast; a failure without
                // one shows the generic failure dialog.
                if (error != null && !TextUtils.isEmpty(error.getErrorMsg())) {
                    ToastUtils.show(getApplicationContext(), error.getErrorMsg());
                }else {
                    setLiftSwipeEnabled(false);
                }
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on its own thread, and the
     * result map is sent to the main-looper handler.
     */
    private void startAlipay(final String pay_content) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletRechargeActivity.this);
                Map<String, String> result = alipay.payV2(pay_content, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Runs on the main thread, so it can update views and start LoadRechargeTask.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String,String> map = (Map<String, String>) msg.obj;
            if(map==null){
                return;
            }
            String resultStatus =  map.get("resultStatus");
            // "9000" reloads and shows success, "8000" shows a waiting notice, "6001" shows the
            // cancelled notice, and any other non-empty status shows failure. A missing status
            // shows nothing.
            if (TextUtils.equals(resultStatus, "9000")) {
                loadRechargeTask = new LoadRechargeTask().execute();
                setLiftSwipeEnabled(true);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                if (!TextUtils.isEmpty(resultStatus)) {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("等待支付,已订单为准。");
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        showToast(cancelledText);
                    }else {
                        // 其他值就可以判断为支付失败
                        setLiftSwipeEnabled(false);
                    }
                }
            }
        }
    };

    /**
     * Loads balance, tiers, payment methods and alert data, then fills the screen. Every reload
     * uses a new instance.
     */
    public class LoadRechargeTask extends AsyncTask<Void, Void, UserWalletRechargeObject> {

        /**
         * Private, so only code inside this activity can create the task.
         */
        private LoadRechargeTask() {
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs before every load, including reloads after a payment, so the page-enter event
            // is reported each time.
            StatisticsReporter.reportPageEvent("钱包", "进入充值页面", new StatisticsParams().setRechargeSta(from, null));
            loadingView.showLoading();
        }

        @Override
        public UserWalletRechargeObject doInBackground(Void... params) {
            try {
                // The last stored alert code, "0.0" when none is stored, tells the server which
                // alert this device has already seen.
                String alertCode = LocalStorageProvider.instanceRecordStorage().
                        get("wallet_alert_prompt_code", "0.0");
                Map<String, Object> postParams = new HashMap<>();
                postParams.put("os", "android");
                postParams.put("appname", AppConstants.appName);
                postParams.put("client_alert_code", alertCode);
                if (!TextUtils.isEmpty(payFrom)) {
                    postParams.put("click_source", payFrom);
                }
                if(!TextUtils.isEmpty(payJson)){
                    postParams.put("webPayJson",payJson);
                }
                // A blocking call, allowed here because doInBackground runs off the main thread.
                Response response = HttpClientProvider.newDataRequest().url("https://guess.walletapp.example/api/recharge/list").post().params(postParams).execute();

                String json = response.body().string();
                // The raw body and the response go to GuessHelper together with a Gson parser;
                // whatever it returns becomes the result.
                return GuessHelper.executeForResponse(new GuessHelper.Fetcher<UserWalletRechargeObject>() {
                    @Override
                    public UserWalletRechargeObject fetch() throws Exception {
                        return new Gson().fromJson(json, UserWalletRechargeObject.class);
                    }
                }, response, json);
            } catch (Exception e) {
                // Any exception, including a network error, ends with a null result, which shows
                // the retry layout.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(UserWalletRechargeObject result) {
            super.onPostExecute(result);
            if (result != null) {
                loadingView.showContent();
                // A non-success reply leaves the loading view on its content and shows only the
                // server message.
                if (result.isSuccess() && result.data != null) {
                    List<UserWalletRechargeObject.RechargeItem> items = result.data.list;
                    payNumTextView.setText(buildPriceSpan(result.data.total_fund));
                    payHitTextView.setText(result.data.prompt);
                    // The withdraw row and the spacer are mutually exclusive, so one of them is
                    // visible.
                    if(result.data.is_show_able_withdraw){
                        extractLayout.setVisibility(View.VISIBLE);
                        v_h20.setVisibility(View.GONE);
                        walletMoneyTextView.setText("可提现：" + result.data.able_withdraw);
                    }else{
                        extractLayout.setVisibility(View.GONE);
                        v_h20.setVisibility(View.VISIBLE);
                    }
                    payCoinGridView.setAdapter(new RechargeAdapter(items));

                    // The new alert code is saved before the alert is shown, so the next request
                    // reports it.
                    if (result.data.is_show_alert) {
                        LocalStorageProvider.instanceRecordStorage().putAndCommit("wallet_alert_prompt_code", result.data.alert_prompt_code);
                        showAlert(result.data.alert_prompt, result.data.red_arr);
                    }
                    PayMethod data = result.data.pay_method;
                    if (data != null) {
                        int lastCode = LocalStorageProvider.instanceRecordStorage().get("wallet_pay_code", 0);
                        // A changed method code clears the remembered method id to -1 and stores
                        // the new code in one commit.
                        if (data.code != lastCode) {
                            LocalStorageProvider.instanceRecordStorage().put("wallet_pay_code", data.code).put("wallet_pay_id", -1).commit();
                        }
                        // Without a pay_method block the previous methods are kept.
                        payMethods = data.list;
                    }
                    // Sets up the agreement view that onRechargeItemClick checks before every
                    // order.
                    guessAgreementView.setUp(result.data.showCheck(), result.data.g_text);
                } else {
                    ToastUtils.show(getApplicationContext(), result.msg);
                }
            } else {
                loadingView.showFailResources(R.string.load_error, R.string.refresh_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry starts a fresh task, since a task instance runs once.
                        loadRechargeTask = new LoadRechargeTask().execute();
                    }
                });
            }
        }
    }

    /**
     * Despite the name, the text is shown in a modal dialog through showAlert.
     */
    public void showToast(String text) {
        showAlert(text, null);
    }

    /**
     * Success posts WalletPaySucceedEvent before the success dialog; failure shows only the
     * failure dialog.
     */
    public void setLiftSwipeEnabled(boolean isSuccess) {
        if(isSuccess){
            EventBus.getDefault().post(new WalletPaySucceedEvent());
        }
        showToast(isSuccess?rechargeSuccessText:rechargeFailText);
    }

    /**
     * Nothing is shown for an empty message or while the activity is finishing, so a late callback
     * does not open a dialog on a closing screen.
     */
    public void showAlert(final String message, String[] args) {
        if (TextUtils.isEmpty(message) || isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After a success dialog, if the order asks to close the recharge page,
                        // payData is posted when it has a JS callback or redirect URL, and the
                        // screen finishes.
                        if(TextUtils.equals(message,rechargeSuccessText) &&
                                payData!=null && payData.isIs_close_recharge()){
                            if(!TextUtils.isEmpty(payData.getJs_callback()) || !TextUtils.isEmpty(payData.getRedirect_url())){
                                EventBus.getDefault().post(payData);
                            }
                            dialog.dismiss();
                            WalletRechargeActivity.this.finish();
                        }else{
                            dialog.dismiss();
                        }
                        // Reported only when a price was chosen through the dialog path; other
                        // messages are not reported.
                        if (!TextUtils.isEmpty(selectedPrice)) {
                            if (TextUtils.equals(message,rechargeSuccessText)) {
                                StatisticsReporter.reportClick("钱包", "点击充值成功确认按钮", new StatisticsParams().setWalletSta(selectedPrice));
                            } else if(TextUtils.equals(message,cancelledText) ||
                                    TextUtils.equals(message,rechargeFailText)){
                                StatisticsReporter.reportClick("钱包", "点击充值失败确认按钮", new StatisticsParams().setWalletSta(selectedPrice));
                            }
                        }
                    }
                })
                .setNegativeButton("", null);
        // With args the message is shown in a custom layout, formatted with the args and red as
        // the highlight colour; otherwise it is plain text.
        if (args == null || args.length == 0) {
            builder.setMessage(message);
        } else {
            View view = getLayoutInflater().inflate(R.layout.layout_alert_wallet_recharge_message, null);
            TextView textView = view.findViewById(R.id.message);
            textView.setText(AmountFormatter.format(this, message, args, Color.RED));
            builder.setView(view);
        }
        builder.show();
    }
}
