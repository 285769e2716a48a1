/*
 * Binds a condition header: an optional title and a clickable image card holding a background
 * image, a front placeholder, a play icon and a tag label. init2 inflates the layout and finds the
 * views from the constructor, so setUp may run only after it, once per bind. The background view's
 * tag records the url that last loaded successfully, so a rebind with the same url skips the
 * request. The image callbacks read the shared tagVisibility field to decide when the tag label
 * may appear.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.ConditionHeaderEntity;
import com.valrilio.az.entries.event.DetailClickCollectionType;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.glide.transformation.FitStartTransformation;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

import org.greenrobot.eventbus.EventBus;

public class HeaderCell extends ConditionBaseCell<ConditionHeaderEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Visibility the tag label takes once the image settles, GONE when entity.tag is empty; kept
     * as a field so both load callbacks read the value from the latest setUp.
     */
    private int tagVisibility;

    private TextView titleText;
    private ImageView bgImage;
    private CardView bgCard;
    private ImageView frontImage;
    private ImageView playIcon;
    private TextView tagText;

    public HeaderCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // Passing true attaches the inflated children directly under this cell, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_header, this, true);
        titleText = findViewById(R.id.tv_title);

        bgImage = findViewById(R.id.iv_bg);
        bgCard = findViewById(R.id.cv_bg);
        frontImage = findViewById(R.id.iv_front_bg);
        playIcon = findViewById(R.id.iv_play);
        tagText = findViewById(R.id.tv_jijin);
    }

    @Override
    public void setUp(final ConditionHeaderEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12665, new Class[]{ConditionHeaderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An entity that fails verify leaves every view as the previous bind left it.
        if (!ConditionEntityUtils.verify(entity)) return;
        if (!TextUtils.isEmpty(entity.name)) {
            titleText.setText(entity.name);
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
        // A hidden or empty image removes the whole card with its play icon and tag label, and no
        // new click listener is set on this bind.
        if (entity.hide_img || TextUtils.isEmpty(entity.img)) {
            bgCard.setVisibility(GONE);
        } else {
            bgCard.setVisibility(VISIBLE);
            playIcon.setVisibility(entity.hide_play_icon ? GONE : VISIBLE);
            tagText.setText(entity.tag);
            tagVisibility = TextUtils.isEmpty(entity.tag) ? GONE : VISIBLE;
            final String img = entity.img;
            // the background view's tag holds the url of the image already shown, so it is not loaded again
            if (!TextUtils.isEmpty(img) && !img.equals(bgImage.getTag())) {
                // The label stays hidden while the request runs; each callback restores it from
                // tagVisibility.
                tagText.setVisibility(GONE);
                ImageSetting bg = new ImageSetting.ImageSettingBuilder()
                        .transform(new FitStartTransformation(getContext()))
                        .build();
                // The placeholder is raised only when nothing has loaded before; after an earlier
                // success that image stays up until the new one arrives.
                if (bgImage.getTag() == null)
                    frontImage.setVisibility(VISIBLE);
                bgImage.setVisibility(VISIBLE);
                ImageLoader.loadImage(getContext(), bgImage, img, bg, new ImageRequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onImageReady(Drawable drawable, boolean isImmediate) {
                        if (PatchProxy.proxy(new Object[]{drawable, new Byte(isImmediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12667, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        frontImage.setVisibility(GONE);
                        // Set only on success, so a later setUp with the same url skips the
                        // request.
                        bgImage.setTag(img);
                        tagText.setVisibility(tagVisibility);
                        // Repeated here because the line above may have made the label visible
                        // again after setUp's own hideViews call.
                        VideoFilter.getInstance().hideViews(tagText);
                    }

                    @Override
                    public void onProgress(long received, long total, boolean isDone) {

                    }

                    @Override
                    public void onImageFailed(String url, Exception e) {
                        if (PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 12666, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        frontImage.setVisibility(VISIBLE);
                        bgImage.setVisibility(GONE);
                        // Cleared so the next setUp retries this url and raises the placeholder
                        // again.
                        bgImage.setTag(null);
                        tagText.setVisibility(tagVisibility);
                        VideoFilter.getInstance().hideViews(tagText);
                    }
                });
            } else {
                tagText.setVisibility(tagVisibility);
            }
            bgCard.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12668, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Does nothing while the video filter is on; otherwise it opens entity.url,
                    // posts a DetailClickCollectionType carrying the detail url to the default
                    // EventBus and reports analytics with match id, detail url and type.
                    if (!VideoFilter.getInstance().isFilterEnabled()) {
                        openUrl(entity.url);
                        EventBus.getDefault().post(new DetailClickCollectionType(getDetailUrl()));
                        Analytics.StatisticsReporter.reportEvent("综合内页", "赛况_集锦", new StatisticsParams()
                                .setSaikuang(getMatchId(), getDetailUrl(), getDetailType()));
                    }
                }
            });
        }
        // Runs last so the filter overrides the visibility set above for the play icon and tag
        // label.
        VideoFilter.getInstance().hideViews(playIcon, tagText);
    }
}
