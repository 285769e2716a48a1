/*
 * Bottom purchase bar for a guess-recommendation reading screen. It shows the scheme's price and
 * refund information, and it drives ordering: refreshPayInfo posts to an order endpoint chosen
 * from whichever of dailyId, ryId or numberId is set, and on success either shows a
 * server-supplied alert (ryId only) or goes straight to a ZbbPayDialog. The id, source and
 * tracking setters must run before refreshPayInfo, because getPreOrderUrl and openPayDialog read
 * those fields. init2 must run before setUp, which writes into the views it finds. The shared
 * skipDismissCallback flag decides whether closing the pay dialog reaches viewListener.onDismiss2.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.nordemex.dialog.SafeDialog;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.wallet.ZbbPayAlert;
import com.valrilio.az.entries.wallet.ZbbPayInfoItem;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Views come from init2, not from the constructors, so each constructor only delegates to the base
 * class.
 */
public class GuessReadNormalPayView extends BaseGuessReadBottomPayView implements View.OnClickListener {

    protected TextView priceView;
    protected TextView buyView;

    private TextView originPriceView;
    private TextView scoreTipsView;
    private TextView expertTipsView;

    private LinearHorizontalLayout<String> refundTagLayout;

    private LinearLayout buyButtonLayout;

    /**
     * Supplies the request parameters for the order call and receives login, dismiss and verify
     * callbacks; refreshPayInfo does nothing while it is null.
     */
    private ViewListener viewListener;
    private TextView buyTimeView;


    /**
     * Only one of these is expected to be non-empty; dailyId, then ryId, then numberId wins, and
     * schemeId is used when none is set.
     */
    private String dailyId;
    private String numberId;
    private String ryId;
    private String schemeId;

    /**
     * 来源页面
     */
    private String from;
    /**
     * 比赛id
     */
    private String matchId;
    /**
     * 要购买的商品id
     */
    private String productId;
    /**
     * 作者id
     */
    private String expertId;

    private String staticsStyle;

    private String ab;


    /**
     * The pay dialog currently owned by this view; replaced on every openPayDialog call and closed
     * by refreshPayInfo before a new order request.
     */
    private ZbbPayDialog payDialog;

    /**
     * When true, the pay dialog's dismiss listener skips viewListener.onDismiss2; set before
     * programmatic closes and after a successful payment, cleared before each new order request.
     */
    public boolean skipDismissCallback = false;

    public GuessReadNormalPayView(@NonNull Context context) {
        super(context);
    }


    public int getLayoutId() {
        return R.layout.layout_guess_bottom_normal_pay;
    }

    @Override
    public boolean isEntityValid(GuessRecommendDetailEntry entity) {
        return entity == null;
    }

    /**
     * 根据购买类型选择下单接口
     */
    private String getPreOrderUrl() {
        // Checks follow the same priority as openPayDialog, so the endpoint and the pay type
        // always match; e.g. dailyId empty and ryId "7" selects the ryId endpoint even if numberId
        // is also set.
        if (!TextUtils.isEmpty(dailyId)) {
            return "https://guess.betting-host.example/api/daily/applyOrder";
        } else if (!TextUtils.isEmpty(ryId)) {
            return "https://guess.betting-host.example/api/ren914/applyOrder";
        } else if (!TextUtils.isEmpty(numberId)) {
            return "https://guess.betting-host.example/api/number/applyOrder";
        } else {
            return "https://guess.betting-host.example/api/scheme/applyOrder";
        }
    }

    @Override
    public void refreshPayInfo() {
        // Leaves the existing dialog and skips the request when GuessUtils.shouldContinueDialog
        // reports true for it.
        if (GuessUtils.shouldContinueDialog(payDialog)) {
            return;
        }
        // The flag is raised before closing so the dismiss listener of the old dialog sees it and
        // does not report a user dismissal.
        if (payDialog != null && payDialog.isShowing()) {
            // 关闭对话框，但是不要回调onDismiss
            skipDismissCallback = true;
            payDialog.closeDialog();
        }

        // Returning here leaves skipDismissCallback as set above, since the reset below is not
        // reached.
        if (viewListener == null) {
            return;
        }
        // Cleared only after the old dialog is closed, so the dialog opened from this request
        // reports its own dismissal normally.
        skipDismissCallback = false;
        String url = getPreOrderUrl();
        // Parameters come from viewListener.getStatics(), and the same map is handed on to the
        // alert and pay dialogs.
        HttpClientProvider.newDataRequest()
                .url(url)
                .withCommonParams(true)
                .post()
                .params(viewListener.getStatics())
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(final int statusCode, final String res) throws Exception {
                        // Parsing runs inside GuessHelper.executeWithErrorLog with the URL, method
                        // and raw body as a RequestConfig; the fetcher's return value is unused.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                JSONObject jo = new JSONObject(res);
                                // Only a status of "success" reads "data"; any other status shows
                                // the server's "msg" and reports the failed apply_order click.
                                if ("success".equals(jo.getString("status"))) {
                                    ZbbPayInfoItem item = new Gson().fromJson(jo.getString("data"), ZbbPayInfoItem.class);
                                    if (item != null) {
                                        // The alert step applies only to ryId purchases with at
                                        // least one alert button; every other case opens the pay
                                        // dialog directly with item.getPay().
                                        if (!TextUtils.isEmpty(ryId) && item.getAlert() != null && !CollectionUtils.isEmpty(item.getAlert().getBtn_list())) {
                                            showAlertDialog(item.getAlert(), item.getPay(), viewListener.getStatics());
                                        } else {
                                            openPayDialog(item.getPay(), viewListener.getStatics());
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(getContext(), jo.getString("msg"));
                                    GuessUtils.reportWalletClick(ClickSource.VIEW_RECOMMEND, "apply_order", res, jo.toString(), null, jo.optString("msg"));
                                }
                                return null;
                            }
                        }, new GuessHelper.RequestConfig(url, null, "POST", res));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        GuessUtils.reportWalletClick(ClickSource.VIEW_RECOMMEND, "apply_order", null, null, null, "onFailure:" + (error != null ? error.toString() : null));
                        // A NetworkExeption with an HTTP code of 500 or more shows the
                        // server-error toast, e.g. 503; a 404 or a non-HTTP error shows the
                        // generic network toast.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.showToast(getContext(), "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.showToast(getContext(), "网络异常！");
                        }
                    }
                });
    }


    /**
     * Despite its name, this only closes an open pay dialog, with the flag set so onDismiss2 is
     * not called.
     */
    @Override
    public void showPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            // 关闭对话框，但是不要回调onDismiss
            skipDismissCallback = true;
            payDialog.dismiss();
        }
    }

    /**
     * Simulates a tap on the buy button, which onClick turns into viewListener.onLoginRequired.
     */
    @Override
    public void hidePayDialog() {
        buyButtonLayout.performClick();
    }

    /**
     * Closes an open pay dialog without triggering onDismiss2, the same as showPayDialog.
     */
    @Override
    public void onPayClicked() {
        if (payDialog != null && payDialog.isShowing()) {
            // 关闭对话框，但是不要回调onDismiss
            skipDismissCallback = true;
            payDialog.dismiss();
        }
    }

    /**
     * Returns true and schedules a help dialog when the inherited entity carries a WeChat
     * customer-service config (wc) or a fallback WeChat id (buy_fail_wc); returns false otherwise.
     */
    @Override
    public boolean isPayEnabled() {
        if (entity != null && (!TextUtils.isEmpty(entity.data.buy_fail_wc) || entity.data.wc != null)) {
            // The dialog is shown after a 500 ms delay, so the activity and entity are checked
            // again when the runnable fires.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityUtils.getActivity(getContext());
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // The entity may have been replaced during the delay, so the current value is
                    // read here; wc takes precedence over buy_fail_wc for the button texts.
                    GuessRecommendDetailEntry currentEntry = entity;
                    if (currentEntry != null) {
                        boolean useWc = currentEntry.data.wc != null;
                        DialogFactory.getInstance().createTextDialog(getContext())
                                .setPositiveText(useWc ? "联系在线客服反馈" : "复制微信号")
                                .setNegativeText("取消支付")
                                .setTitleText("支付遇到问题")
                                .setContentText(useWc ? "请点击联系在线客服反馈，成功反馈有吧币奖励" : "请添加客服微信号码进行反馈，成功反馈有吧币奖励")
                                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                                    @Override
                                    public void onClickNegative(ZBUIBaseDialog dialog, View v) {
                                        super.onClickNegative(dialog, v);
                                        StatisticsReporter.reportEvent("遇到错误弹窗", "点击取消支付", null);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                                        super.onClickPositive(dialog, v);
                                        // Re-reads entity at click time, so the chosen branch
                                        // follows the entity shown when the button is tapped.
                                        boolean useWc = entity.data.wc != null;
                                        StatisticsReporter.reportEvent("遇到错误弹窗", "点击联系客服", null);
                                        if (useWc) {
                                            // A false result from openCustomerService is treated
                                            // as WeChat not being available and shows the install
                                            // prompt.
                                            if (!WeChatLauncher.openCustomerService(getContext(), entity.data.wc.app_id, entity.data.wc.corp_id, entity.data.wc.url)) {
                                                ToastUtils.showToast(getContext(), "请先安装微信");
                                            }
                                        } else {
                                            // The WeChat id is copied to the clipboard only after
                                            // launchWeChat reports success, so the user can paste
                                            // it there.
                                            if (WeChatLauncher.launchWeChat(getContext(), entity.data.buy_fail_wc)) {
                                                ScreenUtils2.copyToClipboard(getContext(), entity.data.buy_fail_wc);
                                                ToastUtils.showToast(getContext(), "复制成功，正在跳转微信");
                                            } else {
                                                ToastUtils.showToast(getContext(), "请先安装微信");
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                }
            }, 500l);
            // A true result means the help dialog has been scheduled, not that payment can go
            // ahead.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The buy button does not start an order here; it asks the listener to handle login, and
        // ordering is expected to come back through refreshPayInfo.
        if (v == buyButtonLayout) {
            if (viewListener != null) {
                viewListener.onLoginRequired();
            }
        }
    }

    @Override
    public void setAb(String ab) {
        this.ab = ab;
    }

    /**
     * setDailyId, setFrom, setNumberId, setRyId and setSchemeId also pass the value to the base
     * class; the remaining setters in this class store it locally.
     */
    @Override
    public void setDailyId(String dailyId) {
        super.setDailyId(dailyId);
        this.dailyId = dailyId;
    }

    @Override
    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    @Override
    public void setFrom(String from) {
        super.setFrom(from);
        this.from = from;
    }

    @Override
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public void setNumberId(String numberId) {
        super.setNumberId(numberId);
        this.numberId = numberId;
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void setRyId(String ryId) {
        super.setRyId(ryId);
        this.ryId = ryId;
    }

    @Override
    public void setSchemeId(String schemeId) {
        super.setSchemeId(schemeId);
        this.schemeId = schemeId;
    }

    @Override
    public void setStaticsStyle(String style) {
        this.staticsStyle = style;
    }

    @Override
    public void setViewListener(ViewListener l) {
        this.viewListener = l;
    }

    /**
     * Also registers this view as the buy button's click listener; setUp and hidePayDialog depend
     * on the views assigned here.
     */
    @Override
    public void init2() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        priceView = findViewById(R.id.tv_expert_price);
        buyView = findViewById(R.id.tv_buy);
        originPriceView = findViewById(R.id.tv_guess_origin_price);
        scoreTipsView = findViewById(R.id.tv_recomend_score_tips);
        expertTipsView = findViewById(R.id.tv_recomend_expert_tips);
        buyButtonLayout = findViewById(R.id.ly_buy_btn);
        buyButtonLayout.setOnClickListener(this);
        buyTimeView = findViewById(R.id.tv_buy_time);

        refundTagLayout = findViewById(R.id.lhl_refund_tag);
    }

    /**
     * Requires entity.data.scheme to be non-null; priceView and expertTipsView are used without
     * null checks, unlike the optional views.
     */
    @Override
    public void setUp(final GuessRecommendDetailEntry entity) {
        super.setUp(entity);
        priceView.setText(entity.data.scheme.price);
        if (originPriceView != null) {
            originPriceView.setText(entity.data.scheme.original_price);
        }
        if (scoreTipsView != null) {
            scoreTipsView.setText(entity.data.scheme.score_text);
            scoreTipsView.setVisibility(TextUtils.isEmpty(entity.data.scheme.score_text) ? View.GONE : View.VISIBLE);
        }
        // Empty refund text clears and hides the tips view, so a reused view does not show text
        // from an earlier entity.
        if (TextUtils.isEmpty(entity.data.scheme.refund_text)) {
            expertTipsView.setText(null);
            expertTipsView.setVisibility(View.GONE);
        } else {
            expertTipsView.setText(entity.data.scheme.refund_text);
            expertTipsView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every setUp; an empty or null refund_arr hides the tag row
        // instead of clearing it.
        if (refundTagLayout != null) {
            if (!CollectionUtils.isEmpty(entity.data.scheme.refund_arr)) {
                refundTagLayout.setVisibility(View.VISIBLE);
                LinearAdapter<String> adapter = new LinearAdapter<String>(getContext()) {
                    @Override
                    public void bindView(int pos, String item, View view) {
                        ((TextView) view).setText(item);
                    }

                    @Override
                    public int getItemLayoutId() {
                        return R.layout.layout_guess_refund_tag;
                    }
                };
                adapter.setData(entity.data.scheme.refund_arr);
                refundTagLayout.setAdapter(adapter);
            } else {
                refundTagLayout.setVisibility(View.GONE);
            }
        }
    }

    public GuessReadNormalPayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessReadNormalPayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * click_type "cancel" or "refuse" dismisses the alert; "buy" with a non-null payObject opens
     * the pay dialog and leaves the alert open; any other type, or "buy" without a payObject, just
     * dismisses. A null dialog does nothing.
     */
    private void handleAlertButton(Dialog dialog, ZbbPayAlert.ButtonItem btn, ZbbPayObject payObject, Map<String, Object> statics) {
        if (dialog == null) {
            return;
        }
        if (TextUtils.equals(btn.getClick_type(), "cancel") || TextUtils.equals(btn.getClick_type(), "refuse")) {
            dialog.dismiss();
        } else if (payObject != null && TextUtils.equals(btn.getClick_type(), "buy")) {
            openPayDialog(payObject, statics);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * One button gives a single-button dialog; two buttons map list index 0 to positive and index
     * 1 to negative; any other count creates no dialog, so nothing is shown.
     */
    private void showAlertDialog(ZbbPayAlert alert, final ZbbPayObject payObject, final Map<String, Object> statics) {
        if (alert == null || CollectionUtils.isEmpty(alert.getBtn_list())) {
            return;
        }
        SafeDialog dialog = null;
        if (alert.getBtn_list().size() == 1) {
            final ZbbPayAlert.ButtonItem okButton = alert.getBtn_list().get(0);
            dialog = DialogFactory.getInstance().createOneBtnTextDialog(ActivityUtils.getActivity(getContext()))
                    .setContentText(alert.getText())
                    .setTitleVisible(false)
                    .setPositiveText(okButton.getText())
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        @Override
                        public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                            super.onClickPositive(dialog, v);
                            handleAlertButton(dialog, okButton, payObject, statics);
                        }
                    })
                    .create();
        } else if (alert.getBtn_list().size() == 2) {
            final ZbbPayAlert.ButtonItem okButton = alert.getBtn_list().get(0);
            final ZbbPayAlert.ButtonItem cancelButton = alert.getBtn_list().get(1);
            dialog = DialogFactory.getInstance().createTextImgDialog(ActivityUtils.getActivity(getContext()))
                    .setContentText(alert.getText())
                    .setTitleVisible(false)
                    .setPositiveText(okButton.getText())
                    .setNegativeText(cancelButton.getText())
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        @Override
                        public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                            super.onClickPositive(dialog, v);
                            handleAlertButton(dialog, okButton, payObject, statics);
                        }

                        @Override
                        public void onClickNegative(ZBUIBaseDialog dialog, View v) {
                            super.onClickNegative(dialog, v);
                            handleAlertButton(dialog, cancelButton, payObject, statics);
                        }
                    })
                    .create();

        }
        // dialog is still null when the list has three or more buttons.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Shows a time label only for an array of exactly three parts and a positive leftSeconds, e.g.
     * {"01","02","03"} with 10 gives "01:02:03"; any other input hides it.
     */
    @Override
    public void setSelectedOptions(String[] selectedOptions, long leftSeconds) {
        if (buyTimeView == null) {
            return;
        }
        if (selectedOptions == null || selectedOptions.length != 3 || leftSeconds <= 0) {
            buyTimeView.setVisibility(View.GONE);
        } else {
            buyTimeView.setText(String.format("%s:%s:%s", selectedOptions[0], selectedOptions[1], selectedOptions[2]));
            buyTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * payObject must be non-null, since its clickSource and type fields are overwritten using the
     * same id priority as getPreOrderUrl.
     */
    private void openPayDialog(ZbbPayObject payObject, Map<String, Object> statics) {
        if (!TextUtils.isEmpty(dailyId)) {
            payObject.clickSource = ClickSource.GUESS_DAILY;
            payObject.type = PayType.TYPE_DAILY;
        } else if (!TextUtils.isEmpty(ryId)) {
            payObject.clickSource = ClickSource.GUESS_RY;
            payObject.type = PayType.TYPE_RY;
        } else if (!TextUtils.isEmpty(numberId)) {
            payObject.clickSource = ClickSource.GUESS_NUMBER;
            payObject.type = PayType.TYPE_NUMBER;
        } else {
            payObject.clickSource = ClickSource.VIEW_RECOMMEND;
            payObject.type = PayType.TYPE_SCHEME;
        }
        // Each field goes to the builder setter beside it, and the setter names differ from the
        // field names, so keep this pairing when changing either side.
        payDialog = new ZbbPayDialog.Builder(ActivityUtils.getActivity(getContext()))
                .setPayObject(payObject)
                .setNote(from)
                .setVideoId(matchId)
                .setSchemeId(schemeId)
                .setFilterType(numberId)
                .setSchemeSource(ryId)
                .setFromPage(dailyId)
                .setPlanId(expertId)
                .setExtraTagNum(0)
                .setPayNote(staticsStyle)
                .setExtraMap(statics)
                .setExtraParams(getPreOrderUrl())
                .setCouponPrice(productId)
                .setSchemeIdText(ab)
                .build();
        // onDismiss2 is reached only for dismissals while skipDismissCallback is false, e.g. a
        // user closing the dialog after a fresh order request.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!skipDismissCallback) {
                    viewListener.onDismiss2();
                }
            }
        });
        payDialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            @Override
            public void onPayResult(boolean success, String errMsg, Dialog dialog) {
                // A successful payment raises the flag so the later dismissal is not reported as a
                // cancel; onVerify is called for both outcomes.
                if (success) {
                    skipDismissCallback = true;
                }
                viewListener.onVerify(success, errMsg);
            }
        });
        payDialog.show();
    }
}
