/*
 * Handles the answer to the price request started by commonJson. It fills the activity's type
 * header, payment method list, submit button and agreement view. It keeps the activity and the
 * requested price, so a failed load can be retried with the same price through RetryClickListener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.EpSubscribePayEntity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.network.callback.GsonCallback;

public class SubscribePriceCallback extends GsonCallback<BaseInfo<EpSubscribePayEntity>> {
    final EpSubscribePayActivity activity;
    final String price;

    SubscribePriceCallback(EpSubscribePayActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onSuccess(int statusCode, BaseInfo<EpSubscribePayEntity> response) {
        // Content is shown first; the empty state below replaces it when the response is unusable.
        activity.statusLayout.showContent();
        // A null or non-success response shows the server message when there is one, switches to
        // the empty state and reports the price that was requested.
        if (response == null || !TextUtils.equals("success", response.getStatus())) {
            String msg = response != null ? response.getMsg() : null;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(activity, response.getMsg());
            }

            activity.statusLayout.showEmpty("暂无数据");
            GuessUtils.reportWalletClick(activity.getClickSource(), "api/subs/p", null, GsonUtils.toJson(response), "price parameter:" + price, msg);
            return;
        }

        // Every level from data down to the method list must exist and the type list must be
        // non-empty; otherwise the empty state is shown without a report.
        if (response.getData() == null || response.getData().payX == null || response.getData().payX.pay_method == null
                || response.getData().payX.pay_method.list == null || response.getData().type == null
                || response.getData().type.size() <= 0) {
            activity.statusLayout.showEmpty("暂无数据");
            return;
        }

        if (activity.payAdapter != null) {
            EpSubscribePayEntity data = response.getData();
            // showTypeHeader builds the header only on the first success; later responses after a
            // type switch only replace the payment method list.
            activity.showTypeHeader(data.type);
            activity.payAdapter.setItems(data.payX.pay_method.list);
            activity.payAdapter.notifyDataSetChangedHF();
            activity.submitView.setVisibility(View.VISIBLE);
        }

        // The agreement view is set up from the same payload even when payAdapter is null.
        activity.agreementView.setUp(response.getData().payX.showCheck(), response.getData().payX.g_text);
    }

    @Override
    public void onFailure(Throwable throwable) {
        GuessUtils.reportWalletClick(activity.getClickSource(), "api/subs/p", null, null, "price parameter:" + price, "onFailure:" + (throwable != null ? throwable.toString() : null));
        // A network failure shows an error with a retry button instead of the list.
        activity.statusLayout.showFailWithRetry(activity.getString(R.string.load_error),
                activity.getString(R.string.refresh_retry), new RetryClickListener(this));
    }
}
