/*
 * Lists a player's injury records as a vertical timeline, one row per injury showing its days, its
 * name, its start-to-end period, the team and the team logo. The first onCreateViewHolder call
 * caches the parent's context, and onBindViewHolder depends on that cached context to format the
 * period string. onBindViewHolder also turns the top and bottom connector lines on or off by
 * position. A click callback can be stored through setOnInjuryClickListener. Each method first
 * defers to the Robust patch proxy (ids 7962 to 7964) and returns a supporting patch's result in
 * place of its body.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerInfoBean;

public class NewPlayerInjuryAdapter extends BaseCommonExpandMoreAdapter<NewFootballPlayerInfoBean.InjuryBean.ListBean> {
    /**
     * Patch hook consulted at the start of each adapter method; with no matching patch, the normal
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, by the first onCreateViewHolder, and then kept; onBindViewHolder reads it for
     * string resources.
     */
    private Context context;
    private OnInjuryClickListener listener;
    /**
     * Stores the callback, replacing any earlier one.
     */
    public void setOnInjuryClickListener(OnInjuryClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7962, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Only the first created row sets the context, so every later row inflates with the
        // context of that first parent.
        if (context == null){
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_player_injury_record, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7963,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        NewFootballPlayerInfoBean.InjuryBean.ListBean listBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Hide the timeline connector above the first item and below the last one
        if (position == 0){
            viewHolder.topLineView.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.topLineView.setVisibility(View.VISIBLE);
        }

        // With 3 items, position 0 hides only the top line, position 1 shows both lines and
        // position 2 hides only the bottom line; a single item hides both.
        if (position == items.size() - 1){
            viewHolder.bottomLineView.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.bottomLineView.setVisibility(View.VISIBLE);
        }

        viewHolder.dayView.setText(listBean.getDays());
        viewHolder.injuryView.setText(listBean.getInjury());
        // Fills the two placeholders of the data_date_start_end resource with the start date and
        // then the end date. This uses the cached context, so it depends on onCreateViewHolder
        // having run first, which RecyclerView does for every holder it creates.
        viewHolder.timeView.setText(String.format(context.getString(R.string.data_date_start_end), listBean.getStart_date(), listBean.getEnd_date()));
        viewHolder.teamView.setText(listBean.getTeam());
        // The logo loads from the view's own context with the theme image setting and is redone on
        // each bind, so a recycled row does not keep the previous team's logo.
        ImageLoader.loadImage(viewHolder.teamLogoView.getContext(), viewHolder.teamLogoView, listBean.getTeam_logo(), ImageLoader.getThemeSetting(), null, null);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7964, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Finds all seven views of the timeline row once, at creation; the two connector lines are
     * TextViews used only for their visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView dayView;
        private final TextView topLineView;
        private final TextView bottomLineView;
        private final TextView injuryView;
        private final TextView timeView;
        private final ImageView teamLogoView;
        private final TextView teamView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tv_date);
            topLineView = itemView.findViewById(R.id.tv_line_top);
            bottomLineView = itemView.findViewById(R.id.tv_line_bottom);
            injuryView = itemView.findViewById(R.id.tv_injury_name);
            timeView = itemView.findViewById(R.id.tv_time);
            teamLogoView = itemView.findViewById(R.id.iv_team);
            teamView = itemView.findViewById(R.id.tv_team);
        }
    }

    /**
     * Callback type accepted by setOnInjuryClickListener; it receives a
     * FootballPlayerInfoBean.InjuryBean.ListBean.
     */
    public interface OnInjuryClickListener{
        void onInjuryClick(FootballPlayerInfoBean.InjuryBean.ListBean listBean);
    }
}
