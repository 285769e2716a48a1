/*
 * Lets the user choose a subscription type and a payment method for a given user code, then places
 * the order and carries the payment through to a result dialog. onCreate loads prices and payment
 * methods through commonJson, whose SubscribePriceCallback builds the type header and the method
 * list. Submitting calls applyOrder, and its pay object goes to onOrderReady. That either buys
 * directly (method id 0) or asks zbbPay for channel data, which handlePayData sends to Alipay,
 * WeChat or an H5 page. Alipay and WeChat successes start a LoopStatusPoller that checks the order
 * status on the server, while the H5 page answers with an H5PaySuccessEvent. payObject is set in
 * onOrderReady and read by fillPayParams, so polling and H5 parameters only carry order fields
 * after an order exists.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessCardEvent;
import com.valrilio.az.entries.event.H5PaySuccessEvent;
import com.valrilio.az.entries.guess.EpPayStatusEntity;
import com.valrilio.az.entries.guess.EpSubscribePayEntity;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.entries.wallet.WalletPayEntity;
import com.valrilio.az.entries.wallet.WalletWeixinData;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnPayListener;
import com.valrilio.az.socialize.manager.SocialPayManager;
import com.valrilio.az.socialize.model.PayObj;
import com.valrilio.az.ui.adapters.guess.EpSubscribePayAdapter;
import com.valrilio.az.ui.adapters.guess.SubscribePayAdapter;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.H5PayLoopWebActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.LoopStatusPoller;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpSubscribePayActivity extends BaseLightThemeSwipeBackActivity
        implements View.OnClickListener, GuessDisplayInfo {
    /**
     * Intent extra keys: open writes them and onCreate reads them back into fromSource and
     * userCode.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_USER_CODE = "userCode";
    StatusLayoutManager statusLayout;
    EpSubscribePayAdapter payAdapter;
    TextView submitView;
    GuessAgreementView agreementView;
    /**
     * In-flight requests, kept so a new request of the same kind cancels the old one and onDestroy
     * can cancel all three. subscribeCall is shared by the price load in commonJson and the order
     * request in submitOrder, so starting either cancels a pending call of the other.
     */
    private Call subscribeCall;
    private Call buyCall;
    private Call zbbPayCall;
    /**
     * Order returned by applyOrder and stored by onOrderReady; fillPayParams, the zbbPay retry
     * branch and onPaySuccess all read it, and it stays null until the first order succeeds.
     */
    private ZbbPayObject payObject;
    /**
     * Latest wallet data from the buy or zbbPay call; its act field decides what happens next in
     * those callbacks.
     */
    private WalletPayData payData;
    private String userCode;
    private String fromSource;
    private String extraParams1;
    private String extraParams2;
    /**
     * Creation time in milliseconds, set once in onCreate and used by getOrderId as the order id
     * when userCode is empty.
     */
    private long startTime;
    /**
     * Becomes true only in showSubscribeResult(true, ...); onPause reports it as the paid or
     * unpaid filter type.
     */
    private boolean paid = false;
    /**
     * Created lazily by the first startStatusLoop call and reused after that, so onPaySuccess and
     * onDestroy can stop the same poller.
     */
    private LoopStatusPoller loopDialog;
    private OneBtnDialog successDialog;
    private SubscribePayAdapter typeAdapter;
    private View headerView;
    /**
     * Bound to the main looper because startAliPay produces its result on a background thread, and
     * toasts and dialogs must run on the UI thread.
     */
    private final Handler aliPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map returned by PayTask.payV2. A null map is only reported, with no
            // toast and no error log.
            Map<String, String> result = (Map<String, String>) msg.obj;
            if (result == null) {
                GuessUtils.reportWalletClick(getClickSource(), "ali_pay_error", null, null, "result is null", null);
                return;
            }
            String resultStatus = result.get("resultStatus");
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(getApplicationContext(), "支付成功");
                // The client result only starts status polling; the success dialog waits until the
                // server reports the order as successful.
                startStatusLoop();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.show(getApplicationContext(), "已取消支付");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.show(getApplicationContext(), "等待支付,已订单为准。");
            } else {
                ToastUtils.show(getApplicationContext(), "支付失败");
            }

            // Every status other than 9000 is logged and reported as an error after its toast,
            // including cancellation (6001) and the pending status (8000).
            if (!TextUtils.equals(resultStatus, "9000")) {
                showSubscribeResult(false, "");
                logPayError("ali_pay_error", result.toString());
                GuessUtils.reportWalletClick(getClickSource(), "ali_pay_error", null, null, result.toString(), null);
            }

        }
    };

    /**
     * The same source string tags the H5PaySuccessEvent built in handlePayData, filters incoming
     * events in onH5PayNoticeSuccess and goes into postBuyLog.
     */
    private String getSourceValue() {
        return ClickSource.GUESS_SUBS.getValue();
    }


    final ClickSource getClickSource() {
        return ClickSource.GUESS_SUBS;
    }

    /**
     * Returns userCode when it is non-empty, otherwise startTime as text; for example, an empty
     * userCode with startTime 12345 gives "12345". The value stays the same for the page's life,
     * so the id put into the H5 event matches the one checked when the event comes back.
     */
    private String getOrderId() {
        if (!TextUtils.isEmpty(userCode)) return userCode;
        return String.valueOf(startTime);
    }

    /**
     * Called from both the status poller and the H5 event. It shows the success dialog and, if the
     * order has a JS callback or a redirect URL, posts them as a WalletPayData event. It then
     * stops the poller so no further status requests run after success.
     */
    private void onPaySuccess() {
        showSubscribeResult(true, "");

        if (payObject != null && (!TextUtils.isEmpty(payObject.js_callback) || !TextUtils.isEmpty(payObject.redirect_url))) {
            WalletPayData data = new WalletPayData();
            data.setJs_callback(payObject.js_callback);
            data.setRedirect_url(payObject.redirect_url);
            EventBus.getDefault().post(data);
        }

        if (loopDialog != null) {
            loopDialog.stopLoop();
        }
    }

    /**
     * Builds the launch intent. The display name and description come from the GuessDisplayInfo
     * that GuessUtils finds for the context, so this page can later return them through its own
     * GuessDisplayInfo methods.
     */
    public static void open(Context context, String usercode, String from) {
        Intent intent = new Intent(context, EpSubscribePayActivity.class);
        intent.putExtra(EpSubscribePayActivity.EXTRA_FROM, from);
        intent.putExtra(EpSubscribePayActivity.EXTRA_USER_CODE, usercode);
        //信息补充
        GuessDisplayInfo info = GuessUtils.findGuessActivity(context);
        if (info != null) {
            intent.putExtra("extra_params1", info.getDisplayName());
            intent.putExtra("extra_params2", info.getDescription());
        }

        if (!(context instanceof Activity)) {
            //如果Context从Activity中来的,就不用设置
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without the flag added above, starting an activity from a non-Activity context is
        // rejected by the platform.
        context.startActivity(intent);
    }

    /**
     * Creates the poller on first use, then starts it. Each poll takes its parameters from
     * fillPayParams, so they reflect the payObject current at that moment.
     */
    public void startStatusLoop() {
        if (loopDialog == null) {
            loopDialog = new LoopStatusPoller("https://api.sportsquiz.example/api/biz/orderStatus") {

                @Override
                public void getLoopStatusParameter(@NonNull Map map) {
                    fillPayParams(map);
                }

                @Override
                public void onLoopSuccessCallback(int statusCode, BaseIdentifyBean<EpPayStatusEntity> response) {
                    EpPayStatusEntity entity = response.getData();
                    // Both the response status and the entity's order_status must equal
                    // BaseIdentifyBean.SUCCESS; any other answer is treated as a failed payment,
                    // then logged and reported.
                    if (TextUtils.equals(BaseIdentifyBean.SUCCESS, response.getStatus()) && response != null && TextUtils.equals(entity.order_status, BaseIdentifyBean.SUCCESS)) {

                        onPaySuccess();
                    } else {
                        showSubscribeResult(false, "");
                        logPayError("zbb_sub_orders_status_error", response.toString());
                        GuessUtils.reportWalletClick(getClickSource(), "zbb_sub_orders_status_error", null, GsonUtils.toJson(response), null, response.getMsg());
                    }
                }

                @Override
                public void onLoopFailureCallback(Throwable throwable) {
                    // Falls back to a fixed message when no throwable is supplied, so the error
                    // log always has text.
                    final String msg = throwable != null ? throwable.toString() : "获取订单状态异常";
                    EpSubscribePayActivity.this.logPayError("zbb_sub_orders_status_error", msg);
                    GuessUtils.reportWalletClick(getClickSource(), "zbb_sub_orders_status_error", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    showSubscribeResult(false, "");

                }
            };
        }
        loopDialog.startLoop();
    }

    /**
     * Must run before commonJson, which calls statusLayout.showLoading. Pull-to-refresh is
     * disabled, so the widget only hosts the recycler view that shows the header and the payment
     * methods.
     */
    public void initView() {
        submitView = findViewById(R.id.tv_submit);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        submitView.setOnClickListener(this);
        agreementView = (GuessAgreementView) findViewById(R.id.guess_agreement_view);

        PullToRefreshRecylerview pullRecylerView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerView);
        pullRecylerView.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView mRecyclerView = pullRecylerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullRecylerView.getRefreshableView().setAdapter(payAdapter = new EpSubscribePayAdapter(this));
        // The status layout wraps the recycler view, so loading, empty and retry states replace
        // the list in place.
        statusLayout = new StatusLayoutManager(mRecyclerView);
    }


    /**
     * Does nothing unless both a payment method and a subscription type are selected. It records
     * the click, cancels any pending subscribeCall and requests an order with the type and price.
     * A pay object in a success response goes to onOrderReady together with the payment method
     * that was selected at submit time.
     */
    public void submitOrder() {
        if (payAdapter == null || payAdapter.getSelectedItem() == null) return;
        if (typeAdapter == null || typeAdapter.getSelected() == null) return;

        final PayMethod.PayItem payItem = payAdapter.getSelectedItem();
        EpSubscribePayEntity.TypeBean tab = typeAdapter.getSelected();
        //统计
        StatisticsReporter.reportClick(getStatName(), "点击提交", new StatisticsParams().setId(userCode).setTab(tab.type).setType(String.valueOf(payItem.id)).setPrice(tab.price));

        if (subscribeCall != null && !subscribeCall.isCanceled()) {
            subscribeCall.cancel();
            subscribeCall = null;
        }

        subscribeCall = HttpClientProvider.getInstance()
                .url("https://api.sportsquiz.example/api/subs/applyOrder")
                .param("usercode", userCode)
                .param("type", tab.type)
                .param("price", tab.price)
                .param("os", "android")
                .enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> response) {
                        try {
                            // A success status without a pay object only shows the server message;
                            // no order is started.
                            if (TextUtils.equals(response.getStatus(), "success")) {
                                GuessMemberPayEntity params = response.getData();
                                if (params != null && params.pay != null) {
                                    ZbbPayObject pay = params.pay;
                                    onOrderReady(pay, payItem); //支付
                                } else {
                                    ToastUtils.show(EpSubscribePayActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.show(EpSubscribePayActivity.this, response.getMsg());
                                GuessUtils.reportWalletClick(getClickSource(), "api/subs/applyOrder", null, GsonUtils.toJson(response), null, response.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(EpSubscribePayActivity.this, "请求异常，请重试");
                            GuessUtils.reportWalletClick(getClickSource(), "api/subs/applyOrder", null, GsonUtils.toJson(response), e.toString(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.show(EpSubscribePayActivity.this, "网络异常！");
                        GuessUtils.reportWalletClick(getClickSource(), "api/subs/applyOrder", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }
                });
    }

    @Override
    public String getDescription() {
        return extraParams2;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_back_view) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // A fast repeat click is dropped first, then the agreement must be accepted before an
            // order is submitted.
            if (FastClickGuard.isFastClickSlowView(v)) return;
            if (!agreementView.checkAgreed(true)) return;
            submitOrder();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_subscribe_pay);

        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        userCode = getIntent().getStringExtra(EXTRA_USER_CODE);
        extraParams1 = getIntent().getStringExtra("extra_params1");
        extraParams2 = getIntent().getStringExtra("extra_params2");

        startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        initView();
        // 网络请求数据
        commonJson(null, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribeCall != null && !subscribeCall.isCanceled()) {
            subscribeCall.cancel();
            subscribeCall = null;
        }

        if (buyCall != null && !buyCall.isCanceled()) {
            buyCall.cancel();
            buyCall = null;
        }

        if (zbbPayCall != null && !zbbPayCall.isCanceled()) {
            zbbPayCall.cancel();
            zbbPayCall = null;
        }

        if (loopDialog != null) {
            loopDialog.stopLoop();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when both the source and the order id match this page. An H5 payment finished for
     * any other page or order is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5PayNoticeSuccess(H5PaySuccessEvent event) {
        String currentOrder = getOrderId();
        if (TextUtils.equals(getSourceValue(), event.source) && TextUtils.equals(currentOrder, event.id)) {
            onPaySuccess();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        String primary = GuessPayConfig.getPrimary();
        if (payAdapter != null && payAdapter.getSelectedItem() != null) {
            if (typeAdapter != null && typeAdapter.getSelected() != null) {
                PayMethod.PayItem item = payAdapter.getSelectedItem();
                EpSubscribePayEntity.TypeBean tab = typeAdapter.getSelected();
                StatisticsParams param = new StatisticsParams().setId(userCode).setTab(tab.type)
                        .setType(String.valueOf(item.id)).setPrice(tab.price);
                StatisticsReporter.reportPage(getStatName(), "退出页面", param.setFilter_type(paid ? "已支付" : "未支付").setInlet(primary));
                return;
            }
        }
        StatisticsReporter.reportPage(getStatName(), "退出页面", new StatisticsParams().setFilter_type(paid ? "已支付" : "未支付").setInlet(primary));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter.reportPage(getStatName(), "进入页面", new StatisticsParams().setFrom(fromSource).setId(userCode).setInlet(GuessPayConfig.getPrimary()));
    }

    /**
     * Routes by pay_type: alipay_app goes to the Alipay SDK, weixin_app to WeChat, and h5 to the
     * loop web page. Method ids 3 and 22 take the H5 branch whatever pay_type says. Any other
     * combination does nothing.
     */
    private void handlePayData(WalletPayData content, int id) {
        if (content == null) return;
        // This local value comes from settings storage with default "0" and is used only for the
        // statistics in this method, not the userCode field.
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        if (TextUtils.equals(content.getPay_type(), "alipay_app")) {
            startAliPay(content.getPay_content());
            StatisticsReporter.reportClick("选择支付方式弹窗", "点击支付",
                    new StatisticsParams().setPayType(fromSource, userCode, "支付宝支付", ""));
        } else if (TextUtils.equals(content.getPay_type(), "weixin_app")) {
            startWechatPay(content.getPay_content());
            StatisticsReporter.reportClick("选择支付方式弹窗", "点击支付",
                    new StatisticsParams().setPayType(fromSource, userCode, "微信支付", ""));
        } else if ((TextUtils.equals(content.getPay_type(), "h5")) || id == 3 || id == 22) {
            // Stops here if a required client app is not installed; isClientMissing has already
            // shown the toast.
            if (isClientMissing(content, id)) return;
            HashMap<String, String> param = new HashMap<>();
            fillPayParams(param);
            //开启loop查询订单，用户返回直接通知结果
            H5PayLoopWebActivity.open(this, content.getPay_content(), "https://api.sportsquiz.example/api/biz/orderStatus", param,
                    new H5PaySuccessEvent(getSourceValue(), getOrderId()), "选择支付方式弹窗");

            StatisticsReporter.reportClick("选择支付方式弹窗", "点击支付",
                    new StatisticsParams().setPayType(fromSource, userCode, "h5支付", ""));
        }
    }

    //组装表单数据
    private Map<String, Object> buildPayParams(ZbbPayObject object, PayMethod.PayItem item) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", item.id);
        param.put("product_id", object.product_id);
        param.put("_platform", "android");
        param.put("market", ConfigManager.getChannel());
        param.put("version_code", AppConstants.APP_VERSION_CODE + "");
        param.put("order_no", object.order_no);
        param.put("webPayJson", JSON.toJSONString(object));
        param.put("click_source", getClickSource());
        param.put("price", object.price);
        return param;
    }

    /**
     * Used only for method id 0. A successful response counts as paid at once, with no status
     * polling. If the server also answers to_login, the account dialog opens after the success
     * dialog.
     */
    private void requestBuy(ZbbPayObject object, PayMethod.PayItem item) {
        if (buyCall != null && !buyCall.isCanceled()) {
            buyCall.cancel();
            buyCall = null;
        }

        buyCall = HttpClientProvider.getInstance()
                .url("https://api.sportsquiz.example/api/biz/buy")
                .post()
                .params(buildPayParams(object, item))
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // A response that parses to null, has no data or is not successful takes
                        // the failure branch; the server message is shown only when it is
                        // non-empty.
                        WalletPayEntity mWalletData = JSON.parseObject(response, WalletPayEntity.class);
                        if (mWalletData != null && mWalletData.data != null && mWalletData.isSuccess()) {
                            ToastUtils.show(getApplicationContext(), "支付成功");
                            showSubscribeResult(true, "");
                            payData = mWalletData.data;
                            if (TextUtils.equals(payData.getAct(), "to_login")) {
                                AccountDialogActivity.open(getApplicationContext(), getStatName());
                            }

                        } else {
                            String msg = mWalletData != null ? mWalletData.msg : null;
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(EpSubscribePayActivity.this, msg);
                            }
                            showSubscribeResult(false, "");
                            logPayError("api error", "request /api/biz/buy error:" + response);
                            GuessUtils.reportWalletClick(getClickSource(), "api/biz/buy", response, GsonUtils.toJson(mWalletData), "json parse:" + (mWalletData != null), msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        logPayError("api error", "request /api/biz/buy onFailure:" + (throwable != null ? throwable.toString() : null));
                        GuessUtils.reportWalletClick(getClickSource(), "api/biz/buy", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                        ToastUtils.show(getApplicationContext(), "网络异常");
                        showSubscribeResult(false, "");
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * handed to aliPayHandler on the main thread.
     */
    private void startAliPay(final String payContent) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EpSubscribePayActivity.this);
                Map<String, String> result = alipay.payV2(payContent, true);
                Message msg = new Message();
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(String payContent) {
        // pay_content is JSON with the WeChat payment fields; it is parsed, converted to a PayObj
        // and marked as already configured before SocialPayManager starts the payment.
        WalletWeixinData weixinData = new Gson().fromJson(payContent, WalletWeixinData.class);
        PayObj payReq = WalletWeixinData.ToPayReq(weixinData);
        payReq.setHasConfig(true);
        SocialPayManager.pay(this, 65, payReq, new OnPayListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.show(getApplicationContext(), "支付成功");
                        // 开启轮询
                        startStatusLoop();
                    }

                    @Override
                    public void onFailure(SocialError e) {
                        logPayError("wechat_pay_error", e != null ? e.toString() : "支付失败");
                        GuessUtils.reportWalletClick(getClickSource(), "wechat_pay_error", null, null, "onFailure:" + (e != null ? e.toString() : null), null);

                        // Uses the SDK's error message when there is one, otherwise a generic
                        // failure toast.
                        if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                            ToastUtils.show(getApplicationContext(), e.getErrorMsg());
                        } else {
                            ToastUtils.show(getApplicationContext(), "支付失败");
                        }
                        showSubscribeResult(false, "");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show(getApplicationContext(), "已取消支付");
                        showSubscribeResult(false, "");
                        logPayError("wechat_pay_error", "取消支付");
                        GuessUtils.reportWalletClick(getClickSource(), "wechat_pay_error", null, null, "onCancle", null);
                    }
                }
        );
    }

    /**
     * Loads subscription prices and payment methods for userCode. The price is sent only when
     * non-empty: the first load sends none, and choosing a type sends that type's price. isLoading
     * is true for the first load and for retries, and false when switching types so the current
     * list stays visible. SubscribePriceCallback keeps the price so a retry repeats the same
     * request.
     */
    void commonJson(String price, final boolean isLoading) {
        if (isLoading) {
            statusLayout.showLoading();
        }

        // Cancelling here also cancels a pending applyOrder request, since both use subscribeCall.
        if (subscribeCall != null && !subscribeCall.isCanceled()) {
            subscribeCall.cancel();
            subscribeCall = null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("usercode", userCode);
        if (!TextUtils.isEmpty(price)) {
            param.put("price", price);
        }

        subscribeCall = HttpClientProvider.getInstance()
                .url("https://api.sportsquiz.example/api/subs/p")
                .post()
                .params(param)
                .enqueue(new SubscribePriceCallback(this, price));

    }

    /**
     * Builds the type header only once: if it is already attached, later responses keep the
     * existing header and typeAdapter, so the type list comes from the first successful load.
     */
    public void showTypeHeader(List<EpSubscribePayEntity.TypeBean> rawData) {
        if (headerView != null && payAdapter.getHeadSize() > 0) return;

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_ep_subscribe_pay_header, null, false);
        LinearVerticalLayout lyPay = (LinearVerticalLayout) headerView.findViewById(R.id.ly_pay);
        typeAdapter = new SubscribePayAdapter(this);
        typeAdapter.setItems(rawData);
        lyPay.setAdapter(typeAdapter);

        // Choosing a type reloads prices and methods for that type's price without the loading
        // view.
        typeAdapter.setOnTypeSelectedListener(new SubscribePayAdapter.OnTypeSelectedListener() {
            @Override
            public void onSelected(EpSubscribePayEntity.TypeBean bean) {
                if (bean != null) {
                    commonJson(bean.price, false);
                }
            }
        });

        payAdapter.addHeader(headerView);
    }


    // 支付
    public void requestZbbPay(ZbbPayObject object, final PayMethod.PayItem item) {
        if (zbbPayCall != null && !zbbPayCall.isCanceled()) {
            zbbPayCall.cancel();
            zbbPayCall = null;
        }

        zbbPayCall = HttpClientProvider.getInstance()
                .url("https://api.sportsquiz.example/api/recharge/zbbPay")
                .post()
                .params(buildPayParams(object, item))
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        WalletPayEntity mWalletData = JSON.parseObject(response, WalletPayEntity.class);
                        if (mWalletData != null && mWalletData.data != null && mWalletData.isSuccess()) {
                            payData = mWalletData.data;
                            //后台返回为立即支付、立即重试或去登陆
                            if (TextUtils.equals(payData.getAct(), "to_pay")) {
                                handlePayData(mWalletData.data, item.id);
                            } else if (TextUtils.equals(payData.getAct(), "retry")) {
                                requestZbbPay(payObject, item);
                            } else if (TextUtils.equals(payData.getAct(), "to_login")) {
                                AccountDialogActivity.open(EpSubscribePayActivity.this, getStatName());
                            }
                        } else {
                            String msg = mWalletData != null ? mWalletData.msg : null;
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(EpSubscribePayActivity.this, msg);
                            }

                            logPayError("api error", "request /api/recharge/zbbPay error :" + response);
                            GuessUtils.reportWalletClick(getClickSource(), "api/recharge/zbbPay", response,
                                    GsonUtils.toJson(mWalletData), "parse json:" + (mWalletData != null), msg);
                            showSubscribeResult(false, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        logPayError("api error", "request /api/recharge/zbbPay onFailure:" + (throwable != null ? throwable.toString() : null));
                        GuessUtils.reportWalletClick(getClickSource(), "api/recharge/zbbPay", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                        ToastUtils.show(getApplicationContext(), "网络异常");
                        showSubscribeResult(false, "");
                    }
                });
    }

    /**
     * Sends the error to the buy log endpoint and ignores both outcomes, then also passes it to
     * GuessUtils.postBuyLog with this page's source value.
     */
    public void logPayError(String type, String error) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (getClickSource() != null) {
            map.put("click_source", getClickSource().getValue());
        }
        map.put("error", error);

        HttpClientProvider.getInstance()
                .url("https://api.sportsquiz.example/api/log/buy")
                .params(map)
                .enqueue(new GsonCallback<Object>() {
                    @Override
                    public void onSuccess(int statusCode, Object response) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
        GuessUtils.postBuyLog(type, getSourceValue(), error);

    }

    /**
     * Stores the order first, because fillPayParams, the zbbPay retry and onPaySuccess read
     * payObject. Method id 0 buys directly; any other id goes through zbbPay.
     */
    public void onOrderReady(ZbbPayObject object, PayMethod.PayItem item) {
        payObject = object;
        if (item.id == 0) {
            requestBuy(object, item);
        } else {
            requestZbbPay(object, item);
        }
    }

    /**
     * Order fields are added only once payObject exists; the platform, channel and version fields
     * are always added.
     */
    private void fillPayParams(@NonNull Map map) {
        if (payObject != null) {
            map.put("product_id", payObject.product_id);
            map.put("order_no", payObject.order_no);
            map.put("price", payObject.price);
        }
        map.put("_platform", "android");
        map.put("market", ConfigManager.getChannel());
        map.put("version_code", AppConstants.APP_VERSION_CODE + "");
    }

    @Override
    public String getDisplayName() {
        return extraParams1;
    }

    //哪些支付需要先确认客户端安装 ,true -> 异常,不执行后续操作
    private boolean isClientMissing(WalletPayData content, int id) {
        // Two checks: a package named by the server must be installed, and method 22 also needs
        // WeChat. The first toast uses the app name from the same data.
        if (!TextUtils.isEmpty(content.getH5_app_package()) && !GuessUtils.isAppInstalled(this, content.getH5_app_package())) {
            ToastUtils.show(App.getContext(), "未安装" + content.getApp_name() + "客户端");
            return true;
        }
        if (id == 22 && !WeChatLauncher.isWeChatInstalled(this)) {
            ToastUtils.show(App.getContext(), "未安装微信客户端");
            return true;
        }
        return false;
    }


    /**
     * On success it marks the page paid, posts a subscription GuessCardEvent, and replaces any
     * showing dialog with a new one that cannot be cancelled by back or an outside touch. Its only
     * button closes the dialog and finishes the activity.
     */
    public void showSubscribeResult(boolean success, String onlyTitleMsg) {
        if (success) {
            paid = true;

            //发个Event 通知订阅成功
            EventBus.getDefault().post(new GuessCardEvent().setSubscribe());

            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }

            successDialog = new OneBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.dismiss();
                    finish();
                }
            }
            );
            successDialog.setCancelable(false);
            successDialog.setCanceledOnTouchOutside(false);
            successDialog.showDialog("购买成功", "知道了");
        }
    }


    /**
     * Page name used in every statistics report here and passed to AccountDialogActivity.
     */
    public String getStatName() {
        return "确认订阅";
    }


}
