/*
 * Shows gifts that can be chosen, each a third of the screen wide, with an icon, a name and the
 * item's sum_text, and tracks at most one selected position. setGifts swaps in a new list and
 * clears the selection. setSelectedPosition moves the selection and asks RecyclerView to rebind
 * the old and new rows. onBindViewHolderHF draws the themed selection background only on the
 * selected row, and getSelectedGift maps the position back to an item. getSelectedGift,
 * setSelectedPosition and the three overrides each first let PatchProxy take the call and skip
 * their body when it reports the call as supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.reward.RewardGiftResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class GuessGiftAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Computed once in the constructor and applied to every row on each bind.
     */
    private int itemWidth = 0;
    private LayoutInflater inflater;
    private List<RewardGiftResult.RewardGift> gifts = new ArrayList();
    private ImageSetting imageSetting;
    /**
     * -1 means nothing is selected; any other value is meant to index the current gifts list.
     */
    private int selectedPosition = -1;
    /**
     * May be null when the theme does not define the attribute; then no row gets a highlight, even
     * the selected one.
     */
    private Drawable selectedBackground;

    public GuessGiftAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Integer division drops the remainder. For example, a width of 1080 or 1081 px both give
        // 360 px per item.
        this.itemWidth = ScreenUtils2.getScreenWidth() / 3;

        // Night mode is read only here, so the placeholder, error and fallback images keep the
        // choice made when the adapter was built. A later mode switch shows only in a new adapter.
        boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        this.imageSetting = new ImageSetting.ImageSettingBuilder()
                .setPlaceholder(isNightMode ? R.drawable.ic_8_n : R.drawable.ic_8).setErrorImage(isNightMode ? R.drawable.ic_8_n : R.drawable.ic_8).setFallbackImage(isNightMode ? R.drawable.ic_8_n : R.drawable.ic_8).build();

        selectedBackground = ThemeResolver.getThemeDrawableOrNull(this.context, R.attr.bg_item_reward_gift);
    }

    /**
     * Resetting to -1 stops an old selection from pointing into the new list. The list is kept by
     * reference, and nothing here triggers a rebind, so the change shows only once the adapter is
     * notified.
     */
    public void setGifts(List<RewardGiftResult.RewardGift> gifts) {
        this.selectedPosition = -1;
        this.gifts = gifts;
    }

    public RewardGiftResult.RewardGift getSelectedGift() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4738, new Class[0], RewardGiftResult.RewardGift.class);
        if (proxyResult.isSupported) {
            return (RewardGiftResult.RewardGift) proxyResult.result;
        } else if (this.selectedPosition >= 0 && this.selectedPosition < this.gifts.size()) {
            return this.gifts.get(this.selectedPosition);
        } else {
            return null;
        }
    }

    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4734, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Choosing the already selected position does nothing. Moving from 2 to 5 rebinds 5 and
        // then 2, while a first selection from -1 to 0 rebinds only 0.
        if (this.selectedPosition != position) {
            int lastPosition = this.selectedPosition;
            if (lastPosition == -1) {
                lastPosition = -1;
            }
            this.selectedPosition = position;
            notifyItemChanged(position);
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
            }
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4737, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            return this.gifts.size();
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4736, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.width = this.itemWidth;

        // The width is set on every bind, so recycled rows always get a third of the screen
        // whatever size the layout declares.
        viewHolder.itemView.setLayoutParams(params);

        RewardGiftResult.RewardGift item = this.gifts.get(position);
        // A null entry is skipped, and no text, image or background is set for it.
        if (item != null) {

            viewHolder.nameText.setText(item.name);

            viewHolder.coinText.setText(item.sum_text);

            String logoURL = item.getLogo();
            // the tag holds the last loaded logo so the image is only reloaded when it changes
            String tag = viewHolder.icon.getTag() instanceof String ? (String) viewHolder.icon.getTag() : "";
            // A view whose tag is not a String counts as having no logo, so it loads unless its
            // tag already equals this URL.
            if (!TextUtils.equals(tag, logoURL)) {
                if (context != null) {
                    ImageLoader.loadImage(context, viewHolder.icon, logoURL, this.imageSetting);
                }
                viewHolder.icon.setTag(logoURL);
            }
            // Both branches set the background because holders are recycled, so a row that was
            // once selected must lose the highlight when it is bound to another position.
            if (position != this.selectedPosition || this.selectedBackground == null) {
                viewHolder.layout.setBackground((Drawable) null);
            } else {

                viewHolder.layout.setBackground(this.selectedBackground);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4735, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            // Uses the inflater made once in the constructor from the adapter's context.
            return new ViewHolder(this.inflater.inflate(R.layout.item_guess_gift, parent, false));
        }
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ViewGroup layout;
        TextView nameText;
        TextView coinText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = (ViewGroup) itemView.findViewById(R.id.reward_gift_layout);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_gift_icon);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            this.coinText = itemView.findViewById(R.id.tv_gift_coin);
        }
    }

    /**
     * Returns -1 when nothing is selected, including right after setGifts.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
