/*
 * Month calendar panel that marks which days have matches and lets the user pick a day, jump to
 * today, or page between months. setData stores the match list, recomputes the first and last
 * usable match dates, and starts a background DayMapTask that builds a per-date map of match
 * count, followed flag and list index for the CalendarView. The year and month fields mirror the
 * month the CalendarView shows; its callbacks and setLastChooseDay update them, and the previous
 * and next buttons are shown or hidden by comparing that month with the match date range.
 * Selections go out through the DateSelectListener, followed by the DismissListener.
 */
package com.valrilio.az.ui.contollers.detail.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.live.all.CalendarDialog;
import com.valrilio.az.ui.views.CalendarView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarLayout extends RelativeLayout implements View.OnClickListener, CalendarView.CalendarListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout prevLayout, nextLayout;
    private CalendarView calendarView;
    private TextView todayText;
    /**
     * Zero-based month (Calendar.MONTH) and year of the month currently displayed; every paging
     * check reads these.
     */
    private int year, month;
    /**
     * Created once in initView and never moved afterwards, so the today button uses the date at
     * construction time, not at click time.
     */
    private Calendar calendar;
    private CalendarDialog.DateSelectListener selectListener;
    private DismissListener dismissListener;
    /**
     * Keyed by the matches' yyyy-MM-dd formatDate strings; it is filled only when DayMapTask
     * finishes, so it is empty or stale until then.
     */
    private final Map<String, CalendarObject> dayMap = new HashMap<>();
    private List<MatchObject> matches;
    /**
     * Paging bounds, parsed as yyyy-MM-dd; if either is null or unparsable, the matching paging
     * check returns false.
     */
    private String firstMatchDate, lastMatchDate;
    private View calendarContainer;
    private String from;

    /**
     * Maps a zero-based month index to its two-digit form, e.g. index 2 gives "03" for March.
     */
    private static final String[] monthNames = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        bindListeners();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout directly, so the lookups below
        // search this panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar, this);
        calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        TextView dateText = (TextView) view.findViewById(R.id.tv_date);
        prevLayout = (RelativeLayout) view.findViewById(R.id.rl_last);
        nextLayout = (RelativeLayout) view.findViewById(R.id.rl_next);
        todayText = (TextView) view.findViewById(R.id.tv_today);
        this.calendarContainer = findViewById(R.id.ly_calendar_view);
        calendarView.setTextView(dateText);
        // Year and month start at the current month in the app's time zone until setLastChooseDay
        // or a CalendarView callback changes them.
        calendar = Calendar.getInstance(DateUtils2.getTimeZone());
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
    }

    /**
     * Prev is shown only while the displayed month starts on or after the first match date. Next
     * is shown when matches reach past this month; otherwise the listener's loadMore result
     * decides, and with no listener the next button keeps its current visibility.
     */
    private void updateNavVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        prevLayout.setVisibility(isPrevEnabled() ? View.VISIBLE : View.GONE);
        if (isNextEnabled()) {
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            if (selectListener != null) {
                if (selectListener.loadMore()) {
                    nextLayout.setVisibility(View.VISIBLE);
                } else {
                    nextLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isPrevEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17530, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // First day of the displayed month; Date's constructor takes the year minus 1900 and a
            // zero-based month. Paging back is allowed when this day is not before firstMatchDate,
            // e.g. month 2024-03 with a first match on 2024-02-20 gives true.
            Date firstMonth = new Date(year - 1900, month, 1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(DateUtils2.getTimeZone());
            return isOnOrAfter(firstMonth, format.parse(firstMatchDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isNextEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17531, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Last day of the displayed month; next is allowed when lastMatchDate is on or after
            // it, e.g. displayed 2024-03 (last day 31) with lastMatchDate 2024-04-02 gives true,
            // while 2024-03-30 gives false.
            Date lastMonth = new Date(year - 1900, month, getDaysInMonth(year, month));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(DateUtils2.getTimeZone());
            return isOnOrAfter(format.parse(lastMatchDate), lastMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        todayText.setOnClickListener(this);
        // The cast selects the CalendarListener overload, so day clicks and month changes come
        // back to onDayClick, onNextMonth and onPrevMonth.
        calendarView.setOnClickListener((CalendarView.CalendarListener) this);
    }

    private void updateDateRange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a null or empty list, both bounds keep their previous values.
        if (!CollectionUtils.isEmpty(matches)) {
            // The first bound is the first non-empty formatDate in list order; if every date is
            // empty, it ends up holding the last entry's value.
            for (int i = 0; i < matches.size(); i++) {
                firstMatchDate = matches.get(i).formatDate;
                if (!TextUtils.isEmpty(firstMatchDate)) {
                    break;
                }
            }
            // The last bound scans backwards and also requires the entry to have at least one
            // match item; if no entry qualifies, lastMatchDate is left unchanged.
            for (int i = (matches.size() - 1); i >= 0; i--) {
                String date = matches.get(i).formatDate;
                if (!TextUtils.isEmpty(date) && matches.get(i).list != null && !matches.get(i).list.isEmpty()) {
                    lastMatchDate = date;
                    break;
                }
            }
        }
    }

    /**
     * Returns true when any comma-separated part of labels equals an element of set ignoring case,
     * e.g. labels "a,B" with set {"b"} gives true; a null or empty set gives false.
     */
    public static boolean containsAnyLabel(String labels, Set<String> set) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labels, set}, null, changeQuickRedirect, true, 17534, new Class[]{String.class, Set.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (set == null || set.isEmpty()) {
            return false;
        }
        String split = "\\,";
        String[] sArr = labels.split(split);
        for (String aSet : set) {
            for (String aSArr : sArr) {
                if (aSArr.equalsIgnoreCase(aSet)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getDaysInMonth(int year, int month) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{year, month}, this, changeQuickRedirect, false, 17533, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        java.util.Calendar cal = java.util.Calendar.getInstance(DateUtils2.getTimeZone());
        // The day is set to 1 before the year and month so that a current day such as 31 cannot
        // roll the date into the following month before the maximum is read; e.g. year 2024, month
        // 1 returns 29.
        cal.set(java.util.Calendar.DATE, 1);
        cal.set(java.util.Calendar.YEAR, year);
        cal.set(java.util.Calendar.MONTH, month);
        return cal.getActualMaximum(java.util.Calendar.DATE);
    }

    //判断a时间 是否不早于b
    private boolean isOnOrAfter(Date a, Date b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 17532, new Class[]{Date.class, Date.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both dates are wrapped in Calendars of the same time zone and compared by instant, so
        // equal times count as on or after.
        Calendar first = Calendar.getInstance(DateUtils2.getTimeZone());
        Calendar second = Calendar.getInstance(DateUtils2.getTimeZone());
        first.setTime(a);
        second.setTime(b);
        return first.compareTo(second) >= 0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17535, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_last:
                // Goes back only when the displayed month does not start before the first match;
                // the CalendarView then reports the new month through onPrevMonth.
                if (isPrevEnabled()) {
                    prevLayout.setVisibility(View.VISIBLE);
                    calendarView.previousMonth();
                }
                break;
            case R.id.rl_next:
                // When the displayed month already reaches lastMatchDate, paging forward continues
                // only if the listener's loadMore returns true; with no listener, or a false
                // result, the click does nothing.
                if (!isNextEnabled()) {
                    if (selectListener != null && selectListener.loadMore()) {
                    } else return;
                }
                // Moving forward always leaves an earlier month to return to, so prev is made
                // visible.
                prevLayout.setVisibility(View.VISIBLE);
                calendarView.nextMonth();
                break;
            case R.id.tv_today:
                Analytics.StatisticsReporter.trackEvent("\u8d5b\u7a0b\u65e5\u5386", "\u70b9\u51fb\u65e5\u5386\u4eca\u5929", new StatisticsParams(null, from, null));
                // Builds today's key in the same yyyy-MM-dd form as formatDate, e.g. year 2024,
                // month index 2, day 5 gives "2024-03-05".
                int todayYear = calendar.get(java.util.Calendar.YEAR);
                int todayMonth = calendar.get(java.util.Calendar.MONTH);
                int todayDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                String todayStr = todayYear + "-" + monthNames[todayMonth] + "-" + (todayDay < 10 ? ("0" + todayDay) : todayDay);
                // A day that has matches selects that entry's list index (section) directly.
                if (dayMap.containsKey(todayStr)) {
                    CalendarObject calendarObject = dayMap.get(todayStr);
                    if (null != calendarObject) {
                        int todayIndex = calendarObject.section;
                        if (selectListener != null) {
                            selectListener.onDateSelected(todayYear, todayMonth, todayDay, todayIndex);
                        }
                    }
                } else {
                    // With no match today, the first entry in list order dated on or after today
                    // is selected, with its index passed as the section; if none qualifies,
                    // nothing is selected, but the panel is still dismissed.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.setTimeZone(DateUtils2.getTimeZone());
                    for (int i = 0; i < matches.size(); i++) {
                        MatchObject matchObject = matches.get(i);
                        if (!TextUtils.isEmpty(matchObject.formatDate)) {
                            try {
                                Date todayDate = format.parse(todayStr);
                                Date key = format.parse(matchObject.formatDate);
                                if (isOnOrAfter(key, todayDate) && selectListener != null) {
                                    selectListener.onDateSelected(todayYear, todayMonth, todayDay, i);
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
                break;
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17539, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The params type assumes the container sits in a LinearLayout.
        this.calendarContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Restores a previous selection. A zero year or day means there is none; the month is not
     * checked because 0 is January. Visibility is refreshed in both cases.
     */
    public void setLastChooseDay(int lastChooseYear, int lastChooseMonth, int lastChooseDay) {
        if (PatchProxy.proxy(new Object[]{new Integer(lastChooseYear), new Integer(lastChooseMonth), new Integer(lastChooseDay)}, this, changeQuickRedirect, false, 17528, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (calendarView != null) {
            if (!(lastChooseYear == 0 || lastChooseDay == 0)) {
                calendarView.setSelectYearMonth(lastChooseYear, lastChooseMonth, lastChooseDay);
                calendarView.invalidate();
                // Keeps year and month in step with the month the CalendarView now shows, so the
                // paging checks use it.
                calendarView.setHeight();
                this.year = lastChooseYear;
                this.month = lastChooseMonth;
            }
        }
        updateNavVisibility();
    }

    @Override
    public void onNextMonth(int y, int m) {
        if (PatchProxy.proxy(new Object[]{new Integer(y), new Integer(m)}, this, changeQuickRedirect, false, 17537, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The CalendarView calls this after it moves forward; the stored month must be updated
        // before the range checks run.
        year = y;
        month = m;
        if (selectListener != null) {
            // When matches end within the new month, the listener gets loadMore once here; its
            // result on the second call below decides the next button's visibility.
            if (!isNextEnabled()) {
                selectListener.loadMore();
            }
        }
        if (isNextEnabled()) {
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            if (selectListener != null) {
                if (selectListener.loadMore()) {
                    nextLayout.setVisibility(View.VISIBLE);
                } else {
                    nextLayout.setVisibility(View.GONE);
                }
            }
        }
        prevLayout.setVisibility(isPrevEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPrevMonth(int y, int m) {
        if (PatchProxy.proxy(new Object[]{new Integer(y), new Integer(m)}, this, changeQuickRedirect, false, 17536, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        year = y;
        month = m;
        // Prev is only hidden here, never shown; it becomes visible again when the user pages
        // forward.
        if (!isPrevEnabled()) {
            prevLayout.setVisibility(View.GONE);
        }
        nextLayout.setVisibility(isNextEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDayClick(int year, int month, int day, int section) {
        if (PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month), new Integer(day), new Integer(section)}, this, changeQuickRedirect, false, 17538, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A tapped day is forwarded with the section index the CalendarView supplies, then the
        // panel is dismissed.
        if (selectListener != null) {
            selectListener.onDateSelected(year, month, day, section);
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    public void setOnClickListener(CalendarDialog.DateSelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<MatchObject> matches) {
        if (PatchProxy.proxy(new Object[]{matches}, this, changeQuickRedirect, false, 17529, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The matches are stored and the bounds recomputed at once, while the day map is built in
        // DayMapTask; until that finishes, dayMap still holds the previous data.
        this.matches = matches;
        updateDateRange();
        new DayMapTask().execute(new Void[0]);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Builds the date-keyed map from the matches field as it stands when the task runs.
     */
    public class DayMapTask extends AsyncTask<Void, Void, Map<String, CalendarObject>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DayMapTask() {
        }

        @Override
        public Map<String, CalendarObject> doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 17541, new Class[]{Void[].class}, Map.class);
            if (result.isSupported) {
                return (Map<String, CalendarObject>) result.result;
            }
            Map<String, CalendarObject> map = new HashMap<>();
            for (int i = 0; i < matches.size(); i++) {
                MatchObject matchObject = matches.get(i);
                CalendarObject calendarObject;
                boolean attention = false;
                // An entry is marked followed if any of its items has labels that AttentionManager
                // reports as followed.
                for (MatchItem item : matchObject.list) {
                    if (AttentionManager.getInstance().isFollowed(item.label_ids)) {
                        attention = true;
                        break;
                    }
                }
                // The section is the entry's index in matches; entries sharing a formatDate
                // overwrite each other, so the later index wins.
                calendarObject = new CalendarObject(matchObject.list.size(), attention, i);
                map.put(matchObject.formatDate, calendarObject);
            }
            return map;
        }

        @Override
        public void onPostExecute(Map<String, CalendarObject> calendarsMap) {
            if (PatchProxy.proxy(new Object[]{calendarsMap}, this, changeQuickRedirect, false, 17542, new Class[]{Map.class}, Void.TYPE).isSupported) {
                return;
            }
            // The bounds are recomputed, then dayMap is refilled in place because the field is
            // final; the same map is then handed to the CalendarView.
            super.onPostExecute(calendarsMap);
            updateDateRange();
            dayMap.clear();
            dayMap.putAll(calendarsMap);
            if (calendarView != null) {
                calendarView.setData(dayMap);
            }
        }
    }

    /**
     * Implemented by the host to close the calendar after a day or today is chosen.
     */
    public interface DismissListener {
        void dismiss();
    }
}
