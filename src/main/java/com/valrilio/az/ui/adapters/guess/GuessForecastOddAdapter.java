package com.valrilio.az.ui.adapters.guess;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.GuessForecastNewsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Odds grid of a forecast news item. Each odds row is laid out left to right: its first tag is
 * the row title (cell type 0, one column), the other tags are odds cells (type 1, two columns).
 * Tags are coloured with their own day or night colour.
 */
public class GuessForecastOddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final GridLayoutManager layoutManager;
    private final List<GuessForecastNewsEntity.Tag> cells = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public GuessForecastOddAdapter(GridLayoutManager layoutManager, List<List<GuessForecastNewsEntity.Tag>> odds) {
        this.layoutManager = layoutManager;
        if (odds != null) {
            for (List<GuessForecastNewsEntity.Tag> row : odds) {
                if (row == null) {
                    continue;
                }
                for (int i = 0; i < row.size(); i++) {
                    cells.add(row.get(i));
                    types.add(i == 0 ? 0 : 1);
                }
            }
        }
    }

    public int getCellType(int position) {
        return position >= 0 && position < types.size() ? types.get(position) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getCellType(position);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuessForecastNewsEntity.Tag tag = cells.get(position);
        GuessTextRowHolder rowHolder = (GuessTextRowHolder) holder;
        rowHolder.bind(Collections.singletonList(tag == null ? "" : tag.getTitle()));
        if (tag == null) {
            return;
        }
        boolean night = com.valrilio.app.utils.AppThemeModeManager.getInstance().isNightModeSaved();
        String color = night && !TextUtils.isEmpty(tag.getDark_color()) ? tag.getDark_color() : tag.getColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                ((TextView) ((LinearLayout) holder.itemView).getChildAt(0)).setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // a colour the server sent in another form keeps the default text colour
            }
        }
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
