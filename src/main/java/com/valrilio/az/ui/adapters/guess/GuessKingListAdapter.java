/*
 * Feeds a sectioned list with pinned headers from one GuessKingListEntry. Each element of
 * data.list becomes a section whose header shows its date and count, and each element of that
 * section's saishi_list becomes one row. notifyDataChanged swaps in the whole entry and redraws,
 * and every accessor then indexes data.list and saishi_list directly, so section and position must
 * be in range. Rows are filled through the inner holder, which is cached as the view's tag so
 * recycled rows reuse their TextViews. Most methods first offer the call to PatchProxy and return
 * the patched result whenever it reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessKingListEntry;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class GuessKingListAdapter extends SectionedBaseAdapter implements IDataAdapter<GuessKingListEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as a fresh entry rather than null, so data itself is never null, and
     * notifyDataChanged replaces it wholesale.
     */
    private GuessKingListEntry data = new GuessKingListEntry();

    private LayoutInflater inflater;
    public GuessKingListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(GuessKingListEntry data, boolean isRefresh) {
        // The boolean is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false, while
        // Boolean.TYPE is listed in the signature array.
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4810, new Class[]{GuessKingListEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null payload is ignored, so the previous data stays on screen and no redraw happens;
        // isRefresh is not read, so any non-null entry replaces the old one outright.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public GuessKingListEntry getData() {
        return null;
    }

    @Override
    public Object getItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}
                , this, changeQuickRedirect, false, 4811, new Class[]{Integer.TYPE, Integer.TYPE}
                , Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Indexes straight into the nested lists, so an out-of-range section or position throws
        // IndexOutOfBoundsException rather than returning null.
        return data.list.get(section).saishi_list.get(position);
    }

    /**
     * Returns the url of the same item getItem would return, for callers that need only the link
     * of a row.
     */
    public String getItemUrl(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}
                , this, changeQuickRedirect, false, 4812, new Class[]{Integer.TYPE, Integer.TYPE}
                , String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return data.list.get(section).saishi_list.get(position).url;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0L;
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 4813, new Class[0]
                , Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // One section per top-level entry; for example, a list holding three dates yields three
        // pinned headers.
        return data.list.size();
    }

    @Override
    public int getCountForSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}
                , this, changeQuickRedirect, false, 4814, new Class[]{Integer.TYPE}
                , Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return data.list.get(section).saishi_list.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)
                , new Integer(position), convertView, parent}
                , this, changeQuickRedirect, false, 4815, new Class[]{Integer.TYPE, Integer.TYPE
                        , View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView;
        GuessKingItemHolder holder;
        // Inflates with attachToRoot false so that the list, not the inflater, adds the row to the
        // parent.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.adapter_item_guess_king, parent, false);
        } else {
            itemView = convertView;
        }
        // The tag is set only by GuessKingItemHolder's constructor, so a recycled row already
        // carries its holder and skips the findViewById lookups, while a fresh row gets a holder
        // that tags itself.
        if (itemView.getTag() != null) {
            holder = (GuessKingItemHolder) itemView.getTag();
        } else {
            holder = new GuessKingItemHolder(itemView);
        }
        holder.bind(data.list.get(section).saishi_list.get(position));
        return itemView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)
                , convertView, parent}, this, changeQuickRedirect, false, 4816
                , new Class[]{Integer.TYPE, View.class, ViewGroup.class}
                , View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Header building is delegated to getDateView, so header inflation and its reuse check sit
        // in one place.
        return getDateView(section, convertView, parent);
    }

    private View getDateView(final int section, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, false, 4817, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView;
        // A recycled view is reused only if it is a RelativeLayout; any other recycled view is
        // dropped and a new header is inflated.
        if (convertView != null && (convertView instanceof RelativeLayout)) {
            itemView = convertView;
        } else {
            itemView = inflater.inflate(R.layout.item_head4, parent, false);
        }
        TextView dateView = (TextView) itemView.findViewById(R.id.tv_date);
        TextView dateSizeView = (TextView) itemView.findViewById(R.id.tv_size);
        dateView.setText(data.list.get(section).date);
        dateSizeView.setText(data.list.get(section).count);


        return itemView;
    }

    /**
     * Holds the seven TextViews of one row, looked up once per inflated view and reused on every
     * later bind.
     */
    public class GuessKingItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView typeView;
        private TextView timeView;
        private TextView fansView;
        private TextView hostView;
        private TextView visitView;
        private TextView joinView;
        private TextView commendView;

        public GuessKingItemHolder(View itemView) {
            typeView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_type);
            timeView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_time);
            fansView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_funs);
            hostView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_host);
            visitView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_visit);
            joinView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_join);
            commendView = (TextView) itemView.findViewById(R.id.adapter_item_guess_king_commend);
            // Storing itself as the tag is what lets getItemView find this holder again when the
            // row is recycled.
            itemView.setTag(this);
        }

        /**
         * Copies one match item's fields into the row. Three counts are put through %s into fixed
         * labels, so odds_count 12 becomes "12玩法".
         */
        public void bind(GuessKingListEntry.GuessKingListItem.SaishiItem saishiItem) {
            if (PatchProxy.proxy(new Object[]{saishiItem}
                    , this, changeQuickRedirect, false, 4818, new Class[]{GuessKingListEntry.GuessKingListItem.SaishiItem.class}
                    , Void.TYPE).isSupported) {
                return;
            }
            typeView.setText(saishiItem.league);
            timeView.setText(saishiItem.match_time);
            fansView.setText(String.format("%s玩法", saishiItem.odds_count));
            hostView.setText(saishiItem.home_team);
            visitView.setText((saishiItem.visit_team));
            joinView.setText(String.format("%s参与", saishiItem.user_count));
            commendView.setText(String.format("%s推荐", saishiItem.recommend_count));
        }
    }
}
