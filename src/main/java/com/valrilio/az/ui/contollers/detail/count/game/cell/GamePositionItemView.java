/*
 * Shows one position's comparison. A row with the two players' names sits over a
 * GameProgressListView that compares their values. showTab picks the position's entry by tab index
 * from the data list and hands its left data, right data and titles to the list view. Missing data
 * clears the view instead of failing. bindData goes through the same path.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.detail.count.game.GamePositionCompareAllData;

import java.util.ArrayList;

/**
 * One position of the position comparison: the two players' names over the rows comparing them.
 */
public class GamePositionItemView extends GameIndicatorItemView<GamePositionCompareAllData> {

    private final TextView leftName;
    private final TextView rightName;
    private final GameProgressListView progressListView;

    public GamePositionItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout names = new LinearLayout(context);
        leftName = new TextView(context);
        rightName = new TextView(context);
        // The right name is aligned to the end, so the two names sit at opposite edges, each in
        // its own half of the row.
        rightName.setGravity(Gravity.END);
        names.addView(leftName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        names.addView(rightName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressListView = new GameProgressListView(context);
        addView(progressListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showTab(int tabIndex, GamePositionCompareAllData data) {
        // An item is chosen only when the data, its list and an in-range index all exist. For
        // example, tabIndex 3 with a list of 3 entries gives null and clears the view.
        GamePositionCompareAllData.PositionItem item = data == null || data.list == null || tabIndex < 0 || tabIndex >= data.list.size() ? null : data.list.get(tabIndex);
        if (item == null) {
            leftName.setText("");
            rightName.setText("");
            // Empty lists are passed instead of null because GameProgressListView.setData reads
            // each list's size.
            progressListView.setData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            return;
        }
        leftName.setText(item.left != null ? item.left.name : "");
        rightName.setText(item.right != null ? item.right.name : "");
        // Each null list is swapped for an empty one, so a missing side yields no comparison rows.
        progressListView.setData(item.left_data != null ? item.left_data : new ArrayList<>(),
                item.right_data != null ? item.right_data : new ArrayList<>(),
                item.titles != null ? item.titles : new ArrayList<>());
    }

    @Override
    public void bindData(int tabIndex, GamePositionCompareAllData data) {
        // Binding and switching tabs behave the same, so the view always shows the entry at
        // tabIndex.
        showTab(tabIndex, data);
    }
}
