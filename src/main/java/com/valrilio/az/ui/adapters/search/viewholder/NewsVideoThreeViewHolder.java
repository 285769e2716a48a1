/*
 * Binds a video news item into the three-thumbnail layout and overlays a play icon on each
 * thumbnail slot that gets an image. Title, tag, comment count, relative time and read color
 * follow the same rules as the other news rows. Every image slot and overlay is reset before the
 * thumbnails from img_list are assigned by index, so each bind starts from a blank state. init
 * resolves all eleven child views and must come before bindData.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewsVideoThreeViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScaleTextView titleView;
    private TextView createTimeView;
    private ImageView galleryImageView1;
    private ImageView galleryImageView2;
    private ImageView galleryImageView3;
    private TextView commentCountView;
    private TextView commentView;
    /**
     * Shared loader; its callback writes the comment count after lookup, possibly after bindData
     * returns.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final int readColor;
    private final int unreadColor;
    private OPRecordDao readHistoryDao;
    private TextView tipView;
    /**
     * One play overlay per gallery slot, each visible only when its slot's entry is non-null.
     */
    private ImageView playImageView1;
    private ImageView playImageView2;
    private ImageView playImageView3;

    public NewsVideoThreeViewHolder(ViewGroup parent, CachedDataLoader<String, String> commentLoader, OPRecordDao readHistoryDao, int readColor, int unreadColor) {
        // Uses the same layout as the plain three-image row; the three play icon views are looked
        // up in it by their own ids.
        super(R.layout.item_news_three, parent);
        this.commentLoader = commentLoader;
        this.readHistoryDao = readHistoryDao;
        this.readColor = readColor;
        this.unreadColor = unreadColor;
    }

    @Override
    public void init() {
        // A supported result from the Robust hook means a patch has replaced init, so no view is
        // looked up here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5429, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        titleView = (ScaleTextView) getView(R.id.item_news_title_textview);
        createTimeView = (TextView) getView(R.id.item_news_createtime_TextView);
        commentCountView = (TextView) getView(R.id.item_news_plnum_textView);
        commentView = (TextView) getView(R.id.item_news_pl_textView);
        tipView = (TextView) getView(R.id.item_news_tip_tv);
        galleryImageView1 = (ImageView) getView(R.id.item_gallery_imageview1);
        galleryImageView2 = (ImageView) getView(R.id.item_gallery_imageview2);
        galleryImageView3 = (ImageView) getView(R.id.item_gallery_imageview3);
        playImageView1 = (ImageView) getView(R.id.item_news_play_imageview1);
        playImageView2 = (ImageView) getView(R.id.item_news_play_imageview2);
        playImageView3 = (ImageView) getView(R.id.item_news_play_imageview3);
    }

    @Override
    public void bindData(NewsInfoItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5430,
                new Class[]{NewsInfoItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null item returns before the reset of images and overlays, so the old content stays.
        if (data == null) { return; }
        // Title markup is rendered as HTML; a null or empty title becomes an empty string.
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.title) ? "" : data.title));
        titleView.setScaleTextSize(getScale());

        if (TextUtils.isEmpty(data.tag)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(data.tag);
        }
        createTimeView.setText(DateTimeUtils.formatRelativeTime(data.createtime ));
        // The count and its label toggle together on whether pinglun is non-empty.
        if (!TextUtils.isEmpty(data.pinglun)) {
            commentCountView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentLoader.load(data.pinglun, new CachedDataLoader.TextViewCallback(commentCountView));
        } else {
            commentView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }

        // Read color is decided per bind from the history DAO lookup by URL.
        if(readHistoryDao.existsType1ByUrl(data.url)) {
            titleView.setTextColor(readColor);
        } else {
            titleView.setTextColor(unreadColor);
        }


        List<GifItem> items = data.img_list;
        // Overlays and images are all reset before the loop, so only slots filled in this bind
        // show an image and a play icon.
        playImageView1.setVisibility(View.GONE);
        playImageView2.setVisibility(View.GONE);
        playImageView3.setVisibility(View.GONE);
        galleryImageView1.setImageDrawable(null);
        galleryImageView2.setImageDrawable(null);
        galleryImageView3.setImageDrawable(null);
        if (items != null) {
            // Indices 0, 1 and 2 map to the three slots in order. For example, a list [a, null, c]
            // loads slots one and three and shows only their play icons, leaving the middle slot
            // blank.
            for (int i = 0; i < items.size(); i ++) {
                if (i == 0 && items.get(0) != null) {
                    ImageLoader.loadImage(galleryImageView1.getContext(), galleryImageView1, items.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    playImageView1.setVisibility(View.VISIBLE);
                } else if (i == 1 && items.get(1) != null) {
                    ImageLoader.loadImage(galleryImageView2.getContext(), galleryImageView2, items.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    playImageView2.setVisibility(View.VISIBLE);
                } else if (i == 2 && items.get(2) != null) {
                    ImageLoader.loadImage(galleryImageView3.getContext(), galleryImageView3, items.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    playImageView3.setVisibility(View.VISIBLE);
                    // Stops after the third slot, so any later entries are ignored.
                    break;
                }
            }
        }

    }

}
