/*
 * Pages through vertical-video search results for one keyword, on top of
 * PortraitHeadlineDataSource. refresh returns the videos list passed to the constructor when it is
 * non-empty, and only otherwise fetches the first page. loadMore fetches the page after the
 * current nextId cursor. fetchPage puts keyword and cursor into the query URL, signs it with
 * SearchRequestSigner.appendSign, and parses a SearchVideoInfo whose next_id becomes the new
 * cursor.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.search.SearchVideoInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;

public class SearchVideoDataSource extends PortraitHeadlineDataSource{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String keyword;
    /**
     * Search cursor taken from the constructor's next_id, so paging can continue after preloaded
     * videos. A fetched refresh sets it to empty, and hasMore is true while it is non-empty.
     */
    private String nextId;
    private final ArrayList<VideoItemInfo> videos;
    private final Gson gson2;

    public SearchVideoDataSource(Context context,VideoItemInfo transferInfo,ArrayList<VideoItemInfo> videos, String click_ourl,
                                 String ourl, String keyword, String next_id) {
        super(context,transferInfo, click_ourl, ourl);
        this.keyword = keyword;
        this.nextId = next_id;
        this.videos = videos;
        this.gson2 = new Gson();
    }

    public ArrayList<VideoItemInfo> fetchPage(boolean refresh) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte)1 : 0)}, this, changeQuickRedirect, false, 2183, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            if (refresh) {
                this.nextId = "";
            }

            String originalUrl = "https://api.appservice.example/application/search/?_url=/video/vertical&word=" + this.keyword + "&next_id=" + this.nextId;
            String responseBody = HttpUtils.fetch(SearchRequestSigner.appendSign(this.keyword, originalUrl));
            SearchVideoInfo searchVideoInfo = (SearchVideoInfo)this.gson2.fromJson(responseBody, (new TypeToken<SearchVideoInfo>() {
            }).getType());

            // Only a status of exactly "success" advances the cursor. Any other status, or a null
            // parse result, returns a new empty list and leaves nextId as it was, so hasMore keeps
            // its previous answer.
            if(searchVideoInfo != null && TextUtils.equals(searchVideoInfo.status, "success")) {
                this.nextId = searchVideoInfo.next_id;
                return searchVideoInfo.list;
            } else {
                return new ArrayList();
            }
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2182, new Class[0], Boolean.TYPE);
        return result.isSupported?((Boolean)result.result).booleanValue():!TextUtils.isEmpty(this.nextId);
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2181, new Class[0], ArrayList.class);
        return result.isSupported?(ArrayList)result.result:this.fetchPage(false);
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2180, new Class[0], ArrayList.class);
        // Preloaded videos win over the network. Opening with 5 passed-in items returns those 5
        // without clearing nextId, so the next loadMore continues from the constructor's cursor.
        return result.isSupported?(ArrayList)result.result:(!CollectionUtils.isEmpty(videos)) ? videos : this.fetchPage(true);
    }
}
