/*
 * Extends the scheme list adapter so that items carrying an mTipBanner are drawn as a banner row
 * instead of a scheme row. View type, layout, holder and binding all follow from that one check:
 * getItemViewTypeHF tags banner items, getItemLayout and onCreateViewHolderHF build a
 * TipBannerViewHolder for that tag, and onBindViewHolderHF renders the banner and places the tip
 * text relative to its rendered size. Every other item falls through to the parent adapter
 * unchanged.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;

public class GuessNewAdapterWithBanner extends GuessNewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessNewAdapterWithBanner(Context context, int sportCode, String matchId, String from, boolean forceShow, boolean matchHideEnabled, String liveFrom) {
        super(context, sportCode, matchId, from, forceShow, matchHideEnabled, liveFrom);
    }


    /**
     * Must differ from the parent's TYPE_GUESS_ITEM, since both values reach the same
     * onCreateViewHolderHF and getItemLayout.
     */
    private static final int TYPE_TIP_BANNER = 100;

    @Override
    public int getItemLayout(int viewType) {

        if (PatchProxy.isSupport(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, 4945, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, 4945, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (viewType == TYPE_TIP_BANNER) {
            return R.layout.layout_guess_tip_banner;
        } else {
            return super.getItemLayout(viewType);
        }
    }

    @Override
    public int getItemViewTypeHF(int position) {

        // getItem returns null for an out-of-range position or a missing list, which falls back to
        // the parent's scheme type instead of throwing.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4946, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4946, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (getItem(position) != null && getItem(position).mTipBanner != null) {
            return TYPE_TIP_BANNER;
        } else {
            return super.getItemViewTypeHF(position);
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4947, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4947, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (holder instanceof TipBannerViewHolder) {
            // The branch is picked by holder class, which matches the view type chosen in
            // onCreateViewHolderHF for this position.
            TipBannerViewHolder tipHolder = (TipBannerViewHolder) holder;
            GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean item = getItem(position);
            // A banner holder whose item is gone or has no banner keeps whatever it showed from
            // its last bind.
            if (item != null && item.mTipBanner != null) {
                // Only the Pair's second value is used, cast to Integer, as the rendered size that
                // scales the text position.
                Pair size = tipHolder.liveBanner.render(item.mTipBanner, 10, 10, true);
                tipHolder.tipText.setText(item.mTipBanner.text);
                ViewGroup.MarginLayoutParams params;
                // This guard keeps a zero or negative h from dividing by zero. In that case the
                // margin goes back to the one the layout was inflated with.
                if (item.mTipBanner.h > 0) {
                    params = (ViewGroup.MarginLayoutParams) tipHolder.tipText.getLayoutParams();
                    // Scales distance_top from the banner's h units to the rendered size with
                    // integer division: rendered 300, distance_top 40 and h 200 give 300*40/200 =
                    // 60. Multiplying first keeps small ratios from truncating to 0.
                    params.topMargin = ((Integer) size.second).intValue() * item.mTipBanner.distance_top / item.mTipBanner.h;
                } else {
                    params = (ViewGroup.MarginLayoutParams) tipHolder.tipText.getLayoutParams();
                    // Holders are reused, so this reset also clears a margin set for an earlier
                    // item.
                    params.topMargin = tipHolder.defaultTopMargin;
                }
            }
        } else {
            super.onBindViewHolderHF(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4944, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4944, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else if (viewType == TYPE_TIP_BANNER) {
            // Inflated without attaching to parent, since RecyclerView adds the row itself.
            return new TipBannerViewHolder(inflater.inflate(getItemLayout(viewType), parent, false));
        } else {
            return super.onCreateViewHolderHF(parent, viewType);
        }
    }

    public static class TipBannerViewHolder extends RecyclerView.ViewHolder {
        public EpLiveBannerView liveBanner;
        public TextView tipText;
        private final int defaultTopMargin;

        public TipBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            liveBanner = itemView.findViewById(R.id.ep_live_banner);
            tipText = itemView.findViewById(R.id.tv_tip);
            // Captured once at construction, before any bind changes it, so it is the inflated
            // layout's value; the cast requires tv_tip's layout params to be MarginLayoutParams.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) tipText.getLayoutParams()).topMargin;
        }
    }

}
