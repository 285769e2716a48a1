/*
 * Shows welfare items as rows with a price, a unit, two lines of content, a count and an action
 * button whose state comes from each item's get field. A tap on an active button checks login
 * first. An ordinary item is then claimed at once. An item whose get_type is "2" is treated as an
 * exchange and must be confirmed in a dialog before it goes through the same requestWelfare path.
 * requestWelfare keeps at most one request in the call field. It shows the server's alert or
 * message, posts a GuessWelfareEvent on the default EventBus when the status is "success", and
 * reports exchange outcomes under sourcePage.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWelfareEvent;
import com.valrilio.az.entries.guess.GuessWelfareEntity;
import com.valrilio.az.entries.guess.GuessWelfareGetEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 福利明细专用
 */
public class GuessWelfareDetailAdapter extends LinearAdapter2<GuessWelfareEntity.WelfareItem> implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each method runs its own body only when
     * that call does not report the invocation as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page name used as the first argument of every statistics report here, and also handed to the
     * account dialog when the user is not logged in.
     */
    private String sourcePage;
    /**
     * Used only as the type of the claim-tap report in onClick; exchange reports send the item's
     * own type instead.
     */
    private String statType;

    /**
     * A null list is replaced by an empty ArrayList, so getItem and the list size never meet null.
     */
    public GuessWelfareDetailAdapter(Context context, List<GuessWelfareEntity.WelfareItem> items, String type, String sourcePage) {
        super(context);
        this.sourcePage = sourcePage;
        this.statType = type;
        setItems(items == null ? new ArrayList<GuessWelfareEntity.WelfareItem>() : items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_welfare_item;
    }

    /**
     * The get field picks one of four states. "1" shows a tappable gold button reading 立即 plus the
     * action word. "2" shows the same button greyed, with no listener, reading 已 plus the word.
     * "3" hides the button and shows the two-line not-met note. Any other value, including null,
     * hides both views. The action word depends on get_type, so get_type "2" with get "1" reads
     * 立即兑换.
     */
    @Override
    public void bindItem(int position, GuessWelfareEntity.WelfareItem item, View itemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, itemView}, this, changeQuickRedirect, false, 5085, new Class[]{int.class, GuessWelfareEntity.WelfareItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessWelfareEntity.WelfareItem welfareItem = getItem(position);
        TextView awardPrice = (TextView) itemView.findViewById(R.id.tv_price);
        awardPrice.setText(welfareItem.p);
        TextView unitTextView = (TextView) itemView.findViewById(R.id.tv_unit);
        unitTextView.setText(welfareItem.pt);
        unitTextView.setVisibility(TextUtils.isEmpty(welfareItem.pt) ? View.GONE : View.VISIBLE);
        TextView contentTop = (TextView) itemView.findViewById(R.id.tv_content_top);
        contentTop.setText(welfareItem.t);
        TextView contentBottom = (TextView) itemView.findViewById(R.id.tv_content_bottom);
        contentBottom.setText(welfareItem.st);
        contentBottom.setVisibility(TextUtils.isEmpty(welfareItem.st) ? View.GONE : View.VISIBLE);
        TextView rightNowTextView = (TextView) itemView.findViewById(R.id.tv_right_now);
        TextView notOkTextView = (TextView) itemView.findViewById(R.id.tv_not_ok);
        // onClick reads the item back from this tag, and every bind replaces it, so a recycled row
        // never carries a stale item.
        rightNowTextView.setTag(welfareItem);
        String actionText = TextUtils.equals(welfareItem.get_type, "2") ? "兑换" : "领取";

        if (TextUtils.equals(welfareItem.get, "1")) {
            rightNowTextView.setVisibility(View.VISIBLE);
            rightNowTextView.setOnClickListener(this);
            rightNowTextView.setBackground(createButtonBackground(false));
            notOkTextView.setVisibility(View.GONE);

            rightNowTextView.setText("立即" + actionText);
        } else if (TextUtils.equals(welfareItem.get, "2")) {
            rightNowTextView.setVisibility(View.VISIBLE);
            // The listener is cleared because rows are reused: a view bound earlier in state "1"
            // would otherwise still send taps to onClick.
            rightNowTextView.setOnClickListener(null);
            rightNowTextView.setBackground(createButtonBackground(true));
            notOkTextView.setVisibility(View.GONE);

            rightNowTextView.setText("已" + actionText);
        } else if (TextUtils.equals(welfareItem.get, "3")) {
            rightNowTextView.setVisibility(View.GONE);
            notOkTextView.setVisibility(View.VISIBLE);

            notOkTextView.setText("未满足\n" + actionText + "条件");
        } else {
            rightNowTextView.setVisibility(View.GONE);
            notOkTextView.setVisibility(View.GONE);
        }

        // The count view is hidden whenever gt is null or empty, just like the unit and the lower
        // content line.
        TextView welfareNumTextView = (TextView) itemView.findViewById(R.id.tv_num);
        welfareNumTextView.setText(welfareItem.gt);
        welfareNumTextView.setVisibility(TextUtils.isEmpty(welfareItem.gt) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a new pill shape with 15dp corners and a left-to-right gradient on each call. The
     * grey variant uses the same translucent color at both ends, so it looks flat. If any step
     * throws, the empty catch leaves drawable null, and that null is what the caller sets as the
     * background.
     */
    private Drawable createButtonBackground(boolean isGray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isGray ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5086, new Class[]{boolean.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        Drawable drawable = null;
        try {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(ScreenUtils2.dpToPx(App.getContext(), 15));
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            bg.setColors(new int[]{
                    Color.parseColor(isGray ? "#33daaf58" : "#fffbe1bc"),
                    Color.parseColor(isGray ? "#33daaf58" : "#ffe7bd7b")
            });
            drawable = bg;
        } catch (Exception e) {

        }
        return drawable;
    }

    /**
     * Most recent welfare request. requestWelfare cancels it before starting a new one.
     */
    private Call call;

    /**
     * Views without a WelfareItem tag are ignored. For non-exchange items the claim-tap statistic
     * is sent before anything else, so it is counted even when the login check or the state check
     * then stops the flow. An item must still be in state "1" before the flow branches to
     * confirmation or a direct request.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5087, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(v.getTag() instanceof GuessWelfareEntity.WelfareItem)) {
            return;
        }
        GuessWelfareEntity.WelfareItem welfareItem = (GuessWelfareEntity.WelfareItem) v.getTag();
        boolean isExchange = TextUtils.equals(welfareItem.get_type, "2");

        if (!isExchange) {
            StatisticsReporter.report(sourcePage, "立即领取",
                    new StatisticsParams().setType(statType).setTab(welfareItem.pt).setPrice(welfareItem.p));
        }
        if (!checkLogin()) {
            return;
        }
        if (!TextUtils.equals(welfareItem.get, "1")) {
            return;
        }
        if (isExchange) {
            showExchangeConfirm(welfareItem.id, welfareItem.type, welfareItem.p, welfareItem.pt);
        } else {
            requestWelfare(welfareItem.id, welfareItem.type, false);
        }
    }

    /**
     * The left button only reports a failed exchange. The right button sends the same request as a
     * direct claim, but with isExchange true, so the outcome is also reported.
     */
    private void showExchangeConfirm(final String id, final String type, String price, String unit) {
        if (PatchProxy.proxy(new Object[]{id, type, price, unit}, this, changeQuickRedirect, false, 5091, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A unit ending in 吧币 is appended directly, otherwise 元 goes between: price "5" with unit
        // "吧币" gives "5吧币", while price "5" with unit "话费" gives "5元话费".
        String unitText = price + unit;
        if (unit != null && !unit.endsWith("吧币")) {
            unitText = price + "元" + unit;
        }
        new TwoBtnDialog.Builder(getContext())
                .setContent("是否确认兑换" + unitText + ",兑换后\n不可撤销")
                .setCancelText("取消")
                .setCancelTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff))
                .setConfirmText("确认")
                .setClickListener(new DialogCallbacks.DualButtonCallback() {
                    // Declining is reported with the failed-exchange status, using the id and type
                    // captured from the enclosing call.
                    @Override
                    public void onLeft() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5094, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsReporter.report(sourcePage, "立即兑换",
                                new StatisticsParams().setStatus("兑换失败").setType(type).setId(id));
                    }

                    @Override
                    public void onRight() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5095, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        requestWelfare(id, type, true);
                    }
                })
                .setCancelable4(false)
                .build()
                .show();
    }

    /**
     * isExchange changes nothing in the request, which carries only id and type. It only decides
     * whether success or failure is also reported as an exchange outcome.
     */
    private void requestWelfare(String id, final String type, final boolean isExchange) {
        if (PatchProxy.proxy(new Object[]{id, type, new Byte(isExchange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5089, new Class[]{String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // At most one request is kept in flight; the older one is cancelled before the field is
        // overwritten.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        // Final copy of id, so the callback's reports can use it.
        final String finalId = id;
        this.call = HttpClientProvider.newDataRequest()
                .param("id", id)
                .param("type", type)
                .url("https://guess.example/api/c/welfareGet")
                .enqueue(new GsonCallback<BaseInfo<GuessWelfareGetEntry>>() {
                    @Override
                    public void onSuccess(int i, BaseInfo<GuessWelfareGetEntry> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), response}, this, changeQuickRedirect, false, 5092, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A server alert takes priority: when one is present the dialog is shown
                        // and msg is not toasted, and when neither is present nothing is shown.
                        if (response.getData() != null && response.getData().alert != null) {
                            showAlert(response.getData().alert);
                        } else if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.show(GuessWelfareDetailAdapter.this.getContext(), response.getMsg());
                        }
                        // The event is posted whenever the status is "success", whether or not an
                        // alert was shown.
                        boolean isSuccess = TextUtils.equals(response.getStatus(), "success");
                        if (isSuccess) {
                            EventBus.getDefault().post(new GuessWelfareEvent());
                        }
                        if (isExchange) {
                            StatisticsReporter.report(sourcePage, "立即兑换",
                                    new StatisticsParams()
                                            .setStatus(isSuccess ? "兑换成功" : "兑换失败")
                                            .setType(type)
                                            .setId(finalId));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A request cancelled by a newer tap is no failure to tell of.
                        if (throwable instanceof IOException && "Canceled".equalsIgnoreCase(throwable.getMessage())) {
                            return;
                        }
                        // Any other failure shows a generic network-error toast, and for exchanges
                        // it also sends a failed-exchange report.
                        ToastUtils.show(GuessWelfareDetailAdapter.this.getContext(), "网络异常，请稍后重试");
                        if (isExchange) {
                            StatisticsReporter.report(sourcePage, "立即兑换",
                                    new StatisticsParams().setStatus("兑换失败").setType(type).setId(finalId));
                        }
                    }
                });
    }

    /**
     * Only called with a non-null alert, because onSuccess checks for null before calling. The
     * dialog is made non-cancelable and gets the alert's title, its content and a single button
     * label.
     */
    private void showAlert(@NonNull GuessWelfareGetEntry.Alert alert) {
        if (PatchProxy.proxy(new Object[]{alert}, this, changeQuickRedirect, false, 5090, new Class[]{GuessWelfareGetEntry.Alert.class}, Void.TYPE).isSupported) {
            return;
        }
        // initScreenSize is overridden to return a transparent ColorDrawable, which the dialog
        // uses in place of its default drawable.
        OneBtnDialog dialog = new OneBtnDialog(getContext(), null, true) {
            @Override
            public Drawable initScreenSize() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5093, new Class[0], Drawable.class);
                if (result.isSupported) {
                    return (Drawable) result.result;
                }
                return new ColorDrawable(Color.TRANSPARENT);
            }
        };
        dialog.setCancelable(false);
        dialog.setDialogTexts(alert.title, alert.content, "知道了");
    }

    /**
     * Returns true when an account is logged in. Otherwise it opens the account dialog from the
     * application context with sourcePage and returns false, which stops onClick before any
     * request.
     */
    private boolean checkLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5088, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (AccountManager.isLoggedIn()) {
            return true;
        }
        AccountDialogActivity.open(App.getContext(), this.sourcePage);
        return false;
    }
}
