/*
 * Binds one video entry of a trends list into a card. The constructor looks up every child view
 * once. Before bindTrends runs, the owner supplies the comment and support loaders and the support
 * listener through setters. bindTrends picks the cover layout from the video type and orientation.
 * It shows either the like and comment bar or a review-failure message, depending on check_result.
 * It then installs click handlers for comments, the whole card, likes, the more menu and the match
 * text. Like taps go through VideoSupportClickListener, which reads supportView, supportRequester,
 * supportListener, type and tab from this holder.
 */
package com.valrilio.az.ui.adapters.space;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class VideoViewHolder extends BaseTrendsViewHolder {
    public VideoViewHolder(View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_header);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        titleView = (ScaleTextView) itemView.findViewById(R.id.stv_title);
        coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
        thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail_front);
        playView = (ImageView) itemView.findViewById(R.id.iv_play);
        progressView = (TextView) itemView.findViewById(R.id.tv_progress);
        operationLayout = (LinearLayout) itemView.findViewById(R.id.ll_operation);
        commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_comment);
        commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        supportLayout = (LinearLayout) itemView.findViewById(R.id.ll_support);
        supportView = (SupportOpposeCheckTextView) itemView.findViewById(R.id.tv_support);
        uploadLayout = (LinearLayout) itemView.findViewById(R.id.ll_upload);
        uploadSuccessView = (TextView) itemView.findViewById(R.id.tv_upload_success);
        uploadFailView = (TextView) itemView.findViewById(R.id.tv_upload_fail);
        uploadingView = (TextView) itemView.findViewById(R.id.tv_uploading);
        uploadFailLayout = (LinearLayout) itemView.findViewById(R.id.ll_upload_fail);
        reuploadView = (ImageView) itemView.findViewById(R.id.iv_reupload);
        deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        moreView = (SpaceDeleteView) itemView.findViewById(R.id.iv_more);
        matchView = (TextView) itemView.findViewById(R.id.tv_match);
    }

    private CachedDataLoader<String, String> commentRequester;
    /**
     * supportRequester and supportListener are package-private because VideoSupportClickListener
     * and SupportResultCallback read them.
     */
    CachedDataLoader<String, String> supportRequester;
    SupportListener supportListener;


    public void setCommentRequester(CachedDataLoader<String, String> commentRequester) {
        this.commentRequester = commentRequester;
    }

    public void setSupportListener(SupportListener supportListener) {
        this.supportListener = supportListener;
    }

    public void setSupportRequester(CachedDataLoader<String, String> supportRequester) {
        this.supportRequester = supportRequester;
    }

    /**
     * info.type is compared with this value to choose the narrow cover layout and the extra play
     * analytics.
     */
    private final String videoType = "green_video";//种草视频


    private final Drawable supportIcon = ThemeResolver.getThemeDrawableOrNull(App.getContext(), R.attr.ic_personal_center_support);
    private final Drawable supportIconPressed = ThemeResolver.getThemeDrawableOrNull(App.getContext(), R.attr.ic_personal_center_support_pre);


    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final ScaleTextView titleView;
    private final ImageView coverView;
    private final ImageView thumbnailView;
    private final ImageView playView;
    private final TextView progressView;
    private final LinearLayout operationLayout;
    private final RelativeLayout commentLayout;
    private final TextView commentView;
    private final LinearLayout supportLayout;
    /**
     * supportView is package-private so the like listener and its result callback can read its
     * text and selection.
     */
    final SupportOpposeCheckTextView supportView;
    private final LinearLayout uploadLayout;
    private final TextView uploadSuccessView;
    private final TextView uploadFailView;
    private final TextView uploadingView;
    private final LinearLayout uploadFailLayout;
    private final ImageView reuploadView;
    private final ImageView deleteView;
    private final SpaceDeleteView moreView;
    private final TextView matchView;


    @Override
    public void bindTrends(final TrendsEntity.TrendsList item, String tabName, String from, final int position, boolean expanded) {
        // tab, type and expanded are stored in inherited fields that the click handlers read when
        // a tap happens, so taps always use the values from the latest bind.
        this.tab = tabName;
        this.type = from;
        this.expanded = expanded;
        final VideoItemInfo info = item.video;
        // A null video hides the whole item, and nothing else is bound.
        if (info != null) {
            itemView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatarView.getContext(), avatarView, info.user_avatar, ImageLoader.userIconSetting, null, null);
            nameView.setText(info.user_name);
            // This video type gets a fixed 140dp cover and no front thumbnail.
            if (TextUtils.equals(info.type, videoType)) {
                thumbnailView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = coverView.getLayoutParams();
                params.width = ScreenUtils2.dpToPx(coverView.getContext(), 140);
                coverView.setLayoutParams(params);
                ImageLoader.loadImage(coverView.getContext(), coverView, info.thumbnail, ImageLoader.getThemeSetting(), null, null);
            } else {
                // The width is reset to full on every bind because a recycled holder may still
                // carry the 140dp width from an earlier item.
                ViewGroup.LayoutParams params = coverView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                coverView.setLayoutParams(params);
                // For a vertical video, the blurred cover fills the background and the sharp
                // thumbnail sits on top. The thumbnail is INVISIBLE rather than GONE, so it keeps
                // its layout space while it loads.
                if (info.isScreenVertical()) {//竖屏
                    thumbnailView.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImage(coverView.getContext(), coverView, info.thumbnail, ImageLoader.getBlurSetting(25, 5));
                    ImageLoader.loadImage(thumbnailView.getContext(), thumbnailView, info.thumbnail, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
                        @Override
                        public void onImageFailed(String url, Exception e) {

                        }

                        @Override
                        public void onImageReady(Drawable drawable, boolean success) {
                            // The thumbnail is shown on any ready callback, whatever the success
                            // flag says; a failed load leaves it invisible.
                            thumbnailView.setVisibility(View.VISIBLE);
                        }
                    }, null);
                } else {
                    // A horizontal video uses only the cover image, at full width.
                    thumbnailView.setVisibility(View.GONE);
                    ImageLoader.loadImage(coverView.getContext(), coverView, info.thumbnail, ImageLoader.getThemeSetting(), null, null);
                }
            }
            timeView.setText(DateTimeUtils.formatRelativeTime(info.createtime));
            titleView.setText(Html.fromHtml(info.title));

            // Empty or null check_result means the item passed review; any other value is the
            // failure text shown to the user.
            if (TextUtils.isEmpty(info.check_result)) {//正常显示
                operationLayout.setVisibility(View.VISIBLE);
                uploadLayout.setVisibility(View.GONE);
                uploadFailLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                playView.setVisibility(View.VISIBLE);
                // The like count loads asynchronously through the cache, keyed by comment id.
                // Without an id or a loader, the placeholder label is shown.
                if (!TextUtils.isEmpty(info.pinglun) && supportRequester != null) {
                    supportRequester.load(info.pinglun ,new TrendsAdapter.SupportCountCallback(supportView));
                } else {
                    supportView.setText("点赞");
                }
                // The comment count follows the same pattern: a missing id or a missing loader
                // both fall back to the placeholder label.
                if (!TextUtils.isEmpty(info.pinglun)) {
                    if(commentRequester != null){
                        commentRequester.load(info.pinglun ,new TrendsAdapter.CommentCountCallback(commentView));
                    }else {
                        commentView.setText("评论");
                    }
                }else{
                    commentView.setText("评论");
                }
            } else {//审核不过的逻辑
                // A failed review hides the action bar, the play icon and the progress, leaving
                // only uploadFailView with the message.
                operationLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                uploadingView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                uploadFailLayout.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
                uploadSuccessView.setVisibility(View.GONE);
                uploadFailView.setVisibility(View.VISIBLE);
                uploadFailView.setText(info.check_result);
            }

            //事件
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored for items that failed review; this checks the info captured
                    // in this bind.
                    if (!TextUtils.isEmpty(info.check_result)) {
                        return;
                    }
                    Analytics.
                            StatisticsReporter
                            .report(type, "点击评论", new StatisticsParams().setType("视频").setTab(tab));
                    // An in-app page for the URL is tried first, and the detail screen opens with
                    // the URL as its id only when that returns false. The origin tag is type, an
                    // underscore, then tab; type "a" and tab "b" give "a_b".
                    if (!WebToAppPage.openLocalPage(context, info.url, type + "_" + tab)) {
                        //网页去app详情
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(context).setDetailId(info.url)
                                .setFrom(type + "_" + tab).build());

                    }
                }
            });
            // A new listener is made on each bind so a recycled holder likes the item it now
            // shows, not an earlier one.
            supportView.setOnClickListener(new VideoSupportClickListener(this, info));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.check_result)) {
                        return;
                    }
                    // The play analytics event is sent only for the special video type; navigation
                    // below happens for every type.
                    if (TextUtils.equals(info.type, videoType)) {//种草视频 统计
                        Analytics.
                                StatisticsReporter
                                .report(type, "点击种草视频播放", new StatisticsParams().setId(info.m_uid).setCid(info.video_id));
                    }

                        if (!WebToAppPage.openLocalPage(context, info.url, type + "_" + tab)) {
                            //网页去app详情
                            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                    .setContext(context).setDetailId(info.url)
                                    .setFrom(type + "_" + tab).build());

                        }
                }
            });

            final TrendsEntity.MoreBtn more_btn = item.more_btn;
            // The more menu's action passes the item's delete parameter and position to the
            // inherited listener, when one is set.
            moreView.setUp(more_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(more_btn.del_param, position , new StatisticsParams().setTab(tab).setType("视频").setUrl(info.url));
                    }
                }
            },expanded);

            matchView.setText(item.content);
            // The match text is hidden when empty, but its click handler is still installed.
            matchView.setVisibility(TextUtils.isEmpty(item.content)?View.GONE:View.VISIBLE);
            matchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page_url opens with the same origin tag used by the card and comment taps.
                    ListUtils.openPage(v.getContext(),info.page_url,type+"_"+tab);
                }
            });
        }
        else{
            itemView.setVisibility(View.GONE);
        }
    }


    /**
     * The implementer sends the like request for comment id cid. type is 1 for an unlike and 0 for
     * a like, as VideoSupportClickListener passes it, and callback gets the server reply.
     */
    public interface SupportListener {
        public void requestSupport(int type, String cid, StringBodyCallback callback);

    }
}
