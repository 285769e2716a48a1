/*
 * Binds a news-type trend entry into a card with author, relative time, thumbnail, HTML title,
 * comment and like counts, a status label and a more button. Comment and like counts come from two
 * CachedDataLoader instances that the owner injects with setters. Liking is delegated to
 * SupportClickListener, which calls back through the SupportRequestListener set here. Taps on the
 * comment area and the title are routed into the item's own click, which opens the detail page
 * only for entries without a status. The tab, type and expanded values saved on each bind are read
 * later by these listeners.
 */
package com.valrilio.az.ui.adapters.space;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class ArticleViewHolder extends BaseTrendsViewHolder {

    TextView userNameView;
    TextView timeView;
    ImageView logoView;
    ImageView thumbnailView;
    ScaleHtmlView titleView;
    RelativeLayout commentLayout;
    TextView commentNumView;
    LinearLayout supportLayout;
    SupportOpposeCheckTextView supportView;
    TextView statusView;
    SpaceDeleteView moreButton;
    LinearLayout operationLayout;

    /**
     * Keyed by the news pinglun id; when this is null the like label falls back to 点赞 instead of a
     * count.
     */
    CachedDataLoader<String, String> supportCounts;
    /**
     * Same role as supportCounts, but for the comment count shown in commentNumView, with 评论 as
     * the fallback label.
     */
    private CachedDataLoader<String, String> commentCounts;
    /**
     * SupportClickListener reads this at click time, so it must be set before a like tap for the
     * toggle request to be sent.
     */
    SupportRequestListener actionListener;

    /**
     * Each child view is looked up once here and reused across binds; the casts rely on the view
     * types declared in the item layout.
     */
    public ArticleViewHolder(View itemView) {
        super(itemView);
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        userNameView = (TextView) itemView.findViewById(R.id.tv_user);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        titleView = (ScaleHtmlView) itemView.findViewById(R.id.tv_title);
        commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_comment);
        commentNumView = (TextView) itemView.findViewById(R.id.tv_comment_num);
        supportLayout = (LinearLayout) itemView.findViewById(R.id.ll_support);
        supportView = (SupportOpposeCheckTextView) itemView.findViewById(R.id.tv_support);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        operationLayout = (LinearLayout) itemView.findViewById(R.id.ll_operation);
        moreButton = (SpaceDeleteView) itemView.findViewById(R.id.iv_more);
    }

    @Override
    public void bindTrends(final TrendsEntity.TrendsList trends, String tab, String type, final int position, boolean expanded) {
        // Stored on the base holder so the click handlers built below, and SupportClickListener,
        // report the tab and type of the latest bind.
        this.tab = tab;
        this.type = type;
        this.expanded = expanded;
        final NewsInfoItem news = trends.news;
        // With no news object nothing is rebound, so the views keep the previous item's content
        // and listeners.
        if (news != null) {
            if (news.media != null) {
                userNameView.setText(TextUtils.isEmpty(news.media.name) ? "" : news.media.name);
                ImageLoader.loadImage(logoView.getContext(), logoView, news.media.logo, ImageLoader.userIconSetting, null, null);
                // The avatar and the name open the same SpaceActivity for the media user id, with
                // index 4 and platform mobile. FLAG_ACTIVITY_NEW_TASK lets the start work from a
                // context that is not an Activity.
                logoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SpaceActivity.class);
                        intent.putExtra("intent_string_uid", news.media.userid);
                        intent.putExtra("intent_index", 4);
                        intent.putExtra("intent_string_platform", "mobile");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                userNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SpaceActivity.class);
                        intent.putExtra("intent_string_uid", news.media.userid);
                        intent.putExtra("intent_index", 4);
                        intent.putExtra("intent_string_platform", "mobile");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
            // datetime is preferred and createtime is used only when datetime is empty; the chosen
            // value is shown as a relative time.
            timeView.setText(DateTimeUtils.formatRelativeTime(!TextUtils.isEmpty(news.datetime) ? news.datetime : news.createtime));
            ImageLoader.loadImage(thumbnailView.getContext(), thumbnailView, news.thumbnail, ImageLoader.getThemeSetting(), null, null);
            titleView.setHtml(news.title);

            // Counts are loaded only when the entry has a pinglun id and the matching loader was
            // injected; the callback is given the view to update.
            if (!TextUtils.isEmpty(news.pinglun) && commentCounts != null) {
                commentCounts.load(news.pinglun, new TrendsAdapter.CommentCountCallback(commentNumView));
            } else {
                commentNumView.setText("评论");
            }

            if (!TextUtils.isEmpty(news.pinglun) && supportCounts != null) {
                supportCounts.load(news.pinglun, new TrendsAdapter.SupportCountCallback(supportView));
            } else {
                supportView.setText("点赞");
            }

            // A non-empty status shows the status label and hides the comment and like row; an
            // empty status does the opposite.
            statusView.setText(!TextUtils.isEmpty(news.status) ? news.status : "");
            statusView.setVisibility(TextUtils.isEmpty(news.status) ? View.GONE : View.VISIBLE);
            operationLayout.setVisibility(TextUtils.isEmpty(news.status) ? View.VISIBLE : View.GONE);

            // A new listener is built on each bind so it holds the news item this holder currently
            // shows.
            supportView.setOnClickListener(new SupportClickListener(this, news));

            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.StatisticsReporter.onEvent(type, "点击评论", new StatisticsParams().setType("新闻").setTab(tab));
                    // The comment tap is reported first, then routed through itemView so it opens
                    // the same detail page as a tap on the card.
                    itemView.performClick();
                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.performClick();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries that carry a status never open the detail page. Otherwise detail
                    // type 2 is launched with the url, pinglun id, title and label, tagged
                    // type_tab; for example, type A and tab B give A_B.
                    if (TextUtils.isEmpty(news.status)) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(context)
                                .setDetailParam(new DetailParam(2, news.url, news.pinglun, news.title, news.label))
                                .setFrom(type + "_" + tab)
                                .build());
                    }
                }
            });

            final TrendsEntity.MoreBtn more_btn = trends.more_btn;

            moreButton.setUp(more_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the button is tapped, so one set after binding is
                    // still used; without a listener the tap does nothing.
                    TrendsActionListener listener = ArticleViewHolder.this.listener;
                    if (listener != null) {
                        // del_param from the more button is passed along with the position
                        // captured at bind time and stats holding the tab, type 新闻 and the news
                        // url.
                        listener.onAction(more_btn.del_param, position, new StatisticsParams().setTab(tab).setType("新闻").setUrl(news.url));
                    }
                }
            }, expanded);
        }
    }

    public void setSupportCounts(CachedDataLoader<String, String> supportCounts) {
        this.supportCounts = supportCounts;
    }

    public void setCommentCounts(CachedDataLoader<String, String> commentCounts) {
        this.commentCounts = commentCounts;
    }

    public void setSupportRequestListener(SupportRequestListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface SupportRequestListener {

        /**
         * index is 1 when the like is currently selected and 0 when it is not, id is the news
         * pinglun id, and callback receives the server reply.
         */
        void onSupportToggle(int index, String id, StringBodyCallback callback);
    }

}
