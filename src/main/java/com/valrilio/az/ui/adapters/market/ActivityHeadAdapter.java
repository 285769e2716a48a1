/*
 * Fills a grid of activity entries, each cell showing an activity's name and image. The
 * GridItemAdapter base uses getLayoutResId for the cell layout and onCreateViewHolder to wrap each
 * inflated view, then calls onBindViewHolder with a position into its data list.
 */
package com.valrilio.az.ui.adapters.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.market.ActivityEntity;
import com.valrilio.az.ui.views.GridViewLayout;
import com.valrilio.app.utils.image.ImageLoader;

public class ActivityHeadAdapter extends GridViewLayout.GridItemAdapter<ActivityEntity, ActivityHeadAdapter.ActivityHeadViewHolder> {

    public ActivityHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_head_activity;
    }

    @Override
    public ActivityHeadViewHolder onCreateViewHolder(View view) {
        return new ActivityHeadViewHolder(view.getContext(), view);
    }

    @Override
    public void onBindViewHolder(ActivityHeadViewHolder vh, int position) {
        // The position indexes getDataList directly, so it must be below that list's size.
        final ActivityEntity activity = getDataList().get(position);

        vh.nameView.setText(activity.name);
        // Image loads here use the shared theme setting and pass null for the last two arguments.
        ImageLoader.loadImage(vh.iconView.getContext(), vh.iconView, activity.image, ImageLoader.getThemeSetting(), null, null);
    }

    public class ActivityHeadViewHolder extends GridViewLayout.GridItemViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ActivityHeadViewHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void findViews() {
            // Both ids must exist in item_head_activity, and the casts assume an ImageView and a
            // TextView.
            this.iconView = (ImageView) findView(R.id.iv_activity_icon);
            this.nameView = (TextView) findView(R.id.tv_activity_name);
        }
    }
}
