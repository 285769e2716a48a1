package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.ui.callback.CellContract;

import java.util.List;

/**
 * Base for a head-to-head card: a title, a divider, one table list and an empty-state footer.
 * init2 runs from the constructor; subclasses rearrange the children in buildViews or init2.
 */
public abstract class HistoryVsCell<T> extends LinearLayout implements CellContract<T> {
    protected TextView titleView;
    protected RecyclerView recyclerView;
    protected TextView footerView;

    public HistoryVsCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        buildViews();
    }

    public void buildViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        titleView = (TextView) inflater.inflate(R.layout.item_pre_match_title, this, false);
        recyclerView = (RecyclerView) inflater.inflate(R.layout.item_pre_match_content, this, false);
        footerView = (TextView) inflater.inflate(R.layout.item_pre_match_content_empty, this, false);
        recyclerView.setNestedScrollingEnabled(false);
        addView(titleView);
        inflater.inflate(R.layout.item_dividing_line_h, this, true);
        addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
    }

    /**
     * Shows the footer (empty state) for a null or empty list and hides it otherwise.
     */
    public void bindFooter(List list, TextView footer) {
        footer.setVisibility(list == null || list.isEmpty() ? VISIBLE : GONE);
    }
}
