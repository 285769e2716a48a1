/*
 * Shows award images in a grid of at least nine cells. setAwardImages copies the given list and
 * pads it with nulls, and the binder turns each null into an invisible cell, so the grid keeps its
 * slots when few images arrive.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessFootballWorldCupBlindEntry;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessWorldCupBlindAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created from the first parent seen and reused for every later cell.
     */
    private LayoutInflater inflater;
    /**
     * Null entries are placeholders; the binder hides them.
     */
    public List<GuessFootballWorldCupBlindEntry.AwardImg> awardImages = new ArrayList<>();

    /**
     * Padding examples: 4 images become 4 entries plus 5 nulls, 9 in all; 12 images stay 12 with
     * no padding; null input gives nine placeholders.
     */
    public void setAwardImages(List<GuessFootballWorldCupBlindEntry.AwardImg> awardImages) {
        if (PatchProxy.proxy(new Object[]{awardImages}, this, changeQuickRedirect, false, 5099, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.awardImages.clear();
        if (awardImages != null) {
            this.awardImages.addAll(awardImages);
        }
        // pad with empty cells up to nine
        if (this.awardImages.size() < 9) {
            int l = 9 - this.awardImages.size();
            while (l > 0) {
                this.awardImages.add(null);
                l--;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5098, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return awardImages.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5097, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Holder holder1 = (Holder) holder;
        // A position past the end of the list also yields null and is hidden like a padding cell.
        GuessFootballWorldCupBlindEntry.AwardImg awardImg = position < awardImages.size()
                ? awardImages.get(position) : null;
        if (awardImg != null) {
            // Visibility is reset on every bind, so a recycled holder that was hidden earlier
            // shows again once it gets an image.
            holder1.itemView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder1.image.getContext(), holder1.image, awardImg.p, ImageLoader.transparentSetting);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
            holder1.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5096, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(inflater.inflate(R.layout.layout_guess_world_cup_blind_item, parent, false));
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item);
        }

        public ImageView image;
    }
}
