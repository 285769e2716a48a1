/*
 * Lists World Cup cumulative-recharge rewards. Each row shows a required amount, a reward amount
 * and a button whose label, color, background and click handling follow item.status: 1 offers
 * claiming, 2 shows it as claimed, and 3 leads to recharge. After the login check, a click on a
 * status-1 row sends the claim request by item id and posts GuessWorldCupRechargeEvent on success.
 * A click on a status-3 row opens WalletRechargeActivity. pendingCall holds the latest claim
 * request so cancelRequest can stop it.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWorldCupRechargeEvent;
import com.valrilio.az.entries.guess.GuessFootballWorldCupRechargeEntry;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 世界杯累计充值奖励列表
 */
public class WorldCupRechargeAdapter extends LinearAdapter2<GuessFootballWorldCupRechargeEntry.Item> implements View.OnClickListener {
    private String source;
    /**
     * The latest claim request; a new claim cancels it first.
     */
    private Call pendingCall;

    public WorldCupRechargeAdapter(Context context, String source) {
        super(context);
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_world_cup_babi;
    }

    @Override
    public void bindView(int position, GuessFootballWorldCupRechargeEntry.Item data, View view) {
        GuessFootballWorldCupRechargeEntry.Item item = getItem(position);
        Resources res = view.getContext().getResources();
        TextView tvBackTitle = (TextView) view.findViewById(R.id.tv_back_title);
        TextView tvBackValue = (TextView) view.findViewById(R.id.tv_back_value);
        // orEmpty stops a null need or money from being printed as "null"; for example, need "100"
        // gives 累计充值100元.
        tvBackTitle.setText("累计充值" + orEmpty(item.need) + "元");
        tvBackValue.setText(orEmpty(item.money) + "吧币");

        TextView tvBt = (TextView) view.findViewById(R.id.tv_bt);
        // The tag is set for every status so onClick can read the item; status 2 clears the
        // listener, so its button does not react.
        tvBt.setTag(item);
        // For a status outside 1–3, the text, color and listener keep whatever the view already
        // had, and only the background is set, using the default color pair.
        if (item.status == 1) {
            tvBt.setText("领取");
            tvBt.setTextColor(res.getColor(R.color.color_ff3252));
            tvBt.setOnClickListener(this);
        } else if (item.status == 2) {
            tvBt.setText("已领取");
            tvBt.setTextColor(res.getColor(R.color.color_7b7e86));
            tvBt.setOnClickListener(null);
        } else if (item.status == 3) {
            tvBt.setText("去充值");
            tvBt.setTextColor(res.getColor(R.color.color_ffffff));
            tvBt.setOnClickListener(this);
        }
        // createBackground may return null, which clears the button's background.
        tvBt.setBackground(createBackground(item.status));
    }

    @Override
    public void setDataList(List<GuessFootballWorldCupRechargeEntry.Item> itemList) {
        super.setDataList(itemList != null ? itemList : new ArrayList<GuessFootballWorldCupRechargeEntry.Item>());
        notifyDataSetChanged();
    }

    private String orEmpty(String text) {
        return text == null ? "" : text;
    }

    @Override
    public void onClick(View view) {
        // Only the button tagged in bindView gets here; after the login check, status decides the
        // action, and other statuses do nothing.
        if (view.getTag() instanceof GuessFootballWorldCupRechargeEntry.Item) {
            if (!ensureLoggedIn()) {
                return;
            }
            GuessFootballWorldCupRechargeEntry.Item item = (GuessFootballWorldCupRechargeEntry.Item) view.getTag();
            if (item.status == 1) {
                requestReget(item.id);
            } else if (item.status == 3) {
                openRecharge(view.getContext());
            }
        }
    }

    /**
     * 确保用户已经登录
     */
    private boolean ensureLoggedIn() {
        if (AccountManager.isLoggedIn()) {
            return true;
        }
        //noinspection ConstantConditions
        AccountDialogActivity.open(App.getContext(), source);
        return false;
    }

    public void cancelRequest() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
    }

    private Drawable createBackground(int status) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 15 dp radius, converted to pixels with the application context.
            gradientDrawable.setCornerRadius(ScreenUtils2.dpToPx(App.getContext(), 15));//设置圆角半径
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);//设置形状为矩形
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置为线性渐变
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//设置渐变开始的方向
            String colorStart = "#efefef";
            String colorEnd = "#efefef";
            // Colors are #RRGGBB or #AARRGGBB strings for Color.parseColor. Status 1 uses the same
            // translucent color at both ends, so it looks flat; status 3 is a two-color gradient,
            // and any other status keeps the default pair.
            if (status == 1) { // 状态不同 背景不同
                colorStart = "#26ff1557";
                colorEnd = "#26ff1557";
            } else if (status == 3) {
                colorStart = "#f97e34";
                colorEnd = "#ff2a5c";
            }
            gradientDrawable.setColors(new int[]{Color.parseColor(colorStart), Color.parseColor(colorEnd)});
            return gradientDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 点击领取 请求
     */
    private void requestReget(String id) {
        // Cancels an earlier claim, so a double tap leaves only the newest request running.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }

        pendingCall = HttpClientProvider.newDataRequest()
                .addParam("id", id)
                .url("https://guess.example/api/wcup/reGet")
                .enqueue(new GsonCallback<BaseInfo<Object>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<Object> o) throws Exception {
                        // The message is shown whatever the status; only "success" posts the event
                        // that lets listeners reload the list.
                        if (o != null) {
                            if (!TextUtils.isEmpty(o.getMsg())) {
                                ToastUtils.show(WorldCupRechargeAdapter.this.getContext(), o.getMsg());
                            }
                            if (TextUtils.equals(o.getStatus(),"success")) {
                                EventBus.getDefault().post(new GuessWorldCupRechargeEvent());
                            }
                        }
                    }
                    // A network failure is dropped without feedback or statistics.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }


    /**
     * 去充值
     */
    private void openRecharge(Context context) {
        // The "from" and "click_source" extras record where the recharge started; the activity is
        // started from the clicked view's context.
        Intent intent = new Intent(context, WalletRechargeActivity.class);
        intent.putExtra("from", "世界杯");
        intent.putExtra("click_source", ClickSource.GUESS_WORLD_CUP.getValue());
        context.startActivity(intent);
    }
}
