/*
 * Renders hero avatars, one icon per entry, and attaches the single click listener given at
 * construction to every icon. Each bind loads the avatar with a theme-colored placeholder and
 * stores the hero id in the icon's tag, where the shared listener can read it from the clicked
 * view.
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
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * @描述 英雄列表适配器
 */
public class KOGBanHeroAdapter extends HFAdapter {
    /**
     * Held by reference, and the count and binding read it live, so changes to the list show only
     * after the adapter is notified.
     */
    private List<KOGDataBean.HeroBean> heroes;
    private View.OnClickListener clickListener;

    public KOGBanHeroAdapter(List<KOGDataBean.HeroBean> heroes,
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
        // A null entry falls back to an empty URL instead of throwing.
        String icon = data != null ? data.getAvatar() : "";
        ImageLoader.loadImage(holder1.icon, icon, ImageLoader.getThemeColorDrawable());
        // Recycled holders keep their old tag, so a null entry writes null rather than leaving the
        // previous hero's id behind.
        holder1.icon.setTag(data != null ? data.getId() : null);
        holder1.icon.setOnClickListener(clickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(final ViewGroup parent, final int position) {
        // The second argument is unused, so every row gets the same single-icon layout.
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
