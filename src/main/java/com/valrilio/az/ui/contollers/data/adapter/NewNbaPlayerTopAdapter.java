/*
 * Binds ranked stat rows in a RecyclerView from NewBasketballPlayerDataBean.BaseItemPlayerDataBean
 * items, each showing a value, a stat type and a rank that may carry a colored suffix. Items with
 * a redirect show an arrow beside the rank and open a league rank screen when tapped; the
 * constructor's isTeamRank flag picks the team screen over the player screen. onCreateViewHolder
 * loads the arrow drawable, its size and the Context that later bindings and clicks reuse.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.ui.contollers.data.activity.NbaPlayerLeagueRankActivity;
import com.valrilio.az.ui.contollers.data.activity.NbaTeamLeagueRankActivity;

public class NewNbaPlayerTopAdapter extends BaseCommonExpandMoreAdapter<NewBasketballPlayerDataBean.BaseItemPlayerDataBean> {
    private Context context;
    private Drawable arrowDrawable;
    private int arrowSize;
    /**
     * Fixed for each adapter; true picks NbaTeamLeagueRankActivity and false picks
     * NbaPlayerLeagueRankActivity.
     */
    private final boolean isTeamRank;

    public NewNbaPlayerTopAdapter(boolean isTeamRank) {
        this.isTeamRank = isTeamRank;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NewBasketballPlayerDataBean.BaseItemPlayerDataBean baseItemPlayerDataBean = items.get(position);
        NewBasketballPlayerDataBean.RedirectBean redirect = baseItemPlayerDataBean.getRedirect();
        if (redirect != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so a 9dp square is set
            // here; one drawable object is shared by every row that shows the arrow.
            arrowDrawable.setBounds(0, 0, arrowSize, arrowSize);
            viewHolder.rankView.setCompoundDrawables(null, null, arrowDrawable, null);
        } else {
            // Cleared explicitly so a recycled holder does not keep an arrow from an earlier row
            // that had a redirect.
            viewHolder.rankView.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.valueView.setText(baseItemPlayerDataBean.getValue());
        viewHolder.nameView.setText(baseItemPlayerDataBean.getType());
        // With no rank_val, only the plain rank is shown; otherwise rank and rank_val are joined,
        // and rank_val is colored when rank_color is present.
        if (TextUtils.isEmpty(baseItemPlayerDataBean.getRank_val())) {
            viewHolder.rankView.setText(baseItemPlayerDataBean.getRank());
        } else {
            String rank = baseItemPlayerDataBean.getRank();
            String rankVal = baseItemPlayerDataBean.getRank_val();
            String rankColor = baseItemPlayerDataBean.getRank_color();
            String rankText = new StringBuffer().append(rank).append(rankVal).toString();
            if (!TextUtils.isEmpty(rankColor)) {
                try {
                    SpannableString ss = new SpannableString(rankText);
                    // The colored span covers the trailing rank_val. For example, rank '12' and
                    // rank_val '+3' give '12+3', which has length 4, so start is 4 - 2 = 2 and end
                    // is 4.
                    int start = ss.length() - rankVal.length();
                    int end = start + rankVal.length();
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(rankColor)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.rankView.setText(ss);
                } catch (Exception ignore) {
                    viewHolder.rankView.setText(rankText);
                }
            } else {
                viewHolder.rankView.setText(rankText);
            }
        }
        // Set on every row but does nothing without a redirect; the redirect's league id, type and
        // season type, plus the row's stat type, are passed to the rank screen.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redirect == null) return;
                if (isTeamRank) {
                    NbaTeamLeagueRankActivity.start(context, redirect.getLeague_id(), redirect.getType(), redirect.getSeason_type(), baseItemPlayerDataBean.getType());
                } else {
                    NbaPlayerLeagueRankActivity.start(context, redirect.getLeague_id(), redirect.getType(), redirect.getSeason_type(), baseItemPlayerDataBean.getType());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Resolved from the current theme each time a holder is created, and shared by all later
        // bindings.
        arrowDrawable = ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_data_rank_next);
        this.arrowSize = ScreenUtils2.dpToPx(context, 9);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_nba_player_top, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueView;
        public final TextView nameView;
        public final TextView rankView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.valueView = itemView.findViewById(R.id.tv_value);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.rankView = itemView.findViewById(R.id.tv_rank);
        }
    }
}
