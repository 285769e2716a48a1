/*
 * Shows news items as banner pages in a pager, each with the item's thumbnail and title, and a
 * small fixed image for each tab indicator. getViewForPage inflates or reuses a page view and
 * hands it to bindItem, which fills in the image and title and sets a click listener. On click,
 * the listener first reports an analytics event and then opens a screen chosen by the item's model
 * value ("news", "video", "web", "topic", "gallery", "weibo", or a default detail page). Every
 * screen it opens gets pageSource as its "from" value.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.market.BaseImagePagerAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitActivity;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;

public class BannerPagerAdapter extends BaseImagePagerAdapter<NewsInfoItem> {

    /**
     * Built once in the constructor and passed as the "from" value to every screen a click opens.
     * It is not part of the analytics event.
     */
    private final String pageSource;


    public BannerPagerAdapter(Context context, String from) {
        super(context);
        this.context = context;
        // A from value of "hot" gives the fixed prefix followed directly by "hot", with no further
        // separator.
        pageSource = "主页_" + from;
    }

    @Override
    public View getViewForPage(int position, View reuseView, ViewGroup viewGroup) {
        // A view is inflated only when the pager has none to recycle. A recycled view keeps its
        // old image, title and listener until bindItem overwrites all three.
        if (reuseView == null) {
            reuseView = LayoutInflater.from(context).inflate(R.layout.item_match_banner_view, viewGroup, false);
        }
        ImageView view = reuseView.findViewById(R.id.iv_logo);
        TextView tv_title = reuseView.findViewById(R.id.tv_title);
        NewsInfoItem item = getItem(position);
        bindItem(view, tv_title, item, position);
        return reuseView;
    }


    @Override
    public View getViewForTab(int position, View reuseView, ViewGroup viewGroup) {
        // The cast assumes any recycled tab view is an ImageView made by this method. Scale type,
        // image and padding are reset on every call, so a recycled view always ends up the same.
        ImageView image = (ImageView) reuseView;
        if (image == null) {
            image = new ImageView(context);
        }
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageResource(R.drawable.tab_banner);
        // getDimension returns pixels as a float, and the cast truncates it, so 3.75 becomes 3.
        int padding = (int) context.getResources().getDimension(R.dimen.common_dp_1_p_5);
        image.setPadding(padding, 0, padding, 0);
        return image;
    }

    @Override
    public void bindPageImage(ImageView view, NewsInfoItem item, int position) {

    }

    /**
     * A null or empty title is set as "", so a recycled page never shows the previous item's
     * title. A new click listener replaces the old one on each bind, so the listener always
     * captures the current item and position.
     */
    public void bindItem(ImageView view, TextView tv_title, final NewsInfoItem item, final int position) {
        ImageLoader.loadImage(view, item.thumbnail);
        tv_title.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        view.setOnClickListener(v -> {
            // The click is reported before navigation for every model, including ones that fall
            // through to the default branch.
            reportBannerClick(item, position);
            if ("news".equals(item.model)) {
                String ipTitle = null;
                // The inner pager title is set only when local_title_key is non-empty; otherwise
                // it stays null.
                if (!TextUtils.isEmpty(item.local_title_key)) {
                    ipTitle = item.title;
                }
                // The news branch and the video branch build DetailParam from the same item
                // fields, with type 2 for news and type 1 for video.
                DetailParam param = new DetailParam(2, item.url, item.pinglun, item.title, item.label)
                        .setInnerPagerTitle(ipTitle);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(context)
                        .setDetailParam(param)
                        .setFrom(pageSource)
                        .build());
            } else if ("video".equals(item.model)) {
                DetailParam param = new DetailParam(1, item.url, item.pinglun, item.title, item.label);
                // The portrait player opens only when the URL's type is 4 and detail_type is
                // exactly "portrait_recommend". The banner position is passed as text, so position
                // 2 becomes "2".
                if (DetailParam.getTypeFromUrl(item.url) == 4 && TextUtils.equals(item.detail_type, "portrait_recommend")) {
                    VideoItemInfo itemInfo = item.transformToVideoItemInfo();
                    ShortVideoPortraitActivity.startFromVideo(context, itemInfo, pageSource, String.valueOf(position));
                } else {
                    // An in-app page is tried first using the detail URL. The detail launcher is
                    // used only when openLocalPage returns false.
                    if (!WebToAppPage.openLocalPage(context, param.getDetailUrl(), pageSource)) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(context)
                                .setDetailParam(param)
                                .setFrom(pageSource)
                                .build());
                    }
                }
            } else if ("web".equals(item.model)) {
                // As with video, an in-app page for the raw URL takes priority, and the web view
                // opens only when openLocalPage returns false.
                if (!WebToAppPage.openLocalPage(context, item.url, pageSource)) {
                    WebParameter param = new WebParameter(item.url);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    intent.putExtra("from", pageSource);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if ("topic".equals(item.model)) {
                // Each target screen reads its own extra keys, so the key strings here must match
                // what that activity expects.
                Intent i = new Intent(context, SubjectActivity.class);
                i.putExtra("intent_string_topicurl", item.url);
                i.putExtra("intent_string_from", pageSource);
                context.startActivity(i);
            } else if ("gallery".equals(item.model)) {
                Intent galleryIntent = new Intent(context, GifPreviewActivity.class);
                // The gallery screen receives gallery_url, not url.
                galleryIntent.putExtra("intent_gif_string_url", item.gallery_url);
                galleryIntent.putExtra("intent_string_from", pageSource);
                context.startActivity(galleryIntent);
            } else if ("weibo".equals(item.model)) {
                // The weibo screen is keyed by the item's id rather than its URL.
                String id = item.id;
                Intent intent = new Intent(context, NewsWeiboDetailActivity.class);
                intent.putExtra("intent_param_weibo_id", id);
                intent.putExtra("intent_param_from", pageSource);
                context.startActivity(intent);
            } else {
                if (TextUtils.equals("web", item.model)) {
                    return;
                }
                // Any other model, including a null one, opens a detail page built from the URL
                // alone.
                DetailParam param = new DetailParam(item.url);

                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(context)
                        .setFrom(pageSource)
                        .setDetailParam(param)
                        .build());
            }
        });
    }

    /**
     * A null item sends no event. The list value is 1-based, so adapter position 0 is reported as
     * "1".
     */
    private static void reportBannerClick(NewsInfoItem itemInfo, int adapterPosition) {
        if (itemInfo == null) return;
        StatisticsParams params = new StatisticsParams();
        params.setContentType(itemInfo.model)
                .setUrl(itemInfo.url)
                .setList(String.valueOf(adapterPosition + 1));
        Analytics.StatisticsReporter.onEvent("主页频道", "点击banner", params);

    }
}
