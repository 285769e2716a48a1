package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Heroes a hero counters (or is countered by): avatar, name and win rate per cell. A tap opens
 * that hero's page, reported as coming from this block's title.
 */
public class LOLHeroCounterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LOLHeroHanbokOverall.HeroItem> heroes = new ArrayList<>();
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeroList(List<LOLHeroHanbokOverall.HeroItem> list) {
        heroes.clear();
        if (list != null) {
            heroes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        ImageView avatar = new ImageView(context);
        cell.addView(avatar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        TextView rate = new TextView(context);
        rate.setGravity(Gravity.CENTER);
        cell.addView(rate);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LOLHeroHanbokOverall.HeroItem hero = heroes.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ImageLoader.loadImage((ImageView) cell.getChildAt(0), hero.avatar);
        ((TextView) cell.getChildAt(1)).setText(hero.name);
        String rate = hero.win_rate == null ? "" : hero.win_rate;
        ((TextView) cell.getChildAt(2)).setText(TextUtils.isEmpty(hero.win_rate_text) ? rate : hero.win_rate_text + " " + rate);
        cell.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(hero.id)) {
                LOLHeroHomeActivity.start(v.getContext(), hero.id, title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return heroes.size();
    }
}
