/*
 * Builds a detail page for one weibo post and then pages its discussion. refresh fetches the post
 * by weiboId and keeps it as newsItem. It points the discussion source at the post's filename and
 * wraps the content, filename, share URL and URL in a DetailObject. loadMore and hasMore delegate
 * to a DiscussDataSource, which the first loadMore after each refresh restarts. The discussion
 * source is created with an empty filename and holds it until refresh or setFilename supplies one.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class WeiboDetailDataSource implements IDataSource<DetailData> {
    public static ChangeQuickRedirect changeQuickRedirect;


    private String weiboId;
    /**
     * Null until the first successful refresh; a failed refresh leaves the previous item in place.
     */
    private NewsInfoItem newsItem;

    public NewsInfoItem getNewsItem() {
        return newsItem;
    }

    public void setFilename(String filename) {
        if (PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 1442, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        remoteSource.setFilename(filename);
    }

    public String getFilename() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1443, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return remoteSource.getFilename();
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1446, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return remoteSource.hasMore();
    }

    @Override
    public DetailData loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1445, new Class[0], DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        // refresh clears the loaded flag, so the first call after it restarts the discussion and
        // later calls continue paging.
        if (remoteSource.isLoaded()) {
            return remoteSource.loadMore();
        } else {
            return remoteSource.refresh();
        }
    }

    @Override
    public DetailData refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1444, new Class[0], DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        // Throws on any failure before newsItem or the discussion filename changes, so a failed
        // refresh keeps the earlier post.
        newsItem = fetchWeiboDetail();
        remoteSource.setFilename(newsItem.filename);
        DetailObject object = new DetailObject(newsItem.content, newsItem.filename, "", "", "0");
        object.share_url = newsItem.sina_url;
        object.url = newsItem.url;
        // Cleared after the filename is set, so the next loadMore refreshes the discussion of this
        // post.
        remoteSource.setLoaded(false);
        return new DetailData(object, null, null);
    }

    private DiscussDataSource remoteSource;

    public WeiboDetailDataSource(Context context, String weiboId, int discussType) {
        this.weiboId = weiboId;
        remoteSource = new DiscussDataSource(context, "", discussType);
    }

    private NewsInfoItem fetchWeiboDetail() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1447, new Class[0], NewsInfoItem.class);
        if (patchResult.isSupported) {
            return (NewsInfoItem) patchResult.result;
        }
        String url = "http://api.scoreboard.example/application/search/?_url=/weibo/detail&id=" + weiboId;
        Response response = HttpClientProvider.newBuilder().url(url).withCommonParams(true).execute();
        // The body is parsed as JSON directly; a body that is not valid JSON throws JSONException
        // to the caller.
        JSONObject json = new JSONObject(response.body().string());
        // Only status "success" with a data object that Gson turns into a non-null item returns.
        // Any other status, or a null item, ends in TipException.
        if ("success".equals(json.getString("status"))) {
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                Gson gson = new Gson();
                NewsInfoItem result = gson.fromJson(data.toString(), new TypeToken<NewsInfoItem>() {
                }.getType());
                if (result != null) {
                    return result;
                }
            }
        }
        throw new TipException("加载数据失败了~");
    }
}
