/*
 * Lists searched matches, one row per SearchMatchItemBean, each showing a logo and an
 * HTML-formatted title. A divider sits under every row except the one at the last position. Data
 * arrive through notifyDataChanged, which clears the list on reload and appends otherwise, then
 * calls notifyDataSetChangedHF. The count and bind methods read that same list, and each method
 * defers to PatchProxy first.
 */
package com.valrilio.az.ui.adapters.search;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchAllInfo.SearchMatchItemBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchAdapter extends HFAdapter implements IDataAdapter<List<SearchMatchItemBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater inflater;
    /**
     * Created lazily on the first non-null data and null until then, so getData() can return null.
     */
    private List<SearchMatchItemBean> items;


    public SearchMatchAdapter() {
    }

    @Override
    public void notifyDataChanged(List<SearchMatchItemBean> data, boolean isReload) {
        if (PatchProxy.proxy(
                new Object[]{data, new Byte((byte) (isReload ? 1 : 0))},
                this,
                changeQuickRedirect,
                false, 5299, new Class[]{List.class, boolean.class}, Void.TYPE)
                .isSupported) {
            return;
        }


        // With isReload and null data the list ends up empty. Without isReload, null data leaves
        // the list unchanged, but the adapter still notifies.
        if (isReload) {
            if (items != null) {
                items.clear();
            }
        }
        if (data != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(data);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public List<SearchMatchItemBean> getData() {
        return items;
    }


    /**
     * Any failure, such as an index outside the list or a list not yet created, is swallowed and
     * returns null, so callers must check for null.
     */
    public SearchMatchItemBean getItem(int pos){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 5300, new Class[]{int.class}, SearchMatchItemBean.class);
        if(result.isSupported){
            return (SearchMatchItemBean) result.result;
        }
        try{
            return items.get(pos);
        }catch (Exception e){

        }
        return null;
    }


    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5298, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Checking isEmpty first keeps size() from being called on a null list.
        if (!isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5301, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : CollectionUtils.isEmpty(items);
    }

    @Override
    public MatchViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5296, new Class[]{ViewGroup.class, Integer.TYPE}, MatchViewHolder.class);
        if (result.isSupported) {
            return (MatchViewHolder) result.result;
        }

        // The inflater is taken from the first parent's context and reused for every later row.
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new MatchViewHolder(inflater.inflate(R.layout.item_search_match, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int hfposition) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(hfposition)}, this, changeQuickRedirect, false, 5297, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SearchMatchItemBean data = items.get(hfposition);
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        ImageLoader.loadImage(viewHolder.logoView, data.getLogo());
        // A null or empty title becomes an empty string before HTML parsing.
        viewHolder.titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.getSearch_title()) ? "" : data.getSearch_title()));

        // Visibility is set in both branches because a recycled holder keeps the divider state
        // from its previous row.
        if(hfposition == getItemCount() - 1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up the logo, title and divider views once per inflated row, so binds do not repeat
     * findViewById.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logoView;
        private final TextView titleView;
        private final View dividerView;

        public static ChangeQuickRedirect changeQuickRedirect;

        public MatchViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dividerView = itemView.findViewById(R.id.line);

        }
    }
}
