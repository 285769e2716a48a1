/*
 * Bottom bar of the plan view: it shows a scheme's price and optional prompt, and turns a tap on
 * the buy button into an order request and then a payment dialog. setUp keeps the scheme and the
 * page the view was opened from, and the setters keep tracking values that are later handed to the
 * pay dialog builder. A tap passes a fast-click guard and a login check, then applyOrder posts the
 * plan, scheme and price; on a success status with a pay object, showPayDialog builds and shows
 * the dialog. A successful payment posts a GuessPlanBuyEvent on the default EventBus. At most one
 * order request is kept pending, since a new order or cancelOrder cancels the previous call.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessPlanBuyEvent;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 方案查看的底部支付控制组件
 */
public class GuessPlanPayView extends BaseViewCell<GuessRecommendDetailEntry.DataBean.SchemeBean> implements View.OnClickListener {

    private TextView priceView;
    private TextView tipView;
    private LinearLayout buyButton;

    public GuessPlanPayView(@NonNull Context context) {
        super(context);
    }

    public GuessPlanPayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessPlanPayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.layout_plan_bottom_normal_pay, this);

        priceView = findViewById(R.id.tv_expert_price);
        tipView = findViewById(R.id.tv_recomend_expert_tips);
        buyButton = findViewById(R.id.ly_buy_btn);

        buyButton.setOnClickListener(this);
    }

    /**
     * Used as the dialog note and as the source passed to the login screen; stays null unless the
     * two-argument setUp sets it.
     */
    private String fromPage;
    /**
     * Last non-null scheme; applyOrder reads scheme_id and p from it, so a non-null setUp must
     * come before any order.
     */
    private GuessRecommendDetailEntry.DataBean.SchemeBean scheme;
    public void setUp(GuessRecommendDetailEntry.DataBean.SchemeBean item, String fromPage) {
        this.fromPage = fromPage;
        // fromPage is stored before delegating, so it is kept even when item is null.
        setUp(item);
    }

    @Override
    public void setUp(GuessRecommendDetailEntry.DataBean.SchemeBean item) {
        // A null item only hides the bar; the previously stored scheme is kept.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        scheme = item;
        setVisibility(VISIBLE);

        priceView.setText(item.price);
        // A null or empty prompt clears the tip text and hides the tip view entirely.
        if (TextUtils.isEmpty(item.prompt)) {
            tipView.setText(null);
            tipView.setVisibility(GONE);
        } else {
            tipView.setText(item.prompt);
            tipView.setVisibility(VISIBLE);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // pay
    //
    /////////////////////////////////////////////////////////////////////////////////////////////

    private Call orderCall;

    /**
     * Last dialog shown; onClick checks it to decide whether to keep it or close it before
     * ordering again.
     */
    private ZbbPayDialog payDialog;
    /**
     * staticMode, expertCode and ab are forwarded unchanged to the dialog builder as pay note, tag
     * value and scheme id text.
     */
    private String staticMode;
    private String expertCode;
    private String planId;
    private String ab;

    public void setStaticMode(String staticMode) {
        this.staticMode = staticMode;
    }

    public void setExpertCode(String expertCode) {
        this.expertCode = expertCode;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public void applyOrder() {
        // Cancelling the pending call first means only the latest tap's response can open a
        // dialog.
        if (orderCall != null && !orderCall.isCanceled()) {
            orderCall.cancel();
            orderCall = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", planId);
        params.put("scheme_id", scheme.scheme_id);
        // The price sent is the scheme's p field, not the price string displayed in priceView.
        params.put("price", scheme.p);
        params.put("os", "android");
        orderCall = HttpClientProvider.newDataRequest().url("https://api.example/api/plan/applyOrder").params(params).enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
            @Override
            public void onSuccess(int i, BaseMesg<GuessMemberPayEntity> entity) {
                try {
                    // Only the status string "success" counts; a success with no data or no pay
                    // object still just toasts the server message.
                    if (TextUtils.equals(entity.getStatus(), "success")) {
                        GuessMemberPayEntity data = entity.getData();
                        if (data == null || data.pay == null) {
                            ToastUtils.show(App.getContext(), entity.getMsg());
                            return;
                        }
                        ZbbPayObject pay = data.pay;
                        showPayDialog(pay);
                    } else {
                        ToastUtils.show(App.getContext(), entity.getMsg());
                        GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, GsonUtils.toJson(entity), null, "in detail view:" + entity.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.show(App.getContext(), "请求异常，请重试");
                    GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, GsonUtils.toJson(entity), ex.toString(), "in detail view:" + entity.getMsg());
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.show(App.getContext(), "网络异常！");
                // Network failures are reported with the throwable's text, or null when no
                // throwable was given.
                GuessUtils.reportWalletClick(ClickSource.GUESS_PLAN, "api/plan/applyOrder", null, null, null, "in detail view onFailure:" + (throwable != null ? throwable.toString() : null));
            }
        });
    }

    /**
     * Lets the owner drop a pending order request; does nothing when none is pending or it is
     * already cancelled.
     */
    public void cancelOrder() {
        if (orderCall != null && !orderCall.isCanceled()) {
            orderCall.cancel();
            orderCall = null;
        }
    }

    private void showPayDialog(@NonNull final ZbbPayObject payObject) {
        // Source and type are stamped on the pay object before the dialog receives it.
        payObject.clickSource = ClickSource.GUESS_PLAN;
        payObject.type = PayType.TYPE_PLAN;
        Activity activity = ActivityUtils.getActivity(getContext());
        // A dialog needs a live activity window, so nothing is shown when the context has no
        // activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ZbbPayDialog payDialog = new ZbbPayDialog.Builder(activity)
                .setPayObject(payObject)
                .setNote(fromPage)
                .setExtraTagNum(0)
                .setPayNote(staticMode)
                .setTagNameValue(expertCode)
                .setSchemeIdText(ab)
                .build();
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        payDialog.setPayResultListener(
                new ZbbPayDialog.PayResultListener() {
                    @Override
                    public void onPayResult(boolean success, String result, Dialog dialog) {
                        // Only a successful payment posts the buy event; the result text is not
                        // used here.
                        if (success) {
                            EventBus.getDefault().post(new GuessPlanBuyEvent());
                        }
                    }
                }
        );
        payDialog.show();

        // Stored after show so the next tap can check or close it.
        this.payDialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        if (v == buyButton) {
            // Taps the guard flags as too fast are ignored.
            if (FastClickGuard.isFastClickSlowView(v)) return;

            // Without an auth cookie the user is sent to the account dialog, tagged with the
            // source page, and no order is made.
            if (!ConfigManager.hasAuthCookie()) {
                ToastUtils.show(getContext(), "您还没有登录,请先登录！");
                AccountDialogActivity.open(getContext(), fromPage);
                return;
            }

            // When the utility decides the existing dialog should continue, the tap stops here;
            // otherwise a showing dialog is closed before a fresh order.
            if (GuessUtils.shouldContinueDialog(payDialog)) return;

            if (payDialog != null && payDialog.isShowing()) {
                payDialog.closeDialog();
            }

            applyOrder();
        }
    }
}
