/*
 * Assembles the complete HTML page for a news article as one string, plus helpers that inspect
 * such pages and report failures to load them. buildHtml is the entry point: it picks the light or
 * dark stylesheet, icons and colors from the saved night-mode flag, chooses the article body, and
 * appends script tags that expose device flags. It then calls buildSourceBlock, which calls
 * buildVerifyIcon and escapeHtml, for the title and byline, and passes the body through
 * stripSchemeCss. Each method first asks PatchProxy whether a redirect supports the call and, if
 * so, returns that result unchanged. hasImgSrc and hasImgProgress let callers test finished markup
 * for the setImgSrc and setImgProgress hooks.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.umcrash.UMCrash;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.detail.FloatVideoBean;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebViewExceptionHandler;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * @describe 资讯文章页面Html构建类
 */
public class NewsHtmlBuilder {
    /**
     * Pixel margin for the page body; both stylesheets inline it, and buildHtml subtracts it once
     * per side from the usable width.
     */
    public static final int NEWS_MARGIN = 15;

    /**
     * Static redirect slot handed to every PatchProxy.proxy call below; the guarded methods run
     * their own bodies only while the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private NewsHtmlBuilder() {
    }

    /**
     * Asset URLs for the voice button; buildHtml passes a selected/unselected pair into page
     * script, choosing the blue variant as the selected one.
     */
    public static final String VOICE_ICON = "file:///android_asset/web/ic_new_voice.png";
    public static final String VOICE_ICON_BLUE = "file:///android_asset/web/ic_new_voice_blue.png";
    public static final String VOICE_ICON_NIGHT = "file:///android_asset/web/ic_new_voice_night.png";
    public static final String VOICE_ICON_BLUE_NIGHT = "file:///android_asset/web/ic_new_voice_blue_night.png";

    /**
     * Verification badges: buildVerifyIcon uses V_ICON for auth_type "2" and V2_ICON for every
     * other authenticated media, each with a night variant.
     */
    public static final String V_ICON = "file:///android_asset/web/ic_v_nor.png";
    public static final String V_ICON_NIGHT = "file:///android_asset/web/ic_v_nor_night.png";
    public static final String V2_ICON = "file:///android_asset/web/ic_v2_nor.png";
    public static final String V2_ICON_NIGHT = "file:///android_asset/web/ic_v2_nor_night.png";

    /**
     * Prepended by buildHtml ahead of the stylesheet, so the title and viewport meta come before
     * the opening html tag in the output.
     */
    public static final String HEAD_META = "<title>Sportly</title><meta name='viewport' content='width=device-width, user-scalable=no' />";


    /**
     * Day stylesheet, concatenated once when the class loads; it styles the media header built by
     * buildSourceBlock and hides any element with class hide.
     */
    public static final String LIGHT_STYLE = "<style>" + "body{margin:" + NEWS_MARGIN + "px}" + "*{background:#ffffff;color:#333333} .hide{display:none!important;}"
            + ".flex-v-center{display: flex;align-items: center;}\n"
            + ".media{padding: 5px 0 5px 0;}\n"
            + ".media .user-box{position: relative;margin-right: 8px;width: 36px;height: 36px;border-radius: 50%;border: 1px solid #efefef;}\n"
            + ".media .user-box .img-user{width: 100%; height: 100%;border-radius: inherit;object-fit: cover;}\n"
            + ".media .user-box .img-user-verify{width: 14px; height: 14px;position:relative;left:22px;top:-14px;background:transparent}\n"
            + ".media .right-item{flex: 1;}\n"
            + ".media .right-item .media-name{margin: 0;height: 18px;line-height: 18px;font-size: 14px;color: #333;}\n"
            + ".media .right-item .media-name .mk-v{padding-left:4px;height:14px;vertical-align:text-top}\n"
            + ".media .right-item .media-platform{margin: 0;height: 16px;line-height: 16px;font-size: 12px;color: #58595E;display: -webkit-box;-webkit-box-orient: vertical;-webkit-line-clamp: 1;overflow: hidden;}\n"
            + ".media .btn-follow{display: block;text-decoration: none;margin: 0;padding: 0px 8px 0px 8px;height: 24px;line-height: 26px;background: #f44236;border-radius: 2px;font-size: 14px;color: #fff;text-align:center;}\n"
            + ".media .had-follow{background: #F7F9FB;color: #999FAC;}"
            + ".media .black_follow{background-color:transparent;border:.5px solid #f44236;color: #f44236}"

            + "</style>";


    /**
     * Night stylesheet with the same selectors and layout as LIGHT_STYLE; only background, text,
     * border and button colors differ.
     */
    public static final String DARK_STYLE = "<style>" + "body{margin:" + NEWS_MARGIN + "px}" + "*{background:#252525;color:rgba(255,255,255,0.85)} .hide{display:none!important;}"
            + ".flex-v-center{display: flex;align-items: center;}\n"
            + ".media{padding: 5px 0 5px 0;}\n"
            + ".media .user-box{position: relative;margin-right: 8px;width: 36px;height: 36px;border-radius: 50%;border:1px solid #333333;}\n"
            + ".media .user-box .img-user{width: 100%; height: 100%;border-radius: inherit;object-fit: cover;}\n"
            + ".media .user-box .img-user-verify{width: 14px; height: 14px;position:relative;left:22px;top:-14px;background:transparent}\n"
            + ".media .right-item{flex: 1;}\n"
            + ".media .right-item .media-name{margin: 0;height: 18px;line-height: 18px;font-size: 14px;color:#d9ffffff}\n"
            + ".media .right-item .media-name .mk-v{padding-left:4px;height:14px;vertical-align:text-top}\n"
            + ".media .right-item .media-platform{margin: 0;height: 16px;line-height: 16px;font-size: 12px;color: #999fac;display: -webkit-box;-webkit-box-orient: vertical;-webkit-line-clamp: 1;overflow: hidden;}\n"
            + ".media .btn-follow{display: block;text-decoration: none;margin: 0;padding: 0px 8px 0px 8px;height: 24px;line-height: 26px;background: #ac3830;border-radius: 2px;font-size: 14px;color: #fff;text-align:center;}\n"
            + ".media .had-follow{background: #1f1f1f;color: #73ffffff;}"
            + ".media .black_follow{background-color:transparent;border:.5px solid #ac3830;color: #ac3830}"

            + "</style>";

    /**
     * Shared closing tag for the media name and platform divs in buildSourceBlock.
     */
    public static final String DIV_CLOSE = "</div>\n";

    /**
     * Same text as the literal that hasImgSrc and buildHtml search article content for.
     */
    public static final String IMG_SRC_FUNC = "setImgSrc";

    /**
     * Same text as the literal hasImgProgress searches for.
     */
    public static final String IMG_PROGRESS_FUNC = "setImgProgress";

    /**
     * Posts a WebView-exception statistic: a generic log entry when no exception is given,
     * otherwise the message of the first InvocationTargetException found in the cause chain.
     */
    public static void reportWebViewError(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, null, changeQuickRedirect, true, 12790, new Class[]{Exception.class}, Void.TYPE).isSupported){
            return;
        }
        // A null exception still produces a report, so callers can signal failure without a
        // Throwable.
        if (exception == null) {
            StatisticsParams statisticsParams = new StatisticsParams();
            statisticsParams.setLog("webview 加载失败", "webview_exception");
            WebViewExceptionHandler.postWebViewException(statisticsParams);
            return;
        }
        // Starts at the first cause, not the exception itself; the loop checks causes at depth 1
        // while i is 0 and stops after i reaches 4, so depths 1 through 5 are examined, and a
        // wrapper deeper than that goes unreported.
        Throwable cause = exception.getCause();
        int i = 0;
        while (cause != null && !(cause instanceof InvocationTargetException) && i <= 3) {
            cause = cause.getCause();
            i++;
        }
        // If no InvocationTargetException was reached, or its target is null, nothing is posted at
        // all.
        if (cause instanceof InvocationTargetException) {
            Throwable targetException = ((InvocationTargetException) cause).getTargetException();
            if (targetException != null) {
                String messsage = targetException.getMessage();
                StatisticsParams statisticsParams = new StatisticsParams();
                // The target's message is both posted as a statistic and written to the UMCrash
                // custom log under the same webview_exception tag.
                statisticsParams.setLog(messsage, "webview_exception");
                WebViewExceptionHandler.postWebViewException(statisticsParams);
                UMCrash.generateCustomLog(messsage, "webview_exception");
            }
        }
    }

    /**
     * True only when html is non-empty and contains the setImgProgress hook; null and empty input
     * both give false.
     */
    public static boolean hasImgProgress(String html) {
        Object[] objects = new Object[]{html};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, NewsHtmlBuilder.changeQuickRedirect, true, 12796, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (TextUtils.isEmpty(html) || !html.contains("setImgProgress")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes the exact rule .scheme{display:none;} from content every time, and also removes
     * .scheme-hide{display:none;} when the remote switch is off, so those elements become visible;
     * rules spelled with other spacing are left alone.
     */
    private static String stripSchemeCss(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 12794, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String scheme = ".scheme{display:none;}";
        String result = content.replace(scheme, "");
        if (!VendorUtils.isRemoteSwitchOn()) {
            String schemeHide = ".scheme-hide{display:none;}";
            result = result.replace(schemeHide, "");
        }
        return result;
    }

    /**
     * Passes null through as null instead of encoding it; any other text goes through
     * TextUtils.htmlEncode.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Returns an img tag with class img-user-verify for authenticated media, or an empty string
     * when media is null or not authenticated.
     */
    private static String buildVerifyIcon(NewsInfo.Media media) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{media}, null, changeQuickRedirect, true, 12791, new Class[]{NewsInfo.Media.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (media == null) {
            return "";
        }
        // path stays null unless isAuth holds, so the isEmpty check below covers both the
        // null-media and unauthenticated cases.
        String path = null;
        if (media.isAuth()) {
            if (TextUtils.equals(media.getAuth_type(), "2")) {
                path = AppThemeModeManager.getInstance().isNightModeSaved() ? V_ICON_NIGHT : V_ICON;
            } else {
                path = AppThemeModeManager.getInstance().isNightModeSaved() ? V2_ICON_NIGHT : V2_ICON;
            }
        }
        if (!TextUtils.isEmpty(path)) {
            return "<img class=\"img-user-verify\" src=\"" + path + "\" alt=\"V\"/>";
        }
        return "";
    }

    /**
     * Builds the title heading followed by either a media header (logo, badge, name, description,
     * follow button) or a single byline paragraph; both layouts end with an empty audio_play span.
     */
    private static String buildSourceBlock(String title, String creator, String time, boolean isMedia, NewsInfo.Media media, boolean followed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, creator, time, new Byte(isMedia ? (byte) 1 : (byte) 0), media, new Byte(followed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12792, new Class[]{String.class, String.class, String.class, Boolean.TYPE, NewsInfo.Media.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder source = new StringBuilder();
        try {
            // Byline color for the non-media branch only; the media branch takes its colors from
            // the stylesheet classes.
            String fontColor = AppThemeModeManager.getInstance().isNightModeSaved() ? "rgba(255,255,255,0.65)" : "#999fac";
            // A null or empty title adds no heading at all; otherwise the title is HTML-encoded
            // inside an h3.
            String htmlTitle = TextUtils.isEmpty(title) ? "" : "<h3 style=\"margin:22px 0px 14px 0px ; line-height:31px ;  font-size : 22px; word-break:break-all\" >" + escapeHtml(title) + "</h3>";
            source.append(htmlTitle);
            if (isMedia) {
                // The platform line is the formatted time, with the encoded auth description
                // appended after two non-breaking spaces only when the media is authenticated and
                // has a description.
                String media_auth_Desc = time;
                if (!TextUtils.isEmpty(media.getAuth_desc()) && media.isAuth()) {
                    media_auth_Desc = time + "&nbsp;&nbsp;" + escapeHtml(media.getAuth_desc());
                }
                String verifyIcon = buildVerifyIcon(media);
                source.append("<div class=\"media flex-v-center\">\n");
                // Hidden input carrying the media user id; String.valueOf turns the id into text
                // before encoding.
                source.append("<input type=\"hidden\" name=\"media_userid\" value=\""+escapeHtml(String.valueOf(media.getUserid()))+"\">");
                source.append("<div class=\"user-box\">\n");
                source.append("<img class=\"img-user\" src=\"").append(escapeHtml(media.getLogo())).append("\" alt=\"\">\n");
                source.append(verifyIcon);
                source.append("</div>\n");
                source.append("<div class=\"right-item\">\n");
                source.append("<div class=\"media-name\">").append(escapeHtml(media.getName())).append(DIV_CLOSE);
                source.append("<div class=\"media-platform\">").append(media_auth_Desc).append(DIV_CLOSE);
                source.append("</div>\n");
                source.append("<div class=\"follow\">\n");
                // followed selects both the class list (adding had-follow) and the label of the
                // button with id btn_attention.
                source.append("<a id=\"btn_attention\" href=\"javascript:;\" class=\"").append(followed ? "btn-follow had-follow" : "btn-follow").append("\">").append(followed ? "已关注" : "+关注").append("</a>\n");
                source.append("</div>\n");
                source.append("<span id=\"audio_play\"></span>\n");
                source.append("</div>");
            } else {
                // With a creator the byline is the encoded name, a full-width space, then the
                // time; without one it is just the time.
                String author = !TextUtils.isEmpty(creator) ? escapeHtml(creator) + "　" + time : time;
                source.append("<p style=\"font-size: 12px;margin: 0; padding: 1px 0px 7px 0px; position:relative; color:").append(fontColor).append("; text-align: left;\">").append(author).append("<span id=\"audio_play\"></span>").append("</p>");
            }
        } catch (Exception e) {
            // Any exception while appending, for example a null media in the media branch, is
            // logged and the markup built so far is still returned.
            Log.e("NewsHtmlBuilder", "buildSourceBlock failed", e);
        }
        return source.toString();
    }

    /**
     * True only when html is non-empty and contains the setImgSrc hook; null and empty input both
     * give false.
     */
    public static boolean hasImgSrc(String html) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{html}, null, changeQuickRedirect, true, 12795, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (TextUtils.isEmpty(html) || !html.contains("setImgSrc")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when info is null; otherwise returns the full page, whose head script exposes
     * netAvaliable and isLoadImage as the return values of getNetType and canLoadImage.
     */
    public static String buildHtml(NewsInfo info, int windowWidth, int webWidth, boolean netAvaliable, boolean isLoadImage, boolean followed, FloatVideoBean floatVideoBean, String customTitle) {
        Object[] objArr = {info, new Integer(windowWidth), new Integer(webWidth), new Byte(netAvaliable ? (byte) 1 : (byte) 0), new Byte(isLoadImage ? (byte) 1 : (byte) 0), new Byte(followed ? (byte) 1 : (byte) 0), floatVideoBean, customTitle};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 12793, new Class[]{NewsInfo.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, FloatVideoBean.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (info == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            String voiceSelectImg = "";
            String voiceUnSelectImg = "";
            String selectColor = "";
            String unSelectColor = "";
            String body = "";
            // The night-mode flag is read here and again inside buildSourceBlock and
            // buildVerifyIcon, so all of them must see the same saved mode for a consistent page.
            if (AppThemeModeManager.getInstance().isNightModeSaved()) {
                sb.append(HEAD_META).append(DARK_STYLE);
                voiceSelectImg = VOICE_ICON_BLUE_NIGHT;
                voiceUnSelectImg = VOICE_ICON_NIGHT;
                selectColor = "#ac3830";
                unSelectColor = "rgba(255,255,255,0.45)";
                body = "<body class=\"night\">";
            } else {
                sb.append(HEAD_META).append(LIGHT_STYLE);
                voiceSelectImg = VOICE_ICON_BLUE;
                voiceUnSelectImg = "file:///android_asset/web/ic_new_voice.png";
                selectColor = "#f44236";
                unSelectColor = "#999999";
                body = "<body>";
            }


            String content;
            boolean isWebContent = false;
            // A non-empty parsed content wins and is marked as web content, which skips the width
            // fitting below; otherwise the raw content is used.
            if (!TextUtils.isEmpty(info.getParseContent())) {
                content = info.getParseContent();
                isWebContent = true;
            } else {
                content = info.getContent();
                isWebContent = false;
            }

            // Checked before fitting, so the decision reflects the unmodified content.
            boolean isHasNativeImg = !TextUtils.isEmpty(content) && content.contains("setImgSrc");

            //减去左右两侧的边距
            int realWebWidth = Math.min(windowWidth, webWidth) - 2 * NEWS_MARGIN;
            // Example: windowWidth 1080 and webWidth 360 give min 360 minus 2 times 15, so raw
            // content is fitted to 330 pixels.
            if (!isWebContent) {
                content = StringUtils.fitContentToWidth(content, realWebWidth, floatVideoBean);
            }
            sb.append("<html>");
            sb.append("<head>");
            sb.append("<script src=\"file:///android_asset/web/jquery1.7.2.js\"></script>");
            sb.append("<script src=\"file:///android_asset/web/news_speech.js\"></script>");
            sb.append("<script src=\"file:///android_asset/web/news_media.js\"></script>");
            sb.append("<script>function getNetType(){return ").append(netAvaliable).append(";}</script>");
            sb.append("<script>function canLoadImage(){return ").append(isLoadImage).append(";}</script>");
            // canNativeLoadImage is defined only when the content contains setImgSrc; otherwise
            // the page has no such function.
            if (isHasNativeImg) {
                sb.append("<script>function canNativeLoadImage(){return true;}</script>");
            }
            // Writes the chosen voice icons and select/unselect colors into page globals
            // imgVoiceSelect, imgVoiceUnSelect, selectColor and unSelectColor.
            sb.append("<script>" + "imgVoiceSelect=\"").append(voiceSelectImg).append("\";").append("imgVoiceUnSelect=\"").append(voiceUnSelectImg).append("\";").append("selectColor=\"").append(selectColor).append("\";").append("unSelectColor=\"").append(unSelectColor).append("\";").append("</script>");
            sb.append("</head>");
            // The creation time is formatted as relative text before it becomes the byline or
            // platform line.
            String formatTime = DateTimeUtils.formatRelativeTime(info.getCreatetime());
            // Articles of type wtoutiao get no title of their own, but a non-empty customTitle on
            // the next line still replaces it.
            String title = TextUtils.equals("wtoutiao", info.getArticle_type()) ? "" : info.getTitle();
            // The media layout is chosen only when from_is_media equals the string "3"; any other
            // value gives the plain byline.
            String source = buildSourceBlock(TextUtils.isEmpty(customTitle) ? title : customTitle, info.getFrom_name(), formatTime, TextUtils.equals("3", info.getFrom_is_media()), info.getMedia(), followed);

            // Body tag carries class night in dark mode; the source block goes before the content,
            // which has its scheme rules stripped on the way in.
            sb.append(body);
            sb.append(source);
            sb.append(stripSchemeCss(content));
            sb.append("</body>");
            sb.append("</html>");
            return sb.toString();
        }
    }
}
