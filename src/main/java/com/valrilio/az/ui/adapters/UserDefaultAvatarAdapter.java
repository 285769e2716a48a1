/*
 * Shows the default avatar groups and keeps one chosen avatar by its URL. Pages of groups arrive
 * through notifyDataChanged. Each bound group row gets a fresh AvatarCells adapter over its URL
 * list and a click listener on its grid. A tap updates selectedAvatar, then notifyDataSetChanged
 * rebinds every row, so each cell reads selectedAvatar again for its check mark. Only after that
 * is the SelectionListener told.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.UserAvatarResultEntity;
import com.valrilio.az.ui.views.GridViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The default avatars to pick from: one row per group (its name over a grid of round avatars).
 * One avatar at a time is selected (its check mark shown); tapping it again clears the choice.
 */
public class UserDefaultAvatarAdapter extends RecyclerView.Adapter<UserDefaultAvatarAdapter.GroupHolder>
        implements IDataAdapter<List<UserAvatarResultEntity>> {

    public interface SelectionListener {
        /** @param newSelection the selected avatar's cell, or null when none is selected */
        void onSelectionChanged(View newSelection);
    }

    /**
     * getData hands out this same list. A refresh clears it; any other page is appended to it.
     */
    private final List<UserAvatarResultEntity> groups = new ArrayList<>();
    private SelectionListener selectionListener;
    /**
     * The selection is kept as a URL, not a position, so it survives rebinding. The same URL in
     * two groups shows checked in both.
     */
    private String selectedAvatar;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /** The URL of the selected avatar, or null. */
    public String getSelectedAvatar() {
        return selectedAvatar;
    }

    @Override
    public void notifyDataChanged(List<UserAvatarResultEntity> data, boolean isRefresh) {
        // A refresh replaces the groups and a later page is appended. Null data adds nothing but
        // still redraws.
        if (isRefresh) {
            groups.clear();
        }
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<UserAvatarResultEntity> getData() {
        return groups;
    }

    @Override
    public boolean isEmpty() {
        return groups.isEmpty();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_default_avatar, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        UserAvatarResultEntity group = groups.get(position);
        if (holder.nameText != null) {
            holder.nameText.setText(group.getName());
            // A group with no name hides its title instead of leaving an empty gap.
            holder.nameText.setVisibility(TextUtils.isEmpty(group.getName()) ? View.GONE : View.VISIBLE);
        }
        if (holder.grid == null) {
            return;
        }
        // A group with no avatar list gets an empty one. The grid then shows no cells, and
        // avatars.get in the click handler never works on null.
        final List<String> avatars = group.getAvatar_list() == null
                ? new ArrayList<String>() : group.getAvatar_list();
        // A new cell adapter on each bind keeps a recycled row from showing the previous group's
        // avatars.
        holder.grid.setAdapter(new AvatarCells(holder.grid, avatars));
        holder.grid.setOnItemClickListener(new GridViewLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int index) {
                String url = avatars.get(index);
                // With A selected, tapping A clears the selection. Tapping B selects B, and A
                // loses its mark on the rebind.
                boolean deselect = TextUtils.equals(url, selectedAvatar);
                selectedAvatar = deselect ? null : url;
                // All rows are rebound, not just this one, because the previous selection may sit
                // in another group's grid.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    // The listener gets the tapped cell view, or null after a deselect.
                    selectionListener.onSelectionChanged(deselect ? null : view);
                }
            }
        });
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final GridViewLayout grid;
        final TextView nameText;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            grid = itemView.findViewById(R.id.gridlayout_container);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    private class AvatarCells extends GridViewLayout.GridItemAdapter<String, GridViewLayout.GridItemViewHolder> {
        AvatarCells(GridViewLayout grid, List<String> avatars) {
            super(grid.getContext(), avatars);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.adapter_user_default_avatar_item;
        }

        @Override
        public void onBindViewHolder(GridViewLayout.GridItemViewHolder holder, int position) {
            String url = getItem(position);
            ImageView avatar = holder.findView(R.id.iv_avatar);
            View check = holder.findView(R.id.view_check);
            if (avatar != null) {
                Glide.with(avatar.getContext()).load(url).into(avatar);
            }
            if (check != null) {
                // The check mark follows selectedAvatar, which the click handler changes before
                // each rebind.
                check.setVisibility(TextUtils.equals(url, selectedAvatar) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
