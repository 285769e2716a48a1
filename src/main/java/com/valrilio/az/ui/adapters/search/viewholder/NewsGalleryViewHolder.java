/*
 * Fills one gallery row of a search list from a NewsInfoItem: an HTML title, a comment count, a
 * picture count and up to three thumbnails. The comment count is loaded asynchronously by loader,
 * keyed by the item's pinglun value, and written into the count text by a TextViewCallback. The
 * first two thumbnails can carry an icon label. init must run before bindData because it fills the
 * view fields.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewsGalleryViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {

    private TextView titleText;

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;

    private TextView plCountText;
    private TextView plLabelText;
    private FrameLayout frame1;
    private FrameLayout frame2;
    private TextView gif1Text;
    private TextView gif2Text;
    private TextView galleryNumText;
    private final CachedDataLoader<String,String> loader;

    public NewsGalleryViewHolder(ViewGroup parent,CachedDataLoader<String,String> loader) {
        super(R.layout.item_gallery, parent);
        this.loader = loader;
    }

    @Override
    public void bindData(NewsInfoItem value, int position) {

        if (value == null) return;

        // A null or empty title becomes "" before it is parsed as HTML.
        String title = TextUtils.isEmpty(value.title) ? "" : value.title;

        titleText.setText(Html.fromHtml(title));
        if (!TextUtils.isEmpty(value.pinglun)) {
            plCountText.setVisibility(View.VISIBLE);
            plLabelText.setVisibility(View.VISIBLE);
            // Both comment views are shown now; the count text is filled when the load completes.
            loader.load(value.pinglun,new CachedDataLoader.TextViewCallback(plCountText));
        } else {
            plLabelText.setVisibility(View.GONE);
            plCountText.setVisibility(View.GONE);
        }

        galleryNumText.setText(value.gallerynum);
        List<GifItem> items = value.img_list;
        // Labels and images are cleared first so a recycled row does not keep the previous item's
        // pictures. For example, a one-item list leaves image2 and image3 empty.
        gif1Text.setVisibility(View.GONE);
        gif2Text.setVisibility(View.GONE);
        image1.setImageDrawable(null);
        image2.setImageDrawable(null);
        image3.setImageDrawable(null);

        // Each index fills its own slot, and a null entry leaves its slot empty. The method
        // returns after the third slot, so any further items are ignored.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (i==0&&items.get(0)!=null) {
                GifItem item = items.get(0);
                gif1Text.setVisibility(TextUtils.isEmpty(item.img_icon)?View.GONE:View.VISIBLE);
                gif1Text.setText(item.img_icon);
                ImageLoader.loadImage(image1.getContext(),image1,item.thumbnail_url,ImageLoader.getThemeSetting(),null,null);
            }else if (i==1&&items.get(1)!=null) {
                GifItem item = items.get(1);
                gif2Text.setVisibility(TextUtils.isEmpty(item.img_icon)?View.GONE:View.VISIBLE);
                gif2Text.setText(item.img_icon);
                ImageLoader.loadImage(image2.getContext(),image2,item.thumbnail_url,ImageLoader.getThemeSetting(),null,null);
            }else if (i==2&&items.get(2)!=null) {
                GifItem item = items.get(2);
                // The third slot has no icon label, only the thumbnail.
                ImageLoader.loadImage(image3.getContext(),image3,item.thumbnail_url,ImageLoader.getThemeSetting(),null,null);
                return;
            }
        }


    }

    @Override
    public void init() {
        super.init();
        titleText = (TextView) getView(R.id.item_gallery_title_textview);
        image1 = (ImageView) getView(R.id.item_gallery_imageview1);
        image2 = (ImageView) getView(R.id.item_gallery_imageview2);
        image3 = (ImageView) getView(R.id.item_gallery_imageview3);
        frame1 = (FrameLayout) getView(R.id.item_gallery_fl1);
        frame2 = (FrameLayout) getView(R.id.item_gallery_fl2);
        gif1Text = (TextView) getView(R.id.item_gallery_gif1);
        gif2Text = (TextView) getView(R.id.item_gallery_gif2);
        galleryNumText = (TextView) getView(R.id.item_gallery_num_textview);
        plCountText = (TextView) getView(R.id.item_gallery_plnum_textView);
        plLabelText = (TextView) getView(R.id.item_news_pl_textView);
    }
}
