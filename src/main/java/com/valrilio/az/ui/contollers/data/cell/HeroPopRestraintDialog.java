/*
 * A bottom-up dialog that lists restraint entries in a five-column grid, each cell showing an
 * avatar image with a hero name beneath it. The base dialog receives the list, and this subclass
 * supplies the dialog layout, the grid layout manager, the cell view holder and the binding of
 * each entry.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseHeroRestraintBean;
import com.valrilio.az.ui.views.dialog.BottomUpRecyclerDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class HeroPopRestraintDialog extends BottomUpRecyclerDialog<BaseHeroRestraintBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeroPopRestraintDialog(@NonNull Context context, List<BaseHeroRestraintBean> list) {
        super(context, list);
    }

    @Override
    public LinearLayoutManager getRecyclerManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8368, new Class[0],
                LinearLayoutManager.class);
        if (result.isSupported) {
            return (LinearLayoutManager) result.result;
        }
        // GridLayoutManager extends LinearLayoutManager, so it satisfies the declared return type
        // while laying the cells out five per row vertically.
        return new GridLayoutManager(getContext(),5,RecyclerView.VERTICAL,false);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 8369, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.dialog_lol_hero_restraint_up_view,parent,false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, BaseHeroRestraintBean data) {
        if (PatchProxy.proxy(new Object[]{holder, position, data}, this, changeQuickRedirect, false, 8370,
                new Class[]{RecyclerView.ViewHolder.class, int.class, BaseHeroRestraintBean.class}, void.class).isSupported) {
            return;
        }
        // Holders of any other type are left unbound.
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            ImageLoader.loadImage(viewHolder.iconView,data.vs_avatar);
            // After setting the name, the bottom margin is set on every bind because holders are
            // recycled. getItemCount() / 5 * 5 is where a partial last row starts: with 12 items
            // it is 10, so positions 10 and 11 get 15dp and the rest 5dp; with 10 items it is 10,
            // so every cell gets 5dp.
            viewHolder.valueView.setText(data.vs_hero_name);

            ((ViewGroup.MarginLayoutParams)viewHolder.valueView.getLayoutParams()).bottomMargin = ScreenUtils2.dpToPx(getContext(),position >= getItemCount() / 5 * 5 ? 15 : 5);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_lol_hero_bottom_up_recyclerview;
    }

    /**
     * Looks up the icon and name views once per inflated cell so binding does not search the view
     * tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView valueView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
