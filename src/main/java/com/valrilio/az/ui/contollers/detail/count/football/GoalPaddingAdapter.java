/*
 * Supplies one view per goal, each a newly inflated goal layout with 1dp of padding on the left or
 * the right side. It holds no item data; getCount is the goal count given to the constructor.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

public class GoalPaddingAdapter extends BaseAdapter {

    LayoutInflater inflater;
    int goalCount;
    boolean alignLeft;
    int padding;

    public GoalPaddingAdapter(int goal, boolean alignLeft) {
        this.goalCount = goal;
        this.alignLeft = alignLeft;
        // 1dp is converted once, using the application context.
        padding = ScreenUtils2.dpToPx(App.getContext(), 1);
    }

    @Override
    public int getCount() {
        return goalCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // convertView is ignored, so every call inflates a new view.
        View goalView = inflater.inflate(R.layout.layout_shoufa_goal_item,
                parent, false);
        // alignLeft true gives 1dp on the left and 0 on the right; false gives the opposite.
        goalView.setPadding(alignLeft ? padding : 0, 0, alignLeft ? 0 : padding, 0);

        return goalView;
    }
}
