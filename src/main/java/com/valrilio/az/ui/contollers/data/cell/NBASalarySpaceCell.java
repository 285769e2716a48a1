/*
 * Builds, in code, a vertical layout with a title bar over a container of name/value rows, then
 * fills it from a SalarySpaceBean. setUp hands the title bar the params stored by
 * setStatisticsData, so that call must come first. Each setUp call clears the rows and adds up to
 * six, in a fixed order, one for each non-null figure.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.SalaryListBean;
import com.valrilio.az.entries.data.bean.SalarySpaceBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;

/**
 * Salary space of a team: total, cap, luxury tax, apron, space and minimum, one name/value line
 * each; absent figures are skipped.
 */
public class NBASalarySpaceCell extends BaseDataViewCell<SalarySpaceBean> {
    private DataTitleBar titleBar;
    /**
     * Holds only the value rows; it is emptied at the start of each bind.
     */
    private LinearLayout valuesLayout;
    /**
     * Read only by setUp, which passes it to the title bar.
     */
    private StatisticsParams statisticsParams;

    public NBASalarySpaceCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init2() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new DataTitleBar(getContext());
        root.addView(titleBar);
        valuesLayout = new LinearLayout(getContext());
        valuesLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(valuesLayout);
        addView(root);
    }

    public void setStatisticsData(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    @Override
    public void setUp(SalarySpaceBean data) {
        // With no bean or no figure list, the cell is hidden and the previous rows are left as
        // they were.
        if (data == null || data.getList() == null) {
            setVisibility(GONE);
            return;
        }
        CommonTitleBean title = new CommonTitleBean();
        title.setTitle(data.getTitle());
        // Unlike the plain title, this title bean also carries the tips from the data.
        title.setTipsBean(data.getTips());
        titleBar.setFromTeam(true);
        titleBar.setStatisticsData(statisticsParams);
        titleBar.setUp(title);
        // Clearing first keeps repeated setUp calls from stacking a second set of rows.
        valuesLayout.removeAllViews();
        SalaryListBean list = data.getList();
        // The rows appear in the order of these calls. A null figure adds no row, so a bean
        // missing one figure shows five rows.
        addValue(list.getTotal());
        addValue(list.getCap());
        addValue(list.getLuxury_tax());
        addValue(list.getLtt());
        addValue(list.getSpace());
        addValue(list.getMinimum());
    }

    private void addValue(SalaryListBean.SalaryValue value) {
        // A missing figure is skipped rather than shown as an empty row.
        if (value == null) {
            return;
        }
        // Inflated without a parent; the vertical container then lays each row out below the
        // previous one.
        View view = inflate(getContext(), R.layout.item_salary_total, null);
        ((TextView) view.findViewById(R.id.tv_total)).setText(value.getName());
        ((TextView) view.findViewById(R.id.tv_salary)).setText(value.getValue());
        valuesLayout.addView(view);
    }
}
