/*
 * Loads match-schedule pages over HTTP through the inherited request method and parses the JSON
 * into day groups of MatchObject. It can filter their items and can regroup them by day in the
 * app's chosen time zone. Loaders that parse a schedule (loadMatchList, parseMatchList,
 * searchMatches) also call startRecordSync. At most once per 60 seconds, that starts a
 * RecordSyncThread, which checks the locally stored type-2 OPRecord reminders against the fetched
 * matches. The thread updates, deletes or reschedules those records and their calendar events,
 * then posts the changes to the main thread. Page JSON is saved in TabLabelRegistry under the
 * cache key so that later append loads can reuse it. The static lastSyncTime is shared by every
 * instance, and so are the three pending lists filled on the main thread.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.biz.net.data.headline.MatchListUtils;
import com.valrilio.az.biz.net.section.MatchSectionLoader;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.BaseMessage;
import com.valrilio.az.entries.live.CareHeadlineObject;
import com.valrilio.az.entries.live.HeadlineObject;
import com.valrilio.az.entries.live.MatchHistory;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.search.SearchMatchInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.utils.calendar.MatchCalendarManager;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances only add schedule-specific loading to BaseHttpRequest. The sync throttle and pending
 * lists are static, so they are shared by all instances.
 */
public class MatchScheduleRepository extends BaseHttpRequest {

    /**
     * 时间变更前的记录
     */
    public static List<OPRecord> pendingAdded;
    /**
     * 更新的记录
     */
    public static List<OPRecord> pendingUpdated;
    /**
     * 移除的记录
     */
    public static List<OPRecord> pendingRemoved;

    /**
     * 记录同步的最小间隔：60s
     */
    private static final int SYNC_INTERVAL_MS = 60 * 1000;
    /**
     * 最后一次同步记录的时间
     */
    private volatile static long lastSyncTime = 0;

    /**
     * Day-key pattern written into a group's formatDate by regroupByTimeZone, so two items fall in
     * one group only when their match dates format to the same string.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Display label for regrouped days: month, day and full weekday name. The weekday text depends
     * on the default locale of SimpleDateFormat-style formatting.
     */
    public static final String DATE_FORMAT_CN = "MM月dd日 EEEE";

    /**
     * Passes on the application context rather than the caller's. That same context is later
     * handed to RecordSyncThread, which can outlive the calling screen.
     */
    public MatchScheduleRepository(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * Loads the full list, then keeps only items whose title contains "<b>" and whose label
     * matches BaseApplication.startupTasks. The code and tip of each output group are the last
     * non-empty values seen so far, and its filter_num is the last positive one. A group lacking
     * them inherits them from an earlier group, even one dropped for having no kept items.
     * Example: group one has code "x" and group two has none, so both output groups carry "x".
     * Returns an empty MatchList, with filter_num 0, when the load yields null.
     */
    public MatchList loadFilteredMatchList(String cacheKey,
                                           boolean isCache,
                                           String url,
                                           String dateFormat,
                                           boolean modifyTimezone,
                                           boolean isAppend) throws Exception {

        MatchList src = loadMatchList(cacheKey, isCache, url, dateFormat, modifyTimezone, isAppend);
        MatchList ret = new MatchList();
        int filterNum = 0;
        List<String> labels = BaseApplication.startupTasks;
        if (src != null) {
            ret.prev_date = src.prev_date;
            ret.next_date = src.next_date;
            String code = "";
            String tip = "";
            for (int i = 0; i < src.mMatchObjects.size(); i++) {
                MatchObject matchObject = src.mMatchObjects.get(i);
                // When the server gave no previous date, it is derived as one day before the first
                // group's formatDate.
                if (i == 0 && TextUtils.isEmpty(ret.prev_date)) {
                    ret.prev_date = MatchListUtils.subtractDays(matchObject.formatDate, 1);
                }
                MatchObject temp = new MatchObject();
                if (!TextUtils.isEmpty(matchObject.code)) {
                    code = matchObject.code;
                }
                if (!TextUtils.isEmpty(matchObject.tip)) {
                    tip = matchObject.tip;
                }
                if (matchObject.filter_num > 0) {
                    filterNum = matchObject.filter_num;
                }
                temp.date = matchObject.date;
                temp.code = code;
                temp.tip = tip;
                temp.formatDate = matchObject.formatDate;
                temp.filter_num = filterNum;
                for (int j = 0; j < matchObject.list.size(); j++) {
                    MatchItem item = matchObject.list.get(j);
                    // matchesLabels accepts any item with a non-null label when the label list is
                    // null or empty. In that case only the "<b>" title test filters.
                    if (item.title.contains("<b>")) {
                        if (matchesLabels(item, labels)) {
                            temp.list.add(item);
                        }
                    }
                }
                if (temp.list.size() > 0) {
                    ret.mMatchObjects.add(temp);
                }
            }
        }
        ret.filter_num = filterNum;
        return ret;
    }

    /**
     * Uses the same carry-forward of code, tip and filter_num as loadFilteredMatchList. Items are
     * kept by whether AttentionManager reports their label_ids as followed, and there is no title
     * test. Groups left with no items are dropped.
     */
    public MatchList loadLabelFilteredMatchList(String cacheKey,
                                                boolean isCache,
                                                String url,
                                                String dateFormat,
                                                boolean modifyTimezone,
                                                boolean isAppend) throws Exception {

        MatchList src = loadMatchList(cacheKey, isCache, url, dateFormat, modifyTimezone, isAppend);
        MatchList ret = new MatchList();
        ret.prev_date = src.prev_date;
        ret.next_date = src.next_date;
        String code = "";
        String tip = "";
        int filterNum = 0;
        for (int i = 0; i < src.mMatchObjects.size(); i++) {
            MatchObject matchObject = src.mMatchObjects.get(i);
            if (i == 0 && TextUtils.isEmpty(ret.prev_date)) {
                ret.prev_date = MatchListUtils.subtractDays(matchObject.formatDate, 1);
            }
            MatchObject temp = new MatchObject();
            temp.date = matchObject.date;
            if (!TextUtils.isEmpty(matchObject.code)) {
                code = matchObject.code;
            }
            if (!TextUtils.isEmpty(matchObject.tip)) {
                tip = matchObject.tip;
            }
            if (matchObject.filter_num > 0) {
                filterNum = matchObject.filter_num;
            }
            temp.code = code;
            temp.tip = tip;
            temp.formatDate = matchObject.formatDate;
            temp.filter_num = filterNum;
            for (MatchItem item : matchObject.list) {
                if (AttentionManager.getInstance().isFollowed(item.label_ids)) {
                    temp.list.add(item);
                }
            }
            if (temp.list.size() > 0) {
                ret.mMatchObjects.add(temp);
            }
        }
        ret.filter_num = filterNum;
        return ret;
    }

    /**
     * Gets page JSON, from the saved copy in append mode or else from the network, and parses it
     * into groups. It may start a record sync, then regroups by time zone. filter_num is the last
     * positive filter_num among the final groups, or 0.
     */
    public MatchList loadMatchList(String cacheKey,
                                   boolean isCache,
                                   String url,
                                   String dateFormat,
                                   boolean modifyTimezone,
                                   boolean isAppend) throws Exception {

        MatchList ret = new MatchList();

        String json = null;
        // Reuses the JSON saved by an earlier fetchMatchPage under this cache key. prev_date and
        // next_date stay unset on this path, because only a fresh fetch returns them.
        if (isAppend) {
            json = TabLabelRegistry.getLongLabel(cacheKey);
        }

        if (TextUtils.isEmpty(json)) {
            // The returned array holds the JSON at index 0, the next date at index 1 and the
            // previous date at index 2.
            String[] vals = fetchMatchPage(cacheKey, isCache, url, dateFormat);
            json = vals[0];
            ret.prev_date = vals[2];
            ret.next_date = vals[1];
        }

        List<MatchObject> list = null;
        try {
            String body = json;
            // Parsing runs inside the Fetcher given to GuessHelper.executeWithErrorLog, together
            // with the URL, the GET method and the raw body.
            list = GuessHelper.executeWithErrorLog(
                    new GuessHelper.Fetcher<List<MatchObject>>() {
                        @Override
                        public List<MatchObject> fetch() {
                            Gson gson = new Gson();
                            List<MatchObject> list = gson.fromJson(body, new TypeToken<ArrayList<MatchObject>>() {
                            }.getType());
                            return list;
                        }
                    },
                    new GuessHelper.RequestConfig(url, null, "GET", json));
        } catch (JsonSyntaxException e) {
            // When saved JSON fails to parse in append mode, a fresh page replaces it. In any
            // other mode the parse error is passed on to the caller.
            if (isAppend) {
                String[] vals = fetchMatchPage(cacheKey, isCache, url, dateFormat);
                json = vals[0];
                ret.prev_date = vals[2];
                ret.next_date = vals[1];
                list = new Gson().fromJson(json, new TypeToken<ArrayList<MatchObject>>() {
                }.getType());
            } else {
                throw e;
            }
        }

        // Unmatched local records may be deleted only when isCache is false. The call may also do
        // nothing at all if a sync started less than 60 seconds ago.
        startRecordSync(list, !isCache);
        // With modifyTimezone true, or when the app and device zones have the same raw offset, the
        // parsed groups are returned unchanged.
        ret.mMatchObjects = regroupByTimeZone(list, modifyTimezone);
        int filterNum = 0;
        if (ret.mMatchObjects != null) {
            for (int i = 0; i < ret.mMatchObjects.size(); i++) {
                if (ret.mMatchObjects.get(i).filter_num > 0) {
                    filterNum = ret.mMatchObjects.get(i).filter_num;
                }
            }
        }

        ret.filter_num = filterNum;
        return ret;
    }

    /**
     * Parses caller-supplied JSON without any network fetch. Its sync never deletes unmatched
     * records. prev_date, next_date and filter_num are left at their defaults.
     */
    public MatchList parseMatchList(String json, boolean modifyTimezone) {
        MatchList ret = new MatchList();

        List<MatchObject> list = new Gson().fromJson(json, new TypeToken<ArrayList<MatchObject>>() {
        }.getType());
        startRecordSync(list, false);
        ret.mMatchObjects = regroupByTimeZone(list, modifyTimezone);

        return ret;
    }

    /**
     * Parses the search response and syncs records against its list. It always regroups by time
     * zone, because false is passed for the time-zone flag.
     */
    public SearchMatchInfo searchMatches(String url) throws Exception {
        SearchMatchInfo ret = null;
        String json = request(url);
        ret = new Gson().fromJson(json, new TypeToken<SearchMatchInfo>() {
        }.getType());
        startRecordSync(ret.list, false);
        ret.list = regroupByTimeZone(ret.list, false);
        return ret;
    }

    /**
     * Adds modify_time_zone=1 or 0, taken from the stored time-zone switch (default false), to the
     * URL before requesting it. MatchSectionLoader.extractByPath splits the page into the
     * three-value array used by loadMatchList. Only when isCache is false is the JSON saved under
     * cacheKey for append loads.
     */
    public String[] fetchMatchPage(String cacheKey,
                                   boolean isCache,
                                   String url,
                                   String dateFormat) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("modify_time_zone", LocalStorageProvider.settingsStorage().get("time_zone_boolean_switch", false) ? 1 : 0);
        String createUrl = UrlUtils.appendParams(url, map);
        String content = request(createUrl);
        String[] value = MatchSectionLoader.extractByPath(dateFormat, content);
        String json = value[0];
        if (!isCache) {
            TabLabelRegistry.setLongLabel(cacheKey, json);
        }
        return value;
    }

    /**
     * Throttles syncs across all instances, since lastSyncTime is static. Example: a sync starts
     * at time T. A call at T+30 s returns without syncing its list, and a call at T+61 s starts a
     * new thread. A skipped list is never synced later.
     */
    private void startRecordSync(List<MatchObject> matches, boolean removeNotIntset) {
        if (System.currentTimeMillis() - lastSyncTime < SYNC_INTERVAL_MS) {
            return;
        }
        lastSyncTime = System.currentTimeMillis();
        new RecordSyncThread(matches, context, removeNotIntset).start();
    }

    /**
     * Background worker that reconciles stored type-2 reminder records with one fetched list of
     * matches. It then updates calendar events and hands the changes to the main thread.
     * Exceptions thrown during the sync are only printed.
     */
    public static class RecordSyncThread extends Thread {

        private List<MatchObject> matches;
        private Context context;
        private boolean removeMissing;

        public RecordSyncThread(List<MatchObject> matches, Context context, boolean removeMissing) {
            this.matches = matches;
            this.context = context;
            this.removeMissing = removeMissing;
        }

        @Override
        public void run() {
            try {
                syncRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Matches each stored record against the fetched items and writes the refreshed copies
         * back. Delayed matches are deleted, and vanished records can be deleted when
         * removeMissing is set. It then reports moved records (old and newone, paired by index)
         * and deleted ones (local) to the calendar and the main thread.
         */
        private void syncRecords() {
            if (matches == null) {
                return;
            }

            long start = Long.MAX_VALUE;
            long end = Long.MIN_VALUE;
            OPRecordDao dao = new OPRecordDao(context);
            BifenPushDao bifenPushDao = new BifenPushDao(context);

            // Calls deleteType2Before with the current time before listing what remains, so later
            // steps see only the records that list returns.
            dao.deleteType2Before(System.currentTimeMillis());
            List<OPRecord> local = dao.listType2();
            List<OPRecord> old = new ArrayList<>();
            List<OPRecord> newone = new ArrayList<>();
            List<OPRecord> updates = new ArrayList<>();
            List<OPRecord> matched = new ArrayList<>();
            List<OPRecord> delays = new ArrayList<>();
            // Each record scans the items in order and stops at the first one that matches (break
            // OUT). start and end widen only over items with a positive time that were actually
            // visited. Items after a record's match are not counted unless another record's scan
            // reaches them.
            for (OPRecord record : local) {
                OUT:
                for (MatchObject matchObject : matches) {
                    for (MatchItem item : matchObject.list) {
                        List<MatchItem> matchBoxItems = new ArrayList<>();
                        // A match box with children is replaced by its children. A box without
                        // children is compared as an ordinary item.
                        if (item.isMatchBox() && !CollectionUtils.isEmpty(item.list)) {
                            matchBoxItems.addAll(item.list);
                        } else {
                            matchBoxItems.add(item);
                        }
                        for (MatchItem matchItem : matchBoxItems) {
                            long matchTime = matchItem.getMatchDate();
                            // 匹配时间不正确，直接跳过
                            if (matchTime <= 0) {
                                continue;
                            }
                            start = Math.min(start, matchTime);
                            end = Math.max(end, matchTime);
                            String extraData = record.getExraData();
                            // Records with extra data match by item id. Records without it match
                            // only when the title is exactly equal and the times differ by less
                            // than 1000 ms.
                            if (!TextUtils.isEmpty(extraData)) {
                                if (!TextUtils.equals(extraData, matchItem.id)) {
                                    continue;
                                }
                                // The copy takes fresh data from the item but keeps the stored row
                                // id, so updateAll overwrites the same row. It also keeps the
                                // stored calendar title.
                                OPRecord copy = OPRecord.valueOf(2, 0, matchItem);
                                copy.setId(record.getId());
                                copy.setCalendarTitle(record.getCalendarTitle());
                                updates.add(copy);
                                matched.add(record);
                                boolean isDelay = matchItem.match_status != null && matchItem.match_status.isMatchDelay();
                                // Example: stored time 1,000,000 ms and fetched 2,800,000 ms
                                // differ by 1,800,000 ms, which is at least 1000, so the record is
                                // added to old and its copy to newone at the same index. Delayed
                                // matches join these lists even when the time is unchanged.
                                if (Math.abs(matchTime - record.getMatchTime()) >= 1 * 1000L || isDelay) {
                                    old.add(record);
                                    newone.add(copy);
                                    if (isDelay) {
                                        copy.setMatchDelay(true);
                                        delays.add(record);
                                    }
                                }
                            } else if (!TextUtils.isEmpty(record.getTitle())) {
                                // The title path requires nearly equal times, so it never adds to
                                // old, newone or delays.
                                if (!TextUtils.equals(record.getTitle(), matchItem.title)) {
                                    continue;
                                }
                                if (Math.abs(record.getMatchTime() - matchTime) >= 1 * 1000L) {
                                    continue;
                                }
                                OPRecord copy = OPRecord.valueOf(2, 0, matchItem);
                                copy.setId(record.getId());
                                copy.setCalendarTitle(record.getCalendarTitle());
                                updates.add(copy);
                                matched.add(record);
                            }
                            // Ends this record's scan once an item passes the checks above. A
                            // record with neither extra data nor a title stops at the first item
                            // with a positive time, without being added to matched.
                            break OUT;
                        }
                    }
                }
            }

            if (!updates.isEmpty()) {
                dao.updateAll(updates);
            }

            // Runs after updateAll, so a delayed record is first updated and then deleted from
            // both DAOs, with its calendar events removed. Its copy stays in newone.
            if (!delays.isEmpty()) {
                dao.deleteRecords(delays);
                bifenPushDao.deleteRecords(delays);
                MatchCalendarManager.getInstance().removeCalendarEvents(delays);
            }

            // Only unmatched records are deletion candidates. They are then narrowed to future
            // times within the fetched range and checked with the server before deletion.
            if (removeMissing) {
                // What remains are records the response did not match.
                local.removeAll(matched);
                Iterator<OPRecord> it = local.iterator();
                while (it.hasNext()) {
                    OPRecord record = it.next();
                    // Example: fetched times span 1000 to 5000, so a record at 6000 leaves the
                    // list and is kept in storage. If no item had a positive time, start stays
                    // above end and every record leaves the list.
                    long time = record.getMatchTime();
                    // 1. 只在时间范围内删除，对应接口返回的最小和最大开始时间
                    // 2. 大于当前时间
                    if (time < start || time > end || time < System.currentTimeMillis()) {
                        it.remove();
                    }
                }
                // 再次和后台校验一下
                removeExistingOnServer(local);
                // Deletes only the records still in the list after the range filter and the server
                // check.
                dao.deleteRecords(local);
            } else {
                // Clearing the list makes the steps below report no deletions when removal is
                // disabled.
                local.clear();
            }

            // 前台更新
            if (old.isEmpty() && local.size() <= 0) {
                // Nothing was rescheduled or deleted, so calendar updates and the main-thread post
                // are skipped. Any delayed record would have put entries in old.
                return;
            }
            // Calendar changes run on this background thread, before the main-thread post.
            applyCalendarUpdates(old, newone, local);
            final List<OPRecord> fold = old;
            final List<OPRecord> fnew = newone;
            final List<OPRecord> fdel = local;
            // The pending lists are filled only when all three are null, so a batch that has not
            // been consumed is not overwritten. Every batch is still passed to
            // RecordAlarmManager.dispatchRecords.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (pendingAdded == null && pendingUpdated == null && pendingRemoved == null) {
                        pendingAdded = fold;
                        pendingUpdated = fnew;
                        pendingRemoved = fdel;
                    }
                    RecordAlarmManager.dispatchRecords(context, fold, fnew, fdel);
                }
            });
        }

        /**
         * 移除服务器里已存在的记录
         */
        private void removeExistingOnServer(List<OPRecord> local) {
            // Only records with a non-empty title that lacks "<b>" are checked, each by its extra
            // data. The ids are sent joined by commas, with the trailing comma cut off by the
            // substring call.
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < local.size(); i++) {
                OPRecord record = local.get(i);
                if (record != null && !TextUtils.isEmpty(record.getTitle()) && !record.getTitle().contains("<b>")) {
                    ids.append(record.getExraData()).append(",");
                }
            }
            String data = ids.toString();
            // With no eligible record, no request is made and every candidate stays in the list to
            // be deleted.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            ArrayList<String> matchIds = new ArrayList<>();
            try {
                ResponseBody body = HttpClientProvider.newCallBuilder()
                        .url("https://schedule.example/schedule/exists")
                        .param("ids", data.substring(0, data.length() - 1))
                        .execute().body();
                if (body != null) {
                    BaseMessage<Map<String, String>> ubase =
                            GsonUtils.fromJson(body.string(), new TypeToken<BaseMessage<Map<String, String>>>() {
                            }.getType());
                    // Ids are trusted only when the status is "1", and only ids whose value is "1"
                    // are collected. A failed request or unparsable body is logged and collects
                    // nothing, so all candidates are then deleted.
                    if (ubase != null && TextUtils.equals(ubase.getStatus(), "1")) {
                        Map<String, String> map = ubase.getData();
                        if (map != null && !map.isEmpty()) {
                            for (Map.Entry<String, String> it : map.entrySet()) {
                                if (TextUtils.equals("1", it.getValue())) {
                                    matchIds.add(it.getKey());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("LiveHttpRequest", e.getMessage());
            }
            for (String key : matchIds) {
                Iterator<OPRecord> it = local.iterator();
                while (it.hasNext()) {
                    // String.valueOf turns a null extra data value into the text "null" before it
                    // is compared with the server keys.
                    if (TextUtils.equals(String.valueOf(it.next().getExraData()), key)) {
                        it.remove();
                    }
                }
            }


        }

        /**
         * Works on copies, so the caller's lists are not reordered. old and newone were filled in
         * pairs in syncRecords, so index i of one matches index i of the other. Each new record
         * takes its old record's calendar title. Delayed new records are moved to the delete list.
         * Both calendar calls run even when a list is null, and any exception is only printed.
         */
        private void applyCalendarUpdates(final List<OPRecord> old, final List<OPRecord> newone, final
        List<OPRecord> del) {
            try {
                List<OPRecord> oldList = (!CollectionUtils.isEmpty(old)) ? new ArrayList<>(old) : null;
                List<OPRecord> newList = (!CollectionUtils.isEmpty(newone)) ? new ArrayList<>(newone) : null;
                List<OPRecord> delList = (!CollectionUtils.isEmpty(del)) ? new ArrayList<>(del) : null;

                if (!CollectionUtils.isEmpty(oldList) && !CollectionUtils.isEmpty(newList)) {
                    for (int i = 0; i < oldList.size(); i++) {
                        OPRecord oldRecord = oldList.get(i);
                        OPRecord newRecord = newList.get(i);
                        newRecord.setCalendarTitle(oldRecord.getCalendarTitle());
                    }
                    if (delList == null) {
                        delList = new ArrayList<>();
                    }
                    // Iterates backwards so that removing index i does not shift the items that
                    // are still to be visited.
                    for (int i = newList.size() - 1; i >= 0; i--) {
                        OPRecord record = newList.get(i);
                        if (record.isMatchDelay()) {
                            newList.remove(i);
                            delList.add(record);
                        }
                    }
                }
                MatchCalendarManager.getInstance().updateCalendarEvents(newList);
                MatchCalendarManager.getInstance().removeCalendarEvents(delList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps a value in commas so that contains() matches whole comma-separated tokens only.
     */
    private static String wrapWithCommas(String keyword) {
        return String.format(",%s,", keyword);
    }

    public boolean needsScheduleRefresh() {
        boolean needs = false;
        if (!LocalStorageProvider.settingsStorage().get("live_saishi2_remind_update", false)) {
            OPRecordDao recordDao = new OPRecordDao(context);
            needs = recordDao.hasUntitledRecord();
        }
        return needs;
    }

    /**
     * Example: a liveKey of "a,bc" becomes ",a,bc,". The source {"b"} gives false because ",b," is
     * not found, and {"bc"} gives true. A null or empty source always gives false.
     */
    public static boolean matchesAnyLabel(String liveKey, Set<String> source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        String livePadded = wrapWithCommas(liveKey);
        for (String item : source) {
            if (livePadded.contains(wrapWithCommas(item))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null item label always fails. A null or empty label list accepts every other item, unlike
     * matchesAnyLabel, which rejects an empty set. Otherwise the result is true if any label
     * appears as a whole token of item.label.
     */
    public static boolean matchesLabels(MatchItem item, List<String> labels) {
        if (item.label == null) {
            return false;
        }
        if (labels == null || labels.isEmpty()) {
            return true;
        }
        String paddedLabel = "," + item.label + ",";
        for (String label : labels) {
            String paddedToFind = "," + label + ",";
            if (paddedLabel.contains(paddedToFind)) {
                return true;
            }
        }
        return false;
    }

    private MatchObject parseMatchObject(JSONObject jsonObject) throws JSONException {
        MatchObject ret = new MatchObject();

        if (JsonUtils.hasValue(jsonObject, "formatDate")) {
            ret.formatDate = jsonObject.getString("formatDate");
        }
        if (JsonUtils.hasValue(jsonObject, "date")) {
            ret.date = jsonObject.getString("date");
        }
        if (JsonUtils.hasValue(jsonObject, "list")) {
            ret.list = parseMatchItems(jsonObject.getJSONArray("list"));
        }

        return ret;
    }

    /**
     * Moves items marked matchTop to the front of each group, keeping the relative order of both
     * parts. Example: [A, T1, B, T2] becomes [T1, T2, A, B]. Null items are skipped by the scan
     * but stay in the list.
     */
    private static void moveTopItemsFirst(List<MatchObject> objects) {
        if (CollectionUtils.isEmpty(objects)) {
            return;
        }
        for (MatchObject groupObject : objects) {
            ArrayList<MatchItem> itemList = groupObject.list;
            if (CollectionUtils.isEmpty(itemList)) {
                continue;
            }
            ArrayList<MatchItem> topList = new ArrayList<>();
            for (MatchItem item : itemList) {
                if (item == null) {
                    continue;
                }
                if (item.matchTop()) {
                    topList.add(item);
                }
            }
            if (CollectionUtils.isEmpty(topList)) {
                continue;
            }
            itemList.removeAll(topList);
            itemList.addAll(0, topList);
        }
    }

    private ArrayList<MatchObject> parseMatchObjects(String jsonString) throws JSONException {
        ArrayList<MatchObject> ret = null;

        if (TextUtils.isEmpty(jsonString)) {
            return ret;
        }

        ret = new ArrayList<MatchObject>();

        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            ret.add(
                    parseMatchObject(
                            jsonArray.getJSONObject(i)));
        }

        return ret;
    }

    private ArrayList<MatchItem> parseMatchItems(JSONArray jsonArray) throws JSONException {
        ArrayList<MatchItem> ret = new ArrayList<MatchItem>();

        for (int i = 0; i < jsonArray.length(); i++) {
            ret.add(
                    parseMatchItem(
                            jsonArray.getJSONObject(i)));
        }

        return ret;
    }

    private MatchItem parseMatchItem(JSONObject jsonObject) throws JSONException {
        MatchItem ret = new MatchItem();

        if (JsonUtils.hasValue(jsonObject, "sdate")) {
            ret.sdate = jsonObject.getString("sdate");
        }
        if (JsonUtils.hasValue(jsonObject, "time")) {
            ret.time = jsonObject.getString("time");
        }
        if (JsonUtils.hasValue(jsonObject, "title")) {
            ret.title = jsonObject.getString("title");
        }
        if (JsonUtils.hasValue(jsonObject, "url")) {
            ret.url = jsonObject.getString("url");
        }
        if (JsonUtils.hasValue(jsonObject, "saikuang_url")) {
            ret.saikuang_url = jsonObject.getString("saikuang_url");
        }
        if (JsonUtils.hasValue(jsonObject, "keywords")) {
            ret.keywords = jsonObject.getString("keywords");
        }
        if (JsonUtils.hasValue(jsonObject, "pinglun")) {
            ret.pinglun = jsonObject.getString("pinglun");
        }
        if (JsonUtils.hasValue(jsonObject, "type")) {
            ret.type = jsonObject.getString("type");
        }
        if (JsonUtils.hasValue(jsonObject, "label")) {
            ret.label = jsonObject.getString("label");
        }

        return ret;
    }

    /**
     * Parses with the inherited gson field, not a new Gson instance.
     */
    public BaseInfo<CareHeadlineObject> loadCareHeadlineInfo(String uri) throws Exception {
        String content = request(uri);
        return (BaseInfo<CareHeadlineObject>) gson.fromJson(content, new TypeToken<BaseInfo<CareHeadlineObject>>() {
        }.getType());
    }

    /**
     * Requests a fixed address and parses the body as a list of HeadlineObject.
     */
    public ArrayList<HeadlineObject> loadHeadlines(boolean isCache) throws Exception {
        String uri = "http://m.headlines.example/json/head/headlines.htm";
        String content = request(uri);
        ArrayList<HeadlineObject> headlineObjectList =
                (ArrayList<HeadlineObject>) gson.fromJson(content, new TypeToken<ArrayList<HeadlineObject>>() {
                }.getType());
        return headlineObjectList;
    }

    public CareHeadlineObject loadCareHeadline(String url) throws Exception {
        String content = request(url);
        return gson.fromJson(content, CareHeadlineObject.class);
    }

    /**
     * When data is null, returns a fresh MatchHistory with default fields and does not copy
     * status. Otherwise it copies status and prev_date, regroups the list by time zone and marks
     * every item as archived.
     */
    public MatchHistory loadMatchHistory(String uri, boolean modifyTimezone) throws Exception {
        MatchHistory ret = new MatchHistory();
        String json = request(uri);
        MatchHistory remote = GuessHelper.executeWithErrorLog(
                new GuessHelper.Fetcher<MatchHistory>() {
                    @Override
                    public MatchHistory fetch() {
                        Gson gson = new Gson();
                        MatchHistory info = gson.fromJson(json, new TypeToken<MatchHistory>() {
                        }.getType());
                        return info;
                    }
                },
                new GuessHelper.RequestConfig(uri, null, "GET", json));

        MatchHistory.MatchHistoryList data = remote.data;
        if (data != null) {
            List<MatchObject> list = data.list;
            // Computed from the raw list before regrouping. A null list gives false.
            ret.hasMoreHistory = (list != null) ? (list.size() > 0) : false;
            ret.status = remote.status;
            MatchHistory.MatchHistoryList historyList = new MatchHistory.MatchHistoryList();
            historyList.prev_date = remote.data.prev_date;
            List<MatchObject> reList = regroupByTimeZone(remote.data.list, modifyTimezone);
            historyList.list = reList;
            if (reList != null && !reList.isEmpty()) {
                for (MatchObject matchObject : reList) {
                    for (MatchItem item : matchObject.list) {
                        // Items are marked through the regrouped groups. Those hold the same item
                        // objects, so the flag is set on every parsed item.
                        item.archive = true;
                    }
                }
            }
            ret.data = historyList;
        }

        return ret;
    }

    /**
     * Returns the input unchanged when it is null or empty, when the app zone and the device
     * default zone have the same raw offset (daylight saving is ignored), or when isTimeZoneChange
     * is true. Otherwise every item goes into a new group keyed by its match date in DATE_FORMAT.
     * New groups carry only formatDate, date and items, so code, tip and filter_num from the
     * source groups are not copied.
     */
    public static List<MatchObject> regroupByTimeZone(List<MatchObject> objects, boolean isTimeZoneChange) {
        if (objects == null || objects.isEmpty()) {
            return objects;
        }

        TimeZone newZone = DateUtils2.getTimeZone();
        TimeZone systemDefaultZone = DateUtils2.getDefaultTimeZone();
        if (newZone.getRawOffset() == systemDefaultZone.getRawOffset() || isTimeZoneChange) {
            return objects;
        }

        List<MatchObject> regroupedList = new ArrayList<>();
        for (MatchObject matchObject : objects) {
            List<MatchItem> list = matchObject.list;
            if (list != null && !list.isEmpty()) {
                for (MatchItem item : list) {
                    String formatDate = DateUtils2.formatTime(DATE_FORMAT, item.getMatchDate());
                    MatchObject regroupObj = null;
                    // Linear search for an existing group, so the cost grows with items times
                    // groups.
                    for (MatchObject group : regroupedList) {
                        if (TextUtils.equals(group.formatDate, formatDate)) {
                            regroupObj = group;
                            break;
                        }
                    }
                    if (regroupObj == null) {
                        regroupObj = new MatchObject();
                        regroupObj.formatDate = formatDate;
                        regroupObj.date = DateUtils2.formatTime(DATE_FORMAT_CN, item.getMatchDate());
                        regroupedList.add(regroupObj);
                    }
                    regroupObj.list.add(item);
                }
            }
        }

        // sort asc
        Collections.sort(regroupedList, new Comparator<MatchObject>() {
            @Override
            public int compare(MatchObject o1, MatchObject o2) {
                Date date1 = null;
                try {
                    date1 = DateTimeUtils.parseDate(o1.formatDate);
                } catch (Exception e) {
                }
                Date date2 = null;
                try {
                    date2 = DateTimeUtils.parseDate(o2.formatDate);
                } catch (Exception e) {
                }
                // A formatDate that fails to parse sorts before any valid date. Valid dates sort
                // ascending.
                if (date1 == null && date2 == null) {
                    return 0;
                } else if (date1 == null && date2 != null) {
                    return -1;
                } else if (date1 != null && date2 == null) {
                    return 1;
                }
                return date1.compareTo(date2);
            }
        });
        // Runs only on regrouped output. Lists returned unchanged by the early exits keep their
        // original item order.
        moveTopItemsFirst(regroupedList);

        return regroupedList;
    }
}
