/*
 * Adds a large picture with an optional play icon beneath the shared header. init2 inflates the
 * media stub into the base layout; setUp first runs the base binding, then shows the play icon
 * only for video items, sizes the picture from the item's ratio, and loads the big image.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.image.ZBRatioCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;

public class NewsItemWToutiaoLargeCell extends NewsItemWToutiaoCell {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView playIcon;
    private ImageView pictureView;

    public NewsItemWToutiaoLargeCell(Context context) {
        super(context);
    }

    public NewsItemWToutiaoLargeCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemWToutiaoLargeCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init2();
        // The stub is inflated once here. init2 runs only from the base constructor, and a
        // second call would find no stub left to inflate.
        ViewStub stub = findViewById(R.id.stub_media_large);
        stub.inflate();
        // Both ids live inside the stub's layout and can only be found after the inflate call
        // above.
        playIcon = findViewById(R.id.item_news_play_imageview);
        pictureView = findViewById(R.id.item_news_picture_imageview);
    }

    @Override
    public void setUp(NewsInfoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32191, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUp(item);

        // super.setUp's null check only ends the base method, so this body repeats the check.
        if (item == null) return;
        // -- 播放按钮
        if ("video".equals(item.model)) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // -- 图片大小
        if (pictureView instanceof ZBRatioCornerImageView) {
            Integer[] ratio = RatioUtils.computeRatio(item.img_ratio, 5, 2);
            ((ZBRatioCornerImageView) pictureView).setRatio(ratio[0], ratio[1], 0);
        }
        // -- 图片加载
        ImageLoader.loadImage(pictureView.getContext(), pictureView, item.bigimg, ImageLoader.getThemeSetting(), null, null);
    }
}
