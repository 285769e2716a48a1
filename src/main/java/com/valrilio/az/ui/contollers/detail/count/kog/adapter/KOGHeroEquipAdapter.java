/*
 * Shows a hero's equipment icons from a list of image URLs, one icon per item. A theme-colored
 * drawable serves as the placeholder, error and fallback image. When the adapter is built as
 * reversed, the list is reordered once in the constructor, before any binding.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * @描述 英雄装备列表适配器
 */
public class KOGHeroEquipAdapter extends HFAdapter {
    private List<String> equips;
    private boolean reversed; // 是否反向
    /**
     * One settings object is shared by every bind in this adapter.
     */
    private ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(ImageLoader.getThemeColorDrawable())
            .error(ImageLoader.getThemeColorDrawable())
            .fallback(ImageLoader.getThemeColorDrawable())
            .build();

    public KOGHeroEquipAdapter(List<String> equips, boolean reversed) {
        this.equips = equips;
        this.reversed = reversed;
        reorderEquips();
    }

    /**
     * Mirrors each group of three: [a,b,c,d,e,f] becomes [c,b,a,f,e,d]. The swaps change the
     * caller's list itself. They need at least six entries, or swap throws
     * IndexOutOfBoundsException. A second reversed adapter built on the same list would restore
     * the original order.
     */
    private void reorderEquips() {
        if (reversed) {
            Collections.swap(equips, 0, 2);
            Collections.swap(equips, 3, 5);
        }
    }

    @Override
    public int getItemCountHF() {
        return equips.size();
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        String data = equips.get(position);
        // The position indexes the list as already reordered, so a reversed adapter shows the
        // mirrored order.
        ImageLoader.loadImage(getContext(), holder1.icon, data, imageSetting);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(final ViewGroup parent, final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_hero_equip, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
