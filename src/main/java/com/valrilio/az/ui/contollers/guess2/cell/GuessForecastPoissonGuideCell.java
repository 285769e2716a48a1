/*
 * Shows up to three guide panels, for the strength, forecast and distribution types, filled with
 * the title and message of the matching entries in the entity's detail_info. Each setUp first
 * hides the cell and reveals it only when that list has entries; it then hides all three panels
 * and re-shows each one whose type appears. The panels and their text views are looked up by id on
 * every call, since init2 caches nothing.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastGuideBean;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;
import com.valrilio.ui.callback.CellContract;

public class GuessForecastPoissonGuideCell extends FrameLayout implements CellContract<GuessForecastPoissonDetailEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessForecastPoissonGuideCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastPoissonGuideCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastPoissonGuideCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_forecast_poisson_guide, this);
        init2();
    }

    @Override
    public void init2() {

    }

    @Override
    public void setUp(GuessForecastPoissonDetailEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20123, new Class[]{GuessForecastPoissonDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Hidden first so that the early return below leaves the cell gone.
        setVisibility(GONE);

        if (item == null || item.detail_info == null || item.detail_info.size() <= 0) {
            return;
        }

        setVisibility(VISIBLE);

        // All panels are reset because the cell can be reused; a panel whose type is absent from
        // the new list stays hidden.
        findViewById(R.id.ly_guide1).setVisibility(GONE);
        findViewById(R.id.ly_guide2).setVisibility(GONE);
        findViewById(R.id.ly_guide3).setVisibility(GONE);

        // Matching is by exact type string; a null bean or an unknown type leaves all three
        // references null and changes nothing. A repeated type maps to the same panel, so the last
        // such entry's text wins.
        for (GuessForecastGuideBean guideBean : item.detail_info) {
            LinearLayout layout = null;
            TextView guideText = null;
            TextView msgText = null;
            if (guideBean != null && TextUtils.equals("strength", guideBean.type)) {
                layout = findViewById(R.id.ly_guide1);
                guideText = findViewById(R.id.tv_guide1);
                msgText = findViewById(R.id.tv_msg1);
            } else if (guideBean != null && TextUtils.equals("forecast", guideBean.type)) {
                layout = findViewById(R.id.ly_guide2);
                guideText = findViewById(R.id.tv_guide2);
                msgText = findViewById(R.id.tv_msg2);
            } else if (guideBean != null && TextUtils.equals("distribution", guideBean.type)) {
                layout = findViewById(R.id.ly_guide3);
                guideText = findViewById(R.id.tv_guide3);
                msgText = findViewById(R.id.tv_msg3);
            }

            if (layout != null) {
                layout.setVisibility(VISIBLE);
            }

            if (guideText != null) {
                // guideText is non-null only when guideBean passed a non-null check above, so
                // title is read from a real bean; a null or empty title shows as empty text.
                guideText.setText(TextUtils.isEmpty(guideBean.title) ? "" : guideBean.title);
            }

            if (msgText != null) {
                msgText.setText(TextUtils.isEmpty(guideBean.msg) ? "" : guideBean.msg);
            }
        }

    }
}
