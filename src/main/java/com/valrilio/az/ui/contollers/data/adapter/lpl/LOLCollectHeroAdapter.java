package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.LOLStrategyEntity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * The user's collected heroes: avatar and name per cell. A tap opens the hero page from its url, reported
 * with the key set by setKey.
 */
public class LOLCollectHeroAdapter extends BaseCommonExpandMoreAdapter<LOLStrategyEntity.FavoritesList> {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LOLStrategyEntity.FavoritesList hero = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ImageLoader.loadImage((ImageView) cell.getChildAt(0), hero.avatar);
        ((TextView) cell.getChildAt(1)).setText(hero.name);
        cell.setOnClickListener(v -> WebToAppPage.openLocalPage(v.getContext(), hero.url, key));
    }
}
