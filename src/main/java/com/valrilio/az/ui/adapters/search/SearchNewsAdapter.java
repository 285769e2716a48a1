/*
 * Binds search-result news items to four row layouts chosen per item: a gallery row, a large-image
 * row, a three-thumbnail row and a default title-with-thumbnail row. getView asks getItemViewType
 * for the layout and dispatches to the matching builder. Each builder inflates or recycles its row
 * and fills title, tag, relative time and comment count, and colours the title by whether its url
 * is recorded as read. Comment counts go through one shared CachedDataLoader keyed by the item's
 * pinglun value, cleared on refresh and by cancelRequests, while gallery cell sizes and the title
 * scale are computed at construction and can be recomputed via refreshSizes and reloadFontScale.
 */
package com.valrilio.az.ui.adapters.search;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends BaseAdapter implements IDataAdapter<List<NewsInfoItem>> {

    /**
     * 只有标题和图片
     */
    private static final int TYPE_NORMAL = 0;
    /**
     * 3张图
     */
    private static final int TYPE_GALLERY = 1;
    /**
     * 大图
     */
    private static final int TYPE_LARGE = 2;
    /**
     * 标题+3张小图
     */
    private static final int TYPE_THREE_IMAGE = 3;

    /**
     * 咨询Item View重用类型 数量
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, 0 to 3, because the
        // list keeps a separate recycle pool per type and rejects type values outside that range.
        return 4;
    }


    /**
     * Backing list read by getCount, getItem and getView; getData returns this same live list.
     */
    private List<NewsInfoItem> newsItems = new ArrayList<NewsInfoItem>();
    private Activity activity;
    protected LayoutInflater inflater;
    /**
     * Queried on every bind to choose the read or unread title colour.
     */
    private OPRecordDao readRecordDao;
    private int readTextColor;
    private int unreadTextColor;

    /**
     * Loads comment-count text by the item's pinglun key through the CommentFetcher set in the
     * constructor; results are delivered into a row's count view through TextViewCallback.
     */
    private CachedDataLoader<String, String> requestManager;

    public SearchNewsAdapter(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        readRecordDao = new OPRecordDao(activity);

        readTextColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        unreadTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);

        requestManager = new CachedDataLoader<String, String>();
        requestManager.setFetcher(new CommentFetcher());
        // Must run before any row is bound, since titleScale starts at 1 and every builder applies
        // it to the title.
        reloadFontScale();

        // The 8 here is the gap between gallery cells in dp, passed as the margin argument.
        computeItemSize(this.activity, GALLERY_RATIO, 8);
    }

    //=====================gallery开始=========================

    /**
     * 每个item之间的间隔
     */
    private int marginPx;

    /**
     * gallery图片宽度
     */
    private int galleryWidth;

    /**
     * 每个宫格图片手机的高度
     */
    private int galleryHeight;

    /**
     * 宫格高宽比
     */
    private static final double GALLERY_RATIO = (double) 2 / 3;

    /**
     * Splits the screen width into three equal gallery cells with a fixed 2:3 height. Worked
     * example, assuming dpToPx turns 8 dp into 24 px on a 1080 px wide screen: padding 24, margin
     * 24, container 1080 - 48 - 48 = 984, width 984 / 3 = 328, height (int)(328 * 2/3) = 218.
     * Integer division and the int cast drop any remainder.
     */
    private void computeItemSize(Activity activity, double ratio, int margin) {
        int screenWidth = ScreenUtils2.getScreenWidth(activity);
        int padding = ScreenUtils2.dpToPx(activity, 8);
        marginPx = ScreenUtils2.dpToPx(activity, margin);

        int containerWidth = screenWidth - padding * 2;
        // Two gaps are subtracted because three cells sit side by side; getGalleryView places both
        // margins around the middle cell.
        containerWidth -= marginPx * 2;
        galleryWidth = containerWidth / 3;
        galleryHeight = (int) (galleryWidth * ratio);
    }

    /**
     * Child views of a gallery row; only the first two images have a frame and a GIF label, the
     * third image is laid out directly.
     */
    public static class GalleryHolder {
        ScaleTextView titleView;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        FrameLayout frame1;
        FrameLayout frame2;

        TextView gifTag1;
        TextView gifTag2;

        TextView galleryCountView;
        TextView commentCountView;
        TextView commentLabelView;

        GalleryHolder() {
        }
    }

    //=====================gallery结束=========================

    public static class NewsHolder {
        /**
         * Shared by the normal, large and three-image rows; each builder fills only the fields its
         * layout has, e.g. image1 to image3 only for three-image rows, pictureView and playIcon
         * only for the other two.
         */
        ScaleTextView titleView;
        TextView timeView;
        ImageView pictureView;
        TextView commentCountView;
        TextView commentLabelView;
        ImageView playIcon;
        TextView tipView;
        ImageView image1;
        ImageView image2;
        ImageView image3;

        NewsHolder() {
        }
    }

    /**
     * 通知页面刷新数据的方法
     */
    @Override
    public void notifyDataChanged(List<NewsInfoItem> newDatas, boolean isRefresh) {

        // A refresh empties the list and also clears the comment loader, the same call
        // cancelRequests makes; otherwise new items are appended at the end.
        if (isRefresh) {
            newsItems.clear();
            requestManager.clearAll();
        }
        this.newsItems.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Clears the comment loader without touching the items, for use when the list stops being
     * shown.
     */
    public void cancelRequests() {
        if (requestManager != null) {
            requestManager.clearAll();
        }
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return newsItems.get(position);
    }

    @Override
    public List<NewsInfoItem> getData() {
        return newsItems;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id is only valid until the next refresh replaces the list.
        return position;
    }

    private float titleScale = 1;

    public void reloadFontScale() {
        // Reads the saved news font size, defaulting to 18 when none is stored, and converts it to
        // the multiplier applied to every title; this method does not redraw, so visible rows
        // update only on the next notifyDataSetChanged.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        titleScale = FontSizeUtils.scaleForFontSize(fontSize);
    }

    public void refreshSizes() {
        // Recomputes gallery cell sizes, e.g. after the screen width changes, and redraws so
        // existing gallery rows pick up the new layout params; does nothing without an activity.
        if (activity != null) {
            computeItemSize(activity, GALLERY_RATIO, 8);
            notifyDataSetChanged();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 每一个条目的类型
        int itemViewType = getItemViewType(position);
        // Each type maps to its own builder, and the recycled view passed in always came from the
        // same type's pool.
        if (itemViewType == TYPE_GALLERY) {
            NewsInfoItem cur_item = (NewsInfoItem) getItem(position);
            return getGalleryView(position, cur_item, convertView, parent);
        } else if (itemViewType == TYPE_LARGE) {
            NewsInfoItem cur_item = (NewsInfoItem) getItem(position);
            return getLargeNewsView(position, cur_item, convertView, parent);
        } else if (itemViewType == TYPE_THREE_IMAGE) {
            NewsInfoItem cur_item = (NewsInfoItem) getItem(position);
            return getThreeImageView(position, cur_item, convertView, parent);
        } else {
            NewsInfoItem cur_item = (NewsInfoItem) getItem(position);
            return getNormalNewsView(position, cur_item, convertView, parent);
        }
    }

    // 返回item的类型，类型的总数返回getViewTypeCount

    @Override
    public int getItemViewType(int position) {
        // Order matters: model "gallery" wins over show_type, so a gallery item with show_type "1"
        // still gets the gallery row. show_type "1" selects large, "2" three-image, and any other
        // value, including null, falls through to TYPE_NORMAL.
        Object item = getItem(position);
        if (item instanceof NewsInfoItem) {
            NewsInfoItem news = (NewsInfoItem) item;
            if (TextUtils.equals(news.model, "gallery")) {
                return TYPE_GALLERY;
            } else if (TextUtils.equals(news.show_type, "1")) {
                return TYPE_LARGE;
            } else if (TextUtils.equals(news.show_type, "2")) {
                return TYPE_THREE_IMAGE;
            }
        }
        return TYPE_NORMAL;
    }


    public View getThreeImageView(int position, NewsInfoItem cur_item, View contentView, ViewGroup parent) {
        NewsHolder holder = new NewsHolder();
        // A recycled view is taken to carry a NewsHolder from the three-image layout, which rests
        // on the list only recycling views within the same view type.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_news_three, parent, false);
            holder.titleView = (ScaleTextView) contentView.findViewById(R.id.item_news_title_textview);
            holder.timeView = (TextView) contentView.findViewById(R.id.item_news_createtime_TextView);
            holder.commentCountView = (TextView) contentView.findViewById(R.id.item_news_plnum_textView);
            holder.commentLabelView = (TextView) contentView.findViewById(R.id.item_news_pl_textView);
            holder.tipView = (TextView) contentView.findViewById(R.id.item_news_tip_tv);
            holder.image1 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview1);
            holder.image2 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview2);
            holder.image3 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview3);
            contentView.setTag(holder);
        } else {
            holder = (NewsHolder) contentView.getTag();
        }
        // Titles may carry HTML markup, which fromHtml renders as styled text; the saved font
        // scale is then applied.
        holder.titleView.setText(Html.fromHtml(cur_item.title));
        holder.titleView.setScaleTextSize(titleScale);

        if (!TextUtils.isEmpty(cur_item.tag)) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(cur_item.tag);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cur_item.pinglun)) {
            holder.commentCountView.setVisibility(View.VISIBLE);
            holder.commentLabelView.setVisibility(View.VISIBLE);
            // Count and label are made visible at once; the count text itself arrives through the
            // loader callback.
            requestManager.load(cur_item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));

        } else {
            holder.commentCountView.setVisibility(View.GONE);
            holder.commentLabelView.setVisibility(View.GONE);
        }
        // time
        holder.timeView.setText(DateTimeUtils.formatRelativeTime(cur_item.createtime));
        // read status
        if (readRecordDao.existsType1ByUrl(cur_item.url)) {
            holder.titleView.setTextColor(readTextColor);
        } else {
            holder.titleView.setTextColor(unreadTextColor);
        }
        // Cleared first so a recycled row never keeps the previous item's pictures, either while
        // new ones load or when the new item has fewer than three images.
        holder.image1.setImageDrawable(null);
        holder.image2.setImageDrawable(null);
        holder.image3.setImageDrawable(null);
        List<GifItem> img_list = cur_item.img_list;
        if (img_list != null) {
            // Only indexes 0 to 2 are bound: the method returns right after the third slot, so
            // extra images are ignored, and a null entry just leaves its slot empty.
            for (int i = 0; i < img_list.size(); i++) {
                if (i == 0) {
                    GifItem item = img_list.get(0);
                    if (item != null)
                        ImageLoader.loadImage(holder.image1.getContext(), holder.image1,
                                img_list.get(0).thumbnail_url,
                                ImageLoader.getThemeSetting(), null, null);
                } else if (i == 1) {
                    GifItem item = img_list.get(1);
                    if (item != null)
                        ImageLoader.loadImage(holder.image2.getContext(), holder.image2,
                                img_list.get(1).thumbnail_url,
                                ImageLoader.getThemeSetting(), null, null);
                } else if (i == 2) {
                    GifItem item2 = img_list.get(2);
                    if (item2 != null)
                        ImageLoader.loadImage(holder.image3.getContext(), holder.image3,
                                img_list.get(2).thumbnail_url,
                                ImageLoader.getThemeSetting(), null, null);
                    return contentView;
                }
            }
        }
        return contentView;
    }

    /**
     * 正常的View
     */
    private View getNormalNewsView(int position, NewsInfoItem news, View contentView, ViewGroup parent) {
        NewsHolder holder = new NewsHolder();
        // Re-inflates when the recycled view's tag is not a NewsHolder, a check the large and
        // three-image builders do not make.
        if (contentView == null || !(contentView.getTag() instanceof NewsHolder)) {
            contentView = inflater.inflate(R.layout.item_news, parent, false);
            holder.titleView = (ScaleTextView) contentView.findViewById(R.id.item_news_title_textview);
            holder.timeView = (TextView) contentView.findViewById(R.id.item_news_createtime_TextView);
            holder.pictureView = (ImageView) contentView.findViewById(R.id.item_news_picture_imageview);
            holder.commentCountView = (TextView) contentView.findViewById(R.id.item_news_plnum_textView);
            holder.commentLabelView = (TextView) contentView.findViewById(R.id.item_news_pl_textView);
            holder.playIcon = (ImageView) contentView.findViewById(R.id.item_news_play_imageview);
            holder.tipView = (TextView) contentView.findViewById(R.id.item_news_tip_tv);
            contentView.setTag(holder);
        } else {
            holder = (NewsHolder) contentView.getTag();
        }
        holder.titleView.setText(Html.fromHtml(news.title));
        holder.titleView.setScaleTextSize(titleScale);
        // The play icon marks video items only.
        if ("video".equals(news.model)) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        // picture
        ImageLoader.loadImage(holder.pictureView.getContext(), holder.pictureView, news.thumbnail, ImageLoader.getThemeSetting(), null, null);

        if (!TextUtils.isEmpty(news.tag)) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(news.tag);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(news.pinglun)) {

            holder.commentCountView.setVisibility(View.VISIBLE);
            holder.commentLabelView.setVisibility(View.VISIBLE);
            requestManager.load(news.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));

        } else {
            holder.commentLabelView.setVisibility(View.GONE);
            holder.commentCountView.setVisibility(View.GONE);
        }

        // time
        holder.timeView.setText(DateTimeUtils.formatRelativeTime(news.createtime));
        // read status
        if (readRecordDao.existsType1ByUrl(news.url)) {
            holder.titleView.setTextColor(readTextColor);
        } else {
            holder.titleView.setTextColor(unreadTextColor);
        }
        return contentView;
    }

    /**
     * gallery 的图集View
     *
     * @param position 这条数据的位置
     * @param news     newsinfoitem里面所有的东西
     */
    private View getGalleryView(int position, NewsInfoItem news, View contentView, ViewGroup parent) {
        GalleryHolder holder;

        // A recycled view is reused only when its tag is a GalleryHolder; otherwise a new gallery
        // row is inflated and its views looked up once.
        if (contentView != null && contentView.getTag() instanceof GalleryHolder) {
            //list类型一样.就不用新建
            holder = (GalleryHolder) contentView.getTag();
        } else {
            contentView = inflater.inflate(R.layout.item_gallery, parent, false);
            holder = new GalleryHolder();
            holder.titleView = (ScaleTextView) contentView.findViewById(R.id.item_gallery_title_textview);
            holder.image1 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview1);
            holder.image2 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview2);
            holder.image3 = (ImageView) contentView.findViewById(R.id.item_gallery_imageview3);
            holder.frame1 = (FrameLayout) contentView.findViewById(R.id.item_gallery_fl1);
            holder.frame2 = (FrameLayout) contentView.findViewById(R.id.item_gallery_fl2);

            holder.gifTag1 = (TextView) contentView.findViewById(R.id.item_gallery_gif1);
            holder.gifTag2 = (TextView) contentView.findViewById(R.id.item_gallery_gif2);

            holder.galleryCountView = (TextView) contentView.findViewById(R.id.item_gallery_num_textview);
            holder.commentCountView = (TextView) contentView.findViewById(R.id.item_gallery_plnum_textView);
            holder.commentLabelView = (TextView) contentView.findViewById(R.id.item_news_pl_textView);
            contentView.setTag(holder);
        }

        // 当前item的宽度和高度
        LinearLayout.LayoutParams paramsFirst = new LinearLayout.LayoutParams(galleryWidth, galleryHeight);
        int margin = marginPx;
        paramsFirst.setMargins(margin, 0, margin, 0);
        LinearLayout.LayoutParams paramsLast = new LinearLayout.LayoutParams(galleryWidth, galleryHeight);
        paramsLast.setMargins(0, 0, 0, 0);
        // All three cells get the computed width and height; frame1 and image3 have no margins
        // while frame2, the middle cell, gets marginPx on both sides, matching the two gaps
        // computeItemSize subtracted.
        holder.frame1.setLayoutParams(paramsLast);
        holder.frame2.setLayoutParams(paramsFirst);
        holder.image3.setLayoutParams(paramsLast);
        holder.titleView.setText(Html.fromHtml(news.title));
        holder.titleView.setScaleTextSize(titleScale);

        if (!TextUtils.isEmpty(news.pinglun)) {
            holder.commentCountView.setVisibility(View.VISIBLE);
            holder.commentLabelView.setVisibility(View.VISIBLE);
            requestManager.load(news.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
        } else {
            holder.commentLabelView.setVisibility(View.GONE);
            holder.commentCountView.setVisibility(View.GONE);
        }
        // The image count is shown as given in gallerynum.
        holder.galleryCountView.setText(news.gallerynum);
        holder.image1.setImageDrawable(null);
        holder.image2.setImageDrawable(null);
        holder.image3.setImageDrawable(null);
        // Hidden before binding so recycled rows do not keep the previous item's GIF labels.
        holder.gifTag1.setVisibility(View.GONE);
        holder.gifTag2.setVisibility(View.GONE);
        List<GifItem> img_list = news.img_list;
        // The null check sits in the loop condition so a missing image list binds nothing; the
        // loop breaks after index 2.
        for (int i = 0; img_list != null && i < img_list.size(); i++) {
            if (i == 0) {
                GifItem item = img_list.get(0);
                if (item != null) {
                    // The label shows only when img_icon is non-empty, and its text is that
                    // img_icon value.
                    holder.gifTag1.setVisibility(TextUtils.isEmpty(item.img_icon) ? View.GONE : View.VISIBLE);
                    holder.gifTag1.setText(item.img_icon);
                    ImageLoader.loadImage(holder.image1.getContext(), holder.image1,
                            img_list.get(0).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                }
            } else if (i == 1) {
                GifItem item = img_list.get(1);
                if (item != null) {
                    holder.gifTag2.setVisibility(TextUtils.isEmpty(item.img_icon) ? View.GONE : View.VISIBLE);
                    holder.gifTag2.setText(item.img_icon);
                    ImageLoader.loadImage(holder.image2.getContext(), holder.image2,
                            img_list.get(1).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                }
            } else if (i == 2) {
                GifItem item2 = img_list.get(2);
                if (item2 != null) {
                    ImageLoader.loadImage(holder.image3.getContext(), holder.image3,
                            img_list.get(2).thumbnail_url,
                            ImageLoader.getThemeSetting(), null, null);
                }
                break;
            }
        }
        return contentView;
    }

    /**
     * 大图样式
     */
    public View getLargeNewsView(int position, NewsInfoItem cur_item, View contentView, ViewGroup parent) {
        NewsHolder holder = new NewsHolder();
        // Same recycling rule as the three-image row: a non-null view is taken to hold a
        // NewsHolder from this layout.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_news_large, parent, false);
            holder.titleView = (ScaleTextView) contentView.findViewById(R.id.item_news_title_textview);
            holder.timeView = (TextView) contentView.findViewById(R.id.item_news_createtime_TextView);
            holder.pictureView = (ImageView) contentView.findViewById(R.id.item_news_picture_imageview);
            holder.commentCountView = (TextView) contentView.findViewById(R.id.item_news_plnum_textView);
            holder.commentLabelView = (TextView) contentView.findViewById(R.id.item_news_pl_textView);
            holder.playIcon = (ImageView) contentView.findViewById(R.id.item_news_play_imageview);
            holder.tipView = (TextView) contentView.findViewById(R.id.item_news_tip_tv);
            contentView.setTag(holder);
        } else {
            holder = (NewsHolder) contentView.getTag();
        }
        holder.titleView.setText(Html.fromHtml(cur_item.title));
        holder.titleView.setScaleTextSize(titleScale);
        if ("video".equals(cur_item.model)) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        // picture
        if (holder.pictureView instanceof RatioImageView) {
            // Applies only when the layout's picture view is a RatioImageView; parseRatio gets
            // img_ratio with 5 and 2, and its two results set the view's ratio.
            Integer[] ratio = RatioUtils.parseRatio(cur_item.img_ratio, 5, 2);
            ((RatioImageView) holder.pictureView).setRatio(ratio[0], ratio[1], 0);
        }
        // Large rows load bigimg, whereas normal rows load thumbnail.
        ImageLoader.loadImage(holder.pictureView.getContext(), holder.pictureView, cur_item.bigimg, ImageLoader.getThemeSetting(), null, null);

        if (!TextUtils.isEmpty(cur_item.tag)) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(cur_item.tag);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cur_item.pinglun)) {
            holder.commentCountView.setVisibility(View.VISIBLE);
            holder.commentLabelView.setVisibility(View.VISIBLE);
            requestManager.load(cur_item.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCountView));
        } else {
            holder.commentCountView.setVisibility(View.GONE);
            holder.commentLabelView.setVisibility(View.GONE);
        }
        // time
        holder.timeView.setText(DateTimeUtils.formatRelativeTime(cur_item.createtime));
        // read status
        if (readRecordDao.existsType1ByUrl(cur_item.url)) {
            holder.titleView.setTextColor(readTextColor);
        } else {
            holder.titleView.setTextColor(unreadTextColor);
        }
        return contentView;
    }
}
