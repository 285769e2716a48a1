/*
 * Recycler row that shows one ShoeItem's name, value, key and logo. init creates the binding, and
 * bindData fills the views. After the name text has been laid out, bindData sets its size to 12 if
 * the name wraps onto more than one line and to 14 otherwise.
 */
package com.valrilio.az.ui.contollers.data.viewholer;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemShoesBinding;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.app.utils.image.ImageLoader;

public class ShoesInfoViewHolder extends BaseViewHolder<PlayerShoesHomeBean.ShoeItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in init; bindData depends on it.
     */
    private ItemShoesBinding binding;

    public ShoesInfoViewHolder(ViewGroup parent) {
        super(R.layout.item_shoes, parent);
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        binding = ItemShoesBinding.bind(itemView);
    }

    @Override
    public void bindData(PlayerShoesHomeBean.ShoeItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 10363, new Class[]{PlayerShoesHomeBean.ShoeItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        binding.nameText.setText(item.getName());
        binding.scoreText.setText(item.getValue());
        binding.titleText.setText(item.getKey());
        ImageLoader.loadImage(binding.logoImage, item.getLogo());

        // The line count is only known after the TextView has been laid out, so the check is
        // posted to run after the current layout pass.
        binding.nameText.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10364, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The else branch restores size 14 on a recycled row that an earlier, longer name
                // had shrunk. setTextSize with a plain number uses sp units.
                if (binding.nameText.getLineCount() > 1) {
                    binding.nameText.setTextSize(12);
                } else {
                    binding.nameText.setTextSize(14);
                }
            }
        });
    }
}
