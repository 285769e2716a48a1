/*
 * Binds a list of tennis game scores to a RecyclerView. Each TennisGamesBean gives the score text,
 * an optional tiebreak, a flag for a rounded translucent background and a flag for dimmed text.
 * The context, inflater, colours and corner radius are resolved on the first onCreateViewHolder
 * and reused afterwards. onBindViewHolder relies on those values, which holds because holders are
 * created before they are bound.
 */
package com.valrilio.az.ui.adapters.detail.score;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.TennisGamesBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class TennisGamesScoreAdapter extends RecyclerView.Adapter<TennisGamesScoreAdapter.ViewHolder> {

    private final List<TennisGamesBean> items = new ArrayList<>();

    /**
     * Null until the first view holder is created; it doubles as the flag that the colours below
     * have been resolved.
     */
    private Context context;
    private LayoutInflater inflater;

    private int textColor;
    private int dimTextColor;
    private int backgroundColor;
    /**
     * Pixel value of 4dp, used as the corner radius of the score background.
     */
    private int cornerRadius;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Colors and sizes are resolved once, on the first view creation
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);

            textColor = ThemeResolver.getColorRes(context, R.color.color_ffffff);
            dimTextColor = ThemeResolver.getColorRes(context, R.color.color_80ffffff);

            backgroundColor = ThemeResolver.getColorRes(context, R.color.color_33ffffff);
            cornerRadius = ScreenUtils2.dpToPx(context, 4);
        }
        View itemView = inflater.inflate(R.layout.item_tennis_games_score, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TennisGamesBean bean = items.get(position);

        holder.valueView.setText(bean.value);
        // The tiebreak view is hidden when the bean has no tiebreak text.
        holder.tiebreakView.setVisibility(TextUtils.isEmpty(bean.tiebreak) ? View.GONE : View.VISIBLE);
        holder.tiebreakView.setText(bean.tiebreak);

        // A new rounded drawable is built on each bind. The else branch clears the background so a
        // recycled holder does not keep one from an earlier bean.
        if (bean.hasBg) {
            DrawableCreator.Builder builder = new DrawableCreator.Builder();
            builder.setCornersRadius(cornerRadius);
            builder.setSolidColor(backgroundColor);
            holder.valueView.setBackground(builder.build());
        } else {
            holder.valueView.setBackground(null);
        }

        // Both views are coloured in both branches so recycled holders never keep an earlier
        // colour.
        if (bean.textColorAlpha) {
            holder.valueView.setTextColor(dimTextColor);
            holder.tiebreakView.setTextColor(dimTextColor);
        } else {
            holder.valueView.setTextColor(textColor);
            holder.tiebreakView.setTextColor(textColor);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<TennisGamesBean> list) {
        // The list's contents are copied in; a null list just empties the adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView valueView;
        private final TextView tiebreakView;

        public ViewHolder(View itemView) {
            super(itemView);

            valueView = itemView.findViewById(R.id.tv_value);
            tiebreakView = itemView.findViewById(R.id.tv_tiebreak);

        }
    }
}
