/*
 * Turns a list of NewsInfoItem records into ListView rows, choosing one of nine row layouts for
 * each item from its model, show_type and article_type and from the useV2Layout switch. getView
 * asks getItemViewType for the row type and hands the row to a per-type builder. The builder
 * inflates a layout, or reuses a recycled row through the holder stored in its tag, then fills the
 * title, images, tags, comment count, read-state colour and a close button that reports to the
 * OnItemClickListener. Comment counts come through two CachedDataLoader instances shared by every
 * row, and read state comes from an OPRecordDao lookup on the item URL. Most methods first offer
 * the call to PatchProxy and run their own body only when it reports the call as unsupported.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.ShareUpCountProvider;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.BestCommentBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.live.NewsShareUpInfoBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.ui.views.htmlview.ImageFactory;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.az.ui.views.news.BestCommentCell;
import com.valrilio.az.ui.views.news.NewsItemWToutiaoCell;
import com.valrilio.az.ui.views.news.NewsItemWToutiaoLargeCell;
import com.valrilio.az.ui.views.news.NewsItemWToutiaoSimpleCell;
import com.valrilio.az.ui.views.news.NewsItemWToutiaoThreeCell;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract ListView adapter whose rows are always NewsInfoItem; the type parameter E is used only
 * in the IDataAdapter declaration. The protected items list is only read and pruned here, and
 * nothing in this class adds to it.
 */
public abstract class NewsListAdapter<E> extends BaseAdapter implements IDataAdapter<E> {
    /**
     * Static hook passed to each PatchProxy.proxy call made by this class's methods; each
     * anonymous listener below declares its own field of the same name for its onClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row view types 0 to 8. getItemViewType and getView compare bare numbers rather than these
     * names, so those two methods, these values and getViewTypeCount must all change together.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_GALLERY = 1;
    private static final int TYPE_WEIBO = 2;
    private static final int TYPE_NEWS_LARGE = 3;
    private static final int TYPE_NEWS_THREE = 4;
    private static final int TYPE_WTOUTIAO_LARGE = 5;
    private static final int TYPE_WTOUTIAO_THREE = 6;
    private static final int TYPE_WTOUTIAO_SIMPLE = 7;
    private static final int TYPE_HOT = 8;

    /**
     * Rows in display order. getItem, getItemViewType and removeItemsByUrl read this list
     * directly, so any change to it must be followed by notifyDataSetChanged before the ListView
     * asks for rows again.
     */
    protected final ArrayList<NewsInfoItem> items = new ArrayList();
    /**
     * Read-history lookup keyed by item.url; every builder queries it on each bind to pick between
     * the read and unread title colours.
     */
    private final OPRecordDao readDao;
    /**
     * Title colour for items already read; resolved once in the constructor from a theme
     * attribute, so a theme switch only takes effect in a newly built adapter.
     */
    private final int readTitleColor;
    private final int titleColor;
    /**
     * Shared loader for comment counts keyed by item.pinglun; the builders hand it a
     * TextViewCallback for the row's count view, and the same instance is given to every WToutiao
     * cell.
     */
    protected final CachedDataLoader<String, String> commentCountHelper;
    /**
     * Second shared loader, backed by ShareUpCountProvider; within this class it is only passed on
     * to WToutiao cells and emptied by clearCountHelpers.
     */
    protected final CachedDataLoader<String, NewsShareUpInfoBean> commentShareUpCountHelper;
    private final int accentColor;
    /**
     * Multiplier applied to every title and weibo content view; stays 1.0 until loadFontScale
     * runs, which the constructor does.
     */
    private float fontScale = 1.0F;
    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * Holds the last value from computeImageHeight; that method recomputes it on each call rather
     * than reading it back.
     */
    private int imageHeight;
    private String tabName;
    /**
     * When true, every builder hides the close button whatever the item or the listener says.
     */
    private boolean hideCloseButton;
    /**
     * Switches both the layout files and the type mapping in getItemViewType. A recycled row keeps
     * the layout it was inflated with, so the flag should be set before the first rows are
     * created.
     */
    private boolean useV2Layout;
    /**
     * Passed to BestCommentCell.setUp on each bind and to WToutiao cells through setLabel when a
     * cell is created.
     */
    private String channelId;
    /**
     * Receives close-button taps. Builders make the close button visible only while this is
     * non-null.
     */
    private NewsListAdapter.OnItemClickListener clickListener;

    /**
     * Resolves three theme colours, builds the two count loaders with their fetchers, stores the
     * arguments and reads the font scale. The read-title colour is resolved from the inflater's
     * context and the other two from the activity.
     */
    public NewsListAdapter(Activity activity, LayoutInflater inflater, String tabName, boolean hideCloseButton) {
        this.readDao = new OPRecordDao(activity);
        this.readTitleColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        this.titleColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
        this.accentColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);
        this.commentCountHelper = new CachedDataLoader();
        this.commentCountHelper.setFetcher(new CommentFetcher());
        this.commentShareUpCountHelper = new CachedDataLoader();
        this.commentShareUpCountHelper.setFetcher(new ShareUpCountProvider());
        this.tabName = tabName;
        this.inflater = inflater;
        this.activity = activity;
        this.hideCloseButton = hideCloseButton;
        this.loadFontScale();
    }

    /**
     * Convenience form: the inflater comes from the activity, the tab name is empty and close
     * buttons are allowed.
     */
    public NewsListAdapter(Activity activity) {
        this(activity, LayoutInflater.from(activity), "", false);
    }

    /**
     * Reads the stored "detail_int_news_fontsize" setting, defaulting to 18, and converts it to a
     * scale with FontSizeUtils. Rows only pick up the new scale when they are bound again, so call
     * refresh afterwards.
     */
    public void loadFontScale() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3162, new Class[0], Void.TYPE).isSupported) {
            this.fontScale = FontSizeUtils.getScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18));
        }
    }

    /**
     * Redraws all visible rows; it does nothing when no activity was supplied at construction.
     */
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3160, new Class[0], Void.TYPE).isSupported) {
            if (this.activity != null) {
                this.notifyDataSetChanged();
            }

        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3163, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            return this.items != null ? this.items.size() : 0;
        }
    }

    /**
     * Must cover every value getItemViewType can return, 0 to 8, or the ListView's view recycler
     * cannot hold rows of the highest type.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Returns null for a position at or past the end instead of throwing; a negative position
     * still reaches ArrayList.get and throws.
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3164, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return position >= this.items.size() ? null : this.items.get(position);
        }
    }

    /**
     * The position doubles as the id, so ids are not stable once removeItemsByUrl shifts later
     * rows up.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Picks the layout in a fixed order: the model is checked first, then show_type "1", "2" and
     * "3", then the default, with article_type "wtoutiao" rerouted in the v1 mode. For example,
     * show_type "2" with article_type "wtoutiao" gives 6 in v1; in v2 the item is rewritten by
     * applyWToutiaoTitle and gives 4. This lookup can therefore change the item itself, and
     * getView relies on that having happened before binding.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3166, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            Object temp = this.getItem(position);
            // A null from getItem past the end, or any other object, falls back to the plain news
            // type.
            if (!(temp instanceof NewsInfoItem)) {
                return 0;
            } else {
                NewsInfoItem item = (NewsInfoItem) temp;
                // The model checks come first, so a gallery or weibo item ignores show_type and
                // article_type.
                if (TextUtils.equals(item.model, "gallery")) {
                    return 1;
                } else if (TextUtils.equals(item.model, "weibo")) {
                    return 2;
                } else if (TextUtils.equals(item.show_type, "1")) {
                    if ("wtoutiao".equals(item.article_type)) {
                        if (!this.useV2Layout) {
                            return 5;
                        }

                        // In v2 a wtoutiao item is drawn by the ordinary large layout, which reads
                        // item.title, so the article title is copied into it first.
                        this.applyWToutiaoTitle(item);
                    }

                    return 3;
                } else if (TextUtils.equals(item.show_type, "2")) {
                    if ("wtoutiao".equals(item.article_type)) {
                        if (!this.useV2Layout) {
                            return 6;
                        }

                        this.applyWToutiaoTitle(item);
                    }

                    return 4;
                } else if (TextUtils.equals(item.show_type, "3")) {
                    if (this.useV2Layout) {
                        return 0;
                    } else {
                        return 8;
                    }
                } else {
                    // Everything else, including a null or unknown show_type, ends up here and
                    // becomes type 7 or type 0.
                    if ("wtoutiao".equals(item.article_type)) {
                        if (!this.useV2Layout) {
                            return 7;
                        }

                        this.applyWToutiaoTitle(item);
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * Dispatches on getItemViewType. The recycled convertView comes from the ListView's pool for
     * that same type, which is why each builder can cast the tag to its own holder class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 3165, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            int type = this.getItemViewType(position);
            if (type == 0) {
                View view = this.getNewsView(position, (NewsInfoItem) this.getItem(position), convertView, parent);
                return view;
            } else if (type == 8) {
                View view = this.getHotView(position, (NewsInfoItem) this.getItem(position), convertView, parent);
                return view;
            } else if (type == 2) {
                View view = this.getWeiboView(position, (NewsInfoItem) this.getItem(position), convertView, parent);
                return view;
            } else if (type == 3) {
                View view = this.getLargeNewsView(position, (NewsInfoItem) this.getItem(position), convertView, parent);
                return view;
            } else if (type == 4) {
                View view = this.getThreeNewsView(position, (NewsInfoItem) this.getItem(position), convertView, parent);
                return view;
            } else {
                // Types 5 to 7 go to getWToutiaoView together with the type, so it can build the
                // matching cell. Type 1, and any other value not matched above, goes to the
                // gallery builder.
                return type != 5 && type != 6 && type != 7 ? this.getGalleryView(position, (NewsInfoItem) this.getItem(position), convertView, parent) : this.getWToutiaoView(position, (NewsInfoItem) this.getItem(position), convertView, parent, type);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3177, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return this.items == null || this.items.isEmpty();
        }
    }

    /**
     * Builds the hot-list row: the same fields as the plain news row plus a rank icon and a hot
     * value. On first use the views are found once and the holder is stored in the row's tag; a
     * recycled row takes its holder from the tag.
     */
    private View getHotView(int position, NewsInfoItem item, View convert, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), item, convert, parent}, this, changeQuickRedirect, false, 3168, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            HotViewHolder holder = new HotViewHolder();
            if (convert == null) {
                convert = this.inflater.inflate(R.layout.item_news_hot, parent, false);
                holder.titleView = (ScaleTextView) convert.findViewById(R.id.item_news_title_textview);
                holder.createTimeView = (TextView) convert.findViewById(R.id.item_news_createtime_TextView);
                holder.pictureView = (ImageView) convert.findViewById(R.id.item_news_picture_imageview);
                holder.commentCountView = (TextView) convert.findViewById(R.id.item_news_plnum_textView);
                holder.commentView = (TextView) convert.findViewById(R.id.item_news_pl_textView);
                holder.playIconView = (ImageView) convert.findViewById(R.id.item_news_play_imageview);
                holder.tagView = (TextView) convert.findViewById(R.id.item_news_tip_tv);
                holder.tag2View = (TextView) convert.findViewById(R.id.item_news_tip_tv2);
                holder.hotTagView = (TextView) convert.findViewById(R.id.item_news_tip_hot);
                holder.playingView = (ImageView) convert.findViewById(R.id.iv_item_news_playing);
                holder.durationView = (TextView) convert.findViewById(R.id.tv_video_duration);
                holder.closeView = (ImageView) convert.findViewById(R.id.iv_close);
                holder.bottomInfoLayout = (ViewGroup) convert.findViewById(R.id.layout_news_bottom_info);
                holder.titleLayout = (ViewGroup) convert.findViewById(R.id.flayout_news_title);
                holder.contentLayout = (ViewGroup) convert.findViewById(R.id.layout_content);
                holder.userNameView = (TextView) convert.findViewById(R.id.item_media_user_name);
                holder.userAvatarView = (ImageView) convert.findViewById(R.id.item_media_user_avatar);
                holder.bestCommentCell = (BestCommentCell) convert.findViewById(R.id.best_comment);
                holder.rankIconView = (ImageView) convert.findViewById(R.id.iv_hot_rank);
                holder.hotValueLayout = (LinearLayout) convert.findViewById(R.id.ll_hot_tag);
                holder.hotValueView = (SpecialTextView) convert.findViewById(R.id.tv_hot_value);
                convert.setTag(holder);
            } else {
                holder = (HotViewHolder) convert.getTag();
            }

            holder.titleView.setText(item.title);
            holder.titleView.setScaleTextSize(this.fontScale);
            BestCommentBean bestComment = item.best_comment;
            // The best-comment cell is shown only when the comment text is non-empty. The title's
            // minimum height is set to 70dp or back to 0 on every bind, because a recycled row
            // would otherwise keep the previous item's minimum.
            if (null != bestComment && !TextUtils.isEmpty(bestComment.comment_text)) {
                holder.bestCommentCell.setUp(item, this.channelId, position);
                holder.bestCommentCell.setVisibility(View.VISIBLE);
                holder.titleView.setMinHeight(ScreenUtils2.dpToPx(this.activity, 70));
            } else {
                holder.bestCommentCell.setVisibility(View.GONE);
                holder.titleView.setMinHeight(ScreenUtils2.dpToPx(this.activity, 0));
            }

            NewsLayoutUtils.updateTopMargin(holder.contentLayout, holder.titleLayout, holder.bottomInfoLayout);
            ImageLoader.loadImage(holder.pictureView.getContext(), holder.pictureView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
            // Each optional view is set to VISIBLE or GONE on every bind, because a recycled row
            // still carries the previous item's state.
            if (!TextUtils.isEmpty(item.tag)) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(item.tag);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tag2)) {
                holder.tag2View.setVisibility(View.VISIBLE);
                holder.tag2View.setText(item.tag2);
            } else {
                holder.tag2View.setVisibility(View.GONE);
            }

            // The hot tag needs both the item's hot_flag and the remote AB switch; see
            // isHotFlagShown.
            holder.hotTagView.setVisibility(this.isHotFlagShown(item.hot_flag) ? View.VISIBLE : View.GONE);
            // A non-empty pinglun key shows the label and asks the shared loader to fill the count
            // view. An empty key hides both views and starts no load.
            if (!TextUtils.isEmpty(item.pinglun)) {
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                this.commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            this.bindMediaUser(holder, item);
            // createtime is shown as relative time here; the weibo row uses the short date-time
            // format instead.
            holder.createTimeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
            if (this.readDao.isRead(item.url)) {
                holder.titleView.setTextColor(this.readTitleColor);
            } else {
                holder.titleView.setTextColor(this.titleColor);
            }

            // Close is hidden when the adapter hides it or the item sets disable_black. Otherwise
            // it is shown only when a listener exists. The new OnClickListener captures this
            // bind's item, so rebinding a recycled row replaces it with the new item's listener.
            if (!this.hideCloseButton && !item.disable_black) {
                if (this.clickListener != null) {
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3183, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NewsListAdapter.this.clickListener.onItemClick(v, item);
                            }
                        }
                    });
                }
            } else {
                holder.closeView.setVisibility(View.GONE);
            }

            // video_number takes priority over video_duration. An item with both shows
            // video_number, and an item with neither hides the view.
            if (!TextUtils.isEmpty(item.video_number)) {
                holder.durationView.setText(item.video_number);
                holder.durationView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.video_duration)) {
                holder.durationView.setText(item.video_duration);
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.GONE);
            }

            // The rank icon is loaded with the default image setting, not the theme setting used
            // for thumbnails.
            if (TextUtils.isEmpty(item.ranking_icon)) {
                holder.rankIconView.setVisibility(View.GONE);
            } else {
                holder.rankIconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.rankIconView.getContext(), holder.rankIconView, item.ranking_icon, ImageLoader.getDefaultSetting());
            }

            if (!TextUtils.isEmpty(item.hot_value)) {
                holder.hotValueLayout.setVisibility(View.VISIBLE);
                holder.hotValueView.setText(item.hot_value);
            } else {
                holder.hotValueLayout.setVisibility(View.GONE);
            }

            return convert;
        }
    }

    /**
     * Builds the large-image row used for type 3, and for v2 wtoutiao items with show_type "1". It
     * loads bigimg rather than thumbnail and shows a play icon for video items.
     */
    public View getLargeNewsView(int position, NewsInfoItem item, View convert, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), item, convert, parent}, this, changeQuickRedirect, false, 3170, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsViewHolder2 holder = new NewsViewHolder2();
            if (convert == null) {
                // The layout is chosen when the row is inflated, so a recycled row keeps whichever
                // of the v1 and v2 layouts it was created with.
                convert = this.inflater.inflate(this.useV2Layout ? R.layout.item_news_large_v2 : R.layout.item_news_large, parent, false);
                holder.titleView = (ScaleTextView) convert.findViewById(R.id.item_news_title_textview);
                holder.createTimeView = (TextView) convert.findViewById(R.id.item_news_createtime_TextView);
                holder.pictureView = (ImageView) convert.findViewById(R.id.item_news_picture_imageview);
                holder.commentCountView = (TextView) convert.findViewById(R.id.item_news_plnum_textView);
                holder.commentView = (TextView) convert.findViewById(R.id.item_news_pl_textView);
                holder.playIconView = (ImageView) convert.findViewById(R.id.item_news_play_imageview);
                holder.tagView = (TextView) convert.findViewById(R.id.item_news_tip_tv);
                holder.tag2View = (TextView) convert.findViewById(R.id.item_news_tip_tv2);
                holder.hotTagView = (TextView) convert.findViewById(R.id.item_news_tip_hot);
                holder.playingView = (ImageView) convert.findViewById(R.id.iv_item_news_playing);
                holder.closeView = (ImageView) convert.findViewById(R.id.iv_close);
                holder.userNameView = (TextView) convert.findViewById(R.id.item_media_user_name);
                holder.userAvatarView = (ImageView) convert.findViewById(R.id.item_media_user_avatar);
                holder.bestCommentCell = (BestCommentCell) convert.findViewById(R.id.best_comment);
                convert.setTag(holder);
            } else {
                holder = (NewsViewHolder2) convert.getTag();
            }

            holder.titleView.setText(item.title);
            holder.titleView.setScaleTextSize(this.fontScale);
            if ("video".equals(item.model)) {
                holder.playIconView.setVisibility(View.VISIBLE);
            } else {
                holder.playIconView.setVisibility(View.GONE);
            }

            // The ratio is applied only when the layout's picture view is a RatioImageView.
            // computeRatio receives img_ratio together with 5 and 2, and its first two entries are
            // passed to setRatio.
            if (holder.pictureView instanceof RatioImageView) {
                Integer[] ratio = RatioUtils.computeRatio(item.img_ratio, 5, 2);
                ((RatioImageView) holder.pictureView).setRatio(ratio[0], ratio[1], 0);
            }

            ImageLoader.loadImage(holder.pictureView.getContext(), holder.pictureView, item.bigimg, ImageLoader.getThemeSetting(), null, null);
            if (!TextUtils.isEmpty(item.tag)) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(item.tag);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tag2)) {
                holder.tag2View.setVisibility(View.VISIBLE);
                holder.tag2View.setText(item.tag2);
            } else {
                holder.tag2View.setVisibility(View.GONE);
            }

            holder.hotTagView.setVisibility(this.isHotFlagShown(item.hot_flag) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.pinglun)) {
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                this.commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            // Unlike bindMediaUser, this row shows the avatar only when both tags are empty; a
            // special-channel tag does not allow it here.
            if (TextUtils.isEmpty(item.tag) && TextUtils.isEmpty(item.tag2) && !TextUtils.isEmpty(item.media_user_avatar)) {
                holder.userAvatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.userAvatarView.getContext(), holder.userAvatarView, item.media_user_avatar, ImageLoader.userIconSetting);
            } else {
                holder.userAvatarView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.media_user_name)) {
                holder.userNameView.setVisibility(View.VISIBLE);
                holder.userNameView.setText(item.media_user_name);
            } else {
                holder.userNameView.setVisibility(View.GONE);
            }

            holder.createTimeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
            if (this.readDao.isRead(item.url)) {
                holder.titleView.setTextColor(this.readTitleColor);
            } else {
                holder.titleView.setTextColor(this.titleColor);
            }

            if (!this.hideCloseButton && !item.disable_black) {
                if (this.clickListener != null) {
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3184, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NewsListAdapter.this.clickListener.onItemClick(v, item);
                            }
                        }
                    });
                }
            } else {
                holder.closeView.setVisibility(View.GONE);
            }

            holder.playingView.getDrawable();
            // The best-comment cell is toggled here without changing the title's minimum height,
            // unlike the plain and hot rows.
            BestCommentBean bestComment = item.best_comment;
            if (null != bestComment && !TextUtils.isEmpty(bestComment.comment_text)) {
                holder.bestCommentCell.setUp(item, this.channelId, position);
                holder.bestCommentCell.setVisibility(View.VISIBLE);
            } else {
                holder.bestCommentCell.setVisibility(View.GONE);
            }

            return convert;
        }
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Builds the default row, type 0, with a thumbnail, tags, comment count, media user, relative
     * time, close button and video duration.
     */
    private View getNewsView(int position, NewsInfoItem item, View convert, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), item, convert, parent}, this, changeQuickRedirect, false, 3167, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsViewHolder2 holder = new NewsViewHolder2();
            if (convert == null) {
                convert = this.inflater.inflate(this.useV2Layout ? R.layout.item_news_v2 : R.layout.item_news, parent, false);
                holder.titleView = (ScaleTextView) convert.findViewById(R.id.item_news_title_textview);
                holder.createTimeView = (TextView) convert.findViewById(R.id.item_news_createtime_TextView);
                holder.pictureView = (ImageView) convert.findViewById(R.id.item_news_picture_imageview);
                holder.commentCountView = (TextView) convert.findViewById(R.id.item_news_plnum_textView);
                holder.commentView = (TextView) convert.findViewById(R.id.item_news_pl_textView);
                holder.playIconView = (ImageView) convert.findViewById(R.id.item_news_play_imageview);
                holder.tagView = (TextView) convert.findViewById(R.id.item_news_tip_tv);
                holder.tag2View = (TextView) convert.findViewById(R.id.item_news_tip_tv2);
                holder.hotTagView = (TextView) convert.findViewById(R.id.item_news_tip_hot);
                holder.playingView = (ImageView) convert.findViewById(R.id.iv_item_news_playing);
                holder.durationView = (TextView) convert.findViewById(R.id.tv_video_duration);
                holder.closeView = (ImageView) convert.findViewById(R.id.iv_close);
                holder.bottomInfoLayout = (ViewGroup) convert.findViewById(R.id.layout_news_bottom_info);
                holder.titleLayout = (ViewGroup) convert.findViewById(R.id.flayout_news_title);
                holder.contentLayout = (ViewGroup) convert.findViewById(R.id.layout_content);
                holder.userNameView = (TextView) convert.findViewById(R.id.item_media_user_name);
                holder.userAvatarView = (ImageView) convert.findViewById(R.id.item_media_user_avatar);
                holder.bestCommentCell = (BestCommentCell) convert.findViewById(R.id.best_comment);
                holder.pictureLayout = (ViewGroup) convert.findViewById(R.id.item_news_picture_framelayout);
                convert.setTag(holder);
            } else {
                holder = (NewsViewHolder2) convert.getTag();
            }

            holder.titleView.setText(item.title);
            holder.titleView.setScaleTextSize(this.fontScale);
            BestCommentBean bestComment = item.best_comment;
            if (null != bestComment && !TextUtils.isEmpty(bestComment.comment_text)) {
                holder.bestCommentCell.setUp(item, this.channelId, position);
                holder.bestCommentCell.setVisibility(View.VISIBLE);
                // With a best comment showing, the title's minimum height is taken from the
                // picture frame's layout-param height instead of a fixed dp value.
                holder.titleView.setMinHeight(holder.pictureLayout.getLayoutParams().height);
            } else {
                holder.bestCommentCell.setVisibility(View.GONE);
                holder.titleView.setMinHeight(ScreenUtils2.dpToPx(this.activity, 0));
            }

            // v2 and v1 pass different views to updateTopMargin: the v2 call starts from the
            // picture frame, while v1 starts from the content layout as the hot row does.
            if (this.useV2Layout) {
                NewsLayoutUtils.updateTopMargin((View) holder.pictureLayout, (View) holder.bottomInfoLayout, (View) holder.titleLayout);
            } else {
                NewsLayoutUtils.updateTopMargin(holder.contentLayout, holder.titleLayout, holder.bottomInfoLayout);
            }

            ImageLoader.loadImage(holder.pictureView.getContext(), holder.pictureView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
            if (!TextUtils.isEmpty(item.tag)) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(item.tag);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tag2)) {
                holder.tag2View.setVisibility(View.VISIBLE);
                holder.tag2View.setText(item.tag2);
            } else {
                holder.tag2View.setVisibility(View.GONE);
            }

            holder.hotTagView.setVisibility(this.isHotFlagShown(item.hot_flag) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.pinglun)) {
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                this.commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            // Avatar and name follow bindMediaUser's rules, which also allow the avatar beside a
            // special-channel tag.
            this.bindMediaUser(holder, item);
            holder.createTimeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
            if (this.readDao.isRead(item.url)) {
                holder.titleView.setTextColor(this.readTitleColor);
            } else {
                holder.titleView.setTextColor(this.titleColor);
            }

            if (!this.hideCloseButton && !item.disable_black) {
                if (this.clickListener != null) {
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3182, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NewsListAdapter.this.clickListener.onItemClick(v, item);
                            }
                        }
                    });
                }
            } else {
                holder.closeView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.video_number)) {
                holder.durationView.setText(item.video_number);
                holder.durationView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.video_duration)) {
                holder.durationView.setText(item.video_duration);
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.GONE);
            }

            return convert;
        }
    }

    /**
     * Works out a 16:9 height for an image as wide as the screen minus 30dp, using integer
     * arithmetic. For example, a 1080px-wide screen at density 3 gives 1080 − 90 = 990, then 990 ×
     * 9 / 16 = 556 after truncation. The result is also stored in imageHeight.
     */
    public int computeImageHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3161, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            this.imageHeight = ScreenUtils2.getScreenWidth(this.activity) - ScreenUtils2.dpToPx(this.activity, 30);
            this.imageHeight = this.imageHeight * 9 / 16;
            return this.imageHeight;
        }
    }

    /**
     * Builds the three-thumbnail row used for type 4, and for v2 wtoutiao items with show_type
     * "2". The images come from img_list rather than from a single thumbnail.
     */
    public View getThreeNewsView(int position, NewsInfoItem item, View convert, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), item, convert, viewGroup}, this, changeQuickRedirect, false, 3172, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsViewHolder2 holder = new NewsViewHolder2();
            if (convert == null) {
                convert = this.inflater.inflate(this.useV2Layout ? R.layout.item_news_three_v2 : R.layout.item_news_three, viewGroup, false);
                holder.titleView = (ScaleTextView) convert.findViewById(R.id.item_news_title_textview);
                holder.createTimeView = (TextView) convert.findViewById(R.id.item_news_createtime_TextView);
                holder.commentCountView = (TextView) convert.findViewById(R.id.item_news_plnum_textView);
                holder.commentView = (TextView) convert.findViewById(R.id.item_news_pl_textView);
                holder.tagView = (TextView) convert.findViewById(R.id.item_news_tip_tv);
                holder.tag2View = (TextView) convert.findViewById(R.id.item_news_tip_tv2);
                holder.hotTagView = (TextView) convert.findViewById(R.id.item_news_tip_hot);
                holder.playingView = (ImageView) convert.findViewById(R.id.iv_item_news_playing);
                holder.picture1View = (ImageView) convert.findViewById(R.id.item_gallery_imageview1);
                holder.picture2View = (ImageView) convert.findViewById(R.id.item_gallery_imageview2);
                holder.picture3View = (ImageView) convert.findViewById(R.id.item_gallery_imageview3);
                holder.userNameView = (TextView) convert.findViewById(R.id.item_media_user_name);
                holder.userAvatarView = (ImageView) convert.findViewById(R.id.item_media_user_avatar);
                holder.closeView = (ImageView) convert.findViewById(R.id.iv_close);
                holder.bestCommentCell = (BestCommentCell) convert.findViewById(R.id.best_comment);
                convert.setTag(holder);
            } else {
                holder = (NewsViewHolder2) convert.getTag();
            }

            holder.titleView.setText(item.title);
            holder.titleView.setScaleTextSize(this.fontScale);
            if (!TextUtils.isEmpty(item.tag)) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(item.tag);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tag2)) {
                holder.tag2View.setVisibility(View.VISIBLE);
                holder.tag2View.setText(item.tag2);
            } else {
                holder.tag2View.setVisibility(View.GONE);
            }

            holder.hotTagView.setVisibility(this.isHotFlagShown(item.hot_flag) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.pinglun)) {
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                this.commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.tag) && TextUtils.isEmpty(item.tag2) && !TextUtils.isEmpty(item.media_user_avatar)) {
                holder.userAvatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.userAvatarView.getContext(), holder.userAvatarView, item.media_user_avatar, ImageLoader.userIconSetting);
            } else {
                holder.userAvatarView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.media_user_name)) {
                holder.userNameView.setVisibility(View.VISIBLE);
                holder.userNameView.setText(item.media_user_name);
            } else {
                holder.userNameView.setVisibility(View.GONE);
            }

            holder.createTimeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
            if (this.readDao.isRead(item.url)) {
                holder.titleView.setTextColor(this.readTitleColor);
            } else {
                holder.titleView.setTextColor(this.titleColor);
            }

            if (!this.hideCloseButton && !item.disable_black) {
                if (this.clickListener != null) {
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3185, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NewsListAdapter.this.clickListener.onItemClick(v, item);
                            }
                        }
                    });
                }
            } else {
                holder.closeView.setVisibility(View.GONE);
            }

            // The three slots are cleared first, so a recycled row does not keep images when the
            // new item has fewer entries.
            holder.picture1View.setImageDrawable(null);
            holder.picture2View.setImageDrawable(null);
            holder.picture3View.setImageDrawable(null);
            // Fills slot i from entry i for the first three entries, casting each to GifItem, and
            // stops after index 2. A null entry leaves its slot empty. A two-entry list fills
            // slots 1 and 2 and leaves slot 3 cleared.
            List imgList = item.img_list;
            if (null != imgList) {
                for (int i = 0; i < imgList.size(); ++i) {
                    if (i == 0 && imgList.get(0) != null) {
                        ImageLoader.loadImage(holder.picture1View.getContext(), holder.picture1View, ((GifItem) imgList.get(0)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    } else if (i == 1 && imgList.get(1) != null) {
                        ImageLoader.loadImage(holder.picture2View.getContext(), holder.picture2View, ((GifItem) imgList.get(1)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    } else if (i == 2 && imgList.get(2) != null) {
                        ImageLoader.loadImage(holder.picture3View.getContext(), holder.picture3View, ((GifItem) imgList.get(2)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                        break;
                    }
                }
            }

            BestCommentBean bestComment = item.best_comment;
            if (null != bestComment && !TextUtils.isEmpty(bestComment.comment_text)) {
                holder.bestCommentCell.setUp(item, this.channelId, position);
                holder.bestCommentCell.setVisibility(View.VISIBLE);
            } else {
                holder.bestCommentCell.setVisibility(View.GONE);
            }

            return convert;
        }
    }

    /**
     * Builds the gallery row, used for type 1 and for any other type getView does not match. It
     * shows up to three images, GIF labels on the first two and the gallerynum count.
     */
    private View getGalleryView(int position, NewsInfoItem item, View convert, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, item, convert, parent}, this, changeQuickRedirect, false, 3173, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsListAdapter.GalleryViewHolder holder = new NewsListAdapter.GalleryViewHolder();
            if (convert == null) {
                convert = this.inflater.inflate(this.useV2Layout ? R.layout.item_gallery_v2 : R.layout.item_gallery, parent, false);
                holder.titleView = (ScaleTextView) convert.findViewById(R.id.item_gallery_title_textview);
                holder.image1View = (ImageView) convert.findViewById(R.id.item_gallery_imageview1);
                holder.image2View = (ImageView) convert.findViewById(R.id.item_gallery_imageview2);
                holder.frame1 = (FrameLayout) convert.findViewById(R.id.item_gallery_fl1);
                holder.frame2 = (FrameLayout) convert.findViewById(R.id.item_gallery_fl2);
                holder.gifTag1View = (TextView) convert.findViewById(R.id.item_gallery_gif1);
                holder.gifTag2View = (TextView) convert.findViewById(R.id.item_gallery_gif2);
                holder.image3View = (ImageView) convert.findViewById(R.id.item_gallery_imageview3);
                holder.imageCountView = (TextView) convert.findViewById(R.id.item_gallery_num_textview);
                holder.commentCountView = (TextView) convert.findViewById(R.id.item_gallery_plnum_textView);
                holder.commentView = (TextView) convert.findViewById(R.id.item_news_pl_textView);
                holder.closeView = (ImageView) convert.findViewById(R.id.iv_close);
                convert.setTag(holder);
            } else {
                holder = (NewsListAdapter.GalleryViewHolder) convert.getTag();
            }

            holder.titleView.setText(item.title);
            holder.titleView.setScaleTextSize(this.fontScale);
            if (this.readDao.isRead(item.url)) {
                holder.titleView.setTextColor(this.readTitleColor);
            } else {
                holder.titleView.setTextColor(this.titleColor);
            }

            if (!TextUtils.isEmpty(item.pinglun)) {
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                this.commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            // gallerynum is shown as the item provides it, with no empty check.
            holder.imageCountView.setText(item.gallerynum);
            if (!this.hideCloseButton && !item.disable_black) {
                if (this.clickListener != null) {
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3186, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NewsListAdapter.this.clickListener.onItemClick(v, item);
                            }
                        }
                    });
                }
            } else {
                holder.closeView.setVisibility(View.GONE);
            }

            // Images and both GIF labels are reset before the loop, because only slots that have
            // an entry are written below.
            holder.image1View.setImageDrawable(null);
            holder.image2View.setImageDrawable(null);
            holder.image3View.setImageDrawable(null);
            holder.gifTag1View.setVisibility(View.GONE);
            holder.gifTag2View.setVisibility(View.GONE);
            // A null img_list is replaced by an empty list, so the loop runs zero times and the
            // cleared row stays blank.
            List imgList = item.img_list;
            if (null == imgList) {
                imgList = new ArrayList();
            }

            for (int i = 0; i < imgList.size(); ++i) {
                if (i == 0 && imgList.get(0) != null) {
                    GifItem gifItem = (GifItem) imgList.get(0);
                    // Only the first two slots have a GIF label; it is shown when that entry's
                    // img_icon is non-empty, and its text is set either way.
                    holder.gifTag1View.setVisibility(TextUtils.isEmpty(gifItem.img_icon) ? View.GONE : View.VISIBLE);
                    holder.gifTag1View.setText(gifItem.img_icon);
                    ImageLoader.loadImage(holder.image1View.getContext(), holder.image1View, ((GifItem) imgList.get(0)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 1 && imgList.get(1) != null) {
                    GifItem gifItem = (GifItem) imgList.get(1);
                    holder.gifTag2View.setVisibility(TextUtils.isEmpty(gifItem.img_icon) ? View.GONE : View.VISIBLE);
                    holder.gifTag2View.setText(gifItem.img_icon);
                    ImageLoader.loadImage(holder.image2View.getContext(), holder.image2View, ((GifItem) imgList.get(1)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 2 && imgList.get(2) != null) {
                    ImageLoader.loadImage(holder.image3View.getContext(), holder.image3View, ((GifItem) imgList.get(2)).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    break;
                }
            }

            return convert;
        }
    }

    /**
     * Builds the weibo row. It holds HTML content that opens the weibo detail screen, an avatar
     * that opens the author's homepage, and either one large image for a repeat post or an image
     * grid.
     */
    private View getWeiboView(int position, NewsInfoItem item, View convert, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, item, convert, parent}, this, changeQuickRedirect, false, 3174, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsListAdapter.WeiboViewHolder holder = new NewsListAdapter.WeiboViewHolder();
            if (convert == null) {
                convert = this.inflater.inflate(R.layout.item_news_weibo, parent, false);
                holder.avatarView = (CircleImageView) convert.findViewById(R.id.item_weibo_logo_iv);
                holder.contentView = (ScaleHtmlView) convert.findViewById(R.id.item_weibo_content_textView);
                holder.nameView = (TextView) convert.findViewById(R.id.item_weibo_name_textView);
                holder.imagesGrid = (FixGridView) convert.findViewById(R.id.item_weibo_img_gridView);
                holder.createTimeView = (TextView) convert.findViewById(R.id.item_weibo_createTime_textView);
                holder.sourceView = (TextView) convert.findViewById(R.id.item_weibo_source_textView);
                holder.gifTagView = (TextView) convert.findViewById(R.id.item_weibo_gif_tv);
                holder.repeatImageView = (ImageView) convert.findViewById(R.id.item_weibo_repeat_img);
                convert.setTag(holder);
            } else {
                holder = (NewsListAdapter.WeiboViewHolder) convert.getTag();
            }

            String avatar = item.head_img;
            // Three parallel lists are built in img_list order: thumbnails, full URLs and icon
            // labels. Index i in each list refers to the same image, and the grid and the repeat
            // image both depend on that.
            List images = new ArrayList();
            List retionUrls = new ArrayList();
            List gifIcon = new ArrayList();
            if (!CollectionUtils.isEmpty(item.img_list)) {
                Iterator iterator = item.img_list.iterator();

                while (iterator.hasNext()) {
                    GifItem image = (GifItem) iterator.next();
                    images.add(image.thumbnail_url);
                    retionUrls.add(image.url);
                    gifIcon.add(image.img_icon);
                }
            }

            holder.contentView.setScaleTextSize(this.fontScale);
            ImageLoader.loadImage(holder.avatarView.getContext(), holder.avatarView, avatar, ImageLoader.getThemeSetting(), null, null);
            Paint.FontMetricsInt fontMetricsInt = holder.contentView.getPaint().getFontMetricsInt();
            // The inline drawable size comes from the font's line height, descent minus ascent.
            // For example, an ascent of −30 and a descent of 8 give 38, and (int)(38 × 3 / 4) = 28
            // is passed as the second value.
            int textSize = fontMetricsInt.descent - fontMetricsInt.ascent;
            holder.contentView.setmDrawableFactory(new ImageFactory(textSize, (int) ((double) textSize * 3.0D / 4.0D)));
            // Tapping the content opens NewsWeiboDetailActivity with the item's id under
            // "intent_param_weibo_id".
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3187, new Class[]{View.class}, Void.TYPE).isSupported) {
                        String weiboId = item.id;
                        Intent i = new Intent(NewsListAdapter.this.activity, NewsWeiboDetailActivity.class);
                        i.putExtra("intent_param_weibo_id", weiboId);
                        NewsListAdapter.this.activity.startActivity(i);
                    }
                }
            });
            holder.contentView.setHtml(item.title);
            // The content view's tag is set to this row's position on every bind.
            holder.contentView.setTag(new Integer(position));
            holder.nameView.setText(item.weibo_name);
            holder.createTimeView.setText(DateTimeUtils.formatRelativeShortDateTime(item.createtime));
            holder.sourceView.setText(item.source_name);
            if (!CollectionUtils.isEmpty(images)) {
                // A repeat post shows a single image, loaded from the first full URL rather than
                // from a thumbnail, together with the first icon's GIF label, and hides the grid.
                if (item.repeat) {
                    holder.repeatImageView.setVisibility(View.VISIBLE);
                    holder.gifTagView.setVisibility(!gifIcon.isEmpty() && !TextUtils.isEmpty((CharSequence) gifIcon.get(0)) ? View.VISIBLE : View.GONE);
                    holder.gifTagView.setText(!gifIcon.isEmpty() ? (CharSequence) gifIcon.get(0) : "");
                    holder.imagesGrid.setVisibility(View.GONE);
                    ImageLoader.loadImage(holder.repeatImageView.getContext(), holder.repeatImageView, (String) retionUrls.get(0), ImageLoader.getThemeSetting());
                    // The image's maximum height is recomputed from the screen width on every
                    // bind; see computeImageHeight.
                    holder.repeatImageView.setMaxHeight(this.computeImageHeight());
                    // A final copy of the holder is used by the listener below, which opens the
                    // image browser on this view with the first full URL.
                    final NewsListAdapter.WeiboViewHolder capturedHolder = holder;
                    holder.repeatImageView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3188, new Class[]{View.class}, Void.TYPE).isSupported) {
                                ImageBrowserActvity.openBrowser(NewsListAdapter.this.activity, capturedHolder.repeatImageView, (String) retionUrls.get(0));
                            }
                        }
                    });
                } else {
                    holder.imagesGrid.setVisibility(View.VISIBLE);
                    holder.repeatImageView.setVisibility(View.GONE);
                    holder.gifTagView.setVisibility(View.GONE);
                    // A non-repeat post hands all three parallel arrays to
                    // RatioUtils.showImageGrid with the number 42 and hides the single-image
                    // views.
                    RatioUtils.showImageGrid(this.activity, holder.imagesGrid, 42, this.inflater, (String[]) images.toArray(new String[images.size()]), (String[]) retionUrls.toArray(new String[retionUrls.size()]), (String[]) gifIcon.toArray(new String[gifIcon.size()]));
                }
            } else {
                holder.imagesGrid.setVisibility(View.GONE);
                holder.repeatImageView.setVisibility(View.GONE);
                holder.gifTagView.setVisibility(View.GONE);
            }

            // Tapping the avatar first offers homepage to WebToAppPage.openLocalPage. Only when
            // that returns false does WebActivity open with a WebParameter for the URL, flagged to
            // start in a new task.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3189, new Class[]{View.class}, Void.TYPE).isSupported) {
                        String homepage = item.homepage;
                        if (!WebToAppPage.openLocalPage(NewsListAdapter.this.activity, homepage)) {
                            Intent intent = new Intent(NewsListAdapter.this.activity, WebActivity.class);
                            intent.putExtra("web_parameter", new WebParameter(homepage));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NewsListAdapter.this.activity.startActivity(intent);
                        }

                    }
                }
            });
            return convert;
        }
    }

    /**
     * Returns false when the remote config has no ab_mode. Otherwise it needs hot_flag to equal
     * "1" and news_tab_hotflag_show to be true, so "1" with the switch off hides the tag.
     */
    private boolean isHotFlagShown(String hotFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotFlag}, this, changeQuickRedirect, false, 3176, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            Zhibo8Config.ABMode mode = ConfigManager.getConfig().ab_mode;
            return mode == null ? false : TextUtils.equals(hotFlag, "1") && mode.news_tab_hotflag_show;
        }
    }

    /**
     * Shows the media avatar when it is non-empty and either both tags are empty or either tag is
     * a special channel. The name is shown whenever it is non-empty, whatever the tags. Hot rows
     * pass their HotViewHolder, which extends NewsViewHolder2.
     */
    private void bindMediaUser(NewsListAdapter.NewsViewHolder2 holder, NewsInfoItem item) {
        if (!PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 3171, new Class[]{NewsListAdapter.NewsViewHolder2.class, NewsInfoItem.class}, Void.TYPE).isSupported) {
            boolean completeNullTags = TextUtils.isEmpty(item.tag) && TextUtils.isEmpty(item.tag2);
            boolean isSpecialChannel = this.isSpecialChannel(item.tag) || this.isSpecialChannel(item.tag2);
            if ((completeNullTags || isSpecialChannel) && !TextUtils.isEmpty(item.media_user_avatar)) {
                holder.userAvatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.userAvatarView.getContext(), holder.userAvatarView, item.media_user_avatar, ImageLoader.userIconSetting);
            } else {
                holder.userAvatarView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.media_user_name)) {
                holder.userNameView.setVisibility(View.VISIBLE);
                holder.userNameView.setText(item.media_user_name);
            } else {
                holder.userNameView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Matches the tag exactly against three fixed strings; a null or empty tag gives false.
     */
    private boolean isSpecialChannel(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 3169, new Class[]{String.class}, Boolean.TYPE);
        return proxyResult.isSupported ? (Boolean) proxyResult.result : TextUtils.equals(tag, "讨论") || TextUtils.equals(tag, "社区") || TextUtils.equals(tag, "微吧");
    }

    /**
     * Applies only to rows bound after the call; call refresh to update rows already on screen.
     */
    public void setHideCloseButton(boolean hideCloseButton) {
        this.hideCloseButton = hideCloseButton;
    }

    public void setOnItemClickListener(NewsListAdapter.OnItemClickListener l) {
        this.clickListener = l;
    }

    /**
     * Builds rows for types 5 to 7 by constructing a large, three-image or simple WToutiao cell in
     * code instead of inflating XML. At creation it wires in both shared count loaders and the
     * channel label. On every bind it sets the title, font scale, read colour, position and item,
     * and decides the close button.
     */
    private View getWToutiaoView(int position, NewsInfoItem item, View convert, ViewGroup parent, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, item, convert, parent, type}, this, changeQuickRedirect, false, 3175, new Class[]{Integer.TYPE, NewsInfoItem.class, View.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            NewsListAdapter.WToutiaoViewHolder holder;
            NewsItemWToutiaoCell cellView;
            if (convert == null) {
                // Type 5 maps to the large cell, 6 to the three-image cell and 7 to the simple
                // cell, the same order as show_type "1", "2" and the default.
                if (type == 5) {
                    cellView = new NewsItemWToutiaoLargeCell(parent.getContext());
                    convert = cellView;
                } else if (type == 6) {
                    cellView = new NewsItemWToutiaoThreeCell(parent.getContext());
                    convert = cellView;
                } else if (type == 7) {
                    cellView = new NewsItemWToutiaoSimpleCell(parent.getContext());
                    convert = cellView;
                } else {
                    cellView = null;
                }

                holder = new NewsListAdapter.WToutiaoViewHolder();
                if (convert != null) {
                    cellView.setCommentCountHelper(this.commentCountHelper);
                    cellView.setCommentShareUpCountHelper(this.commentShareUpCountHelper);
                    cellView.setLabel(this.channelId);
                    holder.closeView = (ImageView) cellView.findViewById(R.id.iv_close);
                    holder.titleView = (ScaleTextView) cellView.findViewById(R.id.tv_media_title);
                    holder.cellView = cellView;
                }

                convert.setTag(holder);
            } else {
                holder = (NewsListAdapter.WToutiaoViewHolder) convert.getTag();
            }

            if (null != holder) {
                // The title comes from getArticleTitle because in the v1 mode these items never
                // pass through applyWToutiaoTitle, so item.title has not been rewritten.
                holder.titleView.setText(item.getArticleTitle());
                holder.titleView.setScaleTextSize(this.fontScale);
                if (this.readDao.isRead(item.url)) {
                    holder.titleView.setTextColor(this.readTitleColor);
                } else {
                    holder.titleView.setTextColor(this.titleColor);
                }

                holder.cellView.setPosition(position);
                holder.cellView.setUp(item);
                if (!this.hideCloseButton && !item.disable_black) {
                    if (this.clickListener != null) {
                        holder.closeView.setVisibility(View.VISIBLE);
                        holder.closeView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3190, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    NewsListAdapter.this.clickListener.onItemClick(v, item);
                                }
                            }
                        });
                    }
                } else {
                    holder.closeView.setVisibility(View.GONE);
                }
            }

            return convert;
        }
    }

    /**
     * The value is read on each bind for best comments, but WToutiao cells receive it only when
     * created, so recycled cells keep the channel that was set at that time.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Removes every item whose url equals the argument, so duplicates all go. The iterator's
     * remove is used to avoid a ConcurrentModificationException. A null url matches items with a
     * null url. The list is redrawn even when nothing was removed.
     */
    public void removeItemsByUrl(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3178, new Class[]{String.class}, Void.TYPE).isSupported) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                NewsInfoItem item = (NewsInfoItem) iterator.next();
                if (TextUtils.equals(url, item.url)) {
                    iterator.remove();
                }
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Treats item.label as a comma-separated list and wraps both sides in commas so only whole
     * entries match. For example, label "a,bc" contains "bc" but not "b". It returns false only
     * when both label and type are null. Two fixed label strings also match on type "nba" and
     * "zuqiu".
     */
    public static boolean hasLabel(NewsInfoItem item, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, label}, (Object) null, changeQuickRedirect, true, 3179, new Class[]{NewsInfoItem.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (item.label == null && item.type == null) {
            return false;
        } else if (("," + item.label + ",").contains("," + label + ",")) {
            return true;
        } else if ("篮球".equals(label) && "nba".equals(item.type)) {
            return true;
        } else {
            return "足球".equals(label) && "zuqiu".equals(item.type);
        }
    }

    /**
     * Empties both shared count loaders; the WToutiao cells hold these same instances, so they are
     * emptied too.
     */
    public void clearCountHelpers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3180, new Class[0], Void.TYPE).isSupported) {
            this.commentCountHelper.clearAll();
            this.commentShareUpCountHelper.clearAll();
        }
    }

    /**
     * Copies the article title into item.title in place. For show_type values other than "1", "2"
     * and "3" it also copies the origin news thumbnail when one exists, because that default row
     * loads item.thumbnail while the large and three-image rows read bigimg and img_list.
     */
    public void applyWToutiaoTitle(NewsInfoItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3181, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            item.title = item.getArticleTitle();
            if (!TextUtils.equals(item.show_type, "1") && !TextUtils.equals(item.show_type, "2") && !TextUtils.equals(item.show_type, "3")) {
                if (null != item.wtoutiao_origin_news && null != item.wtoutiao_origin_news.thumbnail) {
                    item.thumbnail = item.wtoutiao_origin_news.thumbnail;
                }
            }

        }
    }

    /**
     * Affects both layout choice and type mapping; see the note on the field about recycled rows.
     */
    public void setUseV2Layout(boolean useV2Layout) {
        this.useV2Layout = useV2Layout;
    }

    /**
     * Called only from the rows' close buttons, with the item that row was bound to when the
     * listener was set.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfoItem item);
    }

    /**
     * Holder for WToutiao rows; the close and title views are looked up inside the constructed
     * cell.
     */
    public static class WToutiaoViewHolder {
        ImageView closeView;
        ScaleTextView titleView;
        NewsItemWToutiaoCell cellView;

        private WToutiaoViewHolder() {
        }
    }

    /**
     * Holder for the weibo row; the grid and the single repeat image take turns being visible
     * depending on item.repeat.
     */
    public static class WeiboViewHolder {
        CircleImageView avatarView;
        ScaleHtmlView contentView;
        TextView nameView;
        FixGridView imagesGrid;
        TextView createTimeView;
        TextView sourceView;
        ImageView repeatImageView;
        TextView gifTagView;

        private WeiboViewHolder() {
        }
    }

    /**
     * Adds the hot row's rank icon and hot value; extending NewsViewHolder2 lets bindMediaUser
     * accept it.
     */
    public static class HotViewHolder extends NewsListAdapter.NewsViewHolder2 {
        ImageView rankIconView;
        LinearLayout hotValueLayout;
        SpecialTextView hotValueView;

        public HotViewHolder() {
        }
    }

    /**
     * Shared by the plain, large and three-image rows. Each builder looks up only the fields its
     * layout uses, so the rest stay null for that row, for example picture1View outside the
     * three-image row.
     */
    public static class NewsViewHolder2 {
        ScaleTextView titleView;
        TextView createTimeView;
        ImageView pictureView;
        TextView commentCountView;
        TextView commentView;
        ImageView playIconView;
        TextView tagView;
        TextView tag2View;
        ImageView playingView;
        ImageView closeView;
        ImageView picture1View;
        ImageView picture2View;
        ImageView picture3View;
        TextView durationView;
        ViewGroup bottomInfoLayout;
        ViewGroup titleLayout;
        ViewGroup contentLayout;
        TextView userNameView;
        ImageView userAvatarView;
        BestCommentCell bestCommentCell;
        TextView hotTagView;
        ViewGroup pictureLayout;

        NewsViewHolder2() {
        }
    }

    /**
     * Holder for the gallery row: three image slots, GIF labels for the first two, the image count
     * and the comment views.
     */
    public static class GalleryViewHolder {
        ScaleTextView titleView;
        ImageView image1View;
        ImageView image2View;
        FrameLayout frame1;
        FrameLayout frame2;
        TextView gifTag1View;
        TextView gifTag2View;
        ImageView image3View;
        TextView imageCountView;
        TextView commentCountView;
        TextView commentView;
        ImageView closeView;

        GalleryViewHolder() {
        }
    }
}
