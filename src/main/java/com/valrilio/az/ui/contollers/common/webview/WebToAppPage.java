/*
 * Maps a url from a web page, push, deeplink or other in-app source onto a native screen, and
 * reports whether it handled it. The five-argument openLocalPage is the hub. It records where a
 * guess-channel visit came from, offers the url to LinkRouter and handles detail urls. It then
 * rewrites https to http and tries the open* methods one after another, stopping at the first that
 * returns true. Each opener parses the url with UrlParamParser, matches it through
 * WebToAppPageUrlHelper or fixed strings, and starts an Activity; most add FLAG_ACTIVITY_NEW_TASK
 * because the context may not be an Activity. Every static method first lets PatchProxy, through
 * the shared changeQuickRedirect field, supply a result and skip the body.
 */
package com.valrilio.az.ui.contollers.common.webview;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.RatingParam;
import com.valrilio.az.entries.event.MainActivityDeepEvent;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.data.activity.CoachHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.CommonPlayerRankActivity;
import com.valrilio.az.ui.contollers.data.activity.CommonTeamRankActivity;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.data.activity.F1DriverHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.F1TeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.KOGHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.KOGTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NBACoachHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.OlympicPlayerActivity;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.RatingDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.ChangeIndexHomeActivity;
import com.valrilio.az.ui.contollers.guess2.EpPlanActivity;
import com.valrilio.az.ui.contollers.guess2.EpPlanCenterActivity;
import com.valrilio.az.ui.contollers.guess2.EpPlanDetailActivity;
import com.valrilio.az.ui.contollers.guess2.EpSubscribeListActivity;
import com.valrilio.az.ui.contollers.guess2.EpWorldCupActivity;
import com.valrilio.az.ui.contollers.guess2.EpWorldCupBlindActivity;
import com.valrilio.az.ui.contollers.guess2.EpWorldCupChargeActivity;
import com.valrilio.az.ui.contollers.guess2.EpWorldCupComboActivity;
import com.valrilio.az.ui.contollers.guess2.GuessBettingHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCardListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCouponActivity;
import com.valrilio.az.ui.contollers.guess2.GuessDigitalLotteryFragment;
import com.valrilio.az.ui.contollers.guess2.GuessDigitalModelActivity;
import com.valrilio.az.ui.contollers.guess2.GuessExpertListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessExpertRankHomeFragment2;
import com.valrilio.az.ui.contollers.guess2.GuessForecastActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBasketballActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBasketballDetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastDiffActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastDiffDetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastNoticeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastPoissonActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastPoissonDetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessFreeSchemeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessHalfPriceMatchActivity;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessKingHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.guess2.GuessMemberActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMemberLevelActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.GuessRankingListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessSchemeListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessSpreadListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessWelfareFragment;
import com.valrilio.az.ui.contollers.guess2.UpsetIndexDetailActivity;
import com.valrilio.az.ui.contollers.guess2.UpsetIndexHomeActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.image.ImagePreviewActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupSubjectActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.mainteam.MainTeamHistoryActivity;
import com.valrilio.az.ui.contollers.menu.PreviewVideoActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.contollers.equipment.common.utils.EquipmentHelper;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.contollers.space.EditUserFragment;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.ui.contollers.space.MessageCenterActivity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoGuessPortraitActivity;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * @description web 跳转到 app 指定的页面
 */
public class WebToAppPage {

    /**
     * Shared by every static method: each passes its arguments, this field and its own constant to
     * PatchProxy.proxy, and when the returned result isSupported it returns that result instead of
     * running its body. Boolean arguments are passed boxed as a Byte of 1 or 0, and void methods
     * only test isSupported before returning.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by openWeiboDetailPage through lastIndexOf, so a url holding this marker twice takes
     * its id from the later occurrence.
     */
    public static final String WEIBO_URL_SPLIT = "/news-weibo-"; // 微博地址里面的关键字

    /**
     * Prefixes stripped by detailUrlLongToShort. All are http because that method first rewrites
     * https to http. Each site has a bare host and a host with "/news/web"; the longer form sits
     * later in the array, so it wins, because the loop keeps the last match.
     */
    private static final String[] detailUrlPatterns = new String[]{
        "http://m.livesite.example",
        "http://www.livesite.example",
        "http://news.livesite.example",
        "http://m.livesite.example/news/web",
        "http://wenzi.livesite.example",
        "http://m.livesite2.example",
        "http://www.livesite2.example",
        "http://news.livesite2.example",
        "http://m.livesite2.example/news/web",
        "http://wenzi.livesite2.example"
    };

    //数据频道from
    public static final String FROM_TYPE_DATA = "数据频道";
    //华为搜索服务from
    public static final String FROM_TYPE_FASTAPP = "华为搜索服务";
    //统一push from
    public static final String FROM_TYPE_PUSH = "push";
    //统一无来源 from
    public static final String FROM_TYPE_NONE = "";

    /**
     * Holds only static helpers, so no instance can be made.
     */
    private WebToAppPage() {
    }

    /**
     * 长网址转化为短网址
     */
    public static String detailUrlLongToShort(String url) {
        // Normalises the url to http, then tests every prefix and keeps what follows the last one
        // that matched. No match gives an empty string, which openDetailPage treats as "not a
        // detail url" and answers false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6551, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String newUrl = webUrlToHttpFormat(url);
        String shortUrl = "";
        for (String pattern : detailUrlPatterns) {
            if (newUrl.startsWith(pattern)) {
                shortUrl = newUrl.substring(pattern.length(), newUrl.length());
            }
        }
        return shortUrl;
    }

    /**
     * 通过原始地址拼接json地址
     *
     * @param url 原始地址
     * @return json地址
     */
    public static String getGifUrl(String url) {
        // Derives the json address of a GIF gallery from a short path, by checking where "gallery"
        // sits among its slash-separated parts.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6558, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String jsonUrl = "";
        try {
            // A path that starts with "/" splits into an empty first part. So "/gallery/x" has
            // "gallery" at index 1 and gets the "/json" prefix as well as the host, while
            // "/p/gallery/x" has it at index 2 and gets only the host.
            String[] urlSplit = url.split("/");
            if (urlSplit[1].equals("gallery")) {
                jsonUrl = "https://m.livesite.example/json" + url;
            } else if (urlSplit[2].equals("gallery")) {
                jsonUrl = "https://m.livesite.example" + url;
            }
        } catch (Exception e) {

        }
        // Empty when neither position holds "gallery", and also when the split is too short or url
        // is null, since those exceptions are swallowed above; callers then fall back to the full
        // url.
        return jsonUrl;
    }

    public static String getMallParameter(String path, String format) {
        // Reduces a url to the numeric id that sits between a known prefix and a page suffix, or
        // null when what is left is not an int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, format}, null, changeQuickRedirect, true, 6576, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 去掉前缀和后缀，只留下数字 id
        String temp = UrlParamParser.getUrlPath(path).replace(format, "").replace(".html", "").replace(".htm", "").replace(".php", "");
        try {
            Integer.parseInt(temp);
            return temp;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从push信息中获取推送方式
     */
    private static String getPushType(Map<String, String> extraJson, String type) {
        // Picks the push-kind label used for analytics from the "zbbop" entry. Missing, empty or
        // PUSH_SYS gives the system-push label; PUSH_MAN gives the manual-push label; any other
        // value keeps type, the caller's from. A null map returns null, not type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraJson, type}, null, changeQuickRedirect, true, 6566, new Class[]{Map.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (extraJson == null)
            return null;

        String zbbop = extraJson.get("zbbop");
        if (TextUtils.isEmpty(zbbop) || TextUtils.equals("PUSH_SYS", zbbop)) {
            type = "系统推送";
        } else if (TextUtils.equals(zbbop, "PUSH_MAN")) {
            type = "人工推送";
        }
        return type;
    }

    /**
     * 跳转到评分详情
     */
    private static void gotoRating(Context context, HashMap<String, String> params, String from, boolean isForeignsearch) {
        // Reads stats_id, saishi_id, url and type from the universal-page params. If the detail
        // page for the same match is already in front, it refreshes that page's tabs and, for
        // rating_detail, opens the rating detail on top; rating_list in that case only refreshes.
        // Otherwise a fresh detail page is launched, carrying the rating parameters.
        if (PatchProxy.proxy(new Object[]{context, params, from, new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6555, new Class[]{Context.class, HashMap.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        String ratingId = params.get("stats_id");
        String matchId = params.get("saishi_id");
        String detailUrl = params.get("url");

        String type = params.get("type");


        // paramsModel may be null; isDetailPageForeground then answers false and the else branch
        // launches a new detail page.
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(context);

        //详情页已在前台
        if (isDetailPageForeground(matchId, paramsModel)) {

            DetailTabController controller = ManagerLocator.findTabController(context);
            // pageCount stays -1 when no tab controller is found, and that blocks the rating
            // detail launch below even when the match is in front.
            int pageCount = -1;
            if (controller != null) {
                pageCount = controller.getPageCount();
                controller.notifyDataChanged();
            }

            // The rating screen reuses the match id and DetailParam of the detail page already
            // shown, not the url from the params.
            if (TextUtils.equals(type, "rating_detail") && pageCount >= 0) {
                RatingDetailActivity.start(ActivityUtils.getActivity(context), paramsModel.getMatchId(), ratingId,
                        paramsModel.getDetailParam(), from);
            }

        } else {
            // The url parameter becomes the DetailParam, and the rating id and type ride along in
            // a RatingParam so the launched detail page receives them.
            final DetailParam detailParam = new DetailParam(detailUrl);
            detailParam.hwFastApp = isForeignsearch;

            // from is dereferenced here, so it has to be non-null; openLocalPage guarantees that
            // by mapping null to FROM_TYPE_NONE. A push source becomes FROM_TYPE_FASTAPP when
            // isForeignsearch is set and "推送" otherwise; other sources pass through.
            if (from.equals(FROM_TYPE_PUSH)) {
                from = isForeignsearch ? FROM_TYPE_FASTAPP : "推送";
            }
            RatingParam ratingParam = new RatingParam();
            ratingParam.setStatsId(ratingId);
            ratingParam.setType(type);
            detailParam.setRatingParam(ratingParam);
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                .setContext(context)
                .setDetailParam(detailParam)
                .setFrom(from)
                .build());
        }
    }

    private static boolean isDetailPageForeground(String saishiId, DetailParamsModel paramsModel) {
        // True only when the model exists, has a non-empty match id, and that id equals saishiId;
        // a null saishiId therefore never matches.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{saishiId, paramsModel}, null, changeQuickRedirect, true, 6556, new Class[]{String.class, DetailParamsModel.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return paramsModel != null && !TextUtils.isEmpty(paramsModel.getMatchId()) && TextUtils.equals(saishiId, paramsModel.getMatchId());
    }

    /**
     * 比赛数据详情页
     */
    public static boolean isMatchesDataPage(String url) {
        // A null or empty url is false. Otherwise only the part returned by getUrlPath goes to the
        // helper, so parameters outside that part do not change the answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6591, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isMatchesDataPage = false;
        if (TextUtils.isEmpty(url)) return isMatchesDataPage;
        isMatchesDataPage = WebToAppPageUrlHelper.isMatchesDataPage(UrlParamParser.getUrlPath(url));
        return isMatchesDataPage;
    }

    private static boolean isPush(String from, Map<String, String> extraJson) {
        // A visit counts as push when from equals FROM_TYPE_PUSH, or failing that when the params
        // carry a "zbbop" key at all, even with an empty value. openGuessDetail uses this to
        // decide whether getPushType replaces the from label.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, extraJson}, null, changeQuickRedirect, true, 6567, new Class[]{String.class, Map.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isPush = TextUtils.equals(from, FROM_TYPE_PUSH);
        if (!isPush) {
            if (extraJson != null) {
                isPush = extraJson.containsKey("zbbop");
            }
        }
        return isPush;
    }

    /**
     * 榜单页面
     */
    public static boolean isRankPageUrl(String url) {
        // A null or empty url is false; otherwise WebToAppPageUrlHelper.isRankPage judges the
        // whole url, not only its path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6588, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isRankPage = false;
        if (TextUtils.isEmpty(url)) {
            return isRankPage;
        }
        isRankPage = WebToAppPageUrlHelper.isRankPage(url);
        return isRankPage;
    }

    public static boolean openAiPage(Context context, String url, String from) {
        // Both paths return false, so in openLocalPage this step never claims a url and the chain
        // moves on to openMatchesDataPage.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6587, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) return false;
        return false;
    }

    /**
     * 处理相册图集相关的跳转
     */
    private static boolean openBlbumImage(Context context, String url, String from) {
        // Handles album urls on two hosts with identical steps. The id from getMallParameter goes
        // to ImagePreviewActivity with an empty title. The id is null when the tail is not a
        // number, and the screen is opened anyway.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6575, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (WebToAppPageUrlHelper.isStartsWith(url, "http://tu.livesite.example/home/album/")) {
            String id = getMallParameter(url, "http://tu.livesite.example/home/album/");
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("intent_string_id", id);
            intent.putExtra("title", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        // Same steps for the second host. The prefix given to getMallParameter must equal the one
        // tested, or the host would stay in the string and the id would come back null.
        if (WebToAppPageUrlHelper.isStartsWith(url, "http://tu.livesite2.example/home/album/")) {
            String id = getMallParameter(url, "http://tu.livesite2.example/home/album/");
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("intent_string_id", id);
            intent.putExtra("title", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean openChatPage(Context context, String url, String from) {
        // Matches on the url path only. A match opens the feedback chat with source "native_push"
        // and the caller's from, and the match result is returned directly, so true always means
        // the chat was started.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6561, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isChatPage = WebToAppPageUrlHelper.isChatPage(UrlParamParser.getUrlPath(url));
        if (isChatPage) {
            FeedbackParams params = new FeedbackParams.FeedbackParamsBuilder()
                .setSource("native_push")
                .setFrom(from)
                .create();
            ChatActivity.start(context, params);
        }
        return isChatPage;
    }

    /**
     * 数据页面
     */
    public static boolean openDataPage(Context context, String url, String from) {
        // Opens the player, team, coach, hero or driver home screen that a data url points to. The
        // first branch whose helper check passes wins, so a url satisfying several checks goes to
        // the earliest. isPageEmpty becomes true only when a screen was started.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6577, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isPageEmpty = false;
        // source falls back to "web" when from is null or empty, so the data screens always get a
        // label.
        String source = "web";
        if (!TextUtils.isEmpty(from)) {
            source = from;
        }
        // Ids accept two spellings: teamid before team_id, and playerid before player_id; the
        // second is read only when the first is missing or empty. For "?team_id=7", teamId ends up
        // "7". Coach, hero and Olympic pages use the generic id key, and sub_type is handed to the
        // esports checks.
        Map<String, String> params = UrlParamParser.parseParams(url);
        String teamId = params.get("teamid");
        String cellId = params.get("sub_type");
        if (TextUtils.isEmpty(teamId)) {
            teamId = params.get("team_id");
        }
        String playerId = params.get("playerid");
        if (TextUtils.isEmpty(playerId)) {
            playerId = params.get("player_id");
        }
        String fullCellId = params.get("id");
        String league_id = params.get("league_id");

        if (WebToAppPageUrlHelper.isDataBasketballPlayerPage(url, playerId)) {
            NewNBAPlayerHomeActivity.launch(context, playerId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isDataBasketballTeamPage(url, teamId)) {
            NewNBATeamHomeActivity.launch(context, teamId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isDataBasketballCoachPage(url, fullCellId)) {
            NBACoachHomeActivity.start(context, fullCellId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isDataFootballPlayerPage(url, playerId)) {
            NewFootBallPlayerHomeActivity.start(context, playerId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isDataFootballTeamPage(url, teamId)) {
            NewFootBallTeamHomeActivity.launch(context, teamId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isDataFootballCoachPage(url, fullCellId)) {
            CoachHomeActivity.start(context, fullCellId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isOlympicPlayerPage(url)) {
            // The three Olympic branches start the same screen and differ only in the int passed:
            // 0 after the player check, 1 after the team check, 2 after the delegation check.
            // league_id travels along and may be null.
            OlympicPlayerActivity.start(context, fullCellId, source, 0, league_id);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isOlympicTeamPage(url)) {
            OlympicPlayerActivity.start(context, fullCellId, source, 1, league_id);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isOlympicDelegationPage(url)) {
            OlympicPlayerActivity.start(context, fullCellId, source, 2, league_id);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isLolTeamPage(url, teamId, cellId)) {
            LPLTeamHomeActivity.start(context, teamId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isLolPlayerPage(url, playerId, cellId)) {
            LPLPlayerHomeActivity.start(context, playerId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isLolHeroPage(url, fullCellId, cellId)) {
            LOLHeroHomeActivity.start(context, fullCellId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isKogHeroPage(url, fullCellId, cellId)) {
            KOGHeroHomeActivity.start(context, fullCellId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isKogTeamPage(url, teamId, cellId)) {
            KOGTeamHomeActivity.start(context, teamId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isKogPlayerPage(url, playerId, cellId)) {
            KOGPlayerHomeActivity.start(context, playerId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isF1PlayerPage(url, playerId)) {
            F1DriverHomeActivity.start(context, playerId, source);
            isPageEmpty = true;
        } else if (WebToAppPageUrlHelper.isF1TeamPage(url, teamId)) {
            F1TeamHomeActivity.launch(context, teamId, source);
            isPageEmpty = true;
        }
        return isPageEmpty;
    }

    /**
     * 外链跳转
     *
     * @param url     地址
     * @param from    来源统计
     */
    public static boolean openDeepLink(Context context, String url, String from) {
        // Hands the url to the system as an ACTION_VIEW intent in a new task. Any exception, such
        // as a malformed uri or no Activity able to handle it, is swallowed and reported as false.
        // openLocalPage does not call this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6593, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) return false;
        boolean isSuc = false;
        try {
            Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            isSuc = true;
        } catch (Exception e) {

        }
        return isSuc;
    }

    /**
     * 跳转到详情页面
     *
     * @param isForeignsearch     从华为快应用起来的
     */
    public static boolean openDetailPage(Context context, String url, String from, boolean isForeignsearch) {
        // Strips a known site prefix off the url and, when the remainder is a detail url, opens it
        // by type: 4 goes to the short-video screens, 5 to the GIF preview, anything else to the
        // regular detail page. Returns false only when no prefix matched or the remainder is not a
        // detail url.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from, new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6557, new Class[]{Context.class, String.class, String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // longUrl keeps the full address; it is the GIF source when getGifUrl cannot derive a json
        // url from the short form.
        String longUrl = url;
        url = detailUrlLongToShort(url);

        if (!TextUtils.isEmpty(url) && DetailParam.isDetailUrl(url)) {
            if (DetailParam.getTypeFromUrl(url) == 4) {
                openDetailShortVideoUrl(context, url, from, isForeignsearch);
                return true;
            } else if (DetailParam.getTypeFromUrl(url) == 5) {
                // getGifUrl works on the short path here, such as "/gallery/x"; an empty result
                // falls back to longUrl.
                String jsonUrl = getGifUrl(url);
                if (TextUtils.isEmpty(jsonUrl)) {
                    jsonUrl = longUrl;
                }
                Intent intent = new Intent(context, GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", jsonUrl);
                intent.putExtra("intent_string_from", from);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                DetailTabController tabController = ManagerLocator.findTabController(context);

                // When the tab controller reports the url as enabled, no new detail page is
                // launched, but true is still returned, so openLocalPage stops here.
                boolean isOpen = tabController != null && tabController.isTabEnabled(url);
                if (!isOpen) {
                    DetailParam detailParam = new DetailParam(url);
                    detailParam.hwFastApp = isForeignsearch;
                    // Relabels a push source the same way gotoRating does. This line spells out
                    // the fast-app label instead of using FROM_TYPE_FASTAPP, so a change to that
                    // constant has to be repeated here.
                    if (from.equals(FROM_TYPE_PUSH)) {
                        from = isForeignsearch ? "华为搜索服务" : "推送";
                    }
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(context)
                        .setDetailParam(detailParam)
                        .setFrom(from)
                        .build());
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 打开详情页
     */
    public static void openDetailShortUrl(Context context, String url, String from, boolean isForeignsearch) {
        // Opens a detail page for a url already known to be a detail url, relabelling a push
        // source as gotoRating does. Unlike openDetailPage, it strips no prefix, does not consult
        // the tab controller, and enables swipe on the launched screen.
        if (PatchProxy.proxy(new Object[]{context, url, from, new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6552, new Class[]{Context.class, String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        final DetailParam detailParam = new DetailParam(url);
        detailParam.hwFastApp = isForeignsearch;
        if (from.equals(FROM_TYPE_PUSH)) {
            from = isForeignsearch ? FROM_TYPE_FASTAPP : "推送";
        }
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
            .setContext(context)
            .setDetailParam(detailParam)
            .setFrom(from)
            .setSwipeEnabled(true)
            .build());
    }


    public static void openDetailShortVideoUrl(Context context, String url, String from, boolean isForeignsearch) {
        // Chooses between the portrait recommendation player and the regular short-video detail
        // screen by the detail_type parameter; the DetailParam is built from the whole url either
        // way.
        if (PatchProxy.proxy(new Object[]{context, url, from, new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6553, new Class[]{Context.class, String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> params = UrlParamParser.parseParams(url);
        final DetailParam detailParam = new DetailParam(url);
        detailParam.hwFastApp = isForeignsearch;

        String isPortraitRecommend = params.get("detail_type");
        // Only an exact "portrait_recommend" selects the portrait screen, and that branch passes
        // from unchanged. The other branch replaces from with FROM_TYPE_FASTAPP when
        // isForeignsearch is set, whatever from held.
        if ("portrait_recommend".equals(isPortraitRecommend)) {
            ShortVideoPortraitActivity.startFromUrl(context, detailParam, from);
        } else {
            Intent intent = new Intent(context, ShortVideoDetailActivity.class);
            intent.putExtra("intent_param_detail", detailParam);
            if (isForeignsearch) {
                from = FROM_TYPE_FASTAPP;
            }
            intent.putExtra("intent_from", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 打开专家计划
     */
    public static boolean openEpPlanPage(Context context, String url, String from) {
        // Plan urls open the plan list with the type parameter. Plan-center urls need a non-empty
        // usercode and also pass type and mode. A plan-center url without usercode returns false,
        // so later openers still get a chance at it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6584, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isWebToAppPage = false;


        if (TextUtils.isEmpty(url)) {
            return false;
        }

        HashMap<String, String> params = UrlParamParser.parseParams(url);
        if (WebToAppPageUrlHelper.isEpPlanUrl(url)) {
            EpPlanActivity.open(context, from, params.get("type"));
            isWebToAppPage = true;
        } else if (WebToAppPageUrlHelper.isEpPlanCenterUrl(url)) {
            String userCode = params.get("usercode");
            if (!TextUtils.isEmpty(userCode)) {
                EpPlanCenterActivity.start(context, userCode, from, params.get("type"), params.get("mode"));
                isWebToAppPage = true;
            }
        }

        return isWebToAppPage;
    }

    /**
     * 装备页面
     */
    public static boolean openEquipmentPage(Context context, String url, String from) {
        // Decides by host alone. okhttp's HttpUrl.parse returns null for anything that is not a
        // valid http or https url, and such input returns false. On a match EquipmentHelper.open()
        // runs without using context or from.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6578, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isEquipmentPage = false;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            String host = httpUrl.host();
            if (!TextUtils.isEmpty(host)) {
                isEquipmentPage = WebToAppPageUrlHelper.isEquipmentPage(host);
                if (isEquipmentPage) {
                    EquipmentHelper.open();
                }
            }
        }

        return isEquipmentPage;
    }


    /**
     * 预测
     */
    public static boolean openForecastPage(Context context, String url, String from) {
        // Routes forecast urls by substring tests on the path. caseResult starts true when both
        // url and path are non-empty, and is reset to false when no branch matches, so the return
        // tells whether a screen was started.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6583, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String urlPath = UrlParamParser.getUrlPath(url);
        boolean caseResult = !(TextUtils.isEmpty(url) || TextUtils.isEmpty(urlPath));
        if (caseResult) {
            Map<String, String> params = UrlParamParser.parseParams(url);
            if (urlPath.contains("guess.ballpro.example/bd/lead")) {
                GuessForecastActivity.open(context, from);
            } else if (urlPath.contains("guess.ballpro.example/bd/news")) {
                GuessForecastNoticeActivity.start(context, from);
            } else if (urlPath.contains("guess.ballpro.example/bd/diff")) {
                // The detail path is tested inside its family branch because ".../bd/diff/detail"
                // also contains ".../bd/diff" and would otherwise go to the list screen. Detail
                // screens get saishi_id and the url's own from parameter; list screens get
                // frommatchid and live. The cold and bs branches follow the same pattern.
                if (urlPath.contains("guess.ballpro.example/bd/diff/detail")) {
                    GuessForecastDiffDetailActivity.start(context, params.get("saishi_id"), from, params.get("from"));
                } else {
                    GuessForecastDiffActivity.start(context, from, params.get("frommatchid"), params.get("live"));
                }
            } else if (urlPath.contains("guess.ballpro.example/bd/margin")) {
                GuessDigitalModelActivity.open(context, from);
            } else if (urlPath.contains("guess.ballpro.example/bd/odds")) {
                ChangeIndexHomeActivity.start(context, from);
            } else if (urlPath.contains("guess.ballpro.example/bd/cold")) {
                if (urlPath.contains("guess.ballpro.example/bd/cold/detail")) {
                    UpsetIndexDetailActivity.start(context, params.get("saishi_id"), from, params.get("from"));
                } else {
                    UpsetIndexHomeActivity.start(context, from, params.get("frommatchid"), params.get("live"));
                }
            } else if (urlPath.contains("guess.ballpro.example/bd/bs")) {
                if (urlPath.contains("guess.ballpro.example/bd/bs/detail")) {
                    GuessForecastPoissonDetailActivity.start(context, params.get("saishi_id"), from, params.get("from"));
                } else {
                    GuessForecastPoissonActivity.start(context, from, params.get("frommatchid"), params.get("live"));
                }
            } else if (urlPath.contains("guess.ballpro.example/bd/aiBasketball")) {
                // The basketball entry is split by the type parameter rather than by path; unlock
                // is read as a boolean, with false as the default.
                if (TextUtils.equals("detail", params.get("type"))) {
                    GuessForecastBasketballDetailActivity.start(context, params.get("saishi_id"), from, ParseUtils.parseBooleanOrDefault(params.get("unlock"), false));
                } else {
                    GuessForecastBasketballActivity.start(context, from);
                }
            } else if (urlPath.contains("guess.ballpro.example/bd/pDistribute")) {
                GuessSpreadListActivity.open(context, from);
            } else {
                caseResult = false;
            }

        }
        return caseResult;
    }

    /**
     * 竖屏视频页
     */
    public static boolean openGrassPortraitVideoPage(Context context, String url, String from) {
        // Has no empty-url guard of its own and leaves that to
        // WebToAppPageUrlHelper.isGrassPortraitVideo. On a match the vid parameter, possibly null,
        // goes to the portrait guess video screen.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6581, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean bGrassPortraitVideo = false;
        bGrassPortraitVideo = WebToAppPageUrlHelper.isGrassPortraitVideo(url);
        if (bGrassPortraitVideo) {
            Map<String, String> params = UrlParamParser.parseParams(url);
            String vid = params.get("vid");
            ShortVideoGuessPortraitActivity.open(context, vid, from);
        }
        return bGrassPortraitVideo;
    }

    private static boolean openGuessCardList(Context context, String url, String from) {
        // Opens the card list when compareUrlEquals finds the path equal to the set-list address;
        // no url parameter is passed on.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6570, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isPage = false;
        if (TextUtils.isEmpty(url)) {
            return isPage;
        }
        String path = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.compareUrlEquals(path, "http://guess.ballpro.example/set/list")) {
            GuessCardListActivity.open(context, from);
            isPage = true;
        }
        return isPage;
    }

    /**
     * 打开详情页
     *
     * @return 是否已经跳转
     */
    public static boolean openGuessDetail(Context context, String url, boolean backToHome, String from) {
        // Handles the guess-site pages that are addressed by path; the url must contain the guess
        // host to be considered at all. Most paths open their screen and return true. The
        // scheme-detail group, helper home and scheme/daily can still return false and leave the
        // url to later openers.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, new Byte(backToHome ? (byte) 1 : (byte) 0), from}, null, changeQuickRedirect, true, 6564, new Class[]{Context.class, String.class, boolean.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) return false;
        if (url.contains("guess.ballpro.example")) {
            String urlPath = UrlParamParser.getUrlPath(url);
            if (WebToAppPageUrlHelper.compareUrlEquals(urlPath,
                "http://guess.ballpro.example/scheme/index",
                "http://guess.ballpro.example/home/schemeDetail",
                "http://guess.ballpro.example/number/index",
                "http://guess.ballpro.example/daily/index",
                "http://guess.ballpro.example/ren914/index")) {

                HashMap<String, String> params = UrlParamParser.parseParams(url);
                // Any one of the four ids is enough. All four are copied as extras, and the
                // missing ones are put as null values.
                if (params.containsKey("scheme_id") || params.containsKey("id") || params.containsKey("daily_id") || params.containsKey("ry_id")) {
                    Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                    intent.putExtra("scheme_id", params.get("scheme_id"));
                    intent.putExtra("number_id", params.get("id"));
                    intent.putExtra("daily_id", params.get("daily_id"));
                    intent.putExtra("ry_id", params.get("ry_id"));
                    intent.putExtra("match_url", params.get("match_url"));
                    // For push visits the label comes from getPushType; zbbop=PUSH_MAN, for
                    // example, gives the manual-push label. params is never null here, so
                    // getPushType's null answer cannot occur.
                    intent.putExtra("from", isPush(from, params) ? getPushType(params, from) : from);
                    // need_back_to_home is forced true when ForegroundTracker reports no
                    // activities; otherwise it follows backToHome.
                    intent.putExtra("need_back_to_home", !ForegroundTracker.getInstance().hasActivities() || backToHome);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }

            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/wcup/home")) {
                EpWorldCupActivity.open(context, from);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/wcup/rechage")) {
                EpWorldCupChargeActivity.open(context, from);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/wcup/draw")) {
                EpWorldCupBlindActivity.open(context, from);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/wcup/set")) {
                EpWorldCupComboActivity.open(context, from);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/subs/list")) {
                HashMap<String, String> params = UrlParamParser.parseParams(url);
                EpSubscribeListActivity.start(context, from, params.get("from"), params.get("id"));
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/scheme/ac")) {
                GuessHalfPriceMatchActivity.open(context, from);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/helper/home")) {
                // For a special vendor this path returns false at once, leaving the url to later
                // openers and, through openLocalPageWithWeb, to the web view.
                if (!VendorUtils.isSpecialVendor()) {
                    GuessBettingHomeActivity.open(context, UrlParamParser.parseParams(url).get("type"), from);
                    return true;
                } else {
                    return false;
                }
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/number/list")) {
                // The number-list and expert-rank paths reuse FragmentProxyActivity, naming the
                // fragment class and title in extras and turning swipe on.
                Intent intent = new Intent(context, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessDigitalLotteryFragment.class.getName());
                intent.putExtra("intent_string_fragment_title", "数字彩");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("from", from);
                context.startActivity(intent);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/ep/rank")) {
                Intent intent = new Intent(context, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessExpertRankHomeFragment2.class.getName());
                intent.putExtra("intent_string_fragment_title", "达人榜");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("from", from);
                context.startActivity(intent);
                return true;
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/scheme/daily")) {
                HashMap<String, String> params = UrlParamParser.parseParams(url);
                // t maps to one of four scheme types. An unknown or missing t leaves type null,
                // and the method falls through to return false.
                if (params.containsKey("t")) {
                    String t = params.get("t");
                    GuessSchemeType type = null;
                    if (TextUtils.equals(t, "daily_one")) {
                        type = GuessSchemeType.PER_DAY_ONE;
                    } else if (TextUtils.equals(t, "daily_two")) {
                        type = GuessSchemeType.PER_DAY_TWO;
                    } else if (TextUtils.equals(t, "daily_three")) {
                        type = GuessSchemeType.PER_DAY_THREE;
                    } else if (TextUtils.equals(t, "daily_goal")) {
                        type = GuessSchemeType.GOALS_COUNT;
                    }

                    if (type != null) {
                        GuessSchemeListActivity.start(context, type, from);
                        return true;
                    }
                }
            } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/ep/ren914")) {
                // This path needs no parameter and always opens the NINE_FOURTEEN scheme list.
                GuessSchemeListActivity.start(context, GuessSchemeType.NINE_FOURTEEN, from);
                return true;
            }
        }
        return false;
    }

    public static boolean openGuessHome(Context context, String url, String from) {
        // users/index and users/team open the guess home of the user in usercode, the team path
        // passing one more true flag; without usercode both fall through. users/owner opens with a
        // null user code. An empty from becomes "推送" in every branch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6563, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/index")) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            if (params.containsKey("usercode")) {
                String user_code = params.get("usercode");
                GuessHomeActivity.start(context, TextUtils.isEmpty(from) ? "推送" : from, user_code, true);
                return true;
            }
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/team")) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            if (params.containsKey("usercode")) {
                String user_code = params.get("usercode");
                GuessHomeActivity.start(context, TextUtils.isEmpty(from) ? "推送" : from, user_code, true, true);
                return true;
            }
        }
        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/owner")) {
            GuessHomeActivity.start(context, TextUtils.isEmpty(from) ? "推送" : from, null, true);
            return true;
        }

        return false;
    }

    public static boolean openGuessKing(Context context, String url, String from) {
        // Opens the guess king home for the users/guess path, defaulting an empty from to "推送" as
        // openGuessHome does.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6568, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/guess")) {
            Intent intent = new Intent(context, GuessKingHomeActivity.class);
            intent.putExtra("from", TextUtils.isEmpty(from) ? "推送" : from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    private static boolean openGuessMainType(Context context, String url, String from) {
        // Opens GuessMainTypeFragment inside FragmentProxyActivity. from travels under extra_from,
        // and type, when present, becomes extra_default_type. The title joins a fixed prefix with
        // LabelDecoder.getLabel24().
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6569, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.isGuessMainTypePage(urlPath)) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            Intent intent = new Intent(context, FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", GuessMainTypeFragment.class.getName());
            intent.putExtra("extra_from", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_string_fragment_title", "专家" + LabelDecoder.getLabel24());
            if (params.containsKey("type")) {
                intent.putExtra("extra_default_type", params.get("type"));
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean openGuessRanking(Context context, String url, String from) {
        // expert/list and rank/list are handled identically: both build a GuessRankingListActivity
        // intent, which a "推荐" rank_type swaps for the expert list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6572, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String urlPath = UrlParamParser.getUrlPath(url);

        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/expert/list")) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            Intent intent = new Intent(context, GuessRankingListActivity.class);

            if (params.containsKey("rank_type")) {
                String showType = null;
                // rank_type is URL-decoded once more after UrlParamParser, keeping the raw value
                // if the charset were rejected. "推荐" replaces the whole intent with
                // GuessExpertListActivity, so show_type is never set on it, while from and
                // match_type_string are added afterwards to whichever intent is current.
                try {
                    showType = URLDecoder.decode(params.get("rank_type"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showType = params.get("rank_type");
                }

                if (TextUtils.equals("推荐", showType)) {
                    intent = new Intent(context, GuessExpertListActivity.class);
                    intent.putExtra("extra_from", from);
                } else {
                    intent.putExtra("show_type", showType);
                }
            }
            intent.putExtra("from", TextUtils.isEmpty(from) ? "推送" : from);
            if (params.containsKey("type")) {
                intent.putExtra("match_type_string", params.get("type"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/rank/list")) {
            // Copy of the branch above for the rank/list path; a change to one branch has to be
            // repeated in the other.
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            Intent intent = new Intent(context, GuessRankingListActivity.class);
            if (params.containsKey("rank_type")) {
                String showType = null;
                try {
                    showType = URLDecoder.decode(params.get("rank_type"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showType = params.get("rank_type");
                }

                if (TextUtils.equals("推荐", showType)) {
                    intent = new Intent(context, GuessExpertListActivity.class);
                    intent.putExtra("extra_from", from);
                } else {
                    intent.putExtra("show_type", showType);
                }
            }
            intent.putExtra("from", TextUtils.isEmpty(from) ? "推送" : from);
            if (params.containsKey("type")) {
                intent.putExtra("match_type_string", params.get("type"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean openGuessRelation(Context context, String url, String from) {
        // Maps five fixed guess paths to their screens, and each match returns true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6565, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/vip/freeScheme")) {
            GuessFreeSchemeActivity.open(context, from);
            return true;
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/vip")) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            GuessMemberActivity.open(context, params.get("type"), from);
            return true;
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/welfare/home")) {
            HashMap<String, String> stringStringHashMap = UrlParamParser.parseParams(url);
            String welfareFrom = stringStringHashMap.get("from");
            // The welfare page needs a signed-in account. Otherwise the account dialog opens on
            // the application context with the url's own from value, and true is still returned.
            if (AccountManager.isLoggedIn()) {
                GuessWelfareFragment.start(context, from, welfareFrom);
            } else {
                AccountDialogActivity.open(App.getContext(), welfareFrom);
            }
            return true;
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/plan/detail")) {
            // The raw Map is cast per value; plan_id and mode may be null.
            Map params = UrlParamParser.parseParams(url);
            EpPlanDetailActivity.start(context, (String) params.get("plan_id"), from, (String) params.get("mode"));
            return true;
        } else if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/coupon/package")) {
            GuessCouponActivity.open(context, from, true);
            return true;
        }
        return false;
    }

    private static boolean openGuessVipLevel(Context context, String url, String from) {
        // Only the vip/level path is handled, and it opens the member level screen with from.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6571, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/vip/level")) { //会员等级
            GuessMemberLevelActivity.open(context, from);
            return true;
        }
        return false;
    }

    /**
     * 打开本地的页面
     */
    public static boolean openLocalPage(Context context, String url, String from) {
        // Delegates with isBackToHome and isForeignsearch both false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6546, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return openLocalPage(context, url, from, false, false);
    }

    /**
     * 打开本地的页面 如果打不开则使用webview打开
     *
     * @param context 上下文
     * @param url     地址
     * @param from    来源统计
     */
    public static boolean openLocalPageWithWeb(Context context, String url, String from) {
        // Returns true for any non-empty url: when no native screen claims it, WebActivity shows
        // it. So false only signals a null or empty url.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6594, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) return false;
        // 判断，如果可以打开本地页面则打开，不能打开则通过webview打开
        if (!openLocalPage(context, url, from)) {
            WebActivity.open(context, url, from);
        }
        return true;
    }

    public static boolean openMainActivityByDeeplink(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6579, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // The whole url is decoded before parsing, so encoded separators inside it turn into
            // real ones; on a decoding error the original string is kept.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> stringStringHashMap = UrlParamParser.parseParams(url);
        // The lowercase key opentype wins, and openType is read only when opentype is missing or
        // empty. The value is compared in lower case, so "DeepLink" counts.
        // "?opentype=deeplink&maintab=a&subtab=b" passes both checks, with topTab null.
        String type = stringStringHashMap.get(TextUtils.isEmpty(stringStringHashMap.get("opentype")) ? "openType" : "opentype");
        String mainTab = stringStringHashMap.get("maintab");
        String subTab = stringStringHashMap.get("subtab");
        String topTab = stringStringHashMap.get("toptab");
        if (type == null || !"deeplink".equals(type.toLowerCase())) {
            return false;
        }
        // maintab and subtab are both required; toptab is optional.
        if (TextUtils.isEmpty(mainTab) || TextUtils.isEmpty(subTab)) {
            return false;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            // Runs only when the application object is a LifeApplication, since that object is
            // used to close the other activities and to look for an existing MainActivity;
            // otherwise false is returned.
            if (applicationContext instanceof LifeApplication) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("intent_maintab", mainTab);
                intent.putExtra("intent_subtab", subTab);
                intent.putExtra("intent_toptab", topTab);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                LifeApplication lifeApplication = (LifeApplication) applicationContext;
                // 不关闭 MainActivity，关掉其他
                lifeApplication.finishActivitiesExcept(MainActivity.class);
                // The other activities have already been closed at this point. An existing
                // MainActivity receives the tabs as a MainActivityDeepEvent instead of being
                // started again; the intent built above is used only when none exists.
                if (lifeApplication.hasActivityOf(MainActivity.class)) {
                    // 如果有一个 MainActivity 已经存在，则 post event
                    EventBus.getDefault().post(new MainActivityDeepEvent(mainTab, subTab, topTab));
                } else {
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean openMainTeam(Context context, String url, String from) {
        // The team_id parameter, possibly null, goes to the main-team history screen with from.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6562, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (WebToAppPageUrlHelper.isMainTeamHistory(url)) {
            MainTeamHistoryActivity.start(context, UrlParamParser.parseParams(url).get("team_id"), from);
            return true;
        }
        return false;
    }

    /**
     * 比赛数据详情
     */
    public static boolean openMatchesDataPage(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6590, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isMatchesDataPage = false;
        if (TextUtils.isEmpty(url)) return isMatchesDataPage;
        isMatchesDataPage = WebToAppPage.isMatchesDataPage(url);
        if (isMatchesDataPage) {
            String urlPath = UrlParamParser.getUrlPath(url);
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            DataMoreActivity.start(context, params.get("match_id"), "", params.get("type"), url.replace(urlPath, "https://rank.ballpro.example/rank"), from);
        }
        return isMatchesDataPage;
    }

    /**
     * 跳转视频页
     */
    public static boolean openPlVideo(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6582, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Accepts the same video path on http and https.
        boolean isContain = WebToAppPageUrlHelper.compareUrlEquals(UrlParamParser.getUrlPath(url),
            "https://pl.ballpro.example/video",
            "http://pl.ballpro.example/video");
        if (isContain) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            String playUrl = params.get("video_stream");
            String videoId = params.get("video_id");
            String imgUrl = params.get("thumbnail");
            String width = params.get("width");
            String height = params.get("height");
            String videoSize = params.get("video_size");
            String videoNumber = params.get("video_number");
            // Without both video_stream and video_id nothing is opened, yet isContain is still
            // returned as true, which ends the openLocalPage chain for that url. thumbnail, size
            // and number fields may be null.
            if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(videoId)) {
                VideoItemInfo playViewModel = new VideoItemInfo();
                playViewModel.video_id = videoId;
                playViewModel.video_stream = playUrl;
                playViewModel.thumbnail = imgUrl;

                playViewModel.width = width;
                playViewModel.height = height;
                playViewModel.video_size = videoSize;
                playViewModel.video_number = videoNumber;

                PreviewVideoActivity.launch(context, playViewModel, from);
            }
        }

        return isContain;
    }

    public static boolean openRankPage(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6589, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Decodes the url before the rank test, and the decoded form is also what the rank
            // screens receive.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isRankPage = false;
        isRankPage = isRankPageUrl(url);
        if (isRankPage) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            // A rank url with no parameters or no tab returns false. A tab containing "球队" opens
            // team rankings, and any other tab opens player rankings.
            if (params.isEmpty()) return false;
            String tabName = params.get("tab");
            if (!TextUtils.isEmpty(tabName)) {
                if (tabName.contains("球队")) {
                    CommonTeamRankActivity.start(context, url, from);
                } else {
                    CommonPlayerRankActivity.start(context, url, from);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean openSearchPage(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6592, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) return false;
        boolean isSearchPage = WebToAppPageUrlHelper.isSearchPage(url);
        if (isSearchPage) {
            // NEW_TASK is added only for a non-Activity context, since an Activity can start
            // another in its own task.
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("from", from);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return isSearchPage;
    }

    /**
     * 打开专题
     *
     * @param context 上下文
     * @param url     地址
     * @return 是否已经跳转
     */
    public static boolean openSubjectPage(Context context, String url, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6559, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (WebToAppPageUrlHelper.isSubjectPage(UrlParamParser.getUrlPath(url))) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            if (params.containsKey("id")) {
                final Intent intent = new Intent(context, SubjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The topic json path is built from id: id=42 gives "/json/topic/42.json".
                intent.putExtra("intent_string_topicurl", "/json/topic/" + params.get("id") + ".json");
                intent.putExtra("intent_string_from", from);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * 打开统一通道 主要用来评分的跳转
     */
    public static boolean openUniversalAppPage(Context context, String url, String from, boolean isForeignsearch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from, new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6554, new Class[]{Context.class, String.class, String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url))
            return false;
        final HashMap<String, String> params = UrlParamParser.parseParams(url);

        // type is read before the helper check but used only after it. rating_detail and
        // rating_list both go to gotoRating, which tells them apart, and msg_list opens the
        // message centre. A universal url of any other type returns false.
        String type = params.get("type");

        if (WebToAppPageUrlHelper.isUniversalAppPage(url)) {
            if (TextUtils.equals(type, "rating_detail") || TextUtils.equals(type, "rating_list")) {
                gotoRating(context, params, from, isForeignsearch);
                return true;
            } else if (TextUtils.equals(type, "msg_list")) {
                MessageCenterActivity.open(context, from);
                return true;
            }
        }
        return false;
    }

    /**
     * 打开个人中心
     */
    public static boolean openUserCenterPage(Context context, String url, String from, boolean startForResult, int requestCode) {
        // Handles two path families. User centre pages need a uid parameter and otherwise fall
        // through to false. The edit-avatar and edit-name pages open EditUserFragment with a flag
        // saying which field to edit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from, new Byte(startForResult ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 6560, new Class[]{Context.class, String.class, String.class, boolean.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String urlPath = UrlParamParser.getUrlPath(url);
        if (WebToAppPageUrlHelper.isUserCenterPage(urlPath)) {
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            if (params.containsKey("uid")) {
                String uid = params.get("uid");
                // index defaults to -1.
                int index = ParseUtils.parseIntOrDefault(params.get("index"), -1);
                String platform = "";
                // platform is preferred over _platform; with both missing it stays empty.
                if (!TextUtils.isEmpty(params.get("platform"))) {
                    platform = params.get("platform");
                } else if (!TextUtils.isEmpty(params.get("_platform"))) {
                    platform = params.get("_platform");
                }

                boolean isEp = TextUtils.equals(params.get("is_ep"), "1");
                boolean isStrictEp = TextUtils.equals(params.get("is_strict"), "1");

                // isSelf compares uid with the user code stored under account_String_userCode; an
                // empty uid is rejected first, so the default can never match.
                boolean isSelf = !TextUtils.isEmpty(uid) && TextUtils.equals(uid, LocalStorageProvider.getInstance().get("account_String_userCode", ""));

                // Expert status wins over self: is_ep=1 opens the guess home even for the
                // signed-in user's own uid, with is_strict as a flag and one more flag set when
                // context is not an Activity.
                if (isEp) {
                    GuessHomeActivity.start(context, from, uid, isStrictEp, !(context instanceof Activity));
                } else if (isSelf) {
                    UserCenterActivity.start(context, index, from);
                } else {
                    // tab_mark overrides index: bbs selects tab 2 and article tab 4, and any other
                    // value keeps index. "?uid=5&index=1&tab_mark=article" opens tab 4.
                    int tabIndex = index;
                    if (TextUtils.equals(params.get("tab_mark"), "bbs")) { // 论坛
                        tabIndex = 2;
                    } else if (TextUtils.equals(params.get("tab_mark"), "article")) {
                        tabIndex = 4;
                    }
                    // startForResult is honoured only with an Activity context; otherwise the
                    // plain start is used and requestCode is ignored.
                    if (startForResult && context instanceof Activity) {
                        SpaceActivity.startForResult((Activity) context, platform, uid, null, tabIndex, requestCode, from);
                    } else {
                        SpaceActivity.start(context, platform, uid, null, tabIndex, from);
                    }
                }
                return true;
            }
        } else {
            if (WebToAppPageUrlHelper.isModifyAvatarPage(urlPath)) {
                Intent intent = new Intent(context, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("from", from);
                intent.putExtra("intent_edit_avatar", true);
                context.startActivity(intent);
                return true;
            } else if (WebToAppPageUrlHelper.isModifyNamePage(urlPath)) {
                Intent intent = new Intent(context, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("from", from);
                intent.putExtra("intent_edit_username", true);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static boolean openWalletBill(Context context, String url, String from) {
        // The mybill path opens the wallet recharge screen with the WALLET click source; from is
        // replaced by the fixed "钱包" label.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6573, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String urlPath = UrlParamParser.getUrlPath(url);

        if (WebToAppPageUrlHelper.compareUrlEquals(urlPath, "http://guess.ballpro.example/users/mybill")) {
            Intent intent = new Intent(context, WalletRechargeActivity.class);
            intent.putExtra("click_source", ClickSource.WALLET.getValue());
            intent.putExtra("from", "钱包");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 跳转微博详情页
     */
    public static boolean openWeiboDetailPage(Context context, String url, String from) {
        // Only urls that UrlParamParser accepts as web urls are examined.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6574, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (UrlParamParser.isWebUrl(url)) {
            // "/weibo/", the marker and a ".htm" after the last marker must all appear. Any other
            // url is left to the later openers.
            int marker = url.lastIndexOf(WEIBO_URL_SPLIT);
            // htm stays -1 when the marker is absent, so the substring below only runs with a
            // valid start and end.
            int htm = marker < 0 ? -1 : url.indexOf(".htm", marker);
            if (url.contains("/weibo/") && htm >= 0) {
                // The id is the text between the last "/news-weibo-" and the first ".htm" after
                // it, so ".../weibo/news-weibo-123.htm" gives "123".
                String weiboId = url.substring(marker + WEIBO_URL_SPLIT.length(), htm);
                Intent intent = new Intent(context, NewsWeiboDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_param_weibo_id", weiboId);
                intent.putExtra("intent_param_from", from);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static boolean openWorldCupDataPage(Context context, String url, String from) {
        // Matching is a plain substring test anywhere in the url, so the host does not matter; the
        // whole url is passed to the screen.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6585, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("/shuju/public/index.php?_url=/data/worldCup")) {
            WorldCupDataActivity.start(context, url, from);
            return true;
        }
        return false;
    }

    public static boolean openWorldCupSubjectPage(Context context, String url, String from) {
        // Substring test as above; only from is passed on, not the url.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6586, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("/json/world_cup/topic_list.htm")) {
            WorldCupSubjectActivity.start(context, from);
            return true;
        }
        return false;
    }

    /**
     * 微信小程序跳转
     */
    public static boolean openWxProgramMini(Context context, String url, String from) {
        // Launches a mini program from url parameters and reports the launch result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6580, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (WebToAppPageUrlHelper.isWechatMiniProgram(url)) {
            boolean result = false;
            HashMap<String, String> params = UrlParamParser.parseParams(url);
            String appId = params.get("appid");
            String userName = "";
            String path = "";
            // Both values are decoded in one try block. If user_name is missing, decode throws
            // before path is read, and both stay empty. If only path is missing, user_name is
            // kept.
            try {
                userName = URLDecoder.decode(params.get("user_name"), "UTF-8");
                path = URLDecoder.decode(params.get("path"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // mini_program_type defaults to 0.
            int miniType = ParseUtils.parseIntOrDefault(params.get("mini_program_type"), 0);
            // Returns shareMiniProgram's result and shows a toast on failure; a matching url can
            // therefore return false and the chain moves on to the next opener.
            result = GuessUtils.shareMiniProgram(context, appId, userName, path, miniType);
            if (!result) {
                ToastUtils.showToast(context, "唤起小程序失败");
            }
            return result;
        }
        return false;
    }


    /**
     * 根据对应来源设置竞彩入口
     */
    private static void setGuessInlet(String url, String from) {
        // Records the entry source for guess-channel payments in GuessPayConfig. The checks run in
        // order and the first match wins; a source that matches none leaves GuessPayConfig
        // untouched.
        if (PatchProxy.proxy(new Object[]{url, from}, null, changeQuickRedirect, true, 6549, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        // Decodes a local copy only; the caller's url is unchanged, because Java passes the
        // reference by value.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // deeplink 或 push 唤起
        if (TextUtils.equals(from, "deeplink") || TextUtils.equals(from, FROM_TYPE_PUSH)) {
            // deeplink and push sources count as SMS when the decoded url contains "=SMS", and as
            // push otherwise.
            GuessPayConfig.setPrimary((!TextUtils.isEmpty(url) && url.contains("=SMS")) ? "短信" : "推送");
        } else if (!TextUtils.isEmpty(url) && (url.contains("PUSH_SYS") || url.contains("PUSH_MAN"))) {
            //推送统计
            GuessPayConfig.setPrimary("推送");
        } else if (from != null && from.endsWith("广告")) {
            //广告统计
            if (TextUtils.equals(from, "开屏广告")) {
                // Sources ending in "广告" are ads. Two known labels map to fixed primary values,
                // and any other ad label is stored as both primary and secondary.
                GuessPayConfig.setPrimary("启动图");
            } else if (TextUtils.equals(from, "全部频道赛程广告")) {
                GuessPayConfig.setPrimary("全部频道_广告位");
            } else {
                GuessPayConfig.setPrimaryAndSecondary(from, from);
            }
        }
    }

    public static String webUrlToHttpFormat(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6550, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return url;
            }
            if (TextUtils.equals(httpUrl.scheme(), "https")) {
                HttpUrl.Builder builder = httpUrl.newBuilder();
                builder.scheme("http");
                httpUrl = builder.build();
            }
            return httpUrl.toString();
        }
        return url;
    }

    /**
     * 打开本地的页面
     */
    public static boolean openLocalPage(Context context, String url) {
        // Delegates with FROM_TYPE_NONE as the source and both flags false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 6547, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return openLocalPage(context, url, FROM_TYPE_NONE, false, false);
    }

    /**
     * 打开本地的页面
     *
     * @param context  上下文
     * @param url      地址
     * @param from     来源统计
     * @param isBackToHome 是否需要返回主页
     * @param isForeignsearch 从华为快应用起来的
     * @return 是否已经跳转
     */
    public static boolean openLocalPage(Context context, String url, String from, boolean isBackToHome, boolean isForeignsearch) {
        // Returns true once any handler has started a screen, and false when the url is empty or
        // nothing claimed it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, from, new Byte(isBackToHome ? (byte) 1 : (byte) 0), new Byte(isForeignsearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6548, new Class[]{Context.class, String.class, String.class, boolean.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String pageRefer;
        // A null or empty from becomes FROM_TYPE_NONE, so every handler below receives a non-null
        // source; gotoRating, openDetailPage and openDetailShortUrl call equals on it.
        if (TextUtils.isEmpty(from)) {
            pageRefer = FROM_TYPE_NONE;
        } else {
            pageRefer = from;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // oUrl keeps the url as given; it is the GIF source when getGifUrl finds nothing.
        String oUrl = url;

        // Payment attribution is recorded before routing, even for urls that end up unhandled.
        setGuessInlet(url, pageRefer);

        // LinkRouter is asked first and takes priority over every rule below.
        if (LinkRouter.routeUrlToNative(context, url, pageRefer)) {
            return true;
        }

        // Detail urls are recognised on the unmodified url and opened through openDetailShortUrl,
        // which enables swipe. openDetailPage later catches urls that only become detail urls once
        // a site prefix is stripped.
        if (DetailParam.isDetailUrl(url)) {//详情页
            if (DetailParam.getTypeFromUrl(url) == 4) {
                openDetailShortVideoUrl(context, url, pageRefer, isForeignsearch);
                return true;
            } else if (DetailParam.getTypeFromUrl(url) == 5) {
                String jsonUrl = getGifUrl(url);
                if (TextUtils.isEmpty(jsonUrl)) {
                    jsonUrl = oUrl;
                }
                Intent intent = new Intent(context, GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", jsonUrl);
                intent.putExtra("intent_string_from", pageRefer);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                openDetailShortUrl(context, url, pageRefer, isForeignsearch);
                return true;
            }
        }


        // From here on every opener sees the http form that detailUrlPatterns and openDetailPage
        // expect.
        url = webUrlToHttpFormat(url);

        // 微博详情页
        if (openWeiboDetailPage(context, url, pageRefer)) {
            return true;
        }

        // 普通详情页
        if (openDetailPage(context, url, pageRefer, isForeignsearch)) {
            return true;
        }
        // 专题页面
        if (openSubjectPage(context, url, pageRefer)) {
            return true;
        }
        // 个人中心
        if (openUserCenterPage(context, url, pageRefer, false, 0)) {
            return true;
        }
        // The openers run in a fixed order and the first true ends the chain, so a url matched by
        // two openers always goes to the earlier one; where a new opener is placed decides which
        // screen wins.
        if (openChatPage(context, url, pageRefer)) {
            return true;
        }
        if (openWalletBill(context, url, pageRefer)) {
            return true;
        }
        if (openGuessDetail(context, url, isBackToHome, pageRefer)) {
            return true;
        }
        if (openGuessHome(context, url, pageRefer)) {
            return true;
        }
        if (openGuessRanking(context, url, pageRefer)) {
            return true;
        }
        if (openGuessKing(context, url, pageRefer)) {
            return true;
        }
        if (openGuessMainType(context, url, pageRefer)) {
            return true;
        }
        if (openGuessRelation(context, url, pageRefer)) {
            return true;
        }
        if (openGuessCardList(context, url, pageRefer)) {
            return true;
        }
        if (openGuessVipLevel(context, url, pageRefer)) {
            return true;
        }
        if (openBlbumImage(context, url, pageRefer)) {
            return true;
        }
        // openDataPage returns true only when it started a screen, so a data url it cannot place
        // goes on to the later openers.
        if (openDataPage(context, url, pageRefer)) {
            return true;
        }
        if (openEquipmentPage(context, url, pageRefer)) {
            return true;
        }
        // openMainActivityByDeeplink decodes its own copy of the url; later openers still get the
        // undecoded string.
        if (openMainActivityByDeeplink(context, url, pageRefer)) {
            return true;
        }
        if (openPlVideo(context, url, pageRefer)) {
            return true;
        }
        if (openForecastPage(context, url, pageRefer)) {
            return true;
        }
        if (openEpPlanPage(context, url, pageRefer)) {
            return true;
        }
        if (openWorldCupDataPage(context, url, pageRefer)) {
            return true;
        }
        if (openWorldCupSubjectPage(context, url, pageRefer)) {
            return true;
        }
        if (openAiPage(context, url, pageRefer)) {
            return true;
        }
        if (openMatchesDataPage(context, url, pageRefer)) {
            return true;
        }
        if (openSearchPage(context, url, pageRefer)) {
            return true;
        }
        // isForeignsearch is carried through to gotoRating, so a detail page opened for a rating
        // keeps the fast-app flag.
        if (openUniversalAppPage(context, url, pageRefer, isForeignsearch)) {
            return true;
        }
        if (openRankPage(context, url, pageRefer)) {
            return true;
        }
        if (openWxProgramMini(context, url, pageRefer)) {
            return true;
        }
        if (openGrassPortraitVideoPage(context, url, pageRefer)) {
            return true;
        }
        if (openMainTeam(context, url, pageRefer)) {
            return true;
        }
        // Nothing matched; openLocalPageWithWeb relies on this false to show the url in
        // WebActivity.
        return false;
    }
}
