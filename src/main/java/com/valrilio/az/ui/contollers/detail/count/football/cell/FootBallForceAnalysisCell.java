/*
 * Renders a match's strength comparison in three optional sections: a two-sided complex bar,
 * compareView, and up to three histogram bars. Each section is shown only when its data is present
 * and is hidden otherwise, so a reused cell never keeps a stale section. The complex bar sizes its
 * two sides by LinearLayout weight, from numbers parsed with parseFloatOrZero.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.ForceAnalysisBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.ui.contollers.detail.count.cell.ForceAnalysisCell;

import java.util.List;

/**
 * 综合 绘制示意图
 */
public class FootBallForceAnalysisCell extends ForceAnalysisCell<MatchDataInfoEntry<ForceAnalysisBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public FootBallForceAnalysisCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<ForceAnalysisBean> bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13605, new Class[]{MatchDataInfoEntry.class}, void.class).isSupported) {
             return;
        }

        // A null entry or null data leaves the cell as it was.
        if (bean == null || bean.getData() == null) {
            return;
        }

        titleView.setText(bean.getNav());

        ForceAnalysisBean data = bean.getData();

        // 综合实力
        ForceAnalysisBean.ComplexBean complex = data.getComplex();

        if (complex !=null){
            complexLayout.setVisibility(View.VISIBLE);
            complexLabelView.setVisibility(View.VISIBLE);

            complexLabelView.setText(complex.getLabel());
            complexHomeView.setText(complex.getHome());
            complexVisitView.setText(complex.getVisit());

            // Example: home "60" and visit "40" give a total of 100, so the weights are 0.6 and
            // 0.4. When both sides parse to 0, for instance when both are unparsable, each side
            // gets 0.5.
            float homeWeight = parseFloatOrZero(complex.getHome());
            float visitWeight = parseFloatOrZero(complex.getVisit());

            float allWeight = homeWeight + visitWeight;
            // The 0.5 fallback avoids dividing by a zero total.
            float newHomeWeight = allWeight == 0 ? 0.5f : homeWeight / allWeight;
            ((LinearLayout.LayoutParams)complexHomeView.getLayoutParams()).weight = newHomeWeight;
            ((LinearLayout.LayoutParams)complexVisitView.getLayoutParams()).weight = 1 - newHomeWeight;
        }else {
            complexLayout.setVisibility(View.GONE);
            complexLabelView.setVisibility(View.GONE);
        }


        List<ForceAnalysisBean.CompareBean> compareList = data.getCompare();

        // A null or empty list hides compareView.
        if (compareList != null && !compareList.isEmpty()){
            compareView.setVisibility(View.VISIBLE);
            compareView.setData(compareList);

        }else {
            compareView.setVisibility(View.GONE);
        }


        List<ForceAnalysisBean.HistogramBean> hitogramList =
                data.getHistogram();

        if (hitogramList !=null && !hitogramList.isEmpty()){
            histogramLayout.setVisibility(View.VISIBLE);

            // All three bars are hidden first, and then only the slots needed for this size are
            // shown. Bars left over from an earlier bind therefore disappear.
            firstHistogramView.setVisibility(View.GONE);
            secondHistogramView.setVisibility(View.GONE);
            thirdHistogramView.setVisibility(View.GONE);


            // The same colors and line setting are applied to all three bars on every bind,
            // whatever the list size.
            firstHistogramView.setBackgroundColor(R.attr.attr_color_ff2876_c02960,R.attr.attr_color_33a1ff_317ec0);
            secondHistogramView.setBackgroundColor(R.attr.attr_color_ff2876_c02960,R.attr.attr_color_33a1ff_317ec0);
            thirdHistogramView.setBackgroundColor(R.attr.attr_color_ff2876_c02960,R.attr.attr_color_33a1ff_317ec0);

            firstHistogramView.setBottomTextColor(R.attr.text_color_333333_d9ffffff);
            secondHistogramView.setBottomTextColor(R.attr.text_color_333333_d9ffffff);
            thirdHistogramView.setBottomTextColor(R.attr.text_color_333333_d9ffffff);


            firstHistogramView.setShowLine(false);
            secondHistogramView.setShowLine(false);
            thirdHistogramView.setShowLine(false);


            // With more than three entries, the layout stays visible but all three bars stay
            // hidden, since no branch matches.
            int size = hitogramList.size();
            if (size == 1){
                // A single bar goes in the middle slot, so it sits centered between the two hidden
                // outer slots.
                secondHistogramView.setVisibility(View.VISIBLE);
                ForceAnalysisBean.HistogramBean histogramBean = hitogramList.get(0);

                secondHistogramView.setText(histogramBean.getHome()
                        ,histogramBean.getVisit()
                        ,histogramBean.getHome_desc()
                        ,histogramBean.getVisit_desc()
                        ,histogramBean.getLabel());
                secondHistogramView.refresh();

            }else if (size == 2){

                // Two bars take the outer slots, in list order, and the middle slot stays hidden.
                firstHistogramView.setVisibility(View.VISIBLE);
                thirdHistogramView.setVisibility(View.VISIBLE);

                ForceAnalysisBean.HistogramBean histogramBean1 = hitogramList.get(0);

                firstHistogramView.setText(histogramBean1.getHome()
                        ,histogramBean1.getVisit()
                        ,histogramBean1.getHome_desc()
                        ,histogramBean1.getVisit_desc()
                        ,histogramBean1.getLabel());
                firstHistogramView.refresh();

                ForceAnalysisBean.HistogramBean histogramBean2 = hitogramList.get(1);
                thirdHistogramView.setText(histogramBean2.getHome()
                        ,histogramBean2.getVisit()
                        ,histogramBean2.getHome_desc()
                        ,histogramBean2.getVisit_desc()
                        ,histogramBean2.getLabel());
                thirdHistogramView.refresh();

            }else if (size == 3){
                // Three bars fill the slots in list order: index 0 first, 1 second and 2 third.
                firstHistogramView.setVisibility(View.VISIBLE);
                secondHistogramView.setVisibility(View.VISIBLE);
                thirdHistogramView.setVisibility(View.VISIBLE);


                ForceAnalysisBean.HistogramBean histogramBean1 = hitogramList.get(0);

                firstHistogramView.setText(histogramBean1.getHome()
                        ,histogramBean1.getVisit()
                        ,histogramBean1.getHome_desc()
                        ,histogramBean1.getVisit_desc()
                        ,histogramBean1.getLabel());
                firstHistogramView.refresh();

                ForceAnalysisBean.HistogramBean histogramBean2 = hitogramList.get(1);
                secondHistogramView.setText(histogramBean2.getHome()
                        ,histogramBean2.getVisit()
                        ,histogramBean2.getHome_desc()
                        ,histogramBean2.getVisit_desc()
                        ,histogramBean2.getLabel());
                secondHistogramView.refresh();

                ForceAnalysisBean.HistogramBean histogramBean3 = hitogramList.get(2);
                thirdHistogramView.setText(histogramBean3.getHome()
                        ,histogramBean3.getVisit()
                        ,histogramBean3.getHome_desc()
                        ,histogramBean3.getVisit_desc()
                        ,histogramBean3.getLabel());
                thirdHistogramView.refresh();
            }

        }else {
            histogramLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the parsed value, or 0 when parsing throws; null input throws inside
     * Float.parseFloat and so also gives 0.
     */
    private float parseFloatOrZero(String s){

        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13606, new Class[]{String.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }

        float value = 0;
        try{
            value = Float.parseFloat(s);
        }catch (Exception e){
            // 解析失败时返回0
        }

        return value;
    }
}
