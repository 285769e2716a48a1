/*
 * Resolves a link to an in-app screen or the in-app web view. openUrl first asks routeUrlToNative,
 * which only acts on links that carry a comment floor and comment id. It takes them from the query
 * (floor, comment_id) or from a "#floor_<floor>_<id>" fragment, then tries each open* matcher in a
 * fixed order. Links that no matcher claims go to WebToAppPage.openLocalPage and, failing that, to
 * WebActivity. Every method first offers its call to PatchProxy and returns the proxy's result
 * instead of running its own body when the proxy reports it supported.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.RatingParam;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPageUrlHelper;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.image.ImagePreviewActivity;
import com.valrilio.az.ui.contollers.market.MallContentActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;

public class LinkRouter {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; the class never assigns
     * it, so it stays null unless set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as openUrl with an empty source label, which routeUrlToNative replaces with its default
     * label for native routes.
     */
    public static void launchUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 25178, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        openUrl(context, url, "");
    }

    /**
     * 尝试将带评论楼层定位的链接跳转到对应的原生页面，成功跳转返回true
     */
    public static boolean routeUrlToNative(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 25180, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Later parsing and every matcher see this normalized form, not the raw url.
        String url2 = WebToAppPage.webUrlToHttpFormat(url);
        // 解析URL的参数信息
        HashMap<String, String> paramMaps = UrlParamParser.parseParams(url2);
        String floor = "";
        String comment_id = "";
        // Both keys must be present for the query form to count; a link with only one of them
        // falls through to the fragment form below.
        if (paramMaps.containsKey("floor") && paramMaps.containsKey("comment_id")) {
            floor = paramMaps.get("floor");
            comment_id = paramMaps.get("comment_id");
        }
        // Fragment fallback: for "...#floor_12_345", parseFloorParts returns ["12", "345"], so
        // floor is "12" and comment_id is "345".
        if (TextUtils.isEmpty(floor) || TextUtils.isEmpty(comment_id)) {
            String[] floor_comment = parseFloorParts(url2);
            // A single part such as "#floor_12" gives a one-element array and is ignored; parts
            // after the second are dropped.
            if (floor_comment.length > 1) {
                floor = floor_comment[0];
                comment_id = floor_comment[1];
            }
        }
        // This default only reaches the native screens opened below; it does not change the
        // caller's value.
        if (TextUtils.isEmpty(from)) {
            from = "用户主页";
        }
        if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(comment_id)) {
            DiscussPositionBean discuss = new DiscussPositionBean(comment_id, floor);
            // Short-circuit order decides the screen: the first matcher that returns true wins, so
            // a link that fits both the detail and album patterns opens as a detail page.
            if (openWeiboDetail(context, url2, discuss, from) || openDetailUrl(context, url2, discuss, from) || openImageAlbum(context, url2, discuss) || openDaogouItem(context, url2, discuss) || openVideoDetail(context, url2, discuss, from) || openRatingDetail(context, url2, discuss, from)) {
                return true;
            }
            // Returning false makes openUrl fall back to the local-page check and then the web
            // view.
            return false;
        }
        return false;
    }

    public static boolean openVideoDetail(Context context, String httpUrl, DiscussPositionBean discussPositionBean, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, httpUrl, discussPositionBean, from}, null, changeQuickRedirect, true, 25186, new Class[]{Context.class, String.class, DiscussPositionBean.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!TextUtils.isEmpty(httpUrl)) {
            String path = UrlParamParser.getPath(httpUrl);
            // A plain substring test, so "/pg/video" anywhere in the path matches.
            if (path.contains("/pg/video")) {
                DetailParam detailParam = new DetailParam(httpUrl);
                detailParam.setDetailUrl(httpUrl);
                detailParam.setDiscussPostion(discussPositionBean);
                Intent intent = new Intent(context, ShortVideoDetailActivity.class);
                intent.putExtra("intent_param_detail", detailParam);
                intent.putExtra("intent_from", from);
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean openWeiboDetail(Context context, String url, DiscussPositionBean discussPositionBean, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, discussPositionBean, from}, null, changeQuickRedirect, true, 25184, new Class[]{Context.class, String.class, DiscussPositionBean.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Query and fragment are removed first so parameters cannot affect the match or leak into
        // the extracted id.
        String urlExceptParams = stripQueryAndFragment(url);
        if (urlExceptParams.contains("/weibo/") && urlExceptParams.contains("/news-weibo-")) {
            // The weibo id is everything after the last "/news-weibo-" in the URL without its
            // query and fragment.
            int index = urlExceptParams.lastIndexOf("/news-weibo-");
            // For ".../weibo/news-weibo-42?x=1" the stripped URL ends in "/news-weibo-42", so the
            // id is "42".
            String weiboid = urlExceptParams.substring(index + "/news-weibo-".length(), urlExceptParams.length());
            Intent intent = new Intent(context, NewsWeiboDetailActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("intent_param_weibo_id", weiboid);
            intent.putExtra("intent_param_discuss", discussPositionBean);
            intent.putExtra("intent_param_from", from);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void openUrl(Context context, String url, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 25179, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL only shows a toast; when routeUrlToNative returns true it has already
        // started a screen, so nothing more is done.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(context, "URL为空");
        } else if (routeUrlToNative(context, url, from)) {
        } else {
            // The local-page lookup gets the URL without its fragment, while the web view below
            // still receives the full original url.
            String urlWithoutFragment = stripFragment(url);
            if (WebToAppPage.openLocalPage(context, urlWithoutFragment, from)) {
                return;
            }
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(url));
            context.startActivity(intent);
        }
    }

    private static boolean openDetailUrl(Context mContext, String url1, DiscussPositionBean discussPositionBean, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, url1, discussPositionBean, from}, null, changeQuickRedirect, true, 25182, new Class[]{Context.class, String.class, DiscussPositionBean.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The query and fragment are removed before the long-to-short conversion, and the result
        // must pass DetailParam.isDetailUrl or this matcher declines.
        String url = WebToAppPage.detailUrlLongToShort(stripQueryAndFragment(url1));
        if (TextUtils.isEmpty(url) || !DetailParam.isDetailUrl(url)) {
            return false;
        }
        // When getTypeFromUrl returns 5, the link opens in GifPreviewActivity.
        if (DetailParam.getTypeFromUrl(url) == 5) {
            String gifUrl = WebToAppPage.getGifUrl(url);
            if (TextUtils.isEmpty(gifUrl)) {
                // If no GIF address can be derived, the full original url1, query included, is
                // passed instead.
                gifUrl = url1;
            }
            Intent mIntent = new Intent(mContext, GifPreviewActivity.class);
            mIntent.putExtra("intent_gif_string_url", gifUrl);
            mIntent.putExtra("intent_string_from", from);
            mIntent.putExtra("intent_param_discuss", discussPositionBean);
            mIntent.addFlags(268435456);
            mContext.startActivity(mIntent);
            return true;
        } else if (DetailParam.getTypeFromUrl(url) == 4) {
            DetailParam mDetailParam = new DetailParam(url);
            mDetailParam.setDiscussPostion(discussPositionBean);
            Intent mIntent2 = new Intent(mContext, ShortVideoDetailActivity.class);
            mIntent2.putExtra("intent_param_detail", mDetailParam);
            // This branch sends a fixed source label instead of the caller's from.
            mIntent2.putExtra("intent_from", "个人中心-评论");
            mContext.startActivity(mIntent2);
            return true;
        } else {
            DetailParam detailParam = new DetailParam(url);
            detailParam.setDiscussPostion(discussPositionBean);
            // All other detail types go through DetailLauncher with the floor position attached.
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(mContext).setDetailParam(detailParam).setFrom(from).build());
            return true;
        }
    }

    private static String stripFragment(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 25191, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For "a/b#c" this returns "a/b"; a URL without "#" is returned unchanged.
        if (url.contains("#")) {
            url = url.substring(0, url.indexOf("#"));
        }
        return url;
    }

    private static String stripQueryAndFragment(String src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 25190, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String urPath = src;
        // The query is cut first and then the fragment, so both "p?q#f" and "p#f?q" reduce to "p".
        if (src.contains("?")) {
            urPath = src.substring(0, src.indexOf("?"));
        }
        if (urPath.contains("#")) {
            urPath = urPath.substring(0, urPath.indexOf("#"));
        }
        return urPath;
    }

    private static boolean openRatingDetail(Context context, String url, DiscussPositionBean discussPositionBean, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, discussPositionBean, from}, null, changeQuickRedirect, true, 25181, new Class[]{Context.class, String.class, DiscussPositionBean.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("type");
        boolean isRatingDetail = TextUtils.equals(type, "rating_detail");
        // Both the universal app-page check and the query type "rating_detail" are required.
        if (WebToAppPageUrlHelper.isUniversalAppPage(url) && isRatingDetail) {
            String stats_id = uri.getQueryParameter("stats_id");
            // The nested url query parameter becomes the detail page, and stats_id and type travel
            // with it in a RatingParam.
            String mUrl = uri.getQueryParameter("url");
            DetailParam detailParam = new DetailParam(mUrl);
            detailParam.setDiscussPostion(discussPositionBean);
            RatingParam ratingParam = new RatingParam();
            ratingParam.setStatsId(stats_id);
            ratingParam.setType(type);
            detailParam.setRatingParam(ratingParam);
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(context).setDetailParam(detailParam).setFrom(from).build());
            return true;
        }
        return false;
    }

    private static boolean openImageAlbum(Context context, String url, DiscussPositionBean discussPositionBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, discussPositionBean}, null, changeQuickRedirect, true, 25183, new Class[]{Context.class, String.class, DiscussPositionBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String urlExceptParams = stripQueryAndFragment(url);
        // The two album hosts are handled the same way; the test runs on the URL without query or
        // fragment.
        if (WebToAppPageUrlHelper.isContains(urlExceptParams, "http://tu.portal-one.example/home/album/")) {
            int index = url.lastIndexOf("http://tu.portal-one.example/home/album/");
            // The id is the text between the album prefix and the last five characters of the
            // stripped URL.
            String subId = urlExceptParams.substring("http://tu.portal-one.example/home/album/".length() + index, urlExceptParams.length() - 5);
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("intent_string_id", subId);
            intent.putExtra("title", "");
            intent.putExtra("intent_param_discuss", discussPositionBean);
            context.startActivity(intent);
            return true;
        } else if (WebToAppPageUrlHelper.isContains(urlExceptParams, "http://tu.portal-two.example/home/album/")) {
            int index2 = url.lastIndexOf("http://tu.portal-two.example/home/album/");
            String subId2 = urlExceptParams.substring("http://tu.portal-two.example/home/album/".length() + index2, urlExceptParams.length() - 5);
            Intent intent2 = new Intent(context, ImagePreviewActivity.class);
            intent2.putExtra("intent_string_id", subId2);
            intent2.putExtra("title", "");
            intent2.putExtra("intent_param_discuss", discussPositionBean);
            context.startActivity(intent2);
            return true;
        } else {
            return false;
        }
    }

    private static boolean openDaogouItem(Context context, String url, DiscussPositionBean discussPositionBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, discussPositionBean}, null, changeQuickRedirect, true, 25185, new Class[]{Context.class, String.class, DiscussPositionBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The prefix test runs on the full URL, query included, while stripPathPrefix extracts the
        // id from the stripped form.
        if (url.startsWith("http://daogou.portal-one.example/promotion/item/")) {
            String id = stripPathPrefix(url, "http://daogou.portal-one.example/promotion/item/");
            // An empty id returns false, so routing continues with the video and rating matchers.
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            // Promotion links only show a toast, yet return true, which still counts as handled
            // and stops the web-view fallback.
            ToastUtils.showToastRes(context, R.string.not_support_page_jump);
            return true;
        } else if (url.startsWith("http://daogou.portal-one.example/product/item/")) {
            String id2 = stripPathPrefix(url, "http://daogou.portal-one.example/product/item/");
            if (TextUtils.isEmpty(id2)) {
                return false;
            }
            ToastUtils.showToastRes(context, R.string.not_support_page_jump);
            return true;
        } else if (url.startsWith("http://daogou.portal-one.example/news/item/")) {
            String id3 = stripPathPrefix(url, "http://daogou.portal-one.example/news/item/");
            if (TextUtils.isEmpty(id3)) {
                return false;
            }
            // Of the three prefixes, only news items open a real page, carrying the id and the
            // floor position.
            Intent intent = new Intent(context, MallContentActivity.class);
            intent.putExtra("id", id3);
            intent.putExtra("discuss_position", discussPositionBean);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the value of the first "id=" pair, or null for an empty URL or when no such pair
     * exists.
     */
    public static String getQueryId(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 25187, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Without "?", indexOf gives -1, so the whole URL is scanned; for "a?x=1&id=7#f" the parts
        // are "x=1", "id=7" and "f", giving "7".
        String urlParams = url.substring(url.indexOf("?") + 1);
        String[] params = urlParams.split("&|\\?|#");
        for (int i = 0; i < params.length; i++) {
            String[] pairs = params[i].split("=");
            // Only exact two-part pairs count, so "id=" (one part) and "id=a=b" (three parts) are
            // skipped.
            if (pairs.length == 2 && "id".equals(pairs[0])) {
                return pairs[1];
            }
        }
        return null;
    }

    private static String[] parseFloorParts(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 25189, new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else if (!url.contains("#floor_")) {
            return new String[0];
        } else {
            // The offset 7 is the length of "#floor_"; the rest is split on "_", so
            // "#floor_12_345" yields ["12", "345"].
            return url.substring(url.indexOf("#floor_") + 7, url.length()).split("_");
        }
    }

    private static String stripPathPrefix(String url, String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, prefix}, null, changeQuickRedirect, true, 25188, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String urlWithoutParams = stripQueryAndFragment(url);
        // Returns "" when the prefix is absent, which callers treat as no id.
        if (urlWithoutParams.startsWith(prefix)) {
            return urlWithoutParams.substring(prefix.length(), urlWithoutParams.length());
        }
        return "";
    }
}
