/*
 * Fills a grid of avatar images from a list of URL strings, built on GridViewLayout's item
 * adapter. createViewHolder wraps an item view in an AvatarHolder, whose initViews finds the image
 * and check views. bindViewHolder loads the URL at a position into that holder's image.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.GridViewLayout;

import java.util.List;

public class AvatarGridAdapter extends GridViewLayout.GridItemAdapter<String, AvatarGridAdapter.AvatarHolder> {
    private List<String> avatarUrls;

    public AvatarGridAdapter(Context context, List<String> avatarUrls) {
        super(context, avatarUrls);
        this.avatarUrls = avatarUrls;
    }

    @Override
    public AvatarHolder createViewHolder(View itemView) {
        return new AvatarHolder(getContext(), itemView);
    }

    @Override
    public void bindViewHolder(AvatarHolder holder, int position) {
        ImageLoader.loadImage(holder.avatarView, avatarUrls.get(position));
        // The URL is also stored as a tag on the item view under user_avatar_id, so code that
        // holds only the view can read back which avatar it shows.
        holder.getItemView().setTag(R.id.user_avatar_id, avatarUrls.get(position));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_user_default_avatar_item;
    }

    public class AvatarHolder extends GridViewLayout.GridItemViewHolder {
        ImageView avatarView;
        View checkView;

        public AvatarHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void initViews() {
            avatarView = (ImageView) getItemView().findViewById(R.id.iv_avatar);
            checkView = getItemView().findViewById(R.id.view_check);
        }
    }
}
