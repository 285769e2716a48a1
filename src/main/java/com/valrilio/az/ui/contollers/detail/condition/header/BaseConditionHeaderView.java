/*
 * Base for condition headers: a ConditionBaseCell over ConditionEntity that builds its child cells
 * when inflation ends, by calling init2 from onFinishInflate. Its factory methods create a cell
 * and append it at once, so the order of calls sets the vertical order of the sections. Subclasses
 * decide which cells exist and how they are filled.
 */
package com.valrilio.az.ui.contollers.detail.condition.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.BattleReportCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.HeaderCell;

public abstract class BaseConditionHeaderView extends ConditionBaseCell<ConditionEntity> {

    public BaseConditionHeaderView(Context context) {
        super(context);
    }

    public BaseConditionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One shared params instance gives each added cell full width and its own height; dividers are
     * added without it.
     */
    protected LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs only after inflation, so cells are built for headers created from XML, not by the
        // constructors alone.
        init2();
    }

    public void addCell(ConditionBaseCell cell){
        addView(cell, layoutParams);
    }

    public HeaderCell createHeaderCell(){
        HeaderCell cell = new HeaderCell(getContext());
        addCell(cell);
        return cell;
    }

    public BattleReportCell createBattleReportCell(){
        BattleReportCell cell = new BattleReportCell(getContext());
        addCell(cell);
        return cell;
    }

    public View createDividerView(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, this, false);
        addView(v);
        return v;
    }
}
