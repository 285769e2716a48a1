/*
 * Shows a model detail's initial and current odds as two rows of centred text cells, with an
 * odds-analysis chart beneath them. The constructors inflate the layout and then call init2. init2
 * finds the two rows and the chart, reads the two theme colours and gives each row thin dividers
 * in its colour, so setUp can only work after construction. Each setUp call rebuilds both rows
 * from the entity's lists and tints every cell with its row's colour. It then hands the analysis
 * data to the chart through a new ExponentChartDataProvider, and a null entity hides the cell
 * instead.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.adapters.guess.ExponentChartDataProvider;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.guess.exponent.ExponentLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

/**
 * @Description:模型详情指数分析
 */
public class ModelDetailExponentCell extends LinearLayout implements CellContract<GuessModelDetailEntity> {
    /**
     * Hook read by every PatchProxy.proxy call in this class: when a loaded patch reports
     * isSupported, the method returns at once, or returns the patch's result, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout oddsInitLayout;
    private LinearLayout oddsCurrentLayout;
    private ExponentLayout analysisLayout;
    /**
     * Colour of the initial-odds row, used for both its dividers and its text so the two match;
     * read once in init2 and reused by every setUp.
     */
    private int initColor;
    private int currentColor;

    public ModelDetailExponentCell(Context context) {
        this(context, null);
    }

    public ModelDetailExponentCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelDetailExponentCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_model_detail_exponent, this);
        init2();
    }

    /**
     * Gives a row a divider 1dp wide and 9dp tall in the given colour, drawn only between children
     * (2 is LinearLayout.SHOW_DIVIDER_MIDDLE), so three odds get two bars and a single odd gets
     * none. The anonymous subclass exists because a plain ColorDrawable reports no intrinsic size,
     * and LinearLayout sizes dividers from the drawable's intrinsic width and height.
     */
    private void applyDividers(LinearLayout linear, int color) {
        if (PatchProxy.proxy(new Object[]{linear, new Integer(color)}, this, changeQuickRedirect, false, 20377, new Class[]{LinearLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable divider = new ColorDrawable(color) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getIntrinsicWidth() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20379, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : ScreenUtils2.dpToPx(ModelDetailExponentCell.this.getContext(), 1);
            }

            @Override
            public int getIntrinsicHeight() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20380, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : ScreenUtils2.dpToPx(ModelDetailExponentCell.this.getContext(), 9);
            }
        };
        linear.setShowDividers(2);
        linear.setDividerDrawable(divider);
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The colours are read before applyDividers runs below, because the dividers are tinted
        // with them.
        this.initColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
        this.currentColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_5178b9_5178b9);
        this.oddsInitLayout = (LinearLayout) findViewById(R.id.layout_init);
        this.oddsCurrentLayout = (LinearLayout) findViewById(R.id.layout_current);
        this.analysisLayout = (ExponentLayout) findViewById(R.id.exponent_layout);
        applyDividers(this.oddsInitLayout, this.initColor);
        applyDividers(this.oddsCurrentLayout, this.currentColor);
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void setUp(GuessModelDetailEntity guessModelDetailEntity) {
        if (PatchProxy.proxy(new Object[]{guessModelDetailEntity}, this, changeQuickRedirect, false, 20376, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (guessModelDetailEntity == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Clearing both rows first stops a repeated setUp from appending a second copy of the
        // odds; a null or empty list then leaves its row empty.
        this.oddsInitLayout.removeAllViews();
        this.oddsCurrentLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(guessModelDetailEntity.getInit_odds())) {
            for (int i = 0; i < guessModelDetailEntity.getInit_odds().size(); i++) {
                this.oddsInitLayout.addView(createOddsView(guessModelDetailEntity.getInit_odds().get(i), this.initColor));
            }
        }
        if (!CollectionUtils.isEmpty(guessModelDetailEntity.getCurrent_odds())) {
            for (int i2 = 0; i2 < guessModelDetailEntity.getCurrent_odds().size(); i2++) {
                this.oddsCurrentLayout.addView(createOddsView(guessModelDetailEntity.getCurrent_odds().get(i2), this.currentColor));
            }
        }
        // The chart gets a new provider only when analysis data is present.
        if (guessModelDetailEntity.getOdds_anal() != null) {
            this.analysisLayout.setAdapter(new ExponentChartDataProvider(guessModelDetailEntity.getOdds_anal()));
        }
    }

    /**
     * Builds one odds cell with 12sp centred text that wraps its content but is at least 30dp
     * wide, so a one-character value still takes 30dp; the row's dividers fall between these
     * cells.
     */
    private TextView createOddsView(String text, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, new Integer(color)}, this, changeQuickRedirect, false, 20378, new Class[]{String.class, Integer.TYPE}, TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView cell = new TextView(getContext());
        cell.setTextSize(12.0f);
        cell.setMinWidth(ScreenUtils2.dpToPx(getContext(), 30));
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(color);
        cell.setLayoutParams(layoutParams);
        return cell;
    }
}
