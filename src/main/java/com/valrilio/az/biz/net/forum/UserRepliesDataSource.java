/*
 * Loads the replies a user has posted, following the next page number the server reports rather
 * than a local counter. refresh requests page 1 and loadMore requests the page held in nextPage.
 * Both append uid, page and m_uid to the bbs path and hand the URL to fetchPage. fetchPage clears
 * nextPage, parses the whole response and then takes one of three paths. It ends paging on status
 * 0, throws a TipException when mesg is not success, or sets morePages and nextPage from the
 * returned data.
 */
package com.valrilio.az.biz.net.forum;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.bbs.FRepliesObject;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

/**
 * 用户发表的回复数据源
 */
public class UserRepliesDataSource implements IDataSource<FRepliesObject> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private String uid;
    private String viewerUid;

    /**
     * Holds the page number to request next, as text built from the last response's cur_page.
     */
    private String nextPage = null;
    private Gson gson = new Gson();
    private boolean morePages = true;

    public UserRepliesDataSource(Activity activity, String mUid, String viewerUid) {
        this.activity = activity;
        this.uid = mUid;
        this.viewerUid = viewerUid;
        // When no viewer uid is given, the listed user's uid is sent as m_uid instead.
        if (TextUtils.isEmpty(viewerUid)) {
            this.viewerUid = uid;
        }
    }

    @Override
    public FRepliesObject refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0], FRepliesObject.class);
        if (result.isSupported) {
            return (FRepliesObject) result.result;
        }
        return fetchPage(UrlUtils.buildBbsUrl(activity, "/thread/user_post") + "&uid=" + uid + "&page=1" + "&m_uid=" + viewerUid);
    }

    @Override
    public boolean hasMore() {
        return morePages;
    }

    @Override
    public FRepliesObject loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1625, new Class[0], FRepliesObject.class);
        if (result.isSupported) {
            return (FRepliesObject) result.result;
        }
        return fetchPage(UrlUtils.buildBbsUrl(activity, "/thread/user_post") + "&uid=" + uid + "&page=" + nextPage + "&m_uid=" + viewerUid);
    }

    private FRepliesObject fetchPage(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1626, new Class[]{String.class}, FRepliesObject.class);
        if (result.isSupported) {
            return (FRepliesObject) result.result;
        }
        // Cleared before the request, so nextPage only ever holds a value derived from this
        // response's data.
        nextPage = null;
        String response = HttpUtils.fetch(url);
        FRepliesObject repliesObject = gson.fromJson(response,
                new TypeToken<FRepliesObject>() {}.getType());
        // Status 0 yields an empty object instead of an error, and no further pages are
        // requested.
        if (repliesObject.status == 0) {
            morePages = false;
            return new FRepliesObject();
        } else if (!"success".equals(repliesObject.mesg)) {
            // 加载数据失败
            throw new TipException("加载数据失败了~");
        } else if (repliesObject.data != null) {
            // Example: cur_page 2 of max_page 5 keeps paging and sets nextPage to "3"; cur_page 5
            // of 5 stops it.
            morePages = repliesObject.data.cur_page != repliesObject.data.max_page;
            nextPage = String.valueOf(repliesObject.data.cur_page + 1);
        }
        return repliesObject;
    }

}
