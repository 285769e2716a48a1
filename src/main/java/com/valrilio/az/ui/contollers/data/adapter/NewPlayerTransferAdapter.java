/*
 * Lists football transfer records, one row per transfer showing the player, date, fee, avatar, the
 * transfer type and the other club's name and logo. Whether the other club is the source or the
 * destination depends on the type string. onCreateViewHolder builds and caches a LayoutInflater
 * and the context on its first call. onBindViewHolder fills a row and attaches a click handler
 * that opens the player's home page through NewFootBallPlayerHomeActivity.start with a source
 * label. Each method first offers the call to the Robust patch proxy (ids 7965 to 7968), whose
 * result replaces the body when a patch supports it.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballTeamInfoBean;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;

/**
 * 球员转会记录
 */
public class NewPlayerTransferAdapter extends BaseCommonExpandMoreAdapter<FootballTeamInfoBean.TransfersBean.ListBeanX> {
    /**
     * Patch hook read by each adapter method before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created together with context on the first onCreateViewHolder call and reused for every
     * later row.
     */
    private LayoutInflater inflater;
    /**
     * Cached from the first parent; onBindViewHolder uses it for theme colors and for starting the
     * player page.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7965, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // context and inflater are set in one expression, so after the first call both are
        // non-null and this branch is skipped.
        if (context == null) {
            inflater = LayoutInflater.from(context = parent.getContext());
        }
        View inflate = inflater.inflate(R.layout.item_new_player_transfer, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7966,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        FootballTeamInfoBean.TransfersBean.ListBeanX transfer = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameView.setText(transfer.getPlayer());
        viewHolder.timeView.setText(transfer.getDate());
        // When the type equals 转入 the row shows from_team, otherwise to_team; an empty or null
        // type also falls to to_team.
        viewHolder.teamView.setText(!TextUtils.isEmpty(transfer.getType()) && "转入".equals(transfer.getType()) ? transfer.getFrom_team() : transfer.getTo_team());
        viewHolder.salaryView.setText(transfer.getFee());

        // The club logo follows the same rule as the team name above, so the logo and the name
        // always refer to the same club.
        ImageLoader.loadImage(viewHolder.oldLogoView.getContext(), viewHolder.oldLogoView, !TextUtils.isEmpty(transfer.getType()) && "转入".equals(transfer.getType()) ? transfer.getFrom_team_logo() : transfer.getTo_team_logo(), ImageLoader.TEAM_LOGO_SETTING);
        // The player's avatar is loaded with the theme image setting on each bind, replacing the
        // previous row's image.
        ImageLoader.loadImage(viewHolder.logoView.getContext(), viewHolder.logoView, transfer.getPlayer_avatar(), ImageLoader.getThemeSetting());

        viewHolder.typeView.setText(transfer.getType());
        // Picks the first theme color attribute when the type equals 转入 and the second attribute
        // otherwise, resolved against the cached context.
        viewHolder.typeView.setTextColor(ThemeResolver.getThemeColor(!TextUtils.isEmpty(transfer.getType()) && "转入".equals(transfer.getType()) ? context : context, !TextUtils.isEmpty(transfer.getType()) && "转入".equals(transfer.getType()) ? R.attr.attr_color_5cc376_57af6d : R.attr.attr_color_e62e2e_af2d2d));

        // A fresh listener is set on every bind, replacing the one from the row's previous item;
        // it captures this item's transfer, so a click opens the player shown.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7968,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The type check runs on the clicked view's context, while the start call below
                // uses the adapter's cached context.
                Context ctx = v.getContext();
                String sourceLabel = "足球球队资料页_";
                // Inside a BaseDataActivity the label is the fixed prefix plus whatever
                // initSwipeBack returns; anywhere else it is the prefix plus the literal 资料.
                if (ctx instanceof BaseDataActivity) {
                    sourceLabel += ((BaseDataActivity) ctx).initSwipeBack();
                } else {
                    sourceLabel += "资料";
                }

                // Opens the player's home page with the transfer's player id and the label built
                // above.
                NewFootBallPlayerHomeActivity.start(context, transfer.getPlayer_id(), sourceLabel);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7967, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 for an empty list, so RecyclerView then creates and binds no rows.
        return items.size();
    }

    /**
     * Finds the row's five text views and two image views once, at creation time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final TextView teamView;
        public final TextView salaryView;
        public final ImageView oldLogoView;
        public final ImageView logoView;
        public final TextView typeView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            teamView = itemView.findViewById(R.id.tv_team);
            salaryView = itemView.findViewById(R.id.tv_salary);
            oldLogoView = itemView.findViewById(R.id.iv_old_logo);
            logoView = itemView.findViewById(R.id.iv_logo);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }
}
