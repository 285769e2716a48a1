/*
 * Turns a list of squad groups into one flat row list, where a String is a group title and a squad
 * item is a player. The row's class alone decides its view type. setSquadList rebuilds the rows
 * and redraws, and the header/footer-aware base asks for count, type, holder and binding through
 * its HF methods. Player rows are built in code as a horizontal LinearLayout of logo, name, info
 * text, injury icon and transfer icon. Each of these views forwards the tapped view and the bound
 * item to the one listener.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballTeamLineupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A football team's squad: per position group a title row (pinned, type -4097) followed by its
 * players. Clicks on a player's logo, name, row, injury or transfer icon go to the listener.
 */
public class NewFootballLineupAdapter extends HFAdapter {

    /** Matches the pinned type given to PinnedHeaderItemDecoration by the fragment. */
    public static final int TYPE_TITLE = -4097;
    public static final int TYPE_PLAYER = 1;

    public interface OnSquadItemActionListener {
        void onItemAction(View v, FootballTeamLineupBean.SquadItemBean item);
    }

    /**
     * Holds titles as String and players as SquadItemBean in display order; getItemViewTypeHF and
     * onBindViewHolderHF rely on only these two classes being added.
     */
    private final List<Object> rows = new ArrayList<>();
    private OnSquadItemActionListener listener;

    public void setOnSquadItemActionListener(OnSquadItemActionListener listener) {
        this.listener = listener;
    }

    /** Flattens the groups into rows: each group's title, then its players. */
    public void setSquadList(List<FootballTeamLineupBean.SquadBean> squadList) {
        // Clearing first makes each call a full replace, and a null list leaves no rows at all.
        rows.clear();
        if (squadList != null) {
            for (FootballTeamLineupBean.SquadBean squad : squadList) {
                // A null title is stored as "" so the group keeps its title row; null is not an
                // instance of String and would be typed as a player.
                rows.add(squad.getTitle() == null ? "" : squad.getTitle());
                // A group with a null list adds only its title row, e.g. groups ("GK", [a, b]) and
                // ("DF", null) give rows "GK", a, b, "DF", a count of 4.
                if (squad.getList() != null) {
                    rows.addAll(squad.getList());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        return rows.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_PLAYER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            // Title rows are plain full-width TextViews made in code, with no layout inflation.
            TextView title = new TextView(parent.getContext());
            title.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TitleHolder(title);
        }
        return new PlayerHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof TitleHolder) {
            ((TextView) holder.itemView).setText((String) row);
        } else {
            ((PlayerHolder) holder).bind((FootballTeamLineupBean.SquadItemBean) row);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(View itemView) {
            super(itemView);
        }
    }

    class PlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView logo;
        final TextView name;
        final TextView info;
        final ImageView injury;
        final ImageView transfer;
        FootballTeamLineupBean.SquadItemBean item;

        PlayerHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // The row gets the ll_item id so the listener can tell a tap on the row from taps on
            // its children.
            row.setId(R.id.ll_item);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            logo = addIcon(row, R.id.iv_logo);
            name = new TextView(context);
            name.setId(R.id.tv_name);
            // Zero width with weight 1 lets the name fill whatever space the logo, info and icons
            // leave.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            info = new TextView(context);
            row.addView(info);
            injury = addIcon(row, R.id.iv_injury);
            transfer = addIcon(row, R.id.iv_transfer);
            // All five views share this holder as click listener; onClick passes v on, so its id
            // tells which part was tapped.
            row.setOnClickListener(this);
            logo.setOnClickListener(this);
            name.setOnClickListener(this);
            injury.setOnClickListener(this);
            transfer.setOnClickListener(this);
        }

        private ImageView addIcon(LinearLayout row, int id) {
            ImageView icon = new ImageView(row.getContext());
            icon.setId(id);
            row.addView(icon);
            return icon;
        }

        void bind(FootballTeamLineupBean.SquadItemBean item) {
            this.item = item;
            FootballTeamLineupBean.ProfileBean profile = item.getProfile();
            // With no profile the name is blank and the logo is cleared, so a recycled holder does
            // not keep the previous player's picture.
            name.setText(profile == null ? "" : profile.getName());
            if (profile != null) {
                ImageLoader.loadImage(logo, profile.getAvatar());
            } else {
                logo.setImageDrawable(null);
            }
            // Number, position and value are joined by spaces, skipping null parts, and trim drops
            // the trailing space; e.g. number 7, position "FW" and no value give "7 FW".
            StringBuilder text = new StringBuilder();
            if (item.getNumber() != null) {
                text.append(item.getNumber()).append(' ');
            }
            if (item.getPosition() != null) {
                text.append(item.getPosition()).append(' ');
            }
            if (item.getValue() != null) {
                text.append(item.getValue());
            }
            info.setText(text.toString().trim());
            // The icons show only when the player has an injury or a transfer to tell of.
            injury.setVisibility(item.getInjury() != null ? View.VISIBLE : View.GONE);
            transfer.setVisibility(item.getTransfer() != null ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // item is null until the first bind, and taps with no listener set are dropped.
            if (listener != null && item != null) {
                listener.onItemAction(v, item);
            }
        }
    }
}
