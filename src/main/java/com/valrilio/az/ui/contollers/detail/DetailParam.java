package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.RatingParam;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.io.Serializable;

/**
 * What a detail page is opened with: the detail url, its type, the comment key, title and labels.
 * It travels in intents and fragment arguments (Serializable, key intent_detailparam_detailparam).
 *
 * Types: 0 match, 1 video, 2 news, 4 short video, 5 gallery, 6 match played in the video player,
 * -1 not known yet (detailUrlTypeTransformation then reads it from the url).
 * Detail urls are site paths: /zhibo/{nba|zuqiu|game|other}/{date}/{id}.htm for matches (a
 * "/lottery/" segment marks a lottery match, a "zhanbao" file name a match report shown as the
 * match page), /vplayer/... for matches in the player, /video/..., /news/..., /svideo/...,
 * /gallery/... for the others. The page type follows the sport segment: 1 basketball, 2 football,
 * 4 e-sports, 3 anything else.
 */
public class DetailParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_MATCH = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_SHORT_VIDEO = 4;
    public static final int TYPE_GALLERY = 5;
    public static final int TYPE_VPLAYER = 6;

    /** Host the relative detail urls are shared under. */
    private static final String SHARE_HOST = "https://m.livesite.example";

    private int type = TYPE_UNKNOWN;
    private String detailUrl;
    private String discussKey;
    private String title;
    private String labels;
    private String matchId;
    private String matchDate;
    private String domain;
    private String extraName;
    private long matchTime;
    private DiscussPositionBean discussPostion;
    private RatingParam ratingParam;
    private String report_info;
    private String pc_url;
    private DetailShare share;
    private String innerPagerTitle;
    private boolean disableComment;
    private boolean disableCommentImg;
    private boolean enableCommentVideo;

    /** Opened from a fast-app search result: back leaves the app instead of going home. */
    public boolean hwFastApp;
    public String video_id;

    /** Only the url is known; the type (and a match's id and date) are read from it. */
    public DetailParam(String detailUrl) {
        this(getTypeFromUrl(detailUrl), detailUrl, "", "", "");
    }

    public DetailParam(int type, String detailUrl, String discussKey, String title, String labels) {
        this.type = type;
        this.detailUrl = detailUrl;
        this.discussKey = discussKey;
        this.title = title;
        this.labels = labels;
        this.matchId = getMatchIdFromUrl(detailUrl);
        this.matchDate = getMatchDateFromUrl(detailUrl);
    }

    public DetailParam(int type, VideoItemInfo video) {
        this(type, video.url, video.pinglun, video.title, video.label);
        this.video_id = video.video_id;
        this.report_info = video.report_info;
    }

    /**
     * A page of one match's sub content: extraName is "saikuang" (the match), "zhanbao" (report),
     * "luxiang" (recording) or "jijin" (highlights). Its url is /{extraName}/{date}/{matchId}.htm
     * until the page has loaded the match's own urls.
     */
    public DetailParam(String matchDate, String matchId, String domain, String extraName, String labels) {
        this.matchDate = matchDate;
        this.matchId = matchId;
        this.domain = domain;
        this.extraName = extraName;
        this.labels = labels;
        this.detailUrl = "/" + extraName + "/" + matchDate + "/" + matchId + ".htm";
        this.discussKey = matchId + "_" + extraName;
        this.type = "zhanbao".equals(extraName) ? TYPE_NEWS : TYPE_MATCH;
    }

    public DetailParam(OPRecord record) {
        this(record.getContentType(), record.getContentUrl(), record.getFilename(), record.getTitle(), record.getLabel());
        this.matchTime = record.getMatchTime();
    }

    /** The last path segment of the url, its digits only ("/x/match123vl.htm" gives "123"). */
    private static String getMatchIdFromUrl(String url) {
        if (TextUtils.isEmpty(url) || getTypeFromUrl(url) != TYPE_MATCH && getTypeFromUrl(url) != TYPE_VPLAYER) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        if (dot >= 0) {
            name = name.substring(0, dot);
        }
        StringBuilder digits = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** The date segment of a match url ("/zhibo/zuqiu/2026-12-14/match1.htm" gives "2026-12-14"), else null. */
    private static String getMatchDateFromUrl(String url) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(\\d{4}-\\d{2}-\\d{2})/").matcher(path(url));
        return getTypeFromUrl(url) == TYPE_MATCH && m.find() ? m.group(1) : null;
    }

    private static String path(String url) {
        if (url == null) {
            return "";
        }
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            url = slash >= 0 ? url.substring(slash) : "/";
        }
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    public static int getTypeFromUrl(String url) {
        String p = path(url);
        if (p.startsWith("/zhibo/")) {
            return TYPE_MATCH;
        } else if (p.startsWith("/vplayer/")) {
            return TYPE_VPLAYER;
        } else if (p.startsWith("/video/")) {
            return TYPE_VIDEO;
        } else if (p.startsWith("/news/")) {
            return TYPE_NEWS;
        } else if (p.startsWith("/svideo/")) {
            return TYPE_SHORT_VIDEO;
        } else if (p.startsWith("/gallery/")) {
            return TYPE_GALLERY;
        }
        return TYPE_UNKNOWN;
    }

    public static boolean isDetailUrl(String url) {
        return !TextUtils.isEmpty(url) && getTypeFromUrl(url) != TYPE_UNKNOWN;
    }

    /** A match report url that opens as the match page. */
    public static boolean isZhanbaoToSaikuang(String url) {
        return getTypeFromUrl(url) == TYPE_MATCH && path(url).contains("zhanbao");
    }

    /** Fixes the type once the page opens: unknown types are read from the url, reports open as matches. */
    public void detailUrlTypeTransformation() {
        if (isZhanbaoToSaikuang(detailUrl)) {
            type = TYPE_MATCH;
        } else if (type == TYPE_UNKNOWN) {
            type = getTypeFromUrl(detailUrl);
        }
        if (TextUtils.isEmpty(matchId)) {
            matchId = getMatchIdFromUrl(detailUrl);
        }
    }

    public OPRecord toOperationRecord(int opType) {
        return new OPRecord(opType, type, detailUrl, discussKey, title, labels, matchTime, System.currentTimeMillis());
    }

    /** 1 basketball, 2 football, 4 e-sports, 3 other. */
    public int getPageType() {
        String p = path(detailUrl);
        if (p.contains("/nba/")) {
            return 1;
        } else if (p.contains("/zuqiu/")) {
            return 2;
        } else if (p.contains("/game/")) {
            return 4;
        }
        return 3;
    }

    public boolean isGameType() {
        return getPageType() == 4;
    }

    public boolean isLotteryType() {
        return path(detailUrl).contains("/lottery/");
    }

    public boolean isGameLotteryType() {
        return isLotteryType() && getPageType() == 4;
    }

    public boolean isFootballLotteryType() {
        return isLotteryType() && getPageType() == 2;
    }

    public boolean isBasketballLotteryType() {
        return isLotteryType() && getPageType() == 1;
    }

    public boolean isVPlayerType() {
        return type == TYPE_VPLAYER;
    }

    /** A match recording page (the "luxiang" sub page). */
    public boolean isRecordVideoType() {
        return "luxiang".equals(extraName);
    }

    public String getDetailShareUrl() {
        if (TextUtils.isEmpty(detailUrl) || detailUrl.startsWith("http")) {
            return detailUrl;
        }
        return SHARE_HOST + detailUrl;
    }

    public String getRecordUrl() {
        return detailUrl;
    }

    public String getRecordDiscussKey() {
        return discussKey;
    }

    /** A page about one match (a match id other than "" or "0"). */
    public boolean isDetailMatch() {
        return !TextUtils.isEmpty(matchId) && !"0".equals(matchId);
    }

    /** The tab to open first, from the url's "tab" query parameter; null when absent. */
    public String getDefaultTab() {
        if (detailUrl == null || detailUrl.indexOf('?') < 0) {
            return null;
        }
        for (String pair : detailUrl.substring(detailUrl.indexOf('?') + 1).split("&")) {
            if (pair.startsWith("tab=")) {
                try {
                    return java.net.URLDecoder.decode(pair.substring(4), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    return pair.substring(4);
                }
            }
        }
        return null;
    }

    /** The comment file of a news page: its comment key, else the url's file name. */
    public String getNewsFilename() {
        if (!TextUtils.isEmpty(discussKey)) {
            return discussKey;
        }
        String name = path(detailUrl);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    public int getType() {
        return type;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDiscussKey() {
        return discussKey;
    }

    public void setDiscussKey(String discussKey) {
        this.discussKey = discussKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getDomain() {
        return domain;
    }

    public String getExtraNmae() {
        return extraName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public DiscussPositionBean getDiscussPostion() {
        return discussPostion;
    }

    public void setDiscussPostion(DiscussPositionBean discussPostion) {
        this.discussPostion = discussPostion;
    }

    public RatingParam getRatingParam() {
        return ratingParam;
    }

    public void setRatingParam(RatingParam ratingParam) {
        this.ratingParam = ratingParam;
    }

    public String getReport_info() {
        return report_info;
    }

    public void setReport_info(String report_info) {
        this.report_info = report_info;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public DetailShare getShare() {
        return share;
    }

    public void setShare(DetailShare share) {
        this.share = share;
    }

    public String getInnerPagerTitle() {
        return innerPagerTitle;
    }

    public DetailParam setInnerPagerTitle(String innerPagerTitle) {
        this.innerPagerTitle = innerPagerTitle;
        return this;
    }

    public boolean isDisableComment() {
        return disableComment;
    }

    public void setDisableComment(boolean disableComment) {
        this.disableComment = disableComment;
    }

    public boolean isDisableCommentImg() {
        return disableCommentImg;
    }

    public void setDisableCommentImg(boolean disableCommentImg) {
        this.disableCommentImg = disableCommentImg;
    }

    public boolean isEnableCommentVideo() {
        return enableCommentVideo;
    }

    public void setEnableCommentVideo(boolean enableCommentVideo) {
        this.enableCommentVideo = enableCommentVideo;
    }
}
