/*
 * Shows draw-lots entries, each row with a logo, a name and a divider, and opens the entry's url
 * when the row is tapped. setItems replaces the owned list. onCreateViewHolderHF inflates the row
 * layout, and Holder finds its three views once. onBindViewHolderHF fills those views and stores
 * the url under the R.id.tag_1 key for onClick to read back. Each method defers to PatchProxy when
 * its result reports isSupported.
 */
package com.valrilio.az.ui.adapters.detail.drawlots;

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
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DrawLotsLineAdapter extends HFAdapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutInflater inflater;
    /**
     * Owned list: setItems clears it and adds the new entries, and a null list just leaves it
     * empty.
     */
    List<DrawLotsEntry.EachItem> items = new ArrayList<>();

    public void setItems(List<DrawLotsEntry.EachItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4298, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4301, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4300,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        if (holder instanceof Holder) {

            DrawLotsEntry.EachItem eachItem = items.get(position);
            ((Holder) holder).nameView.setText(eachItem.name);
            // Loads the logo with ImageLoader's default data settings. The divider is then hidden
            // when position % 3 == 0, so positions 0, 3 and 6 hide it while 1, 2, 4 and 5 show it.
            ImageLoader.loadImage(holder.itemView.getContext(), ((Holder) holder).logoView,
                    eachItem.logo, ImageLoader.dataDefaultNorSetting);
            ((Holder) holder).lineView.setVisibility((position % 3 == 0) ? View.GONE : View.VISIBLE);

            // One listener serves every row, so the url is stored on the view under R.id.tag_1 to
            // tell rows apart on click.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(R.id.tag_1, eachItem.url);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4302, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // A null url leaves the tag null, the instanceof check fails, and the tap does nothing.
        if ((v.getTag(R.id.tag_1) instanceof String)) {
            // The third argument is a fixed source label passed with every link.
            ListUtils.openLink(getContext(), (String) v.getTag(R.id.tag_1),"综合内页_抽签");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4299, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (inflater == null) {
            // Uses the adapter's getContext rather than the parent's, and caches the inflater for
            // later rows.
            inflater = LayoutInflater.from(getContext());
        }

        View view = inflater.inflate(R.layout.layout_detail_draw_lots_line_item, parent, false);

        return new Holder(view);
    }


    public static final class Holder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public View lineView;

        /**
         * Looks up the views once per holder so every bind reuses them, which means the layout
         * must contain iv, tv and view_line.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv);
            nameView = itemView.findViewById(R.id.tv);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
