/*
 * Drives the left column of a two-level picker: it lists the countries of one continent, marks one
 * row as selected and reports taps to a listener. setContinentItem swaps the data and resets the
 * selection to the first row, while setSelectedIndex, selectCountry and taps move the selection,
 * each followed by a full rebind. The selected index is shared by binding, click handling and the
 * getters, so getSelectedName and getSelectedCountry need a continent whose list is non-null and
 * holds that index.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.app.utils.ThemeResolver;

public class DataPopupLeftIndicatorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call; when a patch reports isSupported, its
     * result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * Index into continent.list. The getters read the list at this index without a bounds check,
     * so callers must keep it in range.
     */
    private int selectedIndex = 0;
    private OnCountrySelectedListener listener;
    DataAllLeague.ContinentItem continent;

    public void setContinentItem(DataAllLeague.ContinentItem continentItem) {
        if (PatchProxy.proxy(new Object[]{continentItem}, this, changeQuickRedirect, false, 7671, new Class[]{DataAllLeague.ContinentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        this.continent = continentItem;
        // Resets to the first country so an index left over from the previous continent cannot
        // point into the new list.
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    public String getSelectedName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7678, new Class[0], String.class);
        // Needs continent and its list to be set and the selected index to be in range; otherwise
        // the lookup throws.
        return proxy.isSupported ? (String) proxy.result : continent.list.get(getSelectedIndex()).name;
    }

    public void setSelectedIndex(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7676, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the index without a range check; the full rebind repaints both the old and the
        // new selected row.
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null continent or null list counts as zero rows, which also makes selectCountry skip
        // its lookup.
        if (this.continent == null || continent.list == null) {
            return 0;
        }
        return continent.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 7674, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Holder holder = (Holder) viewHolder;
        DataAllLeague.CountryItem countryItem = continent.list.get(i);
        // Only the selected row shows the tag and gets the bg_color_ffffff_252525 background;
        // every other row gets bg_color_f7f9fb_121212, both resolved against the row's current
        // theme.
        holder.selectedTag.setVisibility(this.selectedIndex == i ? View.VISIBLE : View.GONE);
        int backgroundAttr = this.selectedIndex == i ? R.attr.bg_color_ffffff_252525 : R.attr.bg_color_f7f9fb_121212;
        int themeResourceId = ThemeResolver.getThemeResourceId(holder.itemView.getContext(), backgroundAttr);
        holder.nameText.setText(countryItem.name);
        holder.nameText.setBackgroundResource(themeResourceId);
        // Stores the adapter position under tag_pos so the one shared onClick can tell which row
        // was tapped.
        holder.itemView.setTag(R.id.tag_pos, i);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views whose tag_pos tag is not an Integer are ignored, so only rows bound here change
        // the selection.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7672, new Class[]{View.class}, Void.TYPE).isSupported || !(view.getTag(R.id.tag_pos) instanceof Integer)) {
            return;
        }
        this.selectedIndex = ((Integer) view.getTag(R.id.tag_pos)).intValue();
        notifyDataSetChanged();
        if (this.listener != null) {
            // The index is stored before the listener runs, so a listener that calls
            // getSelectedCountry gets the tapped country.
            this.listener.onCountrySelected(continent.list.get(this.selectedIndex), this.selectedIndex);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 7673, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new Holder(this.inflater.inflate(R.layout.layout_data_left_indicator_adapter, viewGroup, false));
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener onCountrySelectedListener) {
        this.listener = onCountrySelectedListener;
    }

    /**
     * Moves the selection to the given country if the current list contains it (indexOf uses
     * equals) and returns the resulting index. A null or unknown country leaves the selection as
     * it was: with list [X, Y, Z] and 0 selected, selectCountry(Z) returns 2 and selectCountry(W)
     * returns 0.
     */
    public int selectCountry(DataAllLeague.CountryItem countryItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{countryItem}, this, changeQuickRedirect, false, 7675, new Class[]{DataAllLeague.CountryItem.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (countryItem != null && getItemCount() > 0) {
            int indexOf = continent.list.indexOf(countryItem);
            // Skips the rebind when the country is already the selected one.
            if (indexOf >= 0 && indexOf != this.selectedIndex) {
                this.selectedIndex = indexOf;
                notifyDataSetChanged();
            }
        }
        return this.selectedIndex;
    }

    public DataAllLeague.CountryItem getSelectedCountry() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7677, new Class[0], DataAllLeague.CountryItem.class);
        return proxy.isSupported ? (DataAllLeague.CountryItem) proxy.result : continent.list.get(getSelectedIndex());
    }


    public static final class Holder extends RecyclerView.ViewHolder {
        public View selectedTag;
        public TextView nameText;

        public Holder(@NonNull View view) {
            super(view);
            this.selectedTag = view.findViewById(R.id.selected_tag_view);
            this.nameText = view.findViewById(R.id.tv_txt);
        }
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(DataAllLeague.CountryItem countryItem, int i);
    }
}
