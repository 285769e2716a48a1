/*
 * Binds a news item into the compact news row of the search results list. The row shows a
 * thumbnail, tag, comment count, relative time and read-dependent title color, plus a label with
 * video_number or video_duration. A play icon appears only for items whose model is "video" and
 * that show no such label. init resolves the child views and must run before bindData, which sets
 * the label before deciding on the play icon.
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
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;

public class NewsViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScaleTextView titleView;
    private TextView createTimeView;
    private ImageView pictureView;
    private TextView commentCountView;
    private TextView commentView;
    /**
     * Shared comment loader; the count view is filled by its callback after lookup.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final int readColor;
    private final int unreadColor;
    private OPRecordDao readHistoryDao;
    private TextView tipView;
    private ImageView playView;
    private TextView tipAltView;
    private TextView durationView;

    public NewsViewHolder(ViewGroup parent, CachedDataLoader<String, String> commentLoader, OPRecordDao readHistoryDao, int readColor, int unreadColor) {
        super(R.layout.item_news, parent);
        this.commentLoader = commentLoader;
        this.readHistoryDao = readHistoryDao;
        this.readColor = readColor;
        this.unreadColor = unreadColor;
    }

    @Override
    public void init() {
        // When a Robust patch handles init, none of the view fields are assigned here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5431, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        titleView = (ScaleTextView) getView(R.id.item_news_title_textview);
        createTimeView = (TextView) getView(R.id.item_news_createtime_TextView);
        pictureView = (ImageView) getView(R.id.item_news_picture_imageview);
        commentCountView = (TextView) getView(R.id.item_news_plnum_textView);
        commentView = (TextView) getView(R.id.item_news_pl_textView);
        playView = (ImageView) getView(R.id.item_news_play_imageview);
        tipView = (TextView) getView(R.id.item_news_tip_tv);
        tipAltView = (TextView) getView(R.id.item_news_tip_tv);
        durationView = (TextView) getView(R.id.tv_video_duration);
    }

    @Override
    public void bindData(NewsInfoItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5432,
                new Class[]{NewsInfoItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null item leaves the previous bind's content in place.
        if (data == null) { return; }
        // Markup in the title is rendered as HTML; a null or empty title becomes an empty string.
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.title) ? "" : data.title));
        titleView.setScaleTextSize(getScale());
        // Loads the thumbnail field, unlike the large rows, which load bigimg.
        ImageLoader.loadImage(pictureView.getContext(), pictureView, data.thumbnail, ImageLoader.getThemeSetting(), null, null);
        // Tag visibility is set in both branches, so recycled rows do not keep an old tag.
        if (!TextUtils.isEmpty(data.tag)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(data.tag);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Count and label appear only for a non-empty pinglun, and the count arrives through the
        // loader callback.
        if (!TextUtils.isEmpty(data.pinglun)) {
            commentCountView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentLoader.load(data.pinglun, new CachedDataLoader.TextViewCallback(commentCountView));
        } else {
            commentView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        createTimeView.setText(DateTimeUtils.formatRelativeTime(data.createtime ));
        // Read state is looked up by URL on every bind.
        if(readHistoryDao.existsType1ByUrl(data.url)) {
            titleView.setTextColor(readColor);
        } else {
            titleView.setTextColor(unreadColor);
        }

        // video_number wins over video_duration. Only when both are empty is the label hidden,
        // which keeps a recycled row from showing an old value.
        if (!TextUtils.isEmpty(data.video_number)) {
            durationView.setText(data.video_number);
            durationView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.video_duration)) {
            durationView.setText(data.video_duration);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }

        // The play icon is hidden when a duration/count label is already shown
        boolean hasVideo = durationView.getVisibility() == View.VISIBLE;
        // This check reads the label visibility set just above, so it must stay after that block.
        // A "video" item with video_duration "01:30" shows the label and hides the play icon. A
        // "video" item with neither field shows the play icon. Any other model hides the icon.
        if ("video".equals(data.model)) {
            playView.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        } else {
            playView.setVisibility(View.GONE);
        }

    }
}
