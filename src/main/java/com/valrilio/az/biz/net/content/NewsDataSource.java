/*
 * Serves the news feed through IDataSource and adds two things to the base loader: subLabel fills
 * the URL's sub-label placeholder, and each parsed response also records a tip. refresh and
 * loadMore call fetchNews with and without isInit, and hasMore returns the base flag. Setting
 * subLabel before refresh makes the first request use it.
 */
package com.valrilio.az.biz.net.content;

import android.content.Context;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.Templates;

import java.util.ArrayList;

public class NewsDataSource extends ContentDataSource implements IDataSource<ArrayList<NewsInfoItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewsDataSource(Context context) {
        super(context, "news");
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2139, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Continues from the keys left by the previous call.
        return fetchNews(false);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2138, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return fetchNews(true);

    }

    /** Sub-label chosen on the page; fills the sub-label placeholder of the section url. */
    public String subLabel;

    /** The "tip" of the last response's data, or null when it has none. */
    public String tipMessage;

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    @Override
    public String getUrl(SectionApiItem item) {
        String url = super.getUrl(item);
        // An empty or null template is returned as is. Otherwise only the sub-label is filled
        // here, leaving the date and last-id placeholders for buildUrl.
        return TextUtils.isEmpty(url) ? url : Templates.create(url).addReplacement(Templates.subLabel, subLabel).build();
    }

    @Override
    public String[] parseResponse(String dataPath, String body) {
        // The tip is read from the raw body rather than from the data-path result, so it is found
        // only under a top-level data object. Because fetchNews may parse several responses in one
        // call, the tip is from the last one.
        String[] result = super.parseResponse(dataPath, body);
        try {
            JSONObject root = JsonUtils.parseJsonObject(body);
            JSONObject data = root == null ? null : root.getJSONObject("data");
            tipMessage = data == null ? null : data.getString("tip");
        } catch (Exception e) {
            tipMessage = null;
        }
        return result;
    }
}
