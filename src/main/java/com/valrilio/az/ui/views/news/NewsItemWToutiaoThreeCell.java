/*
 * A news cell variant that inflates a three-image row from a ViewStub in init2. In setUp, after
 * the base cell binds the rest, it loads up to three thumbnails from the item's img_list into that
 * row.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewsItemWToutiaoThreeCell extends NewsItemWToutiaoCell {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slots for the first three list entries, in order.
     */
    ZBImageView galleryImage1;
    ZBImageView galleryImage2;
    ZBImageView galleryImage3;

    public NewsItemWToutiaoThreeCell(Context context) {
        super(context);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init2();
        ((ViewStub) findViewById(R.id.stub_media_three)).inflate();
        // Found from the whole cell, which now contains the row inflated on the line above; the
        // stub can be inflated only once.
        this.galleryImage1 = (ZBImageView) findViewById(R.id.item_gallery_imageview1);
        this.galleryImage2 = (ZBImageView) findViewById(R.id.item_gallery_imageview2);
        this.galleryImage3 = (ZBImageView) findViewById(R.id.item_gallery_imageview3);
    }

    public NewsItemWToutiaoThreeCell(Context context, @Nullable @lib.annotations.nullness.NullableHint AttributeSet set) {
        super(context, set);
    }

    @Override
    public void setUp(NewsInfoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32196, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUp(item);
        if (item == null) {
            return;
        }
        List<GifItem> list = item.img_list;
        // A null list leaves all three views as they were.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0 && list.get(0) != null) {
                    // The corner shape gets the full list size and the slot index. With a list of
                    // five, the slots are styled as 0, 1 and 2 of five, not of three.
                    ImageLoader.applyCornerShape(this.galleryImage1, list.size(), 0);
                    ImageLoader.loadImage(this.galleryImage1.getContext(), this.galleryImage1, list.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 1 && list.get(1) != null) {
                    ImageLoader.applyCornerShape(this.galleryImage2, list.size(), 1);
                    ImageLoader.loadImage(this.galleryImage2.getContext(), this.galleryImage2, list.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                } else if (i == 2 && list.get(2) != null) {
                    ImageLoader.applyCornerShape(this.galleryImage3, list.size(), 2);
                    ImageLoader.loadImage(this.galleryImage3.getContext(), this.galleryImage3, list.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    // Returns once the third slot loads. Entries past index 2 are never read, and
                    // a list of two leaves the third view untouched.
                    return;
                }
            }
        }
    }

    public NewsItemWToutiaoThreeCell(Context context, @Nullable @lib.annotations.nullness.NullableHint AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
