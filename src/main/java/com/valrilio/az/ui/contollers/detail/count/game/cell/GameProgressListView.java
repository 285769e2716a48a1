/*
 * Turns parallel lists of left values, right values and titles into VsBean rows and shows them
 * through a CountProgressListView. Row i pairs titles[i] with the i-th left and right values.
 * setData rebuilds all rows on every call.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.entries.detail.count.game.GamePositionCompareAllData;
import com.valrilio.az.ui.contollers.detail.count.cell.CountProgressListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Left-versus-right comparison rows, one per title: the left and right items' values and a bar
 * split by them.
 */
public class GameProgressListView extends LinearLayout {
    private final CountProgressListView listView;

    public GameProgressListView(Context context) {
        this(context, null);
    }

    public GameProgressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new CountProgressListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<GamePositionCompareAllData.ProgressItem> left, List<GamePositionCompareAllData.ProgressItem> right, List<String> titles) {
        List<VsBean> rows = new ArrayList<>();
        // The row count is the shortest of the three lists, and extra entries are dropped. For
        // example, 5 titles, 4 left values and 6 right values give 4 rows. None of the lists may
        // be null.
        int size = Math.min(titles.size(), Math.min(left.size(), right.size()));
        for (int i = 0; i < size; i++) {
            // Rows are matched by index only, so the three lists must be in the same title order.
            rows.add(VsBean.of(titles.get(i), left.get(i).value, right.get(i).value));
        }
        listView.setData(rows);
    }
}
