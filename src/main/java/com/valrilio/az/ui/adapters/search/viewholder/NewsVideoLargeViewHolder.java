/*
 * Binds a video news item into the same large layout used for plain large rows. The play icon is
 * always shown, and a label shows video_number or, failing that, video_duration. The picture, tag,
 * comment count, time and read color follow the same rules as the plain large row. init must run
 * before bindData so that all child views, including the duration label, are resolved.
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
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;

public class NewsVideoLargeViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScaleTextView titleView;
    private TextView createTimeView;
    private ImageView pictureView;
    private ImageView playView;
    private TextView commentCountView;
    private TextView commentView;
    private TextView tipView;
    /**
     * Shared loader keyed by pinglun; it writes the count into the view later through a callback.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final int readColor;
    private final int unreadColor;
    private OPRecordDao readHistoryDao;
    /**
     * Holds whichever of video_number or video_duration is present, or is hidden when neither is.
     */
    private TextView durationView;

    public NewsVideoLargeViewHolder(ViewGroup parent, CachedDataLoader<String, String> commentLoader, OPRecordDao readHistoryDao, int readColor, int unreadColor) {
        // Reuses the plain large layout; the play icon and duration label are in that layout and
        // are toggled on each bind.
        super(R.layout.item_news_large, parent);
        this.commentLoader = commentLoader;
        this.readHistoryDao = readHistoryDao;
        this.readColor = readColor;
        this.unreadColor = unreadColor;
    }

    @Override
    public void init() {
        // When a Robust patch handles init, this body is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5427, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        titleView = (ScaleTextView) getView(R.id.item_news_title_textview);
        createTimeView = (TextView) getView(R.id.item_news_createtime_TextView);
        pictureView = (ImageView) getView(R.id.item_news_picture_imageview);
        playView = (ImageView) getView(R.id.item_news_play_imageview);
        commentCountView = (TextView) getView(R.id.item_news_plnum_textView);
        commentView = (TextView) getView(R.id.item_news_pl_textView);
        tipView = (TextView) getView(R.id.item_news_tip_tv);
        durationView = (TextView) getView(R.id.tv_video_duration);
    }

    @Override
    public void bindData(NewsInfoItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5428,
                new Class[]{NewsInfoItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null item returns before any view is reset, leaving the previous content visible.
        if (data == null) { return; }
        // Shown unconditionally for this holder, while the plain large holder hides the same view.
        playView.setVisibility(View.VISIBLE);
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.title) ? "" : data.title));
        titleView.setScaleTextSize(getScale());

        if (pictureView instanceof RatioImageView) {
            // The first two entries returned for img_ratio (parsed with 5 and 2 as extra
            // arguments) set the picture view's width and height parts.
            Integer[] ratio = RatioUtils.parseRatio(data.img_ratio, 5, 2);
            ((RatioImageView)pictureView).setRatio(ratio[0].intValue(), ratio[1].intValue(), 0);
        }
        ImageLoader.loadImage(pictureView.getContext(), pictureView, data.bigimg, ImageLoader.getThemeSetting(), null, null);
        if (TextUtils.isEmpty(data.tag)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(data.tag);
        }
        createTimeView.setText(DateTimeUtils.formatRelativeTime(data.createtime ));
        // Count and label show only when pinglun is non-empty; the count text is delivered
        // asynchronously.
        if (!TextUtils.isEmpty(data.pinglun)) {
            commentCountView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentLoader.load(data.pinglun, new CachedDataLoader.TextViewCallback(commentCountView));
        } else {
            commentView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        // History is checked per bind, so the color reflects read state at the moment of binding.
        if(readHistoryDao.existsType1ByUrl(data.url)) {
            titleView.setTextColor(readColor);
        } else {
            titleView.setTextColor(unreadColor);
        }

        // video_number takes precedence. An item with both "3" and "02:15" shows "3"; one with
        // only "02:15" shows the duration. With neither, the label is hidden so a recycled row
        // does not keep an old value.
        if (!TextUtils.isEmpty(data.video_number)) {
            durationView.setText(data.video_number);
            durationView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.video_duration)) {
            durationView.setText(data.video_duration);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }
    }
}
