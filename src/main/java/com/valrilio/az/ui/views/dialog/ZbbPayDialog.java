/*
 * Shows a payment-method picker for an order, with price, coupon and coupon-package controls, and
 * runs the payment the user picks. Ids 0, 50 and 51 are charged directly through buyOrder; other
 * ids first create a recharge order through requestRecharge, and dispatchPayResult then hands it
 * to the Alipay SDK, WeChat pay or an H5 web page. After SDK success, startOrderPolling confirms
 * the order, and confirmed success goes through onPaySuccess, which may show an unlock dialog
 * before notifying PayResultListener and dismissing. The dialog registers on EventBus when built
 * and unregisters in dismiss; events for bought cards, H5 success and wallet success trigger
 * refreshes or success handling. In silent mode the window is never shown, clickPayButton drives
 * the flow, and failures close the dialog through dismissOnFinish.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.event.GuessCardEvent;
import com.valrilio.az.entries.event.H5PaySuccessEvent;
import com.valrilio.az.entries.guess.EpPayStatusEntity;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.az.entries.pay.WalletPaySucceedEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.entries.wallet.WalletPayEntity;
import com.valrilio.az.entries.wallet.WalletWeixinData;
import com.valrilio.az.entries.wallet.ZbbPayInfoItem;
import com.valrilio.az.entries.wallet.ZbbPayInfoObject;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnPayListener;
import com.valrilio.az.socialize.manager.SocialPayManager;
import com.valrilio.az.socialize.model.PayObj;
import com.valrilio.az.ui.adapters.PayModeAdapter;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.H5PayLoopWebActivity;
import com.valrilio.az.ui.contollers.guess2.GuessAgreementView;
import com.valrilio.az.ui.contollers.guess2.GuessCouponDialog;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.guess2.GuessCouponPackageView;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 选择支付方式弹窗
 */

public class ZbbPayDialog extends BaseDialog implements View.OnClickListener {
    /** 吧币、套餐卡购买接口 */
    private static final String PAY_ORDER_API = "https://pay-service.example/api/biz/buy";
    /** 充值下单接口 */
    private static final String PATCH_ORDER_API = "https://pay-service.example/api/recharge/zbbPay";
    /** 订单状态轮询接口 */
    private static final String ORDER_STATUS_API = "https://pay-service.example/api/biz/orderStatus";
    /** 钱包支付成功后重新获取支付信息的接口 */
    private static final String ORDER_URL = "https://pay-service.example/api/biz/getPayInfo";

    private ImageView ivClose;
    private TextView tvToRecharge;
    private TextView tvPrice;
    private RecyclerView recyclerView;
    private PayModeAdapter payModeAdapter;
    /**
     * Current order and pay-method data. refreshOrder (outside silent mode) and onWalletPayEvent
     * replace it wholesale; silent-mode refreshes and recharge responses only patch order_no or
     * product_id on it.
     */
    private ZbbPayObject payObject;
    /**
     * Copied from the pay object once in applyBuilder; it is not re-read when payObject is later
     * replaced.
     */
    private ClickSource clickSource;
    /** 充值下单请求 */
    private Call payCall;
    /** 购买请求 */
    private Call buyCall;
    /**
     * The Builder's note, sent as the statistics "from" value and passed to the pay-mode adapter.
     */
    private String from;
    private String url;
    /**
     * Set in show() and used by dismiss() to compute how long the dialog was open.
     */
    private long showTime;
    private String videoId;
    /**
     * Last fallback in getSchemeId, after fromPage, filterType and planId; also passed to
     * GuessCouponDialog.
     */
    private String orderStatusSource;
    private String planId;
    private String fromPage;
    private String filterType;
    private RelativeLayout rlCoupon;
    private ImageView ivCoupon;
    private TextView tvCouponName;
    private TextView tvCouponPrice;
    private TextView tvOriginalPrice;
    private TextView tvNoCoupon;
    /** 刷新套餐及优惠券的接口地址 */
    private String refreshUrl;
    /**
     * Base parameters copied into every refresh request before the coupon, p_id and package keys
     * are added on top.
     */
    private Map<String, Object> refreshParams;
    /**
     * At most one refresh is tracked: each refreshOrder call cancels the previous one, and dismiss
     * cancels the last.
     */
    private Call refreshCall;
    /** 是否支付成功 */
    private boolean paySucceed = false;
    private PayType payType;
    private String tagName;
    private String videoSource;
    /**
     * Filled from the Builder's couponPrice value; it wins in getProductId and marks the filter
     * type as 游戏 when payType is null.
     */
    private String gameProductId;
    /**
     * Passed to GuessPayConfig to derive the inlet and the fallback video source for statistics.
     */
    private int extraTagNum;
    /** 不展示弹窗，直接走支付流程 */
    private boolean silentMode;
    /** 已调用 show，dismiss 前视为正在展示 */
    private boolean showRequested;
    /** 已关闭，不再弹出提示 */
    private boolean closed;
    /**
     * Filled from the Builder's pay note; when GuessUtils.isNotSingle accepts it, requestRecharge
     * sends it as buy_type to the agreement endpoint.
     */
    private String buyType;
    private String payNoteText;
    private String productName;
    /**
     * User value from the latest buy or recharge response, reported as the tag in the exit
     * statistics.
     */
    private String payUser;
    /**
     * True while an Alipay or WeChat SDK payment runs; it is read and written only through
     * synchronized methods because the Alipay worker thread resets it from a background thread.
     */
    private boolean payInProgress;
    private String schemeSource;
    private String extraTag;
    private String plan;
    private String userCode;
    private GuessCouponPackageView couponPackageView;
    private GuessAgreementView agreementView;
    /**
     * Captured at construction; getTrackId falls back to it when no scheme id exists.
     */
    private long createTime;
    /**
     * Created on the first startOrderPolling call and reused afterwards; dismiss stops it.
     */
    private LoopStatusPoller orderStatusPoller;
    private PayResultListener payResultListener;
    /**
     * The Activity given to the constructor; it is used for theme lookups and coupon dialogs.
     */
    private Context context;
    /**
     * Sent as app_id only when non-empty; payTypeCode is sent as pay_type only when non-zero.
     */
    private String appId;
    private int payTypeCode;

    /**
     * Every failure or cancel path in this class calls it with false and every confirmed success
     * with true; the shown calls always pass "" for err and this dialog as dialog.
     */
    public interface PayResultListener {
        void onPayResult(boolean isSuccess, String err, Dialog dialog);
    }

    /**
     * When a GuessCardEvent arrives, the order is re-fetched with no pay id and no coupon, so only
     * the refresh parameters and the package state are sent. The re-fetch is skipped in silent
     * mode, and refreshOrder itself does nothing without a refresh URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broughtCard(GuessCardEvent event) {
        if (silentMode) return;
        refreshOrder(null, null);
    }

    /**
     * showRequested is set first so that isShowing reports true even in silent mode, where the
     * window is never shown. Each call resets showTime and logs a page-enter event.
     */
    @Override
    public void show() {
        showRequested = true;
        showTime = System.currentTimeMillis();
        trackPageEnter();
        if (!silentMode) {
            super.show();
        }
    }

    /**
     * Network callbacks check this to drop responses after dismiss. While show() has been called
     * and dismiss() has not, it returns true, and in silent mode that flag is the only source of
     * true.
     */
    @Override
    public boolean isShowing() {
        if (showRequested) {
            return true;
        }
        return super.isShowing();
    }

    /**
     * Wraps the arguments into a Builder; the int argument becomes extraTagNum, not the tag name.
     */
    @Deprecated
    public ZbbPayDialog(Activity context, ZbbPayObject object, String note, int tagName) {
        this(context, new Builder(context).setPayObject(object).setNote(note).setExtraTagNum(tagName));
    }

    /**
     * Order matters here. The content view must be set before initViews looks up views.
     * applyBuilder must run before initPayModes, which reads payObject, tagName and videoId.
     * bindListeners needs the views found by initViews.
     */
    private ZbbPayDialog(Activity context, Builder builder) {
        super(context, true);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_recharge_mode_select);
        this.context = context;
        applyBuilder(builder);
        initViews();
        bindListeners();
        initPayModes();
    }

    /**
     * 从 Builder 读取弹窗参数
     *
     * @param builder
     */
    private void applyBuilder(Builder builder) {
        // The creation time, not the show time, backs getTrackId's fallback id.
        createTime = System.currentTimeMillis();
        ZbbPayObject object = builder.getPayObject();
        payObject = object;
        // With no pay object, clickSource and payType stay null, so statistics and click-source
        // values are null.
        if (object != null) {
            clickSource = object.clickSource;
            payType = object.type;
        }
        from = builder.getNote();
        url = builder.getPageUrl();
        videoId = builder.getVideoId();
        orderStatusSource = builder.getOrderStatusSource();
        planId = builder.getPlanId();
        fromPage = builder.getFromPage();
        filterType = builder.getFilterType();
        tagName = builder.getTagNameValue();
        videoSource = builder.getSchemeId();
        gameProductId = builder.getCouponPrice();
        extraTagNum = builder.getExtraTagNum();
        silentMode = builder.isSilentMode();
        buyType = builder.getPayNote();
        payNoteText = builder.getPayNoteText();
        productName = builder.getProductName();
        schemeSource = builder.getSchemeSource();
        refreshUrl = builder.getExtraParams();
        refreshParams = builder.getExtraMap();
        extraTag = builder.getExtraTag();
        plan = builder.getSchemeIdText();
        appId = builder.appId;
        payTypeCode = builder.payTypeCode;
        // The user code is read once here and reused by the page-enter and exit events.
        userCode = GuessUtils.getUserCode();
        // Display info fills videoId and url only when the Builder left them empty: for example,
        // an empty videoId and a description of "abc" give a videoId of "abc".
        GuessDisplayInfo displayInfo = GuessUtils.getDisplayInfo(context);
        if (displayInfo != null) {
            if (TextUtils.isEmpty(videoId)) {
                videoId = displayInfo.getDescription();
            }
            if (TextUtils.isEmpty(url)) {
                url = displayInfo.getDisplayName();
            }
        }
    }

    /**
     * 埋点用的方案 id
     */
    private String getSchemeId() {
        // Returns the first non-empty value in priority order: with fromPage empty and filterType
        // "x", the result is "x". If all four are empty, it returns orderStatusSource even when
        // that is empty or null.
        if (!TextUtils.isEmpty(fromPage)) return fromPage;
        if (!TextUtils.isEmpty(filterType)) return filterType;
        if (!TextUtils.isEmpty(planId)) return planId;
        return orderStatusSource;
    }

    private void initViews() {
        ivClose = findViewById(R.id.iv_close);
        tvToRecharge = findViewById(R.id.tv_to_recharge);
        recyclerView = findViewById(R.id.recycler_view);
        tvPrice = findViewById(R.id.tv_price);
        // The layout manager is built from the application context, not the Activity.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(manager);
        rlCoupon = findViewById(R.id.rl_coupon);
        ivCoupon = findViewById(R.id.iv_coupon);
        tvCouponName = findViewById(R.id.tv_coupon_name);
        tvCouponPrice = findViewById(R.id.tv_coupon_price);
        tvNoCoupon = findViewById(R.id.tv_no_coupon);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        // Paint.setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
        // turned back on in the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.getPaint().setAntiAlias(true);
        couponPackageView = findViewById(R.id.guess_coupon_package_view);
        agreementView = findViewById(R.id.guess_agreement_view);
    }

    private void bindListeners() {
        ivClose.setOnClickListener(this);
        tvToRecharge.setOnClickListener(this);
        // Runs only when the dialog is cancelled (back key or touch outside); the close button
        // reports its own cancel event in onClick.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                trackEvent("cancel", "click outsize or back");
                GuessUtils.reportWalletClick(getClickSource(), "cancel", null, null, "click outsize or back", null);
            }
        });
        // Toggling the coupon package re-prices the order with the current pay id and coupon id;
        // refreshOrder reads the package state from the view itself.
        couponPackageView.setListener(new GuessCouponPackageView.SelectListener() {
            @Override
            public void onSelectChanged(boolean selected) {
                String couponUserId = payObject != null && payObject.coupon != null
                        ? payObject.coupon.coupon_user_id : null;
                refreshOrder(getSelectedPayId(), couponUserId);
            }
        });
    }

    /**
     * 埋点进入页面
     */
    private void trackPageEnter() {
        // The price comes from tvPrice's current text, so it reflects what initPayModes and
        // updatePayItemState last displayed. The video source falls back to GuessPayConfig's
        // secondary value when videoSource is empty.
        StatisticsReporter.onPageEvent("选择支付方式弹窗", "进入页面",
                new StatisticsParams().setFrom(from).setUrl(url)
                        .setId(userCode).setVideoId(tagName)
                        .setType(payType != null ? payType.getValue() : null)
                        .setProduct_id(getProductId())
                        .setVideoSource(TextUtils.isEmpty(videoSource) ? GuessPayConfig.getSecondaryByModel(extraTagNum) : videoSource)
                        .setOrderId(getOrderNo()).setFilter_type(getFilterType())
                        .setPrice(String.valueOf(tvPrice.getText()))
                        .setInlet(GuessPayConfig.getPrimaryByModel(extraTagNum))
                        .setPlan(plan));
        // The coupon-package page event is sent only when that view is visible.
        if (couponPackageView.getVisibility() == View.VISIBLE) {
            StatisticsReporter.onPageEvent("优惠券礼包", "进入页面", new StatisticsParams().setVideoId(GuessUtils.getUserCode()));
        }
    }

    private void initPayModes() {
        // Without a pay-method list, no adapter is created; a later pay click then reports "get
        // pay method is null" and stops.
        if (payObject == null || payObject.pay_method == null || payObject.pay_method.list == null) {
            return;
        }
        tvPrice.setText(payObject.price);
        if (payObject.pay_method != null) {
            // When the server's pay-method code differs from the stored one, the new code is
            // stored and wallet_pay_id is reset to -1; onClick writes the chosen id back on each
            // pay click.
            int code = LocalStorageProvider.recordStorage().get("wallet_pay_code", 0).intValue();
            if (payObject.pay_method.code != code) {
                LocalStorageProvider.recordStorage()
                        .put("wallet_pay_code", payObject.pay_method.code)
                        .put("wallet_pay_id", -1)
                        .commit();
            }
        }
        // A new adapter is created on every call, so a refresh through initPayModes replaces the
        // list and the adapter's selection state.
        payModeAdapter = new PayModeAdapter(context, payObject.pay_method.list, getClickSource(), videoId, getSchemeId(), from);
        payModeAdapter.setEpSubscribeId(tagName);
        payModeAdapter.setItemSelectListener(payItemSelectListener);
        recyclerView.setAdapter(payModeAdapter);
        // bindCouponView must run before updatePayItemState, because it stores the tag texts that
        // updatePayItemState restores when a method allows coupons.
        bindCouponView();
        updatePayItemState(payModeAdapter.getSelectedItem());
        agreementView.setUp(payObject.showCheck(), payObject.g_text);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result map to aliPayHandler on the main looper.
     */
    private void startAliPay(final String payInfo) {
        setPayInProgress(true);
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.obj = result;
                    aliPayHandler.sendMessage(msg);
                } catch (Exception e) {
                    // If the SDK call throws, no message is posted, so only the progress flag is
                    // reset; the listener is not called and the dialog is not closed.
                    setPayInProgress(false);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(String payContent) {
        setPayInProgress(true);
        // The pay content is a JSON string parsed into WalletWeixinData and converted into the
        // PayObj that SocialPayManager expects.
        PayObj payObj = WalletWeixinData.ToPayReq(new Gson().fromJson(payContent, WalletWeixinData.class));
        payObj.setHasConfig(true);
        SocialPayManager.pay(getActivity(), 65, payObj, new OnPayListener() {
            @Override
            public void onCancel() {
                setPayInProgress(false);
                showToast("已取消支付");
                if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                dismissOnFinish();
                trackEvent("wechat_pay_error", "取消支付");
                GuessUtils.reportWalletClick(getClickSource(), "wechat_pay_error", null, null, "onCancel取消支付", null);
            }

            @Override
            public void onFailure(SocialError error) {
                setPayInProgress(false);
                trackEvent("wechat_pay_error", error != null ? error.toString() : "支付失败");
                GuessUtils.reportWalletClick(getClickSource(), "wechat_pay_error", null, null,
                        "onFailure:" + (error != null ? error.toString() : null), null);
                if (error != null && !TextUtils.isEmpty(error.getErrorMsg())) {
                    showToast(error.getErrorMsg());
                } else {
                    showToast("支付失败");
                }
                if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                dismissOnFinish();
            }

            // SDK success is not final here: the success flag is cleared and order polling
            // confirms the payment before onPaySuccess runs.
            @Override
            public void onSuccess() {
                ToastUtils.show(getDialogContext(), "支付成功");
                setPayInProgress(false);
                startOrderPolling();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Setting closed first makes showToast drop any messages produced later, for example by a
     * callback that is still in flight.
     */
    public void closeDialog() {
        closed = true;
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            trackEvent("cancel", "click close");
            GuessUtils.reportWalletClick(getClickSource(), "cancel", null, null, "click close button", null);
            dismiss();
        } else if (v == tvToRecharge) {
            // In silent mode the fast-click guard is skipped, so the programmatic click from
            // clickPayButton always continues.
            if (!silentMode && FastClickGuard.isFastClickSlowView(v)) {
                return;
            }
            // When the agreement view reports that the terms are not accepted, nothing is sent.
            if (!agreementView.checkAgreed(true)) {
                return;
            }
            if (payModeAdapter == null || payModeAdapter.getSelectedItem() == null) {
                trackEvent("api error", "click pay button,get pay method is null");
                GuessUtils.reportWalletClick(getClickSource(), "api error", null, null, "click pay button,get pay method is null", null);
                return;
            }
            final PayMethod.PayItem payMethod = payModeAdapter.getSelectedItem();
            // The chosen id is persisted before either request is made, whatever the request's
            // outcome.
            LocalStorageProvider.recordStorage().putAndCommit("wallet_pay_id", payMethod.id);
            // Any id other than 0, 50 or 51 creates a recharge order that is paid through a third
            // party; for example, id 22 goes to requestRecharge, while id 50 goes to buyOrder and
            // is tracked as 套餐卡.
            if (payMethod.id != 0 && payMethod.id != 50 && payMethod.id != 51) {
                requestRecharge(payObject, payMethod);
            } else {// 吧币、套餐卡、专家订阅
                buyOrder(payObject, payMethod);
                StatisticsReporter.onEvent("选择支付方式弹窗", "点击支付",
                        buildStatParams(payMethod.id == 0 ? "吧币" : (payMethod.id == 50 ? "套餐卡" : "专家订阅")));
            }
        }
    }

    /**
     * 埋点用的商品 id
     */
    private String getProductId() {
        // gameProductId wins; otherwise extraTag is used, with empty mapped to null: "" and "t1"
        // give "t1", and "" and "" give null.
        if (!TextUtils.isEmpty(gameProductId)) {
            return gameProductId;
        }

        return TextUtils.isEmpty(extraTag) ? null : extraTag;
    }

    /**
     * 埋点用的筛选类型
     */
    private String getFilterType() {
        // Null yields "游戏" for a game product, else null. VIP_NO_AD yields its own value. Any
        // other non-null type yields "专家".
        if (payType != null && TextUtils.equals(payType.getValue(), PayType.VIP_NO_AD.getValue())) {
            return PayType.VIP_NO_AD.getValue();
        }
        if (payType != null) {
            return "专家";
        }
        if (!TextUtils.isEmpty(gameProductId)) {
            return "游戏";
        }
        return null;
    }

    public void bindCouponView() {
        // With no coupon data, the whole coupon row and the struck-through original price are
        // hidden.
        if (payObject != null && payObject.coupon != null) {
            rlCoupon.setVisibility(View.VISIBLE);
            // A tap opens GuessCouponDialog only when has_coupon is true and the selected method
            // permits coupons. Picking a coupon refreshes the order; an empty pick is sent as
            // "-1", the same value buildPayParams sends when no coupon applies.
            rlCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsReporter.onEvent("选择支付方式弹窗", "点击优惠券", new StatisticsParams().setScheme_id(getSchemeId()).setFrom(from).setPlan(plan));
                    if (context != null && context instanceof Activity) {
                        if (payObject.coupon.has_coupon) {
                            if (isCouponForbiddenSelected()) {
                                return;
                            }
                            BaseDialog dialog = new GuessCouponDialog((Activity) context, payObject.coupon.coupon_user_id,
                                    orderStatusSource, planId, fromPage, filterType, schemeSource,
                                    getClickSource() != null ? clickSource.getValue() : null,
                                    new GuessCouponDialog.OnCouponSelectedListener() {
                                @Override
                                public void onCouponSelected(String coupon) {
                                    refreshOrder(getSelectedPayId(), TextUtils.isEmpty(coupon) ? "-1" : coupon);
                                }
                            }, couponPackageView.getSelectPackageState());
                            dialog.showDialog();
                        }
                    }
                }
            });
            // The server text is also saved as a view tag, so updatePayItemState can put it back
            // after it has shown 无法使用优惠券.
            String mNoCouponStr = TextUtils.isEmpty(payObject.coupon.no_coupon_text) ? "" : payObject.coupon.no_coupon_text;
            tvNoCoupon.setText(mNoCouponStr);
            tvNoCoupon.setVisibility(payObject.coupon.has_coupon ? View.GONE : View.VISIBLE);
            tvNoCoupon.setTag(mNoCouponStr);
            tvCouponPrice.setVisibility(payObject.coupon.has_coupon ? View.VISIBLE : View.GONE);
            String couponPrice = payObject.coupon.coupon_price;
            // A non-empty coupon.text replaces coupon_price as the label: a price of "5" with a
            // text of "减5元" shows "减5元".
            if (!TextUtils.isEmpty(payObject.coupon.text)) {
                couponPrice = payObject.coupon.text;
            }
            couponPrice = TextUtils.isEmpty(couponPrice) ? "" : couponPrice;
            tvCouponPrice.setText(couponPrice);
            tvCouponPrice.setTag(couponPrice);
            // The struck-through original price is shown only when has_coupon is true and
            // coupon_price is non-empty.
            tvOriginalPrice.setVisibility(TextUtils.isEmpty(payObject.coupon.coupon_price) || !payObject.coupon.has_coupon ? View.GONE : View.VISIBLE);
            tvOriginalPrice.setText(TextUtils.isEmpty(payObject.coupon.original_price) ? "" : payObject.coupon.original_price);
        } else {
            rlCoupon.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        }
        // The package view is always set up, with null when there is no pay object.
        couponPackageView.setUp(payObject != null ? payObject.coupon_package : null);
    }

    private boolean isCouponForbiddenSelected() {
        return isCouponForbidden(payModeAdapter != null ? payModeAdapter.getSelectedItem() : null);
    }

    /**
     * 根据选中的支付方式更新优惠券区域
     *
     * @param payItem
     */
    public void updatePayItemState(PayMethod.PayItem payItem) {
        // Called once from initPayModes and again for each adapter selection through
        // payItemSelectListener.
        final boolean isForbid = isCouponForbidden(payItem);

        // The package view's lock is applied before the null check, so it follows the selected
        // method even when there is no coupon data.
        couponPackageView.setForceBanClick(isForbid);
        if (payObject == null || payObject.coupon == null) {
            return;
        }

        // Icon and text colours switch between grey and normal theme attributes depending on
        // whether the method can use coupons.
        ivCoupon.setImageResource(isForbid ? R.drawable.icon_youhuiquan_gray_nor : ThemeResolver.getThemeResourceId(context, R.attr.ic_guess_coupon));

        tvCouponName.setTextColor(ThemeResolver.getThemeColor(context, isForbid ? R.attr.text_color_cccccc_a6ffffff : R.attr.text_color_333333_d9ffffff));
        tvCouponPrice.setTextColor(ThemeResolver.getThemeColor(context, isForbid ? R.attr.text_color_cccccc_a6ffffff : R.attr.text_color_f44236_ac3830));
        tvCouponPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, isForbid ? null : ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_arrow), null);
        tvNoCoupon.setTextColor(ThemeResolver.getThemeColor(context, isForbid ? R.attr.text_color_cccccc_a6ffffff : R.attr.text_color_999fac_73ffffff));

        if (isForbid) {
            tvNoCoupon.setText("无法使用优惠券");
            tvCouponPrice.setText("无法使用优惠券");
        } else {
            // The texts saved as tags in bindCouponView are restored here; a missing or non-String
            // tag yields "".
            tvNoCoupon.setText(tvNoCoupon.getTag() instanceof String ? (String) tvNoCoupon.getTag() : "");
            tvCouponPrice.setText(tvCouponPrice.getTag() instanceof String ? (String) tvCouponPrice.getTag() : "");
        }

        // Without a usable coupon, only the styling changes; the price and the original-price line
        // are left as they are.
        if (!payObject.coupon.has_coupon) {
            return;
        }
        // For methods that cannot use coupons (ids 50 and 51), the displayed price becomes
        // coupon.o_price and the original-price line is hidden; otherwise payObject.price is shown
        // again.
        if (isForbid) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvPrice.setText(TextUtils.isEmpty(payObject.coupon.o_price) ? "" : payObject.coupon.o_price);
        } else {
            tvOriginalPrice.setVisibility(TextUtils.isEmpty(payObject.coupon.coupon_price) || !payObject.coupon.has_coupon ? View.GONE : View.VISIBLE);
            tvPrice.setText(payObject.price);
            // When switching back to a method that allows coupons, an unselected package view is
            // asked to perform its pending click.
            if (!couponPackageView.isPackageSelected()) {
                couponPackageView.performPendingClick();
            }
        }
    }

    /**
     * 套餐卡、专家订阅不能使用优惠券
     */
    private boolean isCouponForbidden(PayMethod.PayItem payItem) {
        // A null item counts as allowed, so the coupon UI stays enabled when nothing is selected.
        return payItem != null && (payItem.id == 50 || payItem.id == 51);
    }

    /**
     * 处理支付宝 sdk 的支付结果
     */
    private Handler aliPayHandler = new Handler(Looper.getMainLooper()) {

        // Runs on the main looper with the map returned by PayTask.payV2, after the progress flag
        // is cleared.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            setPayInProgress(false);
            Map result = (Map) message.obj;
            // A null result is only reported; the listener is not called and the dialog is not
            // closed.
            if (result == null) {
                GuessUtils.reportWalletClick(getClickSource(), "ali_pay_error", null, null, "result is null", null);
                return;
            }
            String resultStatus = (String) result.get("resultStatus");
            // "9000" is treated as success and starts order polling; "6001" shows a cancel toast,
            // "8000" a pending toast, and anything else a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(getDialogContext(), "支付成功");
                startOrderPolling();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                showToast("已取消支付");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.show(getDialogContext(), "等待支付,以订单为准。");
            } else {
                showToast("支付失败");
            }
            // Every status other than "9000", including "8000", reports failure to the listener
            // and, in silent mode, closes the dialog.
            if (!TextUtils.equals(resultStatus, "9000")) {
                if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                dismissOnFinish();
                trackEvent("ali_pay_error", result.toString());
                GuessUtils.reportWalletClick(getClickSource(), "ali_pay_error", null, null, "result:" + result, null);
            }
        }
    };

    /**
     * build() passes the Builder to the private constructor, whose applyBuilder copies each value
     * once into dialog fields; setter calls made after build() do not reach that dialog.
     */
    public static class Builder {
        private Activity activity;
        private ZbbPayObject payObject;
        private String note;
        private String pageUrl;
        private String videoId;
        private String orderStatusSource;
        private String planId;
        private String fromPage;
        private String filterType;
        private String tagName;
        private String schemeId;
        private String couponPrice;
        private int extraTagNum;
        private boolean silentMode;
        private String payNote;
        private String payNoteText;
        private String productName;
        private String schemeSource;
        private String extraParams;
        private String extraTag;
        private String schemeIdText;
        private Map<String, Object> extraMap;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setPayObject(ZbbPayObject object) {
            payObject = object;
            return this;
        }

        /**
         * Stored as the dialog's gameProductId, which is used as the product id in statistics.
         */
        public Builder setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
            return this;
        }

        /**
         * Becomes the dialog's tagName, reported as videoId and set as the adapter's subscribe id.
         */
        public Builder setTagNameValue(String tagName) {
            this.tagName = tagName;
            return this;
        }

        /**
         * Becomes the dialog's from value in statistics and in the adapter.
         */
        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setPlanId(String planId) {
            this.planId = planId;
            return this;
        }

        public Builder setFromPage(String fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setOrderStatusSource(String orderStatusSource) {
            this.orderStatusSource = orderStatusSource;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        public Builder setFilterType(String filterType) {
            this.filterType = filterType;
            return this;
        }

        /**
         * Becomes the dialog's videoSource; when it is empty, GuessPayConfig supplies a fallback
         * from extraTagNum.
         */
        public Builder setSchemeId(String schemeId) {
            this.schemeId = schemeId;
            return this;
        }

        public Builder setSchemeSource(String schemeSource) {
            this.schemeSource = schemeSource;
            return this;
        }

        /**
         * 刷新套餐及优惠券的接口地址
         */
        public Builder setExtraParams(String extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        /**
         * 刷新套餐及优惠券时附带的参数
         */
        public Builder setExtraMap(Map<String, Object> extraMap) {
            this.extraMap = extraMap;
            return this;
        }

        /**
         * Selects the inlet and fallback video source through GuessPayConfig.
         */
        public Builder setExtraTagNum(int extraTagNum) {
            this.extraTagNum = extraTagNum;
            return this;
        }

        /**
         * When true, show() never displays the window and failures close the dialog through
         * dismissOnFinish.
         */
        public Builder setSilentMode(boolean isSilentMode) {
            this.silentMode = isSilentMode;
            return this;
        }

        /**
         * Becomes buyType, which can switch recharge to the agreement endpoint.
         */
        public Builder setPayNote(String note) {
            this.payNote = note;
            return this;
        }

        public Builder setPayNoteText(String note) {
            this.payNoteText = note;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        /**
         * Used as the product id when no couponPrice value was set.
         */
        public Builder setExtraTag(String tag) {
            this.extraTag = tag;
            return this;
        }

        private String appId;
        private int payTypeCode;

        /** The web page's app id, sent with the order. */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /** The pay type code a web page asks for (0: none), sent with the order. */
        public Builder setPayType(int payTypeCode) {
            this.payTypeCode = payTypeCode;
            return this;
        }

        /**
         * Becomes the plan value in each statistics call.
         */
        public Builder setSchemeIdText(String id) {
            this.schemeIdText = id;
            return this;
        }

        public String getNote() {
            return note;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getOrderStatusSource() {
            return orderStatusSource;
        }

        public String getPlanId() {
            return planId;
        }

        public String getFromPage() {
            return fromPage;
        }

        public String getFilterType() {
            return filterType;
        }

        public String getTagNameValue() {
            return tagName;
        }

        public String getSchemeId() {
            return schemeId;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public int getExtraTagNum() {
            return extraTagNum;
        }

        public boolean isSilentMode() {
            return silentMode;
        }

        public String getPayNote() {
            return this.payNote;
        }

        public String getPayNoteText() {
            return this.payNoteText;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getSchemeSource() {
            return schemeSource;
        }

        public String getExtraParams() {
            return extraParams;
        }

        public String getExtraTag() {
            return this.extraTag;
        }

        public String getSchemeIdText() {
            return this.schemeIdText;
        }

        public Map<String, Object> getExtraMap() {
            return extraMap;
        }

        public ZbbPayObject getPayObject() {
            return payObject;
        }

        /**
         * Each built dialog registers itself on EventBus in its constructor, so it stays
         * registered until dismiss() runs.
         */
        public ZbbPayDialog build() {
            return new ZbbPayDialog(activity, this);
        }
    }

    @Override
    public void dismiss() {
        // The window is dismissed first; statistics and cleanup follow whether or not it was ever
        // displayed.
        super.dismiss();

        // Exit statistics are sent only when show() was called, with the duration measured from
        // showTime to now.
        if (showRequested) {
            long now = System.currentTimeMillis();
            String duration = StatisticsReporter.getDuration(showTime, now);

            StatisticsReporter.onPageEvent("选择支付方式弹窗", "退出页面",
                    new StatisticsParams().setDuration(duration)
                            .setFrom(from).setUrl(url)
                            .setId(userCode).setVideoId(tagName)
                            .setStatus(paySucceed ? "支付成功" : "支付失败")
                            .setType(payType != null ? payType.getValue() : null)
                            .setOrderId(getOrderNo())
                            .setWalletSta(String.valueOf(tvPrice.getText()))
                            .setProduct_id(getProductId())
                            .setVideoSource(TextUtils.isEmpty(videoSource) ? GuessPayConfig.getSecondaryByModel(extraTagNum) : videoSource)
                            .setFilter_type(getFilterType())
                            .setInlet(GuessPayConfig.getPrimaryByModel(extraTagNum))
                            .setTag(payUser)
                            .setNote(payNoteText)
                            .setName(productName)
                            .setPlan(plan));
            if (couponPackageView.getVisibility() == View.VISIBLE) {
                // The coupon-package success event needs the package to be selected and paySucceed
                // to be true at dismiss time.
                if (couponPackageView.isPackageSelected() && paySucceed) {
                    StatisticsReporter.onEvent("优惠券礼包", "支付成功",
                            new StatisticsParams().setVideoId(GuessUtils.getUserCode()));
                }
                StatisticsReporter.onPageEvent("优惠券礼包", "退出页面",
                        new StatisticsParams().setVideoId(GuessUtils.getUserCode()).setDuration(duration));
            }
        }
        // After this, isShowing falls back to the real window state, so late network callbacks
        // return early.
        showRequested = false;
        // Cancelling the outstanding requests makes OkHttp fail them; refreshOrder's onFailure
        // ignores the resulting "Canceled" IOException.
        if (buyCall != null && !buyCall.isCanceled()) {
            buyCall.cancel();
            buyCall = null;
        }
        if (payCall != null && !payCall.isCanceled()) {
            payCall.cancel();
            payCall = null;
        }
        if (refreshCall != null && !refreshCall.isCanceled()) {
            refreshCall.cancel();
            refreshCall = null;
        }
        if (orderStatusPoller != null) {
            orderStatusPoller.stopLoop();
        }
        // The guard lets dismiss run more than once, for example from both closeDialog and an
        // unlock dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        setPayInProgress(false);
    }

    /**
     * Same flag as silent mode; dismissOnFinish and the polling callback read it under this name.
     */
    public boolean isEmbeddedMode() {
        return silentMode;
    }

    /**
     * H5 支付成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5PayNoticeSuccess(H5PaySuccessEvent event) {
        // Reacts only when both the click-source value and the track id match the values placed in
        // the H5PaySuccessEvent that dispatchPayResult passed to H5PayLoopWebActivity. Unlike the
        // other subscribers, this one also runs in silent mode.
        String id = getTrackId();
        if (TextUtils.equals(getClickSourceValue(), event.source) && TextUtils.equals(id, event.id)) {
            onPaySuccess(event.p_pop_text);
        }
    }

    /**
     * 钱包支付成功后重新获取支付方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletPayEvent(WalletPaySucceedEvent event) {
        // Re-fetches pay info after a wallet payment elsewhere, so balances and methods in the
        // list are current; skipped in silent mode.
        if (silentMode) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", payObject.order_no);
        params.put("price", payObject.price);
        params.put("os", "android");
        params.put("version_code", AppConstants.versionCode);
        HttpClientProvider.newDataRequest()
                .url(ORDER_URL)
                .params(params)
                .enqueue(new GsonCallback<ZbbPayInfoObject>() {
                    @Override
                    public void onSuccess(int statusCode, ZbbPayInfoObject object) throws Exception {
                        // The reply must have status "success" and a non-null payX; the new object
                        // replaces payObject and its methods are pushed into the existing adapter.
                        if (TextUtils.equals(object.getStatus(), "success") && object.getData() != null
                                && object.getData().payX != null) {
                            payObject = object.getData().payX;
                            payModeAdapter.setList(payObject.pay_method.list);
                            payModeAdapter.notifyDataSetChanged();
                        } else {
                            GuessUtils.reportWalletClick(getClickSource(), "api/biz/getPayInfo", null, GsonUtils.toJson(object), null, object.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        GuessUtils.reportWalletClick(getClickSource(), "api/biz/getPayInfo", null, null, null,
                                "onFailure:" + (t != null ? t.toString() : null));
                    }
                });
    }

    /**
     * H5 支付成功事件用的 id
     */
    private String getTrackId() {
        // Returns the scheme id, or the creation time as a string when every scheme field is
        // empty, so each dialog still has an id to match H5 events against.
        String id = getSchemeId();
        return TextUtils.isEmpty(id) ? String.valueOf(createTime) : id;
    }

    /**
     * 轮询订单状态
     */
    public void startOrderPolling() {
        // paySucceed is set before confirmation, so once an SDK reports success the exit
        // statistics record 支付成功 even if polling later fails.
        paySucceed = true;
        if (orderStatusPoller == null) {
            // The poller is built once with callbacks bound to this dialog; later calls only
            // restart it.
            orderStatusPoller = new LoopStatusPoller(ORDER_STATUS_API) {

                @Override
                public void getLoopStatusParameter(@NonNull Map params) {
                    // Each poll is filled with the current product id, order number and price from
                    // payObject.
                    fillOrderParams(params);
                }

                @Override
                public void onLoopFailureCallback(Throwable t) {
                    trackEvent("zbb_orders_status_error", "onFailure:" + (t != null ? t.toString() : "获取订单状态异常"));
                    GuessUtils.reportWalletClick(getClickSource(), "api/biz/orderStatus", null, null, null,
                            "onFailure:" + (t != null ? t.toString() : null));
                    if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                    // A polling failure calls the full dismiss, not dismissOnFinish, so the dialog
                    // closes in both modes.
                    ZbbPayDialog.this.dismiss();
                }

                @Override
                public void onLoopSuccessCallback(int statusCode, BaseIdentifyBean<EpPayStatusEntity> bean) {
                    // The server message is passed to ToastUtils.showError on every response,
                    // before the status is checked.
                    ToastUtils.showError(getDialogContext(), bean.getMsg());

                    EpPayStatusEntity epPayStatusEntity = bean.getData();
                    // Success requires both the response status and the order's order_status to
                    // equal BaseIdentifyBean.SUCCESS; only then does polling stop.
                    if (TextUtils.equals(BaseIdentifyBean.SUCCESS, bean.getStatus()) && epPayStatusEntity != null
                            && TextUtils.equals(epPayStatusEntity.order_status, BaseIdentifyBean.SUCCESS)) {
                        orderStatusPoller.stopLoop();
                        onPaySuccess(epPayStatusEntity.p_pop_text);
                    } else {
                        trackEvent("zbb_orders_status_error", bean.toString());
                        GuessUtils.reportWalletClick(getClickSource(), "api/biz/orderStatus", null, GsonUtils.toJson(bean), null, bean.getMsg());
                        // In silent mode an unconfirmed status clears showRequested, so isShowing
                        // becomes false and buy or recharge responses arriving later are dropped.
                        if (isEmbeddedMode()) showRequested = false;
                    }
                }
            };
        }
        orderStatusPoller.startLoop();
    }

    private void onPaySuccess(String p_pop_text) {
        paySucceed = true;
        // WalletPayData is posted on EventBus only when the order carries a JS callback or a
        // redirect URL.
        if (payObject != null && (!TextUtils.isEmpty(payObject.js_callback) || !TextUtils.isEmpty(payObject.redirect_url))) {
            WalletPayData data = new WalletPayData();
            data.setJs_callback(payObject.js_callback);
            data.setRedirect_url(payObject.redirect_url);
            EventBus.getDefault().post(data);
        }
        // With pop text, the listener and dismiss wait until the user confirms the unlock dialog;
        // otherwise both run at once.
        if (!TextUtils.isEmpty(p_pop_text)) {
            showUnlockDialog(p_pop_text);
        } else {
            if (payResultListener != null) payResultListener.onPayResult(true, "", this);
            dismiss();
        }
    }

    private Map<String, Object> buildPayParams(ZbbPayObject object, PayMethod.PayItem selectedItem) {
        final Map<String, Object> params = new HashMap<>();
        // app_id and pay_type are included only when the Builder supplied them: an empty appId and
        // a payTypeCode of 0 leave both out.
        if (!TextUtils.isEmpty(appId)) {
            params.put("app_id", appId);
        }
        if (payTypeCode != 0) {
            params.put("pay_type", payTypeCode);
        }
        params.put("id", selectedItem.id);
        params.put("product_id", object.product_id);
        params.put("_platform", "android");
        params.put("market", ConfigManager.getChannel());
        params.put("version_code", "" + AppConstants.versionCode);
        params.put("order_no", object.order_no);
        // The whole pay object is serialised with fastjson and sent as webPayJson next to the
        // individual fields.
        params.put("webPayJson", JSON.toJSONString(object));
        if (getClickSource() != null) {
            params.put("click_source", getClickSource().getValue());
        }
        params.put("price", object.price);
        // The coupon id is sent only when it is non-empty, not "0", and the method allows coupons;
        // otherwise "-1" is sent. For example, method 50 with coupon "123" sends "-1".
        params.put("coupon_user_id", object.coupon != null && !TextUtils.isEmpty(object.coupon.coupon_user_id)
                && !TextUtils.equals(object.coupon.coupon_user_id, "0")
                && !isCouponForbidden(selectedItem) ? object.coupon.coupon_user_id : "-1");
        return params;
    }

    /**
     * Lets callers, such as silent-mode hosts, start payment without a tap; the click goes through
     * every check in onClick.
     */
    public void clickPayButton() {
        if (tvToRecharge != null) {
            tvToRecharge.performClick();
        }
    }

    /**
     * 吧币、套餐卡、专家订阅购买
     */
    private void buyOrder(ZbbPayObject object, PayMethod.PayItem selectedItem) {
        // A previous buy request still in flight is cancelled, so only the newest response is
        // handled.
        if (buyCall != null && !buyCall.isCanceled()) {
            buyCall.cancel();
            buyCall = null;
        }
        buyCall = HttpClientProvider.newDataRequest()
                .url(PAY_ORDER_API)
                .post()
                .params(buildPayParams(object, selectedItem))
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) throws Exception {
                        // Responses that arrive after dismiss are ignored.
                        if (!ZbbPayDialog.this.isShowing()) return;
                        WalletPayEntity entity = JSON.parseObject(responseString, WalletPayEntity.class);
                        if (entity != null && entity.data != null) {
                            // payUser is recorded from any parsed response, including failed ones.
                            payUser = entity.data.getUser();
                        }
                        if (entity != null && entity.data != null && entity.isSuccess()) {
                            paySucceed = true;
                            // When the response carries pop text, the success toast, listener call
                            // and dismiss are left to the unlock dialog's button.
                            if (!TextUtils.isEmpty(entity.data.getP_pop_text())) {
                                showUnlockDialog(entity.data.getP_pop_text());
                                return;
                            }
                            ToastUtils.show(getDialogContext(), "支付成功");
                            if (payResultListener != null) payResultListener.onPayResult(true, "", ZbbPayDialog.this);
                            // A to_login act opens the login screen after success has already been
                            // reported to the listener.
                            if (TextUtils.equals(entity.data.getAct(), "to_login")) {
                                AccountDialogActivity.open(getDialogContext(), "选择支付方式弹窗");
                            }
                            ZbbPayDialog.this.dismiss();
                        } else {
                            String msg = entity != null ? entity.msg : null;
                            // The server message is toasted through the application context and
                            // not through showToast, so it appears even after closeDialog.
                            if (!TextUtils.isEmpty(msg)) ToastUtils.show(App.getContext(), msg);
                            trackEvent("api error", "request /api/biz/buy error:" + responseString);
                            GuessUtils.reportWalletClick(getClickSource(), "api/biz/buy", responseString, null, "json parse entity " + (entity != null), msg);
                            if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                            dismissOnFinish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        trackEvent("api error", "request /api/biz/buy onFailure:" + (t != null ? t.toString() : "支付失败"));
                        GuessUtils.reportWalletClick(getClickSource(), "api/biz/buy", null, null, null, "onFailure:" + (t != null ? t.toString() : null));
                        showToast("网络异常");
                        if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                        dismissOnFinish();
                    }
                });
    }

    /**
     * Creates a recharge order for third-party methods; the server's act field decides what
     * happens next.
     */
    public void requestRecharge(ZbbPayObject object, final PayMethod.PayItem selectedItem) {
        if (payCall != null && !payCall.isCanceled()) {
            payCall.cancel();
            payCall = null;
        }
        Map<String, Object> params = buildPayParams(object, selectedItem);
        String api = PATCH_ORDER_API;
        // When buyType passes GuessUtils.isNotSingle, the request goes to the agreement-pay
        // endpoint with buy_type added.
        if (GuessUtils.isNotSingle(buyType)) {
            params.put("buy_type", buyType);
            api = "https://pay-service.example/api/vip/agreePay";
        }
        payCall = HttpClientProvider.newDataRequest()
                .url(api)
                .post()
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) throws Exception {
                        // Responses that arrive after dismiss are ignored.
                        if (!ZbbPayDialog.this.isShowing()) return;
                        WalletPayEntity entity = JSON.parseObject(responseString, WalletPayEntity.class);
                        if (entity != null && entity.data != null && entity.isSuccess()) {
                            WalletPayData payData = entity.data;
                            payUser = payData.getUser();
                            // A server-created order number is kept only when payObject had none,
                            // so later polling and H5 parameters carry it.
                            if (payObject != null && TextUtils.isEmpty(payObject.order_no) && !TextUtils.isEmpty(payData.getOrder_no())) {
                                payObject.order_no = payData.getOrder_no();
                            }
                            // to_pay starts the payment; retry re-sends the request with the
                            // current payObject, which may now hold an order number; to_login
                            // opens login and closes in silent mode. Any other act leaves the
                            // dialog as it is.
                            if (TextUtils.equals(payData.getAct(), "to_pay")) {
                                dispatchPayResult(entity.data, selectedItem.id);
                            } else if (TextUtils.equals(payData.getAct(), "retry")) {
                                requestRecharge(payObject, selectedItem);
                            } else if (TextUtils.equals(payData.getAct(), "to_login")) {
                                AccountDialogActivity.open(getActivity(), "选择支付方式弹窗");
                                dismissOnFinish();
                            }
                        } else {
                            String msg = entity != null ? entity.msg : null;
                            if (!TextUtils.isEmpty(msg)) showToast(msg);
                            trackEvent("api error", "request /api/recharge/zbbPay error :" + responseString);
                            GuessUtils.reportWalletClick(getClickSource(), "api/recharge/zbbPay", responseString, null, "parse json :" + (entity != null), msg);
                            if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                            dismissOnFinish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        trackEvent("api error", "request /api/recharge/zbbPay onFailure error:" + (t != null ? t.toString() : ""));
                        GuessUtils.reportWalletClick(getClickSource(), "api/recharge/zbbPay", null, null, null, "onFailure:" + (t != null ? t.toString() : null));
                        showToast("网络异常");
                        if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                        dismissOnFinish();
                    }
                });
    }

    /**
     * 刷新套餐及优惠券
     */
    public void refreshOrder(final String id, final String order_id) {
        // The previous refresh is cancelled before the URL check, so a call without a refresh URL
        // still cancels an older in-flight refresh.
        if (refreshCall != null && !refreshCall.isCanceled()) {
            refreshCall.cancel();
            refreshCall = null;
        }
        if (TextUtils.isEmpty(refreshUrl)) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        if (refreshParams != null) {
            params.putAll(refreshParams);
        }
        // The order_id argument is sent as coupon_user_id; "-1" from the coupon dialog passes
        // through unchanged.
        if (!TextUtils.isEmpty(order_id)) {
            params.put("coupon_user_id", order_id);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("p_id", id);
        }
        // The package selection state is sent on every refresh, including the ones triggered by
        // coupon or card events.
        params.put("is_select_package", couponPackageView.getSelectPackageState());
        final String api = refreshUrl;
        refreshCall = HttpClientProvider.newDataRequest()
                .url(api)
                .ignoreCache(true)
                .post()
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        GuessUtils.reportWalletClick(getClickSource(), "apply_re_order", null, null, "套餐卡购买、优惠券选择后刷新:" + order_id, "onFailure:" + (t != null ? t.toString() : null));
                        // A call cancelled by a newer refresh or by dismiss fails with an
                        // IOException whose message is "Canceled"; it is reported but otherwise
                        // ignored.
                        if (t instanceof IOException && "Canceled".equalsIgnoreCase(t.getMessage())) {
                            return;
                        }
                        if (payResultListener != null) payResultListener.onPayResult(false, "", ZbbPayDialog.this);
                        dismissOnFinish();
                        // A call cancelled by a newer refresh or by dismiss() has already returned
                        // above, so the listener and dismissOnFinish() run only for real failures.
                        if (t instanceof NetworkExeption && ((NetworkExeption) t).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            showToast("网络异常！");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, final String string) throws Exception {
                        // JSON parsing runs inside GuessHelper.executeWithErrorLog, with the
                        // endpoint, method and raw body passed as the request config.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                JSONObject response = new JSONObject(string);
                                if ("success".equals(response.optString("status"))) {
                                    String data = response.getString("data");
                                    // The data field is parsed with Gson as a ZbbPayInfoItem, and
                                    // its pay object is taken.
                                    ZbbPayObject pay = new Gson().fromJson(data, ZbbPayInfoItem.class).getPay();
                                    if (pay != null) {
                                        // Silent mode keeps its existing object and takes only the
                                        // new order number and product id; otherwise the object is
                                        // replaced and initPayModes rebuilds the list, coupon row
                                        // and agreement view.
                                        if (silentMode && payObject != null) {
                                            payObject.order_no = pay.order_no;
                                            payObject.product_id = pay.product_id;
                                        } else {
                                            payObject = pay;
                                            initPayModes();
                                        }
                                    }
                                } else {
                                    ToastUtils.show(context, response.getString("msg"));
                                    GuessUtils.reportWalletClick(getClickSource(), "apply_re_order", string, response.toString(),
                                            "套餐卡购买、优惠券选择后刷新:" + order_id, response.optString("msg"));
                                }
                                return null;
                            }
                        }, new GuessHelper.RequestConfig(api, null, "POST", string));
                    }
                });
    }

    /**
     * 埋点用的订单号
     */
    private String getOrderNo() {
        return payObject != null ? payObject.order_no : null;
    }

    /**
     * 埋点用的金额
     */
    private String getPrice() {
        return payObject != null ? payObject.price : null;
    }

    /**
     * Takes a raw Map so it can fill both the poller's parameters and the String map sent to the
     * H5 page. Without a pay object, only the platform, channel and version fields are set.
     */
    private void fillOrderParams(@NonNull Map params) {
        if (payObject != null) {
            params.put("product_id", payObject.product_id);
            params.put("order_no", payObject.order_no);
            params.put("price", payObject.price);
        }
        params.put("_platform", "android");
        params.put("market", ConfigManager.getChannel());
        params.put("version_code", "" + AppConstants.versionCode);
    }

    /**
     * 需要的客户端未安装时提示并返回 true
     */
    private boolean handleNotInstalled(WalletPayData payData, int payId) {
        // A server-named app package that is not installed stops the payment with a toast; id 22
        // also requires WeChat. In both cases no listener call or dismiss follows.
        if (!TextUtils.isEmpty(payData.getH5_app_package())
                && !GuessUtils.isAppInstalled(getActivity(), payData.getH5_app_package())) {
            ToastUtils.show(App.getContext(), "未安装" + payData.getApp_name() + "客户端");
            return true;
        }
        if (payId == 22
                && !WeChatLauncher.isWeChatInstalled(getActivity())) {
            ToastUtils.show(App.getContext(), "未安装微信客户端");
            return true;
        }
        return false;
    }

    private void showToast(String msg) {
        // Toasts are dropped once closeDialog has set closed.
        if (!closed) ToastUtils.show(getDialogContext(), msg);
    }

    /**
     * 按支付类型发起支付
     *
     * @param payData
     * @param payId
     */
    private void dispatchPayResult(WalletPayData payData, int payId) {
        // Missing pay data closes the dialog in silent mode only.
        if (payData == null) {
            dismissOnFinish();
            return;
        }
        // pay_type is checked first; the H5 branch also catches ids 3 and 22 whatever their
        // pay_type. For example, pay_type "x" with id 3 opens the web page, while pay_type "x"
        // with id 7 does nothing.
        if (TextUtils.equals(payData.getPay_type(), "alipay_app")) {
            startAliPay(payData.getPay_content());
            StatisticsReporter.onEvent("选择支付方式弹窗", "点击支付", buildStatParams("支付宝支付"));
        } else if (TextUtils.equals(payData.getPay_type(), "weixin_app")) {
            startWechatPay(payData.getPay_content());
            StatisticsReporter.onEvent("选择支付方式弹窗", "点击支付", buildStatParams("微信支付"));
        } else if (TextUtils.equals(payData.getPay_type(), "h5") || payId == 3 || payId == 22) {
            if (handleNotInstalled(payData, payId)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            fillOrderParams(params);
            // The web activity receives the status endpoint and order parameters for its own
            // polling, plus an H5PaySuccessEvent whose source and id let onH5PayNoticeSuccess
            // recognise this dialog.
            H5PayLoopWebActivity.open(getActivity(), payData.getPay_content(), ORDER_STATUS_API, params, new H5PaySuccessEvent(getClickSourceValue(), getTrackId()), "选择支付方式弹窗");
            StatisticsReporter.onEvent("选择支付方式弹窗", "点击支付", buildStatParams("h5支付"));
        }
    }

    /**
     * 点击支付的埋点参数
     *
     * @param name 支付方式名称
     */
    private StatisticsParams buildStatParams(String name) {
        // This local user code comes from settings storage with a default of "0" and hides the
        // userCode field, which comes from GuessUtils.
        final String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        return new StatisticsParams()
                .setPayType(from, userCode, name, url)
                .setScheme_id(getSchemeId())
                .setProduct_id(getProductId())
                .setVideoSource(videoSource)
                .setOrderId(getOrderNo())
                .setFilter_type(getFilterType())
                .setPrice(getPrice())
                .setName(productName)
                .setPlan(plan);
    }

    private ClickSource getClickSource() {
        return clickSource;
    }

    private String getClickSourceValue() {
        return getClickSource() != null ? clickSource.getValue() : null;
    }

    private void showUnlockDialog(String p_pop_text) {
        // The unlock dialog cannot be cancelled or closed by an outside touch, so only its
        // positive button reports success and dismisses this dialog.
        DialogFactory.getInstance()
                .createTextDialog(ActivityUtils.findActivity(getContext()))
                .setContentText(p_pop_text)
                .setTitleText("解锁成功")
                .setPositiveText("知道了")
                .setContentGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                        super.onClickPositive(dialog, v);
                        dialog.dismiss();
                        if (payResultListener != null) payResultListener.onPayResult(true, "", ZbbPayDialog.this);
                        ZbbPayDialog.this.dismiss();
                    }
                })
                .create().show();

        StatisticsReporter.onPageEvent("领券弹窗", "进入页面", new StatisticsParams().setVideoId(GuessUtils.getUserCode()));
    }

    /**
     * Only silent mode closes here, through closeDialog; a visible dialog stays open after a
     * failure.
     */
    private void dismissOnFinish() {
        if (isEmbeddedMode()) {
            closeDialog();
        }
    }

    private synchronized void setPayInProgress(boolean payInProgress) {
        this.payInProgress = payInProgress;
    }

    public synchronized boolean isPayInProgress() {
        return payInProgress;
    }

    /**
     * 获取当前选中的支付方式 id
     *
     * @return 支付 id
     */
    public String getSelectedPayId() {
        // Returns the selected id as a string, for example "22", or null when there is no adapter
        // or no selection.
        PayMethod.PayItem payItem = payModeAdapter != null ? payModeAdapter.getSelectedItem() : null;
        return payItem != null ? String.valueOf(payItem.id) : null;
    }

    /**
     * 上报支付过程中的事件
     *
     * @param trackEvent
     * @param action
     */
    public void trackEvent(String trackEvent, String action) {
        GuessUtils.reportPayEvent(trackEvent, getClickSourceValue(), action);
    }

    public void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    /**
     * Registered on each new adapter in initPayModes; every selection re-applies the coupon and
     * price state.
     */
    public final PayModeAdapter.PayItemSelectListener payItemSelectListener = new PayModeAdapter.PayItemSelectListener() {
        @Override
        public void onPayItemSelected(PayMethod.PayItem item) {
            updatePayItemState(item);
        }
    };
}
