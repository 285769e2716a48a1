/*
 * Lists payment methods for a subscription payment with one selectable row, showing a recharge
 * link instead of a select icon on disabled methods. setItems installs a new list while trying to
 * keep the current choice by id. If that fails it falls back to selectDefaultItem, which picks an
 * index from item flags and a stored wallet preference. Row taps update selectedIndex, redraw
 * every row and notify the listener registered through setOnPayItemSelectedListener, and
 * getSelectedItem reads the result. Theme colors are resolved once in the constructor and reused
 * on every bind.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class EpSubscribePayAdapter  extends HFAdapter {

    /**
     * Replaced, not copied, by setItems and may become null there; getItemCountHF and
     * getSelectedItem both check for null.
     */
    protected List<PayMethod.PayItem> payItems = new ArrayList<>();
    /**
     * Index into payItems of the chosen method, or -1 for none. Because it is a position, setItems
     * must remap it whenever the list changes.
     */
    private int selectedIndex = -1;
    private OnPayItemSelectedListener selectListener;

    private final int textColorMuted;
    private final int textColorNormal;
    private final int itemBackgroundColor;
    private Context context;

    public EpSubscribePayAdapter(Context context) {
        this.context = context;
        textColorMuted = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        textColorNormal = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        itemBackgroundColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
    }

    public List<PayMethod.PayItem> getData() {
        return payItems;
    }

    @Override
    public int getItemCountHF() {
        return payItems != null ? payItems.size() : 0;
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, final int position) {
        final PayMethod.PayItem item = payItems.get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageLoader.loadImage(vh.iconView.getContext(), vh.iconView, item.icon, ImageLoader.getThemeSetting(), null, null);
        vh.nameView.setText(item.getDisplayName());
        // Disabled methods cannot be chosen: the select icon is hidden, the name is muted and the
        // recharge link takes its place.
        if (item.is_disabled) {
            vh.rechargeView.setVisibility(View.VISIBLE);
            vh.selectView.setVisibility(View.GONE);
            vh.nameView.setTextColor(textColorMuted);
        } else {
            vh.rechargeView.setVisibility(View.GONE);
            vh.selectView.setVisibility(View.VISIBLE);
            vh.nameView.setTextColor(textColorNormal);
        }
        vh.discountView.setText(TextUtils.isEmpty(item.discount) ? "" : item.discount);
        vh.discountView.setVisibility(TextUtils.isEmpty(item.discount) ? View.GONE : View.VISIBLE);
        vh.rechargeView.setText("去充值");
        // Every row sets its select icon on bind, so redrawing all rows is what clears the mark
        // from the previously selected row.
        vh.selectView.setImageResource(selectedIndex == position ? R.drawable.com_ic_select_touch_publish : R.drawable.com_ic_select_normal);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the row already selected or on a disabled row do nothing, so they send
                // no analytics event and no listener call.
                if (selectedIndex != position && !item.is_disabled) {
                    Analytics.StatisticsReporter.trackEvent(
                            "选择支付方式弹窗",
                            "切换支付方式",
                            new StatisticsParams().setFrom("确认订阅")
                                    .setType(item.getDisplayName())
                                    .setId(String.valueOf(item.id)));
                    selectedIndex = position;
                    // A full refresh rather than a single-row update, since both the old and the
                    // new selected rows must rebind.
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onItemSelected(item);
                    }
                }
            }
        });
        // Opens the wallet recharge screen tagged with the guess-subscription click source. The
        // listener is set on every row, but the link is only visible on disabled ones.
        vh.rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EpSubscribePayAdapter.this.context, WalletRechargeActivity.class);
                i.putExtra("click_source", ClickSource.GUESS_SUBS.getValue());
                i.putExtra("from", "钱包");
                EpSubscribePayAdapter.this.context.startActivity(i);
            }
        });
        vh.itemView.setBackgroundColor(itemBackgroundColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one, so
        // inflation and later recharge launches still have a context.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_mode, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Sets selectedIndex in three passes, each running only if the previous one left it at -1.
     * First it looks for an enabled default item with id 0, then the enabled item whose id matches
     * the stored wallet_pay_id, then any default item even if disabled. For example, with items
     * [id 3 default disabled, id 7] and stored id 7, pass one finds nothing and pass two selects
     * index 1. If nothing matches, selectedIndex stays -1.
     */
    private void selectDefaultItem() {
        int size = payItems.size();
        for (int i = 0; i < size; i++) {
            PayMethod.PayItem item = payItems.get(i);
            if (item.is_default && !item.is_disabled && item.id == 0) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex == -1) {

            int selectedPayMethodId = LocalStorageProvider.recordStorage().get("wallet_pay_id", -1);

            if (selectedPayMethodId >= 0) {
                for (int i = 0; i < size; i++) {
                    if (payItems.get(i).id == selectedPayMethodId) {
                        // A stored method that matches but is disabled ends the search without a
                        // selection, leaving the last pass to choose.
                        if (!payItems.get(i).is_disabled) {
                            selectedIndex = i;
                        }
                        break;
                    }
                }
            }
        }

        if (selectedIndex == -1) {
            for (int i = 0; i < size; i++) {
                if (payItems.get(i).is_default) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    public PayMethod.PayItem getSelectedItem() {
        // Returns null when there is no list or no selection. A non-null result relies on
        // selectedIndex having been remapped for the current list.
        return payItems != null && selectedIndex >= 0 ? payItems.get(selectedIndex) : null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView selectView;
        public final TextView discountView;
        public final TextView rechargeView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_pay_mode);
            nameView = itemView.findViewById(R.id.tv_pay_name);
            selectView = itemView.findViewById(R.id.iv_select);
            rechargeView = itemView.findViewById(R.id.tv_recharge);
            discountView = itemView.findViewById(R.id.tv_pay_discount);
        }
    }

    public void setItems(List<PayMethod.PayItem> items) {
        // This checks the old list before it is replaced. A selected id 0 item is cleared so the
        // default is picked again from the new list. Any other selection is looked up by id in the
        // new list, and cleared if that id is gone.
        PayMethod.PayItem selected = getSelectedItem();
        if (selected != null && selected.id == 0){
            selectedIndex = -1;
        }
        if (selectedIndex != -1 && selected != null && items != null) {
            int keptIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == selected.id) {
                    keptIndex = i;
                    break;
                }
            }
            selectedIndex = keptIndex;
        }
        // Assigned only after remapping, because getSelectedItem above had to read the old list
        // with the old index.
        this.payItems = items;
        // Runs only when the old selection was cleared or not found, so a kept selection takes
        // priority over the defaults.
        if (selectedIndex == -1) {
            selectDefaultItem();
        }
    }

    public void setOnPayItemSelectedListener(OnPayItemSelectedListener selectedListener) {
        this.selectListener = selectedListener;
    }

    public interface OnPayItemSelectedListener {
        void onItemSelected(PayMethod.PayItem payItem);
    }
}
