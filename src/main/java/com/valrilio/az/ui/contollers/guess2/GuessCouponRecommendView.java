/*
 * Shows one recommended coupon offer and takes the user from tapping its buy button to a payment
 * dialog. setUp fills the inflated layout from the bean and wires the buy button. A tap is
 * debounced and needs a login cookie, then posts id, price and os to the apply-order endpoint. A
 * reply carrying a pay object opens the pay dialog, which is handed the same params map, and a
 * successful payment is passed to the listener given to setUp. The request in flight is kept so it
 * can be cancelled when the view leaves the window.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.LayoutCouponRecommendItemBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessCouponRecommendBean;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class GuessCouponRecommendView extends ConstraintLayout {
    private LayoutCouponRecommendItemBinding binding;
    /**
     * Starts empty and is replaced on every tap by onCouponClick; the pay dialog gets it as its
     * extra map, so the dialog sees the parameters of the latest order request.
     */
    private java.util.Map<String, Object> params = new java.util.HashMap<>();
    /**
     * Holds only the call made by the most recent tap, which is the one onDetachedFromWindow
     * cancels.
     */
    private Call request;
    /**
     * Set by setUp only for a non-null bean; a null bean leaves the earlier listener in place.
     */
    private ResultListener callback;

    public GuessCouponRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public GuessCouponRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessCouponRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public GuessCouponRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    private void initBinding() {
        // Attaching to this view makes the layout's views its children; each constructor chain
        // reaches this before setUp can touch binding.
        binding = LayoutCouponRecommendItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setUp(GuessCouponRecommendBean recommendBean, ResultListener listener) {
        // A null bean hides the whole view and leaves the earlier click handler and listener
        // unchanged.
        if (recommendBean == null) {
            setVisibility(View.GONE);
            return;
        }
        this.callback = listener;
        setVisibility(View.VISIBLE);
        ImageLoader.loadImage(binding.ivCoupon, recommendBean.logo);
        binding.tvCondition.setText(recommendBean.title);
        binding.tvEachPriceSymbol.setText(recommendBean.value_symbol);
        binding.tvEachPrice.setText(recommendBean.value);
        binding.tvNum.setText(recommendBean.num_text);
        TextView tvOriginPrice = binding.tvOriginalPrice;
        // setFlags replaces the paint's whole flag set with strike-through alone, which drops
        // anti-aliasing, so the next call turns it back on.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        tvOriginPrice.getPaint().setAntiAlias(true);
        tvOriginPrice.setText(recommendBean.origin_price);
        binding.tvExpire.setText(recommendBean.expire);
        TextView tvBuy = binding.tvBuy;
        tvBuy.setText(recommendBean.price_text);
        // The lambda captures this bean, so each setUp call replaces the handler with one for the
        // new offer.
        tvBuy.setOnClickListener(v -> onCouponClick(v, recommendBean));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    private void showPayDialog(ZbbPayObject payObject) {
        // The builder needs an Activity resolved from the view's context; the extra params carry
        // the same endpoint and parameter map the order was requested with.
        ZbbPayDialog zbbPayDialog = new ZbbPayDialog.Builder(ActivityUtils.getActivity(getContext()))
                .setPayObject(payObject)
                .setExtraTagNum(0)
                .setNote("主页_专家频道")
                .setExtraParams("https://guess.app-service.example/api/coupon/applyOrder")
                .setExtraMap(params)
                .build();
        // Only a successful payment with a listener set reaches the caller; a failed payment
        // produces no callback here.
        zbbPayDialog.setPayResultListener((isSuccess, msg, dialog) -> {
            if (isSuccess && callback != null) {
                callback.onResult(true, msg);
            }
        });
        zbbPayDialog.show();
    }

    private void onCouponClick(View anchor, @NonNull GuessCouponRecommendBean bean) {
        // A second tap that comes too quickly on the buy button is ignored.
        if (FastClickGuard.isFastClickSlowView(anchor)) {
            return;
        }
        // Without an auth cookie no request is sent; a toast is shown and the login dialog opens,
        // tagged with the coupon source.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(getContext(), "您还没有登录,请先登录！");
            AccountDialogActivity.open(getContext(), "优惠券");
            return;
        }
        // A fresh map per tap, and the request gets its own copy, so the request's parameters stay
        // apart from the field the dialog reads later.
        params = new java.util.HashMap<>(4);
        params.put("id", bean.id);
        params.put("price", bean.price);
        params.put("os", "android");
        request = HttpClientProvider.newDataRequest()
                .url("https://guess.app-service.example/api/coupon/applyOrder")
                .params(new java.util.HashMap<String, Object>(params))
                .enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    @Override
                    public void onSuccess(int code, BaseMesg<GuessMemberPayEntity> entry) {
                        try {
                            // The status must equal "success" exactly; TextUtils.equals also
                            // accepts a null status and treats it as a mismatch.
                            if (TextUtils.equals(entry.getStatus(), "success")) {
                                GuessMemberPayEntity data = entry.getData();
                                // A success status with no data or no pay object only shows the
                                // server's message.
                                if (data == null || data.pay == null) {
                                    ToastUtils.show(getContext(), entry.getMsg());
                                } else {
                                    ZbbPayObject payObject = data.pay;
                                    // The coupon pay type and click source are set on the server's
                                    // pay object before it goes to the dialog.
                                    payObject.type = PayType.TYPE_COUPON;
                                    payObject.clickSource = ClickSource.GUESS_COUPON;
                                    showPayDialog(payObject);
                                }
                            } else {
                                ToastUtils.show(getContext(), entry.getMsg());
                                // A rejected reply is reported with the whole reply serialized to
                                // JSON and its message.
                                GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON, "api/vip/applyOrder", null, GsonUtils.toJson(entry), null, entry.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply, including from building the
                            // dialog, ends in a retry toast and a report that carries the
                            // exception text.
                            e.printStackTrace();
                            ToastUtils.show(getContext(), "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON, "api/vip/applyOrder", null, GsonUtils.toJson(entry), e.toString(), entry.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.show(getContext(), "网络异常！");
                        // A transport failure is reported without a reply body, with the
                        // throwable's text after an "onFailure:" prefix.
                        GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON, "api/vip/applyOrder", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }
                });
    }
}
