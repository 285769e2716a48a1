/*
 * Shows a pop-up that lists new-user coupons and lets the user claim them, either by unlocking
 * them through an API call or by paying for an order. The constructor stores the page name and
 * mode, then bindEntity inflates the layout, binds the coupon list and shows the dialog at once.
 * Tapping the claim button leads to requestApplyOrder, which opens showPayDialog, or to
 * fetchUnlockInfo, which may open showUnlockSuccessDialog. Each successful path posts
 * HideUserPopEvent on EventBus and dismisses this dialog. startTime is set when binding and read
 * in onDismiss to report how long the dialog stayed open.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.HideUserPopEvent;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.image.DrawableUpdater;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新用户领券弹窗
 * 两种情况，可以通过接口直接解锁，也可以通过直接支付获取
 */
public class GuessNewUserPopDialog extends BaseDialog {

    /**
     * Each method first passes its arguments to PatchProxy with this redirect and a per-method id;
     * when the returned result reports isSupported, the method returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;

    /**
     * Used as the page name for the enter, exit and click statistics, and passed to the login
     * screen.
     */
    private String pageName;      //页面类型
    /**
     * Set in bindEntity and read in onDismiss to work out the duration of the visit.
     */
    private long startTime;
    /**
     * true 表示是 直接购买 类型的接口
     * false 表示 解锁 类型的接口
     */
    boolean useApplyOrder;
    ImageView backgroundView;

    /**
     * Building the dialog also shows it, because bindEntity ends by calling show() when the host
     * activity is alive.
     */
    public GuessNewUserPopDialog(Activity activity, @NonNull EpNoticeAllEntity entity, String pageName, boolean useApplyOrder) {
        super(activity, true);
        // pageName must be set before bindEntity runs, because bindEntity reports the enter event
        // with it and the unlock button's listener captures it.
        this.pageName = pageName;
        // Read only later, when the unlock button is tapped, to choose between requestApplyOrder
        // and fetchUnlockInfo.
        this.useApplyOrder = useApplyOrder;
        bindEntity(entity);
    }

    /**
     * 申请订单，使用购买方式解锁
     */
    private void requestApplyOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os", "android");
        // Posts "os" = "android" to the applyOrder endpoint and expects a GuessMemberPayEntity
        // whose pay field describes the order to pay.
        HttpClientProvider.getInstance().newDataRequest("https://service.example/api/z/applyOrder").params(params).enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> result) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), result}, this, changeQuickRedirect, false, 19417, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Only the status string "success" counts as success; any other status,
                    // including null, takes the else branch.
                    if (TextUtils.equals(result.getStatus(), "success")) {
                        GuessMemberPayEntity responseEntity = result.getData();
                        // A success response without data or without a pay object is treated like
                        // a failure and only shows the server message.
                        if (responseEntity != null && responseEntity.pay != null) {
                            ZbbPayObject payObject = responseEntity.pay;
                            // Tags the pay object with the new-user-coupon type and click source
                            // before it is handed to the payment dialog.
                            payObject.type = PayType.TYPE_NEW_USER_COUPON;
                            payObject.clickSource = ClickSource.GUESS_COUPON_NEW_USER;
                            showPayDialog(payObject);
                        } else {
                            ToastUtils.showToast(getContext(), result.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(getContext(), result.getMsg());
                        // A non-success status is reported with the endpoint path, the whole
                        // response serialized to JSON and the server message.
                        GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON_NEW_USER, "api/z/applyOrder", null, GsonUtils.toJson(result), null, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "请求异常，请重试");
                    GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON_NEW_USER, "api/z/applyOrder", null, GsonUtils.toJson(result), e.toString(), result.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 19418, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(getContext(), "网络异常！");
                // On a network failure there is no response, so only the exception text, prefixed
                // with "onFailure:", is reported.
                GuessUtils.reportWalletClick(ClickSource.GUESS_COUPON_NEW_USER, "api/z/applyOrder", null, null, null, "onFailure:" + (ex != null ? ex.toString() : null));
            }

        });
    }

    /**
     * 获取解锁信息
     */
    private void fetchUnlockInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os", "android");
        // Asks the unlock endpoint for a WalletPayData; the presence of its p_pop_text decides
        // which success path runs.
        HttpClientProvider.getInstance().newDataRequest("https://service.example/api/z/get").params(params).enqueue(new GsonCallback<BaseMesg<WalletPayData>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(int statusCode, BaseMesg<WalletPayData> result) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), result}, this, changeQuickRedirect, false, 19419, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.equals(result.getStatus(), "success")) {
                        // With a success status but no pop text, the popup is hidden through
                        // HideUserPopEvent and dismissed right away, with no confirmation dialog.
                        if (result.getData() == null || TextUtils.isEmpty(result.getData().getP_pop_text())) {
                            EventBus.getDefault().post(new HideUserPopEvent());
                            dismiss();
                        } else {
                            // With pop text present, the unlock-success dialog shows that text,
                            // and the return skips the toast below.
                            showUnlockSuccessDialog(result.getData().getP_pop_text());
                            return;
                        }

                    }
                    // Reached on a non-success status and after the no-text branch above, so both
                    // show the server message; this one uses the application context.
                    ToastUtils.showToast(App.getContext(), result.getMsg());
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), "请求异常，请重试");
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 19420, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(getContext(), "请求异常，请重试");
            }

        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The PatchProxy check runs before super.onDismiss, so a redirected call also skips the
        // base dismiss handling.
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 19405, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // The reported duration covers the span from startTime, set in bindEntity, to the moment
        // of dismissal.
        StatisticsReporter.reportPageEvent(pageName, "退出页面",
                new StatisticsParams().setDuration(StatisticsReporter.getDuration(startTime, System.currentTimeMillis())));
    }

    /**
     * 解锁成功弹窗
     */
    private void showUnlockSuccessDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19409, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Dialog dialog;
        // The confirmation is not cancelable by the back key or an outside touch, so its single
        // positive button is the only way out.
        dialog = DialogFactory.getInstance().createOneBtnTextDialog(ActivityUtils.findActivity(getContext()))
                .setContentText(message)
                .setTitleText("解锁成功")
                .setPositiveText("知道了")
                .setContentGravity(Gravity.CENTER)
                .setCancelable(false).setCanceledOnTouchOutside(false).setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View btn) {
                        if (PatchProxy.proxy(new Object[]{dialog, btn}, this, changeQuickRedirect, false, 19421, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The button closes the confirmation, then this popup, then posts
                        // HideUserPopEvent so that other screens hide their own popup entry.
                        super.onClickPositive(dialog, btn);
                        dialog.dismiss();
                        GuessNewUserPopDialog.this.dismiss();
                        EventBus.getDefault().post(new HideUserPopEvent());
                    }
                }).create();
        dialog.show();

        // Reports an enter event under a fixed page name rather than pageName, with the user code
        // placed in the video-id field.
        StatisticsReporter.reportPageEvent("领券弹窗", "进入页面", new StatisticsParams().setVideoId(GuessUtils.getUserCode()));
    }

    private void bindEntity(@NonNull EpNoticeAllEntity entity) {
        // Inflates the layout, wires every view and click listener, and finally shows the dialog;
        // the constructor runs it once.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19406, new Class[]{EpNoticeAllEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.dialog_ep_new_user_ac_dialog);
        // Starts the visit clock that onDismiss uses for the duration.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(pageName, "进入页面", null);

        View lyContent = findViewById(R.id.ly_content);
        backgroundView = findViewById(R.id.iv_bg);
        int padding = ScreenUtils2.dpToPx(getContext(),70);
        int maxWidth = 900;
        // The background width is the screen width minus 70dp, capped at 900px. For example, on a
        // 1080px screen where 70dp is 210px it is 870; on a 1440px screen where 70dp is 245px,
        // 1195 is capped to 900.
        int width = Math.min(ScreenUtils2.getScreenWidth() - padding, maxWidth);
        backgroundView.getLayoutParams().width = width;
        // Loads entity.pic as a stretchable nine-patch scaled to the chosen width, and hands the
        // result to the updater below.
        ImageLoader.loadStretchableNinePatch(backgroundView,entity.pic,new int[]{0,0},new int[]{-200,-100},null,new DrawableUpdater(width){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void applyToDrawable(Drawable placeholder, float scale) {
                if (PatchProxy.proxy(new Object[]{placeholder, new Float(scale)}, this, changeQuickRedirect, false, 19414, new Class[]{Drawable.class, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The content layout is made visible only once the loaded drawable is applied.
                lyContent.setVisibility(View.VISIBLE);
                backgroundView.setBackground(placeholder);
                // Reads the recyclerView field when the callback runs; the field is assigned
                // further down in bindEntity, so it must already be set by then.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                params.topMargin = 390;
                // A content_top_margin of zero or less counts as 1. For example, a value of 2 with
                // a scale of 0.5 gives 390 × 2 = 780, then 780 × 0.5 = 390; the compound multiply
                // by a float truncates back to int.
                params.topMargin *= entity.content_top_margin <= 0 ? 1 : entity.content_top_margin;
                params.topMargin *= scale;
            }
        });

        // Tapping the background image closes the popup, just as the close icon does.
        backgroundView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19413, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19412, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        });

        // Binds entity.list as the coupon rows, with one view type and one holder layout.
        BaseRecyclerViewAdapter<EpNoticeAllEntity.CouponBackItem, BaseViewHolder<EpNoticeAllEntity.CouponBackItem>> adapter =
                new BaseRecyclerViewAdapter<EpNoticeAllEntity.CouponBackItem, BaseViewHolder<EpNoticeAllEntity.CouponBackItem>>(entity.list) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public BaseViewHolder<EpNoticeAllEntity.CouponBackItem> doCreateViewHolder(ViewGroup parent, int viewType) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19415, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                        if (result.isSupported) {
                            return (BaseViewHolder) result.result;
                        }
                        return new BaseViewHolder<EpNoticeAllEntity.CouponBackItem>(R.layout.item_guess_coupon_user_pop, parent) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void bindData(EpNoticeAllEntity.CouponBackItem data, int position) {
                                if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 19416, new Class[]{EpNoticeAllEntity.CouponBackItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Each text field whose value is null or empty is set to an empty
                                // string, so a recycled row never keeps the text of an earlier
                                // item.
                                ImageLoader.loadImage((ImageView) getView(R.id.iv_logo), data.logo);
                                ((TextView) this.getView(R.id.tv_coupon_title)).setText(TextUtils.isEmpty(data.title) ? "" : data.title);
                                ((TextView) this.getView(R.id.tv_time)).setText(TextUtils.isEmpty(data.expire) ? "" : data.expire);
                                ((TextView) this.getView(R.id.tv_price)).setText(TextUtils.isEmpty(data.price) ? "" : data.price);
                                ((TextView) this.getView(R.id.tv_price_symbol)).setText(TextUtils.isEmpty(data.price_symbol) ? "" : data.price_symbol);
                                ((TextView) this.getView(R.id.tv_price_desc)).setText(TextUtils.isEmpty(data.condition) ? "" : data.condition);
                                ((TextView) this.getView(R.id.tv_desc)).setText(TextUtils.isEmpty(data.subTitle) ? "" : data.subTitle);
                            }
                        };
                    }
                };
        recyclerView = findViewById(R.id.recycle);
        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(wrapLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        TextView unlock = findViewById(R.id.tv_unlock);
        unlock.setText(entity.btn);
        unlock.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19411, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Ignores taps that come too close together, so one tap does not send two order or
            // unlock requests.
            if (FastClickGuard.isFastClickSlowView(v)) {
                return;
            }
            // A logged-out user is sent to the login screen, and nothing is claimed; the user has
            // to tap again after logging in.
            if (!AccountManager.isLoggedIn()) {
                AccountDialogActivity.open(getContext(), pageName);
            } else {
                StatisticsReporter.reportClickEvent(pageName, "点击领取", new StatisticsParams().setVideoId(GuessUtils.getUserCode()));
                if (useApplyOrder) {
                    requestApplyOrder();
                } else {
                    fetchUnlockInfo();
                }
            }
        });

        // Hides the whole unlock area when the entity gives no button text.
        findViewById(R.id.sl_unlock).setVisibility(TextUtils.isEmpty(entity.btn) ? View.GONE : View.VISIBLE);

        Activity activity = getHostActivity();
        // Shows the dialog only if the host activity exists, is not finishing and the dialog is
        // not already up, since showing a dialog over a finishing activity can fail.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            this.show();
        }
    }

    private void showPayDialog(ZbbPayObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19410, new Class[]{ZbbPayObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os", "android");
        // Builds the payment dialog from the server's pay object, with extra tag 0, a fixed note,
        // the applyOrder endpoint as its extra parameter and the same "os" map as the request.
        ZbbPayDialog dialog = new ZbbPayDialog.Builder(ActivityUtils.findActivity(getContext()))
                .setPayObject(object)
                .setExtraTagNum(0)
                .setNote("主页_专家频道")
                .setExtraParams("https://service.example/api/z/applyOrder")
                .setExtraMap(params)
                .build();

        dialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPayResult(boolean success, String msg, Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), msg, dialog}, this, changeQuickRedirect, false, 19422, new Class[]{Boolean.TYPE, String.class, Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a successful payment hides the popup; on failure this listener does nothing
                // and the popup stays open.
                if (success) {
                    EventBus.getDefault().post(new HideUserPopEvent());
                    GuessNewUserPopDialog.this.dismiss();
                }
            }
        });
        dialog.show();
    }
}
