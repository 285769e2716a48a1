/*
 * Shows the time left on a scheme's purchase window, plus a tip and a time label split from the
 * scheme's pay text. init2 inflates the layout, looks up the labels and creates a ticker whose
 * onTick writes hour, minute and second strings into three labels; the view then starts hidden.
 * setUp shows the view and restarts the ticker from item.rest_time, or hides it and stops the
 * ticker for a null item. stopCountDown lets an owner stop the ticker without changing visibility.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.guess.CountDownTicker;

public class GuessPlanCountDownView extends BaseViewCell<GuessRecommendDetailEntry.DataBean.SchemeBean> {

    private TextView lastTipView;
    private TextView lastTimeView;

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    public GuessPlanCountDownView(@NonNull Context context) {
        super(context);
    }

    public GuessPlanCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessPlanCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CountDownTicker countDownTicker;

    @Override
    public void init2() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_plan_countdown_view, this);

        lastTimeView = findViewById(R.id.tv_recommend_last_time);
        lastTipView = findViewById(R.id.tv_recommend_last_tip);

        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);

        countDownTicker = new CountDownTicker() {
            @Override
            public void onTick(long restDuration, String[] values) {
                // Only a three-element array is applied; null or any other length leaves the
                // labels showing their previous values.
                if (values != null && values.length == 3) {
                    hourView.setText(values[0]);
                    minuteView.setText(values[1]);
                    secondView.setText(values[2]);
                }
            }
        };

        // Stays hidden until setUp receives a non-null scheme.
        setVisibility(GONE);
    }

    @Override
    public void setUp(GuessRecommendDetailEntry.DataBean.SchemeBean item) {
        if (item != null) {
            setVisibility(VISIBLE);

            // The rest time is set before start so each setUp restarts the countdown from that
            // item's rest_time.
            countDownTicker.setRestTime(item.rest_time);
            countDownTicker.start();

            String[] tipAndTime = null;
            if (item.pay_text != null) {
                // Splits on single spaces: "Deadline 18:00" gives tip "Deadline" and time "18:00";
                // words after the second are dropped, and a double space makes the time label
                // empty.
                tipAndTime = item.pay_text.split(" ");
            }

            // Missing parts become empty strings, so text left from a previous item is cleared.
            lastTipView.setText((tipAndTime != null && tipAndTime.length > 0) ? tipAndTime[0] : "");
            lastTimeView.setText((tipAndTime != null && tipAndTime.length > 1) ? tipAndTime[1] : "");

        } else {
            setVisibility(GONE);
            countDownTicker.stop();
        }
    }

    public void stopCountDown() {
        countDownTicker.stop();
    }
}
