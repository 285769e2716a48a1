/*
 * Shows sports as a checkable list for reminder choices, where a tap toggles the entry's selected
 * flag. setSports fills the adapter's list, and onBindViewHolder draws the logo, name and check
 * state. A click flips the flag, redraws the list and only then tells the listener. getSelectedIds
 * and getSelectedNames read those same flags back as comma-joined strings in list order.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.UserSportListEntity;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class LikeSportRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Patch hook: when PatchProxy.proxy finds a loaded patch for a method, that patch's result is
     * returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnSportClickListener {
        void onSportClick(UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport);
    }

    private final LayoutInflater inflater;
    /**
     * Read once from the night-mode setting when the adapter is built; later changes to the
     * setting are not picked up.
     */
    private final boolean nightMode;
    private final List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sportList = new ArrayList<>();
    private OnSportClickListener onSportClickListener;

    public LikeSportRemindAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 3510, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Every row uses this one layout, whatever the view type.
        return new ViewHolder(inflater.inflate(R.layout.item_like_sport_remind, parent, false));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3512, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return sportList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3511,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ViewHolder h = (ViewHolder) holder;
        final UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity item = sportList.get(position);
        // Night mode picks the night logo; otherwise the day logo is used.
        final String logo = nightMode ? item.getNight_logo() : item.getLogo();
        ImageLoader.loadImage(h.logo, logo);
        h.name.setText(item.getName());
        h.check.setChecked(item.getSelected());
        h.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3516,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The flag is flipped and the list redrawn before the listener runs, so the
                // callback sees the row's new state.
                item.setSelected(item.getSelected() ? "0" : "1");
                notifyDataSetChanged();
                if (onSportClickListener != null) {
                    onSportClickListener.onSportClick(item);
                }
            }
        });
    }


    /**
     * Holds the logo, name and check views, the only views this adapter binds per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final CheckedTextView check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logo = itemView.findViewById(R.id.iv_logo);
            this.name = itemView.findViewById(R.id.tv_sport);
            this.check = itemView.findViewById(R.id.ck_sport);
        }
    }

    /**
     * Copies the given entries into the adapter's list; null leaves it empty. The entries are the
     * caller's objects, so clicks change their flags in place.
     */
    public void setSports(List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sports) {
        if (PatchProxy.proxy(new Object[]{sports}, this, changeQuickRedirect, false, 3513, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        this.sportList.clear();
        if (sports != null) {
            this.sportList.addAll(sports);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected sports with commas in list order, e.g. ids 3 and 7 give "3,7";
     * with nothing selected the result is the empty string.
     */
    public String getSelectedIds() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3514, new Class[0],
                String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        StringBuilder ids = new StringBuilder();
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport : this.sportList) {
            if (sport.getSelected()) {
                ids.append(sport.getId()).append(",");
            }
        }
        String result = ids.toString();
        // Drops the trailing comma the loop leaves behind; an empty builder is returned unchanged.
        return TextUtils.isEmpty(result) ? result : result.substring(0, result.length() - 1);
    }

    /**
     * Same joining as getSelectedIds but with names, e.g. selected names A and B give "A,B", and
     * no selection gives an empty string.
     */
    public String getSelectedNames() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3515, new Class[0],
                String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        StringBuilder ids = new StringBuilder();
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport : this.sportList) {
            if (sport.getSelected()) {
                ids.append(sport.getName()).append(",");
            }
        }
        String result = ids.toString();
        return TextUtils.isEmpty(result) ? result : result.substring(0, result.length() - 1);
    }

    public void setOnSportClickListener(OnSportClickListener listener) {
        this.onSportClickListener = listener;
    }
}
