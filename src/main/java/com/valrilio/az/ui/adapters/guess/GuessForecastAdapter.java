/*
 * Shows a list of forecast offers, each with an icon, title, content and price, plus optional
 * count, description, original price and discount texts. setData replaces the whole list and
 * notifies the adapter; onCreateViewHolderHF inflates one row layout, and onBindViewHolderHF fills
 * it from dataList by position. Each optional text is hidden whenever its value is null or empty.
 * Most methods first call PatchProxy.proxy and return its result when supported.
 */
package com.valrilio.az.ui.adapters.guess;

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
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessForecastAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LayoutInflater inflater;
    /**
     * setData fills it with the caller's element references, so later changes to the caller's own
     * list do not show here; direct changes to this public list are not followed by a notify from
     * this class.
     */
    public List<GuessForecastEntity.DataEntity> dataList = new ArrayList<>();


    public GuessForecastAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the constructor's context and used for every row.
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<GuessForecastEntity.DataEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4635, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Clearing first means a null input leaves an empty list rather than the old rows.
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChangedHF();
    }

    public GuessForecastEntity.DataEntity getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4634, new Class[]{int.class}, GuessForecastEntity.DataEntity.class);
        if (result.isSupported) {
            return (GuessForecastEntity.DataEntity) result.result;
        }
        // Returns null instead of throwing when position is out of range, after printing the
        // caught exception's stack trace; with two items, getItem(2) returns null.
        try {
            return dataList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4633, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Header and footer views are not counted here.
        return dataList.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 4632, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        // Unlike getItem, this reads the list directly, so position must be valid.
        GuessForecastEntity.DataEntity dataEntity = dataList.get(position);
        // Title, content and price are always shown, even when empty.
        holder.title.setText(dataEntity.title);
        holder.content.setText(dataEntity.content);
        holder.price.setText(dataEntity.price);
        holder.countText.setText(dataEntity.right_text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view; GONE also
        // removes it from the layout.
        holder.countText.setVisibility(TextUtils.isEmpty(dataEntity.right_text) ? View.GONE : View.VISIBLE);
        holder.descText.setText(dataEntity.right_bottom_text);
        holder.descText.setVisibility(TextUtils.isEmpty(dataEntity.right_bottom_text) ? View.GONE : View.VISIBLE);
        // The icon load runs on every bind, with no empty check like the one the texts have.
        ImageLoader.loadImage(holder.logo, dataEntity.icon);
        holder.originalText.setText(dataEntity.original);
        // Each optional text is set and then shown or hidden on every bind, so a reused row never
        // keeps a previous item's visibility.
        holder.originalText.setVisibility(TextUtils.isEmpty(dataEntity.original) ? View.GONE : View.VISIBLE);
        holder.discountText.setText(dataEntity.discount);
        holder.discountText.setVisibility(TextUtils.isEmpty(dataEntity.discount) ? View.GONE : View.VISIBLE);
        holder.discountSymbolText.setText(dataEntity.discount_symbol);
        holder.discountSymbolText.setVisibility(TextUtils.isEmpty(dataEntity.discount_symbol) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 4631, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        // There is only one row type, so viewType is not used.
        return result.isSupported ? (RecyclerView.ViewHolder) result.result : new ViewHolder(inflater.inflate(R.layout.item_guess_forecast, viewGroup, false));
    }

    /**
     * Looks up each row view once when the holder is created, so binding needs no further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView logo;
        private final TextView title;
        private final TextView content;
        private final TextView price;
        private final TextView countText;
        private final TextView descText;

        private final TextView originalText;
        private final TextView discountText;
        private final TextView discountSymbolText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            price = itemView.findViewById(R.id.tv_price);
            countText = itemView.findViewById(R.id.tv_count);
            descText = itemView.findViewById(R.id.tv_desc);

            originalText = itemView.findViewById(R.id.tv_original);
            discountText = itemView.findViewById(R.id.tv_discount);
            discountSymbolText = itemView.findViewById(R.id.tv_discount_symbol);
        }
    }

}
