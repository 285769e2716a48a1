/*
 * Lists GuessHotEmpertItemEntity items in MasterBodyHolder rows and supports a check mode for
 * picking several of them. setItems and setShowCheck change the data or the mode and refresh every
 * row. Each bind pushes the current mode, the item with its position, and the listener into the
 * holder. hasChecked and getCheckedUserCodes then read the items' own check flags. Most methods
 * first defer to PatchProxy when its result isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;

import java.util.ArrayList;
import java.util.List;

public class GuessMyAttentionAdapter extends RecyclerView.Adapter<MasterBodyHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter owns this list; setItems clears and refills it, so passing null leaves it empty.
     */
    List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> items = new ArrayList<>();
    public Context context;
    public String source;
    public boolean showCheck = false;
    public OnChangeListener listener;

    public GuessMyAttentionAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public MasterBodyHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4929, new Class[]{ViewGroup.class, Integer.TYPE}, MasterBodyHolder.class);
        if (result.isSupported) {
            return (MasterBodyHolder) result.result;
        }
        // Each holder gets the fixed "我的_关注" label together with the source given to the
        // constructor.
        MasterBodyHolder holder = new MasterBodyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_ranking, viewGroup, false), "我的_关注", source);
        return holder;
    }

    @Override
    public void onBindViewHolder(MasterBodyHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4930, new Class[]{MasterBodyHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The mode and the listener are set on every bind, so a recycled holder always reflects
        // the adapter's current showCheck and listener.
        viewHolder.setCheckMode(showCheck);
        viewHolder.bind(items.get(position), position);
        viewHolder.setCheckListener(listener);
    }

    /**
     * The scan stops at the first checked item and returns true; an empty list, or one with
     * nothing checked, gives false.
     */
    public boolean hasChecked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4935, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        for (GuessHotEmpertEntity.GuessHotEmpertItemEntity item : items) {
            if (item.isCheck()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4931, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    public void setItems(List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4932, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Changing the mode redraws all rows, so every holder is rebound with the new value.
     */
    public void setShowCheck(boolean showCheck) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showCheck ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4933, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Joins the usercodes of checked items in list order with commas and no spaces; for items A, B
     * and C with A and C checked, the result is "A,C", and with nothing checked it is the empty
     * string.
     */
    public String getCheckedUserCodes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4934, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        for (GuessHotEmpertEntity.GuessHotEmpertItemEntity item : items) {
            if (item.isCheck()) {
                if (TextUtils.isEmpty(result)) {
                    result = item.getUsercode();
                } else {
                    result = result + "," + item.getUsercode();
                }
            }
        }
        return result;
    }

    /**
     * The listener is only stored: already bound rows pick it up on their next bind, because no
     * refresh happens here.
     */
    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The callback is handed to each MasterBodyHolder through setCheckListener.
     */
    public interface OnChangeListener{
        void onChanged();
    }
}
