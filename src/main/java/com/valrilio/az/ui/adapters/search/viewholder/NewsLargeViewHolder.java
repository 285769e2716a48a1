/*
 * Binds one news item into a large-image row of the search results list. The row shows a scaled
 * HTML title, one wide picture whose shape follows the item's ratio, an optional tag, a comment
 * count filled in asynchronously, a relative creation time, and a title color that depends on
 * whether the item's URL is in the read history. The constructor only stores the shared comment
 * loader, the history DAO and the two colors. init must run before bindData, because it looks up
 * every child view that bindData writes to.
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

public class NewsLargeViewHolder extends BaseSearchAllViewHolder<NewsInfoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScaleTextView titleView;
    private TextView createTimeView;
    private ImageView pictureView;
    private ImageView playView;
    private TextView commentCountView;
    private TextView commentView;
    private TextView tipView;
    /**
     * Shared loader keyed by the item's pinglun value; it hands its text to a callback that writes
     * the count view, so the count can appear after bindData has returned.
     */
    private final CachedDataLoader<String, String> commentLoader;
    private final int readColor;
    private final int unreadColor;
    private OPRecordDao readHistoryDao;

    public NewsLargeViewHolder(ViewGroup parent, CachedDataLoader<String, String> commentLoader, OPRecordDao readHistoryDao, int readColor, int unreadColor) {
        super(R.layout.item_news_large, parent);
        this.commentLoader = commentLoader;
        this.readHistoryDao = readHistoryDao;
        this.readColor = readColor;
        this.unreadColor = unreadColor;
    }

    @Override
    public void init() {
        // When the Robust patch hook reports the call as supported, a patch has already run in
        // place of this body, so the method returns without touching any view.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5423, new Class[0], void.class).isSupported) {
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
    }

    @Override
    public void bindData(NewsInfoItem data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5424,
                new Class[]{NewsInfoItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null item returns before anything is reset, so the row keeps whatever the previous
        // bind put there.
        if (data == null) { return; }
        // The title is parsed as HTML, so markup in it is rendered; a null or empty title is
        // passed in as an empty string instead.
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(data.title) ? "" : data.title));
        titleView.setScaleTextSize(getScale());

        // The play icon lives in this layout, but this holder never shows it, so it is hidden on
        // every bind in case a recycled row left it visible.
        playView.setVisibility(View.GONE);
        if (pictureView instanceof RatioImageView) {
            // The item's img_ratio is parsed with 5 and 2 as extra arguments; the first two
            // entries of the returned array become the width and height parts applied to the
            // picture view.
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
        // The count and its label are shown or hidden together, based only on whether pinglun is
        // non-empty.
        if (!TextUtils.isEmpty(data.pinglun)) {
            commentCountView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentLoader.load(data.pinglun, new CachedDataLoader.TextViewCallback(commentCountView));
        } else {
            commentView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        createTimeView.setText(DateTimeUtils.formatRelativeTime(data.createtime ));

        // Read state is queried on every bind, so an item opened since its last bind is redrawn in
        // readColor.
        if(readHistoryDao.existsType1ByUrl(data.url)) {
            titleView.setTextColor(readColor);
        } else {
            titleView.setTextColor(unreadColor);
        }
    }
}
