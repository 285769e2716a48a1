/*
 * Feeds a RecyclerView list of VideoItemInfo rows, with an optional header cell built from the
 * same OlympicBean that supplies the rows. notifyDataChanged either appends data.list or, on
 * reload, first clears the rows, the comment-count cache and the header before rebuilding them.
 * onBindViewHolderHF converts each VideoItemInfo to a HeadlineItem and fills the row's views.
 * Comment counts come through one shared loader, and images are skipped when the view tag already
 * holds the same URL. Most methods first call PatchProxy.proxy, which may run a redirect
 * registered on changeQuickRedirect and return its result instead of the method body.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.OlympicBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.live.cell.OlympicHeaderCell;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class OlympicAdapter extends HFAdapter implements IDataAdapter<OlympicBean> {
    /**
     * When a redirect is set here, PatchProxy.proxy can report isSupported, and the calling method
     * then returns early with the redirect's result instead of running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content rows in display order. Header cells added through addHeader are not stored here, so
     * the positions given to getItem and onBindViewHolderHF index this list directly.
     */
    private final List<VideoItemInfo> videoItems = new ArrayList<>();
    private OlympicHeaderCell headerCell;
    /**
     * Scale applied to titles in onBindViewHolderHF. It starts at 1.0f, but the constructor
     * immediately replaces it via loadFontSize.
     */
    private float fontSize = 1.0f;
    private final LayoutInflater inflater;
    private final Activity activity;
    private final int visitedTextColor;
    private final int normalTextColor;
    /**
     * Shared by all rows and emptied by both a reload and release, so cached comment counts last
     * only for the list currently loaded.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final OPRecordDao readDao;

    /**
     * The theme colors are resolved once here and are final, so a theme change after construction
     * is not reflected by this adapter.
     */
    public OlympicAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.readDao = new OPRecordDao(activity);
        this.visitedTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
        this.normalTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
        commentLoader = new CachedDataLoader<>();
        commentLoader.setFetcher(new CommentFetcher());
        loadFontSize();
    }

    /**
     * Replaces any current header. The old cell is removed first; for non-null data the same cell
     * object is reused, refilled via setUp and added again. Null data leaves the list with no
     * header.
     */
    public void setHeader(OlympicBean headerData) {
        if (PatchProxy.proxy(new Object[]{headerData}, this, changeQuickRedirect, false, 3745, new Class[]{OlympicBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerCell != null) {
            removeHeader(headerCell);
        }
        if (headerData != null) {
            if (headerCell == null) {
                headerCell = new OlympicHeaderCell(activity);
            }
            headerCell.setUp(headerData);
            addHeader(headerCell);
        }
    }

    /**
     * Reads the stored size under detail_int_news_fontsize, defaulting to 18 when unset, and
     * converts it with FontSizeUtils.getFontScale. Since fontSize is only applied while binding,
     * rows must be rebound after calling this again.
     */
    public void loadFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fontSize = FontSizeUtils.getFontScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18));
    }

    /**
     * Acts only on an existing header cell; with no header set, it does nothing.
     */
    public void refreshHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (headerCell != null) {
            headerCell.clearSchedules();
        }
    }

    /**
     * Drops every cached comment count and calls refreshSchedules on the header cell. The null
     * checks let this run before any header exists.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (commentLoader != null) {
            commentLoader.clearAll();
        }
        if (headerCell != null) {
            headerCell.refreshSchedules();
        }
    }

    /**
     * A null entry and any exception, including an out-of-range position such as -1 or size(),
     * both yield null, so callers must handle a null result.
     */
    public HeadlineItem getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3748, new Class[]{Integer.TYPE}, HeadlineItem.class);
        if (proxy.isSupported) {
            return (HeadlineItem) proxy.result;
        }
        VideoItemInfo item = null;
        try {
            item = videoItems.get(position);
            if (item != null) {
                return HeadlineItem.toHeadlineItem(item);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts content rows only; header cells added with addHeader are not part of videoItems.
     */
    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3751, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : videoItems.size();
    }

    /**
     * Looks only at videoItems, so this is true while a header is shown but no rows have loaded.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3747, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : videoItems.size() == 0;
    }

    /**
     * A null entry binds nothing, so a recycled holder keeps whatever the previous row set on it.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3750, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This cast holds because onCreateViewHolderHF builds this ViewHolder type for every
        // viewType.
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoItemInfo videoItem = videoItems.get(position);
        if (videoItem != null) {
            HeadlineItem item = HeadlineItem.toHeadlineItem(videoItem);
            viewHolder.titleView.setHtml(item.title);
            viewHolder.titleView.setScaleTextSize(fontSize);
            viewHolder.titleView.setMaxLines(2);
            viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            NewsLayoutUtils.updateTopMargin(viewHolder.contentLayout, viewHolder.titleLayout, viewHolder.bottomInfoLayout);
            // The read-state color, the tag label and hiding the playing indicator are only
            // applied when the playing view holds an AnimationDrawable. Otherwise those views keep
            // their values from the layout or from a previous bind.
            Drawable drawable = viewHolder.playingView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
                viewHolder.playingView.setVisibility(View.GONE);
                // Already-read items get the dimmed title color
                if (readDao.existsType1ByUrl(item.url)) {
                    viewHolder.titleView.setTextColor(visitedTextColor);
                } else {
                    viewHolder.titleView.setTextColor(normalTextColor);
                }
                if (TextUtils.isEmpty(item.tag)) {
                    viewHolder.tipView.setVisibility(View.GONE);
                } else {
                    viewHolder.tipView.setVisibility(View.VISIBLE);
                    viewHolder.tipView.setText(item.tag);
                }
            }
            // The count and its label are shown or hidden together. The count text comes from
            // commentLoader, keyed by item.pinglun, and is written by a TextViewCallback bound to
            // this row's view.
            if (!TextUtils.isEmpty(item.pinglun)) {
                viewHolder.commentCountView.setVisibility(View.VISIBLE);
                viewHolder.commentLabelView.setVisibility(View.VISIBLE);
                commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(viewHolder.commentCountView));
            } else {
                viewHolder.commentCountView.setVisibility(View.GONE);
                viewHolder.commentLabelView.setVisibility(View.GONE);
            }
            // The avatar shows only when there is no tag and an avatar URL exists. For example,
            // tag "hot" together with an avatar URL still hides the avatar.
            if (TextUtils.isEmpty(item.tag) && !TextUtils.isEmpty(item.media_user_avatar)) {
                viewHolder.userAvatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(viewHolder.userAvatarView.getContext(), viewHolder.userAvatarView, item.media_user_avatar, ImageLoader.userIconSetting);
            } else {
                viewHolder.userAvatarView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.media_user_name)) {
                viewHolder.userNameView.setVisibility(View.VISIBLE);
                viewHolder.userNameView.setText(item.media_user_name);
            } else {
                viewHolder.userNameView.setVisibility(View.GONE);
            }
            viewHolder.timeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
            viewHolder.closeView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.icon)) {
                viewHolder.iconView.setVisibility(View.GONE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(viewHolder.iconView.getContext(), viewHolder.iconView, item.icon, ImageLoader.defaultSetting, null, null);
            }
            // video_number takes priority over video_duration. With "12" and "03:15" both set, the
            // badge shows "12"; with neither set, the badge is hidden.
            if (!TextUtils.isEmpty(item.video_number)) {
                viewHolder.durationView.setText(item.video_number);
                viewHolder.durationView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.video_duration)) {
                viewHolder.durationView.setText(item.video_duration);
                viewHolder.durationView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.durationView.setVisibility(View.GONE);
            }
            // The tag holds the last loaded URL so the same image is not reloaded
            if (TextUtils.equals(item.getModel(), "news")) {
                if (!item.thumbnail.equals(viewHolder.thumbnailView.getTag())) {
                    ImageLoader.loadImage(viewHolder.thumbnailView.getContext(), viewHolder.thumbnailView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
                    viewHolder.thumbnailView.setTag(item.thumbnail);
                }
            } else if (TextUtils.equals(item.getModel(), "video")) {
                // Video rows prefer the gif from videoItemInfo. When videoItemInfo is null or its
                // gif is empty, the plain thumbnail is used.
                String imageUrl = (item.videoItemInfo == null || TextUtils.isEmpty(item.videoItemInfo.gif)) ? item.thumbnail : item.videoItemInfo.gif;
                if (!imageUrl.equals(viewHolder.thumbnailView.getTag())) {
                    ImageLoader.loadImage(viewHolder.thumbnailView.getContext(), viewHolder.thumbnailView, imageUrl, ImageLoader.getThemeSetting(), null, null);
                    viewHolder.thumbnailView.setTag(imageUrl);
                }
            } else if (!item.thumbnail.equals(viewHolder.thumbnailView.getTag())) {
                ImageLoader.loadImage(viewHolder.thumbnailView.getContext(), viewHolder.thumbnailView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
                viewHolder.thumbnailView.setTag(item.thumbnail);
            }
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3749, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Every viewType inflates item_live_over. The parent is passed with attachToRoot false so
        // that RecyclerView attaches the row itself.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(inflater.inflate(R.layout.item_live_over, parent, false));
    }

    /**
     * With isReload true, the rows and cached comment counts are cleared and the header is rebuilt
     * from data, or removed when data is null. With isReload false, data.list is appended: 10
     * loaded rows plus a 5-item call leaves 15. The refresh runs even when data or data.list is
     * null, so a reload with null data empties the list.
     */
    @Override
    public void notifyDataChanged(OlympicBean data, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3746, new Class[]{OlympicBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isReload) {
            videoItems.clear();
            commentLoader.clearAll();
            setHeader(data);
        }
        if (data != null && data.list != null) {
            videoItems.addAll(data.list);
        }
        notifyDataSetChangedHF();
    }


    /**
     * Returns the backing list itself, not a copy. Changes made through it do not call
     * notifyDataSetChangedHF.
     */
    public List<VideoItemInfo> getVideoItems() {
        return videoItems;
    }

    /**
     * Forwards live items to the header cell and is ignored if no header has been set.
     */
    public void setLiveItems(ArrayMap2<String, LiveItem> liveItems, boolean isLiving) {
        if (PatchProxy.proxy(new Object[]{liveItems, Byte.valueOf(isLiving ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3752, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (headerCell != null) {
            headerCell.setLiveItems(liveItems, isLiving);
        }
    }

    @Override
    public OlympicBean getData() {
        return null;
    }

    /**
     * Looks up each row view once at creation so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup bottomInfoLayout;
        public final ImageView closeView;
        public final TextView commentCountView;
        public final TextView commentLabelView;
        public final ViewGroup contentLayout;
        public final TextView durationView;
        public final ImageView iconView;
        public final View lineView;
        public final ImageView playIconView;
        public final ImageView playingView;
        public final ScaleHtmlViewWithoutMovementMethod titleView;
        public final ViewGroup titleLayout;
        public final TextView tipView;
        public final ImageView thumbnailView;
        public final TextView timeView;
        public final ImageView userAvatarView;
        public final TextView userNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.item_news_picture_imageview);
            this.playIconView = itemView.findViewById(R.id.item_news_play_imageview);
            this.titleView = itemView.findViewById(R.id.item_news_title_textview);
            this.tipView = itemView.findViewById(R.id.item_news_tip_tv);
            this.playingView = itemView.findViewById(R.id.iv_item_news_playing);
            this.iconView = itemView.findViewById(R.id.item_news_icon_iv);
            this.durationView = itemView.findViewById(R.id.tv_video_duration);
            this.closeView = itemView.findViewById(R.id.iv_close);
            this.commentCountView = itemView.findViewById(R.id.item_news_plnum_textView);
            this.commentLabelView = itemView.findViewById(R.id.item_news_pl_textView);
            this.timeView = itemView.findViewById(R.id.item_news_createtime_TextView);
            this.bottomInfoLayout = itemView.findViewById(R.id.layout_news_bottom_info);
            this.contentLayout = itemView.findViewById(R.id.layout_content);
            this.titleLayout = itemView.findViewById(R.id.flayout_news_title);
            this.userNameView = itemView.findViewById(R.id.item_media_user_name);
            this.userAvatarView = itemView.findViewById(R.id.item_media_user_avatar);
            this.lineView = itemView.findViewById(R.id.item_news_line);
        }
    }
}
