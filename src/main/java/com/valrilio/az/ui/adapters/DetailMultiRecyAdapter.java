/*
 * Extends the detail list adapter with channel, link, info, topic, share, ad and related-item
 * sections, each named by a SECTION_TYPE constant. getSectionItemCount and getSectionItem read
 * channels, links and infos from getData() and related rows from relationItems, and hand all other
 * types to the superclass. onCreateItemViewHolder picks a holder by matching viewType against the
 * same constants, and bindDiscussItem fills it, passing related rows to bindRelationItem. That
 * method requests comment and play counts through lazily created CachedDataLoaders, which
 * release() clears. setRelationItems, setVideoMode and setEmptyFlag store the state these methods
 * read on later calls.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailInfo;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.views.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

public class DetailMultiRecyAdapter extends DetailRecyAdapter {
    /**
     * Section type ids; getSectionTypes lists them by value, and the switches below compare both
     * getSectionType results and view types against them.
     */
    public static final int SECTION_TYPE_AD = 8198;
    public static final int SECTION_TYPE_CHANNEL = 8193;
    public static final int SECTION_TYPE_INFO = 8195;
    public static final int SECTION_TYPE_LINK = 8194;
    public static final int SECTION_TYPE_RELATION = 8199;
    public static final int SECTION_TYPE_SHARE = 8197;
    public static final int SECTION_TYPE_TOPIC = 8196;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first related-row bind with a CommentFetcher and keyed by each item's pinglun
     * value; release() clears it and sets it back to null.
     */
    private CachedDataLoader<String, String> commentLoader;
    /**
     * Created only in video mode with a ShortVideoAdapter.PlayCountLoader and keyed by video_id;
     * release() clears it and sets it back to null.
     */
    private CachedDataLoader<String, String> playCountLoader;
    /**
     * Backs the related section; setRelationItems replaces this reference, and a null list makes
     * that section report no items.
     */
    private List<NewsRelationItem> relationItems = new ArrayList();
    /**
     * When true, related rows show a play count instead of the relative creation time.
     */
    private boolean videoMode;
    private boolean hideFlags = false;
    /**
     * isEmpty returns this value only when no counted section has items, so it starts as true.
     */
    private boolean emptyFlag = true;
    /**
     * 8dp converted to pixels in the constructor; used as the top padding of the first row in a
     * channel or link section.
     */
    private int topPaddingPx;

    /**
     * Holds the row views shared by channel and link items, which are both inflated from the
     * videochanel layout.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        View bottomView;
        TextView durationView;
        ImageView imageView;
        ImageView playIcon;
        ScaleTextView titleView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_detailcontent_video_imageView);
            titleView = itemView.findViewById(R.id.item_detailcontent_video_textView);
            durationView = itemView.findViewById(R.id.tv_video_duration);
            bottomView = itemView.findViewById(R.id.spa_bottom);
            playIcon = itemView.findViewById(R.id.item_news_play_imageview);
        }
    }

    /**
     * Holds the single text view of an info row, filled with HTML-rendered content.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_detailcontent_link_textView);
        }
    }

    /**
     * Views of one related row; bindRelationItem switches the lines, the spacer and the bottom
     * layout by the row's position in relationItems.
     */
    public class RelationViewHolder extends RecyclerView.ViewHolder {
        View bottomLayoutView;
        View bottomLineView;
        TextView commentCountView;
        TextView commentLabelView;
        ImageView pictureView;
        View playIconView;
        TextView playCountView;
        TextView createTimeView;
        TextView durationView;
        View spacerView;
        TextView tipView;
        ScaleTextView titleView;
        ViewGroup titleLayout;
        View topLineView;

        public RelationViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.item_news_picture_imageview);
            titleView = itemView.findViewById(R.id.item_news_title_textview);
            createTimeView = itemView.findViewById(R.id.item_news_createtime_TextView);
            commentCountView = itemView.findViewById(R.id.item_news_plnum_textView);
            commentLabelView = itemView.findViewById(R.id.item_news_pl_textView);
            durationView = itemView.findViewById(R.id.tv_video_duration);
            tipView = itemView.findViewById(R.id.item_news_tip_tv);
            titleLayout = itemView.findViewById(R.id.flayout_news_title);
            playIconView = itemView.findViewById(R.id.item_news_play_imageview);
            bottomLineView = itemView.findViewById(R.id.bottom_line);
            topLineView = itemView.findViewById(R.id.top_line);
            bottomLayoutView = itemView.findViewById(R.id.bottom_ly);
            spacerView = itemView.findViewById(R.id.view_10dp);
            playCountView = itemView.findViewById(R.id.item_video_play_count);
        }
    }

    /**
     * Holds the topic row; bindDiscussItem writes nothing into it.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passes everything to the superclass and converts 8dp to pixels once, so binding does not
     * repeat the conversion.
     */
    public DetailMultiRecyAdapter(Activity context, MVCHelper<DetailData> dataMVCHelper, DownloadHelper downloadHelper, DetailParam params, int toolbarHeight, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
        super(context, dataMVCHelper, downloadHelper, params, toolbarHeight, disableStepChecker);
        topPaddingPx = ScreenUtils2.dpToPx(context, 8);
    }

    @Override
    public int[] getSectionTypes() {
        // The seven SECTION_TYPE values in ascending order (channel, link, info, topic, share, ad,
        // relation), then 4097 and 4098, which no switch in this class names, so they always reach
        // the superclass branches.
        return new int[]{8193, 8194, 8195, 8196, 8197, 8198, 8199, 4097, 4098};
    }

    /**
     * Counts channels whose style is not "topic", so topic channels are left out of the channel
     * section; styles [video, topic, video] give 2. Null data or a null channel list gives 0.
     */
    public int getChannelCount() {
        // The overridden methods here first offer the call to PatchProxy; when the redirect held
        // in changeQuickRedirect reports isSupported, its result is returned and the code below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3325, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (getData() == null || getData().getChannels() == null) {
            return 0;
        } else {
            int result = 0;
            for (int index = 0; index < getData().getChannels().size(); index++) {
                // TextUtils.equals accepts a null style, and such a channel counts as a non-topic
                // one.
                if (!TextUtils.equals(getData().getChannels().get(index).style, "topic")) {
                    result++;
                }
            }
            return result;
        }
    }

    @Override
    public int getSectionItemCount(int sectionIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 3321, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Share and ad sections always report zero items, and the topic section has one row only
        // when some channel has style "topic".
        switch (getSectionType(sectionIndex)) {
            case SECTION_TYPE_CHANNEL:
                return getChannelCount();
            case SECTION_TYPE_LINK:
                // Link and info sections count their lists directly; null data or a null list
                // gives zero.
                return (getData() == null || getData().getLinks() == null) ? 0 : getData().getLinks().size();
            case SECTION_TYPE_INFO:
                return (getData() == null || getData().getInfos() == null) ? 0 : getData().getInfos().size();
            case SECTION_TYPE_TOPIC:
                return hasTopicChannel() ? 1 : 0;
            case SECTION_TYPE_SHARE:
            case SECTION_TYPE_AD:
                return 0;
            case SECTION_TYPE_RELATION:
                if (relationItems == null) {
                    return 0;
                }
                return relationItems.size();
            default:
                return super.getSectionItemCount(sectionIndex);
        }
    }

    @Override
    public Object getSectionItem(int sectionIndex, int itemIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sectionIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 3320, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Each branch returns the element at itemIndex of the list that getSectionItemCount
        // counted for that type.
        switch (getSectionType(sectionIndex)) {
            case SECTION_TYPE_CHANNEL:
                if (getData() == null || getData().getChannels() == null) {
                    break;
                }
                return getData().getChannels().get(itemIndex);
            case SECTION_TYPE_LINK:
                if (getData() == null || getData().getLinks() == null) {
                    break;
                }
                return getData().getLinks().get(itemIndex);
            case SECTION_TYPE_INFO:
                if (getData() == null || getData().getInfos() == null) {
                    break;
                }
                return getData().getInfos().get(itemIndex);
            case SECTION_TYPE_TOPIC:
                if (getData() == null || getData().getChannels() == null) {
                    break;
                }
                // Returns the last channel of the list, whatever its style (index 2 for three
                // channels); the ternary keeps the index at 0 for an empty list.
                return getData().getChannels().get(getData().getChannels().size() - 1 >= 0 ? getData().getChannels().size() - 1 : 0);
            case SECTION_TYPE_SHARE:
            case SECTION_TYPE_AD:
                return null;
            case SECTION_TYPE_RELATION:
                if (relationItems == null) {
                    break;
                }
                return relationItems.get(itemIndex);
            default:
                break;
        }
        // Named types whose data or list is null break out of the switch and are answered here by
        // the superclass, together with every type this class does not name.
        return super.getSectionItem(sectionIndex, itemIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3322, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Channel and link rows share one layout and holder; share and ad get no holder, and their
        // sections always report zero items in getSectionItemCount.
        switch (viewType) {
            case SECTION_TYPE_CHANNEL:
            case SECTION_TYPE_LINK:
                return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailcontent_videochanel, parent, false));
            case SECTION_TYPE_INFO:
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailcontent_link, parent, false));
            case SECTION_TYPE_TOPIC:
                return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false));
            case SECTION_TYPE_SHARE:
            case SECTION_TYPE_AD:
                return null;
            case SECTION_TYPE_RELATION:
                return new RelationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_relation, parent, false));
            default:
                return super.onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindDiscussItem(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 3323, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (getSectionType(sectionIndex)) {
            case SECTION_TYPE_CHANNEL:
            case SECTION_TYPE_LINK:
                // Casts to ChannelViewHolder, the holder that onCreateItemViewHolder builds for
                // both the channel and the link view type.
                ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
                // Only the first row gets topPaddingPx on top, and every later row is set back to
                // 0, because recycled holders keep the padding from earlier binds.
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(), itemIndex == 0 ? topPaddingPx : 0, holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
                Channel channel = (Channel) getSectionItem(sectionIndex, itemIndex);
                // Shows the bottom spacer only on the row whose index is the last of the section's
                // backing list, and only when isChannelVisible() is true.
                channelHolder.bottomView.setVisibility((getSectionType(sectionIndex) == SECTION_TYPE_LINK ? getData().getLinks().size() : getData().getChannels().size()) + -1 == itemIndex && !isChannelVisible() ? View.VISIBLE : View.GONE);
                // Channel names are parsed as HTML before display, and the title takes its size
                // from the inherited fontScale.
                channelHolder.titleView.setText(Html.fromHtml(channel.name));
                channelHolder.titleView.setScaleTextSize(fontScale);
                // A non-empty video_duration shows the duration label and hides the play icon; an
                // empty or null one does the reverse, so exactly one of the two is visible.
                channelHolder.durationView.setText(TextUtils.isEmpty(channel.video_duration) ? "" : channel.video_duration);
                channelHolder.durationView.setVisibility(TextUtils.isEmpty(channel.video_duration) ? View.GONE : View.VISIBLE);
                channelHolder.playIcon.setVisibility(channelHolder.durationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ImageLoader.loadImage(channelHolder.imageView.getContext(), channelHolder.imageView, channel.img, ImageLoader.defaultSetting(), null, null);
                return;
            case SECTION_TYPE_TOPIC:
            case SECTION_TYPE_SHARE:
            case SECTION_TYPE_AD:
                return;
            case SECTION_TYPE_INFO:
                // Info content is parsed as HTML, the same way channel names are.
                DetailInfo info = (DetailInfo) getSectionItem(sectionIndex, itemIndex);
                ((InfoViewHolder) holder).textView.setText(Html.fromHtml(info.content));
                return;
            case SECTION_TYPE_RELATION:
                bindRelationItem(holder, sectionIndex, itemIndex);
                return;
            default:
                super.bindDiscussItem(holder, sectionIndex, itemIndex);
                return;
        }
    }

    /**
     * Binds one related row: its position decides the separators, an empty duration or tag hides
     * that label, and the comment count and either the creation time or the play count are filled.
     * Both counts are requested from CachedDataLoaders, with a callback that wraps the target
     * TextView.
     */
    public void bindRelationItem(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 3324, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelationViewHolder relationHolder = (RelationViewHolder) holder;
        NewsRelationItem newsRelationItem = (NewsRelationItem) getSectionItem(sectionIndex, itemIndex);
        relationHolder.titleView.setScaleTextSize(fontScale);
        // Asks the title container to lay out again after the text size change above.
        relationHolder.titleLayout.requestLayout();
        // Only the first related row shows the spacer view; every other row hides it.
        if (itemIndex == 0) {
            relationHolder.topLineView.setVisibility(isChannelVisible() ? View.VISIBLE : View.GONE);
            relationHolder.spacerView.setVisibility(View.VISIBLE);
        } else {
            relationHolder.topLineView.setVisibility(View.GONE);
            relationHolder.spacerView.setVisibility(View.GONE);
        }
        // The last item drops its bottom line and shows the bottom layout instead: with 3 items,
        // index 2 does this while indexes 0 and 1 keep the line. A single item is both first and
        // last.
        if (itemIndex == relationItems.size() - 1) {
            relationHolder.bottomLineView.setVisibility(View.GONE);
            relationHolder.bottomLayoutView.setVisibility(View.VISIBLE);
        } else {
            relationHolder.bottomLineView.setVisibility(View.VISIBLE);
            relationHolder.bottomLayoutView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(newsRelationItem.video_duration)) {
            relationHolder.durationView.setVisibility(View.GONE);
        } else {
            relationHolder.durationView.setVisibility(View.VISIBLE);
            relationHolder.durationView.setText(newsRelationItem.video_duration);
        }
        if (TextUtils.isEmpty(newsRelationItem.tag)) {
            relationHolder.tipView.setVisibility(View.GONE);
        } else {
            relationHolder.tipView.setVisibility(View.VISIBLE);
            relationHolder.tipView.setText(newsRelationItem.tag);
        }
        ImageLoader.loadImage(relationHolder.pictureView.getContext(), relationHolder.pictureView, newsRelationItem.thumbnail, ImageLoader.defaultSetting(), null, null);
        relationHolder.titleView.setText(newsRelationItem.title);
        // Created on first use and reused for every later row until release() clears it.
        if (this.commentLoader == null) {
            this.commentLoader = new CachedDataLoader<>();
            this.commentLoader.setFetcher(new CommentFetcher());
        }
        // Rows without a pinglun key hide both the count and its label, and no load is requested.
        if (!TextUtils.isEmpty(newsRelationItem.pinglun)) {
            relationHolder.commentCountView.setVisibility(View.VISIBLE);
            relationHolder.commentLabelView.setVisibility(View.VISIBLE);
            this.commentLoader.load(newsRelationItem.pinglun, new CachedDataLoader.TextViewCallback(relationHolder.commentCountView));
        } else {
            relationHolder.commentCountView.setVisibility(View.GONE);
            relationHolder.commentLabelView.setVisibility(View.GONE);
        }
        // Outside video mode the row shows the relative creation time and hides the play count,
        // returning before any play-count loader is created.
        if (!this.videoMode) {
            relationHolder.createTimeView.setVisibility(View.VISIBLE);
            relationHolder.createTimeView.setText(DateTimeUtils.formatRelativeTime(newsRelationItem.createtime));
            relationHolder.playCountView.setVisibility(View.GONE);
            return;
        }
        relationHolder.createTimeView.setVisibility(View.GONE);
        if (this.playCountLoader == null) {
            this.playCountLoader = new CachedDataLoader<>();
            this.playCountLoader.setFetcher(new ShortVideoAdapter.PlayCountLoader());
        }
        // Only rows with a video_id request a play count, written into the count view through
        // PlayCountCallback.
        if (!TextUtils.isEmpty(newsRelationItem.video_id)) {
            relationHolder.playCountView.setVisibility(View.VISIBLE);
            this.playCountLoader.load(newsRelationItem.video_id, new PlayCountCallback(relationHolder.playCountView));
        } else {
            relationHolder.playCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        // Runs the superclass release first, then clears both loaders and sets them to null; a
        // later bind creates them again through the null checks in bindRelationItem.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3328, new Class[0], Void.TYPE).isSupported) {
            super.release();
            if (this.commentLoader != null) {
                this.commentLoader.clearAll();
                this.commentLoader = null;
            }
            if (this.playCountLoader != null) {
                this.playCountLoader.clearAll();
                this.playCountLoader = null;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3327, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Any section other than ad or share that has items makes the adapter non-empty at once,
        // so with no detail data but two related items the answer is false. Only when every
        // counted section is empty does emptyFlag decide.
        for (int sectionIndex = 0; sectionIndex < getSectionCount(); sectionIndex++) {
            if (getSectionType(sectionIndex) != SECTION_TYPE_AD && getSectionType(sectionIndex) != SECTION_TYPE_SHARE && getSectionItemCount(sectionIndex) > 0) {
                return false;
            }
        }
        return this.emptyFlag;
    }

    /**
     * True as soon as one channel has style "topic"; null data or a null channel list gives false.
     * The topic section's single row depends on this result.
     */
    public boolean hasTopicChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3326, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (getData() == null || getData().getChannels() == null) {
            return false;
        } else {
            for (int index = 0; index < getData().getChannels().size(); index++) {
                if (TextUtils.equals(getData().getChannels().get(index).style, "topic")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only stored; bindRelationItem reads it on the next bind, so rows already on screen keep
     * their layout until they are bound again.
     */
    public void setVideoMode(boolean videoMode2) {
        this.videoMode = videoMode2;
    }

    public void setHideFlags(boolean hideFlags2) {
        this.hideFlags = hideFlags2;
    }

    /**
     * Sets the answer that isEmpty gives when no counted section has items.
     */
    @Override
    public void setEmptyFlag(boolean emptyFlag2) {
        this.emptyFlag = emptyFlag2;
    }

    public List<NewsRelationItem> getRelationItems() {
        return relationItems;
    }

    /**
     * Keeps the given list reference without copying it and starts no refresh itself; a null list
     * makes the related section empty.
     */
    public void setRelationItems(List<NewsRelationItem> relationItems2) {
        this.relationItems = relationItems2;
    }

    private boolean isChannelVisible() {
        return false;
    }

    /**
     * Set once related items have arrived (VideoDetailInfoFragment). Only stored: the related
     * section's size comes from relationItems.
     */
    private boolean hasRelation;

    public void setHasRelation(boolean hasRelation) {
        this.hasRelation = hasRelation;
    }
}
