/*
 * Loads a video's comment pages and its comment count info over HTTP, and keeps each requested
 * page's state in memory. The count info arrives either asynchronously through loadCountInfo or
 * synchronously through fetchCountInfo. fetchDiscuss needs it because each page's JSON file is
 * named by time_interval times the page number. Page entries live in one synchronized list shared
 * by fetchDiscuss, markPageLoaded, cancelPage, the query methods and clearPages. Each public
 * method first asks PatchProxy whether a hot patch replaces it, and returns the patch's result
 * when it does.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.log.Logger;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class DiscussLoader extends BaseHttpRequest {
    /**
     * Hot-patch hook handed to PatchProxy; when a patch reports isSupported for a method, that
     * method returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the async count callback and fetchDiscuss. Once it is set, loadCountInfo does
     * nothing and fetchDiscuss stops fetching it again.
     */
    Discuss.Info countInfo;
    /**
     * The wrapper locks single calls such as add and clear, but iterating it needs the list's own
     * lock, which every loop below takes, as Collections.synchronizedList requires.
     */
    List<DiscussPage> pages = Collections.synchronizedList(new LinkedList<>());
    private BlacklistDao blacklistDao;
    /**
     * Pending async count request, kept so loadCountInfo and cancelRequests can cancel it.
     */
    private Call countCall;
    private DiscussCallback discussCallback;
    private Gson gson = new Gson();
    /**
     * True while an async count request is in flight, so a second loadCountInfo returns until
     * success or failure clears it.
     */
    private boolean countLoading;
    private DiscussApi discussApi;
    private String videoId;

    public DiscussLoader(Context ctx, String videoId) {
        super(ctx);
        this.videoId = videoId;
        this.blacklistDao = new BlacklistDao(ctx);
        this.discussApi = new DiscussApi(videoId);
    }

    public DiscussLoader(Context ctx, String videoId, DiscussCallback callback) {
        // Chains to the two-argument constructor, so blacklist and DiscussApi setup runs before
        // the callback is stored.
        this(ctx, videoId);
        setCallback(callback);
    }

    /**
     * Starts at most one async count request at a time. It returns at once while one is in flight
     * or once countInfo is already set. countCallback runs only after a successful parse, never on
     * failure.
     */
    public void loadCountInfo(CountCallback countCallback) {
        if (PatchProxy.proxy(new Object[]{countCallback}, this, changeQuickRedirect, false, 27862, new Class[]{CountCallback.class}, void.class)
                .isSupported || this.countLoading) {
            return;
        }
        if (this.countInfo == null) {
            // "abcd" carries the current time so the cached JSON is not served stale
            String url = "http://cache.zhibo8.cc/json/" + this.videoId + "_count" + ".htm" + "?" + "abcd=" + System.currentTimeMillis();
            // An earlier call still pending is cancelled before countCall is replaced, so only one
            // request can write countInfo.
            Call call = this.countCall;
            if (call != null && !call.isCanceled()) {
                this.countCall.cancel();
                this.countCall = null;
            }
            // Raised before enqueueing, so a call made while this request is queued hits the guard
            // above.
            this.countLoading = true;
            this.countCall = HttpClientProvider.newCallBuilder()
                    .url(url)
                    .enqueue(new StringBodyCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(int statusCode, String response) throws Exception {
                            if (PatchProxy.proxy(new Object[]{statusCode, response}, this, changeQuickRedirect, false, 27865, new Class[]{Integer.TYPE, String.class}, void.class)
                                    .isSupported) {
                                return;
                            }
                            DiscussLoader.this.countInfo = DiscussLoader.this.gson.fromJson(response, Discuss.Info.class);
                            DiscussLoader.this.countLoading = false;
                            if (countCallback != null) {
                                countCallback.onCountLoaded();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27866, new Class[]{Throwable.class}, void.class)
                                    .isSupported) {
                                return;
                            }
                            // Only the flag is reset and countInfo stays null, so a later
                            // loadCountInfo tries again.
                            DiscussLoader.this.countLoading = false;
                        }
                    });
        }
    }

    public void setCallback(DiscussCallback discussCallback) {
        this.discussCallback = discussCallback;
    }

    /**
     * Flags the first entry with this page number as cancelled. A page with no entry yet is
     * ignored, so cancelling before fetchDiscuss or markPageLoaded creates one has no effect.
     */
    public void cancelPage(int page) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this, changeQuickRedirect, false, 27858, new Class[]{Integer.TYPE}, void.class)
                .isSupported) {
            return;
        }
        synchronized (this.pages) {
            for (DiscussPage p : this.pages) {
                if (p != null && p.page == page) {
                    // The entry's own lock is the same one fetchDiscuss holds when it sets loading
                    // and loaded.
                    synchronized (p) {
                        p.cancelled = true;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Returns 0 until count info has loaded by either path.
     */
    public int getTimeInterval() {
        Discuss.Info info = this.countInfo;
        if (info != null) {
            return info.time_interval;
        }
        return 0;
    }

    /**
     * Synchronous counterpart of loadCountInfo: fetches and parses the same count JSON on the
     * calling thread and returns it without storing it. fetchDiscuss assigns the result itself,
     * and any exception from the request or the parse propagates.
     */
    public Discuss.Info fetchCountInfo() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27861, new Class[0], Discuss.Info.class);
        return proxy.isSupported ? (Discuss.Info) proxy.result : this.gson.fromJson(HttpUtils.get("http://cache.zhibo8.cc/json/" + this.videoId + "_count.htm?abcd=" + System.currentTimeMillis()), Discuss.Info.class);
    }

    /**
     * True only if an entry for this page exists and has been cancelled; a page never requested
     * reports false.
     */
    public boolean isPageCancelled(int page) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this, changeQuickRedirect, false, 27857, new Class[]{Integer.TYPE}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this.pages) {
            for (DiscussPage p : this.pages) {
                if (p != null && p.page == page && p.cancelled) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forgets every entry, loaded results included, so the next fetchDiscuss for any page goes
     * back to the network. Requests already running are not cancelled here.
     */
    public void clearPages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27859, new Class[0], void.class)
                .isSupported) {
            return;
        }
        synchronized (this.pages) {
            this.pages.clear();
        }
    }

    /**
     * Stops DiscussApi work and any pending async count call; page entries and countInfo are kept.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27863, new Class[0], void.class)
                .isSupported) {
            return;
        }
        this.discussApi.cancel();
        Call call = this.countCall;
        if (call != null && !call.isCanceled()) {
            this.countCall.cancel();
            this.countCall = null;
        }
    }

    /**
     * Loads one page synchronously: it finds or creates the page entry, makes sure countInfo
     * exists, downloads and parses the page JSON, hands the result to DiscussApi, marks the entry
     * loaded, and finally strips out blocked users' comments.
     */
    public Discuss fetchDiscuss(final int page) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this, changeQuickRedirect, false, 27860, new Class[]{Integer.TYPE}, Discuss.class);
        if (proxy.isSupported) {
            return (Discuss) proxy.result;
        }
        Discuss discuss;
        DiscussPage discussPageData = null;
        // A page already loaded is returned from memory, one still loading yields null
        synchronized (this.pages) {
            for (DiscussPage discussPage : this.pages) {
                if (discussPage != null && discussPage.page == page) {
                    if (discussPage.loaded) {
                        return discussPage.discuss;
                    }
                    if (discussPage.loading) {
                        return null;
                    }
                    // An entry that is neither loaded nor loading, such as one left by a failed
                    // fetch or a cancelled one, is reused rather than adding a second entry for
                    // the same page.
                    discussPageData = discussPage;
                }
            }
        }
        if (discussPageData == null) {
            // A new entry starts with every flag false; its page number is set just below.
            discussPageData = new DiscussPage();
            this.pages.add(discussPageData);
        }
        discussPageData.page = page;
        // The page URL needs time_interval, so count info is fetched synchronously the first time.
        // An exception here escapes before loading is raised.
        if (this.countInfo == null) {
            this.countInfo = fetchCountInfo();
        }
        try {
            synchronized (discussPageData) {
                discussPageData.loading = true;
            }
            this.discussApi.prepare();
            // The file offset is time_interval times page: with time_interval 30, page 0 maps to
            // _0 and page 3 to _90.
            StringBuilder url = new StringBuilder("http://cache.zhibo8.cc/json/dan/").append(this.videoId).append("_").append(this.countInfo.time_interval * page).append(".htm").append("?").append("abcd=").append(System.currentTimeMillis());
            Logger.debug("discuss", new Object[]{url});
            String json = HttpUtils.get(url.toString());
            discuss = (Discuss) this.gson.fromJson(json, new TypeToken<Discuss>() {
            }.getType());
            // The boolean passed is true only for page 0. The listener forwards each list
            // DiscussApi produces to whatever discussCallback is set at that moment.
            this.discussApi.loadDiscuss(discuss, page == 0, new DiscussApi.DiscussApiListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDiscussList(List<DiscussBean> colorDiscuss) {
                    if (PatchProxy.proxy(new Object[]{colorDiscuss}, this, changeQuickRedirect, false, 27864, new Class[]{List.class}, void.class)
                            .isSupported) {
                        return;
                    }
                    if (DiscussLoader.this.discussCallback != null) {
                        DiscussLoader.this.discussCallback.onDiscussLoaded(colorDiscuss);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
            // The entry is marked loaded and given its result under its own lock, before the
            // blacklist filter runs.
            synchronized (discussPageData) {
                discussPageData.loaded = true;
                discussPageData.discuss = discuss;
            }
            // Drop comments written by or related to blocked users
            if (discuss != null && discuss.getList() != null) {
                // Labels are read once for the whole list rather than once per comment, and the
                // iterator's remove lets the list shrink during the loop.
                List<String> blockLabels = this.blacklistDao.getLabels();
                Iterator it2 = discuss.getList().iterator();
                while (it2.hasNext()) {
                    DiscussBean models = (DiscussBean) it2.next();
                    if (this.blacklistDao.isBlocked(blockLabels, models.m_uid) || this.blacklistDao.isBlocked(blockLabels, models.relation_uids)) {
                        it2.remove();
                    }
                }
            }
            return discuss;
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on failure alike, so a failed page can be fetched again, and
            // loaded stays false after a failure.
            discussPageData.loading = false;
        }
    }

    /**
     * Null until one of the two count paths has succeeded.
     */
    public Discuss.Info getCountInfo() {
        return this.countInfo;
    }

    public interface CountCallback {
        void onCountLoaded();
    }

    public interface DiscussCallback {
        void onDiscussLoaded(List<DiscussBean> commentDataList);
    }

    /**
     * Per-page state held in pages; the private constructor means only the loader creates entries.
     */
    public class DiscussPage {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean cancelled;
        private Discuss discuss;
        private boolean loaded;
        private boolean loading;
        private int page;

        private DiscussPage() {
        }
    }

    /** True once fetchDiscuss has loaded the page (or markPageLoaded marked it). */
    public boolean isPageLoaded(int page) {
        synchronized (this.pages) {
            for (DiscussPage p : this.pages) {
                if (p != null && p.page == page && p.loaded) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks the page loaded, adding an entry for it when fetchDiscuss made none. */
    public void markPageLoaded(int page) {
        synchronized (this.pages) {
            for (DiscussPage p : this.pages) {
                if (p != null && p.page == page) {
                    // Only the first matching entry is marked, the same entry the other lookups
                    // would find.
                    p.loaded = true;
                    return;
                }
            }
            // Created under the list lock. fetchDiscuss then returns this entry's discuss, which
            // stays null, instead of loading the page.
            DiscussPage p = new DiscussPage();
            p.page = page;
            p.loaded = true;
            this.pages.add(p);
        }
    }
}
