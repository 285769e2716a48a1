/*
 * Renders welfare-center cards into a linear layout and handles their sign-in button. bindView
 * picks an icon and texts for each card and shows the right-hand button only on the card whose
 * mType is "sign", tagging it with the card. It also nests a GuessWelfareDetailAdapter for each
 * card's welfare entries. A click reports a statistic and sends a logged-out user to the login
 * dialog. Otherwise it either loads the sign list through GuessSignManager or sends the sign
 * request, and a successful request posts a GuessWelfareEvent on EventBus. signCall holds the
 * latest request so cancelRequest or a new click can cancel it.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWelfareEvent;
import com.valrilio.az.entries.guess.GuessSignListEntity;
import com.valrilio.az.entries.guess.GuessWelfareEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.GuessSignManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 竞彩猜 -- 福利中心
 */

public class GuessWelfareAdapter extends LinearAdapter2<GuessWelfareEntity.WelfareItemPage> implements View.OnClickListener {
    ///region 成员变量

    private String source;
    /**
     * The latest sign request; it is cancelled before being replaced, so at most one is in flight
     * from this adapter.
     */
    private Call signCall;

    ///endregion

    ///region 构造函数

    public GuessWelfareAdapter(Context context, String source) {
        super(context);
        this.source = source;
    }

    ///endregion

    ///region 成员方法

    public void markSigned() {
        List<GuessWelfareEntity.WelfareItemPage> itemPages = getDataList();
        if (itemPages == null || itemPages.size() <= 0) {
            return ;
        }

        // Only the first card whose mType is "sign" is looked at. The list is redrawn only when
        // its flag actually changed from false to true; a null or empty list does nothing.
        boolean ifUpdate = false;
        for (GuessWelfareEntity.WelfareItemPage itemPage : itemPages) {
            if (!TextUtils.equals(itemPage.mType, "sign")) {
                continue;
            }
            if (!itemPage.is_signed) {
                itemPage.is_signed = true;
                ifUpdate = true;
            }
            break;
        }
        if (ifUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when logged in; otherwise it opens the login dialog with the source tag and
     * returns false so the caller stops.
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
        // Skips a null or already cancelled call, so repeated calls do nothing extra.
        if (signCall != null && !signCall.isCanceled()) {
            signCall.cancel();
        }
    }

    ///endregion

    ///region 回调函数

    @Override
    public void onClick(View v) {
        // Only views tagged with a card, meaning the sign button set up in bindView, are handled.
        if (v.getTag() instanceof GuessWelfareEntity.WelfareItemPage) {
            // The click is reported before the login check, so it is counted even when the login
            // dialog opens instead.
            StatisticsReporter.reportEvent(source, "点击签到", null);
            if (!ensureLoggedIn()) {
                return;
            }
            GuessWelfareEntity.WelfareItemPage itemPage = (GuessWelfareEntity.WelfareItemPage) v.getTag();
            if (TextUtils.equals("sign", itemPage.mType)) {
                // Passes the card's current signed flag, which picks the branch taken in
                // requestSign.
                requestSign(itemPage.is_signed);
            }
        }
    }

    ///endregion

    ///region 继承

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_welfare_list;
    }

    @Override
    public void bindView(int position, GuessWelfareEntity.WelfareItemPage data, View view) {
        // Reads the card through getItem(position) rather than the data argument.
        GuessWelfareEntity.WelfareItemPage itemData = getItem(position);
        ImageView ivTyp = (ImageView) view.findViewById(R.id.iv_tag);
        // The sign-in icon is the default, so any mType other than "identity" or "vip" gets it.
        int iconRes = R.drawable.ep_img_titleqiandao_nor;
        if (TextUtils.equals(itemData.mType, "identity")) {
            iconRes = R.drawable.ep_img_titlejifen_nor;
        }
        else if (TextUtils.equals(itemData.mType, "vip")) {
            iconRes = R.drawable.ep_img_titlequan_nor;
        }
        ivTyp.setImageResource(iconRes);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_left_title);
        tvTitle.setText(itemData.t);

        TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_left_sub_title);
        tvSubTitle.setText(itemData.tt);
        // The subtitle is hidden when tt is null or empty.
        tvSubTitle.setVisibility(TextUtils.isEmpty(itemData.tt) ? View.GONE : View.VISIBLE);

        TextView tvRightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        TextView tvRightSubTitle = (TextView) view.findViewById(R.id.tv_right_sub_title);
        if (!TextUtils.equals(itemData.mType, "sign")) {
            tvRightTitle.setVisibility(View.GONE);
            tvRightSubTitle.setVisibility(View.GONE);
        }
        else {
            String rightTitle = itemData.is_signed ? "已签到" : "立即签到";
            tvRightTitle.setVisibility(View.VISIBLE);
            tvRightTitle.setText(rightTitle);
            // The button carries its card as the tag, so onClick can read mType and is_signed
            // without a position lookup.
            tvRightTitle.setOnClickListener(this);
            tvRightTitle.setTag(itemData);

            tvRightSubTitle.setText(itemData.s_text);
            tvRightSubTitle.setVisibility(TextUtils.isEmpty(itemData.s_text) ? View.GONE : View.VISIBLE);
        }

        View exchageWrapper = view.findViewById(R.id.ll_exchange);
        // The exchange block shows when either bonus or bonus_t has text; when both are empty, it
        // is hidden.
        if (TextUtils.isEmpty(itemData.bonus) && TextUtils.isEmpty(itemData.bonus_t)) {
            exchageWrapper.setVisibility(View.GONE);
        }
        else {
            exchageWrapper.setVisibility(View.VISIBLE);
            TextView tvExchageTitle = (TextView) exchageWrapper.findViewById(R.id.tv_exchange_title);
            tvExchageTitle.setText(itemData.bonus_t);

            TextView tvExchangeValue = (TextView) exchageWrapper.findViewById(R.id.tv_exchange_value);
            tvExchangeValue.setText(itemData.bonus);
        }

        EpLiveBannerView bannerView = (EpLiveBannerView) view.findViewById(R.id.fl_img);
        bannerView.render(itemData.p, 20, 20, false);

        LinearVerticalLayout verticalLayout = (LinearVerticalLayout) view.findViewById(R.id.ll_welfare_detail);
        // A new detail adapter is built on every bind, receiving this card's welfare list, its
        // title and the source tag.
        verticalLayout.setAdapter(new GuessWelfareDetailAdapter(verticalLayout.getContext(), itemData.welfare, itemData.t, source));
    }

    @Override
    public void setDataList(List<GuessWelfareEntity.WelfareItemPage> itemPageList) {
        // Null becomes an empty list, so markSigned and the count always see a list.
        super.setDataList(itemPageList != null ? itemPageList : new ArrayList<GuessWelfareEntity.WelfareItemPage>());
        notifyDataSetChanged();
    }

    ///endregion

    ///region 内部方法

    private void requestSign(boolean isSigned) {
        // Cancels any earlier request, so only the latest click's result arrives.
        if (signCall != null && !signCall.isCanceled()) {
            signCall.cancel();
        }

        // An unsigned card sends no request here: the sign list is loaded through
        // GuessSignManager, with the context passed only when it is an Activity and null
        // otherwise.
        if (!isSigned) {
            GuessSignManager.getInstance().loadSignList(this.context instanceof Activity ? (Activity) context : null);
            return ;
        }
        signCall = HttpClientProvider.newDataRequest()
                .url("https://guess.example/api/users/sign")
                .enqueue(new GsonCallback<BaseInfo<GuessSignListEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessSignListEntity> o) throws Exception {
                        // Only the status "success" counts as signed. The posted event tells
                        // listeners to refresh, and the server message is shown when present.
                        if (TextUtils.equals(o.getStatus(), "success")) {
                            StatisticsReporter.reportEvent("福利中心", "确认签到",
                                    new StatisticsParams().setStatus("签到成功"));
                            EventBus.getDefault().post(new GuessWelfareEvent());
                            if (!TextUtils.isEmpty(o.getMsg())) {
                                ToastUtils.show(GuessWelfareAdapter.this.getContext(), o.getMsg());
                            }
                        }
                        else {
                            // For any other status, the server message is shown and also sent as
                            // the subtab of the failure statistic.
                            if (!TextUtils.isEmpty(o.getMsg())) {
                                ToastUtils.show(GuessWelfareAdapter.this.getContext(), o.getMsg());
                            }
                            StatisticsReporter.reportEvent("福利中心", "确认签到",
                                    new StatisticsParams().setStatus("签到失败")
                                    .setSubtab(o == null || TextUtils.isEmpty(o.getMsg()) ? null : o.getMsg()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure only reports a statistic carrying the exception
                        // message; nothing is shown to the user.
                        StatisticsReporter.reportEvent("福利中心", "确认签到",
                                new StatisticsParams().setStatus("签到失败")
                                        .setSubtab(throwable == null ? null : throwable.getMessage()));
                    }
                });
    }

    ///endregion
}
