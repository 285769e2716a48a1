/*
 * Builds a fixed vertical stack in init2, which the constructor calls: an inflated title, a
 * centred label, a bar of two coloured texts (home and visit), a CompareView, and a row of three
 * equal-width histograms. Fields are protected so subclasses can fill them. complexLayout and
 * histogramLayout are handles to the bar row and the histogram row themselves. CompareView turns
 * compare beans into VsBean rows for a CountProgressListView.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.ForceAnalysisBean;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.ui.views.TwoColumnarView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.ui.callback.CellContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the strength-analysis card: a title; the overall strength as a label over a two-part
 * bar (home and visit texts whose weights the subclass sets); a compare list; three histograms.
 */
public abstract class ForceAnalysisCell<T> extends LinearLayout implements CellContract<T> {
    protected TextView titleView;
    protected View complexLayout;
    protected TextView complexLabelView;
    protected TextView complexHomeView;
    protected TextView complexVisitView;
    protected CompareView compareView;
    protected View histogramLayout;
    protected TwoColumnarView firstHistogramView;
    protected TwoColumnarView secondHistogramView;
    protected TwoColumnarView thirdHistogramView;

    public ForceAnalysisCell(Context context) {
        super(context);
        // init2 runs here, before any subclass field initialisers, so a subclass override of init2
        // must not rely on its own fields being set yet.
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        Context context = getContext();
        // Inflating with attachToRoot false returns the title view itself, which the cast to
        // TextView needs; it is then added with explicit params.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        complexLabelView = new TextView(context);
        complexLabelView.setGravity(Gravity.CENTER);
        // Only the label gets an explicit theme text colour; the bar texts keep the default colour
        // over their coloured backgrounds.
        complexLabelView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        addView(complexLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        complexHomeView = barText(ThemeResolver.getThemeColor(context, R.attr.attr_color_ff2876_c02960));
        complexVisitView = barText(ThemeResolver.getThemeColor(context, R.attr.attr_color_33a1ff_317ec0));
        // Both halves are 20dp tall with weights 0.5 each, an even split until a subclass changes
        // these weights.
        bar.addView(complexHomeView, new LayoutParams(0, ScreenUtils2.dpToPx(context, 20), 0.5f));
        bar.addView(complexVisitView, new LayoutParams(0, ScreenUtils2.dpToPx(context, 20), 0.5f));
        complexLayout = bar;
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        compareView = new CompareView(context);
        addView(compareView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout histograms = new LinearLayout(context);
        histograms.setOrientation(HORIZONTAL);
        firstHistogramView = new TwoColumnarView(context);
        secondHistogramView = new TwoColumnarView(context);
        thirdHistogramView = new TwoColumnarView(context);
        // The equal weights of 1 split the width into thirds.
        histograms.addView(firstHistogramView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        histograms.addView(secondHistogramView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        histograms.addView(thirdHistogramView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        histogramLayout = histograms;
        addView(histograms, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The team colour is set as a solid background behind centred 11sp text.
     */
    private TextView barText(int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(11);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * The compare items as home-versus-visit progress rows.
     */
    public static class CompareView extends LinearLayout {
        private final CountProgressListView listView;

        public CompareView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            listView = new CountProgressListView(context);
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * A null list or null entries give fewer rows, but setData is always called, so old rows
         * are cleared even when none remain. The bean's visit value becomes the VsBean's away
         * side.
         */
        public void setData(List<ForceAnalysisBean.CompareBean> list) {
            List<VsBean> rows = new ArrayList<>();
            if (list != null) {
                for (ForceAnalysisBean.CompareBean bean : list) {
                    if (bean != null) {
                        rows.add(VsBean.of(bean.getLabel(), bean.getHome(), bean.getVisit()));
                    }
                }
            }
            listView.setData(rows);
        }
    }
}
