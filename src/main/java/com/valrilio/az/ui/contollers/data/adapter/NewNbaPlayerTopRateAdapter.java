/*
 * Binds ranked stat rows the same way as NewNbaPlayerTopAdapter but inflates
 * item_new_nba_team_base_data_rate; each BaseItemPlayerDataBean shows a value, a stat type and a
 * rank with an optional colored rank_val suffix. A redirect adds an arrow to the rank and makes
 * the row open a league rank screen, either the team one or the player one as chosen by the
 * constructor flag. onCreateViewHolder supplies the Context, arrow drawable and arrow size that
 * binding and clicks depend on.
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

public class NewNbaPlayerTopRateAdapter extends BaseCommonExpandMoreAdapter<NewBasketballPlayerDataBean.BaseItemPlayerDataBean> {
    private Context context;
    private Drawable arrowDrawable;
    private int arrowSize;
    /**
     * Chosen at construction and never changed; true sends taps to the team rank screen.
     */
    private final boolean isTeamRank;

    public NewNbaPlayerTopRateAdapter(boolean isTeamRank) {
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
            // The bounds must be set because setCompoundDrawables draws the drawable at the bounds
            // it already has; the 9dp size comes from onCreateViewHolder.
            arrowDrawable.setBounds(0, 0, arrowSize, arrowSize);
            viewHolder.rankView.setCompoundDrawables(null, null, arrowDrawable, null);
        } else {
            // Removes any arrow left on a recycled holder by a previously bound item.
            viewHolder.rankView.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.valueView.setText(baseItemPlayerDataBean.getValue());
        viewHolder.nameView.setText(baseItemPlayerDataBean.getType());
        // An empty or null rank_val means only the rank is shown.
        if (TextUtils.isEmpty(baseItemPlayerDataBean.getRank_val())) {
            viewHolder.rankView.setText(baseItemPlayerDataBean.getRank());
        } else {
            String rank = baseItemPlayerDataBean.getRank();
            String rankVal = baseItemPlayerDataBean.getRank_val();
            String rankColor = baseItemPlayerDataBean.getRank_color();
            // Joined by plain concatenation, so the colored part is always the tail of this text.
            String rankText = rank + rankVal;
            if (!TextUtils.isEmpty(rankColor)) {
                try {
                    SpannableString ss = new SpannableString(rankText);
                    // start is rankText.length() minus rankVal.length(). For example, rank '5' and
                    // rank_val '(+1)' give '5(+1)', which has length 5, so the span runs from 1 to
                    // 5 and colors '(+1)'.
                    int start = rankText.length() - rankVal.length();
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
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row without a redirect accepts the tap but opens nothing.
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
        // The theme attribute is resolved again for each new holder, and the most recent result is
        // used by all later bindings.
        arrowDrawable = ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_data_rank_next);
        this.arrowSize = ScreenUtils2.dpToPx(context, 9);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_nba_team_base_data_rate, parent, false);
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
