/*
 * Fetches a video's share count by posting its url, id and file name to a fixed endpoint and
 * reading share_num from the JSON reply. ShareNumRequest carries those three values, and its
 * equals and hashCode both key on the first non-empty identifier. Each method except the
 * constructor first passes its arguments to PatchProxy.proxy; when the returned result has
 * isSupported set, that result is returned instead of running the body.
 */
package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取视频分享数
 */
public class ShareNumLoader implements DataLoader.DataFetcher2<ShareNumLoader.ShareNumRequest, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the server's count string, "0" when the call fails with HTTP 404, and null in every
     * other failure case: a status other than "success", a missing key (org.json getters throw
     * JSONException, caught below), a malformed body or another network error.
     */
    @Override
    public String fetch(ShareNumRequest request) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 1265, new Class[]{ShareNumRequest.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = "http://svideo.videoshare.example/video/shareNum";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("url", request.url);
        requestMap.put("video_id", request.videoId);
        requestMap.put("filename", request.fileName);

        try {
            // A NetworkExeption raised here is caught on its own below, so its HTTP code can be
            // inspected before the general handler.
            String shareNum = HttpUtils.post(url, requestMap);

            JSONObject dataObj = new JSONObject(shareNum);
            String status = dataObj.getString("status");
            if ("success".equals(status)) {
                JSONObject jsonObject = dataObj.getJSONObject("data");
                if (jsonObject != null) {
                    return jsonObject.getString("share_num");
                }
            }

        } catch (NetworkExeption e) {
            e.printStackTrace();
            // Only a 404 becomes the count "0"; any other HTTP code falls through to the null
            // return.
            if (e.getHttpCode() == 404) {
                return "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class ShareNumRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String videoId;
        public String fileName;

        public ShareNumRequest(String url, String videoId, String fileName) {
            this.url = url;
            this.videoId = videoId;
            this.fileName = fileName;
        }

        /**
         * True only when both strings are non-empty and equal, so ("", "") and (null, null) both
         * give false.
         */
        private boolean valuesEqual(String first, String second) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 1267, new Class[]{String.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && TextUtils.equals(first, second);
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1266, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Two requests are equal when the first field that is non-empty on either side, in the
            // order videoId, fileName, url, is identical on both sides, matching hashCode.
            if (o instanceof ShareNumRequest) {
                ShareNumRequest other = (ShareNumRequest) o;
                if (!TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(other.videoId)) {
                    return valuesEqual(videoId, other.videoId);
                }
                if (!TextUtils.isEmpty(fileName) || !TextUtils.isEmpty(other.fileName)) {
                    return valuesEqual(fileName, other.fileName);
                }
                // Reached only when videoId and fileName are empty on both sides; if the urls are
                // empty too, only the same instance is equal, which matches the identity hash from
                // super.hashCode.
                return valuesEqual(url, other.url) || this == other;
            }
            return false;
        }

        /**
         * Hashes the same field equals compares: requests ("u1", "v9", "a.mp4") and ("u2", "v9",
         * "b.mp4") both hash "v9".hashCode() and are equal.
         */
        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (!TextUtils.isEmpty(videoId)) {
                return videoId.hashCode();
            }
            if (!TextUtils.isEmpty(fileName)) {
                return fileName.hashCode();
            }
            if (!TextUtils.isEmpty(url)) {
                return url.hashCode();
            }
            return super.hashCode();
        }
    }
}
