/*
 * Fills the right column of the picker with one flat list that mixes country title rows and league
 * rows, and opens a league's data page when a league row is tapped. setContinentItem flattens a
 * continent into items, with each country followed by its leagues; view types, binding and clicks
 * all read that list by position. A league tap starts DataMoreActivity with the presenter's
 * redirect prefix joined to the league's redirect_url. It then posts a DataHistoryEvent keyed by
 * the presenter's key on the default EventBus and calls the OnActionListener. getCountryAt and
 * indexOfItem map between a position and its country's title row.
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
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.event.DataHistoryEvent;
import com.valrilio.az.ui.contollers.data.DataChannelHolder;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataPopupRightAdapter extends HFAdapter implements View.OnClickListener {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call; a supported patch result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View types are 100 for country titles and 101 for league rows. onCreateViewHolderHF tests
     * these same numbers as literals.
     */
    private static final int TYPE_ITEM = 101;
    private static final int TYPE_TITLE = 100;
    private LayoutInflater inflater;
    /**
     * Holds CountryItem and DataRecentHot objects side by side; each object's class decides its
     * row type.
     */
    private List<Object> items = new ArrayList();
    private OnActionListener listener;
    private DataChannelHolder presenter;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        public ItemHolder(@NonNull View view) {
            super(view);
            this.icon = view.findViewById(R.id.iv);
            this.nameText = view.findViewById(R.id.tv);
        }
    }


    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleHolder(@NonNull View view) {
            super(view);
            // The title layout's root view is itself the TextView, so it is cast instead of looked
            // up by id.
            this.titleText = (TextView) view;
        }
    }

    public interface OnActionListener {
        void onAction();
    }

    public DataPopupRightAdapter(DataChannelHolder dataFootBallChannelHolder) {
        this.presenter = dataFootBallChannelHolder;
    }

    public void setContinentItem(DataAllLeague.ContinentItem continentItem) {
        List<DataRecentHot> list;
        if (PatchProxy.proxy(new Object[]{continentItem}, this, changeQuickRedirect, false, 7680, new Class[]{DataAllLeague.ContinentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old rows are dropped first, so a null continent or a null list leaves the column empty.
        this.items.clear();
        if (!(continentItem == null || continentItem.list == null)) {
            int size = continentItem.list.size();
            for (int i = 0; i < size; i++) {
                DataAllLeague.CountryItem countryItem = continentItem.list.get(i);
                // For example, country A with leagues a1, a2, a3 and country B with b1 give [A,
                // a1, a2, a3, B, b1]. A country with a null league list still gets its title row.
                this.items.add(countryItem);
                if ((list = countryItem.league) != null) {
                    this.items.addAll(list);
                }
            }
        }
        notifyDataSetChangedHF();
    }

    /**
     * Returns the country whose section contains the given position by walking back to the
     * nearest title row. With the example above, getCountryAt(3) is A and getCountryAt(5) is B.
     * Any position at or beyond the size, or negative, gives null.
     */
    public DataAllLeague.CountryItem getCountryAt(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7681, new Class[]{Integer.TYPE}, DataAllLeague.CountryItem.class);
        if (proxy.isSupported) {
            return (DataAllLeague.CountryItem) proxy.result;
        }
        if (position < getItemCountHF()) {
            // Steps back one row at a time. Each title is added before its leagues, so the first
            // CountryItem reached is the owning country.
            while (position >= 0) {
                Object obj = this.items.get(position);
                if (obj instanceof DataAllLeague.CountryItem) {
                    return (DataAllLeague.CountryItem) obj;
                }
                position--;
            }
        }
        return null;
    }

    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7687, new Class[]{Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : this.items.get(position);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7686, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7685, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Object item = getItem(position);
        if (item instanceof DataAllLeague.CountryItem) {
            return TYPE_TITLE;
        }
        // Any other object falls back to HFAdapter's default type, for which onCreateViewHolderHF
        // builds no layout.
        return item instanceof DataRecentHot ? TYPE_ITEM : super.getItemViewTypeHF(position);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 7684, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object item = this.items.get(position);
        // Both the holder type and the item type are checked, so a mismatched pair is left unbound
        // instead of cast wrongly.
        if ((viewHolder instanceof TitleHolder) && (item instanceof DataAllLeague.CountryItem)) {
            TitleHolder titleHolder = (TitleHolder) viewHolder;
            String name = ((DataAllLeague.CountryItem) item).name;
            titleHolder.titleText.setText(name);
            // Title rows store their position under tag_pos and get no click listener here.
            viewHolder.itemView.setTag(R.id.tag_pos, Integer.valueOf(position));
        } else if ((viewHolder instanceof ItemHolder) && (item instanceof DataRecentHot)) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            DataRecentHot dataRecentHot = (DataRecentHot) item;
            ImageLoader.loadImage(itemHolder.icon, dataRecentHot.logo);
            itemHolder.nameText.setText(dataRecentHot.name);
            // League rows use the plain view tag, which onClick reads back as the index into
            // items.
            itemHolder.itemView.setTag(Integer.valueOf(position));
            viewHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7688, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            // Only league rows set the plain tag and this listener, so the index is expected to
            // point at a DataRecentHot.
            DataRecentHot item = (DataRecentHot) this.items.get(((Integer) tag).intValue());
            Context context = view.getContext();
            // The target URL is presenter.getRedirectUri() with redirect_url appended as plain
            // string concatenation. The empty strings, the football type and the fixed channel
            // label are passed as they stand.
            DataMoreActivity.startWithParams(context, "", "", "football", presenter.getRedirectUri() + item.redirect_url, item.name, "数据频道");
            EventBus.getDefault().post(new DataHistoryEvent(item, this.presenter.getKey()));
            // The optional listener runs last, after the activity has been started and the history
            // event posted.
            if (this.listener != null) {
                this.listener.onAction();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 7683, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // The literals match TYPE_TITLE and TYPE_ITEM; any other type gets null.
        if (100 == viewType) {
            return new TitleHolder(this.inflater.inflate(R.layout.layout_data_pop_right_title, viewGroup, false));
        }
        if (101 == viewType) {
            return new ItemHolder(this.inflater.inflate(R.layout.layout_data_pop_right_item, viewGroup, false));
        }
        return null;
    }

    public int indexOfItem(DataAllLeague.CountryItem countryItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{countryItem}, this, changeQuickRedirect, false, 7682, new Class[]{DataAllLeague.CountryItem.class}, Integer.TYPE);
        // Returns the position of the country's title row in items, or -1 when that country is not
        // in the list.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.indexOf(countryItem);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.listener = onActionListener;
    }
}
