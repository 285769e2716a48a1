/*
 * Lists level benefits through an HFAdapter, implementing its HF-suffixed item methods.
 * setWelfares copies the given items into the adapter's own list and refreshes with
 * notifyDataSetChangedHF. onCreateViewHolderHF inflates one item layout, and onBindViewHolderHF
 * fills its title, description and icon from the item at that position.
 */
package com.valrilio.az.ui.adapters.guess;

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
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级权益
 */
public class GuessMemberLevelWelfareAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This list is owned by the adapter and only changed through setWelfares, so its size is the
     * item count.
     */
    private final List<GuessMemberLevelEntity.WelfareBean> welfares = new ArrayList<>();
    private final LayoutInflater inflater;

    public GuessMemberLevelWelfareAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    public void setWelfares(List<GuessMemberLevelEntity.WelfareBean> welfares) {
        if (PatchProxy.proxy(new Object[]{welfares}, this, changeQuickRedirect, false, 4860, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first and then copying means a null argument leaves the list empty, and later
        // changes to the caller's list do not reach the adapter.
        this.welfares.clear();
        if (welfares != null) {
            this.welfares.addAll(welfares);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4859, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return welfares.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4858, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewHolder welfareViewHolder = (ViewHolder) holder;
        // The position is used directly as an index into welfares, so it must fall within 0 to
        // getItemCountHF() - 1.
        GuessMemberLevelEntity.WelfareBean welfareBean = welfares.get(position);
        welfareViewHolder.titleView.setText(welfareBean.text1);
        welfareViewHolder.descView.setText(welfareBean.text2);
        // The icon load runs on every bind with no empty check, so each bind asks ImageLoader for
        // that item's icon.
        ImageLoader.loadImage(welfareViewHolder.logoView, welfareBean.icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4857, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return new ViewHolder(inflater.inflate(R.layout.item_guess_member_welfare, parent, false));
    }

    /**
     * Holds the three views of one benefit row, looked up once when the holder is created and
     * reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;
        public final ImageView logoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
