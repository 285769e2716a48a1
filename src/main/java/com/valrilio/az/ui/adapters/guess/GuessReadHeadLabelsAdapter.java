/*
 * Shows the label pairs at the head of a scheme's detail page as a RecyclerView list with header
 * and footer support. setLabels refills the adapter's own list from the caller's and redraws; the
 * count and binding read only that list, so later changes to the caller's list do not show until
 * setLabels runs again. Each row puts one label's data in one text view and its text in the other.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:方案详情头部标签
 */

public class GuessReadHeadLabelsAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    /**
     * Owned by the adapter and never reassigned, only cleared and refilled, so it is never null.
     */
    private final List<GuessRecommendDetailEntry.LabelBean> labels = new ArrayList<>();

    public GuessReadHeadLabelsAdapter(Context context) {
        this.context = context;
    }

    public void setLabels(List<GuessRecommendDetailEntry.LabelBean> labels) {
        if (PatchProxy.isSupport(new Object[]{labels}, this, changeQuickRedirect, false, 4962, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{labels}, this, changeQuickRedirect, false, 4962, new Class[]{List.class}, Void.TYPE);

        } else {
            // Clearing first means a null argument empties the list rather than keeping the old
            // labels.
            this.labels.clear();
            if (labels != null) {
                this.labels.addAll(labels);
            }
            notifyDataSetChangedHF();
        }
    }

    @Override
    public int getItemCountHF() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4965, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4965, new Class[0], Integer.TYPE);
        } else {
            // Zero labels gives zero rows, so an empty or null setLabels call shows nothing.
            return labels.size();
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{ holder, new Integer(position) }, this, changeQuickRedirect, false, 4964, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4964, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Views are looked up on every bind because the holder is a plain
            // RecyclerView.ViewHolder with no cached fields.
            TextView tvStr = holder.itemView.findViewById(R.id.guess_home_str);
            TextView tvTips = holder.itemView.findViewById(R.id.guess_home_tips);
            tvStr.setText(labels.get(position).data);
            tvTips.setText(labels.get(position).text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4963, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4963, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            // Every row uses item_guess_read_head_label, whose two text views onBindViewHolderHF
            // fills; the view type is ignored.
            View headIntoView = LayoutInflater.from(context).inflate(R.layout.item_guess_read_head_label, parent, false);
            return new RecyclerView.ViewHolder(headIntoView) {
            };
        }
    }
}
