/*
 * Feeds a RecyclerView with VideoItemInfo entries and picks one of four layouts for each item: a
 * short-video card, or a plain, large-picture or three-picture news row. Each layout is filled
 * from the shared dataList. Pages arrive through notifyDataChanged, which replaces, prepends or
 * appends items and records a refresh marker position and time that the binders draw as a
 * tap-to-refresh row. Comment counts and play counts load asynchronously through two
 * CachedDataLoader instances, whose callbacks write into the bound TextViews; PlayCountLoader
 * makes the play-count HTTP request. Taps go out through VideoItemListener, CloseClickListener,
 * RefreshListener and ItemBindListener, and most methods first let a Robust PatchProxy patch take
 * their place.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoPlayNumInfo;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PageNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends HFAdapter implements IDataAdapter<ArrayList<VideoItemInfo>> {
    /**
     * Passed to each PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The TYPE_ values equal the integers that getItemViewTypeHF returns and that
     * onCreateViewHolderHF and onBindViewHolderHF compare against. Those methods use the literal
     * numbers, so any change here must be made there as well.
     */
    private static final int TYPE_NORMAL = 0;
    private LayoutInflater inflater;
    private static final int TYPE_SHORT_VIDEO = 1;
    private static final int TYPE_LARGE = 2;
    private static final int TYPE_THREE_IMAGE = 3;
    /**
     * Keyed by an item's pinglun value, with results written to comment-count views. A refresh in
     * notifyDataChanged clears it, so counts are fetched again on the next bind.
     */
    protected CachedDataLoader<String, String> commentCache;
    /**
     * Keyed by video_id and filled by PlayCountLoader. Only clearCaches empties it, so play counts
     * stay cached across refreshes.
     */
    protected CachedDataLoader<String, String> playCountCache;

    /**
     * The one backing list for every position. getData and getDataList return this same instance,
     * so code that changes it from outside must follow with a notify call.
     */
    private ArrayList<VideoItemInfo> dataList = new ArrayList<>();
    private CloseClickListener closeListener;
    private ItemBindListener bindListener;
    /**
     * Index of the chosen sub label. onViewClicked sets it, and it is passed to
     * SubLabelAttentionView.setUp so that a newly shown label row restores the selection.
     */
    private int selectedPosition;

    protected VideoItemListener itemListener;
    /**
     * Computed once in the constructor. imageHeight is a 16:9 height for the full screen width and
     * is the fallback passed to getShowHeight.
     */
    private int screenWidth;
    private int imageHeight;
    private RefreshListener refreshListener;
    /**
     * Title color for items whose URL historyDao already holds; normalTitleColor is used for all
     * the others.
     */
    private int visitedColor;
    private int normalTitleColor;
    /**
     * Queried on every news bind to decide the title color.
     */
    private OPRecordDao historyDao;
    private boolean hideCloseButton;
    private String category;
    /**
     * Border color of the round avatar in short-video cards, resolved once from the theme.
     */
    private int bgColor = 0;
    /**
     * Stays 0 until the first 推荐 refresh; getRefreshTimeText reads 0 as never refreshed.
     */
    private long lastRefreshTime;
    /**
     * Data index of the item that shows the tap-to-refresh row; -1 means no such row.
     */
    private int refreshPosition = -1;
    /**
     * Elapsed-time text placed in front of the fixed prompt on the refresh row.
     */
    private String newCountText = null;
    /**
     * Starts at 1.0 and is replaced by the stored setting as soon as the constructor calls
     * updateFontSize.
     */
    protected float fontSize = 1.0f;
    private Context appContext;

    /**
     * The context must be an Activity, because it is cast to read the screen width; any other
     * Context fails with ClassCastException. In night mode only the inflater gets the night theme
     * wrapper. The theme colors below are resolved from the given context or from its application
     * context, not from that wrapper.
     */
    public ShortVideoAdapter(Context context, boolean hideCloseButton, boolean isNightMode) {
        if (isNightMode) {
            inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.theme_night_video));
        } else {
            inflater = LayoutInflater.from(context);
        }
        commentCache = new CachedDataLoader<>();
        commentCache.setFetcher(new CommentFetcher());
        playCountCache = new CachedDataLoader<>();
        playCountCache.setFetcher(new PlayCountLoader());
        screenWidth = ScreenUtils2.getScreenWidth((Activity) context);
        // The division happens before the multiplication, so the result rounds down to a multiple
        // of 9: a width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 rather than 607.
        imageHeight = screenWidth / 16 * 9;
        appContext = context.getApplicationContext();
        bgColor = ThemeResolver.getThemeColor(appContext, R.attr.bg_color_ffffff_252525);
        historyDao = new OPRecordDao(context);
        visitedColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        normalTitleColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        this.hideCloseButton = hideCloseButton;
        // Reads the stored font size once. A later change in settings takes effect only after
        // another updateFontSize call and a rebind.
        updateFontSize();
    }

    /**
     * Builds a new callback on every call. It sends clicks to onViewClicked and asks
     * isSubLabelAllowed for permission, so a subclass changes this behavior by overriding those
     * two methods.
     */
    private SubLabelAdapter.SubLabelCallback getSubLabelListener() {
        // When a Robust patch is installed for this method, PatchProxy runs it and the patch's
        // result is returned; otherwise the body below runs. Every PatchProxy guard in this class
        // follows this pattern.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3841, new Class[0], SubLabelAdapter.SubLabelCallback.class);
        if (patchProxyResult.isSupported) {
            return (SubLabelAdapter.SubLabelCallback) patchProxyResult.result;
        }
        return new SubLabelAdapter.SubLabelCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.az.ui.adapters.SubLabelAdapter.SubLabelCallback
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3862, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Goes to onViewClicked, which reads the section name and index from the tags of
                // the tapped view.
                ShortVideoAdapter.this.onViewClicked(view);
            }

            @Override // com.valrilio.az.ui.adapters.SubLabelAdapter.SubLabelCallback
            public boolean isAllowed() {
                PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3863, new Class[0], Boolean.TYPE);
                if (patchProxyResult2.isSupported) {
                    return ((Boolean) patchProxyResult2.result).booleanValue();
                }
                // The default answer is true; subclasses can restrict it.
                return ShortVideoAdapter.this.isSubLabelAllowed();
            }
        };
    }

    /**
     * Joins, with commas and no spaces, the video_id of every item still inside the configured hot
     * window, in list order, and returns an empty string when none qualify. The sum of ctime and
     * hot_time is compared with the server time in seconds. With hot_time 3600 and a server time
     * of 5000, an item with ctime 2000 gives 5600 > 5000 and is included; one with ctime 1000
     * gives 4600 and is not.
     */
    public String getHotVideoIds() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3828, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String videoIds = "";
        long hotTime = ConfigManager.getConfig().s_video.hot_time;
        // The server time is in milliseconds and is divided down to seconds so it can be compared
        // with ctime.
        long serverTime = ConfigManager.getServerTime() / 1000;
        ArrayList<VideoItemInfo> items = this.dataList;
        if (items != null && items.size() > 0) {
            for (VideoItemInfo videoItemInfo : this.dataList) {
                if (videoItemInfo.ctime + hotTime > serverTime) {
                    // The first match starts the string and each later match is added after a
                    // comma, so ids a and b give a,b.
                    if (TextUtils.isEmpty(videoIds)) {
                        videoIds = videoItemInfo.video_id;
                    } else {
                        videoIds = videoIds + "," + videoItemInfo.video_id;
                    }
                }
            }
        }
        return videoIds;
    }

    /**
     * Formats the time since lastRefreshTime as whole hours ago or whole minutes ago, and falls
     * back to 刚刚 both for less than a minute and when lastRefreshTime is 0. For 7500 seconds,
     * hours is 2 and the text is 2小时前. For 150 seconds, hours is 0 and minutes is 2, which gives
     * 2分钟前. For 45 seconds both are 0 and 刚刚 stays.
     */
    public String getRefreshTimeText() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3844, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String text = "刚刚";
        if (this.lastRefreshTime == 0) {
            return "刚刚";
        }
        // Both times come from the device clock. If the clock was set back, elapsedSeconds is
        // negative, neither count is positive, and the text stays 刚刚.
        long elapsedSeconds = (System.currentTimeMillis() - this.lastRefreshTime) / 1000;
        long hours = elapsedSeconds / 3600;
        // Minutes come from the remainder after whole hours and are used only when hours is 0.
        long minutes = (elapsedSeconds % 3600) / 60;
        long seconds = elapsedSeconds % 60;
        if (hours > 0) {
            text = hours + "小时前";
        } else if (minutes > 0) {
            text = minutes + "分钟前";
        }
        return text;
    }

    public List<VideoItemInfo> getDataList() {
        return this.dataList;
    }

    /**
     * Maps the stored font-size setting to a scale factor through FontSizeUtils, using 18 when
     * nothing is saved. Titles pick up the factor through setScaleTextSize on their next bind.
     */
    public void updateFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.fontSize = FontSizeUtils.getFontScale(LocalStorageProvider.getInstance().get("detail_int_news_fontsize", 18).intValue());
    }

    /**
     * Takes an index into dataList. A position at or past the size returns null, while a negative
     * one still throws from ArrayList.get.
     */
    public VideoItemInfo getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3832, new Class[]{Integer.TYPE}, VideoItemInfo.class);
        if (patchProxyResult.isSupported) {
            return (VideoItemInfo) patchProxyResult.result;
        }
        if (this.dataList.size() > position) {
            return this.dataList.get(position);
        }
        return null;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemCountHF() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3842, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.dataList.size();
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemViewTypeHF(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3833, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        VideoItemInfo videoItemInfo = this.dataList.get(position);
        if (!"svideo".equals(videoItemInfo.model) && !"短视频".equals(this.category)) {
            if (TextUtils.equals(videoItemInfo.show_type, "1")) {
                return 2;
            }
            if (TextUtils.equals(videoItemInfo.show_type, "2")) {
                return 3;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Set by notifyDataChanged when a refresh leaves the list empty, and cleared by the next page
     * that brings data. While it is set, isEmpty answers false.
     */
    boolean showEmpty;

    public boolean isShowEmpty() {
        return this.showEmpty;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3831, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this.showEmpty) {
            return false;
        }
        ArrayList<VideoItemInfo> items = this.dataList;
        return items == null || items.size() == 0;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3835, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getItemViewTypeHF(position) == 1) {
            bindShortVideo(viewHolder, position);
        } else if (getItemViewTypeHF(position) == 2) {
            bindLargeNews(viewHolder, position);
        } else if (getItemViewTypeHF(position) == 3) {
            bindThreeImageNews(viewHolder, position);
        } else {
            bindNews(viewHolder, position);
        }
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3834, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        if (viewType == 1) {
            // Short-video cards use their own holder class, and so their own field set.
            return new ViewHolder(this.inflater.inflate(R.layout.item_short_video, viewGroup, false));
        }
        if (viewType == 2) {
            return new VideoViewHolder(this.inflater.inflate(R.layout.item_news_large, viewGroup, false));
        }
        if (viewType == 3) {
            return new VideoViewHolder(this.inflater.inflate(R.layout.item_news_three, viewGroup, false));
        }
        return new VideoViewHolder(this.inflater.inflate(R.layout.item_news, viewGroup, false));
    }

    /**
     * Empties the list in place and redraws it. The caches, showEmpty and refreshPosition keep
     * their current values.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<VideoItemInfo> items = this.dataList;
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index into dataList, and an index out of range throws IndexOutOfBoundsException.
     * Click listeners that are already bound keep the positions captured at their bind until the
     * views are bound again.
     */
    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override // com.shizhefei.mvc.IDataAdapter
    public ArrayList<VideoItemInfo> getData() {
        return this.dataList;
    }

    /**
     * Merges a page of items into the list. isRefresh marks a refresh, and false means a further page.
     * Refreshes of the 推荐 category prepend and keep the old items. Other categories replace them.
     * A further page appends. The caches, the empty flag and the refresh marker are updated before
     * the list changes, so the binds that follow read consistent state.
     */
    @Override // com.shizhefei.mvc.IDataAdapter
    public void notifyDataChanged(ArrayList<VideoItemInfo> items, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3829, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh drops only the comment counts, so they are fetched again as items bind. Play
        // counts stay cached until clearCaches.
        if (isRefresh) {
            CachedDataLoader<String, String> cachedDataLoader = this.commentCache;
            if (cachedDataLoader != null) {
                cachedDataLoader.clearAll();
            }
        }
        // A refresh that brings nothing into an already empty list only raises showEmpty. It
        // returns without notifying the view. Any other null page leaves the list as it is.
        if (isRefresh && this.dataList.isEmpty() && (items == null || items.isEmpty())) {
            this.showEmpty = true;
            return;
        } else if (items == null || (!isRefresh && this.showEmpty && items.isEmpty())) {
            return;
        } else {
            // A further page that brings data after an empty refresh starts the list over and
            // drops any refresh marker.
            if (!isRefresh && this.showEmpty) {
                this.dataList.clear();
                this.refreshPosition = -1;
            }
            this.showEmpty = false;
        }
        if (isRefresh) {
            // Outside 推荐, a refresh replaces the list. In 推荐 the new items are prepended, and the
            // marker goes at items.size(), the index of the first item shown before. For example,
            // 3 new items on top of 10 old ones give 13 items with the marker on index 3. No
            // marker is set when either the page or the old list is empty.
            if (!"推荐".equals(this.category)) {
                this.dataList.clear();
            } else {
                this.refreshPosition = -1;
                if (!items.isEmpty() && this.dataList.size() > 0) {
                    this.refreshPosition = items.size();
                    // Computed before lastRefreshTime is updated below, so the text gives the time
                    // since the previous refresh, not since this one.
                    this.newCountText = getRefreshTimeText();
                }
                this.lastRefreshTime = System.currentTimeMillis();
            }
        }
        if (isRefresh && "推荐".equals(this.category)) {
            this.dataList.addAll(0, items);
        } else {
            this.dataList.addAll(items);
        }
        // A refresh redraws everything, because items may have been replaced or shifted; an
        // appended page only announces its range. With 20 items and a page of 10, the insert
        // starts at 30 - 10 = 20 and covers 10 items.
        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInsertedHF(this.dataList.size() - items.size(), items.size());
        }
    }

    /**
     * Fills a short-video card. Order matters here: visibilities reset near the top are later
     * overridden by the is_shortvideo branch and then by the teen-mode checks, which come last so
     * that they take precedence.
     */
    public void bindShortVideo(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3840, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo videoItemInfo = this.dataList.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The sub-label row appears only on the first item, and only when hasSubLabelSupport is
        // overridden to return true. It is set up only while it is not yet visible, so rebinding
        // item 0 keeps the current choice. On any other item it is hidden, because a recycled
        // holder may still show the row it had at position 0.
        if (holder.subLabelView != null && hasSubLabelSupport()) {
            if (position == 0) {
                if (holder.subLabelView.getVisibility() != View.VISIBLE) {
                    List<String> subLabel = ConfigManager.getConfig().all_sections.sections.labels.video.getSubLabel(this.category);
                    if (subLabel != null && !subLabel.isEmpty()) {
                        holder.subLabelView.setVisibility(View.VISIBLE);
                        holder.subLabelView.setUp(subLabel, this.selectedPosition);
                        holder.subLabelView.setSubLabelCallback(getSubLabelListener());
                    }
                }
            } else {
                holder.subLabelView.setVisibility(View.GONE);
            }
        }
        // Both video containers span the full screen width. Their height comes from getShowHeight,
        // which receives imageHeight as its second argument.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.videoLayout.getLayoutParams();
        layoutParams.width = this.screenWidth;
        layoutParams.height = videoItemInfo.getShowHeight(layoutParams.width, this.imageHeight);
        holder.videoLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams videoViewParams = (RelativeLayout.LayoutParams) holder.videoViewLayout.getLayoutParams();
        videoViewParams.width = this.screenWidth;
        videoViewParams.height = videoItemInfo.getShowHeight(videoViewParams.width, this.imageHeight);
        holder.videoViewLayout.setLayoutParams(videoViewParams);
        // The front thumbnail gets its own width and height from the item's video size helpers,
        // computed within the same show height, and the rule added below positions it inside its
        // parent.
        RelativeLayout.LayoutParams thumbnailParams = (RelativeLayout.LayoutParams) holder.thumbnailFront.getLayoutParams();
        thumbnailParams.width = videoItemInfo.getVideoWidth(this.screenWidth, videoItemInfo.getShowHeight(this.screenWidth, this.imageHeight));
        thumbnailParams.height = videoItemInfo.getVideoHeight(this.screenWidth, videoItemInfo.getShowHeight(this.screenWidth, this.imageHeight));
        thumbnailParams.addRule(13, -1);
        holder.thumbnailFront.setLayoutParams(thumbnailParams);
        // Without a video_ratio the whole image is fitted inside the view; with one, the image is
        // cropped to fill it.
        if (TextUtils.isEmpty(videoItemInfo.video_ratio)) {
            holder.thumbnailFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.thumbnailFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A thin stroke on a filled paint thickens the title glyphs a little. The title is parsed
        // as HTML before it is shown.
        holder.titleText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        holder.titleText.getPaint().setStrokeWidth(0.7f);
        holder.titleText.setText(Html.fromHtml(videoItemInfo.title));
        holder.titleText.setScaleTextSize(this.fontSize);
        // timeText shows the uploader name and videoTime shows video_number; each view is hidden
        // when its value is empty.
        holder.timeText.setText(videoItemInfo.user_name);
        holder.timeText.setVisibility(TextUtils.isEmpty(videoItemInfo.user_name) ? View.GONE : View.VISIBLE);
        holder.videoTime.setText(videoItemInfo.video_number);
        holder.videoTime.setVisibility(TextUtils.isEmpty(videoItemInfo.video_number) ? View.GONE : View.VISIBLE);
        // Recycled holders may arrive with these views hidden, so every bind resets them to
        // visible.
        holder.thumbnailLayout.setVisibility(View.VISIBLE);
        holder.playNumLayout.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(holder.userAvatar.getContext(), holder.userAvatar, videoItemInfo.user_avatar, ImageLoader.userIconSetting, null, null);
        holder.userAvatar.setBorderColor(this.bgColor);
        holder.userAvatar.setBorderWidth(2);
        holder.userAvatar.setVisibility(TextUtils.isEmpty(videoItemInfo.user_avatar) ? View.GONE : View.VISIBLE);
        // The tag records whether the item had an avatar URL.
        holder.userAvatar.setTag(Boolean.valueOf(!TextUtils.isEmpty(videoItemInfo.user_avatar)));
        // Vertical videos show a blurred copy as a background while the sharp front image loads.
        // The front stays INVISIBLE, which keeps its size, until onImageReady shows it; if loading
        // fails it stays hidden and only the message is logged. All other videos hide the front
        // completely and load the thumbnail normally.
        if (videoItemInfo.isScreenVertical()) {
            holder.thumbnailFront.setVisibility(View.INVISIBLE);
            ImageLoader.loadImage(holder.thumbnailImage.getContext(), holder.thumbnailImage, videoItemInfo.thumbnail, ImageLoader.getBlurSetting(25, 5));
            ImageLoader.loadImage(this.appContext, holder.thumbnailFront, videoItemInfo.thumbnail, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.valrilio.az.utils.image.listener.ImageLoadCallback
                public void onImageFailed(String path, Exception exc) {
                    if (PatchProxy.proxy(new Object[]{path, exc}, this, changeQuickRedirect, false, 3846, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger.debug("ShortVideoAdapter", new Object[]{exc.getMessage()});
                }

                @Override // com.valrilio.az.utils.image.listener.ImageLoadCallback
                public void onImageReady(Drawable drawable, boolean immediately) {
                    if (PatchProxy.proxy(new Object[]{drawable, new Byte(immediately ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3847, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    holder.thumbnailFront.setVisibility(View.VISIBLE);
                }
            }, null);
        } else {
            holder.thumbnailFront.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.thumbnailImage.getContext(), holder.thumbnailImage, videoItemInfo.thumbnail, ImageLoader.getThemeSetting(), null, null);
        }
        if (!TextUtils.isEmpty(videoItemInfo.pinglun)) {
            holder.commentText.setVisibility(View.VISIBLE);
            // The text starts visible and is filled when CommentCountCallback receives the cached
            // or fetched count.
            this.commentCache.load(videoItemInfo.pinglun, new CommentCountCallback(holder.commentText));
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
        // While a teen-mode password is set, the comment count is hidden whatever the branch above
        // decided.
        if (TeenModeHelper.getInstance().hasPassword()) {
            holder.commentText.setVisibility(View.GONE);
        }
        // Play counts are requested for every card. PlayNumCallback shows the count and its label
        // when a result arrives and hides both in its placeholder state.
        this.playCountCache.load(videoItemInfo.video_id, new PlayNumCallback(holder.playNumText, holder.playNumLabel));
        // The refresh row appears only on the item at refreshPosition, with newCountText placed
        // before the fixed prompt.
        holder.refreshLayout.setVisibility(this.refreshPosition == position ? View.VISIBLE : View.GONE);
        if (this.refreshPosition == position) {
            holder.refreshText.setText(this.newCountText + "看到这里，点击刷新");
        }
        // Tapping the row asks the refresh listener for a new page; no click listener is attached
        // while none is set.
        if (this.refreshListener != null) {
            holder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3848, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.refreshListener.onRefresh();
                }
            });
        }
        // Shows type_mark as a tip when it is present, and hides the tip otherwise.
        if (TextUtils.isEmpty(videoItemInfo.type_mark)) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            holder.tipText.setText(videoItemInfo.type_mark);
            holder.tipText.setVisibility(View.VISIBLE);
        }
        // The name and the avatar both open the uploader page for user_url and m_uid, using the
        // application context.
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3849, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = ShortVideoAdapter.this.appContext;
                PageNavigator.openPage(context, videoItemInfo.user_url, "mobile", videoItemInfo.m_uid, null, 5, "视频");
            }
        });
        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3850, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = ShortVideoAdapter.this.appContext;
                PageNavigator.openPage(context, videoItemInfo.user_url, "mobile", videoItemInfo.m_uid, null, 5, "视频");
            }
        });
        // When is_shortvideo is 1, the thumbnail and play icon report onVideoClick, the bottom bar
        // onPlayClick and the comment text onActionClick, and any whole-item click left by an
        // earlier bind is cleared. With any other value, every tap, on the whole item as well,
        // goes to onNewsClick and the play-count block is hidden.
        if (!TextUtils.isEmpty(videoItemInfo.is_shortvideo) && "1".equals(videoItemInfo.is_shortvideo)) {
            holder.playNumLayout.setVisibility(View.VISIBLE);
            holder.thumbnailLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3851, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    // position and videoItemInfo are the values captured at bind time, and
                    // itemListener is read at tap time, so a listener set later is still used.
                    ShortVideoAdapter.this.itemListener.onVideoClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3852, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onVideoClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3853, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onPlayClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.commentText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3854, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onActionClick(position, videoItemInfo, view, holder.itemView);
                }
            });
            holder.itemView.setOnClickListener(null);
        } else {
            holder.playNumLayout.setVisibility(View.GONE);
            holder.thumbnailLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3855, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3856, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3858, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.commentText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3859, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, holder.itemView);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3860, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                        return;
                    }
                    ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, holder.itemView);
                }
            });
        }
        // In both modes the more button reports onActionClick and passes the tapped view.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3861, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                    return;
                }
                ShortVideoAdapter.this.itemListener.onActionClick(position, videoItemInfo, view, holder.itemView);
            }
        });
        // The bind listener runs after all views are set, so it sees the finished card and may
        // adjust it.
        ItemBindListener itemBindListener = this.bindListener;
        if (itemBindListener != null) {
            itemBindListener.onBind(viewHolder.itemView, videoItemInfo);
        }
        // Runs last so that the name and avatar stay hidden, while keeping their space, whatever
        // was set above.
        if (TeenModeHelper.getInstance().hasPassword()) {
            holder.userAvatar.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the three-picture news row. Here and in the other news binders, playNumText and
     * playNumLabel show the comment count for pinglun, not a play count.
     */
    public void bindThreeImageNews(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3837, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo videoItemInfo = this.dataList.get(position);
        final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        videoViewHolder.titleText.setText(Html.fromHtml(videoItemInfo.title));
        videoViewHolder.titleText.setScaleTextSize(this.fontSize);
        if (TextUtils.isEmpty(videoItemInfo.tag)) {
            videoViewHolder.tipText.setVisibility(View.GONE);
        } else {
            videoViewHolder.tipText.setVisibility(View.VISIBLE);
            videoViewHolder.tipText.setText(videoItemInfo.tag);
        }
        // createtime is formatted relative to the present by DateTimeUtils.
        videoViewHolder.createTimeText.setText(DateTimeUtils.formatRelativeTime(videoItemInfo.createtime));
        if (!TextUtils.isEmpty(videoItemInfo.pinglun)) {
            videoViewHolder.playNumText.setVisibility(View.VISIBLE);
            videoViewHolder.playNumLabel.setVisibility(View.VISIBLE);
            this.commentCache.load(videoItemInfo.pinglun, new CachedDataLoader.TextViewCallback(videoViewHolder.playNumText));
        } else {
            videoViewHolder.playNumLabel.setVisibility(View.GONE);
            videoViewHolder.playNumText.setVisibility(View.GONE);
        }
        // Titles whose URL historyDao already holds are drawn in the visited color; this lookup
        // runs on every bind.
        if (this.historyDao.existsType1ByUrl(videoItemInfo.url)) {
            videoViewHolder.titleText.setTextColor(this.visitedColor);
        } else {
            videoViewHolder.titleText.setTextColor(this.normalTitleColor);
        }
        videoViewHolder.refreshLayout.setVisibility(this.refreshPosition == position ? View.VISIBLE : View.GONE);
        if (this.refreshPosition == position) {
            videoViewHolder.refreshText.setText(this.newCountText + "看到这里，点击刷新");
        }
        if (this.refreshListener != null) {
            videoViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3865, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.refreshListener.onRefresh();
                }
            });
        }
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3866, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                    return;
                }
                ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, videoViewHolder.itemView);
            }
        });
        // The close icon is hidden when the adapter was built with hideCloseButton or the item
        // sets disable_black. Otherwise it is shown and wired only when a closeListener is set,
        // and left unchanged when none is.
        if (this.hideCloseButton || videoItemInfo.disable_black) {
            videoViewHolder.closeIcon.setVisibility(View.GONE);
        } else if (this.closeListener != null) {
            videoViewHolder.closeIcon.setVisibility(View.VISIBLE);
            videoViewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3867, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.closeListener.onCloseClick(videoViewHolder.closeIcon, position, videoItemInfo);
                }
            });
        }
        // All three play icons start hidden, and each one is shown only when its picture entry
        // exists and is not null. The loop covers at most the first three entries and stops after
        // the third, so a list of two loads two pictures and leaves the third icon hidden.
        List<GifItem> list = videoItemInfo.img_list;
        videoViewHolder.galleryPlayIcon1.setVisibility(View.GONE);
        videoViewHolder.galleryPlayIcon2.setVisibility(View.GONE);
        videoViewHolder.galleryPlayIcon3.setVisibility(View.GONE);
        if (list != null) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (i2 == 0 && list.get(0) != null) {
                    ImageLoader.loadImage(videoViewHolder.galleryImage1.getContext(), videoViewHolder.galleryImage1, list.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    videoViewHolder.galleryPlayIcon1.setVisibility(View.VISIBLE);
                } else if (i2 == 1 && list.get(1) != null) {
                    ImageLoader.loadImage(videoViewHolder.galleryImage2.getContext(), videoViewHolder.galleryImage2, list.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    videoViewHolder.galleryPlayIcon2.setVisibility(View.VISIBLE);
                } else if (i2 == 2 && list.get(2) != null) {
                    ImageLoader.loadImage(videoViewHolder.galleryImage3.getContext(), videoViewHolder.galleryImage3, list.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    videoViewHolder.galleryPlayIcon3.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Follows the same sub-label rule as bindShortVideo, written with early returns.
        if (videoViewHolder.subLabelView == null || !hasSubLabelSupport()) {
            return;
        }
        if (position == 0) {
            if (videoViewHolder.subLabelView.getVisibility() != View.VISIBLE) {
                List<String> subLabel = ConfigManager.getConfig().all_sections.sections.labels.video.getSubLabel(this.category);
                if (subLabel != null && !subLabel.isEmpty()) {
                    videoViewHolder.subLabelView.setVisibility(View.VISIBLE);
                    videoViewHolder.subLabelView.setUp(subLabel, this.selectedPosition);
                    videoViewHolder.subLabelView.setSubLabelCallback(getSubLabelListener());
                    return;
                }
                return;
            }
            return;
        }
        videoViewHolder.subLabelView.setVisibility(View.GONE);
    }

    /**
     * Fills the plain news row with one picture, a duration label and the comment count.
     */
    public void bindNews(RecyclerView.ViewHolder viewHolder, final int position) {
        String imageUrl;
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3838, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo videoItemInfo = this.dataList.get(position);
        final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        videoViewHolder.playIcon.setVisibility(View.VISIBLE);
        videoViewHolder.titleText.setText(Html.fromHtml(videoItemInfo.title));
        videoViewHolder.titleText.setScaleTextSize(this.fontSize);
        if (TextUtils.isEmpty(videoItemInfo.tag)) {
            videoViewHolder.tipText.setVisibility(View.GONE);
        } else {
            videoViewHolder.tipText.setVisibility(View.VISIBLE);
            videoViewHolder.tipText.setText(videoItemInfo.tag);
        }
        String thumbnail = videoItemInfo.thumbnail;
        // For example, an item url of /a-b.htm becomes the fixed prefix followed by /a/b.jpg.
        if (TextUtils.isEmpty(thumbnail)) {
            // build the thumbnail address from the item url when none is given
            imageUrl = ("http://img.sportsapp.example/v/thumb" + videoItemInfo.url).replace("-", "/").replace("htm", "jpg");
        } else {
            imageUrl = thumbnail;
        }
        ImageLoader.loadImage(videoViewHolder.pictureImage.getContext(), videoViewHolder.pictureImage, imageUrl, ImageLoader.getThemeSetting(), null, null);
        videoViewHolder.createTimeText.setText(DateTimeUtils.formatRelativeTime(videoItemInfo.createtime));
        if (!TextUtils.isEmpty(videoItemInfo.pinglun)) {
            videoViewHolder.playNumText.setVisibility(View.VISIBLE);
            videoViewHolder.playNumLabel.setVisibility(View.VISIBLE);
            this.commentCache.load(videoItemInfo.pinglun, new CachedDataLoader.TextViewCallback(videoViewHolder.playNumText));
        } else {
            videoViewHolder.playNumLabel.setVisibility(View.GONE);
            videoViewHolder.playNumText.setVisibility(View.GONE);
        }
        if (this.historyDao.existsType1ByUrl(videoItemInfo.url)) {
            videoViewHolder.titleText.setTextColor(this.visitedColor);
        } else {
            videoViewHolder.titleText.setTextColor(this.normalTitleColor);
        }
        // video_number takes precedence over video_duration; when both are empty, the label is
        // hidden.
        if (!TextUtils.isEmpty(videoItemInfo.video_number)) {
            videoViewHolder.durationText.setText(videoItemInfo.video_number);
            videoViewHolder.durationText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(videoItemInfo.video_duration)) {
            videoViewHolder.durationText.setText(videoItemInfo.video_duration);
            videoViewHolder.durationText.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.durationText.setVisibility(View.GONE);
        }
        // refreshLayout and refreshText are each null-checked before their visibility and text are
        // set here.
        View view = videoViewHolder.refreshLayout;
        if (view != null) {
            view.setVisibility(this.refreshPosition == position ? View.VISIBLE : View.GONE);
        }
        TextView textView = videoViewHolder.refreshText;
        if (textView != null && this.refreshPosition == position) {
            textView.setText(this.newCountText + "看到这里，点击刷新");
        }
        if (this.refreshListener != null) {
            videoViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3868, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.refreshListener.onRefresh();
                }
            });
        }
        // The whole row reports onNewsClick with the position and item captured at this bind.
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3869, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                    return;
                }
                ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, videoViewHolder.itemView);
            }
        });
        if (this.hideCloseButton || videoItemInfo.disable_black) {
            videoViewHolder.closeIcon.setVisibility(View.GONE);
        } else if (this.closeListener != null) {
            videoViewHolder.closeIcon.setVisibility(View.VISIBLE);
            videoViewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3870, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.closeListener.onCloseClick(videoViewHolder.closeIcon, position, videoItemInfo);
                }
            });
        }
        if (videoViewHolder.subLabelView == null || !hasSubLabelSupport()) {
            return;
        }
        if (position == 0) {
            if (videoViewHolder.subLabelView.getVisibility() != View.VISIBLE) {
                List<String> subLabel = ConfigManager.getConfig().all_sections.sections.labels.video.getSubLabel(this.category);
                if (subLabel != null && !subLabel.isEmpty()) {
                    videoViewHolder.subLabelView.setVisibility(View.VISIBLE);
                    videoViewHolder.subLabelView.setUp(subLabel, this.selectedPosition);
                    videoViewHolder.subLabelView.setSubLabelCallback(getSubLabelListener());
                    return;
                }
                return;
            }
            return;
        }
        videoViewHolder.subLabelView.setVisibility(View.GONE);
    }

    /**
     * Fills the large-picture row from bigimg. Unlike the other news binders, it sets up the
     * sub-label row before the click listeners and has no early returns.
     */
    public void bindLargeNews(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3836, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo videoItemInfo = this.dataList.get(position);
        final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        videoViewHolder.playIcon.setVisibility(View.VISIBLE);
        videoViewHolder.titleText.setText(Html.fromHtml(videoItemInfo.title));
        videoViewHolder.titleText.setScaleTextSize(this.fontSize);
        if (TextUtils.isEmpty(videoItemInfo.tag)) {
            videoViewHolder.tipText.setVisibility(View.GONE);
        } else {
            videoViewHolder.tipText.setVisibility(View.VISIBLE);
            videoViewHolder.tipText.setText(videoItemInfo.tag);
        }
        // Only a RatioImageView takes a ratio. RatioUtils.parseRatio reads img_ratio, with 5 and 2
        // as its other arguments, and the two numbers it returns become the view's width and
        // height ratio.
        if (videoViewHolder.pictureImage instanceof RatioImageView) {
            Integer[] ratio = RatioUtils.parseRatio(videoItemInfo.img_ratio, 5, 2);
            ((RatioImageView) videoViewHolder.pictureImage).setRatio(ratio[0].intValue(), ratio[1].intValue(), 0);
        }
        ImageLoader.loadImage(videoViewHolder.pictureImage.getContext(), videoViewHolder.pictureImage, videoItemInfo.bigimg, ImageLoader.getThemeSetting(), null, null);
        videoViewHolder.createTimeText.setText(DateTimeUtils.formatRelativeTime(videoItemInfo.createtime));
        if (!TextUtils.isEmpty(videoItemInfo.pinglun)) {
            videoViewHolder.playNumText.setVisibility(View.VISIBLE);
            videoViewHolder.playNumLabel.setVisibility(View.VISIBLE);
            this.commentCache.load(videoItemInfo.pinglun, new CachedDataLoader.TextViewCallback(videoViewHolder.playNumText));
        } else {
            videoViewHolder.playNumLabel.setVisibility(View.GONE);
            videoViewHolder.playNumText.setVisibility(View.GONE);
        }
        if (this.historyDao.existsType1ByUrl(videoItemInfo.url)) {
            videoViewHolder.titleText.setTextColor(this.visitedColor);
        } else {
            videoViewHolder.titleText.setTextColor(this.normalTitleColor);
        }
        // Same refresh-row rule as the other binders, with the comparison written the other way
        // round.
        videoViewHolder.refreshLayout.setVisibility(this.refreshPosition != position ? View.GONE : View.VISIBLE);
        if (this.refreshPosition == position) {
            videoViewHolder.refreshText.setText(this.newCountText + "看到这里，点击刷新");
        }
        if (videoViewHolder.subLabelView != null && hasSubLabelSupport()) {
            if (position == 0) {
                if (videoViewHolder.subLabelView.getVisibility() != View.VISIBLE) {
                    List<String> subLabel = ConfigManager.getConfig().all_sections.sections.labels.video.getSubLabel(this.category);
                    if (subLabel != null && !subLabel.isEmpty()) {
                        videoViewHolder.subLabelView.setVisibility(View.VISIBLE);
                        videoViewHolder.subLabelView.setUp(subLabel, this.selectedPosition);
                        videoViewHolder.subLabelView.setSubLabelCallback(getSubLabelListener());
                    }
                }
            } else {
                videoViewHolder.subLabelView.setVisibility(View.GONE);
            }
        }
        if (this.refreshListener != null) {
            videoViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3845, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.refreshListener.onRefresh();
                }
            });
        }
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3857, new Class[]{View.class}, Void.TYPE).isSupported || ShortVideoAdapter.this.itemListener == null) {
                    return;
                }
                ShortVideoAdapter.this.itemListener.onNewsClick(position, videoItemInfo, videoViewHolder.itemView);
            }
        });
        if (this.hideCloseButton || videoItemInfo.disable_black) {
            videoViewHolder.closeIcon.setVisibility(View.GONE);
        } else if (this.closeListener != null) {
            videoViewHolder.closeIcon.setVisibility(View.VISIBLE);
            videoViewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3864, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoAdapter.this.closeListener.onCloseClick(videoViewHolder.closeIcon, position, videoItemInfo);
                }
            });
        }
    }

    /**
     * Drops both the cached comment counts and the cached play counts, so the next bind of each
     * item fetches them again.
     */
    public void clearCaches() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.commentCache.clearAll();
        this.playCountCache.clearAll();
    }

    /**
     * Handles taps from the sub-label row. The tapped view must carry its section name as a String
     * tag, or the tap is ignored; the index comes from the R.id.tag_pos tag and falls back to 0
     * when absent. The index is stored before onSectionSelected runs, so a rebuilt label row shows
     * it as selected.
     */
    private void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3839, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getTag() instanceof String) {
            String section = (String) view.getTag();
            int tagPosition = view.getTag(R.id.tag_pos) instanceof Integer ? ((Integer) view.getTag(R.id.tag_pos)).intValue() : 0;
            this.selectedPosition = tagPosition;
            onSectionSelected(section, tagPosition);
        }
    }

    /**
     * Existing click handlers read itemListener when tapped, so setting it late still works. The
     * refresh and close handlers, by contrast, are only attached during a bind.
     */
    public void setItemListener(VideoItemListener videoItemListener) {
        this.itemListener = videoItemListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCloseListener(CloseClickListener closeClickListener) {
        this.closeListener = closeClickListener;
    }

    /**
     * The category decides the layout, since 短视频 forces short-video cards, and the refresh mode,
     * since 推荐 prepends. Items already bound are not redrawn when it changes.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setBindListener(ItemBindListener itemBindListener) {
        this.bindListener = itemBindListener;
    }

    /**
     * An empty hook for subclasses, called from onViewClicked with the section name and its index.
     */
    public void onSectionSelected(String section, int position) {
    }

    public boolean isSubLabelAllowed() {
        return true;
    }

    /**
     * Returns false, so all sub-label code in the binders is skipped unless a subclass overrides
     * this.
     */
    public boolean hasSubLabelSupport() {
        return false;
    }

    /**
     * Writes a play count into its text view and shows or hides the label together with it. The
     * text view is reached through viewRef, and when that yields null the call does nothing; the
     * label is held directly.
     */
    public static class PlayNumCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View container;

        public PlayNumCallback(TextView playNumText, TextView playNumLabel) {
            super(playNumText);
            this.container = playNumLabel;
        }

        @Override // com.valrilio.az.biz.net.CachedDataLoader.ViewCallback
        public void onResult(String playCount) {
            TextView textView;
            if (PatchProxy.proxy(new Object[]{playCount}, this, changeQuickRedirect, false, 3871, new Class[]{String.class}, Void.TYPE).isSupported || (textView = (TextView) this.viewRef.get()) == null) {
                return;
            }
            textView.setText(playCount);
            textView.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
        }

        @Override // com.valrilio.az.biz.net.CachedDataLoader.ViewCallback
        public void showPlaceholder() {
            TextView textView;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3872, new Class[0], Void.TYPE).isSupported || (textView = (TextView) this.viewRef.get()) == null) {
                return;
            }
            textView.setText("");
            textView.setVisibility(View.GONE);
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the text. Whether the view is visible is decided by the binder that requested the
     * count.
     */
    public static class CommentCountCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentCountCallback(TextView textView) {
            super(textView);
        }

        @Override // com.valrilio.az.biz.net.CachedDataLoader.ViewCallback
        public void onResult(String commentCount) {
            TextView textView;
            if (PatchProxy.proxy(new Object[]{commentCount}, this, changeQuickRedirect, false, 3873, new Class[]{String.class}, Void.TYPE).isSupported || (textView = (TextView) this.viewRef.get()) == null) {
                return;
            }
            textView.setText(commentCount);
        }

        @Override // com.valrilio.az.biz.net.CachedDataLoader.ViewCallback
        public void showPlaceholder() {
            TextView textView;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3874, new Class[0], Void.TYPE).isSupported || (textView = (TextView) this.viewRef.get()) == null) {
                return;
            }
            textView.setText("");
        }
    }

    /**
     * Fetches one play count per video_id over HTTP, appending the id to the query unencoded. A
     * response whose status is 1 yields play_num as a string. Any other status, or any exception
     * while requesting or parsing, yields null; in the exception case the stack trace is printed
     * first.
     */
    public static class PlayCountLoader implements CachedDataLoader.DataFetcher2<String, String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.valrilio.az.biz.net.CachedDataLoader.DataFetcher2
        public String fetch(String videoId) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 3875, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            try {
                String response = HttpUtils.doGet("https://stats.sportsapp.example/playCount/get.php?video_id=" + videoId);
                // The TypeToken gives Gson the target type. A status other than 1 returns null
                // before data is read.
                VideoPlayNumInfo videoPlayNumInfo = (VideoPlayNumInfo) GsonUtils.getGson().fromJson(response, new TypeToken<VideoPlayNumInfo>() {
                }.getType());
                if ("1".equals(videoPlayNumInfo.status)) {
                    return String.valueOf(videoPlayNumInfo.data.play_num);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Holds the views of the short-video card, looked up once per holder; timeText shows the
     * uploader name. Only bindShortVideo reads these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View playNumLayout;
        private CircleImageView userAvatar;
        private TextView refreshText;
        private View refreshLayout;
        private TextView playNumText;
        private TextView timeText;
        private ScaleTextView titleText;
        private TextView playNumLabel;
        private RelativeLayout thumbnailLayout;
        private ImageView thumbnailImage;
        private ImageView thumbnailFront;
        private RelativeLayout bottomLayout;
        private TextView videoTime;
        private TextView commentText;
        private ImageView playIcon;
        private RelativeLayout videoLayout;
        private RelativeLayout videoViewLayout;
        private TextView moreText;
        private TextView tipText;
        public SubLabelAttentionView subLabelView;

        public ViewHolder(View view) {
            super(view);
            this.videoTime = (TextView) view.findViewById(R.id.tv_video_time);
            this.commentText = (TextView) view.findViewById(R.id.tv_comment);
            this.titleText = (ScaleTextView) view.findViewById(R.id.tv_title);
            this.playNumText = (TextView) view.findViewById(R.id.tv_play_num);
            this.timeText = (TextView) view.findViewById(R.id.tv_time);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
            this.thumbnailLayout = (RelativeLayout) view.findViewById(R.id.rl_thumbnail);
            this.thumbnailImage = (ImageView) view.findViewById(R.id.iv_thumbnail);
            this.thumbnailFront = (ImageView) view.findViewById(R.id.iv_thumbnail_front);
            this.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
            this.playNumLabel = (TextView) view.findViewById(R.id.tv_play_num_text);
            this.videoLayout = (RelativeLayout) view.findViewById(R.id.fl_video);
            this.videoViewLayout = (RelativeLayout) view.findViewById(R.id.rl_video_view);
            this.moreText = (TextView) view.findViewById(R.id.tv_more);
            this.userAvatar = (CircleImageView) view.findViewById(R.id.iv_user);
            this.refreshLayout = view.findViewById(R.id.ly_refresh);
            this.refreshText = (TextView) view.findViewById(R.id.tv_refresh);
            this.tipText = (TextView) view.findViewById(R.id.tv_tip);
            this.playNumLayout = view.findViewById(R.id.ly_play_num);
            this.subLabelView = (SubLabelAttentionView) view.findViewById(R.id.fl_sub_label_view);
        }
    }

    /**
     * Shared by the plain, large-picture and three-picture layouts. Every id is looked up for each
     * of them, so fields a layout lacks stay null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImage;
        TextView playNumText;
        TextView tipText;
        TextView playNumLabel;
        TextView createTimeText;
        ScaleTextView titleText;
        ImageView playIcon;
        TextView durationText;
        View refreshLayout;
        TextView refreshText;
        View lineView;
        ImageView galleryImage1;
        ImageView galleryImage2;
        ImageView galleryImage3;
        ImageView galleryPlayIcon1;
        ImageView galleryPlayIcon2;
        ImageView galleryPlayIcon3;
        ImageView closeIcon;
        public SubLabelAttentionView subLabelView;

        public VideoViewHolder(View view) {
            super(view);
            this.titleText = (ScaleTextView) view.findViewById(R.id.item_news_title_textview);
            this.createTimeText = (TextView) view.findViewById(R.id.item_news_createtime_TextView);
            this.pictureImage = (ImageView) view.findViewById(R.id.item_news_picture_imageview);
            this.playIcon = (ImageView) view.findViewById(R.id.item_news_play_imageview);
            this.playNumText = (TextView) view.findViewById(R.id.item_news_plnum_textView);
            this.playNumLabel = (TextView) view.findViewById(R.id.item_news_pl_textView);
            this.tipText = (TextView) view.findViewById(R.id.item_news_tip_tv);
            this.durationText = (TextView) view.findViewById(R.id.tv_video_duration);
            this.refreshLayout = view.findViewById(R.id.ly_refresh);
            this.refreshText = (TextView) view.findViewById(R.id.tv_refresh);
            this.lineView = view.findViewById(R.id.item_news_line);
            // The divider is made visible once, when the holder is created.
            View dividerLine = this.lineView;
            if (dividerLine != null) {
                dividerLine.setVisibility(View.VISIBLE);
            }
            this.galleryImage1 = (ImageView) view.findViewById(R.id.item_gallery_imageview1);
            this.galleryImage2 = (ImageView) view.findViewById(R.id.item_gallery_imageview2);
            this.galleryImage3 = (ImageView) view.findViewById(R.id.item_gallery_imageview3);
            this.galleryPlayIcon1 = (ImageView) view.findViewById(R.id.item_news_play_imageview1);
            this.galleryPlayIcon2 = (ImageView) view.findViewById(R.id.item_news_play_imageview2);
            this.galleryPlayIcon3 = (ImageView) view.findViewById(R.id.item_news_play_imageview3);
            this.closeIcon = (ImageView) view.findViewById(R.id.iv_close);
            this.subLabelView = (SubLabelAttentionView) view.findViewById(R.id.fl_sub_label_view);
        }
    }

    /**
     * Called when the tap-to-refresh row on the marker item is tapped.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called at the end of each short-video bind only; the news binders do not call it.
     */
    public interface ItemBindListener {
        void onBind(View view, VideoItemInfo videoItemInfo);
    }

    /**
     * Receives the close icon itself, plus the position and item captured when the row was bound.
     */
    public interface CloseClickListener {
        void onCloseClick(View view, int position, VideoItemInfo videoItemInfo);
    }

    /**
     * onVideoClick comes from the thumbnail or play icon of a short video. onActionClick comes
     * from the comment text or the more button, with the tapped view. onPlayClick comes from the
     * bottom bar of a short video. onNewsClick comes from taps on news rows and on cards whose
     * is_shortvideo is not 1.
     */
    public interface VideoItemListener {
        void onVideoClick(int position, VideoItemInfo videoItemInfo, View view);

        void onActionClick(int position, VideoItemInfo videoItemInfo, View actionView, View view);

        void onNewsClick(int position, VideoItemInfo videoItemInfo, View view);

        void onPlayClick(int position, VideoItemInfo videoItemInfo, View view);
    }
}
