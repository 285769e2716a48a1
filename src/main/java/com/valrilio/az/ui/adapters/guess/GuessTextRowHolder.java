/*
 * Draws a list of strings as a horizontal row of equally weighted TextViews inside one
 * LinearLayout. bind adds views until there are enough for the list, never removes any, and hides
 * the extra ones, so one recycled holder can serve rows of any length.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * Row of equal-width centred text cells, used by the forecast tables that have no item layout of
 * their own. The number of cells grows to the widest row bound so far.
 */
class GuessTextRowHolder extends RecyclerView.ViewHolder {

    private final LinearLayout row;

    GuessTextRowHolder(Context context) {
        super(new LinearLayout(context));
        // The cast holds because the constructor just passed a LinearLayout to super.
        row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtils2.dpToPx(context, 6);
        row.setPadding(0, padding, 0, padding);
    }

    void bind(List<String> cells) {
        int count = cells == null ? 0 : cells.size();
        while (row.getChildCount() < count) {
            TextView text = new TextView(row.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
            // Width 0 with weight 1 gives every visible cell an equal share of the row.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView text = (TextView) row.getChildAt(i);
            // GONE takes surplus cells out of the weight sharing, so a 3-cell bind on a 5-view row
            // splits the width in thirds.
            text.setVisibility(i < count ? TextView.VISIBLE : TextView.GONE);
            // Null or empty strings, and hidden cells, show as empty text.
            text.setText(i < count && !TextUtils.isEmpty(cells.get(i)) ? cells.get(i) : "");
        }
    }
}
