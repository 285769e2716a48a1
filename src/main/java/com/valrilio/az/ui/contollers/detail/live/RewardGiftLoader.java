/*
 * Polls a live room's gift reward records and passes new ones to a RewardListener. scheduleLoad
 * posts loadRunnable on the main looper after 500 ms. Each run cancels an unfinished fetch and
 * starts a RewardGiftFetchTask; when the task completes, the next run is scheduled after the
 * configured interval. Polling continues until cancel is called or the LoadCondition reports not
 * ready. The task reads the record count, fetches pages from the last seen page to the current
 * last page, drops records already shown or too far from server time, and hands the rest to the
 * listener. reset clears the state carried across runs.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.config.Reward;
import com.valrilio.az.entries.detail.reward.RewardGiftRecord;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardListener;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 打赏数据加载
 */
public class RewardGiftLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One run of the polling loop, created once and reused so removeCallbacks can find the pending
     * post.
     */
    private Runnable loadRunnable;
    /**
     * Count, page size and page number from the last fully processed poll; null means no poll has
     * finished yet.
     */
    private RewardGiftRecord.Info lastInfo = null;
    private Context context;
    /**
     * Ids already handed to the listener; guarded by its own monitor because both the fetch task
     * and callers such as addRecord touch it.
     */
    private final List<String> loadedIds = new ArrayList<>();
    private String liveId;
    private RewardListener rewardView;
    /**
     * Records whose time differs from server time by more than this are skipped.
     */
    private long maxAgeMillis;
    private LoadCondition loadCondition;
    private Handler handler = new Handler(Looper.getMainLooper());

    public RewardGiftLoader(Context context, RewardListener rewardView, long maxRewardAgeMillis, String liveId) {
        this.loadRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new
                        Object[0], this, changeQuickRedirect, false, 15087, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An earlier unfinished task is cancelled before a new one starts, so one fetch
                // runs at a time.
                if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
                    currentTask.cancel(true);
                }
                if (!TextUtils.isEmpty(RewardGiftLoader.this.liveId)) {
                    currentTask = new RewardGiftFetchTask(RewardGiftLoader.this.liveId) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPostExecute(RewardGiftRecord result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15088, new Class[]{RewardGiftRecord.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onPostExecute(result);
                            // The next run is scheduled only from this task's onPostExecute, so a
                            // new run starts only after the previous fetch completes.
                            scheduleNext();
                        }
                    }.execute(new Void[0]);
                } else {
                    // Without a live id no fetch is made, but the loop keeps ticking, so a later
                    // setLiveId is picked up.
                    scheduleNext();
                }
            }
        };
        this.context = context;
        this.rewardView = rewardView;
        this.maxAgeMillis = maxRewardAgeMillis;
        this.liveId = liveId;
    }

    public void setLoadCondition(RewardGiftLoader.LoadCondition loadCondition) {
        this.loadCondition = loadCondition;
    }

    private void scheduleNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the condition is not ready nothing is posted, which ends the loop until
        // scheduleLoad is called again.
        if (this.loadCondition != null && !this.loadCondition.isReady()) {
            return;
        }
        Reward e;
        e = ConfigManager.getConfig().reward;
        handler.removeCallbacks(loadRunnable);
        // interval is in seconds, so an interval of 10 waits 10000 ms; removing first leaves at
        // most one pending run.
        handler.postDelayed(loadRunnable, e.interval * 1000);
    }

    public void scheduleLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loadCondition != null && !this.loadCondition.isReady()) {
            return;
        }
        handler.removeCallbacks(loadRunnable);
        // The first run follows a fixed 500 ms delay rather than the configured interval.
        handler.postDelayed(loadRunnable, 500);
    }

    private AsyncTask currentTask;

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing lastInfo makes the next poll behave like the first, fetching only the current
        // last page; clearing loadedIds lets earlier records be shown again.
        this.lastInfo = null;
        synchronized (this.loadedIds) {
            this.loadedIds.clear();
        }
    }

    private boolean isLoaded(String id) {
        synchronized (this.loadedIds) {
            return this.loadedIds.contains(id);
        }
    }

    public void addRecord(RewardItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15083, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items added here are keyed by their name in loadedIds, so a second item with the same
        // name is ignored.
        if (item != null && !TextUtils.isEmpty(item.getName()) && !isLoaded(item.getName()) && this.rewardView != null) {
            synchronized (this.loadedIds) {
                this.loadedIds.add(item.getName());
            }
            item.setSelected(true);
            this.rewardView.onRewardItem(item);
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.handler.removeCallbacks(this.loadRunnable);
        if (this.currentTask != null && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.cancel(true);
        }

    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Inner class because it reads the outer context, listener, loadedIds, lastInfo and
     * maxAgeMillis.
     */
    public class RewardGiftFetchTask extends AsyncTask<Void, List<RewardGiftRecord.RewardGiftRecordBean>,
            RewardGiftRecord> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Gson gson = new Gson();
        private String liveId;
        private String giftBaseUrl;

        public RewardGiftFetchTask(String liveId) {
            this.liveId = liveId;
            // Base for both URL builders; a domain D gives D/gift/.
            this.giftBaseUrl = ConfigManager.getConfig().reward.domain + "/gift/";
        }

        private RewardGiftRecord.Info fetchInfo() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15095,
                    new Class[0], RewardGiftRecord.Info.class);
            if (proxyResult.isSupported) {
                return (RewardGiftRecord.Info) proxyResult.result;
            }
            String json = HttpUtils.get(buildCountUrl(giftBaseUrl, liveId));
            return gson.fromJson(json, RewardGiftRecord.Info.class);
        }

        private void loadImage(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 15090, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            ImageSetting setting = new ImageSetting.ImageSettingBuilder().asType(ImageSetting.AsType.BITMAP).build();
            try {
                // Each image is requested at 360 by 360; a failed load is printed and does not
                // stop dispatch.
                ImageLoader.load(context, url, setting, 360, 360);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        private void dispatchRecords(RewardGiftRecord result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15089, new Class[]{RewardGiftRecord.class}, Void.TYPE).isSupported) {
                return;
            }
            if (result != null && result.records != null && !result.records.isEmpty()) {
                for (RewardGiftRecord.RewardGiftRecordBean item : result.records) {
                    // Records with a show time of zero are not shown; the show time is converted
                    // to milliseconds as a long, so 5 gives 5000.
                    if (item.getShowSecond() != 0) {
                        RewardItem gift = new RewardItem(item.id, item.uid, item.gift_id, item.username, item.avatar,
                                item.platform, item.gift_name, item.getLogo(), item.getShowSecond() * 1000L, item.time);
                        gift.setIndex(item.number);
                        if (rewardView != null) {
                            synchronized (loadedIds) {
                                // The id is marked loaded before the listener sees it, so later
                                // page fetches filter it out.
                                loadedIds.add(item.id);
                            }
                            loadImage(item.avatar);
                            loadImage(item.getLogo());
                            // This is reached from doInBackground, so the listener is called while
                            // the task runs, not from onPostExecute.
                            rewardView.onRewardItem(gift);
                        }
                    }
                }
            }
        }

        @Override
        public RewardGiftRecord doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15091, new Class[]{Void[].class}, RewardGiftRecord.class);
            if (proxyResult.isSupported) {
                return (RewardGiftRecord) proxyResult.result;
            }
            try {
                RewardGiftRecord.Info info = null;
                try {
                    info = fetchInfo();
                } catch (NetworkExeption ex) {
                    ex.printStackTrace();
                    // A 404 on the count replaces info with Info(0, 0, 1); any other network error
                    // leaves info null, and no pages are fetched.
                    if (ex.getHttpCode() != 404) {
                        info = null;
                    } else {
                        info = new RewardGiftRecord.Info(0, 0, 1);
                    }
                }
                if (info != null) {
                    // pageno becomes the last page for the current count.
                    info.pageno = pageCount(info.num, info.per_page);
                    // If the count has not grown since the last poll, the run ends without
                    // fetching pages.
                    if (lastInfo != null && info.num <= lastInfo.num) {
                        return null;
                    }
                    // The previous last page may have gained records, so the range runs from it to
                    // the current last page: last pageno 2 and now 3 fetches pages 2 and 3. On the
                    // first poll both ends equal the current last page.
                    int start = Math.min(lastInfo != null ? lastInfo.pageno : info.pageno, info.pageno);
                    int end = Math.max(lastInfo != null ? lastInfo.pageno : info.pageno, info.pageno);
                    for (int page = start; page <= end; page++) {
                        RewardGiftRecord records = this.fetchPageRecords(page, info);
                        // A failed page ends the run before lastInfo is updated, so the next poll
                        // tries the same range again.
                        if (records == null) {
                            info = null;
                            return null;
                        }
                        if (records.records == null || records.records.isEmpty()) {
                            continue;
                        }
                        dispatchRecords(records);
                    }
                    // Stored as a fresh Info, so later changes to info do not alter it.
                    lastInfo = new RewardGiftRecord.Info(info.num, info.per_page, info.pageno);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Every path returns null; results leave through dispatchRecords instead.
            return null;
        }

        private RewardGiftRecord fetchPage(int page, RewardGiftRecord.Info info) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, info}, this, changeQuickRedirect, false, 15094, new Class[]{Integer.TYPE, RewardGiftRecord.Info.class}, RewardGiftRecord.class);
            if (proxyResult.isSupported) {
                return (RewardGiftRecord) proxyResult.result;
            }
            String json = HttpUtils.get(buildPageUrl(giftBaseUrl, liveId, page));
            Type type = new TypeToken<List<RewardGiftRecord.RewardGiftRecordBean>>() {
            }.getType();
            List<RewardGiftRecord.RewardGiftRecordBean> list = gson.fromJson(json, type);
            // Wraps the parsed list with the requested page number plus the count and page size
            // from info, or zeros when info is null.
            return new RewardGiftRecord(new RewardGiftRecord.Info(info != null ? info.num : 0, info != null ? info.per_page : 0, page), list);
        }

        private int pageCount(int total, int perPage) {
            // Integer division truncates toward zero: 45 records at 20 per page give 44/20 = 2,
            // then 3 pages; 20 records give 19/20 = 0, then 1.
            int page = (total - 1) / perPage;
            if (page <= 0) {
                page = 0;
            }
            page++;
            return page;
        }


        @Override
        public void onPostExecute(RewardGiftRecord records) {
            if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 15092, new Class[]{RewardGiftRecord.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(records);
        }

        public RewardGiftRecord fetchPageRecords(int page, RewardGiftRecord.Info info) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, info}, this, changeQuickRedirect, false, 15093, new Class[]{Integer.TYPE, RewardGiftRecord.Info.class}, RewardGiftRecord.class);
            if (proxyResult.isSupported) {
                return (RewardGiftRecord) proxyResult.result;
            }
            try {
                List<RewardGiftRecord.RewardGiftRecordBean> result = null;
                RewardGiftRecord pageRecords = null;
                try {
                    pageRecords = fetchPage(page, info);
                } catch (NetworkExeption ex) {
                    ex.printStackTrace();
                    // A missing page is treated as an empty page, so the run can go on to the next
                    // one.
                    if (ex.getHttpCode() == 404) {
                        pageRecords = new RewardGiftRecord(new RewardGiftRecord.Info(info.num, info.per_page, info.pageno), new ArrayList<RewardGiftRecord.RewardGiftRecordBean>(0));
                    } else {
                        pageRecords = null;
                    }
                }
                if (null != pageRecords) {
                    result = pageRecords.records;
                }
                if (result != null) {
                    Iterator iterator = result.iterator();
                    // The outer loop body runs once; the break ends it after the iterator is
                    // exhausted.
                    while (true) {
                        while (iterator.hasNext()) {
                            RewardGiftRecord.RewardGiftRecordBean item = (RewardGiftRecord.RewardGiftRecordBean) iterator.next();
                            // Records already shown are removed, as are records too far from
                            // server time. item.time is in seconds and server time in
                            // milliseconds: with maxAgeMillis 60000, time 1000 s (1000000 ms)
                            // against server time 1090000 ms differs by 90000 and is dropped.
                            if (isLoaded(item.id)) {
                                iterator.remove();
                            } else if (Math.abs((item.time * 1000L) - ConfigManager.getServerTime()) > maxAgeMillis) {
                                iterator.remove();
                            }
                        }
                        break;
                    }
                }

                return pageRecords;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    public String buildCountUrl(String domain, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{domain, id}, this, changeQuickRedirect, false, 15085, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Produces domain + id + "_count.htm?abcd=" + current milliseconds; the changing abcd
        // value makes every request URL distinct.
        return new StringBuilder(domain).append(id).append("_count").append(".htm").append("?").append("abcd=").append
                (System.currentTimeMillis()).toString();
    }

    public String buildPageUrl(String domain, String id, int page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{domain, id, page}, this, changeQuickRedirect, false, 15086, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same form as the count URL with "_" and the page number, so id 77 and page 3 give domain
        // + "77_3.htm?abcd=" + milliseconds.
        return new StringBuilder(domain).append(id).append("_").append(page).append(".htm").append("?").append("abcd" +
                "=").append(System.currentTimeMillis()).toString();
    }

    /**
     * Checked before each scheduling step; returning false stops further polling.
     */
    public interface LoadCondition {
        boolean isReady();
    }
}
