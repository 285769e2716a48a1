/*
 * Loads finished-match records, walking backwards in time. hasCalendarSelection picks the mode on
 * every load: when calendar manager 1's value is not "0", pages come from MatchRecordPageSource
 * using its next_date cursor; otherwise fetchDayRecord fetches one day's JSON and steps the
 * calendar back a day. Each batch has non-whitelisted items stripped and empty records removed,
 * and hasBlackFilter becomes true when any record has filter_num > 0. refresh resets to server
 * time, can return preloaded preLive data once, and, unless singlePage is set, keeps calling
 * loadMore until a non-empty batch appears or maxRetry is reached.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.detail.ListRecordMatch;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchRecordObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 回溯已完赛比赛
 */
public class MatchRecordDataSource implements IDataSource<List<MatchRecordObject>>,ChannelExtendProvider {
    /**
     * Date of the next day to fetch in day mode; it moves back one day on each fetchDayRecord
     * call.
     */
    private Calendar calendar;
    /**
     * Upper bound on extra loadMore calls in refresh; in day mode that scans at most 35 further
     * days.
     */
    private final int maxRetry = 35;
    private boolean hasBlackFilter;
    /**
     * Days fetched since the last reset; copied into mMinusDayTimes so preloaded data can tell
     * refresh how far back to move the calendar.
     */
    private int minusDayCount;
    private MatchRecordPageSource pageSource;
    private boolean singlePage;
    private Context context;
    /**
     * One-shot switch: disableNextRefresh clears it so that exactly one refreshCalendar call skips
     * the reset.
     */
    private boolean autoRefresh = true;
    private PreLiveObject preLive = new PreLiveObject();

    public MatchRecordDataSource(Context context,boolean singlePage) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ConfigManager.getServerTime());
        this.context = context;
        this.pageSource = new MatchRecordPageSource();
        this.singlePage = singlePage;
    }

    private void removeEmptyMatches(List<MatchRecordObject> objects) {
        if (CollectionUtils.isEmpty(objects)) {
            return;
        }

        // Walks backwards so that removing an index does not shift entries not yet visited.
        for (int i = objects.size() - 1; i >= 0; i--) {
            MatchRecordObject matchRecordObject = objects.get(i);
            List<MatchItem> list = matchRecordObject.list;
            if (CollectionUtils.isEmpty(list)) {
                objects.remove(i);
            }
        }
    }

    private boolean hasCalendarSelection() {
        // A calendar value of "0" means day-by-day mode; any other value switches loads to the
        // team-filtered page source.
        return !TextUtils.equals(CalendarManager.getInstance(1).getValue(),
                "0");
    }

    private void resetCalendar() {
        calendar.setTimeInMillis(ConfigManager.getServerTime());
        hasBlackFilter = false;
        minusDayCount = 0;
    }

    /**
     * The date is formatted in GMT+8 before the calendar is stepped back. Example: the first call
     * after a reset fetches day D, then moves the calendar to D-1 with minusDayCount at 1; the
     * next call fetches D-1 with the count at 2.
     */
    public List<MatchRecordObject> fetchDayRecord() throws Exception {
        minusDayCount++;
        String dateFormat2 = "yyyy-MM-dd";
        String datews = DateUtils2.formatTimeInZone(dateFormat2, calendar
                .getTimeInMillis(), TimeZone.getTimeZone("GMT+8"));
        String record_match = ConfigManager.getConfig().record_match.url;
        String url;
        // The configured URL template gets both slash and dash date forms; without one, a fixed
        // URL built from the dash form is used.
        if (!TextUtils.isEmpty(record_match)) {
            url = Templates.create(record_match)
                    .addReplacement(Templates.dateSlash,
                            DateUtils2.formatTimeInZone(
                                    "yyyy/MM/dd",
                                    calendar.getTimeInMillis(),
                                    TimeZone.getTimeZone("GMT+8")))
                    .addReplacement(Templates.dateDash,
                            DateUtils2.formatTimeInZone(
                                    dateFormat2,
                                    calendar.getTimeInMillis(),
                                    TimeZone.getTimeZone("GMT+8")))
                    .build();
        } else url = "http://m.livescore.example/json/record/" + datews + ".htm";
        // Stepped back before the request, so a call that throws has still consumed its day and
        // its count.
        calendar.add(Calendar.DATE, -1);
        MatchRecordObject data = new MatchRecordObject();
        ListRecordMatch adapterData = new ListRecordMatch();
        try {
            String res = HttpUtils.getString(url);
            Gson gson = new Gson();
            data = gson.fromJson(res, MatchRecordObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof NetworkExeption) {
                NetworkExeption exe = (NetworkExeption) e;
                // continue on not found response
                int httpCode = exe.getHttpCode();
                // A 404 is swallowed and data stays the freshly constructed object; any other
                // failure is rethrown.
                if (httpCode == 404) {
                } else throw e;
            } else throw e;
        }
        // Always returns a one-element list tagged with the running day count.
        adapterData.add(data);
        adapterData.mMinusDayTimes = minusDayCount;
        return adapterData;
    }

    public void refreshCalendar() {
        if (autoRefresh) {
            CalendarManager.getInstance(1).reset();
        } else {
            autoRefresh = true;
        }
    }

    public void disableNextRefresh() {
        autoRefresh = false;
    }

    @Override
    public boolean hasMore() {
        // In day mode there is always more; only the retry cap and the caller stop paging.
        return hasCalendarSelection() ? pageSource.hasMore() : true;
    }

    /**
     * A null label is rejected; an empty startupTasks accepts every item.
     */
    public static boolean matchesFilter(MatchItem item) {
        if (item.label == null) {
            return false;
        }

        if (BaseApplication.startupTasks.isEmpty()) {
            return true;
        }

        // The label is treated as a comma-separated list and wrapped in commas so only whole
        // entries match. Example: label "x,yz" with task "y" gives ",x,yz,", which lacks ",y,", so
        // the item is rejected.
        String frameLabel = "," + item.label + ",";
        for (String label : BaseApplication.startupTasks) {
            if (frameLabel.contains("," + label + ",")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<MatchRecordObject> loadMore() throws Exception {
        return loadRecords(false);
    }

    @Override
    public List<MatchRecordObject> refresh() throws Exception {
        resetCalendar();
        // The preloaded path runs at most once, since firstRefresh is cleared, and only when the
        // label equals that string and the data is a ListRecordMatch.
        if (preLive != null && preLive.label.equals("完赛") && preLive.firstRefresh && preLive.data != null && preLive.data instanceof ListRecordMatch) {
            preLive.firstRefresh = false;
            // Moves the calendar back past the days the preloaded data already covers, so loadMore
            // continues from the next older day.
            calendar.add(Calendar.DATE, -((ListRecordMatch) preLive.data).mMinusDayTimes);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RecordAlarmManager.dispatchRecords(context, MatchScheduleRepository.pendingAdded, MatchScheduleRepository.pendingUpdated, MatchScheduleRepository.pendingRemoved);
                }
            });
            // Empty preloaded data falls through to a normal load, with the calendar already
            // shifted.
            if (!CollectionUtils.isEmpty((ListRecordMatch) preLive.data)) {
                hasBlackFilter = preLive.hasBlackFilter;
                return (ListRecordMatch) preLive.data;
            }
        }
        List<MatchRecordObject> records = loadRecords(true);
        boolean empty = CollectionUtils.isEmpty(records);

        if (singlePage) {
            return records;
        }

        // In day mode, loadRecords(true) has already consumed one day, so up to 36 days are tried
        // in total; the loop stops at the first non-empty batch.
        if (empty && hasMore()) {
            if (records == null) {
                records = new ArrayList<>();
            }

            for (int i = 0; i < maxRetry; i++) {
                List<MatchRecordObject> o1 = loadMore();
                if (!CollectionUtils.isEmpty(o1)) {
                    records.addAll(o1);
                    break;
                }
            }
        }
        return records;
    }

    /**
     * The refresh flag matters only in page mode; day mode ignores it.
     */
    public List<MatchRecordObject> loadRecords(boolean refresh) throws Exception {
        List<MatchRecordObject> predecessors;
        if (this.hasCalendarSelection()) {
            predecessors = pageSource.loadPage(refresh);
        } else {
            predecessors = fetchDayRecord();
        }

        filterMatchItems(predecessors);
        removeEmptyMatches(predecessors);
        if (!hasBlackFilter && !CollectionUtils.isEmpty(predecessors)) {
            for (MatchRecordObject mro : predecessors) {
                if (mro.filter_num > 0) {
                    hasBlackFilter = true;
                    break;
                }
            }
        }

        return predecessors;
    }

    private void filterMatchItems(List<MatchRecordObject> predecessors) {
        if (!CollectionUtils.isEmpty(predecessors)) {
            for (MatchRecordObject record : predecessors) {
                List<MatchItem> list = record.list;
                if (list == null) {
                    continue;
                }

                // remove items not in whitelist
                Iterator<MatchItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MatchItem matchItem = iterator.next();
                    if (!matchesFilter(matchItem)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public boolean hasFilterApplied() {
        return hasBlackFilter;
    }

    public void setPreLive(PreLiveObject preLive) {
        this.preLive = preLive;
    }
}
