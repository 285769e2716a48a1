/*
 * Horizontal bar whose price text fills the free width, with an action text at the end; the whole
 * bar is clickable. setUp stores the activity, membership data and order context, then calls
 * refresh, which shows or hides the bar. A click calls goToPay, which builds one
 * GuessOrderRequester on first use and sends it the membership type and price. Each setter that
 * changes the order context clears the cached requester, so the next click builds one with current
 * values.
 */
package com.valrilio.az.ui.views.guess;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.ui.contollers.guess2.GuessOrderRequester;

/**
 * The "become a member" bar of the forecast pages: the membership price and an action text. It is
 * shown only to users without the membership; a tap orders it through GuessOrderRequester (the
 * payment itself decides whether it goes through).
 */
public class GuessGoToPayEnterView extends LinearLayout {

    private final TextView priceView;
    private final TextView actionView;
    private Activity activity;
    private GuessForecastHeaderEntity.VipBean vip;
    private String pageKey;
    /**
     * Defaults are empty strings and the setters map null to empty, so these are never null when
     * passed to the requester.
     */
    private String saishiId = "";
    private String hasLive = "";
    private String model = "";
    private String event = "";
    private GuessOrderRequester orderRequester;

    public GuessGoToPayEnterView(Context context) {
        this(context, null);
    }

    public GuessGoToPayEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessGoToPayEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        priceView = new TextView(context);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView = new TextView(context);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setGravity(Gravity.END);
        addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });
    }

    /** The page name the order is reported under. */
    public void setModel(String model) {
        this.model = model == null ? "" : model;
        // Clearing the cached requester makes the next goToPay build one under the new name.
        orderRequester = null;
    }

    public void setEvent(String event) {
        this.event = event == null ? "" : event;
        orderRequester = null;
    }

    public void setUp(Activity activity, GuessForecastHeaderEntity.VipBean vip, String pageKey) {
        setUp(activity, vip, pageKey, "", "");
    }

    public void setUp(Activity activity, GuessForecastHeaderEntity.VipBean vip, String pageKey, String saishiId, String hasLive) {
        this.activity = activity;
        this.vip = vip;
        this.pageKey = pageKey;
        this.saishiId = saishiId == null ? "" : saishiId;
        this.hasLive = hasLive == null ? "" : hasLive;
        orderRequester = null;
        refresh();
    }

    /** Shows the bar for a membership not yet held, hides it otherwise. */
    public void refresh() {
        if (vip == null || vip.auth) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // price_text wins when non-empty, otherwise the plain price is shown.
        priceView.setText(TextUtils.isEmpty(vip.price_text) ? vip.price : vip.price_text);
        actionView.setText(vip.go_text);
    }

    /** Orders the membership; does nothing when there is none to buy. */
    public void goToPay() {
        // refresh here hides the bar when vip is null or already held, so the bar does not stay
        // visible in those cases.
        if (activity == null || vip == null || vip.auth) {
            refresh();
            return;
        }
        if (orderRequester == null) {
            // The report name is model alone when event is empty, else both joined by an
            // underscore: model "digital" with event "vip" gives "digital_vip".
            orderRequester = new GuessOrderRequester(activity, pageKey, TextUtils.isEmpty(event) ? model : model + "_" + event);
        }
        orderRequester.requestApplyOrderDetailed(vip.type, vip.price, vip.p_type, "", saishiId, hasLive);
    }
}
