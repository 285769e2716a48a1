/*
 * Retries the price load with loading shown, reusing the activity and the price kept by the failed
 * SubscribePriceCallback.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    final SubscribePriceCallback callback;

    RetryClickListener(SubscribePriceCallback call) {
        this.callback = call;
    }

    @Override
    public void onClick(View v) {
        callback.activity.commonJson(callback.price, true);
    }
}
