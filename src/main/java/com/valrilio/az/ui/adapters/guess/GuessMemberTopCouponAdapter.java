/*
 * Shows a vertical list of discount groups, where each row is a title over its own two-column grid
 * of coupons. setDiscounts copies the given groups into discounts and refreshes the list.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills the title and hands that group's
 * coupons to a new GuessMemberCouponAdapter inside the row. The setter and each overridden method
 * first call PatchProxy; when its result isSupported, they return that result and skip their own
 * body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberTopCouponAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter owns this list and refills it on every setDiscounts call rather than keeping the
     * caller's list.
     */
    public List<GuessMemberEntity.DiscountBean> discounts = new ArrayList<>();
    public Context context;

    public GuessMemberTopCouponAdapter(Context context) {
        this.context = context;
    }

    public void setDiscounts(List<GuessMemberEntity.DiscountBean> discountBeans) {
        if (PatchProxy.proxy(new Object[]{discountBeans}, this, changeQuickRedirect, false, 4875, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared before the null check, so setDiscounts(null) leaves zero rows, and
        // notifyDataSetChanged then redraws everything.
        discounts.clear();
        if (discountBeans != null) {
            discounts.addAll(discountBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4874, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return discounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4873, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        ViewHolder holder1 = (ViewHolder) holder;
        GuessMemberEntity.DiscountBean discountBean = discounts.get(position);
        holder1.titleView.setText(discountBean.title);
        // A new two-column vertical layout manager and a new coupon adapter are set on every bind,
        // so a recycled row never keeps the previous group's coupons; a group with 5 coupons shows
        // 3 grid rows (2, 2, 1).
        holder1.couponList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        GuessMemberCouponAdapter couponAdapter = new GuessMemberCouponAdapter(context, R.layout.item_guess_member_coupon2);
        holder1.couponList.setAdapter(couponAdapter);
        couponAdapter.setCoupons(discountBean.coupon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 4872, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The inflater comes from the constructor's context, and attachToRoot is false so that
        // RecyclerView can add the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_member_top_coupon, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            couponList = itemView.findViewById(R.id.mRecyclerView);
        }

        private final TextView titleView;
        private final RecyclerView couponList;
    }
}
