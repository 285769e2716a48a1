/*
 * Holds its own copy of the coupon list passed to the constructor and never changes it afterwards.
 * Each coupon is bound into a GuessTextRowHolder as three texts in order: the amount, the title
 * with an optional note line, and the expiry.
 */
package com.valrilio.az.ui.adapters.guess;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.EpNoticeAllEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Coupons handed back after a missed plan: amount, title with its condition, and expiry.
 */
public class GuessBackCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<EpNoticeAllEntity.CouponBackItem> list = new ArrayList<>();

    /**
     * A null list leaves the adapter empty. Otherwise the entries are copied into the adapter's
     * own list, so later changes to the caller's list don't show here.
     */
    public GuessBackCouponAdapter(List<EpNoticeAllEntity.CouponBackItem> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpNoticeAllEntity.CouponBackItem item = list.get(position);
        if (item == null) {
            ((GuessTextRowHolder) holder).bind(null);
            return;
        }
        // The amount is the price symbol followed by c when c is non-empty, else by price, with
        // null parts turned into empty strings. For example, symbol "$", empty c and price "10"
        // give "$10".
        String amount = (item.price_symbol == null ? "" : item.price_symbol)
                + (!TextUtils.isEmpty(item.c) ? item.c : item.price == null ? "" : item.price);
        // subTitle wins over condition. The note is added on a second line of the title only when
        // it is non-empty, so a coupon without one shows a one-line title.
        String note = !TextUtils.isEmpty(item.subTitle) ? item.subTitle : item.condition;
        String title = (item.title == null ? "" : item.title) + (TextUtils.isEmpty(note) ? "" : "\n" + note);
        ((GuessTextRowHolder) holder).bind(Arrays.asList(amount, title, item.expire));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
