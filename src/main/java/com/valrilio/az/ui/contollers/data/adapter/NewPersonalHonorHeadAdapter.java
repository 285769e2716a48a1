/*
 * Shows a player's honors as header rows, each with a count, an honor title and an image loaded
 * from the item's picture URL. onCreateViewHolder inflates the honor-head layout, onBindViewHolder
 * fills the texts and starts the image load for one item, and getItemCount returns the item count.
 * Each method first defers to the Robust patch proxy with ids 7956 to 7958, returning a patch's
 * result when one supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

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
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerInfoBean;

public class NewPersonalHonorHeadAdapter extends BaseCommonExpandMoreAdapter<NewBasketballPlayerInfoBean.HonorBean.BasketMVP> {
    /**
     * Patch hook read by all three methods; while it holds no matching patch, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7956, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_honor_head, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7957,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // items is inherited from the base adapter, and position stays below getItemCount(), so
        // this index is in range.
        NewBasketballPlayerInfoBean.HonorBean.BasketMVP itemBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // times fills the number view and honor fills the name view, overwriting whatever a
        // recycled row showed before.
        viewHolder.numView.setText(itemBean.times);
        viewHolder.nameView.setText(itemBean.honor);

        // The image load runs on every bind, so a recycled row gets the current item's picture; it
        // uses the current theme's image setting and passes null for the two trailing arguments.
        ImageLoader.loadImage(viewHolder.logoView.getContext(), viewHolder.logoView, itemBean.pic_url, ImageLoader.getThemeSetting(), null, null);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7958, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Resolves the image and two text views once per holder, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView numView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_img);
            numView = itemView.findViewById(R.id.tv_num);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
