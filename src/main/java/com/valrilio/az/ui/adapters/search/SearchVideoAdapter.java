/*
 * Binds search-result video entries to list rows, using one of three layouts picked from each
 * entry's show_type: "1" gives a large-picture row, "2" a row of up to three thumbnails, and
 * anything else a standard thumbnail row. getView asks getItemViewType for the layout and hands
 * off to the matching bind method. Each bind method inflates its layout only for a fresh view and
 * keeps a ViewHolder in the view's tag. All three share the title scale set by loadTextScale, the
 * browse-history lookup that picks the title colour, and one comment-count loader. Pages arrive
 * through notifyDataChanged, which appends them, or replaces the list and clears the loader on
 * refresh.
 */
package com.valrilio.az.ui.adapters.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.TextHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends BaseAdapter implements IDataAdapter<List<VideoItemInfo>> {
    // 视频文章普通列表
    private static final int TYPE_NORMAL = 0;
    // 视频文章大图列表
    private static final int TYPE_LARGE = 1;
    // 视频文章三张图列表
    private static final int TYPE_THREE_IMAGES = 2;

    /**
     * Backing list for getCount, getItem and getItemViewType. getData returns this same instance
     * rather than a copy.
     */
    private final ArrayList<VideoItemInfo> items = new ArrayList<VideoItemInfo>();
    protected LayoutInflater inflater;
    /**
     * Stays 1 only until the constructor calls loadTextScale. Because the method is public, a
     * caller can reread the stored size later, and the new scale applies to rows bound after that.
     */
    private float textScale = 1;
    private final Context context;
    private final OPRecordDao browseDao;
    private final int visitedColor;
    private final int normalColor;
    /**
     * One loader serves every row, keyed by an entry's pinglun string. It is cleared on a refresh
     * and by cancelCommentLoads.
     */
    private final CachedDataLoader<String, String> commentLoader;

    public SearchVideoAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
        browseDao = new OPRecordDao(context);
        // Both colours are final and resolved once here, so rows keep the theme that was active
        // when the adapter was built.
        visitedColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        normalColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);

        // Must run before any row is bound, since every bind method applies textScale to the
        // title.
        loadTextScale();

        commentLoader = new CachedDataLoader<>();
        commentLoader.setFetcher(new CommentFetcher());
    }

    /**
     * A recycled view reaching this method was inflated from item_news, because getItemViewType
     * keeps the three layouts apart. Every conditional below therefore sets visibility in both
     * branches, so no state from the previous row shows through.
     */
    public View getNormalView(int position, VideoItemInfo entity, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_news, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        // nullToEmpty keeps a null title from reaching Html.fromHtml, so the title renders its
        // markup and shows blank when absent.
        holder.title.setText(Html.fromHtml(TextHelper.nullToEmpty(entity.title)));
        holder.title.setScaleTextSize(textScale);

        ImageLoader.loadImage(holder.picture.getContext(), holder.picture, entity.thumbnail, ImageLoader.getThemeSetting(), null, null);

        if (TextUtils.isEmpty(entity.tag)) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            holder.tipText.setVisibility(View.VISIBLE);
            holder.tipText.setText(entity.tag);
        }
        holder.createTime.setText(DateTimeUtils.formatRelativeTime(entity.createtime));

        if (!TextUtils.isEmpty(entity.pinglun)) {
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentLabel.setVisibility(View.VISIBLE);
            // Only entries with a pinglun key show the count and label. The loader is handed the
            // row's commentCount view to receive the text.
            commentLoader.load(entity.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCount));
        } else {
            holder.commentLabel.setVisibility(View.GONE);
            holder.commentCount.setVisibility(View.GONE);
        }

        // A title turns visitedColor when the browse records hold a type-1 entry for this url. The
        // else branch must reset normalColor on reused rows.
        if (browseDao.existsType1ByUrl(entity.url)) {
            holder.title.setTextColor(visitedColor);
        } else {
            holder.title.setTextColor(normalColor);
        }

        // 显示时长或相关视频的集数
        if (!TextUtils.isEmpty(entity.video_number)) {
            // An episode count wins over a duration. An entry with video_number "12" and
            // video_duration "03:20" shows "12".
            holder.duration.setText(entity.video_number);
            holder.duration.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(entity.video_duration)) {
            holder.duration.setText(entity.video_duration);
            holder.duration.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            // With neither value present, the play icon takes the label's place. When a label is
            // shown, the icon is hidden.
            holder.duration.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Same binding as the normal row except for three things: the picture comes from bigimg, its
     * aspect ratio comes from img_ratio, and the play icon is always shown.
     */
    public View getLargeView(int position, VideoItemInfo entity, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_news_large, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.playIcon.setVisibility(View.VISIBLE);
        holder.title.setText(Html.fromHtml(TextHelper.nullToEmpty(entity.title)));
        holder.title.setScaleTextSize(textScale);
        if (holder.picture instanceof RatioImageView) {
            // The instanceof check skips ratio handling if the layout's picture is a plain
            // ImageView. parseRatio receives 5 and 2 as its fallback pair, and the two parsed
            // values go to setRatio with a third argument of 0.
            Integer[] ratio = RatioUtils.parseRatio(entity.img_ratio, 5, 2);
            ((RatioImageView) holder.picture).setRatio(ratio[0], ratio[1], 0);
        }

        ImageLoader.loadImage(holder.picture.getContext(), holder.picture, entity.bigimg, ImageLoader.getThemeSetting(), null, null);

        if (TextUtils.isEmpty(entity.tag)) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            holder.tipText.setVisibility(View.VISIBLE);
            holder.tipText.setText(entity.tag);
        }
        holder.createTime.setText(DateTimeUtils.formatRelativeTime(entity.createtime));

        if (!TextUtils.isEmpty(entity.pinglun)) {
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentLabel.setVisibility(View.VISIBLE);
            commentLoader.load(entity.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCount));
        } else {
            holder.commentLabel.setVisibility(View.GONE);
            holder.commentCount.setVisibility(View.GONE);
        }

        if (browseDao.existsType1ByUrl(entity.url)) {
            holder.title.setTextColor(visitedColor);
        } else {
            holder.title.setTextColor(normalColor);
        }

        // 显示时长或相关视频的集数
        if (!TextUtils.isEmpty(entity.video_number)) {
            holder.duration.setText(entity.video_number);
            holder.duration.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(entity.video_duration)) {
            holder.duration.setText(entity.video_duration);
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            // Only the label is hidden here. The play icon stays visible from the start of the
            // method, unlike the normal row.
            holder.duration.setVisibility(View.GONE);
        }
        return view;
    }

    // 视频文章三张图列表的view
    public View getThreeImageView(int position, VideoItemInfo entity, View view, ViewGroup parent) {
        // Uses the image1–3 and playIcon1–3 holder fields instead of picture, playIcon and
        // duration.
        if (view == null) {
            view = inflater.inflate(R.layout.item_news_three, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.title.setText(Html.fromHtml(TextHelper.nullToEmpty(entity.title)));
        holder.title.setScaleTextSize(textScale);

        if (TextUtils.isEmpty(entity.tag)) {
            holder.tipText.setVisibility(View.GONE);
        } else {
            holder.tipText.setVisibility(View.VISIBLE);
            holder.tipText.setText(entity.tag);
        }
        holder.createTime.setText(DateTimeUtils.formatRelativeTime(entity.createtime));

        if (!TextUtils.isEmpty(entity.pinglun)) {
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentLabel.setVisibility(View.VISIBLE);
            commentLoader.load(entity.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCount));
        } else {
            holder.commentLabel.setVisibility(View.GONE);
            holder.commentCount.setVisibility(View.GONE);
        }

        if (browseDao.existsType1ByUrl(entity.url)) {
            holder.title.setTextColor(visitedColor);
        } else {
            holder.title.setTextColor(normalColor);
        }

        List<GifItem> imageList = entity.img_list;
        // All three slots are blanked first so a reused row never keeps the previous entry's
        // thumbnails or icons. Slots without data then stay empty.
        holder.playIcon1.setVisibility(View.GONE);
        holder.playIcon2.setVisibility(View.GONE);
        holder.playIcon3.setVisibility(View.GONE);
        holder.image1.setImageDrawable(null);
        holder.image2.setImageDrawable(null);
        holder.image3.setImageDrawable(null);
        if (null != imageList) {
            // Only indices 0 to 2 are drawn, and the break at index 2 stops the loop for longer
            // lists. A null element leaves its slot blank. For example, [a, null] loads image1
            // with icon1 and leaves slots 2 and 3 empty.
            for (int i = 0; i < imageList.size(); i++) {
                if (i == 0 && null != imageList.get(0)) {
                    ImageLoader.loadImage(holder.image1.getContext(), holder.image1, imageList.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    holder.playIcon1.setVisibility(View.VISIBLE);
                } else if (i == 1 && null != imageList.get(1)) {
                    ImageLoader.loadImage(holder.image2.getContext(), holder.image2, imageList.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    holder.playIcon2.setVisibility(View.VISIBLE);
                } else if (i == 2 && null != imageList.get(2)) {
                    ImageLoader.loadImage(holder.image3.getContext(), holder.image3, imageList.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    holder.playIcon3.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        return view;
    }

    public void loadTextScale() {
        // Reads the stored integer font size, falling back to 18 when none is saved. FontSizeUtils
        // then turns it into the multiplier that setScaleTextSize applies.
        int intTextSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        textScale = FontSizeUtils.getTextScale(intTextSize);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not tied to entries and shift when the list is
        // refreshed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals tolerates a null show_type, which falls through to TYPE_NORMAL along
        // with any unknown value.
        VideoItemInfo entity = items.get(position);
        if (TextUtils.equals(entity.show_type, "1")) {
            return TYPE_LARGE;
        } else if (TextUtils.equals(entity.show_type, "2")) {
            return TYPE_THREE_IMAGES;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * ListView needs every value from getItemViewType to be below this count. The three types 0, 1
     * and 2 fit exactly, so a new type means raising this number.
     */
    @Override
    public int getViewTypeCount() {
        // TYPE_NORMAL, TYPE_LARGE, TYPE_THREE_IMAGES
        return 3;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // getItemViewType is evaluated up to twice per call. Each branch casts getItem back to
        // VideoItemInfo.
        if (getItemViewType(position) == TYPE_LARGE) {
            return getLargeView(position, (VideoItemInfo) getItem(position), view, parent);
        } else if (getItemViewType(position) == TYPE_THREE_IMAGES) {
            return getThreeImageView(position, (VideoItemInfo) getItem(position), view, parent);
        } else {
            return getNormalView(position, (VideoItemInfo) getItem(position), view, parent);
        }
    }

    @Override
    public List<VideoItemInfo> getData() {
        return items;
    }

    @Override
    public void notifyDataChanged(List<VideoItemInfo> data, boolean isRefresh) {
        // A refresh drops both the rows and the comment loader's contents. Otherwise the new page
        // is appended after the existing rows. data must be non-null, since addAll is called on
        // it.
        if (isRefresh) {
            items.clear();
            commentLoader.clearAll();
        }

        items.addAll(data);
        notifyDataSetChanged();
    }

    // 获取可跳转竖屏详情页的条目
    public List<VideoItemInfo> getPortraitItems() {
        // Returns a new list holding only entries that pass canJumpSearchPortrait, in adapter
        // order. Its indices do not match adapter positions whenever some entry is filtered out.
        List<VideoItemInfo> portraitList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            VideoItemInfo info = items.get(i);
            if (info.canJumpSearchPortrait()) {
                portraitList.add(info);
            }
        }
        return portraitList;
    }

    public void cancelCommentLoads() {
        if (commentLoader != null) {
            commentLoader.clearAll();
        }
    }

    /**
     * One holder class serves all three layouts. findViewById leaves a field null when the
     * inflated layout lacks that id, so each bind method touches only the fields its own layout
     * provides.
     */
    public static class ViewHolder {
        ScaleTextView title; //标题
        TextView createTime; //创建时间
        ImageView picture; //图片
        ImageView playIcon;
        TextView commentCount; //评论数量
        TextView commentLabel; // 评论label
        TextView tipText; //新闻tip
        TextView duration;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView playIcon1;
        ImageView playIcon2;
        ImageView playIcon3;

        public ViewHolder(View v) {
            title = (ScaleTextView) v.findViewById(R.id.item_news_title_textview);
            createTime = (TextView) v.findViewById(R.id.item_news_createtime_TextView);
            picture = (ImageView) v.findViewById(R.id.item_news_picture_imageview);
            playIcon = (ImageView) v.findViewById(R.id.item_news_play_imageview);
            commentCount = (TextView) v.findViewById(R.id.item_news_plnum_textView);
            commentLabel = (TextView) v.findViewById(R.id.item_news_pl_textView);
            tipText = (TextView) v.findViewById(R.id.item_news_tip_tv);
            duration = (TextView) v.findViewById(R.id.tv_video_duration);

            image1 = (ImageView) v.findViewById(R.id.item_gallery_imageview1);
            image2 = (ImageView) v.findViewById(R.id.item_gallery_imageview2);
            image3 = (ImageView) v.findViewById(R.id.item_gallery_imageview3);
            playIcon1 = (ImageView) v.findViewById(R.id.item_news_play_imageview1);
            playIcon2 = (ImageView) v.findViewById(R.id.item_news_play_imageview2);
            playIcon3 = (ImageView) v.findViewById(R.id.item_news_play_imageview3);
        }
    }
}
