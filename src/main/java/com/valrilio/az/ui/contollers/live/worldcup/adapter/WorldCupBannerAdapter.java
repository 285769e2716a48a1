/*
 * Supplies the pages of a World Cup banner carousel, each showing a cover image and a title.
 * BannerAdapter takes the list in the constructor and calls onCreateHolder to build a page and
 * onBindView to fill it with one banner item. Each page is forced to fill the whole banner.
 */
package com.valrilio.az.ui.contollers.live.worldcup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class WorldCupBannerAdapter extends BannerAdapter<WorldCupBean.WorldCupBanner, WorldCupBannerAdapter.MyViewHolder> {

    /**
     * Created from the first parent's Context and reused for every later page.
     */
    private LayoutInflater inflater;


    public WorldCupBannerAdapter(List<WorldCupBean.WorldCupBanner> datas) {
        super(datas);
    }

    @Override
    public void onBindView(MyViewHolder holder, WorldCupBean.WorldCupBanner data, int position, int size) {
        // The banner item for this page comes directly from BannerAdapter.
        ImageLoader.loadImage(holder.cover, data.cover);
        holder.title.setText(data.title);
    }

    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_world_cup_banner, parent, false);
        // Banner pages have to fill the whole banner
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Inflating with the parent gives the view non-null layout params. A layout root declared
        // as, for example, match_parent by 180dp fails this check and is reset to match_parent in
        // both dimensions. setLayoutParams runs only when a value changed.
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT ||
                params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView cover;
        private final TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in item_world_cup_banner, or onBindView fails on a null field.
            cover = (ImageView) itemView.findViewById(R.id.iv_banner);
            title = (TextView) itemView.findViewById(R.id.tv_banner_title);
        }
    }
}
