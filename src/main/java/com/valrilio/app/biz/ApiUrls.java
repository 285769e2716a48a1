/*
 * Collects the app's server addresses as string constants: full endpoint URLs, bare domains, base
 * URLs, and relative paths that callers join to a base or finish by appending a segment or a query
 * value. Fields of an interface are implicitly public, static and final, and those built only from
 * literals are compile-time constants that javac copies into each calling class. Only the
 * encourage host is read from runtime configuration, once, when the interface is first
 * initialized. The reward, order and pay URLs built on it keep that value, so
 * ConfigManager.getConfig() must already return the intended configuration by then.
 */
package com.valrilio.app.biz;

import android.text.TextUtils;

public interface ApiUrls {

    // Falls back to the default host when the config carries no encourage domain
    String encourageHostUrl = TextUtils.isEmpty(ConfigManager.getConfig().encourage.domain) ? "https://home.portal-one.example" : "https://" + ConfigManager.getConfig().encourage.domain;

    /**
     * Shares the shequ host with uploadUrl and the theme submit, info, like and cancel-like
     * endpoints near the end. None of them is built from a common base, so moving that host means
     * editing every one of those literals.
     */
    String hasNewThemeUrl = "https://shequ.service-hub.example/api/theme/hasNewTheme";

    /**
     * The read and write halves of the home-team subscription use the guanzhu subdomain of
     * service-hub, whereas several other guanzhu endpoints below use the portal-one domain; check
     * the exact host before grouping endpoints by name.
     */
    String getHomeTeamSubscribeUrl = "https://guanzhu.service-hub.example/team/getHomeTeamSubscribe";
    String updateHomeTeamSubscribeUrl = "https://guanzhu.service-hub.example/team/updateHomeTeamSubscribe";

    /**
     * The ep endpoints are full literals on the guess host rather than concatenations of
     * guessBaseUrl, so editing guessBaseUrl leaves them untouched. guessBaseUrl is declared
     * further down, so it could be used here only by its qualified name, because a simple-name
     * forward reference in a field initializer does not compile.
     */
    String epCenterUrl = "https://guess.service-hub.example/api/ep/center";
    String epRecommendSubscribeUrl = "https://guess.service-hub.example/api/ep/recommendSubscribe";
    String epUserSubscribeSchemeUrl = "https://guess.service-hub.example/api/ep/userSubscribeScheme";
    String epOrderTabUrl = "https://guess.service-hub.example/api/ep/orderTab";
    /**
     * Targets the shang host with an ep path, while shangBuyUrl on the next line targets the guess
     * host with a shang path, so the shang-named fields do not share one host.
     */
    String shangApplyOrderUrl = "https://shang.service-hub.example/api/ep/applyOrder";
    String shangBuyUrl = "https://guess.service-hub.example/api/shang/buy";
    String shangGiftsUrl = "https://shang.service-hub.example/api/ep/gifts";
    String matchRecentUrl = "https://guess.service-hub.example/api/ep/matchRecent";
    String epRedUrl = "https://guess.service-hub.example/api/ep/red";
    /**
     * ******************** 缓存. ********************
     */
    String matchJsonUrl = "https://data.portal-one.example/match/";
    /**
     * Ends in a slash, so a caller appends the key or file name directly; a suffix that itself
     * begins with "/" would yield a double slash.
     */
    String cacheJsonUrl = "http://cache.portal-one.example/json/";
    /**
     * Equals cacheJsonUrl followed by "dan/", but as its own literal, so it does not follow a
     * change to cacheJsonUrl; callers append a name after the final slash here too.
     */
    String danJsonUrl = "http://cache.portal-one.example/json/dan/";


    String androidJsonUrl = "http://m.portal-one.example/m/android/json";

    /**
     * Holds exactly the same address as androidJsonUrl; the two are independent constants, so
     * changing one leaves readers of the other on the old address.
     */
    String mAndroidJsonUrl = "http://m.portal-one.example/m/android/json";


    /**
     * The news and nc lines form two pairs on two hosts; within each pair the second address
     * differs from the first only by an inserted "native/" segment, and none of the four ends in a
     * slash.
     */
    String newsAndroidJsonUrl = "http://m.portal-one.example/news/android/json";
    String newsNativeAndroidJsonUrl = "http://m.portal-one.example/news/native/android/json";
    String ncAndroidJsonUrl = "http://nc.service-hub.example/android/json";
    String ncNativeAndroidJsonUrl = "http://nc.service-hub.example/native/android/json";

    /**
     * Points at a static .htm document rather than a script; zuqiuTopUrl below differs only in the
     * file name, nba_top versus zuqiu_top.
     */
    String nbaTopUrl = "http://m.portal-one.example/json/news/nba_top.htm";

    String zuqiuTopUrl = "http://m.portal-one.example/json/news/zuqiu_top.htm";

    /**
     * ******************** mtu. ********************
     */
    String mtuBaseUrl = "http://mtu.service-hub.example/";

    /**
     * mtuRootUrl and the nba, zuqiu, other and related variants below all end in the query "?json"
     * on the host of mtuBaseUrl. Because the query already starts there, any further parameter
     * must be joined with "&"; a second "?" would be read as part of the existing query.
     */
    String mtuRootUrl = "http://mtu.service-hub.example/?json";

    String mtuNbaUrl = "http://mtu.service-hub.example/nba?json";

    String mtuZuqiuUrl = "http://mtu.service-hub.example/zuqiu?json";

    String mtuOtherUrl = "http://mtu.service-hub.example/other?json";

    String mtuRelatedUrl = "http://mtu.service-hub.example/related?json";

    /**
     * ******************** 比分. ********************
     */
    // 比分json
    String bifenJsonUrl = "http://m.portal-one.example/json/bifen";
    /**
     * The bifen add, del and btn endpoints and devicePushListUrl share the /bifen/ path on the msg
     * host of the portal-one domain, while bifenJsonUrl above lives on the m host.
     */
    String bifenAddUrl = "http://msg.portal-one.example/bifen/add";
    String bifenDelUrl = "http://msg.portal-one.example/bifen/del";
    String bifenBtnUrl = "http://msg.portal-one.example/bifen/btn";
    String devicePushListUrl = "http://msg.portal-one.example/bifen/devicePushList";

    /**
     * ******************** 站内消息. ********************
     */
    String messageUrl = "http://msg.portal-one.example/message";

    /**
     * signIn and signOut sit under /zq/ on the same msg host as messageUrl, yet all three are
     * separate literals, so a host change has to be made in each.
     */
    String signInUrl = "http://msg.portal-one.example/zq/signIn";

    String signOutUrl = "http://msg.portal-one.example/zq/signOut";

    /**
     * ******************** 注册. ********************
     */
    String registerPushInitUrl = "http://msg.portal-one.example/register/push_init";

    /**
     * Ends in a slash, so the caller supplies the final segment; registerPushInitUrl above sits on
     * the msg host rather than the guanzhu host used here.
     */
    String userconfUrl = "http://guanzhu.portal-one.example/userconf/";

    /**
     * ******************** 竞猜说明. ********************
     */
    String guessRuleHtmlUrl = "http://guess.portal-one.example/guess/rule.html";

    /**
     * Holds a bare domain with no scheme or path, like the domain block further down; it can be
     * compared with a parsed host name but cannot be requested as it stands.
     */
    String scoreSiteDomain = "score-site.example";

    /**
     * Has no trailing slash, so a suffix joined to it must begin with "/". The pl endpoints that
     * follow are full literals and do not depend on this base.
     */
    String plBaseUrl = "http://pl.portal-one.example";
    String iuCinfoUrl = "http://iu.portal-one.example/simple/usercenter/c_info.php";

    String identifyPhoneCheckUrl = "https://pl.portal-one.example/mobile/identify_phone_check.php";

    String authorizeUrl = "https://pl.portal-one.example/auth/v2/authorize.php";

    String authPhpUrl = "https://pl.portal-one.example/usercenter/auth.php";

    String jsonCachePhpUrl = "http://pl.portal-one.example/json_cache.php";

    /**
     * Same string as jsonCachePhpUrl; the two constants are separate, so an edit to one does not
     * reach code that reads the other.
     */
    String jsonCachePhp2Url = "http://pl.portal-one.example/json_cache.php";

    String countJsPhpUrl = "http://pl.portal-one.example/count_js.php";

    String hotPhpUrl = "http://pl.portal-one.example/mobile/hot.php";

    /**
     * Same file name as hotPhpUrl but under /usercenter/ instead of /mobile/, so the two address
     * different scripts.
     */
    String hotPhp2Url = "http://pl.portal-one.example/usercenter/hot.php";

    String codeReportUrl = "http://pl.portal-one.example/code/report_new.php";

    /**
     * Unlike the surrounding pl entries on the portal-one domain, this one is on the pl subdomain
     * of service-hub.
     */
    String videoReportUrl = "https://pl.service-hub.example/video/report.php";

    String safeErrorLogUrl = "http://pl.portal-one.example/mobile/safe/error_log.php";

    /**
     * The bind_phone request, bind and operator_bind scripts share the /usercenter/bind_phone/
     * directory, with the sms_register pair between them under /mobile/.
     */
    String bindPhoneRequestUrl = "https://pl.portal-one.example/usercenter/bind_phone/request.php";

    String smsRegisterUrl = "https://pl.portal-one.example/mobile/sms_register.php";

    String smsRegisterVcodeUrl = "https://pl.portal-one.example/mobile/sms_register_vcode.php";

    String bindPhoneBindUrl = "https://pl.portal-one.example/usercenter/bind_phone/bind.php";

    String bindPhoneOperatorUrl = "https://pl.portal-one.example/usercenter/bind_phone/operator_bind.php";

    String recentPhpUrl = "http://pl.portal-one.example/usercenter/recent.php";

    String recordErrorLogUrl = "http://pl.portal-one.example/api/record_error_log.php";

    String phoneVerifyUrl = "https://pl.portal-one.example/mobile/auth/phone_verify.php";

    /**
     * Ends in a slash, so the caller appends the final path segment.
     */
    String usercenterApplyUrl = "http://pl.portal-one.example/usercenter/apply/";

    String videoSignUrl = "https://pl.portal-one.example/video/getSign.php";


    /**
     * ************************ 站点域名 ***********************
     */
    String primaryDomain = "portal-one.example";
    /**
     * The domain constants from primaryDomain through adPartnerDomain carry neither scheme nor
     * slash; turning one into a URL means adding the scheme, while host comparisons can use them
     * directly.
     */
    String secondaryDomain = "portal-two.example";
    /**
     * Unlike its neighbours, this value includes the http scheme, so it is a base URL rather than
     * a bare domain.
     */
    String partnerMobileUrl = "http://m.partner-site.example";
    String apiDomain = "service-hub.example";
    String mediaStoreDomain = "media-store.example";
    String streamStoreDomain = "stream-store.example";
    String adPartnerDomain = "ad-partner.example";


    String guessBaseUrl = "https://guess.service-hub.example";

    /**
     * The three ren914 endpoints differ only in their final segment under /api/ren914/.
     */
    String ren914IndexUrl = guessBaseUrl + "/api/ren914/index";
    String ren914BuyListUrl = guessBaseUrl + "/api/ren914/buylist";
    String ren914ApplyOrderUrl = guessBaseUrl + "/api/ren914/applyOrder";

    String newsItemPath = "/news/item/";
    String threadListPath = "/thread/list";
    String listPath = "/list/";
    String videoListPath = "/pg/video/list";
    String itemPath = "/item/";
    String favoriteListPath = "/favorite/list";
    /**
     * Ends in "?tid=", so the caller's value becomes the tid parameter; any extra parameter after
     * it must be joined with "&".
     */
    String forumHotPostPath = "/forum/hot_post?tid=";
    String messageListPath = "/message/list";
    String commentPath = "/comment/";
    String favoriteAddPath = "/favorite/add";
    String favoriteDelPath = "/favorite/del";
    /**
     * Unlike the plain paths around it, the league paths route through index.php, with the real
     * route in the _url query parameter. Parameters a caller adds therefore follow with "&", and
     * leagueV2Path differs only in the route name.
     */
    String leaguePath = "/shuju/public/index.php?_url=/list/league";
    String leagueV2Path = "/shuju/public/index.php?_url=/list/leagueV2";
    String footballOddsPath = "/football/odds";
    String footballCompanyPath = "/football/company";
    String footballProbPath = "/football/prob";
    String footballDetailPath = "/football/detail";
    String basketballOddsPath = "/basketball/odds";
    String basketballCompanyPath = "/basketball/company";
    String basketballDetailPath = "/basketball/detail";
    String bulletinListPath = "/pg/bulletin/list";
    /**
     * Ends in "?bid=", so the bulletin id is appended straight after the equals sign.
     */
    String bulletinBidPath = "/pg/bulletin/?bid=";
    String pgListPath = "/pg/list/";
    String getCityPath = "/pg/district/get_city";
    String citiesHtmlPath = "/pg/web/cities.html";
    String pgSearchPath = "/pg/search/";
    String pgMatchPath = "/pg/match/";
    String pgMatchListPath = "/pg/match/match_list";
    String pgMatchEndPath = "/pg/match/end";
    String pgMatchEventPath = "/pg/match/match_event";
    String pgLeagueListPath = "/pg/league/list";
    String teamLeaguePath = "/pg/team/league";
    String pgTeamDataPath = "/pg/team/data";
    String pgTeamMatchPath = "/pg/team/match";
    String pgLeaguePath = "/pg/league/";
    String pgTeamPath = "/pg/team/";
    String pgTeamLineupPath = "/pg/team/lineup";
    String pgMatchScorePath = "/pg/match/score";
    String pgUserPath = "/pg/user/";
    String pgTeamArchiveMatchPath = "/pg/team/archive_match";
    String userSetStarPath = "/user/set_star";
    String topThreadPath = "/forum/top_thread";
    String threadThreadHeatsPath = "/forum/thread_threadheats";
    String forumPostListPath = "/forum/post_list";
    String forumPostPath = "/forum/post";
    String forumCommentPath = "/forum/comment";
    String forumPollPath = "/forum/poll";
    String postUpDownPath = "/forum/post_up_down";
    String revertUpDownPath = "/forum/revert_up_down";
    String pgLeagueUserListPath = "/pg/league/user_list";
    String pgTeamUserListPath = "/pg/team/user_list";
    String forumThreadListPath = "/forum/forum_thread_list";
    String forumThreadsPath = "/forum/thread_list";
    String threadUserPostPath = "/thread/user_post";
    String managerTeamListPath = "/pg/manager/team_list";
    String managerGetMatchPath = "/pg/manager/get_match";
    String managerAddTeamPath = "/pg/manager/add_team";
    String managerModifyTeamPath = "/pg/manager/modify_team";
    String managerDelTeamPath = "/pg/manager/del_team";
    String managerMatchListPath = "/pg/manager/match_list";
    String scoreMatchListPath = "/pg/manager/score_match_list";
    String managerAddMatchPath = "/pg/manager/add_match";
    String managerModifyMatchPath = "/pg/manager/modify_match";
    String managerDelMatchPath = "/pg/manager/del_match";
    String managerAddScorePath = "/pg/manager/add_score";
    String managerGroupListPath = "/pg/manager/group_list";
    String managerVideoListPath = "/pg/manager/video_list";
    String managerVideoSignPath = "/pg/manager/get_video_sign";
    String managerDelVideoPath = "/pg/manager/del_video";
    String managerAddVideoPath = "/pg/manager/add_video";
    String managerBulletinListPath = "/pg/manager/bulletin_list";
    String managerBulletinUploadPath = "/pg/manager/bulletin_upload";
    String managerAddBulletinPath = "/pg/manager/add_bulletin";
    String managerDelBulletinPath = "/pg/manager/del_bulletin";
    /**
     * pgManagerPath is the common prefix of the manager paths above, yet each of those is a full
     * literal, so changing this value does not move them.
     */
    String pgManagerPath = "/pg/manager/";
    String pgIndexPath = "/pg/index/index";
    /**
     * Holds only a file extension with its dot and no slash. Appended to a name such as "nba_top"
     * it gives "nba_top.htm", matching the file names in nbaTopUrl and zuqiuTopUrl.
     */
    String htmSuffix = ".htm";

    /**
     * Ends in "author_id=", so the caller appends the author id as that parameter's value; any
     * further parameter needs "&".
     */
    String videoAuthorUrl = "http://api.service-hub.example/application/app/index.php?_url=/video/author&author_id=";
    /**
     * Ends in a slash for a caller-supplied segment.
     */
    String clockUrl = "http://a.service-hub.example/clock/";
    /**
     * daogouBaseUrl is the base for the daogou group further down, which is built by concatenation
     * and stays a compile-time constant; tuBaseUrl and mobileBaseUrl below are plain bases without
     * a trailing slash.
     */
    String daogouBaseUrl = "http://daogou.portal-one.example";
    String tuBaseUrl = "http://tu.portal-one.example";

    String mobileBaseUrl = "http://m.portal-one.example";
    /**
     * The pindao scripts are split across two hosts. The update_process scripts sit on the m host
     * of service-hub; the client, download, data, rule and cancelRec scripts sit on the a host.
     * pindaoClientUrl ends in a slash for a caller-supplied name.
     */
    String pindaoListUpdateUrl = "http://m.service-hub.example/pindao/cache/update_process/list.php";
    String pindaoIndexUpdateUrl = "http://m.service-hub.example/pindao/cache/update_process/index.php";
    String pindaoAbnormalUrl = "http://m.service-hub.example/pindao/cache/update_process/abnormal.php";
    String pindaoDpUrl = "https://m.service-hub.example/pindao/cache/update_process/dp.php";
    String pindaoListUrl = "http://a.service-hub.example/pindao/client/list.php";
    String pindaoDownloadUrl = "http://a.service-hub.example/pindao/getDownloadUrl.php";
    String pindaoClientUrl = "http://a.service-hub.example/pindao/client/";
    String pindaoDataUrl = "http://a.service-hub.example/pindao/getData.php";
    String pindaoRuleUrl = "http://a.service-hub.example/pindao/getRule.php";
    String pindaoCancelRecUrl = "https://a.service-hub.example/pindao/cancelRec.php";
    String versionCheckUrl = "https://a.service-hub.example/app/versioncheck/android.php";
    /**
     * nsBaseUrl feeds newsVersionUrl further down by concatenation, so editing it moves that URL
     * too; ncBaseUrl repeats the host of ncAndroidJsonUrl without any path.
     */
    String nsBaseUrl = "http://ns.service-hub.example";
    String ncBaseUrl = "http://nc.service-hub.example";
    /**
     * Same host as aBaseUrl further down but with the https scheme; the two are distinct strings,
     * and callers pick one explicitly.
     */
    String aHttpsBaseUrl = "https://a.service-hub.example";
    String aiBaseUrl = "http://ai.service-hub.example";
    String guessOrderSaveUrl = "http://guess.portal-one.example/guess/ajax/guessOrderSave.php";
    /**
     * The saishi list, add, del and everydaycount endpoints share the /saishi/ path on the
     * portal-one guanzhu host, with matchSubscribeUrl on a separate host between them.
     */
    String saishiListUrl = "https://guanzhu.portal-one.example/saishi/list";
    String matchSubscribeUrl = "http://matchapi.service-hub.example/match/subscribe";
    String saishiAddUrl = "https://guanzhu.portal-one.example/saishi/add";
    String saishiDelUrl = "https://guanzhu.portal-one.example/saishi/del";
    String saishiEverydayCountUrl = "https://guanzhu.portal-one.example/saishi/everydaycount";
    String zbbPayUrl = "https://guess.service-hub.example/api/recharge/zbbPay";
    String zbbUserTypeUrl = "https://guess.service-hub.example/api/expertrank/zbbUserType";
    String duibaLoginUrl = "http://guess.portal-one.example/guess/duiba/login.php";
    String userMoneyUrl = "http://guess.portal-one.example/guess/ajax/userMoney.php";
    String doEncourageUrl = "http://guess.portal-one.example/guess/ajax/doEncourage.php";
    String encourageInfoUrl = "http://guess.portal-one.example/guess/ajax/encourageInfo.php";
    /**
     * Five statis add endpoints exist on different hosts: this one, statisAddBbsUrl,
     * impressStatisAddUrl and the two tongji entries further down. They are separate addresses,
     * not aliases.
     */
    String statisAddUrl = "https://req-report.service-hub.example/api/statis/add";
    String statisAddBbsUrl = "https://bbs.service-hub.example/statis/add";
    String impressStatisAddUrl = "http://impress.service-hub.example/api/statis/add";
    String forumNumUrl = "https://bbs.service-hub.example/api/getForumNum";
    String threadHeatsUrl = "http://bbs.portal-one.example/thread/heats";
    String forumListUrl = "http://bbs.portal-one.example/forum/forumList";
    String forumSendPostUrl = "https://bbs.service-hub.example/forum/sendPostModel";
    String threadNominateUrl = "http://bbs.portal-one.example/thread_recommend/nominate";
    String threadRecommendGetUrl = "http://bbs.portal-one.example/thread_recommend/get";
    /**
     * Same string as favoriteAddPath, just as favoriteDelV2Path below equals favoriteDelPath. Both
     * pairs are independent constants, so editing one member of a pair does not change the other.
     */
    String favoriteAddV2Path = "/favorite/add";
    String hotTopicUrl = "http://bbs.portal-one.example/topic/appHotTopic";
    String topicQUrl = "http://bbs.portal-one.example/topic/q";
    String topicGoodUrl = "http://bbs.portal-one.example/topic/good";
    String topicSearchUrl = "https://bbs.portal-one.example/topic/search";
    String favoriteDelV2Path = "/favorite/del";
    String weibaLatestUrl = "https://weiba.service-hub.example/topic/latest";
    String weibaHotUrl = "https://weiba.service-hub.example/topic/hot";
    String favoriteAddTopicUrl = "http://bbs.portal-one.example/favorite/addTopic";
    String favoriteDelTopicUrl = "http://bbs.portal-one.example/favorite/delTopic";
    String followThreadsUrl = "http://bbs.portal-one.example/thread/followThreads";
    String postReplyListUrl = "http://bbs.portal-one.example/post_reply/list";
    /**
     * labelsPutUrl, the topic follow, del and mylist endpoints, userini set and the blacks get,
     * add and del endpoints use the portal-one guanzhu host, while blacksSaveUrl uses the
     * service-hub guanzhu host.
     */
    String labelsPutUrl = "http://guanzhu.portal-one.example/labels/put";
    String userShareUrl = "https://plapi.service-hub.example/user/share";
    String userGetCodeUrl = "http://bbs.portal-one.example/user/get_code";
    String topicFollowUrl = "http://guanzhu.portal-one.example/topic/follow";
    String topicDelUrl = "http://guanzhu.portal-one.example/topic/del";
    String topicMyListUrl = "http://guanzhu.portal-one.example/topic/mylist";
    String userIniSetUrl = "http://guanzhu.portal-one.example/userini/set";
    String blacksGetUrl = "http://guanzhu.portal-one.example/blacks/get";
    String blacksAddUrl = "http://guanzhu.portal-one.example/blacks/add";
    String blacksDelUrl = "http://guanzhu.portal-one.example/blacks/del";
    String blacksSaveUrl = "https://guanzhu.service-hub.example/blacks/save";
    /**
     * favoritesUrl, guanzhuLikeUrl and personalRecUrl end in a slash, so each expects a further
     * path segment from the caller.
     */
    String favoritesUrl = "http://guanzhu.portal-one.example/favorites/";
    String guanzhuLikeUrl = "http://guanzhu.portal-one.example/like/";
    String personalRecUrl = "https://guanzhu.service-hub.example/personal_rec/";
    String adtargetInfoUrl = "https://guanzhu.service-hub.example/adtarget/info";
    String adtargetShakeUrl = "https://guanzhu.service-hub.example/adtarget/shake";
    /**
     * Ends in a slash after "list", so a caller-supplied segment goes directly after it.
     */
    String appsListUrl = "http://a.service-hub.example/activities/apps/android/list/";
    String activitiesConfigUrl = "http://a.service-hub.example/activities/config.php";
    String emoticonListUrl = "https://bbs.service-hub.example/emoticon/list";
    String emojiIndexUrl = "https://a.service-hub.example/json/emoji/index.php";
    String upcBaseUrl = "http://upc.service-hub.example";

    String videoShareNumUrl = "http://svideo.service-hub.example/video/shareNum";

    /**
     * The three usersports entries here use the portal-one guanzhu host, whereas
     * usersportsGetSingleUrl and usersportsSaveUrl further down use the service-hub guanzhu host.
     */
    String usersportsListV3Url = "http://guanzhu.portal-one.example/usersports/listV3";
    String usersportsSubmitV3Url = "http://guanzhu.portal-one.example/usersports/submitV3";
    String usersportsSelectedListUrl = "http://guanzhu.portal-one.example/usersports/selectedList";
    String collectionDetailUrl = "https://svideo.service-hub.example/video/getCollectionDetail";
    String matchDateListUrl = "https://matchs.service-hub.example/live/date_list.htm";

    /**
     * The ugc upload, video and artical endpoints span two hosts: ugcimg for upimg and ugcapi for
     * the rest. ugcDeleteUrl, despite its name, sits on the plapi host.
     */
    String upimgUrl = "https://ugcimg.service-hub.example/upload/upimg";

    String ugcUsercenterUrl = "https://ugcapi.service-hub.example/video/usercenter";

    String videoGetSignUrl = "https://ugcapi.service-hub.example/video/getSign";

    String videoPublishUrl = "https://ugcapi.service-hub.example/video/publish";

    String ugcUploadUrl = "https://ugcapi.service-hub.example/upload";

    String ugcDeleteUrl = "https://plapi.service-hub.example/comment/ugcDelete";

    String commentAtUrl = "https://plapi.service-hub.example/comment/at";

    String commentCheckUrl = "https://plapi.service-hub.example/comment/check";

    String usersportsGetSingleUrl = "https://guanzhu.service-hub.example/usersports/getSingle";

    String usersportsSaveUrl = "http://guanzhu.service-hub.example/usersports/save";

    String teamUpdateFollowUrl = "http://guanzhu.service-hub.example/team/updateFollow";

    String teamUpdateHomeTeamUrl = "http://guanzhu.service-hub.example/team/updateHomeTeam";

    String teamCheckFollowUrl = "http://guanzhu.service-hub.example/team/checkFollow";

    String heroLikeUrl = "https://guanzhu.service-hub.example/hero/like";

    String heroIsLikeUrl = "https://guanzhu.service-hub.example/hero/isLike";

    String teamGetFollowUrl = "http://guanzhu.service-hub.example/team/getFollow";

    String updateAvatarUrl = "https://plapi.service-hub.example/user/updateAvatar";

    String uploadAvatarUrl = "https://plapi.service-hub.example/user/uploadAvatar";

    String defaultAvatarUrl = "https://plapi.service-hub.example/user/defaultAvatar";

    /**
     * Fixes size=small and ends in "uid=", so the caller appends the user id; a different size
     * needs a different string.
     */
    String smallAvatarUrl = "http://uc.portal-one.example/avatar.php?size=small&uid=";

    String dealBlackUrl = "https://plapi.service-hub.example/userBlack/dealBlack";

    String usersMyUrl = "https://guess.service-hub.example/api/users/my";

    /**
     * feedbackApiUrl is the shared prefix of the feedback endpoints below, but each of those is
     * written out as a full literal, so changing it alone does not move them.
     */
    String feedbackApiUrl = "http://fk.portal-one.example/api";

    String feedbackAddUrl = "http://fk.portal-one.example/api/feedback/add";

    String feedbackFktypeUrl = "http://fk.portal-one.example/api/feedback/fktype";

    String feedbackInfoUrl = "http://fk.portal-one.example/api/feedback/info";

    String feedbackUploadImgUrl = "http://fk.portal-one.example/api/feedback/uploadimg";

    String feedbackUserinfoUrl = "http://fk.portal-one.example/api/feedback/userinfo";

    String feedbackContentUrl = "http://fk.portal-one.example/api/feedback/content";

    String feedbackUploadFileUrl = "http://fk.portal-one.example/api/feedback/uploadfile";

    String feedbackAddressUrl = "http://fk.portal-one.example/api/feedback/address";

    String feedbackUpmoreUrl = "http://fk.portal-one.example/api/feedback/upmore";

    String feedbackDownmoreUrl = "http://fk.portal-one.example/api/feedback/downmore";

    String feedbackEncryptUrl = "http://fk.portal-one.example/api/feedback/encrypt";

    String logPoUrl = "https://guess.service-hub.example/api/log/po";
    String cWelfareUrl = "https://guess.service-hub.example/api/c/welfare";
    String logBuyUrl = "https://guess.service-hub.example/api/log/buy";

    String aiBasketballUrl = guessBaseUrl + "/api/bd/aiBasketball";

    String coldDetailUrl = guessBaseUrl + "/api/bd/coldDetail";
    String oddsAbnormalDetailUrl = guessBaseUrl + "/api/bd/oddsAbnormalDetail";
    String bdFocusUrl = guessBaseUrl + "/api/bd/focus";

    String evaluateAddUrl = guessBaseUrl + "/api/evaluate/add";

    String evaluateCreateUrl = guessBaseUrl + "/api/evaluate/create";


    /**
     * The safeCheck and code and phone change endpoints share the /account/ path on the plapi
     * host, like changeOldUrl and the other account calls further down.
     */
    String safeCheckUrl = "https://plapi.service-hub.example/account/safeCheck";

    String checkNewCodeUrl = "https://plapi.service-hub.example/account/checkNewCode";

    String changeOldCodeUrl = "https://plapi.service-hub.example/account/changeOldCode";

    String changeNewPhoneUrl = "https://plapi.service-hub.example/account/changeNewPhone";

    String aiBasketballDetailUrl = guessBaseUrl + "/api/bd/aiBasketballDetail";

    String coldUrl = guessBaseUrl + "/api/bd/cold";

    String bdLeadUrl = guessBaseUrl + "/api/bd/lead";
    String bdBsUrl = guessBaseUrl + "/api/bd/bs";
    String bdBsDetailUrl = guessBaseUrl + "/api/bd/bsDetail";
    String bdDiffDetailUrl = guessBaseUrl + "/api/bd/diffDetail";
    String bdZForecastDetailUrl = guessBaseUrl + "/api/bd/zForecastDetail";

    String bdZForecastUrl = guessBaseUrl + "/api/bd/zForecast";

    String oddsAbnormalUrl = guessBaseUrl + "/api/bd/oddsAbnormal";

    String bdDiffUrl = guessBaseUrl + "/api/bd/diff";

    String bdMarginUrl = guessBaseUrl + "/api/bd/margin";

    String bdHistoryOddsUrl = guessBaseUrl + "/api/bd/historyOdds";

    String bdPreDistributionUrl = guessBaseUrl + "/api/bd/preDistribution";

    String bdApplyOrderUrl = guessBaseUrl + "/api/bd/applyOrder";

    String bdOrderUrl = guessBaseUrl + "/api/bd/order";

    String bdFreeOrderUrl = guessBaseUrl + "/api/bd/freeOrder";

    String cPopUrl = guessBaseUrl + "/api/c/pop";

    String cNUrl = guessBaseUrl + "/api/c/n";

    String cNumberUrl = guessBaseUrl + "/api/c/number";

    String cSchemeUrl = guessBaseUrl + "/api/c/scheme";

    String cMenuUrl = guessBaseUrl + "/api/c/menu";

    String bdRcdUrl = guessBaseUrl + "/api/bd/rcd";

    String rcdUrl = guessBaseUrl + "/api/n/rcd";

    String bdNewsUrl = guessBaseUrl + "/api/bd/news";

    String usersTeamUrl = guessBaseUrl + "/api/users/team";

    String usersEvaluateUrl = guessBaseUrl + "/api/users/evaluate";

    String tjCountUrl = "http://tj.portal-one.example/count/index_v2.php";

    String danDataUrl = "http://dan.portal-one.example/data";

    String wcupHomeUrl = guessBaseUrl + "/api/wcup/home";

    String adverCtrlHtmlUrl = "https://m.portal-one.example/web/adverCtrl2.html";

    String commentImgAuthUrl = "https://plapi.service-hub.example/comment/imgAuth";

    String commentVideoAuthUrl = "https://plapi.service-hub.example/comment/videoAuth";

    String wcupDrawHomeUrl = guessBaseUrl + "/api/wcup/drawHome";

    String wcupSetUrl = guessBaseUrl + "/api/wcup/set";

    String wcupReGetUrl = guessBaseUrl + "/api/wcup/reGet";

    String wcupDrawUrl = guessBaseUrl + "/api/wcup/draw";

    String wcupSetApplyOrderUrl = guessBaseUrl + "/api/wcup/setApplyOrder";

    String wcupRechargeUrl = guessBaseUrl + "/api/wcup/recharge";

    String vipForecastUrl = guessBaseUrl + "/api/vip/forecast";

    String fanSiteDomain = "fan-site.example";

    String imageStoreDomain = "tu.media-store.example";

    String alipayEncryptUrl = encourageHostUrl + "/api/alipay/encrypt";

    /**
     * Ends in "?", so the caller appends a query string such as "a=1&b=2" with no leading "?"; the
     * field named home further down follows the same rule.
     */
    String homeBaseUrl = "https://hometeam.service-hub.example/index/base?";
    String listFollowMediaUrl = "https://guanzhu.service-hub.example/user/listFollowMedia";


    String teenModeRuleUrl = "https://a.service-hub.example/config/teenMode/rule.php";

    String usersCenterUrl = "https://guess.service-hub.example/api/users/center";

    String androidConfigUrl = "http://a.service-hub.example/app/config/android.php";

    /**
     * Like every field derived from encourageHostUrl, this keeps the host chosen at interface
     * initialization; a config change later in the process does not reach it.
     */
    String userRewardListUrl = encourageHostUrl + "/api/user/rewardlist";

    /**
     * Same host as aHttpsBaseUrl but over plain http, with no trailing slash.
     */
    String aBaseUrl = "http://a.service-hub.example";

    String messageListV4Url = "https://msg.service-hub.example/message/listV4";

    String gatewayJustUrl = "https://plapi.service-hub.example/gateway/just";

    String gatewaySmsUrl = "https://plapi.service-hub.example/gateway/sms";

    String gatewayVerifyUrl = "https://plapi.service-hub.example/gateway/verify";

    String gatewayStatusUrl = "https://plapi.service-hub.example/gateway/status";

    String userLoginUrl = "https://plapi.service-hub.example/user/login";

    /**
     * Same string as userLoginUrl; the two are separate constants, so each must be edited on its
     * own if the login address changes.
     */
    String userLogin2Url = "https://plapi.service-hub.example/user/login";

    String loginByBbsUrl = "https://plapi.service-hub.example/user/loginByBbs";

    String userInfoUrl = "https://plapi.service-hub.example/user/info";

    String changeCurUserUrl = "https://plapi.service-hub.example/user/changeCurUser";

    String oauthBindUrl = "https://plapi.service-hub.example/account/oauthBind";

    String oauthUnbindUrl = "https://plapi.service-hub.example/account/oauthUnbind";

    String logoutFinishUrl = "https://plapi.service-hub.example/account/logoutFinish";

    String changeCheckPhoneUrl = "https://plapi.service-hub.example/account/changeCheckPhone";

    String changeGetCodeImgUrl = "https://plapi.service-hub.example/account/changeGetCodeImg";

    String changeCheckCodeImgUrl = "https://plapi.service-hub.example/account/changeCheckCodeImg";

    String oauthCodeUrl = "https://plapi.service-hub.example/oauth/code";

    String oauthAuthorizeUrl = "https://plapi.service-hub.example/oauth/authorize";

    String protectionUrl = "https://plapi.service-hub.example/comment/protection";

    /**
     * svideoBaseUrl is a bare base, while videoShareNumUrl and collectionDetailUrl spell out
     * svideo addresses in full, the latter with https.
     */
    String svideoBaseUrl = "http://svideo.service-hub.example";

    String topicDetailUrl = "https://svideo.service-hub.example/headline/topicDetail";

    String loginByThirdUrl = "https://plapi.service-hub.example/user/loginByThird";

    String likeUpUrl = "https://plapi.service-hub.example/like/up";

    String registerUrl = "https://plapi.service-hub.example/user/register";

    String updateMemberUrl = "https://plapi.service-hub.example/user/updateMember";

    String likeDownUrl = "https://plapi.service-hub.example/like/down";

    String likeRevertDownUrl = "https://plapi.service-hub.example/like/revertDown";

    String likeRevertUpUrl = "https://plapi.service-hub.example/like/revertUp";

    /**
     * Ends in a slash, so a caller appends the notice segment after it.
     */
    String scoreboardNoticeUrl = "https://scoreboard.service-hub.example/json/notice/";

    String commentDetailUrl = "https://plapi.service-hub.example/comment/detail";

    /**
     * These video and file addresses route through index.php, with the route in the _url
     * parameter. videoUserCentUrl ends in "date=" for a caller-supplied date, and further
     * parameters on any of them follow with "&".
     */
    String videoRecommendUrl = "https://api.service-hub.example/application/app/index.php?_url=/video/recommend";

    String videoUserUrl = "https://api.service-hub.example/application/app/index.php?_url=/video/user";

    String videoUserCentUrl = "https://api.service-hub.example/application/app/index.php?_url=/video/usercent&date=";

    String fileLabelUrl = "https://api.service-hub.example/application/app/index.php?_url=/file/lable";

    /**
     * Both playCount addresses end in "video_id=", so the caller appends the video id; index.php
     * and get.php are different scripts on the same tj host.
     */
    String playCountIndexUrl = "https://tj.service-hub.example/playCount/index.php?video_id=";

    String playCountGetUrl = "https://tj.service-hub.example/playCount/get.php?video_id=";

    /**
     * Relative like the path block above, so it needs a base with no trailing slash.
     */
    String userReportPath = "/user/report";

    String userRecentUrl = "https://dt.service-hub.example/api/user/recent";

    String friendFollowUrl = "https://plapi.service-hub.example/friend/follow";

    String friendListUrl = "https://plapi.service-hub.example/friend/list";

    String followUserListUrl = "https://plapi.service-hub.example/user/followUserList";

    String friendFollowMediaUrl = "https://plapi.service-hub.example/friend/followMedia";

    /**
     * The notice, live and welfareGet endpoints are compile-time constants built on guessBaseUrl,
     * like the bd group.
     */
    String cNoticeUrl = guessBaseUrl + "/api/c/notice";

    String liveEditNoticeUrl = guessBaseUrl + "/api/live/editNotice";

    String liveStartUrl = guessBaseUrl + "/api/live/start";

    String liveSchemeUrl = guessBaseUrl + "/api/live/scheme";

    String liveAuthUrl = guessBaseUrl + "/api/live/auth";

    String plogPatchAddLogUrl = "http://plog.service-hub.example/patch/addLog";

    String cWelfareGetUrl = guessBaseUrl + "/api/c/welfareGet";

    /**
     * homePopUrl, jianInfoUpUrl and jianInfoShareUrl use the jian host rather than guess.
     */
    String homePopUrl = "https://jian.service-hub.example/api/home/pop";

    String couponPackageUrl = guessBaseUrl + "/api/coupon/package";

    String couponMyUrl = guessBaseUrl + "/api/coupon/my";

    String couponSchemeListUrl = guessBaseUrl + "/api/coupon/schemeCouponList";

    String couponApplyOrderUrl = guessBaseUrl + "/api/coupon/applyOrder";

    String schemeApplyOrderUrl = guessBaseUrl + "/api/scheme/applyOrder";

    String halfSaishiUrl = guessBaseUrl + "/api/scheme/halfSaishi";

    String numberApplyOrderUrl = guessBaseUrl + "/api/number/applyOrder";

    String numberBuyedUrl = guessBaseUrl + "/api/number/buyed";

    String dailyListUrl = guessBaseUrl + "/api/daily/list";

    String dailyBuyListUrl = guessBaseUrl + "/api/daily/buyList";

    String dailyApplyOrderUrl = guessBaseUrl + "/api/daily/applyOrder";

    String zGetUrl = guessBaseUrl + "/api/z/get";

    String zPUrl = guessBaseUrl + "/api/z/p";

    /**
     * shareIndexUrl is the bare index.php of the share application; the share entries further down
     * add a "?_url=" route to the same script.
     */
    String shareIndexUrl = "https://api.service-hub.example/application/share/index.php";

    String vipFreeLockUrl = guessBaseUrl + "/api/vip/freeLock";

    String vipIntroV2Url = guessBaseUrl + "/api/vip/introV2";

    String vipApplyOrderUrl = guessBaseUrl + "/api/vip/applyOrder";

    String vipUnlockUrl = guessBaseUrl + "/api/vip/unlock";

    String vipLevelUrl = guessBaseUrl + "/api/vip/level";

    String vipAgreePayUrl = guessBaseUrl + "/api/vip/agreePay";

    String vipUnsignUrl = guessBaseUrl + "/api/vip/unsign";

    String bdVMarginUrl = guessBaseUrl + "/api/bd/vMargin";

    String bdMarginLeagueUrl = guessBaseUrl + "/api/bd/marginLeague";

    String bdMarginDetailUrl = guessBaseUrl + "/api/bd/marginDetail";

    String checkUserNameUrl = "https://plapi.service-hub.example/user/checkUserName";

    String smsGetCodeUrl = "https://plapi.service-hub.example/sms/getCode";

    String userScoreUrl = "https://plapi.service-hub.example/user/getScore";

    String userTaskUrl = "https://plapi.service-hub.example/user/task";

    String teamGetUserFollowUrl = "http://guanzhu.service-hub.example/team/getUserFollow";

    String commentSubmitUrl = "https://plapi.service-hub.example/comment/submit";

    String changePhoneUrl = "https://plapi.service-hub.example/account/changePhoneInfo";

    String protectionStatusUrl = "https://plapi.service-hub.example/comment/protectionStatus";

    String articalPublishUrl = "https://ugcapi.service-hub.example/artical/publish";

    String articalConfigUrl = "https://ugcapi.service-hub.example/artical/config";

    String articalListUrl = "http://ugcapi.service-hub.example/artical/list";

    String commentReportUrl = "https://plapi.service-hub.example/comment/report";

    String reportTypeListUrl = "https://plapi.service-hub.example/comment/reportTypeList";

    String vipSchemeApplyOrderUrl = guessBaseUrl + "/api/vip/schemeApplyOrder";

    String vipSchemeUrl = guessBaseUrl + "/api/vip/scheme";

    String articalDraftDelUrl = "https://ugcapi.service-hub.example/artical/draft_del";

    String articalDraftEditUrl = "https://ugcapi.service-hub.example/artical/draft_edit";

    String articalDraftUrl = "https://ugcapi.service-hub.example/artical/draft";

    String articalDraftListUrl = "https://ugcapi.service-hub.example/artical/draft_list";

    String videoInfoUrl = guessBaseUrl + "/api/video/info";

    /**
     * Ten of the search addresses end in "word=", so the caller appends the search term.
     * URL-encoding that term is left to the caller, because a raw space, "&" or "#" would split or
     * cut the query. searchMatchUrl and searchWeiboDetailUrl have no word parameter and take extra
     * parameters with "&".
     */
    String searchAllUrl = "http://api.service-hub.example/application/search/?_url=/all&word=";

    String searchVideoUrl = "http://api.service-hub.example/application/search/?_url=/video&word=";

    String searchVerticalVideoUrl = "https://api.service-hub.example/application/search/?_url=/video/vertical&word=";

    String searchNewsUrl = "http://api.service-hub.example/application/search/?_url=/news&word=";

    String searchPlayerUrl = "http://api.service-hub.example/application/search/?_url=/player&word=";

    String searchUserUrl = "http://api.service-hub.example/application/search/?_url=/user&word=";

    String searchBbsUrl = "http://api.service-hub.example/application/search/?_url=/bbs&word=";

    String searchSaishiUrl = "http://api.service-hub.example/application/search/?_url=/saishi&word=";

    String searchMatchUrl = "http://api.service-hub.example/application/search/?_url=/match";

    String searchWeiboDetailUrl = "http://api.service-hub.example/application/search/?_url=/weibo/detail";

    String searchPgameUrl = "http://api.service-hub.example/application/search/?_url=/pgame&word=";

    String searchSuggestUrl = "http://api.service-hub.example/application/search/?_url=/suggest&word=";

    /**
     * The db addresses distinguish sports by path: zuqiu and lanqiu, v2 variants for teams and
     * players, other/f1, olympic, and game/lol and game/kog. kogHeroStrategyUrl ends in
     * "heroStrategy", while lolHeroStrategyUrl ends in "strategy".
     */
    String staffBaseZuqiuUrl = "https://db.service-hub.example/f/zuqiu/staff/base";

    String staffBaseLanqiuUrl = "https://db.service-hub.example/f/lanqiu/staff/base";

    String teamBaseV2Url = "https://db.service-hub.example/f/v2/zuqiu/team/base";

    String lanqiuTeamBaseUrl = "https://db.service-hub.example/f/v2/lanqiu/team/base";

    String otherTeamBaseUrl = "https://db.service-hub.example/f/other/f1/team/base";

    String olympicTeamBaseUrl = "https://db.service-hub.example/f/olympic/team/base";

    String olympicDelegationBaseUrl = "https://db.service-hub.example/f/olympic/delegation/base";

    String lolTeamBaseUrl = "https://db.service-hub.example/f/game/lol/team/base";

    String kogTeamBaseUrl = "https://db.service-hub.example/f/game/kog/team/base";

    String playerBaseV2Url = "https://db.service-hub.example/f/v2/zuqiu/player/base";

    String lanqiuPlayerBaseUrl = "https://db.service-hub.example/f/v2/lanqiu/player/base";

    String otherPlayerBaseUrl = "https://db.service-hub.example/f/other/f1/player/base";

    String olympicPlayerBaseUrl = "https://db.service-hub.example/f/olympic/player/base";

    String lolPlayerBaseUrl = "https://db.service-hub.example/f/game/lol/player/base";

    String kogPlayerBaseUrl = "https://db.service-hub.example/f/game/kog/player/base";

    /**
     * rankListUrl and the lanqiu rank addresses use http on the db host, while the base addresses
     * above use https.
     */
    String rankListUrl = "http://db.service-hub.example/rank/list";

    String lanqiuTeamRankUrl = "http://db.service-hub.example/f/v2/lanqiu/team/rank";

    String lanqiuPlayerRankUrl = "http://db.service-hub.example/f/v2/lanqiu/player/rank";

    String shoeBaseUrl = "https://db.service-hub.example/f/shoe/lanqiu/base";

    String lolHeroBaseUrl = "https://db.service-hub.example/f/game/lol/hero/base";

    String lolHeroStrategyUrl = "https://db.service-hub.example/f/game/lol/hero/strategy";

    String kogHeroBaseUrl = "https://db.service-hub.example/f/game/kog/hero/base";

    String kogHeroStrategyUrl = "https://db.service-hub.example/f/game/kog/hero/heroStrategy";

    /**
     * The shoot endpoints share the /api/shoot/ path on the ai host named by aiBaseUrl, but each
     * is a full literal, so changing aiBaseUrl does not move them.
     */
    String shootGuideUrl = "http://ai.service-hub.example/api/shoot/guide";

    String shootTimesUrl = "http://ai.service-hub.example/api/shoot/times";

    String shootMyTrainUrl = "http://ai.service-hub.example/api/shoot/myTrain";

    String shootPhaseUrl = "http://ai.service-hub.example/api/shoot/phase";

    String shootAnalyUrl = "http://ai.service-hub.example/api/shoot/analy";

    String shootStartUrl = "http://ai.service-hub.example/api/shoot/start";

    String shootProcessUrl = "http://ai.service-hub.example/api/shoot/process";

    String shootEndUrl = "http://ai.service-hub.example/api/shoot/end";

    String shootMoreTrainUrl = "http://ai.service-hub.example/api/shoot/moreTrain";

    String shootReportUrl = "http://ai.service-hub.example/api/shoot/report";

    String uploadImageUrl = "http://ai.service-hub.example/api/upload/image";

    String changeOldUrl = "https://plapi.service-hub.example/account/changeOld";

    /**
     * ************************ 推送 ***********************
     */
    String registerInitInfoUrl = "http://msg.portal-one.example/register/init_info";

    /**
     * registerBtnUrl and insidePageUrl use the service-hub msg host, while registerInitInfoUrl
     * above and the modifyAsRead and click endpoints below use the portal-one msg host.
     */
    String registerBtnUrl = "https://msg.service-hub.example/register/btn";

    String insidePageUrl = "https://msg.service-hub.example/message/insidePage";

    String messageModifyAsReadUrl = "http://msg.portal-one.example/message/modifyAsRead";

    String messageClickUrl = "http://msg.portal-one.example/message/click";


    /**
     * Ends in "url=", so the caller appends an address as the parameter value. That address must
     * be URL-encoded, otherwise its own "?" and "&" would be read as part of this query.
     */
    String voiceTextUrl = "http://api.service-hub.example/application/app/?_url=/news/voice_text&url=";

    String newsRelationUrl = "http://api.service-hub.example/application/news/relation.php";

    String olympicNewsStaticUrl = "https://api.service-hub.example/application/app/?_url=/olympic_news/static";

    String olympicModuleDataUrl = "https://s.service-hub.example/json/olympic/module_data.htm";

    /**
     * The basketball team and player pages live under /m_basketball/ and the general team and
     * player pages under /html/mobile/, all on the portal-one data host.
     */
    String teamBasketballHtmlUrl = "http://data.portal-one.example/m_basketball/team.html";

    String playerBasketballHtmlUrl = "http://data.portal-one.example/m_basketball/player.html";

    String teamHtmlUrl = "http://data.portal-one.example/html/mobile/team.html";

    String playerHtmlUrl = "http://data.portal-one.example/html/mobile/player.html";

    String preMatchDataUrl = "https://data.service-hub.example/pre_match_data/v1";

    String contentGetUrl = "https://up.service-hub.example/content/get.php";

    String contentCountUrl = "https://up.service-hub.example/content/count.php";

    String hotSearchUrl = "https://s.service-hub.example/json/search/hot.htm";

    String recommendSearchWordUrl = "https://s.service-hub.example/json/search/recommend_search_word.htm";

    String adBehaviorUploadUrl = "https://ggtg.ad-partner.example/ad/behaviorUpload";

    /**
     * The share addresses from here reuse the index.php of shareIndexUrl and differ only in the
     * _url route; further parameters follow with "&".
     */
    String zuqiuStartingLineupUrl = "https://api.service-hub.example/application/share/index.php?_url=/zuqiu_starting_lineup_screenshot";

    String shareReportUrl = "http://api.service-hub.example/application/share/index.php?_url=/report";

    String shareInfoUrl = "http://api.service-hub.example/application/share/index.php?_url=/info";

    String commentShotUrl = "http://api.service-hub.example/application/share/index.php?_url=/comment_shot";

    String assistantResultUrl = "http://api.service-hub.example/application/share/index.php?_url=/assistant_result";

    String gameScreenshotUrl = "https://api.service-hub.example/application/share/index.php?_url=/game_screenshot";

    String saishiDataPosterUrl = "https://api.service-hub.example/application/share/index.php?_url=/saishi_data_poster";

    String mediaShareUrl = "https://api.service-hub.example/application/share/index.php?_url=/media_share";

    String newsPosterUrl = "https://api.service-hub.example/application/share/index.php?_url=/news_poster";

    String mediaImgUrl = "https://api.service-hub.example/application/share/index.php?_url=/media_img";

    String rankInfoShareUrl = "https://api.service-hub.example/application/share/index.php?_url=/rank_info";

    String aiPosterUrl = "https://api.service-hub.example/application/share/index.php?_url=/ai_poster";

    /**
     * Both prefixes end in a slash, so a caller appends a match or record file name.
     */
    String matchJsonPrefixUrl = "http://m.portal-one.example/json/match/";

    String recordJsonPrefixUrl = "http://m.portal-one.example/json/record/";

    String saishiJsonUrl = "http://m.portal-one.example/json/zhibo/saishi.htm";

    String saishi2JsonUrl = "http://m.portal-one.example/json/zhibo/saishi2.htm";

    String saishi3JsonUrl = "http://m.portal-one.example/json/zhibo/saishi3.htm";

    String headlinesUrl = "http://m.portal-one.example/json/head/headlines.htm";

    String hot24HoursUrl = "http://m.portal-one.example/json/hot/24hours.htm";

    String materialJsonUrl = "http://m.portal-one.example/activities/material/json.htm";

    String newsVersionUrl = nsBaseUrl + "/news/version_url";

    String aboutHtmlUrl = "http://m.portal-one.example/web/app/about.html";

    /**
     * The user service and personal control pages use the portal-two domain, unlike aboutHtmlUrl
     * on portal-one.
     */
    String userServiceHtmlUrl = "https://m.portal-two.example/web/app/userService.html";

    String personalCtrlHtmlUrl = "https://m.portal-two.example/web/app/personalCtrl.html";

    String privacyAlertUrl = "https://a.service-hub.example/config/userCenterPrivacy/privacy_alert.php";

    String privacyConfigUrl = "https://a.service-hub.example/config/userCenterPrivacy/config.php";

    /**
     * Ends in a slash for a caller-supplied segment.
     */
    String themeConfigUrl = "https://a.service-hub.example/app/config/theme/";

    String timezoneListUrl = "https://a.service-hub.example/timezone/list.php";

    String foundUrl = "http://a.service-hub.example/found/";

    String thumbUrl = "http://tu.service-hub.example/v/thumb";

    String vipMemberCheckUrl = "https://plapi.service-hub.example/user/updateVipMemberCheck";

    String recommendFocusUrl = "http://guess.service-hub.example/api/users/recommendFocus";

    String jianInfoUpUrl = "https://jian.service-hub.example/api/info/up";

    String jianInfoShareUrl = "https://jian.service-hub.example/api/info/share";

    String bindListUrl = "https://plapi.service-hub.example/account/bindList";


    /**
     * One of several sign endpoints on different hosts: videoSignUrl is on the pl host,
     * videoGetSignUrl on the ugcapi host, and this route on the video application. They are
     * separate addresses.
     */
    String videoSignApiUrl = "https://api.service-hub.example/application/video/?_url=/getSign";

    String chatEnterUrl = "https://plapi.service-hub.example/chat/enter";
    String chatRoomIndexUrl = "https://plapi.service-hub.example/chat/roomIndex";
    String colorListUrl = "https://plapi.service-hub.example/chat/colorList";
    String selectColorUrl = "https://plapi.service-hub.example/chat/selectColor";

    /**
     * The only address on the schedule host; it does not share a base with anything else here.
     */
    String scheduleExistsUrl = "https://match-schedules.schedule-host.example/schedule/exists";


    /**
     * ************************ daogou ***********************
     */
    String daogouItemUrl = daogouBaseUrl + "/product/item/";

    String daogouHomeListUrl = daogouBaseUrl + "/api/home/list";

    String daogouPromotionItemUrl = daogouBaseUrl + "/promotion/item/";

    String daogouNewsUpUrl = daogouBaseUrl + "/api/news/up/";

    String daogouNewsItemUrl = daogouBaseUrl + "/news/item/";

    String daogouNewsDetailUrl = daogouBaseUrl + "/api/news/detail/";

    String daogouProductsCountUrl = daogouBaseUrl + "/api/products/count";

    String liveshopWsUrl = "https://liveshopws.service-hub.example";


    /**
     * Ends in a slash for a caller-supplied segment; voteShowUrl has none.
     */
    String voteClickUrl = "http://vote.portal-one.example/vote/click/";

    String voteShowUrl = "http://vote.portal-one.example/vote/show";

    String tongjiStatisAddUrl = "http://tongji.portal-one.example/api/statis/add";

    String tongjiStatisAdd2Url = "https://tongji.service-hub.example/api/statis/add";

    /**
     * livetextCacheUrl plus "livetext/" names the same path as livetextUrl, but over http instead
     * of https.
     */
    String livetextCacheUrl = "http://dingshi2.service-hub.example/livetext/data/cache/";

    String livetextUrl = "https://dingshi2.service-hub.example/livetext/data/cache/livetext/";

    /**
     * Same string as livetextUrl, just as livetextPrefixAltUrl equals livetextPrefixUrl; each pair
     * consists of independent constants.
     */
    String livetextAltUrl = "https://dingshi2.service-hub.example/livetext/data/cache/livetext/";

    /**
     * Ends in "livetext_" rather than a slash, so the caller's text is glued onto the file name
     * itself: appending "abc" gives ".../cache/livetext_abc".
     */
    String livetextPrefixUrl = "https://dingshi2.service-hub.example/livetext/data/cache/livetext_";

    String livetextPrefixAltUrl = "https://dingshi2.service-hub.example/livetext/data/cache/livetext_";

    String uploadUrl = "https://shequ.service-hub.example/api/upload/upload";

    String themeSubmitUrl = "https://shequ.service-hub.example/api/theme/submit";

    String themeInfoUrl = "https://shequ.service-hub.example/api/theme/info";

    String themeCancelLikeUrl = "https://shequ.service-hub.example/api/theme/cancelLike";

    String themeLikeUrl = "https://shequ.service-hub.example/api/theme/like";

    /**
     * The three users endpoints here use the guess host over http, while the rank and bill
     * endpoints nearby mix guessBaseUrl concatenations with full literals.
     */
    String subscribeBatchUrl = "http://guess.service-hub.example/api/users/subscribeBatch";

    String closeRecommendPopUrl = "http://guess.service-hub.example/api/users/closeRecommendPop";

    String subscribeUrl = "http://guess.service-hub.example/api/users/subscribe";

    String rankTypeListUrl = guessBaseUrl + "/api/rank/rankTypeList";

    String rankSubscribeListUrl = "http://guess.service-hub.example/api/rank/subscribeList";

    String rankLeagueListUrl = guessBaseUrl + "/api/rank/league_list";

    String usersBillListUrl = "https://guess.service-hub.example/api/usersbill/list";

    String usersBillIndexUrl = "https://guess.service-hub.example/api/usersbill/index";

    String billTypeListUrl = "https://guess.service-hub.example/api/usersbill/billTypeList";

    String rechargeListUrl = "https://guess.service-hub.example/api/recharge/list";

    String bizBuyUrl = "https://guess.service-hub.example/api/biz/buy";

    String bizOrderStatusUrl = "https://guess.service-hub.example/api/biz/orderStatus";

    String bizPayInfoUrl = "https://guess.service-hub.example/api/biz/getPayInfo";

    String alipayBindPromptUrl = "https://guess.service-hub.example/api/withdraw/alipayBindPrompt";

    String withdrawOwnerInfoUrl = "https://guess.service-hub.example/api/withdraw/getOwnerInfo";

    String withdrawTaxPlayUrl = "https://guess.service-hub.example/api/withdraw/taxPlay";

    String alipayBindUrl = "https://guess.service-hub.example/api/withdraw/alipayBind";

    String withdrawAddTranUrl = "https://guess.service-hub.example/api/withdraw/addtran";

    String withdrawIntoAccountUrl = "https://guess.service-hub.example/api/withdraw/intoAccount";

    /**
     * Contains a "#/bind" fragment, which stays in the browser and is not sent to the server. Any
     * query parameter has to go before the "#", since text appended after it becomes part of the
     * fragment.
     */
    String alipayBindPageUrl = "https://home.portal-one.example/activity/alipay/bind/#/bind";

    String orderCancelUrl = guessBaseUrl + "/api/order/cancel";

    String setMyUrl = guessBaseUrl + "/api/set/my";

    String setListUrl = guessBaseUrl + "/api/set/list";

    String setApplyOrderUrl = guessBaseUrl + "/api/set/applyOrder";

    String helperSaishiUrl = guessBaseUrl + "/api/helper/saishi";

    String helperResultUrl = guessBaseUrl + "/api/helper/result";

    String planHomeUrl = guessBaseUrl + "/api/plan/homeV2";

    String planMyUrl = guessBaseUrl + "/api/plan/myV2";

    String planCenterUrl = guessBaseUrl + "/api/plan/centerV2";

    String planDetailUrl = guessBaseUrl + "/api/plan/detail";

    String planApplyOrderUrl = guessBaseUrl + "/api/plan/applyOrder";

    String planRcdUrl = guessBaseUrl + "/api/plan/rcd";

    String subsListUrl = guessBaseUrl + "/api/subs/list";

    String subsMyUrl = guessBaseUrl + "/api/subs/my";

    String subsPUrl = guessBaseUrl + "/api/subs/p";

    String subsApplyOrderUrl = guessBaseUrl + "/api/subs/applyOrder";

    String applyOrderUrl = guessBaseUrl + "/api/z/applyOrder";

    /**
     * The field named url points at the bill delete endpoint and spells the segment "usersBill"
     * with a capital B, unlike the lowercase "usersbill" in the nearby bill URLs. Path case may
     * matter to the server, so keep the spelling as it is.
     */
    String url = "https://guess.service-hub.example/api/usersBill/del";

    String getUserBill = "https://guess.service-hub.example/api/usersbill/detail";

    String signList = guessBaseUrl + "/api/users/signList";

    String sign = guessBaseUrl + "/api/users/sign";

    /**
     * Ends in "?", like homeBaseUrl, so the caller appends the query string without its own "?".
     */
    String home = "https://hometeam.service-hub.example/index/history?";

    String commentNumUrl = "https://plapi.service-hub.example/comment/commentNum";

    String userBlackListUrl = "https://plapi.service-hub.example/userBlack/list";

    String userRewardUrl = encourageHostUrl + "/api/user/reward";

    String audioSendUrl = encourageHostUrl + "/api/audio/send";

    String rewardDownmoreUrl = encourageHostUrl + "/api/reward/downmore";

    String rewardListUrl = encourageHostUrl + "/api/reward/list";

    String rewardDetailUrl = encourageHostUrl + "/api/reward/detail";

    String userRechargeListUrl = encourageHostUrl + "/api/user/rechargelist";

    String orderAddUrl = encourageHostUrl + "/api/order/add";

    String orderChangePayUrl = encourageHostUrl + "/api/order/changepay";

    String orderDownmoreUrl = encourageHostUrl + "/api/order/downmore";

    String orderListUrl = encourageHostUrl + "/api/order/list";

    String orderListV2Url = encourageHostUrl + "/api/order/list_v2";

    String orderDetailUrl = encourageHostUrl + "/api/order/detail";

    String audioGiftsUrl = encourageHostUrl + "/api/audio/gifts";


    /** The pay host (wallet, orders, bills) and the pay pages' addresses read by the pay screens. */
    String BASE_URL = encourageHostUrl;
    /**
     * BASE_URL holds the same runtime value as encourageHostUrl, so PAY_ORDER_LIST ends up equal
     * in content to orderListUrl above. The four pay addresses follow the configured host and are
     * set in the same initialization pass.
     */
    String ALIPAY_SIGN_URL = BASE_URL + "/api/alipay/sign";
    String PAY_HISTORY = BASE_URL + "/api/order/history";
    String PAY_ORDER_LIST = BASE_URL + "/api/order/list";
    String PAY_ORDER_MORE = BASE_URL + "/api/order/more";

}
