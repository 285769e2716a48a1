/*
 * Checks whether a cached news article is still current and fetches the newer one if it is not.
 * The background step asks NewsContentCache for version info on the given key. A deletion flag is
 * published as progress, which shows the deleted state on the host. A version URL that differs
 * from the key's leads to fetching the article, caching it and returning it. On completion, a
 * non-null result is handed to the host as NewsInfo and also converted to a DetailObject.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.text.TextUtils;

import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsVersionInfo;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.app.utils.AsyncTask;

public class NewsRefreshTask extends AsyncTask<NewsContentCache.CacheKey, Boolean, NewsInfo> {

    private final DetailContentHost host;
    /**
     * The same request helper is passed to NewsContentCache for both the version check and the
     * article fetch.
     */
    private final DetailHttpRequest netService;

    public NewsRefreshTask(DetailContentHost host) {
        super();
        this.host = host;
        this.netService = new DetailHttpRequest(host.getDetailActivity());
    }

    @Override
    public NewsInfo doInBackground(NewsContentCache.CacheKey... keys) {
        // Only the first key is used. With no keys, a failed fetch or no newer version, the result
        // is null and onPostExecute leaves the host unchanged.
        if (null != keys && keys.length > 0) {
            NewsContentCache.CacheKey key = keys[0];
            NewsVersionInfo versionInfo = null;
            try {
                versionInfo = NewsContentCache.getInstance().fetchVersionInfo(netService, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != versionInfo) {
                String version = versionInfo.url;
                // An is_deleted value of "1" takes priority over a version change, so the deleted
                // state is published and null is returned.
                if (TextUtils.equals("1", versionInfo.is_deleted)) {
                    publishProgress(true);
                } else if (!TextUtils.isEmpty(version) && !TextUtils.equals(version, key.versionUrl)) {
                    NewsContentCache.CacheKey netKey = new NewsContentCache.CacheKey(key.url, version);
                    NewsInfo newsInfo = null;
                    try {
                        newsInfo = NewsContentCache.getInstance().fetchNewsInfo(netService, netKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != newsInfo) {
                        // The article is cached under the new version key, so later lookups with
                        // that version find it without a fetch.
                        NewsContentCache.getInstance().putNewsInfo(netKey, newsInfo);
                        return newsInfo;
                    }
                }
            }

        }
        return null;
    }

    @Override
    public void onProgressUpdate(Boolean... values) {
        super.onProgressUpdate(values);
        // The deleted view is shown only when the host has a StateView; in that case the activity,
        // if present, is also marked as deleted.
        if (null != values && values.length > 0 && Boolean.TRUE.equals(values[0])) {
            if (null != host.getStateView()) {
                host.getStateView().showDeleted();
                if (null != host.getDetailActivity()) {
                    host.getDetailActivity().setDeleted(true);
                }
            }
        }
    }

    @Override
    public void onPostExecute(NewsInfo info) {
        super.onPostExecute(info);
        if (null != info) {
            host.setNewsInfo(info);
            // The host receives both forms: the raw NewsInfo and the DetailObject that the detail
            // view uses.
            DetailObject detailObject = info.NewsToDetailEntity(info);
            host.setDetailObject(detailObject);
        }
    }
}
