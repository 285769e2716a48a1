/*
 * Lists member coupons, each row showing a price, a count, a description and a logo image.
 * setCoupons replaces the held list and refreshes. getItemCountHF, onCreateViewHolderHF and
 * onBindViewHolderHF then serve rows from that list through a ViewHolder that looks its views up
 * once per row. The caller picks the row layout at construction.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberCouponAdapter extends BaseGuessMemberCouponAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * Caller-chosen layout; it must define rl_coupon, tv_price, tv_num, tv_desc and iv_logo for
     * the lookups in ViewHolder.
     */
    private final int layoutRes;
    private final List<GuessMemberEntity.CouponBean> coupons = new ArrayList<>();

    /**
     * Holds the row's views so each bind reuses them instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout couponLayout;
        public final TextView priceText;
        public final TextView numText;
        public final TextView descText;
        public final ImageView logoImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.couponLayout = itemView.findViewById(R.id.rl_coupon);
            this.priceText = itemView.findViewById(R.id.tv_price);
            this.numText = itemView.findViewById(R.id.tv_num);
            this.descText = itemView.findViewById(R.id.tv_desc);
            this.logoImage = itemView.findViewById(R.id.iv_logo);
        }
    }

    public GuessMemberCouponAdapter(Context context, int layout) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layout;
    }

    @Override
    public void setCoupons(List<GuessMemberEntity.CouponBean> coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 4843, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies into the held list: a null argument clears all coupons, and later changes to the
        // caller's list don't reach the rows until setCoupons is called again.
        this.coupons.clear();
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }
        notifyDataSetChangedHF();
    }

    public int getItemCountHF() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4842, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        return this.coupons.size();
    }

    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4841, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessMemberEntity.CouponBean item = this.coupons.get(position);
        // The cast holds because the body of onCreateViewHolderHF creates only this holder type.
        ViewHolder holder2 = (ViewHolder) holder;
        holder2.priceText.setText(item.price);
        holder2.numText.setText(item.num);
        holder2.descText.setText(item.desc);
        // The logo is loaded from item.pic through ImageLoader, while the three texts are set
        // straight from the coupon fields.
        ImageLoader.loadImage(holder2.logoImage, item.pic);
    }

    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4840, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchResult.isSupported) {
            return (RecyclerView.ViewHolder) patchResult.result;
        }
        // attachToRoot false leaves attaching to RecyclerView, while the parent still supplies the
        // layout params for the inflated row.
        return new ViewHolder(this.inflater.inflate(this.layoutRes, parent, false));
    }
}
