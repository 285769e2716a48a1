/*
 * Holds the options for one web page and is serialized into fragment arguments. setUrl is the
 * central step: it keeps the raw url, builds the loaded url (with common params unless the page is
 * a simple web) and parses the raw url's query to derive the page mode, the game flags, the game
 * page style, hide-more and the back button. setUrl reads isSimpleWeb, so the simple flag must be
 * set first, as the two-argument constructor does; changing it later does not rebuild url.
 * getTitle and getAppId re-parse the loaded url on each call. The remaining fields are plain
 * options with defaults.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.text.TextUtils;

import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Serializable because it is stored with Bundle.putSerializable, so every field it
 * holds must serialize too.
 */
public class WebParameter implements Serializable {
    /**
     *控制页面是否刷新
     **/
    private boolean supportRefresh = false;
    private boolean supportZoom = true;

    /**
     * 是否支持建立缓存
     */
    private boolean supportCache = false;

    /**
     * 强制开启一个新的界面
     */
    private boolean openNewActivity = false;
    /**
     * 是否允许Web内部直接跳转到App中的其他Activity
     */
    private boolean supportDeepLink = false;
    /**
     * 是否支持保存图片
     */
    private boolean supportSaveImage = false;
    /**
     * 是否支持统计
     */
    private boolean supportStatistics = false;
    /**
     * An int option that defaults to 0; this class only stores it.
     */
    private int supportUrlShow = 0;
    /**
     * 是否显示网页标题
     */
    private boolean supportTitleShow = true;
    /**
     * 是否允许系统权限申请
     */
    private boolean allowPermissionRequest = false;

    private String html;
    private String url;
    private String originalUrl;
    private String originalUrlV2;// v2地址
    private String from;
    private String shop;
    private String year;
    private boolean isGamePage;
    private boolean isGamePageV2;
    /**
     * 网页模式
     */
    private String webPagerMode;
    /**
     * 是否隐藏转发
     */
    private boolean hindMore;
    /**
     * 游戏页面是否显示后退按钮
     */
    private boolean hasBackButton;
    private boolean isSimpleWeb;
    private boolean showToolBar = true;
    private long mDeleteGuessId;
    /**
     * A public field that nothing in this class reads or writes.
     */
    public String mTab;
    private String title = "";
    /**
     * 游戏详情页面的类型
     */
    private int gamePageStyle = GAME_PAGE_STYLE_DEFAULT;
    /**
     * 设置HTTP header
     */
    private Map<String, String> extraHeaders;
    /**
     * UA
     */
    private String userAgent;
    private String[] downloadFormat;
    /**
     * 背景颜色
     */
    private int bgColor;
    /**
     * 完成页面刷新后要执行的js
     */
    private String finishJs;
    /**
     * url参数：游戏
     */
    public static final int GAME_PAGE_STYLE_DEFAULT = 1;              // 默认游戏页
    public static final int GAME_PAGE_STYLE_WITHOUT_TITLE = 2;        // 无标题的游戏页
    public static final int GAME_PAGE_STYLE_FULL_SCREEN = 3;          // 全屏显示的游戏页

    public static final String URL_PARAMS_ZHIBOBA_WEB_GAME_PAGE_STYLE = "zhiboba_webgame_pagestyle";
    public static final String URL_PARAMS_ZHIBOBA_WEB_GAME_TYPE = "zhiboba_webgame_type";

    /**
     * Not final; isGamePageMode compares against whatever value it holds when called.
     */
    public static String GAME_PAGER_MODE = "youxi";
    public static final String URL_PARAMS_ZHIBOBA_WEB_MODE = "zhiboba_webgame_mode";

    /**
     * The mode key wins over the game type key. For example, with both present, mode=a and type=b,
     * webPagerMode becomes "a". With neither present, webPagerMode keeps its earlier value.
     */
    private void initPagerMode(HashMap<String, String> stringStringHashMap) {
        if (stringStringHashMap.containsKey(URL_PARAMS_ZHIBOBA_WEB_MODE)) {
            webPagerMode = stringStringHashMap.get(URL_PARAMS_ZHIBOBA_WEB_MODE);
        } else if (stringStringHashMap.containsKey(URL_PARAMS_ZHIBOBA_WEB_GAME_TYPE)) {
            webPagerMode = stringStringHashMap.get(URL_PARAMS_ZHIBOBA_WEB_GAME_TYPE);
        }
    }

    /**
     * url参数：显示是否有后退按钮
     */
    public static final String URL_PARAMS_ZHIBOBA_WEB_GAME_BUTTON = "zhiboba_webgame_back_button";
    /**
     * url参数：隐藏转发
     */
    public static final String URL_PARAMS_ZHIBOBA_WEB_VIEW_PAGE_STYLE = "zhiboba_webview_pagestyle";

    public String[] getDownloadFormat() {
        return downloadFormat;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    /**
     * Defaults to -1 until setCacheMode is called.
     */
    private int cacheMode = -1;

    public boolean isGamePage() {
        // True when either game key was present in the last url that setUrl parsed.
        return isGamePage || isGamePageV2;
    }

    public boolean isGamePageMode() {
        // Compares with the current GAME_PAGER_MODE; a null mode gives false.
        return TextUtils.equals(webPagerMode, GAME_PAGER_MODE);
    }

    public boolean isHasBackButton() {
        return hasBackButton;
    }

    public boolean isHindMore() {
        return hindMore;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }

    /**
     * 获取游戏详情页面的类型
     */
    public int getGamePageStyle() {
        return gamePageStyle;
    }

    public void setFinishJs(String js) {
        this.finishJs = js;
    }

    public String getFinishJs() {
        return finishJs;
    }

    public void setSimpleWeb(boolean simpleWeb) {
        isSimpleWeb = simpleWeb;
    }

    public WebParameter(String url) {
        setUrl(url);
    }

    public WebParameter() {
    }

    public WebParameter(String url, boolean isSimpleWeb) {
        setSimpleWeb(isSimpleWeb);
        setUrl(url);
    }


    public String getTitle() {
        // A non-empty zhibo8_title in the loaded url overrides the stored title and is URL-decoded
        // as UTF-8. For example, "a%20b" becomes "a b", and "+" also becomes a space. If decoding
        // throws, the stored title is returned instead.
        Map<String, String> stringStringHashMap = UrlParamParser.parse(url);
        String zhibo8Title = stringStringHashMap.get("zhibo8_title");
        //如果是新样式获取参数里的标题,否则还是老样式
        if (!TextUtils.isEmpty(zhibo8Title)) {
            try {
                return URLDecoder.decode(zhibo8Title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String originalUrl) {
        // The raw input is kept as originalUrl. The flags below come from this raw url, not from
        // url, so the added common params never affect them.
        this.originalUrl = originalUrl;
        // Depends on isSimpleWeb at the time of the call, which is why the two-argument
        // constructor sets it first.
        if (isSimpleWeb()) {
            this.url = originalUrl;
        } else {
            this.url = UrlUtils.addCommonParams(originalUrl);
        }
        HashMap<String, String> stringStringHashMap = UrlParamParser.parse(originalUrl);
        if (stringStringHashMap == null) {
            // With no parsed map, every derived flag keeps its earlier value.
            return;
        }

        initPagerMode(stringStringHashMap);

        // 判断游戏页面
        isGamePageV2 = stringStringHashMap.containsKey(URL_PARAMS_ZHIBOBA_WEB_MODE);
        isGamePage = stringStringHashMap.containsKey(URL_PARAMS_ZHIBOBA_WEB_GAME_TYPE);
        String pageStyle = stringStringHashMap.get(URL_PARAMS_ZHIBOBA_WEB_GAME_PAGE_STYLE);
        // A style of "2" means no title and "3" means full screen; any other value, including a
        // missing one, falls back to default.
        if ("2".equals(pageStyle)) {
            gamePageStyle = GAME_PAGE_STYLE_WITHOUT_TITLE;
        } else if ("3".equals(pageStyle)) {
            gamePageStyle = GAME_PAGE_STYLE_FULL_SCREEN;
        } else {
            gamePageStyle = GAME_PAGE_STYLE_DEFAULT;
        }

        // 判断隐藏转发
        if (stringStringHashMap.containsKey(URL_PARAMS_ZHIBOBA_WEB_VIEW_PAGE_STYLE)) {
            // Only the exact value "hide_more" hides forwarding; any other value gives false.
            hindMore = TextUtils.equals(stringStringHashMap.get(URL_PARAMS_ZHIBOBA_WEB_VIEW_PAGE_STYLE), "hide_more");
        } else {
            hindMore = false;
        }

        // 判断是否显示后退按钮
        hasBackButton = "1".equals(stringStringHashMap.get(URL_PARAMS_ZHIBOBA_WEB_GAME_BUTTON));
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isSimpleWeb() {
        return isSimpleWeb;
    }

    public long getDeleteGuessId() {
        return mDeleteGuessId;
    }

    public void setDeleteGuessId(long deleteGuessId) {
        this.mDeleteGuessId = deleteGuessId;
    }

    public boolean isOpenNewActivity() {
        return openNewActivity;
    }

    public void setOpenNewActivity(boolean openNewActivity) {
        this.openNewActivity = openNewActivity;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }


    public String getShop() {
        return shop;
    }

    public boolean isSupportRefresh() {
        return supportRefresh;
    }

    public void setSupportRefresh(boolean supportRefresh) {
        this.supportRefresh = supportRefresh;
    }

    public boolean isAllowPermissionRequest() {
        return allowPermissionRequest;
    }

    public void setAllowPermissionRequest(boolean allowPermissionRequest) {
        this.allowPermissionRequest = allowPermissionRequest;
    }

    public String getAppId() {
        // Read from the loaded url on each call, so it changes whenever setUrl replaces that url.
        Map<String, String> stringStringHashMap = UrlParamParser.parse(url);
        return stringStringHashMap.get("app_id");
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }


    public boolean isSupportZoom() {
        return supportZoom;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public boolean isSupportCache() {
        return supportCache;
    }

    public void setSupportCache(boolean supportCache) {
        this.supportCache = supportCache;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isSupportSaveImage() {
        return supportSaveImage;
    }

    public void setSupportSaveImage(boolean supportSaveImage) {
        this.supportSaveImage = supportSaveImage;
    }


    public boolean isSupportStatistics() {
        return supportStatistics;
    }

    public void setSupportStatistics(boolean supportStatistics) {
        this.supportStatistics = supportStatistics;
    }

    public boolean getSupportTitleShow() {
        return supportTitleShow;
    }

    public void setSupportTitleShow(boolean supportTitleShow) {
        this.supportTitleShow = supportTitleShow;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getSupportUrlShow() {
        return supportUrlShow;
    }

    public void setSupportUrlShow(int supportUrlShow) {
        this.supportUrlShow = supportUrlShow;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        // Replaces only the raw url; it neither rebuilds url nor re-parses the flags.
        this.originalUrl = originalUrl;
    }

    public String getOriginalUrlV2() {
        return originalUrlV2;
    }

    public void setOriginalUrlV2(String originalUrlV2) {
        // A second raw-url slot; this class only stores it.
        this.originalUrlV2 = originalUrlV2;
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDownloadFormat(String[] downloadFormat) {
        this.downloadFormat = downloadFormat;
    }

    public void setShowToolBar(boolean showToolBar) {
        this.showToolBar = showToolBar;
    }
}
