/*
 * Answers yes-or-no questions about whether a URL string points at one of a fixed set of web
 * addresses, so callers can choose how to handle it. Three generic matchers (exact equality,
 * substring and prefix, each over a varargs list of candidates) do all the string comparison. Most
 * page predicates reject an empty URL, then pass their own private constants to one or two of
 * these matchers, sometimes also requiring a non-empty name or a particular game type. Every
 * method first offers its arguments to the Robust PatchProxy through the shared
 * changeQuickRedirect field and returns the proxy's result whenever isSupported is set. A few
 * predicates first reduce the URL with UrlParamParser or reformat it through WebToAppPage, and the
 * class keeps no mutable state besides that field.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;

/**
 * Recognizes web page URLs that are shown by native app pages instead.
 */
public class WebToAppPageUrlHelper {
    /**
     * Hook read at the start of every method and handed to PatchProxy.proxy together with the
     * arguments and their types. Nothing in this class assigns it, so whether a method's body is
     * replaced depends entirely on what outside code stores here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Private so the class is never instantiated; all of its behaviour is reached through static
     * methods.
     */
    private WebToAppPageUrlHelper() {
    }

    public static boolean compareUrlEquals(String urlOrigin, String... urlContains) {
        Object[] objArr = {urlOrigin, urlContains};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String[].class};
        Class cls = Boolean.TYPE;
        // The trailing arguments tell the proxy that this is a static call (null receiver, true
        // flag), which parameter types to expect and that a boolean is returned. The int constant
        // is passed as given.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6595, clsArr, cls);
        // When the proxy reports support, its boxed result replaces the whole method body and none
        // of the checks below run.
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!TextUtils.isEmpty(urlOrigin) && urlContains != null) {
            for (String urlContain : urlContains) {
                // The loop stops at the first hit, so candidate order only affects speed, not the
                // result.
                if (TextUtils.equals(urlOrigin, urlContain)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isContains(String urlOrigin, String... urlContains) {
        Object[] objArr = {urlOrigin, urlContains};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String[].class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6596, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!TextUtils.isEmpty(urlOrigin) && urlContains != null) {
            for (String urlContain : urlContains) {
                // An empty candidate is contained in every string, so it would make this return
                // true for any non-empty URL.
                if (urlOrigin.contains(urlContain)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prefix helper: true if urlOrigin begins with any candidate. Unlike compareUrlEquals, it
     * accepts anything after the prefix, such as paths and query strings. An empty or null
     * urlOrigin, or a null array, gives false.
     */
    public static boolean isStartsWith(String urlOrigin, String... urlContains) {
        Object[] objArr = {urlOrigin, urlContains};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String[].class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6597, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!TextUtils.isEmpty(urlOrigin) && urlContains != null) {
            for (String urlContain : urlContains) {
                if (urlOrigin.startsWith(urlContain)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for an exact match with one of four topic index addresses: the www and m hosts,
     * each under two domains. Any added query or fragment makes it false.
     */
    public static boolean isSubjectPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6598, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // All four candidates use plain http, so an https form of the same page is not
            // recognised.
            return compareUrlEquals(url, SUBJECT_ZHIBO8_TOPIC_INDEX_CC, SUBJECT_ZHIBO8_TOPIC_INDEX_COM, SUBJECT_M_ZHIBO8_TOPIC_INDEX_CC, SUBJECT_M_ZHIBO8_TOPIC_INDEX_COM);
        }
    }

    /**
     * The topic index URLs that isSubjectPage compares against. Only full-string equality is used
     * on them.
     */
    private static final String SUBJECT_ZHIBO8_TOPIC_INDEX_CC = "http://www.matchhub.example/topic/index.html";
    private static final String SUBJECT_ZHIBO8_TOPIC_INDEX_COM = "http://www.matchhub-site.example/topic/index.html";
    private static final String SUBJECT_M_ZHIBO8_TOPIC_INDEX_CC = "http://m.matchhub.example/topic/index.html";
    private static final String SUBJECT_M_ZHIBO8_TOPIC_INDEX_COM = "http://m.matchhub-site.example/topic/index.html";

    /**
     * Exact match against the user page on either of two domains. An empty URL short-circuits to
     * false before any comparison.
     */
    public static boolean isUserCenterPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6599, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return compareUrlEquals(url, USER_CENTER_CC, USER_CENTER_COM);
        }
    }

    /**
     * The user page addresses used by isUserCenterPage, one per domain.
     */
    private static final String USER_CENTER_CC = "http://home.matchhub.example/user.html";
    private static final String USER_CENTER_COM = "http://home.matchhub-site.example/user.html";

    /**
     * Exact match against the modifyAvatar router address on either domain. A trailing slash or a
     * query string prevents a match.
     */
    public static boolean isModifyAvatarPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6600, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return compareUrlEquals(url, MODIFY_AVATAR_CC, MODIFY_AVATAR_COM);
        }
    }

    private static final String MODIFY_AVATAR_CC = "http://home.matchhub.example/router/modifyAvatar";
    private static final String MODIFY_AVATAR_COM = "http://home.matchhub-site.example/router/modifyAvatar";

    /**
     * Exact match against the modifyUserName router address on either domain, with the same
     * exact-equality limits as the other router checks.
     */
    public static boolean isModifyNamePage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6601, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return compareUrlEquals(url, MODIFY_USER_NAME_CC, MODIFY_USER_NAME_COM);
        }
    }

    private static final String MODIFY_USER_NAME_CC = "http://home.matchhub.example/router/modifyUserName";
    private static final String MODIFY_USER_NAME_COM = "http://home.matchhub-site.example/router/modifyUserName";

    public static boolean isChatPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6602, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // The exact check runs first. isStartsWith is only evaluated when it fails, because ||
            // short-circuits.
            if (compareUrlEquals(url, FK_M_ZHIBO8_SLASH_CC, FK_M_ZHIBO8_SLASH_COM, FK_M_ZHIBO8_CC, FK_M_ZHIBO8_COM) || isStartsWith(url, FK_ZHIBO8_CC, FK_ZHIBO8_COM)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Host-only prefixes with no path, so isChatPage accepts every path under the fk host.
     */
    private static final String FK_ZHIBO8_CC = "http://fk.matchhub.example";
    private static final String FK_ZHIBO8_COM = "http://fk.matchhub-site.example";
    /**
     * The slash and no-slash feedback variants are both listed, because compareUrlEquals would
     * treat them as different strings.
     */
    private static final String FK_M_ZHIBO8_SLASH_CC = "http://m.matchhub.example/feedback/";
    private static final String FK_M_ZHIBO8_SLASH_COM = "http://m.matchhub-site.example/feedback/";
    private static final String FK_M_ZHIBO8_CC = "http://m.matchhub.example/feedback";
    private static final String FK_M_ZHIBO8_COM = "http://m.matchhub-site.example/feedback";
    private static final String FK_NETDIAG = "m.matchhub.example/feedback/netdiag";

    /**
     * Exact match against the expert schemeList page on three hosts; one of them is on the
     * ballfans domain, while the others are on the two matchhub domains.
     */
    public static boolean isGuessMainTypePage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6603, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return compareUrlEquals(url, GUESS_QIUMIBAO_EXPERT_COM, GUESS_ZHIBO8_EXPERT_CC, GUESS_ZHIBO8_EXPERT_COM);
        }
    }

    private static final String GUESS_QIUMIBAO_EXPERT_COM = "http://guess.ballfans.example/expert/schemeList";
    private static final String GUESS_ZHIBO8_EXPERT_CC = "http://guess.matchhub.example/expert/schemeList";
    private static final String GUESS_ZHIBO8_EXPERT_COM = "http://guess.matchhub-site.example/expert/schemeList";

    public static boolean isEquipmentPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6604, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return compareUrlEquals(url, EQUIPMENT_JIAN_QIUMIBAO_COM, EQUIPMENT_DAOGOU_ZHIBO8_CC, EQUIPMENT_DAOGOU_ZHIBO8_COM, EQUIPMENT_JIAN_ZHIBO8_CC, EQUIPMENT_JIAN_ZHIBO8_COM);
        }
    }

    /**
     * Host-only strings compared by equality in isEquipmentPage, so each must equal the whole
     * incoming URL.
     */
    private static final String EQUIPMENT_JIAN_QIUMIBAO_COM = "http://jian.ballfans.example";
    private static final String EQUIPMENT_DAOGOU_ZHIBO8_CC = "http://daogou.matchhub.example";
    private static final String EQUIPMENT_DAOGOU_ZHIBO8_COM = "http://daogou.matchhub-site.example";
    private static final String EQUIPMENT_JIAN_ZHIBO8_CC = "http://jian.matchhub.example";
    private static final String EQUIPMENT_JIAN_ZHIBO8_COM = "http://jian.matchhub-site.example";

    /**
     * Substring match against the ranklist path on either domain, so the scheme, extra path
     * segments and query parameters are all ignored.
     */
    public static boolean isRankPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6605, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // The constants have no scheme, so http and https forms are both accepted.
            return isContains(url, RANK_ZHIBO8_CC, RANK_ZHIBO8_COM);
        }
    }

    /**
     * Scheme-less fragments, meant for the substring matcher.
     */
    private static final String RANK_ZHIBO8_CC = "data.matchhub.example/html/mobile/ranklist";
    private static final String RANK_ZHIBO8_COM = "data.matchhub-site.example/html/mobile/ranklist";

    /**
     * Substring match against the m-host search index on either domain. A query such as "?kw=abc"
     * after the path still matches.
     */
    public static boolean isSearchPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6607, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return isContains(url, SEARCH_M_ZHIBO8_CC, SEARCH_M_ZHIBO8_COM);
        }
    }

    /**
     * Scheme-less fragments used by isSearchPage with contains.
     */
    private static final String SEARCH_M_ZHIBO8_CC = "m.matchhub.example/search/index";
    private static final String SEARCH_M_ZHIBO8_COM = "m.matchhub-site.example/search/index";

    /**
     * Exact match against the league_rank data page. Both http and https are listed because exact
     * equality would not accept one in place of the other.
     */
    public static boolean isMatchesDataPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6606, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Four candidates: two schemes multiplied by two domains.
            return compareUrlEquals(url, DATA_MORE_HTTP_ZHIBO8_CC, DATA_MORE_HTTP_ZHIBO8_COM, DATA_MORE_HTTPS_ZHIBO8_CC, DATA_MORE_HTTPS_ZHIBO8_COM);
        }
    }

    /**
     * Full URLs, including the scheme, for isMatchesDataPage's equality test.
     */
    private static final String DATA_MORE_HTTP_ZHIBO8_CC = "http://data.matchhub.example/html/data/league_rank.html";
    private static final String DATA_MORE_HTTP_ZHIBO8_COM = "http://data.matchhub-site.example/html/data/league_rank.html";
    private static final String DATA_MORE_HTTPS_ZHIBO8_CC = "https://data.matchhub.example/html/data/league_rank.html";
    private static final String DATA_MORE_HTTPS_ZHIBO8_COM = "https://data.matchhub-site.example/html/data/league_rank.html";


    public static boolean isDataFootballPlayerPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6611, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_FOOTBALL_URL, DATA_FOOTBALL_URL_COM) && isContains(url, DATA_PLAYER_PATTH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same three-part test as the football player check, but the URL must contain "/team". Because
     * this is a substring test, "/teams" also satisfies it.
     */
    public static boolean isDataFootballTeamPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6612, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // name must be non-empty; a null name fails here, the same as an empty one.
            if (isContains(url, DATA_FOOTBALL_URL, DATA_FOOTBALL_URL_COM) && isContains(url, DATA_TEAM_PATH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Football coach variant: base URL on either domain, "/coach" anywhere in the URL, and a
     * non-empty name.
     */
    public static boolean isDataFootballCoachPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6613, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_FOOTBALL_URL, DATA_FOOTBALL_URL_COM) && isContains(url, DATA_COACH_PATH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Basketball player variant. It uses the m_basketball base URLs, requires "/player" in the URL
     * and requires a non-empty name.
     */
    public static boolean isDataBasketballPlayerPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6608, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_BASKETBALL_URL, DATA_BASKETBALL_URL_COM) && isContains(url, DATA_PLAYER_PATTH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Basketball team variant: m_basketball base URL, "/team" substring and a non-empty name.
     */
    public static boolean isDataBasketballTeamPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6609, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_BASKETBALL_URL, DATA_BASKETBALL_URL_COM) && isContains(url, DATA_TEAM_PATH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Basketball coach variant: m_basketball base URL, "/coach" substring and a non-empty name.
     */
    public static boolean isDataBasketballCoachPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6610, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_BASKETBALL_URL, DATA_BASKETBALL_URL_COM) && isContains(url, DATA_COACH_PATH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Scheme-less topic fragments, matched by substring in isTopicUrl after the URL has gone
     * through UrlParamParser.getBaseUrl.
     */
    private static final String BBS_TOPIC_ZHIBO8_COM = "bbs.matchhub-site.example/topic/home";
    private static final String BBS_TOPIC_ZHIBO8_CC = "bbs.matchhub.example/topic/home";
    /**
     * Public album prefixes. Unlike the other constants, other classes can read them.
     */
    public static final String ALBUM_ZHIBO8_CC = "http://tu.matchhub.example/home/album/";

    public static final String ALBUM_ZHIBO8_COM = "http://tu.matchhub-site.example/home/album/";
    /**
     * Base URLs for the football and basketball data checks. They include the http scheme, so
     * substring matching on them is scheme-sensitive.
     */
    private static final String DATA_FOOTBALL_URL = "http://data.matchhub.example/html/mobile";
    private static final String DATA_FOOTBALL_URL_COM = "http://data.matchhub-site.example/html/mobile";
    private static final String DATA_BASKETBALL_URL = "http://data.matchhub.example/m_basketball";
    private static final String DATA_BASKETBALL_URL_COM = "http://data.matchhub-site.example/m_basketball";
    /**
     * Base URLs shared by isF1TeamPage and isF1PlayerPage.
     */
    private static final String DATA_F1_URL = "http://data.matchhub.example/f1/data";
    private static final String DATA_F1_URL_COM = "http://data.matchhub-site.example/f1/data";

    /**
     * Full page addresses for the Olympic checks. They are used with contains, so a URL with a
     * query string appended still matches.
     */
    private static final String DATA_OLYMPIC_TEAM_URL = "http://data.matchhub.example/olympic/data/team.html";
    private static final String DATA_OLYMPIC_TEAM_URL_COM = "http://data.matchhub-site.example/olympic/data/team.html";
    private static final String DATA_OLYMPIC_PLAYER_URL = "http://data.matchhub.example/olympic/data/player.html";
    private static final String DATA_OLYMPIC_PLAYER_URL_COM = "http://data.matchhub-site.example/olympic/data/player.html";
    private static final String DATA_OLYMPIC_DELEGATION_URL = "http://data.matchhub.example/olympic/data/delegation.html";
    private static final String DATA_OLYMPIC_DELEGATION_URL_COM = "http://data.matchhub-site.example/olympic/data/delegation.html";

    /**
     * Scheme-less fragments for isAiHomeUrl's substring test.
     */
    private static final String AI_ZHIBO8_CC = "ai.matchhub.example/sport";
    private static final String AI_ZHIBO8_COM = "ai.matchhub-site.example/sport";

    public static boolean isOlympicTeamPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6615, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return isContains(url, DATA_OLYMPIC_TEAM_URL, DATA_OLYMPIC_TEAM_URL_COM);
        }
    }

    /**
     * Substring match against the Olympic player page on either domain. A query string after
     * ".html" does not block the match.
     */
    public static boolean isOlympicPlayerPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6614, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return isContains(url, DATA_OLYMPIC_PLAYER_URL, DATA_OLYMPIC_PLAYER_URL_COM);
        }
    }

    /**
     * Substring match against the Olympic delegation page on either domain, using the same
     * contains logic as the team and player checks.
     */
    public static boolean isOlympicDelegationPage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6616, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return isContains(url, DATA_OLYMPIC_DELEGATION_URL, DATA_OLYMPIC_DELEGATION_URL_COM);
        }
    }

    public static boolean isLolTeamPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6617, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // TextUtils.equals is case-sensitive and handles null, so a null gameType simply fails
            // here instead of throwing.
            if (isContains(url, DATA_GAME_PATH, DATA_GAME_PATH_COM) && isContains(url, DATA_LPL_TEAM_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "lol")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same shape as isLolTeamPage, but the URL must contain "/heroplayer" instead of "/heroteam".
     */
    public static boolean isLolPlayerPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6618, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_GAME_PATH, DATA_GAME_PATH_COM) && isContains(url, DATA_LPL_PLAYER_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "lol")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Uses the broader "…/game/" base instead of "…/game/data", so hero URLs outside the data
     * sub-path are accepted too. The URL must contain "/hero/" with a trailing slash, so a
     * "/heroteam" or "/heroplayer" URL does not satisfy this check.
     */
    public static boolean isLolHeroPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6619, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // The four conditions are checked left to right and stop at the first false, so name
            // and gameType are only looked at once both URL fragments are found.
            if (isContains(url, DATA_GAME_LOL_PATH, DATA_GAME_LOL_PATH_COM) && isContains(url, DATA_LPL_HERO_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "lol")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Requires a URL containing the game data path on either domain, a URL containing "/kingteam/"
     * (with both slashes), a non-empty name, and gameType exactly "kog".
     */
    public static boolean isKogTeamPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6621, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_GAME_PATH, DATA_GAME_PATH_COM) && isContains(url, DATA_KOG_TEAM_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "kog")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same as isKogTeamPage, but the URL must contain "/kingplayer/".
     */
    public static boolean isKogPlayerPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6622, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_GAME_PATH, DATA_GAME_PATH_COM) && isContains(url, DATA_KOG_PLAYER_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "kog")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Uses the same URL fragments as isLolHeroPage: the "…/game/" base and "/hero/". It differs
     * only in requiring gameType to equal "kog", so the same URL and name give opposite answers
     * depending on gameType.
     */
    public static boolean isKogHeroPage(String url, String name, String gameType) {
        Object[] objArr = {url, name, gameType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6620, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_GAME_LOL_PATH, DATA_GAME_LOL_PATH_COM) && isContains(url, DATA_LPL_HERO_PATH) && !TextUtils.isEmpty(name) && TextUtils.equals(gameType, "kog")) {
                return true;
            }
            return false;
        }
    }

    /**
     * The "…/game/data" pair is used by the team and player checks, and the shorter "…/game/" pair
     * by the two hero checks. Both pairs are scheme-less, so http and https links match alike.
     */
    private static final String DATA_GAME_PATH = "data.matchhub.example/game/data";
    private static final String DATA_GAME_PATH_COM = "data.matchhub-site.example/game/data";
    private static final String DATA_GAME_LOL_PATH = "data.matchhub.example/game/";
    private static final String DATA_GAME_LOL_PATH_COM = "data.matchhub-site.example/game/";
    /**
     * Path fragments matched by contains. The team and player fragments have no trailing slash,
     * while the hero and kog fragments do, and that changes which URLs match.
     */
    private static final String DATA_LPL_TEAM_PATH = "/heroteam";
    private static final String DATA_LPL_PLAYER_PATH = "/heroplayer";
    private static final String DATA_LPL_HERO_PATH = "/hero/";
    private static final String DATA_KOG_TEAM_PATH = "/kingteam/";
    private static final String DATA_KOG_PLAYER_PATH = "/kingplayer/";

    /**
     * F1 team variant: the URL must contain the F1 data base on either domain and "/team"
     * anywhere, and name must be non-empty.
     */
    public static boolean isF1TeamPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6624, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_F1_URL, DATA_F1_URL_COM) && isContains(url, DATA_TEAM_PATH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * F1 player variant: the F1 data base, "/player" anywhere in the URL and a non-empty name.
     */
    public static boolean isF1PlayerPage(String url, String name) {
        Object[] objArr = {url, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6623, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (isContains(url, DATA_F1_URL, DATA_F1_URL_COM) && isContains(url, DATA_PLAYER_PATTH) && !TextUtils.isEmpty(name)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Shared by the football, basketball and F1 checks. These are plain substrings, so "/team"
     * also matches inside "/teamlist" and similar paths.
     */
    private static final String DATA_TEAM_PATH = "/team";
    private static final String DATA_PLAYER_PATTH = "/player";
    private static final String DATA_COACH_PATH = "/coach";

    /**
     * Prefix check against the appurl address. The urlOrigin parameter is reassigned locally, so
     * the caller's string is untouched.
     */
    public static boolean isUniversalAppPage(String urlOrigin) {
        Object[] objArr = {urlOrigin};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6625, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(urlOrigin)) {
            return false;
        } else {
            if (!urlOrigin.startsWith("http://")) {
                urlOrigin = WebToAppPage.webUrlToHttpFormat(urlOrigin);
            }
            // A prefix test, so query parameters after "/appurl" (such as a type parameter) do not
            // prevent a match.
            if (urlOrigin.startsWith(UNIVERSAL_APP_URL_COM)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only one domain is listed for the universal app prefix.
     */
    private static final String UNIVERSAL_APP_URL_COM = "http://m.matchhub-site.example/appurl";

    /**
     * Reduces the URL with UrlParamParser.getBaseUrl, then requires exact equality with the green
     * video address. There is no separate empty check on the raw URL; only the reduced value is
     * checked.
     */
    public static boolean isGrassPortraitVideo(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6631, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Comparing the reduced value instead of the raw URL lets the exact match succeed even
            // when the raw link carries extra parts that getBaseUrl leaves out.
            String urlStr = UrlParamParser.getBaseUrl(url);
            if (TextUtils.isEmpty(urlStr)) {
                return false;
            }
            // A single candidate is passed through the varargs matcher, so the usual empty and
            // null guards in compareUrlEquals still apply.
            return compareUrlEquals(urlStr, VIDEO_GRASS_PORTRAIT);
        }
    }

    private static final String VIDEO_GRASS_PORTRAIT = "http://guess.ballfans.example/green/video";

    /**
     * Substring match of the BBS topic home fragment, on either domain, against the value from
     * UrlParamParser.getBaseUrl. An empty reduced value returns false.
     */
    public static boolean isTopicUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6626, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String urlStr = UrlParamParser.getBaseUrl(url);
            if (TextUtils.isEmpty(urlStr)) {
                return false;
            }
            // Candidates are listed in the order CC then COM; the result is the same in either
            // order.
            return isContains(urlStr, BBS_TOPIC_ZHIBO8_CC, BBS_TOPIC_ZHIBO8_COM);
        }
    }

    /**
     * Substring match of the plan home fragment against the value returned by getBaseUrl. Only the
     * ballfans domain is checked.
     */
    public static boolean isEpPlanUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6627, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String urlStr = UrlParamParser.getBaseUrl(url);
            if (TextUtils.isEmpty(urlStr)) {
                return false;
            }
            return isContains(urlStr, GUESS_PLAN_HOME_QIUMIBAO_COM);
        }
    }

    private static final String GUESS_PLAN_HOME_QIUMIBAO_COM = "guess.ballfans.example/plan/home";
    private static final String GUESS_PLAN_CENTER_QIUMIBAO_COM = "guess.ballfans.example/plan/center";

    /**
     * Same approach as isEpPlanUrl, but for the plan center fragment. The two fragments differ
     * only in their last path segment, so a URL matches at most one of them unless it contains
     * both.
     */
    public static boolean isEpPlanCenterUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6628, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String urlStr = UrlParamParser.getBaseUrl(url);
            if (TextUtils.isEmpty(urlStr)) {
                return false;
            }
            return isContains(urlStr, GUESS_PLAN_CENTER_QIUMIBAO_COM);
        }
    }

    /**
     * Substring match of the ai sport fragment, on either domain, against the value from
     * getBaseUrl. Any sub-path under "/sport" also matches.
     */
    public static boolean isAiHomeUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6629, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String u = UrlParamParser.getBaseUrl(url);
            if (TextUtils.isEmpty(u)) {
                return false;
            }
            return isContains(u, AI_ZHIBO8_CC, AI_ZHIBO8_COM);
        }
    }

    public static boolean isWechatMiniProgram(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6630, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.equals(url, WECHAT_MINI_PROGRAM)) {
            return true;
        } else {
            // The query parameters are parsed before the prefix check, so they are read even for
            // URLs that turn out not to be universal app links.
            HashMap<String, String> paramsMap = UrlParamParser.getUrlParams(url);
            // isUniversalAppPage does its own empty check and its own http reformatting on url;
            // the "type" comparison is exact and case-sensitive.
            if (isUniversalAppPage(url) && TextUtils.equals(paramsMap.get("type"), "mini_program_type")) {
                return true;
            }
            return false;
        }
    }

    private static final String WECHAT_MINI_PROGRAM = "https://pl.matchhub-site.example/mini_program";

    /**
     * Plain substring test for the team history fragment. It has no explicit empty check because
     * isContains already returns false for an empty or null URL.
     */
    public static boolean isMainTeamHistory(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6632, clsArr, cls);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // The single fragment is passed through the varargs matcher, which also handles the
            // PatchProxy call for that helper.
            return isContains(url, TEAM_HISTORY);
        }
    }

    /**
     * Scheme-less and host-less, so this fragment matches on any host.
     */
    private static final String TEAM_HISTORY = "home_team/history";
}
