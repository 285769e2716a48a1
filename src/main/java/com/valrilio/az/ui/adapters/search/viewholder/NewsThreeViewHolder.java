/*
 * Binds a news item into a three-thumbnail row of the search results list. Title, tag, comment
 * count, relative time and read color follow the same rules as the other news rows. The only image
 * content comes from up to three thumbnails taken from the item's img_list. Views are looked up
 * once in init, which must run before bindData. The comment loader, read-history DAO and colors
 * are shared objects passed to the constructor.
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

public class NewsThreeViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScaleTextView titleView;
    private TextView createTimeView;
    private ImageView galleryImageView1;
    private ImageView galleryImageView2;
    private ImageView galleryImageView3;
    private TextView commentCountView;
    private TextView commentView;
    /**
     * Shared with the other news rows; its callback fills the count view after the lookup, which
     * may be after bindData returns.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final int readColor;
    private final int unreadColor;
    private OPRecordDao readHistoryDao;
    private TextView tipView;

    public NewsThreeViewHolder(ViewGroup parent, CachedDataLoader<String, String> commentLoader, OPRecordDao readHistoryDao, int readColor, int unreadColor) {
        super(R.layout.item_news_three, parent);
        this.commentLoader = commentLoader;
        this.readHistoryDao = readHistoryDao;
        this.readColor = readColor;
        this.unreadColor = unreadColor;
    }

    @Override
    public void init() {
        // A supported result from the Robust hook means a patch has already handled init, so the
        // view lookups below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5425, new Class[0], void.class).isSupported) {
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
    }

    @Override
    public void bindData(NewsInfoItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5426,
                new Class[]{NewsInfoItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null item leaves the previous bind's text and images in place.
        if (data == null) { return; }
        // Markup in the title is rendered as HTML; a null or empty title becomes an empty string.
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.title) ? "" : data.title));
        titleView.setScaleTextSize(getScale());

        // Visibility is set in both branches, so a recycled row never keeps an old tag.
        if (TextUtils.isEmpty(data.tag)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(data.tag);
        }
        // Count and label appear only for a non-empty pinglun key, and the count text arrives
        // through the loader callback.
        if (!TextUtils.isEmpty(data.pinglun)) {
            commentCountView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentLoader.load(data.pinglun, new CachedDataLoader.TextViewCallback(commentCountView));
        } else {
            commentView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        createTimeView.setText(DateTimeUtils.formatRelativeTime(data.createtime ));
        // The DAO is asked on each bind, so the title color tracks read history at bind time.
        if(readHistoryDao.existsType1ByUrl(data.url)) {
            titleView.setTextColor(readColor);
        } else {
            titleView.setTextColor(unreadColor);
        }

        // All three slots are cleared first, so a row recycled from an item with more images does
        // not keep old thumbnails when this item has fewer images or a null entry.
        galleryImageView1.setImageDrawable(null);
        galleryImageView2.setImageDrawable(null);
        galleryImageView3.setImageDrawable(null);
        List<GifItem> items = data.img_list;
        // The loop maps list indices 0, 1 and 2 to the three image views in order. For example, a
        // list of two items fills the first two views and leaves the third blank, and a null entry
        // at index 1 skips only the middle view.
        if (items != null) {
            for (int i = 0; i < items.size(); i ++) {
                if (i == 0 && items.get(0) != null) {
                    ImageLoader.loadImage(galleryImageView1.getContext(), galleryImageView1, items.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 1 && items.get(1) != null) {
                    ImageLoader.loadImage(galleryImageView2.getContext(), galleryImageView2, items.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 2 && items.get(2) != null) {
                    ImageLoader.loadImage(galleryImageView3.getContext(), galleryImageView3, items.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    // Breaking after the third slot means entries past index 2 are never read.
                    break;
                }
            }
        }

    }

}
