/*
 * Shows a horizontal tab strip above member content, but only when the entity carries two or more
 * tabs. setUp fills the strip and picks the selected tab by a remembered key. Taps go through the
 * adapter's listener, which updates selectedIndex and reports the tab key and position to the
 * OnTabSelectedListener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.detail.index.football.FootballLabelStyle4;
import com.valrilio.az.ui.contollers.detail.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberTabSelectorView extends BaseViewCell<GuessMemberEntity> {
    /**
     * A copy of the tab items, kept so that a tapped position can be mapped back to its key.
     */
    private List<GuessMemberDataEntity.TabItem> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selectedIndex;
    /**
     * Set by the two-argument setUp and kept for later one-argument calls, so the same tab stays
     * selected across refreshes.
     */
    private String selectedKey;
    private ScrollIndicatorView indicatorView;
    private TabIndicatorAdapter tabAdapter;

    public GuessMemberTabSelectorView(@NonNull Context context) {
        super(context);
    }

    public GuessMemberTabSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessMemberTabSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_guess_detail_tab_adapter, this);
        indicatorView = findViewById(R.id.indicator_view);

        // Starts with no names; they arrive in setUp.
        tabAdapter = new FootballLabelStyle4(new ArrayList<>());
        tabAdapter.setOnTabSelectListener(new TabIndicatorAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // A tap on the tab already selected, or on a stale position past the list, is
                // ignored, so the listener fires only on a real change.
                if (position != selectedIndex && position < tabs.size()) {
                    selectedIndex = position;
                    if (listener != null) {
                        listener.onTabSelected(tabs.get(position).key,position);
                    }
                }
            }
        });
        indicatorView.setAdapter(tabAdapter);
        // Hidden until setUp finds enough tabs to choose from.
        setVisibility(GONE);
    }

    @Override
    public void setUp(GuessMemberEntity model) {
        GuessMemberDataEntity vipData = model.vip_data;
        // Zero or one tab hides the strip, since there is nothing to choose between.
        if (vipData == null || vipData.tab == null || ListUtils.size(vipData.tab.list) <= 1) {
            setVisibility(GONE);
            return;
        }

        tabs.clear();
        tabs.addAll(model.vip_data.tab.list);

        List<String> tabNames = new ArrayList<>();
        for (GuessMemberDataEntity.TabItem item : model.vip_data.tab.list) {
            tabNames.add(item.name);
        }

        // Falls back to the first tab when no key matches, and the first match wins; for keys [a,
        // b, c] and a remembered "b", the index is 1.
        selectedIndex = 0;
        int count = model.vip_data.tab.list.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(selectedKey, model.vip_data.tab.list.get(i).key)) {
                selectedIndex = i;
                break;
            }
        }

        setVisibility(VISIBLE);
        // Passing selectedIndex keeps the highlighted tab and the index used by the tap check in
        // step.
        tabAdapter.setData(tabNames, selectedIndex);
    }

    public void setUp(GuessMemberEntity model, String selectValue) {
        this.selectedKey = selectValue;
        setUp(model);
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String tabKey,int selectIndex);
    }

}
