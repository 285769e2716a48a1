/*
 * Shows a list of recharge options and tracks which one is selected. setPays stores the list and
 * the selection, then recomputes the per-card width from the option count. onBindViewHolderHF uses
 * that width, or a fixed narrower one when there are more than three options, and fills each card.
 * getPay reads back the selected option. removePay only moves the selection. Each method first
 * calls PatchProxy.proxy, and when that reports the call as supported, its result is used instead
 * of the method body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值项
 */
public class GuessMemberGoodsAdapter extends BaseGuessMemberGoodsAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 充值项列表
     */
    public List<GuessMemberEntity.PayBean> payList = new ArrayList<>();
    /**
     * 超过3项时每项的宽度
     */
    private final int largeItemWidth;
    /**
     * Card width used when there are at most three options: the usable width divided by the option
     * count. It starts as a third of that width and is recomputed on every setPays.
     */
    private int itemWidth = 0;
    private int selectedPosition = 0;

    public Context context;

    public GuessMemberGoodsAdapter(Context context) {
        this.context = context;
        // The usable width is the screen width less 40dp. Multiplying by 10 before dividing by 32
        // keeps integer precision and fits about 3.2 cards. Example: a 1080px screen at density 3
        // gives 1080 - 120 = 960, and 960 * 10 / 32 = 300px.
        largeItemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 10 * 4)) * 10 / 32;
        itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 10 * 4)) / 3;
    }

    @Override
    public void setPays(List<GuessMemberEntity.PayBean> pays, int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{pays, new Integer(selectedPosition)}, this, changeQuickRedirect, false, 4846, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list is kept by reference, not copied. A null list counts as zero items in
        // getItemCountHF.
        this.payList = pays;
        this.selectedPosition = selectedPosition;
        int size = getItemCountHF();
        // With no options the divisor falls back to 1, which avoids dividing by zero. Example:
        // 960px of usable width with 2 options gives 480px each, and with 3 options gives 320px.
        int itemCountHF = size > 0 ? size : 1;
        itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 10 * 4)) / itemCountHF;
        notifyDataSetChanged();
    }

    @Override
    public void removePay(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4847, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Choosing the already-selected position returns without a redraw. Any other position
        // becomes the selection, and every row rebinds so the selected flag moves.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4849, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list reads as empty rather than throwing.
        if (payList != null) {
            return payList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4845, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessMemberEntity.PayBean pay = payList.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
        // With more than three options each card takes the fixed 300px-style width, so four or
        // more cards are wider than the screen in total. With three or fewer, the cards share the
        // width evenly.
        if (getItemCountHF() > 3) {
            recyclerLayoutParams.width = largeItemWidth;
        } else {
            recyclerLayoutParams.width = itemWidth;
        }
        itemHolder.itemView.setLayoutParams(recyclerLayoutParams);
        itemHolder.titleView.setText(pay.text);
        itemHolder.priceSymbolView.setText(pay.price_symbol);
        itemHolder.priceView.setText(pay.price);
        // The promo text is made visible on every bind, whatever p_text holds.
        itemHolder.promoTextView.setVisibility(View.VISIBLE);
        itemHolder.promoTextView.setText(pay.p_text);

        // Visibility is set on every bind so that a recycled card does not keep a previous
        // option's tag. The image is loaded only when discount is non-empty.
        if (!TextUtils.isEmpty(pay.discount)) {
            ImageLoader.loadImage(itemHolder.tagImageView, pay.discount);
        }
        itemHolder.tagImageView.setVisibility(TextUtils.isEmpty(pay.discount) ? View.GONE : View.VISIBLE);

        // Only the row at selectedPosition is marked selected. Every other bind clears the flag,
        // which matters because holders are reused.
        itemHolder.itemView.setSelected(selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4844, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_guess_member_goods, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout contentLayout;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView discountView;
        public final TextView promoTextView;
        public final TextView priceSymbolView;
        public final ImageView tagImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ly_content);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            discountView = (TextView) itemView.findViewById(R.id.tv_goods_discount);
            promoTextView = (TextView) itemView.findViewById(R.id.tv_goods_discount_b);
            priceSymbolView = (TextView) itemView.findViewById(R.id.tv_price_symbol);
            tagImageView = (ImageView) itemView.findViewById(R.id.iv_tag);
        }
    }

    @Override
    public GuessMemberEntity.PayBean getPay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4848, new Class[0], GuessMemberEntity.PayBean.class);
        if (result.isSupported) {
            return (GuessMemberEntity.PayBean) result.result;
        }
        // A selection that is negative or past the end of the list yields null instead of
        // throwing.
        if (payList.size() > selectedPosition && selectedPosition >= 0) {
            return payList.get(selectedPosition);
        }
        return null;
    }
}
