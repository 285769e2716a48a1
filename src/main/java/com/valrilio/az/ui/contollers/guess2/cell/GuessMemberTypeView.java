/*
 * Builds a row of equal-width tabs, one per membership config, where one tab at a time is
 * selected. setUp rebuilds the row and selects the first tab without firing the callback. A tap,
 * or selectTabByTag, moves the selection, refreshes every tab and reports the new index. Each tab
 * is tagged with its config's mType, so a tab can be selected by that type string.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberTypeView extends BaseViewCell<List<GuessMemberEntity.Config>> implements View.OnClickListener {

    private LinearLayout rootLayout;
    private List<GuessVipTabView> tabViews = new ArrayList<>();
    /**
     * Position of the selected tab in tabViews; setUp resets it to 0.
     */
    private int selectedIndex = 0;

    private OnTabSelectListener selectCallback;

    public GuessMemberTypeView(@NonNull Context context) {
        super(context);
    }

    public GuessMemberTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessMemberTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_guess_member_type, this);
        rootLayout = findViewById(R.id.ll_root);
    }

    @Override
    public void setUp(List<GuessMemberEntity.Config> configs) {
        if (ListUtils.sizeOf(configs) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        selectedIndex = 0;
        tabViews.clear();
        rootLayout.removeAllViews();
        int index = 0;
        for (GuessMemberEntity.Config config : configs) {
            GuessVipTabView item = new GuessVipTabView(getContext());
            // Zero width with weight 1 splits the row evenly; for example, three configs each get
            // a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            rootLayout.addView(item, params);
            // The first tab is drawn as selected here, and no callback fires during setUp.
            item.setUp(config, index, index == selectedIndex);
            item.setOnClickListener(this);
            // Tags are compared through String.valueOf, so a null mType matches the string "null".
            item.setTag(config.mType);
            tabViews.add(item);
            index++;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing.
        if (tabViews.size() > selectedIndex && v == tabViews.get(selectedIndex)) {
            return;
        }
        int index = tabViews.indexOf(v);
        // A view that is not one of the tabs falls back to the first tab.
        selectedIndex = index >= 0 ? index : 0;
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        for (GuessVipTabView tabView : tabViews) {
            tabView.refreshSelection(selectedIndex);
        }
        if (selectCallback != null) {
            selectCallback.onTabSelected(selectedIndex);
        }
    }

    public void selectTabByTag(String type) {
        // A hidden view has no valid tabs from setUp, so requests are ignored.
        if (getVisibility() != VISIBLE) return;
        // No change if the requested type is already selected.
        if (TextUtils.equals(type, tabViews.size() > selectedIndex ?
                String.valueOf(tabViews.get(selectedIndex).getTag()) : null)) {
            return;
        }
        for (View view : tabViews) {
            if (TextUtils.equals(type, String.valueOf(view.getTag()))) {
                // performClick goes through onClick, so the refresh and callback match a user tap.
                view.performClick();
                return;
            }
        }
    }

    public void setSelectCallback(OnTabSelectListener selectCallback) {
        this.selectCallback = selectCallback;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
