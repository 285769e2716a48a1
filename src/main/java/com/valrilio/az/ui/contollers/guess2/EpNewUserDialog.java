/*
 * Dialog that shows a coupon's price, symbol and two text lines, with a go button that only closes
 * it and a live hours:minutes:seconds countdown from the coupon's rest_time in seconds. The
 * constructor binds the views and calls updateCountdown. That method shows the remaining time and
 * posts a tick to a main-looper Handler one second later. Each tick calls updateCountdown again
 * until restTime falls below zero. Dismissing removes pending ticks, so the handler stops updating
 * the views.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.views.base.BaseDialog;

public class EpNewUserDialog extends BaseDialog {

    /**
     * Remaining seconds. Each formatRestTime call decrements it, so it stays one step ahead of the
     * shown value, and the countdown ends with it at -1.
     */
    private long restTime;
    private final int tickWhat = 2002;
    private final TextView hourView;
    private final TextView minuteView;
    private final TextView secondView;

    public EpNewUserDialog(Activity ctx, GuessRecommendDetailEntry.CouponBean couponBean) {
        super(ctx, true);
        setContentView(R.layout.dialog_ep_new_user);
        TextView priceView = findViewById(R.id.tv_price);
        TextView priceSymbolView = findViewById(R.id.tv_price_symbol);
        TextView titleView = findViewById(R.id.tv_title);
        TextView descView = findViewById(R.id.tv_desc);
        priceView.setText(couponBean.price);
        priceSymbolView.setText(couponBean.symbol);
        titleView.setText(couponBean.t1);
        descView.setText(couponBean.t2);

        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);

        restTime = couponBean.rest_time;
        updateCountdown();
    }

    @SuppressLint("DefaultLocale")
    private String[] formatRestTime() {
        String[] result = new String[]{"00","00","00"};
        try {
            // Formats the current value while counting down one second
            long current = restTime;
            restTime = current - 1;
            // Trace from 1: that call shows 00:00:01 and leaves 0. The next tick shows the zero
            // triplet and leaves -1, and the tick after that stops the chain.
            if (restTime < 0) {
                return result;
            }
            // Example: current 3725 gives hour 1, remainder 125, minute 2 and second 5, shown as
            // 01, 02, 05. Hours are not wrapped at 24.
            int hour = (int) (current / 3600);
            long temp = (current % 3600);
            int minute = (int) (temp/60);
            long second = temp%60;
            result[0] = String.format("%02d",hour);
            result[1] = String.format("%02d",minute);
            result[2] = String.format("%02d",second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void updateCountdown() {
        String[] arr = formatRestTime();
        if (arr != null && arr.length == 3) {
            if (hourView != null && secondView != null && minuteView != null) {
                hourView.setText(arr[0]);
                minuteView.setText(arr[1]);
                secondView.setText(arr[2]);
            }
        }
        // Removing first keeps at most one pending tick, so repeated calls can't stack into a
        // faster countdown.
        mHandler.removeMessages(tickWhat);
        mHandler.sendEmptyMessageDelayed(tickWhat, 1000);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor calls updateCountdown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickWhat) {
                // A negative restTime ends the chain, because no new message is posted.
                if (restTime < 0) {
                    return;
                }
                mHandler.removeMessages(tickWhat);
                updateCountdown();
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mHandler != null) {
            mHandler.removeMessages(tickWhat);
        }
    }
}
