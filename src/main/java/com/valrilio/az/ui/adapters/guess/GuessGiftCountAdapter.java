/*
 * Shows a list of integer counts as text, one row per value. setCounts keeps the caller's list by
 * reference, and getItemCountHF treats a null list as empty. onBindViewHolderHF writes the value
 * at each position into a single TextView. Rows are inflated from the activity passed to the
 * constructor, and each of the three overrides first lets PatchProxy take the call when it reports
 * the call as supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class GuessGiftCountAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    /**
     * Starts empty and is replaced only by setCounts; it may become null, which getItemCountHF
     * handles.
     */
    private List<Integer> counts = new ArrayList();

    public GuessGiftCountAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing here triggers a rebind, so the new values show only once the adapter is notified.
     * setCounts(null) gives a count of 0 and no rows.
     */
    public void setCounts(List<Integer> counts) {
        this.counts = counts;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4741, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (this.counts != null) {
            return this.counts.size();
        } else {
            return 0;
        }
    }

    /**
     * String.valueOf turns each Integer into its decimal text, for example 10 into "10"; a null
     * element becomes the text "null".
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4740, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((ViewHolder) holder).countText.setText(String.valueOf(this.counts.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4739, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            // Inflates with the activity rather than the parent's context. attachToRoot is false
            // because RecyclerView adds the row itself.
            return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_guess_gift_count, parent, false));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must hold a TextView with this id, since binding writes to it without
            // a null check.
            this.countText = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
