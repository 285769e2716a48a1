/*
 * Prepares share content and hands it to SocialShareManager. ShareBuilder collects title, summary,
 * target URL, thumbnail URL or an image path through chained setters, and each share method
 * normalises those fields into a ShareObj for the chosen channel, passing the caller's listener
 * through. getChannelName maps a numeric channel id to a display label.
 */
package com.valrilio.app.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.valrilio.az.socialize.listener.OnShareListener;
import com.valrilio.az.socialize.manager.SocialShareManager;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.app.utils.TextHelper;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

public class ShareChannelHelper {

    /**
     * Only ids 51 and 52 have labels; any other id returns null.
     */
    public static String getChannelName(int channelId) {
        switch (channelId) {
            case 51:
                return "微信";
            case 52:
                return "朋友圈";
            default:
                return null;
        }
    }

    public static class ShareBuilder {
        public static final String DEFAULT_SITE_URL = "http://m.share-site.example";
        public static final String DEFAULT_IMAGE_URL = "http://m.share-site.example/images/icon120@2x.png";


        private String title, summary, targetUrl, thumbUrl;
        private String imagePath;

        public ShareBuilder setWebContent(String title, String summary, String targetUrl) {
            // Passes an empty thumbnail, so shareWeb later falls back to DEFAULT_IMAGE_URL.
            return setWebContentWithThumb(title, summary, targetUrl, "");
        }

        public ShareBuilder setWebContentWithThumb(String title, String summary, String targetUrl, String thumbUrl) {
            this.title = title;
            this.summary = summary;
            this.targetUrl = targetUrl;
            this.thumbUrl = thumbUrl;
            return this;
        }

        /**
         * Sets only title and image path; web fields from an earlier call on the same builder stay
         * as they were.
         */
        public ShareBuilder setImageContent(String title, String imagePath) {
            this.title = title;
            this.imagePath = imagePath;
            return this;
        }

        public void shareWeb(Activity activity, int share_channel, OnShareListener listener) {

            title = TextHelper.nullToEmpty(title);
            summary = TextHelper.nullToEmpty(summary);
            if (!TextUtils.isEmpty(targetUrl)) {
                if (UrlParamParser.isSupportHttps(targetUrl))
                    targetUrl = targetUrl.replace("http://", "https://");

            }
            // An empty thumbnail or target URL falls back to the default icon or site URL, so the
            // web object always gets non-empty links.
            SocialShareManager.share(activity, share_channel,
                    ShareObj.buildWebObj(title, summary,
                            !TextUtils.isEmpty(thumbUrl) ? thumbUrl : DEFAULT_IMAGE_URL,
                            !TextUtils.isEmpty(targetUrl) ? targetUrl : DEFAULT_SITE_URL), listener);
        }

        public void shareImage(Activity activity, int share_channel, OnShareListener listener) {
            title = TextHelper.nullToEmpty(title);
            // Only the image path reaches the share object; the normalised title stays on the
            // builder.
            SocialShareManager.share(activity, share_channel, ShareObj.buildImageObj(imagePath), listener);
        }

        public void shareMiniProgram(Activity activity, int share_channel,
                                     String wxAppId, String wxAppPath,
                                     boolean withShareTicket,
                                     OnShareListener listener) {

            title = TextHelper.nullToEmpty(title);
            summary = TextHelper.nullToEmpty(summary);
            if (!TextUtils.isEmpty(targetUrl)) {
                if (UrlParamParser.isSupportHttps(targetUrl))
                    targetUrl = targetUrl.replace("http://", "https://");
            }
            // Unlike shareWeb, no defaults apply here: an empty thumbnail or target URL is passed
            // through as set.
            ShareObj obj = ShareObj.buildMiniProgramObj(null, wxAppId, targetUrl, 0);
            obj.setTitle(title);
            obj.setSummary(summary);
            obj.setThumbImagePath(thumbUrl);
            obj.setTargetUrl(targetUrl);
            obj.setMiniProgramPath(wxAppPath);
            obj.setShareTicket(withShareTicket);
            SocialShareManager.share(activity, share_channel, obj, listener);
        }
    }


}
