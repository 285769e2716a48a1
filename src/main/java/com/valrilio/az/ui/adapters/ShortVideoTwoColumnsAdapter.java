/*
 * Shows video items in a two-column list, using the caches, font scale and item listener inherited
 * from ShortVideoAdapter. onCreateViewHolderHF builds one VideoViewHolder per row, all with view
 * type 0, and onBindViewHolderHF hands it the item at the same index of getDataList. The holder's
 * init looks up its views once and registers three clickable children. bindData then fills those
 * views for each item, and onItemChildClick turns taps on the registered children into item
 * listener calls or a launch of the author's page.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.biz.net.DataLoader.TextViewCallback;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;

import java.util.List;

public class ShortVideoTwoColumnsAdapter extends ShortVideoAdapter {

    private HFAdapter hfAdapter;

    public void setHfAdapter(HFAdapter hfAdapter) {
        this.hfAdapter = hfAdapter;
    }

    public ShortVideoTwoColumnsAdapter(Context context, boolean aboveCommentPlayCount, boolean aboveCommentClose) {
        super(context, aboveCommentPlayCount, aboveCommentClose);
    }

    @Override
    public boolean hasSubLabelSupport() {
        return false;
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // Every row reports the same view type, so one VideoViewHolder layout serves all
        // positions.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        List<VideoItemInfo> dataList = getDataList();
        // An empty or missing list leaves the holder unbound instead of indexing into it.
        if (CollectionUtils.isEmpty(dataList))
            return;
        if (holder instanceof BaseViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Binds the item at the same index the RecyclerView asked for, with null as the third
            // argument.
            videoViewHolder.onBind(dataList.get(position), position, null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * viewHolder
     */
    public class VideoViewHolder extends BaseViewHolder<VideoItemInfo> {
        private ImageView thumbnailView;
        private TextView playCountView;
        private TextView commentCountView;
        private TextView tagView;
        private TextView infoView;
        private ScaleHtmlViewWithoutMovementMethod titleView;
        private TextView authorView;
        /**
         * Minimum title height in pixels, computed from 37dp in init and scaled by fontSize at
         * bind time.
         */
        private int minHeight;

        public VideoViewHolder(ViewGroup parent) {
            super(R.layout.item_video, parent);
        }

        @Override
        public void init() {
            super.init();
            thumbnailView = getView(R.id.iv_thumbnail);
            playCountView = getView(R.id.tv_play_count);
            commentCountView = getView(R.id.tv_comment_count);
            titleView = getView(R.id.tv_title);
            authorView = getView(R.id.tv_author);
            tagView = getView(R.id.tv_external_tag);
            infoView = getView(R.id.tv_video_info);
            // The three ids registered here match the three branches of onItemChildClick.
            addOnClickListener(R.id.tv_more);
            addOnClickListener(R.id.layout_content);
            addOnClickListener(R.id.tv_author);
            minHeight = ScreenUtils2.dpToPx(getContext(), 37);
        }

        @Override
        public void bindData(VideoItemInfo data, int position) {

            ImageLoader.loadImage(thumbnailView, data.thumbnail);

            // Each branch sets the view's visibility, so a recycled holder does not keep the state
            // of the item it showed before.
            if (!TextUtils.isEmpty(data.pinglun)) {
                commentCountView.setVisibility(View.VISIBLE);
                commentCache.load(data.pinglun, new TextViewCallback(commentCountView));
            } else {
                commentCountView.setVisibility(View.GONE);
            }

            // Only items whose is_shortvideo is exactly "1" load a play count, keyed by video_id;
            // all others hide the view.
            if (!TextUtils.isEmpty(data.is_shortvideo) && "1".equals(data.is_shortvideo)) {
                playCountCache.load(data.video_id, new PlayNumCallback(playCountView, playCountView));
            } else {
                playCountView.setVisibility(View.GONE);
            }

            // 后台定制tag
            if (!TextUtils.isEmpty(data.type_mark)) {
                tagView.setText(data.type_mark);
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.user_name)) {
                authorView.setText(data.user_name);
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }

            titleView.setHtml(data.title);
            titleView.setScaleTextSize(fontSize);
            // For example, if 37dp comes to 111px and fontSize is 1.2, the minimum height is (int)
            // 133.2 = 133px, so the title area grows with the text scale.
            titleView.setMinHeight((int) (minHeight * fontSize));
            infoView.setText(data.video_number);
        }

        @Override
        public void onItemChildClick(VideoItemInfo data, int position, View view) {
            super.onItemChildClick(data, position, view);
            final int vid = view.getId();
            // 更多按钮
            if (vid == R.id.tv_more) {
                // The listener is optional; with none set, taps on the more button and on the
                // content do nothing here.
                if (itemListener != null) {
                    View anchorView = null;
                    // No anchor view is chosen, so null is passed as the fourth argument next to
                    // the tapped view.
                    itemListener.onActionClick(position, data, view, anchorView);
                }
            } else if (vid == R.id.layout_content) {
                // 判断是视频还是图文
                if (itemListener != null) {
                    // The same is_shortvideo "1" test used in bindData picks the play action; any
                    // other value opens the item as a news entry.
                    if (!TextUtils.isEmpty(data.is_shortvideo) && TextUtils.equals("1", data.is_shortvideo)) {
                        itemListener.onPlayClick(position, data, null);
                    } else {
                        itemListener.onNewsClick(position, data, null);
                    }
                }
            } else if (vid == R.id.tv_author) {
                Intent intent = new Intent(getContext(), SpaceActivity.class);
                // The author page receives the item's m_uid together with a fixed index of 5 and
                // the platform string "mobile".
                intent.putExtra("intent_string_uid", data.m_uid);
                intent.putExtra("intent_index", 5);
                intent.putExtra("intent_string_platform", "mobile");
                // This flag lets startActivity work even when getContext() is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }
}
