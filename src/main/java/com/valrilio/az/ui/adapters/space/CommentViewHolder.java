/*
 * Binds one comment entry of a trends feed into an item view. bindTrends fills in the author,
 * time, hot badge and rich content, starts a comment-count request, and shows a detail card for a
 * linked news, video or equip item. Taps take three paths. Card and title taps try an in-app page
 * and fall back to itemView.performClick, whose listener opens the comment's page_url. Support
 * taps report a statistics event and hand off to the CommentActionListener, and the more button
 * hands off to the inherited listener. bindTrends and each listener first offer the call to
 * PatchProxy and return early when it is handled there.
 */
package com.valrilio.az.ui.adapters.space;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class CommentViewHolder extends BaseTrendsViewHolder {
    /**
     * Passed to the PatchProxy.proxy call in bindTrends; each anonymous listener below declares
     * its own field of the same name for its own onClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CircleImageView logoView;
    private final TextView usernameView;
    private final TextView timeView;
    private final ImageView hotIcon;
    private final HtmlView contentView;
    private final TextView hintView;
    private final LinearLayout detailLayout;
    private final ImageView thumbnailView;
    private final ScaleHtmlView titleView;
    private final ViewGroup equipLayout;
    private final ImageView equipThumbnailView;
    private final ScaleHtmlView equipView;
    private final TextView teamView;
    private final RelativeLayout videoLayout;
    private final ImageView coverView;
    private final ImageView thumbnailFrontView;
    private final RelativeLayout commentLayout;
    private final TextView commentCountView;
    private final LinearLayout supportLayout;
    private final SupportOpposeCheckTextView supportView;
    private final LinearLayout operationLayout;
    private final View lineView;
    private final SpaceDeleteView moreView;
    /**
     * Must be set through setRequester before bindTrends, because the count request is started
     * during the bind; if it is still null, the count text is cleared instead.
     */
    private CachedDataLoader<Map<String, Object>, String> requester;
    /**
     * Read only when the support view is tapped, so it may be set before or after binding; if it
     * is null, the tap still reports its statistics event but does nothing else.
     */
    private CommentActionListener actionListener;
    /**
     * Reset at the start of every bind and written as the type of the statistics events from the
     * support and count taps; every branch of the shown code assigns the same value.
     */
    private String type2;

    /**
     * Looks up every child view once, so bindTrends only has to change their content, visibility
     * and listeners.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);

        logoView = itemView.findViewById(R.id.iv_logo);
        usernameView = itemView.findViewById(R.id.tv_username);
        timeView = itemView.findViewById(R.id.tv_time);
        hotIcon = itemView.findViewById(R.id.iv_hot);
        contentView = itemView.findViewById(R.id.tv_comment);
        // The link handler is attached here, once per holder, rather than on each bind, so it
        // applies to every comment this holder shows.
        contentView.setOnClickLinkListener(new ImageUrlClickHandler());
        hintView = itemView.findViewById(R.id.tv_hint);
        detailLayout = itemView.findViewById(R.id.ly_detail);
        thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
        titleView = itemView.findViewById(R.id.tv_title);
        equipLayout = itemView.findViewById(R.id.rl_equip);
        equipThumbnailView = itemView.findViewById(R.id.iv_euip_thumbnail);
        equipView = itemView.findViewById(R.id.tv_equip);
        teamView = itemView.findViewById(R.id.tv_qiudui);
        videoLayout = itemView.findViewById(R.id.rl_video);
        coverView = itemView.findViewById(R.id.iv_cover);
        thumbnailFrontView = itemView.findViewById(R.id.iv_thumbnail_front);
        commentLayout = itemView.findViewById(R.id.rl_comment);
        commentCountView = itemView.findViewById(R.id.tv_comment_num);
        supportLayout = itemView.findViewById(R.id.ll_support);
        supportView = itemView.findViewById(R.id.tv_support);
        operationLayout = itemView.findViewById(R.id.ll_operation);
        lineView = itemView.findViewById(R.id.line);
        moreView = itemView.findViewById(R.id.iv_more);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setRequester(CachedDataLoader<Map<String, Object>, String> requester) {
        this.requester = requester;
    }

    @Override
    public void bindTrends(TrendsEntity.TrendsList entity, final String tab1, final String type1, final int position, final boolean expanded) {
        // When PatchProxy reports the call as supported, the whole bind is skipped, and the fields
        // and views keep whatever the previous bind left in them.
        if (PatchProxy.proxy(new Object[]{entity, tab1, type1, new Integer(position), new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5451, new Class[]{TrendsEntity.TrendsList.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // tab, type and expanded are inherited fields; the click listeners below read type and tab
        // when tapped, so they reflect the latest bind.
        this.tab = tab1;
        this.type = type1;
        this.expanded = expanded;
        type2 = "";
        final DiscussBean comment;
        // A null entity or a null comment hides the whole row, and no listener is reset on that
        // path.
        if (entity != null && entity.comment != null) {
            itemView.setVisibility(View.VISIBLE);
            comment = entity.comment;

            // Only the exact string "1" shows the badge; null, "0" or any other value hides it.
            if (TextUtils.equals(comment.hot, "1")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }

            usernameView.setText(comment.username);
            ImageLoader.loadImage(context, logoView,
                    comment.figureurl, ImageLoader.userIconSetting, null, null);
            // createtime is handed to formatRelativeTime unchanged; any parsing or range handling
            // happens there.
            timeView.setText(DateTimeUtils.formatRelativeTime(comment.createtime));
            // The styled text is built once and cached on the bean, so later binds of the same
            // comment skip stripping images and videos, marking links and applying spans. The
            // cache lives on the comment object, so a new bean from a reload builds it again.
            if (comment.contentSpanned == null) {
                String content = CommentUtils.stripCommentImages(comment.getDiscussContent());
                content = CommentUtils.stripCommentVideos(content);
                // The value returned by setHtml is cast to SpannableStringBuilder so
                // applyIconSpans can edit the spans in place before the result is cached and
                // shown.
                SpannableStringBuilder sb = (SpannableStringBuilder) contentView
                        .setHtml(markIconLinks(content));
                applyIconSpans(sb);
                comment.contentSpanned = sb;
                contentView.setText(sb);
            } else {
                contentView.setText(comment.contentSpanned);
            }
            contentView.setPagerFrom("");
            // Forwards taps on the text to the row, so tapping the comment body opens page_url
            // just like tapping elsewhere on the item.
            contentView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5452, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    itemView.performClick();
                }
            });
            // Counts that are null, empty or "0" show as blank text; for example "12" shows as
            // "12" and "0" shows as "".
            supportView.setText(TextUtils.isEmpty(comment.up) || TextUtils.equals("0", comment.up) ? "" : comment.up);
            // Both the selected and the checked state follow hasUp, and the support click listener
            // reads isSelected when it reports its event.
            supportView.setSelected(comment.hasUp);
            supportView.setChecked(comment.hasUp);

            // The request needs both a non-empty comment id and a requester; otherwise the count
            // view is cleared so a value from an earlier bind does not stay on screen.
            if (!TextUtils.isEmpty(comment.id) && requester != null) {
                final Map<String, Object> params = new HashMap<>();
                // Seconds since the epoch, by integer division of milliseconds; for example 5999
                // ms gives 5. The same value is put under "time" and passed into the key
                // computation.
                final long now = System.currentTimeMillis() / 1000;
                final String key = Zhibo8Utils.a(context, "comment" + comment.id, now);
                params.put("model", "comment");
                params.put("", comment.id);
                params.put("time", now);
                params.put("", key);
                // The callback receives the count view directly, so the result is written there
                // whenever the load completes, even if this holder has been bound to another entry
                // by then.
                requester.load(params, new TrendsAdapter.CommentCountCallback(commentCountView));
            } else {
                commentCountView.setText("");
            }

            // Shows the entry's own content line only when it is non-empty; the text is set either
            // way, so a hidden hint never keeps old text.
            hintView.setVisibility(TextUtils.isEmpty(entity.content) ? View.GONE : View.VISIBLE);
            hintView.setText(TextUtils.isEmpty(entity.content) ? "" : entity.content);

            // The detail card is chosen by comment.model and needs the matching entity part to be
            // non-null. "news" shows the thumbnail and title, "video" shows the title and video
            // cover, and "equip" shows only the equip row. Anything else hides the card.
            if (!TextUtils.isEmpty(comment.model)) {
                detailLayout.setVisibility(View.VISIBLE);

                if (TextUtils.equals(comment.model, "news") && entity.news != null) {
                    type2 = "";
                    // Every branch sets the visibility of all four card parts, because the same
                    // views may have shown a different kind of card on an earlier bind.
                    thumbnailView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    equipLayout.setVisibility(View.GONE);
                    final NewsInfoItem news = entity.news;

                    titleView.setHtml(news.title);
                    ImageLoader.loadImage(context, thumbnailView, news.thumbnail,
                            ImageLoader.getThemeSetting(), null, null);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5457, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The source is type, an underscore and tab; for example type "space"
                            // and tab "hot" give "space_hot". If no in-app page opens, the tap
                            // falls back to the row's listener.
                            boolean opened = WebToAppPage.openLocalPage(v.getContext(), news.url, type + "_" + tab);
                            if (!opened) {
                                itemView.performClick();
                            }
                        }
                    });
                    // The whole card behaves like the title, so a tap anywhere on it tries the
                    // same url first.
                    detailLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5458, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            boolean opened = WebToAppPage.openLocalPage(v.getContext(), news.url, type + "_" + tab);
                            if (!opened) {
                                itemView.performClick();
                            }
                        }
                    });
                } else if (TextUtils.equals(comment.model, "video") && entity.video != null) {
                    type2 = "";
                    thumbnailView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    equipLayout.setVisibility(View.GONE);

                    final VideoItemInfo video = entity.video;

                    titleView.setHtml(video.title);

                    // Vertical videos get a blurred cover behind a separate front thumbnail; other
                    // videos show the thumbnail directly as the cover and hide the front view.
                    if (video.isScreenVertical()) {
                        // INVISIBLE keeps the front view's layout space while its image loads, so
                        // the card does not shift when it appears.
                        thumbnailFrontView.setVisibility(View.INVISIBLE);
                        ImageLoader.loadImage(coverView.getContext(), coverView, video.thumbnail,
                                ImageLoader.getBlurSetting(25, 5));
                        ImageLoader.loadImage(thumbnailFrontView.getContext(), thumbnailFrontView,
                                video.thumbnail, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onImageReady(Drawable drawable, boolean success) {
                                        if (PatchProxy.proxy(new Object[]{drawable, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5459, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Runs whatever the success flag is; on onImageFailed the
                                        // front view stays invisible and only the blurred cover
                                        // shows.
                                        thumbnailFrontView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onImageFailed(String url, Exception e) {

                                    }
                                }, null);
                    } else {
                        thumbnailFrontView.setVisibility(View.GONE);
                        ImageLoader.loadImage(coverView.getContext(), coverView, video.thumbnail,
                                ImageLoader.getThemeSetting(), null, null);
                    }

                    // The title, the video cover and the card all use the same url and fallback,
                    // so any tap on the video card leads to the same place.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5460, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            boolean opened = WebToAppPage.openLocalPage(v.getContext(), video.url, type + "_" + tab);
                            if (!opened) {
                                itemView.performClick();
                            }
                        }
                    });
                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5461, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            boolean opened = WebToAppPage.openLocalPage(v.getContext(), video.url, type + "_" + tab);
                            if (!opened) {
                                itemView.performClick();
                            }
                        }
                    });
                    detailLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5462, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            boolean opened = WebToAppPage.openLocalPage(v.getContext(), video.url, type + "_" + tab);
                            if (!opened) {
                                itemView.performClick();
                            }
                        }
                    });
                } else if (TextUtils.equals(comment.model, "equip") && entity.equip != null) {
                    type2 = "";
                    thumbnailView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    equipLayout.setVisibility(View.VISIBLE);
                    final EquipmentItem equip = entity.equip;
                    ImageLoader.loadImage(context, equipThumbnailView, equip.thumbnail,
                            ImageLoader.getThemeSetting(), null, null);
                    // Built text is passed to setHtml, so equip.title may carry markup; a missing
                    // title gives an empty string rather than null.
                    String text = "";

                    text += TextUtils.equals(tab, "") ? "" : "";
                    text += TextUtils.isEmpty(equip.title) ? "" : equip.title;

                    equipView.setHtml(text);

                    // Equip cards have no url of their own here; both the equip text and the card
                    // forward to the row, which opens page_url.
                    equipView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5463, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            itemView.performClick();
                        }
                    });
                    detailLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5464, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            itemView.performClick();
                        }
                    });
                } else {
                    // The listener is cleared as well as the card hidden, so a listener from an
                    // earlier bind cannot fire on this entry.
                    detailLayout.setVisibility(View.GONE);
                    detailLayout.setOnClickListener(null);
                }
            } else {
                detailLayout.setVisibility(View.GONE);
                detailLayout.setOnClickListener(null);
            }

            // The tap only reports the event and notifies actionListener with support set to true;
            // it does not change the count or the selected state itself.
            supportView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5453, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The user code falls back to "0" when no account value is stored.
                    StatisticsReporter.onEvent(type, supportView.isSelected() ? "" : "", new StatisticsParams()
                            .setType(type2)
                            .setTab(tab)
                            .setCid(comment.id)
                            .setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0")));
                    if (actionListener != null) {
                        actionListener.onItemClick(v, comment, true);
                    }
                }
            });

            commentCountView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5454, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The count view opens the same page_url as the row, but it reports its own
                    // statistics event first.
                    StatisticsReporter.onEvent(type, "", new StatisticsParams()
                            .setType(type2)
                            .setTab(tab)
                            .setCid(comment.id));
                    // An empty page_url makes the tap do nothing after the event is reported.
                    if (!TextUtils.isEmpty(comment.page_url)) {
                        LinkRouter.openUrl(context, comment.page_url, type + "" + tab);
                    }
                }
            });

            // Content taps, card fallbacks and equip taps all end here through performClick. The
            // source is type followed directly by tab; for example "space" and "hot" give
            // "spacehot".
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5455, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(comment.page_url)) {
                        LinkRouter.openUrl(context, comment.page_url, type + "" + tab);
                    }
                }
            });

            final TrendsEntity.MoreBtn moreBtn = entity.more_btn;

            // position is captured when bound, so the delete action gets the index from the latest
            // bind of this holder. The expanded flag is passed through to setUp unchanged.
            moreView.setUp(moreBtn, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5456, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // listener is inherited; if it is null, tapping more does nothing.
                    if (listener != null) {
                        StatisticsParams params = new StatisticsParams();
                        // moreBtn is read when tapped, from the entry of the bind that created
                        // this listener, and the comment's url and id travel in the statistics
                        // params.
                        listener.onAction(moreBtn.del_param, position, params
                                .setTab(tab)
                                .setType("")
                                .setUrl(comment.url)
                                .setCid(comment.id));
                    }
                }
            }, expanded);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the code that owns the holder; from the shown code, onItemClick is called
     * only from the support tap, always with support set to true.
     */
    public interface CommentActionListener {
        void onItemClick(View v, DiscussBean bean, boolean support);
        void onActionTriggered(String type, String tab, String userName, String cid, String topicId);
    }

}
