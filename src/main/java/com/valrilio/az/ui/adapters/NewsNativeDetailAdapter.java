/*
 * Renders a news article's native body as RecyclerView rows: each NewsNativeInfo item's view type
 * picks a holder in doCreateViewHolder (image, text, video, divider, scheme, vote, player rating,
 * promotion card or an empty default), and that holder's bindData fills the row. New content
 * arrives through notifyDataChanged on refresh, while updateVotes and updateRatingDetail change
 * items in place and then redraw. Holders share adapter state: screenWidth and fontScale for
 * sizing, one text selection listener, the detail host and the web view manager. Taps flow through
 * onItemClick, openUrl and openLink to web, local, image browser or play pages, and video rows
 * play through the controller pair set by setVideoCallbacks.
 */
package com.valrilio.az.ui.adapters;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.todddavies.components.progressbar.ProgressWheel;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.detail.GalleryInfo;
import com.valrilio.az.entries.detail.NewsNativeInfo;
import com.valrilio.az.entries.detail.NewsPlayerRatingInfo;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.entries.detail.PromotionInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.vote.VoteObjectItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.NewsVideoController;
import com.valrilio.az.ui.contollers.detail.RatingDetailActivity;
import com.valrilio.az.ui.contollers.detail.content.DetailFragmentHost;
import com.valrilio.az.ui.contollers.detail.content.NewsContentWebViewManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.view.NewsNativeRatingView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessNormalSchemeCell;
import com.valrilio.az.ui.contollers.menu.NewsFloatVideoPlayerV2;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.NewsHtmlView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.DrawableTarget;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.image.listener.ImageRequestListener;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the IDataAdapter for the article list: getData and isEmpty read the base class
 * data list, and notifyDataChanged is the one place that replaces it. The holder for a row is
 * chosen by its item's getViewType, not by its position.
 */
public class NewsNativeDetailAdapter extends BaseRecyclerViewAdapter<NewsNativeInfo, BaseViewHolder<NewsNativeInfo>> implements IDataAdapter<List<NewsNativeInfo>> {
    /**
     * Methods that start with PatchProxy.proxy pass their arguments, this and this field. When the
     * result reports isSupported, the method returns that result, or just returns, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host of the detail page. Holders read from it the auto-load flag, the page param used for
     * statistics and the rating page, the from value passed to web and local pages, the activity
     * for the image browser, the data loader's gallery and whether a video is playing.
     */
    private final DetailFragmentHost contentProvider;
    /**
     * Scale applied to every NewsHtmlView at bind time. It starts at 1.0 and the constructor
     * replaces it through loadFontScale; because it is read only in bindData, a new value reaches
     * the screen only when rows bind again.
     */
    private float fontScale = 1.0f;
    /**
     * One listener instance shared by the text views and image captions of every row. Each
     * callback turns the selected CharSequence into a String and hands it to webViewManager, so
     * report, copy and search run in the web view manager rather than in the row.
     */
    private final NewsHtmlView.SelectionListener itemClickListener = new NewsHtmlView.SelectionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReport(CharSequence charSequence) {
            if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 3719, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            NewsNativeDetailAdapter.this.webViewManager.reportWrongWord(charSequence.toString());
        }

        @Override
        public void onCopy(CharSequence charSequence) {
            if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 3720, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            NewsNativeDetailAdapter.this.webViewManager.copyText(charSequence.toString());
        }

        @Override
        public void onSearch(CharSequence charSequence) {
            if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 3721, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            NewsNativeDetailAdapter.this.webViewManager.openSearch(charSequence.toString());
        }
    };
    /**
     * Pixel width from ScreenUtils2, read in the constructor and again in refreshScreenWidth.
     * Image, video and promotion rows derive their widths from it at bind time by subtracting a dp
     * margin.
     */
    private int screenWidth;
    /**
     * Optional; when it is null a video tap skips the callback but still starts playback.
     */
    private VideoClickListener videoClickListener;
    /**
     * Controller and params builder given by setVideoCallbacks. doCreateViewHolder passes the
     * current pair into each new video holder, which keeps its own final copies.
     */
    private NewsVideoController videoController;
    private NewsVideoController.VideoParamsBuilder videoCallback;
    /**
     * Created by the first vote row that binds and reused for every later vote row;
     * notifyDataChanged does not reset it.
     */
    private VoteObjectAdapter voteHelper;
    private final NewsContentWebViewManager webViewManager;

    /**
     * Called from a video row tap before playback starts, with an adapter position that counts
     * header rows and the item's raw ratio, which is not replaced by the 16:9 fallback and may be
     * 0.
     */
    public interface VideoClickListener {
        void onVideoClick(int position, float f);
    }

    /**
     * Fixed page name passed to StatisticsReporter.onEvent when a promotion card is tapped; the
     * vote helper is given the same literal when no video is playing.
     */
    private String getPageName() {
        return "新闻内页";
    }

    /**
     * Reads the screen width and the stored font scale right away, so rows bound before any setter
     * call already size and scale their content. The host and web view manager are final and serve
     * the click handlers for the life of the adapter.
     */
    public NewsNativeDetailAdapter(DetailFragmentHost detailFragmentHost, NewsContentWebViewManager newsContentWebViewManager) {
        this.contentProvider = detailFragmentHost;
        this.webViewManager = newsContentWebViewManager;
        this.screenWidth = ScreenUtils2.getScreenWidth();
        loadFontScale();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3709, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // position is a data-list index and the type comes straight from the item. Each type needs a
        // branch in doCreateViewHolder, or it renders as the empty default row.
        return getDataList().get(position).getViewType();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3707, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Emptiness is that of the base class data list, reached through getData.
        return getData().isEmpty();
    }

    /**
     * Reads the stored font size setting, 18 when it is absent, and converts it with
     * FontSizeUtils.toScale. It only updates the field; a caller that changes the setting on a
     * live page must also redraw the rows.
     */
    public void loadFontScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.fontScale = FontSizeUtils.toScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue());
    }

    /**
     * Scans every item without stopping at the first match and returns true if any item has
     * TYPE_VOTE, even one whose vote_info is null. An empty list gives false.
     */
    public boolean hasVoteItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3710, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean hasVote = false;
        Iterator<NewsNativeInfo> it = getDataList().iterator();
        while (it.hasNext()) {
            if (it.next().getViewType() == NewsNativeInfo.TYPE_VOTE) {
                hasVote = true;
            }
        }
        return hasVote;
    }

    /**
     * Re-reads the width and redraws all rows, headers included, so each image, video and
     * promotion row recomputes its size from the new value.
     */
    public void refreshScreenWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.screenWidth = ScreenUtils2.getScreenWidth();
        notifyDataSetChangedHF();
    }

    @Override
    public List<NewsNativeInfo> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3706, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return getDataList();
    }

    @Override
    public BaseViewHolder<NewsNativeInfo> doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3708, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // A chain of type checks, one layout per type. The video branch hands over videoController
        // and videoCallback as they are at this moment, so setVideoCallbacks has to run before the
        // first video row is created for those holders to receive them.
        if (viewType == NewsNativeInfo.TYPE_IMAGE) {
            return new NewsImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_native_image, viewGroup, false));
        }
        if (viewType == NewsNativeInfo.TYPE_TEXT) {
            return new NewsTextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_native_text, viewGroup, false));
        }
        if (viewType == NewsNativeInfo.TYPE_VIDEO) {
            return new NewsVideoHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_native_video2, viewGroup, false), this.videoController, this.videoCallback);
        }
        if (viewType == NewsNativeInfo.TYPE_DIVIDER) {
            return new NewsDividerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_natvie_divider, viewGroup, false));
        }
        if (viewType == NewsNativeInfo.TYPE_SCHEME) {
            return new NewsSchemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_natvie_sheme, viewGroup, false));
        }
        if (viewType == NewsNativeInfo.TYPE_VOTE) {
            return new NewsVoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_native_vote, viewGroup, false));
        }
        if (viewType == NewsNativeInfo.TYPE_PLAYER_RATING) {
            // Rating and promotion holders use the BaseViewHolder constructor that takes a layout
            // id and the parent instead of an inflated view.
            return new NewsRatingViewHolder(R.layout.adapter_news_native_player_rating, viewGroup);
        }
        if (viewType == NewsNativeInfo.TYPE_PLAYER_PROMOTION_WECHAT) {
            return new NewsPromotionWechatHolder(R.layout.adapter_news_native_promotion_wechat, viewGroup);
        }
        // Any type without a branch above, such as a new type added to NewsNativeInfo, lands here
        // and shows the default layout with nothing bound.
        return new NewsDefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_news_natvie_default, viewGroup, false));
    }

    /**
     * Row for unmatched types; bindData does nothing, so the row shows its layout exactly as
     * inflated.
     */
    public static class NewsDefaultViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsDefaultViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
        }
    }

    /**
     * Image row with an optional caption. The child views are looked up once when the holder is
     * built and reused on every bind, so bindData must reset any state a previous item left on
     * them.
     */
    public class NewsImageViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        ZBCornerImageView iconView = (ZBCornerImageView) getView(R.id.iv_icon);
        NewsHtmlView descView = (NewsHtmlView) getView(R.id.tv_desc);
        ImageView playIcon = (ImageView) getView(R.id.iv_play);
        ProgressWheel loadingWheel = (ProgressWheel) getView(R.id.item_gif_pb);
        TextView tipView = (TextView) getView(R.id.tv_tip);
        TextView loadImgView = (TextView) getView(R.id.tv_loadimg);

        public NewsImageViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(final NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3730, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A missing or non-positive ratio falls back to 1.7777778, the 16:9 value, so the
            // image view gets a height before anything loads.
            float ratio = newsNativeInfo.getRatio() > 0.0f ? newsNativeInfo.getRatio() : 1.7777778f;
            ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
            // The width budget is the screen width less 30 dp; LayoutUtils.getSizeByRatio turns
            // that and the ratio into the width and height written back to the view.
            int[] size = LayoutUtils.getSizeByRatio(ratio, NewsNativeDetailAdapter.this.screenWidth - ScreenUtils2.dpToPx(App.getContext(), 30));
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            this.iconView.setLayoutParams(layoutParams);
            // Right maps to END, center to CENTER and
            // left to START, all without justification. Any other or missing value gives
            // START with justification on.
            if (TextUtils.equals(newsNativeInfo.getText_align(), "right")) {
                this.descView.setGravity(Gravity.END);
                this.descView.setJustifyEnable(false);
            } else if (TextUtils.equals(newsNativeInfo.getText_align(), "center")) {
                this.descView.setGravity(Gravity.CENTER);
                this.descView.setJustifyEnable(false);
            } else if (TextUtils.equals(newsNativeInfo.getText_align(), "left")) {
                this.descView.setGravity(Gravity.START);
                this.descView.setJustifyEnable(false);
            } else {
                this.descView.setGravity(Gravity.START);
                this.descView.setJustifyEnable(true);
            }
            // img_type "1" picks the video icon and any other value the gif icon; the icon is set
            // here but hidden below and shown again only by the branches that need it.
            this.playIcon.setImageResource(TextUtils.equals(newsNativeInfo.getImg_type(), "1") ? R.drawable.equip_ic_detail_video : R.drawable.dat_icon_gif_l_nor);
            this.descView.setScaleTextSize(NewsNativeDetailAdapter.this.fontScale);
            this.descView.setHtml(newsNativeInfo.getDesc());
            this.descView.setOnItemClickListener(NewsNativeDetailAdapter.this.itemClickListener);
            // The caption is hidden when desc is null or empty, although the html is still set on
            // it.
            this.descView.setVisibility(TextUtils.isEmpty(newsNativeInfo.getDesc()) ? View.GONE : View.VISIBLE);
            // Because holders are recycled, every overlay is hidden first and the branches below
            // turn back on only what this item needs.
            this.playIcon.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            this.loadImgView.setVisibility(View.GONE);
            this.loadingWheel.setVisibility(View.GONE);
            // With auto-load on, the item counts as already clicked, so a gif goes straight to the
            // full load instead of waiting for a tap.
            if (NewsNativeDetailAdapter.this.contentProvider.isAutoLoadImage()) {
                newsNativeInfo.setClickImg(true);
            }
            if (newsNativeInfo.getIs_gif() == 1) {
                // A gif only loads its full image once it was clicked; until then the thumbnail shows
                if (newsNativeInfo.isClickImg()) {
                    this.playIcon.setVisibility(View.GONE);
                    NewsNativeDetailAdapter.this.loadImage(this.iconView, newsNativeInfo.getValue(), this.loadingWheel, newsNativeInfo.getThumbnail(), true);
                } else {
                    this.playIcon.setVisibility(View.VISIBLE);
                    NewsNativeDetailAdapter.this.loadImage(this.iconView, newsNativeInfo.getValue(), this.loadingWheel, newsNativeInfo.getThumbnail(), false);
                }
            } else {
                // A non-gif is marked clicked at bind time, so its first tap goes to onItemClick
                // instead of a load. Its image loads at once through ImageLoader, without the
                // progress wheel.
                newsNativeInfo.setClickImg(true);
                // For img_type "1" the tip text and play icon are shown over the image; for any
                // other value both stay hidden.
                if (TextUtils.equals(newsNativeInfo.getImg_type(), "1")) {
                    this.tipView.setVisibility(View.VISIBLE);
                    this.playIcon.setVisibility(View.VISIBLE);
                } else {
                    this.tipView.setVisibility(View.GONE);
                    this.playIcon.setVisibility(View.GONE);
                }
                ImageLoader.loadImage(this.iconView, newsNativeInfo.getValue());
            }
            // A tap on a gif that has not loaded yet hides the play icon, resets the wheel to 0
            // and starts the full load; a tap on a loaded gif or on a clicked non-gif goes to
            // onItemClick.
            this.iconView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3731, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (newsNativeInfo.getIs_gif() == 1) {
                        if (newsNativeInfo.isClickImg()) {
                            NewsNativeDetailAdapter.this.onItemClick(newsNativeInfo);
                        } else {
                            NewsImageViewHolder.this.playIcon.setVisibility(View.GONE);
                            NewsImageViewHolder.this.loadingWheel.setProgress(0);
                            NewsImageViewHolder.this.loadImgView.setVisibility(View.GONE);
                            NewsNativeDetailAdapter.this.loadImage(NewsImageViewHolder.this.iconView, newsNativeInfo.getValue(), NewsImageViewHolder.this.loadingWheel, newsNativeInfo.getThumbnail(), true);
                        }
                    } else if (!newsNativeInfo.isClickImg()) {
                        NewsImageViewHolder.this.loadImgView.setVisibility(View.GONE);
                        ImageLoader.loadImage(NewsImageViewHolder.this.iconView, newsNativeInfo.getValue());
                    } else {
                        NewsNativeDetailAdapter.this.onItemClick(newsNativeInfo);
                    }
                    // Runs after every branch, so the second tap on a gif opens it instead of
                    // loading it again.
                    newsNativeInfo.setClickImg(true);
                }
            });
        }
    }

    /**
     * Text paragraph row, styled by sub_type and aligned by text_align; the dot view beside it is
     * shown only for sub_type 1.
     */
    public class NewsTextViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        NewsHtmlView contentView = (NewsHtmlView) getView(R.id.tv_content);
        NewsHtmlView dotView = (NewsHtmlView) getView(R.id.tv_dot);

        public NewsTextViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(final NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3737, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An empty value hides the whole row and returns before any styling; the next line
            // restores visibility because a recycled holder may have been hidden by an earlier
            // item.
            if (TextUtils.isEmpty(newsNativeInfo.getValue())) {
                this.itemView.setVisibility(View.GONE);
                return;
            }
            this.itemView.setVisibility(View.VISIBLE);
            // Same alignment mapping as the image caption: right, center and left turn
            // justification off, and any other value uses START with justification on.
            if (TextUtils.equals(newsNativeInfo.getText_align(), "right")) {
                this.contentView.setGravity(Gravity.END);
                this.contentView.setJustifyEnable(false);
            } else if (TextUtils.equals(newsNativeInfo.getText_align(), "center")) {
                this.contentView.setGravity(Gravity.CENTER);
                this.contentView.setJustifyEnable(false);
            } else if (TextUtils.equals(newsNativeInfo.getText_align(), "left")) {
                this.contentView.setGravity(Gravity.START);
                this.contentView.setJustifyEnable(false);
            } else {
                this.contentView.setGravity(Gravity.START);
                this.contentView.setJustifyEnable(true);
            }
            // sub_type 1 is bold 18 sp with the dot shown, 2 is regular 15 sp in the secondary
            // theme color, and anything else is regular 18 sp in the primary color. Every branch
            // sets typeface, size, dot and color, so no style from a recycled row survives.
            if (newsNativeInfo.getSub_type() == 1) {
                this.contentView.setTypeface(Typeface.DEFAULT_BOLD);
                this.contentView.setTextSize(18.0f);
                this.dotView.setVisibility(View.VISIBLE);
                this.contentView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            } else if (newsNativeInfo.getSub_type() == 2) {
                this.contentView.setTypeface(Typeface.DEFAULT);
                this.contentView.setTextSize(15.0f);
                this.dotView.setVisibility(View.GONE);
                this.contentView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
            } else {
                this.contentView.setTypeface(Typeface.DEFAULT);
                this.contentView.setTextSize(18.0f);
                this.dotView.setVisibility(View.GONE);
                this.contentView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            }
            // The scale is set after the base size chosen above, and on the dot as well, so both
            // views follow the same setting.
            this.contentView.setScaleTextSize(NewsNativeDetailAdapter.this.fontScale);
            this.dotView.setScaleTextSize(NewsNativeDetailAdapter.this.fontScale);
            this.contentView.setHtml(newsNativeInfo.getValue());
            this.contentView.setOnItemClickListener(NewsNativeDetailAdapter.this.itemClickListener);
            // Selection actions go through itemClickListener, while a plain tap opens jump_url
            // with openLink and url_op; the tap does nothing when jump_url is null or empty.
            this.contentView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3738, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(newsNativeInfo.getJump_url())) {
                        return;
                    }
                    NewsNativeDetailAdapter.this.openLink(newsNativeInfo.getJump_url(), newsNativeInfo.getUrl_op());
                }
            });
        }
    }

    /**
     * Divider row; the layout alone draws it, so bindData is empty.
     */
    public static class NewsDividerViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsDividerViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
        }
    }

    /**
     * Video row. It plays either through webViewManager.playStream when the item has json_data, or
     * through the shared NewsVideoController, which is attached to this row at bind time.
     */
    public class NewsVideoHolder2 extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        CardView cardView;
        public final ImageView coverImage;
        private final NewsVideoController videoController;
        private final NewsVideoController.VideoParamsBuilder videoCallback;
        private final View playButton = getView(R.id.iv_play);
        public final RelativeLayout videoContainer = (RelativeLayout) getView(R.id.rl_video_in);
        /**
         * The same literal is passed as the tag to attachVideoView and setPlayPosition.
         */
        public static final String TAG = "NewsVideoHolder2";

        public NewsVideoHolder2(@NonNull View view, NewsVideoController newsVideoController, NewsVideoController.VideoParamsBuilder videoParamsBuilder) {
            super(view);
            this.videoController = newsVideoController;
            this.videoCallback = videoParamsBuilder;
            this.coverImage = (ImageView) getView(R.id.iv_bg_in);
            this.cardView = (CardView) getView(R.id.cardview);
        }

        @Override
        public void bindData(final NewsNativeInfo newsNativeInfo, final int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3739, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The video url, captured as final for the click handler and for channel_url in the
            // statistics params.
            final String value = newsNativeInfo.getValue();
            float ratio = newsNativeInfo.getRatio() > 0.0f ? newsNativeInfo.getRatio() : 1.7777778f;
            ViewGroup.LayoutParams layoutParams = this.cardView.getLayoutParams();
            // Card width is the screen width less 30 dp, and the height is that width divided by
            // the ratio, truncated. Example: a 1080 px screen at density 3 gives 1080 - 90 = 990
            // px, and with the 16:9 fallback 990 / 1.7777778 = 556.875, so the height is 556.
            int cardWidth = NewsNativeDetailAdapter.this.screenWidth - ScreenUtils2.dpToPx(App.getContext(), 30);
            layoutParams.width = cardWidth;
            layoutParams.height = (int) (cardWidth / ratio);
            this.cardView.setLayoutParams(layoutParams);
            // The play button is shown on each bind; attachVideoView receives it together with the
            // cover and the container.
            this.playButton.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this.coverImage, newsNativeInfo.getCover());
            // Only items without json_data are attached to the controller, because json_data items
            // are played by webViewManager instead.
            if (newsNativeInfo.getJson_data() == null) {
                this.videoController.attachVideoView(position, this.coverImage, "NewsVideoHolder2", this.videoContainer, this.playButton);
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3740, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Pending detail events are dispatched first, before either playback path.
                    DetailState.getInstance().dispatchPendingEvent();
                    if (newsNativeInfo.getJson_data() != null) {
                        NewsNativeDetailAdapter.this.webViewManager.playStream(newsNativeInfo.getJson_data());
                        return;
                    }
                    if (NewsNativeDetailAdapter.this.videoClickListener != null) {
                        // position is an index into the data list, but the listener expects an adapter
                        // position that counts the header rows, hence getHeadSize. Example: with
                        // one header, a video at data index 2 reports position 3.
                        NewsNativeDetailAdapter.this.videoClickListener.onVideoClick(position + NewsNativeDetailAdapter.this.getHeadSize(), newsNativeInfo.getRatio());
                    }
                    // getVideoPlayer must return a NewsFloatVideoPlayerV2 here, or the cast
                    // throws. The error layout is hidden before the new stream starts.
                    NewsFloatVideoPlayerV2 videoPlayer = (NewsFloatVideoPlayerV2) NewsVideoHolder2.this.videoController.getVideoPlayer();
                    videoPlayer.hideErrorLayout();
                    // Both statistics getters build the same params: detail url and title from the
                    // host param when host and param are non-null, and channel_url set to this
                    // row's video url in either case.
                    videoPlayer.setIStatisticsPlayStatues(new IStatisticsPlayStatues() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public StatisticsParams getReportStatisticsParams() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3742, new Class[0], StatisticsParams.class);
                            if (proxy.isSupported) {
                                return (StatisticsParams) proxy.result;
                            }
                            StatisticsParams statisticsParams = new StatisticsParams();
                            if (NewsNativeDetailAdapter.this.contentProvider != null && NewsNativeDetailAdapter.this.contentProvider.getParam() != null) {
                                statisticsParams.setUrl(NewsNativeDetailAdapter.this.contentProvider.getParam().getDetailUrl());
                                statisticsParams.setTitle(NewsNativeDetailAdapter.this.contentProvider.getParam().getTitle());
                            }
                            statisticsParams.setChannel_url(value);
                            return statisticsParams;
                        }

                        @Override
                        public StatisticsParams getStatisticsParams() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3741, new Class[0], StatisticsParams.class);
                            if (proxy.isSupported) {
                                return (StatisticsParams) proxy.result;
                            }
                            StatisticsParams statisticsParams = new StatisticsParams();
                            if (NewsNativeDetailAdapter.this.contentProvider != null && NewsNativeDetailAdapter.this.contentProvider.getParam() != null) {
                                statisticsParams.setUrl(NewsNativeDetailAdapter.this.contentProvider.getParam().getDetailUrl());
                                statisticsParams.setTitle(NewsNativeDetailAdapter.this.contentProvider.getParam().getTitle());
                            }
                            statisticsParams.setChannel_url(value);
                            return statisticsParams;
                        }
                    });
                    // Order of steps: cover, play position for this row and tag, a full redraw,
                    // the url on the params builder with an empty title, and startPlay last, once
                    // the builder holds the url.
                    videoPlayer.setCoverUrl(newsNativeInfo.getCover());
                    NewsVideoHolder2.this.videoController.setPlayPosition(position, "NewsVideoHolder2");
                    NewsNativeDetailAdapter.this.notifyDataSetChanged();
                    NewsVideoHolder2.this.videoCallback.setVideoTitle("").setUrl(value);
                    NewsVideoHolder2.this.videoController.startPlay();
                }
            });
        }
    }

    /**
     * Scheme card shown through GuessNormalSchemeCell.
     */
    public static class NewsSchemeViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final GuessNormalSchemeCell schemeCell;

        public NewsSchemeViewHolder(@NonNull View view) {
            super(view);
            this.schemeCell = (GuessNormalSchemeCell) getView(R.id.cell_scheme);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3736, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The row is hidden when the item has no scheme_info or when
            // VendorUtils.isRemoteSwitchOn returns true; otherwise it is made visible again, since
            // a recycled holder may have been hidden.
            if (newsNativeInfo.getScheme_info() == null || VendorUtils.isRemoteSwitchOn()) {
                this.itemView.setVisibility(View.GONE);
                return;
            }
            this.itemView.setVisibility(View.VISIBLE);
            this.schemeCell.setUp(newsNativeInfo.getScheme_info());
        }
    }

    /**
     * Promotion card with a background image; a tap logs an event and calls
     * GuessUtils.shareMiniProgram with the item's app id, username, path and type.
     */
    public class NewsPromotionWechatHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsPromotionWechatHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3732, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            final PromotionInfo promotion_info = newsNativeInfo.getPromotion_info();
            // With no promotion_info the method returns before sizing the image or setting a click
            // listener.
            if (promotion_info == null) {
                return;
            }
            ImageView imageView = (ImageView) getView(R.id.iv_bg_icon);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            float ratio = promotion_info.getRatio();
            // Only a ratio of exactly 0 falls back to 4.653333; other values, negatives included,
            // are used as given. Width is the screen width less 26 dp. Example: 1080 px at density
            // 3 gives 1002 px, and 1002 / 4.653333 is about 215.3, truncated to a height of 215.
            if (ratio == 0.0f) {
                ratio = 4.653333f;
            }
            int imageWidth = NewsNativeDetailAdapter.this.screenWidth - ScreenUtils2.dpToPx(App.getContext(), 26);
            layoutParams.width = imageWidth;
            layoutParams.height = (int) (imageWidth / ratio);
            // The layout params object is changed in place, so requestLayout is what makes the new
            // size take effect.
            imageView.requestLayout();
            ImageLoader.loadImage(imageView, promotion_info.getBg_img());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3733, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The event carries a fixed video source string, the home team as name and,
                    // when the host and its param exist, the detail url.
                    StatisticsParams name = new StatisticsParams().setVideoSource("新闻正文").setName(promotion_info.getHome_team());
                    if (NewsNativeDetailAdapter.this.contentProvider != null && NewsNativeDetailAdapter.this.contentProvider.getParam() != null) {
                        name.setUrl(NewsNativeDetailAdapter.this.contentProvider.getParam().getDetailUrl());
                    }
                    StatisticsReporter.onEvent(NewsNativeDetailAdapter.this.getPageName(), "点击企微客服卡片", name);
                    // shareMiniProgram returning true ends the click; false shows a short toast
                    // instead.
                    if (GuessUtils.shareMiniProgram(NewsPromotionWechatHolder.this.getContext(), promotion_info.getAppid(), promotion_info.getGh_username(), promotion_info.getPath(), promotion_info.getMini_program_type())) {
                        return;
                    }
                    ToastUtils.showShort(NewsPromotionWechatHolder.this.getContext(), "唤起小程序失败");
                }
            });
        }
    }

    /**
     * Vote row; binding is delegated to the adapter-wide voteHelper.
     */
    public class NewsVoteViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsVoteViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3743, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (newsNativeInfo.getVote_info() != null) {
                this.itemView.setVisibility(View.VISIBLE);
                // The helper's page label is chosen once, from isVideoPlaying at the first vote
                // bind, and kept for later binds even if the playing state changes.
                if (NewsNativeDetailAdapter.this.voteHelper == null) {
                    NewsNativeDetailAdapter.this.voteHelper = new VoteObjectAdapter(this.itemView.getContext(), NewsNativeDetailAdapter.this.contentProvider.isVideoPlaying() ? "综合内页_战报" : "新闻内页");
                }
                // The data-list position goes to bindItem together with the item's vote_info and
                // the row view.
                NewsNativeDetailAdapter.this.voteHelper.bindItem(position, newsNativeInfo.getVote_info(), this.itemView);
                return;
            }
            this.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Player rating row. The rating view shows rating_detail_info, and a tap on the shadow view
     * opens RatingDetailActivity for the item's rating_info.
     */
    public class NewsRatingViewHolder extends BaseViewHolder<NewsNativeInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsRatingViewHolder(int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
        }

        @Override
        public void bindData(NewsNativeInfo newsNativeInfo, int position) {
            if (PatchProxy.proxy(new Object[]{newsNativeInfo, new Integer(position)}, this, changeQuickRedirect, false, 3734, new Class[]{NewsNativeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            NewsNativeRatingView newsNativeRatingView = (NewsNativeRatingView) getView(R.id.rating_view);
            View view = getView(R.id.shadow_player_info);
            final NewsPlayerRatingInfo rating_info = newsNativeInfo.getRating_info();
            final PlayerRatingTabBean.PlayerRating rating_detail_info = newsNativeInfo.getRating_detail_info();
            // setUp runs before the null check, so it also receives null.
            newsNativeRatingView.setUp(rating_detail_info);
            if (rating_detail_info != null) {
                newsNativeRatingView.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Nothing opens when rating_info is null, even though the rating view is
                        // visible.
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3735, new Class[]{View.class}, Void.TYPE).isSupported || rating_info == null) {
                            return;
                        }
                        // The context is cast to Activity, so the row must be inflated with an
                        // Activity context. The last argument is true only when the host reports
                        // no video playing.
                        RatingDetailActivity.startWithFlags((Activity) NewsRatingViewHolder.this.getContext(), rating_info.getSaishi_id(), String.valueOf(rating_info.getStats_id()), NewsNativeDetailAdapter.this.contentProvider.getParam(), rating_detail_info.getName(), NewsNativeDetailAdapter.this.contentProvider.getFrom(), false, !NewsNativeDetailAdapter.this.contentProvider.isVideoPlaying());
                    }
                });
                return;
            }
            // Without detail info only the rating view is hidden; the row itself stays visible.
            newsNativeRatingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataChanged(List<NewsNativeInfo> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3704, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a refresh (isRefresh true) replaces the data; any other call is ignored. Every incoming
        // item is reset to not clicked, so gif images go back to their thumbnail until tapped or
        // auto-loaded.
        if (isRefresh) {
            // A null list skips the loop and is passed on to setDataList as it is.
            if (list != null) {
                for (NewsNativeInfo newsNativeInfo : list) {
                    newsNativeInfo.setClickImg(false);
                }
            }
            setDataList(list);
        }
    }

    /**
     * Stores the pair that doCreateViewHolder hands to new video holders. Holders created earlier
     * keep the pair they were built with.
     */
    public void setVideoCallbacks(NewsVideoController newsVideoController, NewsVideoController.VideoParamsBuilder videoParamsBuilder) {
        this.videoController = newsVideoController;
        this.videoCallback = videoParamsBuilder;
    }

    /**
     * Maps data-list index to rating_info for each TYPE_PLAYER_RATING item whose rating_info is
     * non-null. Example: rating items at indexes 1 and 4, where 4 has null rating_info, give {1:
     * info}. These are data indexes, the same kind updateRatingDetail takes.
     */
    public Map<Integer, NewsPlayerRatingInfo> getPlayerRatingMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3711, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap<Integer, NewsPlayerRatingInfo> ratingMap = new HashMap<>();
        for (int i = 0; i < getDataList().size(); i++) {
            NewsNativeInfo newsNativeInfo = getDataList().get(i);
            if (newsNativeInfo.getViewType() == NewsNativeInfo.TYPE_PLAYER_RATING && newsNativeInfo.getRating_info() != null) {
                ratingMap.put(Integer.valueOf(i), newsNativeInfo.getRating_info());
            }
        }
        return ratingMap;
    }

    /**
     * Replaces the vote_info of each vote item with the incoming item whose id matches by
     * TextUtils.equals. If the list holds several with the same id, the last one wins; vote items
     * with null vote_info are skipped. The rows are redrawn even when nothing matched.
     */
    public void updateVotes(List<VoteObjectItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3712, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (NewsNativeInfo newsNativeInfo : getDataList()) {
            if (newsNativeInfo.getViewType() == NewsNativeInfo.TYPE_VOTE && newsNativeInfo.getVote_info() != null) {
                for (VoteObjectItem voteObjectItem : list) {
                    if (TextUtils.equals(voteObjectItem.id, newsNativeInfo.getVote_info().id)) {
                        newsNativeInfo.setVote_info(voteObjectItem);
                    }
                }
            }
        }
        notifyDataSetChangedHF();
    }

    /**
     * Example: with index 5 out of range or pointing at a non-rating item, the detail goes to the
     * first rating item in the list; with no rating item at all nothing is set, but the rows are
     * still redrawn.
     */
    public void updateRatingDetail(int index, PlayerRatingTabBean.PlayerRating playerRating) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), playerRating}, this, changeQuickRedirect, false, 3713, new Class[]{Integer.TYPE, PlayerRatingTabBean.PlayerRating.class}, Void.TYPE).isSupported) {
            return;
        }
        NewsNativeInfo newsNativeInfo = null;
        if (index >= 0 && index < getDataList().size()) {
            newsNativeInfo = getDataList().get(index);
        }
        if (newsNativeInfo == null || newsNativeInfo.getViewType() != NewsNativeInfo.TYPE_PLAYER_RATING) {
            // Fall back to the first rating item in the list
            for (NewsNativeInfo newsNativeInfo2 : getDataList()) {
                if (newsNativeInfo2.getViewType() == NewsNativeInfo.TYPE_PLAYER_RATING) {
                    newsNativeInfo2.setRating_detail_info(playerRating);
                    break;
                }
            }
        } else {
            newsNativeInfo.setRating_detail_info(playerRating);
        }
        notifyDataSetChangedHF();
    }

    /**
     * img_type "1" with a jump_url opens it through openUrl, "2" with a jump_url through openLink
     * using url_op, and anything else, including "1" or "2" with an empty jump_url, opens the
     * image itself with img_op.
     */
    public void onItemClick(NewsNativeInfo newsNativeInfo) {
        if (PatchProxy.proxy(new Object[]{newsNativeInfo}, this, changeQuickRedirect, false, 3714, new Class[]{NewsNativeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(newsNativeInfo.getImg_type(), "1") && !TextUtils.isEmpty(newsNativeInfo.getJump_url())) {
            openUrl(newsNativeInfo.getJump_url());
        } else if (TextUtils.equals(newsNativeInfo.getImg_type(), "2") && !TextUtils.isEmpty(newsNativeInfo.getJump_url())) {
            openLink(newsNativeInfo.getJump_url(), newsNativeInfo.getUrl_op());
        } else {
            openImage(newsNativeInfo.getValue(), newsNativeInfo.getImg_op());
        }
    }

    /**
     * The host's data loader must have a news info here; the gallery it holds may be null.
     */
    private void openImage(String imageUrl, String urlOp) {
        if (PatchProxy.proxy(new Object[]{imageUrl, urlOp}, this, changeQuickRedirect, false, 3715, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caption is the webp url of the gallery image whose image url equals imageUrl. It stays
        // null when the gallery is missing, empty or has no match.
        GalleryInfo gallery_info = this.contentProvider.getDataLoader().getNewsInfo().getGallery_info();
        String caption = null;
        if (gallery_info != null && !CollectionUtils.isEmpty(gallery_info.getImages())) {
            Iterator<GalleryInfo.ImageInfo> it = gallery_info.getImages().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                GalleryInfo.ImageInfo imageInfo = it.next();
                if (TextUtils.equals(imageUrl, imageInfo.getImageUrl())) {
                    caption = imageInfo.getImg_webp_url();
                    break;
                }
            }
        }
        // A native url_op opens ImageBrowserActvity with the whole gallery, starting at imageUrl,
        // and does not use the caption; other types go through ImageOpener with the caption
        // attached.
        if (ImageOpener.isNativeType(urlOp)) {
            ImageBrowserActvity.open(this.contentProvider.getActivity(), gallery_info, imageUrl);
        } else {
            ImageOpener.getInstance().open(new ImageOpener.OpenRequest(getContext(), imageUrl, urlOp).setCaption(caption));
        }
    }

    /**
     * Three steps, each ending the call when it succeeds: a tab controller found for the context
     * claims the url when isTabVisible is true, WebToAppPage may open it as a local page, and
     * otherwise WebActivity opens it.
     */
    public void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3716, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabController = ManagerLocator.findTabController(getContext());
        if (tabController != null && tabController.isTabVisible(url)) {
            return;
        }
        if (WebToAppPage.openLocalPage(getContext(), url, this.contentProvider.getFrom())) {
            return;
        }
        WebActivity.open(getContext(), url, this.contentProvider.getFrom());
    }

    /**
     * Starts with the same two checks as openUrl, then ImageOpener.parseType turns urlOp into the
     * type that picks the page.
     */
    public void openLink(String url, String urlOp) {
        if (PatchProxy.proxy(new Object[]{url, urlOp}, this, changeQuickRedirect, false, 3717, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabController = ManagerLocator.findTabController(getContext());
        if (tabController != null && tabController.isTabVisible(url)) {
            return;
        }
        if (WebToAppPage.openLocalPage(getContext(), url, this.contentProvider.getFrom())) {
            return;
        }
        String parseType = ImageOpener.parseType(urlOp);
        // Type "1" opens WebActivity with deep links and permission requests enabled, passing the
        // host's from value.
        if ("1".equals(parseType)) {
            WebParameter webParameter = new WebParameter(url);
            webParameter.setSupportDeepLink(true);
            webParameter.setAllowPermissionRequest(true);
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_parameter", webParameter);
            intent.putExtra("from", this.contentProvider.getFrom());
            // FLAG_ACTIVITY_NEW_TASK is needed when getContext is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if ("3".equals(parseType)) {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(url));
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other parsed type opens PlayActivity for the url as non-live content with list
            // position -1, show type 1 and no data request.
            PlayParameter playParameter = new PlayParameter();
            playParameter.setHttpUrl(url);
            playParameter.setLive(false);
            playParameter.setListPosition(-1);
            playParameter.setShowType(1);
            playParameter.setNoRequestGetData(true);
            PlayActivity.start(getContext(), playParameter);
        }
    }

    // With loadFullImage the full image is loaded behind the thumbnail; otherwise only the thumbnail is shown
    private void loadImage(final ImageView imageView, String imageUrl, final ProgressWheel progressWheel, String thumbnailUrl, boolean loadFullImage) {
        if (PatchProxy.proxy(new Object[]{imageView, imageUrl, progressWheel, thumbnailUrl, new Byte(loadFullImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3718, new Class[]{ImageView.class, String.class, ProgressWheel.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The progress wheel shows, but only for a full load; a thumbnail-only load keeps it
        // hidden.
        int wheelVisibility = loadFullImage ? View.VISIBLE : View.GONE;
        try {
            progressWheel.setVisibility(wheelVisibility);
            // Both paths share this setting, which shows thumbnailUrl as the thumbnail while loading.
            ImageSetting setting = new ImageSetting.ImageSettingBuilder(ImageLoader.getDefaultSetting()).thumbnail(ImageLoader.loadThumbnail(imageView.getContext(), thumbnailUrl, ImageLoader.getDefaultSetting())).build();
            if (loadFullImage) {
                // The full image goes into a DrawableTarget that ignores null drawables, so the
                // thumbnail stays in place until a real image arrives.
                ImageLoader.loadInto(imageView.getContext(), new DrawableTarget<Drawable>(imageView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void setResource(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3722, new Class[]{Drawable.class}, Void.TYPE).isSupported || drawable == null) {
                            return;
                        }
                        imageView.setImageDrawable(drawable);
                    }
                }, imageUrl, setting, new ImageLoadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onImageReady(Drawable drawable, boolean immediately) {
                        if (PatchProxy.proxy(new Object[]{drawable, new Byte(immediately ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3724, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageFailed(String path, Exception exc) {
                        if (PatchProxy.proxy(new Object[]{path, exc}, this, changeQuickRedirect, false, 3723, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressWheel.setVisibility(View.GONE);
                    }
                }, new ImageRequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onImageReady(Drawable drawable, boolean immediately) {
                        if (PatchProxy.proxy(new Object[]{drawable, new Byte(immediately ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3726, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageFailed(String path, Exception exc) {
                        if (PatchProxy.proxy(new Object[]{path, exc}, this, changeQuickRedirect, false, 3725, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                        Object[] objArr = {new Long(progress), new Long(total), new Byte(done ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        Class[] clsArr = new Class[3];
                        Class cls = Long.TYPE;
                        clsArr[0] = cls;
                        clsArr[1] = cls;
                        clsArr[2] = Boolean.TYPE;
                        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 3727, clsArr, Void.TYPE).isSupported) {
                            return;
                        }
                        // Example: progress 512 of total 2048 gives 0.25, which AppUtils.toAngle
                        // converts and the wheel takes as an int. An error while setting the
                        // progress is printed and the load carries on.
                        float fraction = (((float) progress) * 1.0f) / ((float) total);
                        try {
                            progressWheel.setProgress((int) AppUtils.toAngle(fraction));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // In thumbnail mode only thumbnailUrl is loaded. Turning adjustViewBounds off keeps the
                // size set in bindData.
                imageView.setAdjustViewBounds(false);
                // Uses the adapter's getContext rather than the image view's. The target sets the
                // drawable on both the ready path and the resource path, ignoring null only in
                // setResource.
                ImageLoader.loadInto(getContext(), new DrawableTarget<Drawable>(imageView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 3728, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void setResource(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3729, new Class[]{Drawable.class}, Void.TYPE).isSupported || drawable == null) {
                            return;
                        }
                        imageView.setImageDrawable(drawable);
                    }
                }, thumbnailUrl, setting);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Updates the scale without redrawing; rows show it once they bind again.
     */
    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * Replaces the callback used by video rows; null turns the callback off while playback still
     * starts.
     */
    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }
}
