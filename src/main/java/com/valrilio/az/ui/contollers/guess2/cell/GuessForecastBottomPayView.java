/*
 * Lays out a horizontal bar with the price text stretched across the free width and the pay button
 * at the end. setUp stores the order parameters and sets the visibility and texts. A tap on the
 * button builds a new GuessOrderRequester from those stored values, and detaching from the window
 * cancels any request still pending.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.guess.GuessForecastPayBean;
import com.valrilio.az.ui.contollers.guess2.GuessOrderRequester;

/**
 * The pay bar under a locked forecast (difference, Poisson, basketball, single pass, model
 * details): it shows the price and, on a tap, applies for the order through GuessOrderRequester,
 * which opens the pay dialog. With no pay data (already unlocked or free) the bar is hidden.
 */
public class GuessForecastBottomPayView extends LinearLayout implements View.OnClickListener {
    private final TextView priceView;
    private final TextView payButton;
    private GuessForecastPayBean payBean;
    private String matchId;
    private String model;
    private String pageName;
    private String fromSaishiId;
    private String hasLive;
    /**
     * The latest order request, kept so that a new tap or detaching can cancel it.
     */
    private GuessOrderRequester requester;

    public GuessForecastBottomPayView(Context context) {
        this(context, null);
    }

    public GuessForecastBottomPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        priceView = new TextView(context);
        addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        payButton = new TextView(context);
        payButton.setGravity(Gravity.CENTER);
        payButton.setOnClickListener(this);
        addView(payButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setUp(GuessForecastPayBean payBean, String matchId, String model, String pageName) {
        // Leaves fromSaishiId and hasLive null, so a tap takes the plain requestApplyOrder path.
        setUp(payBean, matchId, model, pageName, null, null);
    }

    public void setUp(GuessForecastPayBean payBean, String matchId, String model, String pageName,
                      String fromSaishiId, String hasLive) {
        this.payBean = payBean;
        this.matchId = matchId;
        this.model = model;
        this.pageName = pageName;
        this.fromSaishiId = fromSaishiId;
        this.hasLive = hasLive;
        // An empty type counts as no pay data, even when a price is present.
        if (payBean == null || TextUtils.isEmpty(payBean.type)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        GuessForecastPayBean.BackBean back = payBean.back;
        // back.price_text takes priority over the plain price whenever it is non-empty.
        if (back != null && !TextUtils.isEmpty(back.price_text)) {
            priceView.setText(back.price_text);
        } else {
            priceView.setText(payBean.price);
        }
        // The button reuses the price as its label when back gives no text.
        payButton.setText(back != null && !TextUtils.isEmpty(back.text) ? back.text : payBean.price);
    }

    @Override
    public void onClick(View v) {
        // GuessOrderRequester needs an Activity, so a view whose context is not an Activity
        // ignores taps.
        if (payBean == null || !(getContext() instanceof Activity)) {
            return;
        }
        if (requester != null) {
            // Cancels the earlier request so only the latest tap's request stays active.
            requester.cancelRequest();
        }
        requester = new GuessOrderRequester((Activity) getContext(), model, pageName);
        // Either extra id being non-null selects the detailed request, which passes both along
        // even if one of them is null.
        if (fromSaishiId != null || hasLive != null) {
            requester.requestApplyOrderDetailed(payBean.type, payBean.price, payBean.p_type, matchId, fromSaishiId, hasLive);
        } else {
            requester.requestApplyOrder(payBean.type, payBean.price, payBean.p_type, matchId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending request once the bar leaves the window.
        if (requester != null) {
            requester.cancelRequest();
        }
    }
}
