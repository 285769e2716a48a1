/*
 * Lists GuessSaishiEntry items in a RecyclerView, each drawn by a GuessAdapterViewHolder set to
 * style 3, category 2 and no check box. The view type is 0 when an entry's result is empty and 1
 * otherwise, and onCreateViewHolder uses it to pick the label given to the holder. Tapping a
 * scheme sends a statistics event and opens GuessReadRecommendActivity with the scheme id, the
 * 1-based position, the adapter's creation time in seconds and preFrom. setItems replaces the
 * whole list and redraws it.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class InnerRecommendAdapter extends RecyclerView.Adapter<GuessAdapterViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String preFrom;
    /**
     * The adapter's own list is never reassigned; setItems clears it and copies the given entries
     * in, so later changes to the caller's list do not show up here.
     */
    private List<GuessSaishiEntry> entries = new ArrayList<>();

    /**
     * Taken once when the adapter is built, in milliseconds; every click sends this same moment,
     * not the time of the click.
     */
    private long fromTime;

    public InnerRecommendAdapter(Context context, String preFrom) {
        this.context = context;
        this.preFrom = preFrom;
        this.fromTime = System.currentTimeMillis();
    }

    /**
     * Returns null for any index at or past the end; a negative index still reaches List.get and
     * throws.
     */
    public GuessSaishiEntry getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5136, new Class[]{Integer.TYPE}, GuessSaishiEntry.class);
        if (result.isSupported) {
            return (GuessSaishiEntry) result.result;
        }
        if (entries != null && entries.size() > index) {
            return entries.get(index);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks an entry with an empty result and 1 one with a result; onCreateViewHolder turns
        // these into the two holder labels.
        return TextUtils.isEmpty(entries.get(position).getResult()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5135, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return entries.size();
    }

    @Override
    public void onBindViewHolder(GuessAdapterViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5133, new Class[]{GuessAdapterViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These settings are applied at every bind, because a recycled holder may have been set up
        // for another item.
        holder.setStyle(3);
        holder.setCategory(2);
        holder.setShowCheck(false);
        holder.setItem(entries.get(position));
        // A new listener is made at each bind, and it captures the position of that bind for the
        // event and the intent.
        holder.setListener(new GuessAdapterViewHolder.ItemActionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // User clicks are ignored in this list.
            @Override
            public void onUserClick(boolean verifyOK, String verifyMsg) {
            }

            @Override
            public void onSchemeClick(GuessSaishiEntry item, boolean home, boolean isReview, String schemeId) {
                if (PatchProxy.proxy(new Object[]{item, new Byte(home ? (byte) 1 : (byte) 0), new Byte(isReview ? (byte) 1 : (byte) 0), schemeId}, this, changeQuickRedirect, false, 5137, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isReview picks one of two event names; the position is sent 1-based, so position
                // 0 goes out as "1".
                StatisticsReporter.onEvent("查看推荐", isReview ? "点击往期红单回顾" : "点击其它在售方案",
                        new StatisticsParams().setPlan(item.getAb()).setGuessExpert(null, null, schemeId)
                        .setPosition(String.valueOf(position + 1)));
                Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                intent.putExtra("scheme_id", schemeId);
                intent.putExtra("from", "查看推荐");
                // The time is sent in whole seconds: for example 12345678 ms becomes "12345".
                intent.putExtra("from_time", String.valueOf(fromTime / 1000));
                intent.putExtra("position", String.valueOf(position + 1));
                intent.putExtra("pre_from", preFrom);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public GuessAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5132, new Class[]{ViewGroup.class, Integer.TYPE}, GuessAdapterViewHolder.class);
        if (result.isSupported) {
            return (GuessAdapterViewHolder) result.result;
        }
        // View type 0 gets the first label and any other type gets the second; the row layout is
        // the same for both.
        return new GuessAdapterViewHolder(context,
                viewType == 0 ? "其他在售方案" : "往期红单回顾",
                LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_commend3, parent, false));
    }

    public void setItems(List<GuessSaishiEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 5134, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The old entries are cleared first, so passing null leaves an empty list and still
        // refreshes the view.
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
        notifyDataSetChanged();
    }
}
