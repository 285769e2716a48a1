/*
 * Shows up to three hero entries as a row of clickable avatar images, with a 10dp gap on one side
 * of each. setItems stores the list together with one click listener that every item shares.
 * bindItem gives each ImageView that listener and sets the item's id as its tag, so the listener
 * can tell which hero was tapped. getItemCount caps the count at three, and bindItem uses that
 * capped count to find the last item, which gets no gap.
 */
package com.valrilio.az.ui.adapters.detail.shou.lol;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PlayerHeroAdapter extends LinearAdapter<LOLPlayerShoufaEntity.Info> {
    /**
     * Hook for the Robust hot-patch library: each method first asks PatchProxy whether a patch
     * handles the call, and if so it uses the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener itemClickListener;
    private int itemGap;
    /**
     * True puts the gap on the left of every item except the first; false puts it on the right of
     * every item except the last.
     */
    private boolean leftGapOnly;

    public PlayerHeroAdapter(Context context, boolean leftGapOnly) {
        super(context);
        this.leftGapOnly = leftGapOnly;
        // The gap is turned from 10dp into pixels once, using this context's screen density.
        itemGap = ScreenUtils2.dpToPx(context, 10);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4315, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Show at most three items
        int itemCount = super.getItemCount();
        return itemCount > 3 ? 3 : itemCount;
    }

    public void setItems(List<LOLPlayerShoufaEntity.Info> list, View.OnClickListener itemClickListener2) {
        if (PatchProxy.proxy(new Object[]{list, itemClickListener2}, this, changeQuickRedirect, false, 4314, new Class[]{List.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list becomes an empty one, so the base adapter is never given null.
        if (list == null) {
            list = new ArrayList<>();
        }
        super.setItems(list);
        this.itemClickListener = itemClickListener2;
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter
    public void bindItem(int position, LOLPlayerShoufaEntity.Info item, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, view}, this, changeQuickRedirect, false, 4316, new Class[]{Integer.TYPE, LOLPlayerShoufaEntity.Info.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.leftGapOnly) {
            view.setPadding(position != 0 ? this.itemGap : 0, 0, 0, 0);
        } else {
            // This uses the capped count: with five items only positions 0 to 2 are shown, so
            // position 2 is treated as last and gets no right gap.
            view.setPadding(0, 0, position == getItemCount() - 1 ? 0 : this.itemGap, 0);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        ImageLoader.loadImage(imageView, item.avatar);
        imageView.setOnClickListener(this.itemClickListener);
        // The id tag is how the shared listener knows which hero's avatar was clicked.
        imageView.setTag(item.id);
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter
    public int getLayoutId() {
        return R.layout.layout_lol_player_shouf_hero_item;
    }
}
