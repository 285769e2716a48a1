/*
 * Renders hero avatars, one icon per entry, and attaches the single click listener given at
 * construction to every icon. Each bind loads the avatar through a shared image setting that uses
 * a theme-colored drawable as placeholder, error and fallback image. It also stores the hero id in
 * the icon's tag, where the shared listener can read it from the clicked view.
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
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * @描述 英雄列表适配器
 */
public class KOGPickHeroAdapter extends HFAdapter {
    /**
     * Held by reference, and the count and binding read it live, so edits to the list appear only
     * after the adapter is notified.
     */
    private List<KOGDataBean.HeroBean> heroes;
    private View.OnClickListener clickListener;
    private ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(ImageLoader.getThemeColorDrawable())
            .error(ImageLoader.getThemeColorDrawable())
            .fallback(ImageLoader.getThemeColorDrawable())
            .build();

    public KOGPickHeroAdapter(List<KOGDataBean.HeroBean> heroes,
                              View.OnClickListener clickListener) {
        this.heroes = heroes;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCountHF() {
        return heroes.size();
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        KOGDataBean.HeroBean data = heroes.get(position);
        // A null entry loads an empty URL and clears the tag instead of throwing.
        String icon = data != null ? data.getAvatar() : "";
        ImageLoader.loadImage(getContext(), holder1.icon, icon, imageSetting);
        // Writing null for a null entry matters because recycled holders would otherwise keep the
        // previous hero's id.
        holder1.icon.setTag(data != null ? data.getId() : null);
        // Reassigned on every bind. All rows share one listener and are told apart only by the
        // tag.
        holder1.icon.setOnClickListener(clickListener);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(final ViewGroup parent, final int position) {
        // Uses the same row layout as the ban list, and the second argument is ignored, so every
        // row is a single icon.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_hero_icon, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_hero_icon);
        }
    }
}
