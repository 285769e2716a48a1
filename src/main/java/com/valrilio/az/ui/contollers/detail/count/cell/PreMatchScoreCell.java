/*
 * Abstract score cell with a header that holds a title and a two-tab indicator, followed by a list
 * and a 44dp empty placeholder. The cell registers itself as the indicator's selection listener,
 * so selecting a tab calls the onItemSelected that a subclass supplies. Subclasses also fill the
 * list and call updateEmptyView to toggle the placeholder.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.count.football.TabTitleAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 比分单元格
 */
public abstract class PreMatchScoreCell<T> extends LinearLayout implements CellContract<T>, Indicator.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    protected RecyclerView contentList;
    /**
     * Fixed labels for the two tabs, handed to TabTitleAdapter in init2.
     */
    private String[] tabNames = new String[]{"全部", "主客"};
    private ScrollIndicatorView tabIndicator;
    protected TextView emptyView;

    public PreMatchScoreCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);

        Context context = getContext();
        // The header layout is inflated as one view and must contain both tv_title and
        // indicator_view. It is added as a whole below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pre_match_title_with_tab, this, false);
        titleView = view.findViewById(R.id.tv_title);
        tabIndicator = view.findViewById(R.id.indicator_view);
        tabIndicator.setAdapter(new TabTitleAdapter(tabNames));
        tabIndicator.setOnItemSelectListener(this);

        contentList = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content, this, false);
        emptyView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_empty, this, false);
        contentList.setNestedScrollingEnabled(false);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(view, params);
        this.addView(contentList, params);
        // The placeholder is given a fixed 44dp height converted to pixels.
        this.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));

    }

    public void updateEmptyView(List data, TextView emptyView) {
        if (PatchProxy.proxy(new Object[]{data, emptyView}, this, changeQuickRedirect, false, 13025, new Class[]{List.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and empty lists both show the placeholder, and the list's own visibility is left
        // alone.
        if (data == null || data.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }


}
