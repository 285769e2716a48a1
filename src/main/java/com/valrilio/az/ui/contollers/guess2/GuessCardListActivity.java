/*
 * Shows a pull-to-refresh list of card packages loaded through GuessCardSource and lets the user
 * buy one by tapping it. A tap passes the item's type and price to buyCard, which throttles,
 * requires login, and cancels any earlier order request before posting a new order. A success
 * response that carries pay data goes to startPay, which opens ZbbPayDialog. A successful payment
 * posts GuessCardEvent on the default EventBus. cardCall holds the single pending order request;
 * it is cancelled before each new order and in onDestroy, where mvcHelper is also torn down.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.guess.GuessCardSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessCardEvent;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.az.entries.guess.GuessCardEntry;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.adapters.guess.GuessCardListAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GuessCardListActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    public static final String EXTRA_FROM = "from";
    private GuessCardListAdapter adapter;
    private ListMvcHelper<GuessCardEntry> mvcHelper;
    /**
     * The one order request that may still be in flight; it is replaced by each buyCard call and
     * cancelled in onDestroy so it does not outlive the screen.
     */
    private Call cardCall;

    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessCardListActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_card_list);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_menu).setOnClickListener(this);
        PullToRefreshRecylerview pullToRefreshRecyclerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        pullToRefreshRecyclerview.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        pullToRefreshRecyclerview.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_f7f9fb_121212));
        // The adapter and data source must both be set on the helper before refresh, because
        // refresh loads the first page through them.
        mvcHelper = MvcHelperFactory.create(pullToRefreshRecyclerview);
        adapter = new GuessCardListAdapter(this, getCardTitle());
        mvcHelper.setAdapter(adapter);
        mvcHelper.setDataSource(new GuessCardSource());
        mvcHelper.refresh();
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                // getItem can return null, for example for a position outside the data, so the tap
                // is ignored rather than ordering with missing fields.
                GuessCardEntity item = adapter.getItem(position);
                if (null != item) {
                    buyCard(item.type, item.price);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        // Cancelling the pending order request here keeps its callback from showing toasts or a
        // pay dialog for a destroyed activity.
        if (null != cardCall && !cardCall.isCanceled()) {
            cardCall.cancel();
            cardCall = null;
        }
    }

    /**
     * 下单购买套餐卡，成功后拉起支付
     */
    public void buyCard(String type, String price) {
        // Returns early on a rapid repeat tap, so double taps do not place duplicate orders.
        if (FastClickGuard.isFastClickSlowView(null)) {
            return;
        }
        // Without an auth cookie no request is sent; the user sees a toast and the login dialog,
        // and must tap the card again after logging in.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(this, "您还没有登录,请先登录！");
            AccountDialogActivity.open(this,getCardTitle());
            return;
        }
        // Drops an older unfinished order so that only the latest tap's response can open a
        // payment dialog, instead of two dialogs stacking.
        if (null != cardCall && !cardCall.isCanceled()) {
            cardCall.cancel();
            cardCall = null;
        }
        // The order body has the card's type and price exactly as the list item gave them, plus a
        // fixed os value of "android".
        Map<String, Object> map = new HashMap();
        map.put("type", type);
        map.put("price", price);
        map.put("os", "android");
        cardCall = HttpClientProvider
                .newDataRequest()
                .url("https://quiz.sportsapp.example/api/set/applyOrder")
                .params(map)
                .enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    @Override
                    public void onSuccess(int code, BaseMesg<GuessMemberPayEntity> resp) {
                        try {
                            // Only a status of exactly "success" counts; TextUtils.equals treats a
                            // null status as a mismatch and takes the failure branch.
                            if (TextUtils.equals(resp.getStatus(), "success")) {
                                GuessMemberPayEntity data = resp.getData();
                                // A success status with no data or no pay object still cannot be
                                // paid, so the server message is shown instead.
                                if (data != null && data.pay != null) {
                                    ZbbPayObject pay = data.pay;
                                    startPay(pay);
                                } else {
                                    ToastUtils.show(GuessCardListActivity.this, resp.getMsg());
                                }
                            } else {
                                ToastUtils.show(GuessCardListActivity.this, resp.getMsg());
                                // Failed orders are reported with the whole response serialized to
                                // JSON along with its message.
                                GuessUtils.reportWalletClick(ClickSource.GUESS_CARD, "api/set/applyOrder", null, GsonUtils.toJson(resp), null, resp.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(GuessCardListActivity.this, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_CARD, "api/set/applyOrder", null, GsonUtils.toJson(resp), e.toString(), resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(GuessCardListActivity.this, "网络异常！");
                        // The throwable text is null-safe; a null throwable is reported as
                        // "onFailure:null".
                        GuessUtils.reportWalletClick(ClickSource.GUESS_CARD, "api/set/applyOrder", null, null, null, "onFailure:" + (e != null ? e.toString() : null));
                    }

                });

    }

    /**
     * Mutates the server's pay object in place, tagging it with the card click source and card pay
     * type before the dialog reads it.
     */
    private void startPay(ZbbPayObject data) {
        data.clickSource = ClickSource.GUESS_CARD;
        data.type = PayType.TYPE_CARD;
        ZbbPayDialog dialog = new ZbbPayDialog(this, data, getCardTitle(), 0);
        dialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            @Override
            public void onPayResult(boolean success, String message, Dialog dialog) {
                // A failed or cancelled payment is ignored silently; only success shows a toast
                // and broadcasts GuessCardEvent so subscribers can react to the purchase.
                if (success) {
                    ToastUtils.show(GuessCardListActivity.this, "支付成功");
                    EventBus.getDefault().post(new GuessCardEvent());
                }
            }
        });
        dialog.show();
    }


    /**
     * A fixed label that serves as the source/title passed to the adapter, the login dialog, the
     * pay dialog and the bought-cards screen.
     */
    public String getCardTitle() {
        return "套餐卡";
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, and the menu button opens the list of cards already bought.
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.tv_menu) {
            GuessCardBoughtListActivity.open(GuessCardListActivity.this, getCardTitle());
        }
    }
}
