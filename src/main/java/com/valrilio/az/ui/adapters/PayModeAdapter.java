/*
 * Shows payment methods as selectable rows and keeps track of which one is chosen. The
 * constructor, setList and setItems copy the given items into payItems and call selectDefaultItem,
 * which uses findDefaultItem to set selectedIndex. onBindViewHolder then draws each row from
 * payItems and selectedIndex. Tapping an enabled, unselected row moves selectedIndex, redraws all
 * rows and tells the PayItemSelectListener, while tapping the recharge label of a disabled row
 * opens another screen. getSelectedItem reads the same selectedIndex, so callers see whatever the
 * last default pick or tap set. Many methods first offer the call to PatchProxy and return early
 * when it reports the call as supported.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.ui.contollers.guess2.EpSubscribePayActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCardListActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class PayModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to the PatchProxy.proxy calls in the adapter's own methods. When a call's result
     * reports isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the adapter's own list: the constructor and setters copy element references into it
     * rather than keeping the caller's list. Later changes to the caller's list therefore don't
     * show here, but getData hands out this list itself.
     */
    protected List<PayMethod.PayItem> payItems = new ArrayList<>();
    /**
     * Position in payItems of the chosen row, or -1 when none is chosen. It is written by
     * selectDefaultItem and by row taps, and read by onBindViewHolder and getSelectedItem.
     */
    private int selectedIndex = -1;
    ClickSource clickSource;

    private Context context;
    private PayItemSelectListener itemSelectListener;
    /**
     * The name text colours are resolved once from theme attributes in the constructor. Disabled
     * rows use disabledTextColor and enabled rows use normalTextColor.
     */
    private int disabledTextColor;
    private int normalTextColor;
    /**
     * Passed to EpSubscribePayActivity when the recharge label of an item with id 51 is tapped. It
     * is null until setEpSubscribeId is called.
     */
    private String epSubscribeId;
    /**
     * matchId, schemeId and fromSource only feed analytics. fromSource goes into both click
     * events, while matchId and schemeId go only into the recharge event.
     */
    private String matchId;
    private String schemeId;
    private String fromSource;

    /**
     * Items are copied before selectDefaultItem runs, so the default is picked from the new list.
     * A null or empty items list leaves the adapter empty with selectedIndex still -1, because
     * findDefaultItem then returns null.
     */
    public PayModeAdapter(Context context, List<PayMethod.PayItem> items
            , ClickSource clickSource, String matchId, String schemeId,String fromSource) {
        if (items != null) {
            payItems.addAll(items);
        }
        this.context = context;
        this.clickSource = clickSource;
        selectDefaultItem();
        disabledTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        normalTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        this.matchId = matchId;
        this.schemeId=schemeId;
        this.fromSource=fromSource;
    }

    /** Replaces the items the same way the constructor takes them, then selects the default. */
    public void setList(List<PayMethod.PayItem> items) {
        payItems.clear();
        if (items != null) {
            payItems.addAll(items);
        }
        selectDefaultItem();
    }

    /**
     * Returns the live backing list, not a copy. Editing it without notifying the adapter leaves
     * the shown rows and selectedIndex out of step with the data.
     */
    public List<PayMethod.PayItem> getData() {
        return payItems;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3778, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
            return payItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, new Integer(position)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3777, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final PayMethod.PayItem item = payItems.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Margins are set in code on every bind: 10dp left of the icon, 10dp right of the right
        // area and 5dp right of the recharge text. Views whose layout params are not
        // MarginLayoutParams keep their layout margins.
        if (viewHolder.payIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams)viewHolder.payIcon.getLayoutParams()).leftMargin
                    =ScreenUtils2.dpToPx(context,10);
        }
        if (viewHolder.rightArea.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams)viewHolder.rightArea.getLayoutParams()).rightMargin
                    =ScreenUtils2.dpToPx(context,10);
        }
        if (viewHolder.rechargeText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams)viewHolder.rechargeText.getLayoutParams()).rightMargin
                    =ScreenUtils2.dpToPx(context,5);
        }
        // The bottom divider is hidden on every row.
        viewHolder.bottomLine.setVisibility(View.GONE);
        ImageLoader.loadImage(viewHolder.payIcon.getContext(), viewHolder.payIcon
                , item.icon, ImageLoader.getThemeSetting(), null, null);
        viewHolder.nameText.setText(item.getDisplayName());
        // Disabled rows show the recharge label instead of the select icon and grey out the name,
        // while enabled rows do the reverse. Each row therefore shows exactly one of the two
        // views.
        if (item.is_disabled) {
            viewHolder.rechargeText.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(disabledTextColor);
        } else {
            viewHolder.rechargeText.setVisibility(View.GONE);
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(normalTextColor);
        }
        // An empty or null discount both clears the text and hides the view, so a recycled row
        // never keeps an older item's discount.
        viewHolder.discountText.setText(TextUtils.isEmpty(item.discount) ? "" : item.discount);
        viewHolder.discountText.setVisibility(TextUtils.isEmpty(item.discount) ? View.GONE : View.VISIBLE);
        // Ids 50 and 51 get one label and every other id gets the other. The recharge click
        // handler below routes the same two ids to their own screens.
        viewHolder.rechargeText.setText(item.id==50||
                item.id==51?"去开通":"去充值");

        // Only the row at selectedIndex gets the selected drawable. With selectedIndex at -1,
        // every row shows the normal one.
        viewHolder.selectIcon.setImageResource(selectedIndex == position ? R.drawable.com_ic_select_touch_publish : R.drawable.com_ic_select_normal);
        // The listener captures the position and item of this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // A tap is ignored when the proxy handles it, when the row is already selected or
                // when the item is disabled. The analytics event and the listener therefore fire
                // only when an enabled row becomes newly selected.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3781, new Class[]{View.class}, Void.TYPE).isSupported || selectedIndex == position || item.is_disabled) {
                    return;
                }

                Analytics.StatisticsReporter.onEvent("选择支付方式弹窗", "切换支付方式", new StatisticsParams()
                        .setFrom(fromSource)
                        .setType(item.getDisplayName())
                        .setId(String.valueOf(item.id)));

                selectedIndex = position;
                // Redrawing every row, not just the tapped one, also switches the previously
                // selected row's icon back to normal.
                notifyDataSetChanged();
                // The listener is optional; the selection still changes without one.
                if (itemSelectListener != null) {
                    itemSelectListener.onPayItemSelected(item);
                }

            }
        });

        // The recharge label is only visible on disabled rows, so this handler is reached from
        // those rows.
        viewHolder.rechargeText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3782, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Id 50 opens GuessCardListActivity and id 51 opens EpSubscribePayActivity with
                // epSubscribeId. Both return before the analytics event, so only other ids log it
                // and go to WalletRechargeActivity.
                if (item.id==50){
                    GuessCardListActivity.open(context,"选择支付方式弹窗");
                    return;
                }else if (item.id==51){
                    EpSubscribePayActivity.open(context,epSubscribeId,"选择支付方式弹窗");
                    return;
                }

                Analytics.StatisticsReporter.onEvent("查看推荐", "购买跳转充值", new StatisticsParams()
                        .setMatchId(matchId)
                        .setScheme_id(schemeId)
                        .setFrom(fromSource));

                Intent intent = new Intent(context, WalletRechargeActivity.class);
                // The click_source extra is null when the adapter was built without a ClickSource.
                intent.putExtra("click_source",
                        clickSource != null ? clickSource.getValue() : null);
                intent.putExtra("from", "钱包");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3776, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Falls back to the parent's context when the adapter was built with a null context. That
        // context is then kept for later inflation and clicks.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_mode, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets selectedIndex to the first index of findDefaultItem's pick. When nothing is picked,
     * selectedIndex keeps its previous value. No notify call is made here, in setList or in
     * setItems.
     */
    public void selectDefaultItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayMethod.PayItem item = findDefaultItem(payItems);
        // The contains check also covers a null pick, which is not found in a list without null
        // entries. If the pick appears twice, indexOf gives its first position.
        if (payItems.contains(item)) {
            selectedIndex = payItems.indexOf(item);
        }
    }

    public void setEpSubscribeId(String epSubscribeId) {
        this.epSubscribeId = epSubscribeId;
    }

    /**
     * Returns the item at selectedIndex, or null while selectedIndex is -1.
     */
    public PayMethod.PayItem getSelectedItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3779, new Class[0], PayMethod.PayItem.class);
        if (result.isSupported) {
            return (PayMethod.PayItem) result.result;
        }
        if (payItems != null && selectedIndex >= 0) {
            return payItems.get(selectedIndex);
        }
        return null;
    }

    /**
     * Static, so it works on any list, not only this adapter's items. Disabled items are skipped
     * in the first two passes, but the last pass can still return a disabled default. Example: for
     * [A disabled default, B id 7, C] with stored id 7 it returns B; with no stored id it returns
     * A. It returns null when nothing matches, including for an empty list.
     */
    public static PayMethod.PayItem findDefaultItem(List<PayMethod.PayItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 3775, new Class[]{List.class}, PayMethod.PayItem.class);
        if (result.isSupported) {
            return (PayMethod.PayItem) result.result;
        }

        // enabled default item first, then the last used enabled item, then any default item
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).is_default && !list.get(i).is_disabled) {
                return list.get(i);
            }
        }
        // The last used id is read from record storage under wallet_pay_id. The fallback -1, or
        // any other negative value, skips this pass.
        int lastPayId = LocalStorageProvider.recordStorage().get("wallet_pay_id", -1).intValue();
        if (lastPayId >= 0) {
            for (int i2 = 0; i2 < size; i2++) {
                if (list.get(i2).id == lastPayId && !list.get(i2).is_disabled) {
                    return list.get(i2);
                }
            }
        }
        for (int i3 = 0; i3 < size; i3++) {
            if (list.get(i3).is_default) {
                return list.get(i3);
            }
        }
        return null;
    }

    /**
     * Performs the same steps as setList, but first offers the call to the PatchProxy.
     */
    public void setItems(List<PayMethod.PayItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3780, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        payItems.clear();
        if (list != null) {
            payItems.addAll(list);
        }
        selectDefaultItem();
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null stops notifications.
     */
    public void setItemSelectListener(PayItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


    /**
     * Looks up the row's views once per inflated row, so binds don't search the view tree. Any id
     * missing from item_pay_mode leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView payIcon;
        public final TextView nameText;
        public final ImageView selectIcon;
        public final TextView rechargeText;
        public final TextView discountText;
        public final View bottomLine;
        public final View rightArea;

        public ViewHolder(View itemView) {
            super(itemView);
            this.payIcon = (ImageView) itemView.findViewById(R.id.iv_pay_mode);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_pay_name);
            this.selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            this.rechargeText = (TextView) itemView.findViewById(R.id.tv_recharge);
            this.discountText = (TextView) itemView.findViewById(R.id.tv_pay_discount);
            bottomLine = itemView.findViewById(R.id.line_bottom);
            rightArea = itemView.findViewById(R.id.rl_right);
        }
    }


    /**
     * Called after a tap changes the selection, with the newly chosen item. It is not called for
     * selections made by selectDefaultItem.
     */
    public interface PayItemSelectListener {
        void onPayItemSelected(PayMethod.PayItem payItem);
    }

}
