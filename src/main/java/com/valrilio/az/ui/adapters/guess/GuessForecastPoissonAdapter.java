/*
 * Collects Poisson-forecast matches from paged results delivered through
 * IDataAdapter.notifyDataChanged. A refresh clears the rows first, and a next page appends to
 * them. Each row is a code-built vertical layout of three TextViews: the match line, the teams and
 * the price. The price text is chosen from the match's past and VIP flags, then its back offer,
 * then its plain price.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessForecastDiffListEntity;
import com.valrilio.az.entries.guess.GuessForecastPoissonEntity;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Poisson-forecast match list: match line, the two teams, and the price or "查看" when the user
 * may already open the forecast (past match or bought).
 */
public class GuessForecastPoissonAdapter extends HFAdapter implements IDataAdapter<GuessForecastPoissonEntity> {

    private final Context context;
    private final List<GuessForecastDiffListEntity.DataList> items = new ArrayList<>();
    /**
     * Only the latest page is kept and returned by getData. items holds every match since the last
     * refresh.
     */
    private GuessForecastPoissonEntity data;

    public GuessForecastPoissonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataChanged(GuessForecastPoissonEntity entity, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        data = entity;
        if (entity != null && entity.list != null) {
            // Entries are appended as given, so positions in items follow the pages' order.
            items.addAll(entity.list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public GuessForecastPoissonEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The item at an adapter position without headers; null when out of range. */
    public GuessForecastDiffListEntity.DataList getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The same padding value is applied on all four sides of each row.
        int padding = ScreenUtils2.dpToPx(context, 12);
        layout.setPadding(padding, padding, padding, padding);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        GuessForecastDiffListEntity.DataList bean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // num, league and show_time are joined with no separator. Only a null show_time is
        // replaced by an empty string.
        viewHolder.match.setText(bean.getNum() + bean.getLeague() + (bean.show_time == null ? "" : bean.show_time));
        // A missing team or name becomes an empty string. So a row with no away team reads, for
        // example, "Home VS ".
        String home = bean.left_team != null && bean.left_team.name != null ? bean.left_team.name : "";
        String away = bean.right_team != null && bean.right_team.name != null ? bean.right_team.name : "";
        viewHolder.teams.setText(home + " VS " + away);
        // Checked in order: a past or VIP match shows "查看". Otherwise, if back is set, its price
        // value is shown followed by price_text. Otherwise the plain price is shown, or an empty
        // string when it is empty.
        if (bean.is_past || bean.is_vip) {
            viewHolder.price.setText("查看");
        } else if (bean.back != null) {
            // For example, a value of "8" with price_text " coins" gives "8 coins". A missing
            // price or value contributes an empty string.
            String value = bean.back.price != null && bean.back.price.value != null ? bean.back.price.value : "";
            viewHolder.price.setText(value + (bean.back.price_text == null ? "" : bean.back.price_text));
        } else {
            viewHolder.price.setText(TextUtils.isEmpty(bean.price) ? "" : bean.price);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView match;
        final TextView teams;
        final TextView price;

        ViewHolder(LinearLayout layout) {
            super(layout);
            // The call order fixes the rows from top to bottom as match (12 sp), teams (15 sp) and
            // price (13 sp).
            match = add(layout, 12);
            teams = add(layout, 15);
            price = add(layout, 13);
        }

        /**
         * Creates a full-width TextView with its size in sp and appends it to the row layout.
         */
        private static TextView add(LinearLayout layout, int size) {
            TextView text = new TextView(layout.getContext());
            text.setTextSize(size);
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return text;
        }
    }
}
