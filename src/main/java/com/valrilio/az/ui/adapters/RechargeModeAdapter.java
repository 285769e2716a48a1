/*
 * Lists payment methods in a RecyclerView with single-choice selection and returns the chosen one
 * through getSelectedItem. The constructor picks the starting choice once. It takes the item whose
 * id matches the "wallet_pay_id" value in local record storage, then falls back to the first item
 * flagged is_default, and otherwise selects nothing (-1). A tap on a row moves selectedPosition
 * and redraws every row, so only the selected row shows the touched select icon. Each method first
 * passes its call to PatchProxy.proxy and returns the patch's result when a patch handles it.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class RechargeModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for every later inflation.
     */
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference; getItemCount and
     * getSelectedItem treat a null list as empty.
     */
    protected List<PayMethod.PayItem> payItems = new ArrayList<>();
    /**
     * -1 means nothing is selected; any other value is an index into payItems.
     */
    private int selectedPosition = -1;

    public RechargeModeAdapter(List<PayMethod.PayItem> payItems) {
        this.payItems = payItems;
        // Runs after the list is assigned because the selection is looked up in payItems.
        initSelection();
    }

    private void initSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int dataCount = payItems.size();

        // Returns -1 when nothing is stored, and any negative id skips the stored-id search.
        int levelId = LocalStorageProvider.recordStorage().get("wallet_pay_id", -1);
        if (levelId >= 0) {
            for (int i = 0; i < dataCount; i++) {
                // Example: stored id 7 and item ids [3, 7, 9] give selectedPosition 1; if ids
                // repeat, the first match wins.
                if (payItems.get(i).id == levelId) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        // 如果本地无缓存 则使用默认选中 只生效一次
        if (selectedPosition == -1) {
            // Also runs when a stored id exists but matches no item, e.g. stored id 5 with ids [3,
            // 7, 9].
            for (int i = 0; i < dataCount; i++) {
                if (payItems.get(i).is_default) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.payItems != null ? this.payItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3814, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final PayMethod.PayItem payItem = payItems.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadImage(viewHolder.payModeIcon.getContext(), viewHolder.payModeIcon, payItem.icon, ImageLoader.getThemeSetting(), null, null);
        viewHolder.payNameView.setText(payItem.getDisplayName());
        // The icon is recomputed from selectedPosition on every bind, so a recycled row never
        // keeps an old check mark.
        viewHolder.selectIcon.setImageResource(selectedPosition == position ? R.drawable.com_ic_select_touch_publish : R.drawable.com_ic_select_normal);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3817, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // position is captured when the row is bound; a tap on the row that is already
                // selected changes nothing.
                if (selectedPosition == position) return;
                selectedPosition = position;
                // The whole list is redrawn because both the old and the new selected rows must
                // swap icons.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3813, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (context == null)
            context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_pay_mode, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Returns null when payItems is null or nothing is selected, otherwise the item at selectedPosition.
     */
    public PayMethod.PayItem getSelectedItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0], PayMethod.PayItem.class);
        if (result.isSupported) {
            return (PayMethod.PayItem) result.result;
        } else if (payItems == null || selectedPosition < 0) return null;
        else return payItems.get(selectedPosition);
    }

    /**
     * Looks up the three child views once, when the holder is created, so binding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView payModeIcon;
        public final TextView payNameView;
        public final ImageView selectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            payModeIcon = (ImageView) itemView.findViewById(R.id.iv_pay_mode);
            payNameView = (TextView) itemView.findViewById(R.id.tv_pay_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
