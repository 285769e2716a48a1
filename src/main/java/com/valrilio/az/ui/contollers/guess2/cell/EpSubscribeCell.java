/*
 * Shows an expert subscription offer, made of price, count and day figures with captions and a
 * button, and stays hidden until setUp receives data. The layout comes from getLayoutId, which
 * subclasses override, and is inflated in the constructor. A button tap reports a statistics
 * event, then opens the login dialog or the subscribe pay screen, or, when both source page and
 * tab are set, starts an order through a lazily created GuessOrderRequester whose request is
 * cancelled on detach.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpSubsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.EpSubscribePayActivity;
import com.valrilio.az.ui.contollers.guess2.GuessOrderRequester;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.biz.ConfigManager;

public class EpSubscribeCell extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView priceView;
    private TextView priceDescView;

    private TextView numView;
    private TextView numDescView;

    private TextView dayView;
    private TextView dayDescView;

    private View contentView;

    private TextView subscribeButton;
    /**
     * Created on the first in-place order tap from the hosting activity and reused after that; it
     * stays null until then, or while no activity is found.
     */
    private GuessOrderRequester payHelper;
    private String sourcePage;
    private String sourceTab;
    private String sourceTag;

    public EpSubscribeCell(@NonNull Context context) {
        this(context, null);
    }

    public EpSubscribeCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpSubscribeCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs here, during the superclass construction, so an override must not rely
        // on subclass fields, which are not yet set.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(contentView);
        initViews();
        setVisibility(GONE);
        // Registering this listener makes the content view clickable so it takes taps, while
        // onClick below does nothing.
        contentView.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels an order request that is still running when the cell leaves the window.
        if (payHelper != null) {
            payHelper.cancelRequest();
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The caption views may be absent from a layout; setUp null-checks each of them.
        priceView = findViewById(R.id.tv_price);
        priceDescView = findViewById(R.id.tv_price_des);

        numView = findViewById(R.id.tv_num);
        numDescView = findViewById(R.id.tv_num_des);
        dayView = findViewById(R.id.tv_day);
        dayDescView = findViewById(R.id.tv_day_des);
        subscribeButton = findViewById(R.id.tv_subscribe);
    }

    public void setUp(EpSubsEntity data, String id, String tag, String source_page, String source_tab) {
        if (PatchProxy.proxy(new Object[]{data, id, tag, source_page, source_tab}, this, changeQuickRedirect, false, 19917, new Class[]{EpSubsEntity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The source values are stored even when data is null, and the click path reads them
        // later.
        this.sourcePage = source_page;
        this.sourceTab = source_tab;
        this.sourceTag = tag;
        if (data != null) {
            priceView.setText(data.p);
            if (priceDescView != null) {
                // An empty caption keeps the layout's default text rather than blanking it.
                if (!TextUtils.isEmpty(data.p_t)) {
                    priceDescView.setText(data.p_t);
                }
                // INVISIBLE keeps the caption's space, so the columns stay aligned when a value is
                // missing.
                priceDescView.setVisibility(TextUtils.isEmpty(data.p) ? INVISIBLE : VISIBLE);
            }
            numView.setText(data.num);
            if (numDescView != null) {
                if (!TextUtils.isEmpty(data.num_t)) {
                    numDescView.setText(data.num_t);
                }
                numDescView.setVisibility(TextUtils.isEmpty(data.num) ? INVISIBLE : VISIBLE);
            }
            dayView.setText(data.day);
            if (dayDescView != null) {
                if (!TextUtils.isEmpty(data.day_t)) {
                    dayDescView.setText(data.day_t);
                }
                dayDescView.setVisibility(TextUtils.isEmpty(data.day) ? INVISIBLE : VISIBLE);
            }
            subscribeButton.setText(data.btn);
            // The listener is replaced on each setUp, so a tap uses the id and tag from the latest
            // call.
            subscribeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19920, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsReporter.reportEvent(tag, "点击订阅TA", new StatisticsParams().setId(id));
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(v.getContext(), tag);
                    } else {
                        // Without both a source page and a source tab, the separate pay screen
                        // opens; with both, the order is requested in place.
                        if (TextUtils.isEmpty(sourcePage) || TextUtils.isEmpty(sourceTab)) {
                            EpSubscribePayActivity.open(getContext(), id, tag);
                        } else {
                            showSubscribePay(v, id, sourcePage, sourceTab);
                        }
                    }
                }
            });
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public int getLayoutId() {
        return R.layout.layout_ep_home_subscribe;
    }

    private void showSubscribePay(View v, String id, String source_page, String source_tab) {
        if (PatchProxy.proxy(new Object[]{v, id, source_page, source_tab}, this, changeQuickRedirect, false, 19918, new Class[]{View.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (payHelper == null) {
            // sourceTag is read only here, so a requester built once keeps the tag from the first
            // tap.
            Activity activity = ActivityUtils.findActivity(v);
            if (activity != null) {
                payHelper = new GuessOrderRequester(activity, null, sourceTag);
            }
        }
        if (payHelper != null) {
            // The arguments go in the order tab then page, after the fixed "wcup" value.
            payHelper.requestWorldCupApplyOrder("wcup", source_tab, source_page, id);
        }
    }

}
