/*
 * Lists a player's jersey history, one row per entry showing the season, the team, the number worn
 * and the team's logo. onCreateViewHolder inflates the history-jersey layout, onBindViewHolder
 * copies one ListBean into the row and starts the logo load, and getItemCount returns how many
 * entries items holds. Each adapter method first calls PatchProxy under its own id (7959, 7960,
 * 7961). When a patch supports that id, its result is returned and the code below does not run.
 */
package com.valrilio.az.ui.contollers.data.adapter;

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
import com.valrilio.az.entries.data.bean.JerseyNumberBean;

public class NewPlayerHistoryJerseyAdapter extends BaseCommonExpandMoreAdapter<JerseyNumberBean.ListBean> {
    /**
     * Adapter-level patch hook; PatchProxy.proxy checks it for each method id before the method's
     * own code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7959, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The parent is passed for layout params only; attachToRoot false leaves attaching to
        // RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history_jersey, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7960,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        JerseyNumberBean.ListBean listBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The season goes into the date view, and the team name and jersey number into their own
        // views; each is set on every bind so reused rows hold no stale text.
        viewHolder.dateView.setText(listBean.getSeason());
        viewHolder.teamView.setText(listBean.getTeam());
        viewHolder.numView.setText(listBean.getNumber());

        // The logo is loaded with the home default image setting, rather than the theme setting
        // used by other adapters here, and is reloaded on each bind so recycled rows show the
        // current team.
        ImageLoader.loadImage(viewHolder.logoView.getContext(), viewHolder.logoView, listBean.getTeam_logo(), ImageLoader.HOME_DEFAULT_SETTING);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Holds the logo and three text views found once at creation; the number is read from
     * tv_num_value.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView logoView;
        public final TextView dateView;
        public final TextView teamView;
        public final TextView numView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            dateView = itemView.findViewById(R.id.tv_date);
            teamView = itemView.findViewById(R.id.tv_team);
            numView = itemView.findViewById(R.id.tv_num_value);
        }
    }
}
