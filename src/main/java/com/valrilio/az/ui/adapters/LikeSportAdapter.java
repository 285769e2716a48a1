/*
 * Shows a selectable list of sports in a RecyclerView, where an entry flagged isAll acts as a
 * select-all toggle over the others. setSportsWithKeyword fills the adapter's own list.
 * onBindViewHolder draws each row with day or night artwork and wires a click that flips the row's
 * selected flag, tells the listener about a single or select-all change, and then redraws the
 * whole list. The select-all row keeps no state of its own: each bind recomputes its flag from
 * isAllSelected, so it follows the other rows. getSelectedSports and isAllSelected read back the
 * same flags that the clicks write.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class LikeSportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Patch hook checked by PatchProxy.proxy at the start of most methods; when a loaded patch
     * supports the method, the patch's result is returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;


    /**
     * Both callbacks fire from a row click before the adapter redraws; onAllSportsSelected
     * receives the keyword (an empty string when none is set), the select-all row and the
     * adapter's live list.
     */
    public interface OnSportSelectListener {
        void onSportSelected(UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport);

        void onAllSportsSelected(String keyword, UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity itemEntity, List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sportList);
    }

    private final LayoutInflater inflater;
    /**
     * Read once at construction from the night-mode setting, so a later mode switch needs a new
     * adapter before different logos are picked.
     */
    private final boolean nightMode;
    /**
     * Inflated for every view type; it also sets the size of the check-mark drawable in
     * onBindViewHolder.
     */
    private final int layoutRes;
    private final List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sportList = new ArrayList<>();
    /**
     * When false the list is hidden by reporting zero items, while sportList and its selections
     * are kept for getSelectedSports.
     */
    private boolean itemsVisible = true;
    private OnSportSelectListener onSportSelectListener;
    /**
     * Optional remote icon for the select-all row; when null or empty, the themed built-in icon is
     * used instead.
     */
    private String allImageUrl;
    /**
     * Set only by setSportsWithKeyword and handed back through onAllSportsSelected.
     */
    private String keyword;

    public LikeSportAdapter(Context context, int layoutId) {
        this.layoutRes = layoutId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 3501, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new ViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3503, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return itemsVisible ? sportList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3502,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ViewHolder h = (ViewHolder) holder;
        final UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity item = sportList.get(position);
        // Night mode picks the night logo; the select-all row ignores this value and uses
        // allImageUrl or the theme icon.
        final String logo = nightMode ? item.getNight_logo() : item.getLogo();
        if (item.isAll) {
            if (!TextUtils.isEmpty(allImageUrl)) {
                ImageLoader.loadImage(h.logo, allImageUrl);
            } else {
                h.logo.setImageResource(ThemeResolver.getThemeResourceId(context, R.attr.ic_menu_lick_sport_all));
            }
        } else {
            ImageLoader.loadImage(h.logo, logo);
        }
        final String new_img = nightMode ? item.getNight_new_img() : item.getNew_img();
        int imageWidth = item.getNewImgWidth();
        int imageHeight = item.getNewImgHeight();
        // Sizes of 2 or less leave the badge at its layout size; larger ones are halved and read
        // as dp, e.g. 60x30 becomes 30dp by 15dp.
        if (imageWidth > 2 && imageHeight > 2) {
            ViewGroup.LayoutParams params = h.newImage.getLayoutParams();
            params.width = ScreenUtils2.dpToPx(h.newImage.getContext(), imageWidth / 2);
            params.height = ScreenUtils2.dpToPx(h.newImage.getContext(), imageHeight / 2);
        }
        ImageLoader.loadImage(h.newImage.getContext(), h.newImage, new_img, ImageLoader.defaultSetting);
        // Hidden when there is no badge URL, so a row without one reserves no space for it.
        h.newImage.setVisibility(TextUtils.isEmpty(new_img) ? View.GONE : View.VISIBLE);
        h.name.setText(item.getName());
        h.desc.setText(item.getDesc());
        // The select-all row's flag is rewritten on every bind from the other rows, e.g. once
        // every other row is checked it shows as checked too.
        if (item.isAll) {
            item.setSelected(isAllSelected() ? "1" : "0");
        }
        h.check.setChecked(item.getSelected());
        Drawable selectDrawable = ThemeResolver.getThemeDrawableOrNull(context, R.attr.def_ic_select);
        if (selectDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set here: 24x14 dp
            // for item_like_orther and 35x20 dp for any other layout. A null drawable clears the
            // right-hand slot.
            selectDrawable.setBounds(0, 0, ScreenUtils2.dpToPx(context, layoutRes == R.layout.item_like_orther ? 24 : 35), ScreenUtils2.dpToPx(context, layoutRes == R.layout.item_like_orther ? 14 : 20));
        }
        h.check.setCompoundDrawables(null, null, selectDrawable, null);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3509,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Toggled first, so listeners already see this row's new state.
                item.setSelected(item.getSelected() ? "0" : "1");
                if (onSportSelectListener != null) {
                    if (item.isAll) {
                        // The listener receives sportList before selectAll runs, so at that moment
                        // the other rows still hold their old flags; selectAll runs only when a
                        // listener is set.
                        onSportSelectListener.onAllSportsSelected(TextUtils.isEmpty(keyword) ? "" : keyword, item, sportList);
                        selectAll(item.getSelected());
                    } else {
                        onSportSelectListener.onSportSelected(item);
                    }
                }
                // Redraws every row, which also recomputes the select-all row after a single
                // change.
                notifyDataSetChanged();
            }
        });
    }


    public void setItemsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3506,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.itemsVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Sets the same flag on every entry, the select-all row included, then redraws.
     */
    public void selectAll(boolean selectAll) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3504,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport : sportList) {
            sport.setSelected(selectAll ? "1" : "0");
        }
        notifyDataSetChanged();
    }

    /**
     * True only when every row not marked isAll is selected; an empty list, or one holding only
     * the select-all row, returns true.
     */
    public boolean isAllSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3505, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport : sportList) {
            if (!sport.isAll && !sport.getSelected()) {
                return false;
            }
        }
        return true;
    }

    public void setAllImageUrl(String allImageUrl) {
        this.allImageUrl = allImageUrl;
    }

    /**
     * Replaces the contents with the given sports; null leaves the list empty. The entries are the
     * caller's objects, so clicks change their flags in place.
     */
    public void setSportsWithKeyword(String keyword, List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sports) {
        if (PatchProxy.proxy(new Object[]{keyword, sports}, this, changeQuickRedirect, false, 3507,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }
        this.keyword = keyword;
        this.sportList.clear();
        if (sports != null) {
            this.sportList.addAll(sports);
        }
        notifyDataSetChanged();
    }

    public boolean isItemsVisible() {
        return this.itemsVisible;
    }

    /**
     * Builds a new list of the flagged entries in display order; the select-all row is not
     * filtered out, so it is included whenever its own flag is set.
     */
    public List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> getSelectedSports() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3508, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> selectedSports = new ArrayList<>();
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity sport : this.sportList) {
            if (sport.getSelected()) {
                selectedSports.add(sport);
            }
        }
        return selectedSports;
    }

    public void setOnSportSelectListener(OnSportSelectListener listener) {
        this.onSportSelectListener = listener;
    }

    /**
     * Looks up each row's views once; an id missing from layoutRes leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView desc;
        public final CheckedTextView check;
        public final ImageView newImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logo = itemView.findViewById(R.id.iv_logo);
            this.name = itemView.findViewById(R.id.tv_sport);
            this.desc = itemView.findViewById(R.id.tv_desc);
            this.check = itemView.findViewById(R.id.ck_sport);
            this.newImage = itemView.findViewById(R.id.iv_new);
        }
    }
}
