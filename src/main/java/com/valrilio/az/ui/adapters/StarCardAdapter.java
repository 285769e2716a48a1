/*
 * Shows star cards in a RecyclerView, each with a cover, title, author and a status badge reading
 * finished, live or not started. notifyDataChanged fills the cards list, replacing it on refresh
 * and appending otherwise, and onBindViewHolderHF reads it by position into a ViewHolder whose
 * views are found once in its constructor. The badge state is chosen at bind time from the card's
 * finished flag, its start timestamp and the server clock, so a later rebind can move a card from
 * not started to live. When attached to a grid, two item view types span the full row and all
 * others take one column.
 */
package com.valrilio.az.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.image.ZBImageView;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.stream.StarCardEntity;
import com.valrilio.az.ui.views.MusicBarView;

import java.util.ArrayList;
import java.util.List;

public class StarCardAdapter extends HFAdapter implements IDataAdapter<List<StarCardEntity>> {
    private final List<StarCardEntity> cards = new ArrayList<>();
    /**
     * One setting shared by every image load, showing the same placeholder while loading and on
     * error.
     */
    private final ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
            .setPlaceholder(ImageLoader.getPlaceholderDrawable())
            .setErrorPlaceholder(ImageLoader.getPlaceholderDrawable()).build();

    @Override
    public void notifyDataChanged(List<StarCardEntity> data, boolean refresh) {
        if (refresh) {
            cards.clear();
        }
        cards.addAll(data);
        // Refresh replaces the list; otherwise new cards go after the existing ones before
        // notifyDataSetChangedHF redraws.
        notifyDataSetChangedHF();
    }

    @Override
    public List<StarCardEntity> getData() {
        return cards;
    }

    @Override
    public int getItemCountHF() {
        return cards.size();
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(cards);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        StarCardEntity card = cards.get(position);

        ImageLoader.loadImage(getContext(), viewHolder.coverView, card.getImg(), imageSetting);
        viewHolder.titleView.setText(card.getTitle());

        ImageLoader.loadImage(getContext(), viewHolder.avatarView, card.getUser_avatar(), imageSetting);
        viewHolder.nameView.setText(card.getUser_name());
        // The music bar colour is reset to white on every bind, whether or not the live branch
        // later shows it.
        viewHolder.musicBar.setColor(Color.WHITE);

        // When parsing yields the 0L default passed here, the card can never be shown as live.
        Long startTime = ParseUtils.parseLongOrDefault(card.getStart_time_ts(), 0L);

        // The finished flag is checked first, so a card marked "1" shows as ended even after its
        // start time has passed.
        if (TextUtils.equals("1", card.getIs_finished())) {
            // 已结束
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 2))
                    .setSolidColor(getContext().getResources().getColor(R.color.color_7b7e86))
                    .build();
            // Each branch sets the background, label, clock icon, music bar and time view, so a
            // recycled holder carries nothing over from its previous card.
            viewHolder.statusLayout.setBackground(drawable);
            viewHolder.statusView.setText("已结束");
            viewHolder.musicBar.setVisibility(View.GONE);
            viewHolder.clockIcon.setVisibility(View.VISIBLE);
            viewHolder.clockIcon.setImageResource(R.drawable.def_ic_jieshu_nor);
            viewHolder.timeView.setVisibility(View.GONE);

        } else if (startTime != 0 && ConfigManager.getServerTime() / 1000 >= startTime) {
            // 直播中
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 2))
                    .setGradientAngle(0)
                    .setGradientColor(getContext().getResources().getColor(R.color.color_ed3595),
                            getContext().getResources().getColor(R.color.color_fe1966))
                    .build();
            // Reached when the start time is nonzero and server time divided by 1000 has reached
            // it; for example start 1700 with server time 1700500 gives 1700 >= 1700, so the card
            // reads live.
            viewHolder.statusLayout.setBackground(drawable);
            viewHolder.statusView.setText("直播中");
            viewHolder.clockIcon.setVisibility(View.GONE);
            viewHolder.musicBar.setVisibility(View.VISIBLE);
            viewHolder.timeView.setVisibility(View.GONE);
        } else {
            // 未开始
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 2))
                    .setGradientAngle(0)
                    .setGradientColor(getContext().getResources().getColor(R.color.color_45a4fc),
                            getContext().getResources().getColor(R.color.color_0586ff))
                    .build();
            // Every remaining card counts as not started, including one whose start time parsed to
            // 0, and the clock icon switches to the clock drawable.
            viewHolder.statusLayout.setBackground(drawable);
            viewHolder.statusView.setText("未开始");
            viewHolder.clockIcon.setVisibility(View.VISIBLE);
            viewHolder.clockIcon.setImageResource(R.drawable.def_ic_clock_nor);
            viewHolder.musicBar.setVisibility(View.GONE);
            // The start time text shows only when present; an empty value hides the view instead
            // of leaving old text behind.
            if (!TextUtils.isEmpty(card.getStart_time())) {
                viewHolder.timeView.setText(card.getStart_time());
                viewHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup; other layout managers keep their own
        // sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid of 2 columns, an item of type 7898 or 7899 gets span 2 and fills
                    // its row, while any other item gets span 1.
                    int itemType = getItemViewType(position);
                    // 这两种类型占满整行
                    if (itemType == 7898 || itemType == 7899) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // All view types reaching this method inflate the same adapter_star_card layout.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_star_card, parent, false)
        );
    }

    /**
     * Static holder that keeps the views bound in onBindViewHolderHF, each looked up once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ZBImageView coverView;
        TextView statusView;
        TextView timeView;
        TextView titleView;
        TextView nameView;
        ImageView avatarView;
        ImageView clockIcon;
        MusicBarView musicBar;
        ViewGroup statusLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            statusView = itemView.findViewById(R.id.tv_status);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            clockIcon = itemView.findViewById(R.id.iv_clock);
            musicBar = itemView.findViewById(R.id.iv_playing);
            statusLayout = itemView.findViewById(R.id.layout_status);
        }
    }
}
