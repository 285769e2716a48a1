/*
 * Shows a pop-up month calendar from which the user picks a day inside a window set by mode: 0
 * allows the current and next month, 1 the previous and current, 2 all three. The constructor sets
 * the layout, initView wires the views, takes a snapshot of now and gives the CalendarView its
 * begin and end dates, and loadDateCounts fetches per-date counts that are pushed into the view
 * when they arrive. Month changes from the view update the shared month field, which canGoNext and
 * canGoPrevious compare with the snapshot's month to show or hide the arrows. A day tap or the
 * today button passes year, month and day to the OnDateSelectedListener and closes the pop-up.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarObject;
import com.valrilio.az.ui.views.CalendarView;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CalendarDialog extends BasePopWindow {
    /**
     * Robust sets this when a hot patch is loaded; each method first offers its call to PatchProxy
     * and, when the result isSupported, returns the patch's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String[] monthNames = {"01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12"};
    public CalendarView calendarView;

    private int year;
    /**
     * The 0-based month now shown, first today's month and then whatever the CalendarView reports
     * on each page change; the arrow checks compare only this month, not the year.
     */
    private int month;
    private String startDateText;
    private String endDateText;
    /**
     * Snapshot of now in DateUtils2's zone, taken in initView; the today button and both arrow
     * checks read it, so today stays the date at which the pop-up was built.
     */
    private Calendar calendar;
    private View calendarContainer;
    private int day;

    /**
     * Date key to CalendarObject built from the server's counts; entries are only added or
     * overwritten, never removed, and the whole map goes to the view after each successful load.
     */
    private Map<String, CalendarObject> dateCountMap = new HashMap<>();
    public OnDateSelectedListener listener;

    CalendarView.CalendarListener calendarListener = new CalendarView.CalendarListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPrevMonth(int year, int month) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(year), Integer.valueOf(month)}, this,
                    changeQuickRedirect, false, 21182, new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            // Only the month is stored, and updateNavButtons then re-decides both arrows from it.
            CalendarDialog.this.month = month;

            updateNavButtons();
        }

        @Override
        public void onNextMonth(int year, int month) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(year), Integer.valueOf(month)}, this,
                    changeQuickRedirect, false, 21183, new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            CalendarDialog.this.month = month;

            updateNavButtons();
        }

        @Override
        public void setHeight(int height) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 21185,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            // The container takes the height the view reports, at full width, so the pop-up
            // follows the view's size.
            calendarContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void onDayClick(int year, int month, int day, int monthFlag) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day),
                            Integer.valueOf(monthFlag)}, this, changeQuickRedirect, false, 21184,
                    new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            // The listener is optional; without one the tap still closes the pop-up.
            if (listener != null) {
                listener.onDateSelected(year, month, day);
            }
            dismiss();
        }
    };
    /**
     * Window selector given to the constructor; any value other than 0, 1 or 2 leaves both arrows
     * hidden and the begin and end dates null.
     */
    private int mode;

    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21186, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            int id = view.getId();
            // The arrow is checked again before stepping, and stepping one way shows the opposite
            // arrow at once since the month just left was inside the window.
            if (id == R.id.rl_last) {
                if (canGoPrevious()) {
                    calendarView.previousMonth();
                    findView(R.id.rl_next).setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.rl_next) {
                if (canGoNext()) {
                    calendarView.nextMonth();
                    findView(R.id.rl_last).setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.iv_close) {
                dismiss();
            } else if (id == R.id.tv_today) {
                // Built here only when still null; the date reported is the snapshot's, and
                // Calendar.MONTH makes the month 0-based, e.g. 0 for January.
                if (calendar == null) {
                    calendar = Calendar.getInstance(DateUtils2.getTimeZone());
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (listener != null) {
                    listener.onDateSelected(year, month, day);
                }
                dismiss();
            }
        }
    };

    public CalendarDialog(Activity activity, int mode) {
        super(activity, LayoutInflater.from(activity));
        // setContentLayout comes first so the views initView looks up with findView are there, and
        // initView precedes loadDateCounts so the response finds calendarView set.
        setContentLayout(R.layout.activity_calendar);

        this.mode = mode;
        initView();
        loadDateCounts();
    }

    /**
     * True when the shown month is the earlier month of the window, so a later one is reachable.
     * With realMonth 0 (January) in mode 1, (0 + 12 - 1) % 12 = 11, so the arrow shows while
     * December is shown; adding 12 keeps the left operand non-negative. It reads calendar without
     * a null check, so initView must have run.
     */
    public boolean canGoNext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21179, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int realMonth = calendar.get(Calendar.MONTH);
        if (mode == 0) {
            if (month == realMonth) {
                return true;
            }
        } else if (mode == 1) {
            if (month == (realMonth + 12 - 1) % 12) {
                return true;
            }
        } else if (mode == 2) {
            if (month == realMonth || month == (realMonth + 12 - 1) % 12) {
                return true;
            }
        }

        return false;
    }

    public void loadDateCounts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21176, new Class[0], void.class).isSupported) {
            return;
        }
        // Mode 2 reads counts from a different endpoint than modes 0 and 1; both are GETs whose
        // reply carries a status and a date-to-count map.
        String checkUrl = mode == 2 ? "https://calendar.example/saishi/everydaycount"
                : "https://schedule.example/live/date_list.htm";
        HttpClientProvider.newCallBuilder()
                .url(checkUrl)
                .get()
                .enqueue(new GsonCallback<BaseMesg<Map<String, Integer>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, BaseMesg<Map<String, Integer>> mesg) throws Exception {
                        //获取一个月的赛事数量
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), mesg}, this, changeQuickRedirect,
                                false, 21181, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                            return;
                        }
                        // A null message, a null data map or any status other than "success"
                        // leaves the stored counts and the view unchanged.
                        if (mesg == null) {
                            return;
                        }
                        Map<String, Integer> data = mesg.getData();
                        if (data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(mesg.getStatus())
                                && TextUtils.equals(mesg.getStatus(), "success")) {
                            Iterator<String> iterator = data.keySet().iterator();
                            while (iterator.hasNext()) {
                                String date = iterator.next();
                                int count = data.get(date);

                                // Each count becomes a fresh CalendarObject; a date already
                                // present is replaced, not summed.
                                CalendarObject object = new CalendarObject(count, false, 0);
                                dateCountMap.put(date, object);
                            }
                            if (calendarView != null) {
                                calendarView.setData(dateCountMap);
                            }
                        }
                    }

                    // A failed request is ignored, and the calendar stays usable without counts.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21175, new Class[0], void.class).isSupported) {
            return;
        }
        // CalendarView takes its CalendarListener through setOnClickListener here; those callbacks
        // drive month, the arrows and the day pick.
        calendarView = (CalendarView) findView(R.id.calendar_view);
        calendarView.setOnClickListener(calendarListener);

        TextView tvDate = (TextView) findView(R.id.tv_date);
        findView(R.id.rl_last).setOnClickListener(clickListener);
        findView(R.id.rl_next).setOnClickListener(clickListener);
        findView(R.id.iv_close).setOnClickListener(clickListener);
        findView(R.id.tv_today).setOnClickListener(clickListener);
        findView(R.id.tv_hint1).setVisibility(View.GONE);
        findView(R.id.tv_hint2).setVisibility(View.GONE);
        calendarContainer = findView(R.id.ly_calendar_view);

        // The view is given tv_date to write into; the dialog itself never sets that text.
        calendarView.setTextView(tvDate);

        calendar = Calendar.getInstance(DateUtils2.getTimeZone());
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        Date startDate = null;
        Date endDate = null;
        // Begin and end are the snapshot's day moved a month back and/or forward to match each
        // mode: mode 0 ends a month ahead, mode 1 starts a month back, mode 2 does both.
        if (mode == 0) {
            startDate = new Date(year, month, day);
            endDate = new Date(year, month + 1, day);
        } else if (mode == 1) {
            startDate = new Date(year, month - 1, day);
            endDate = new Date(year, month, day);
        } else if (mode == 2) {
            startDate = new Date(year, month - 1, day);
            endDate = new Date(year, month + 1, day);
        }
        calendarView.setBeginDate(startDate);
        calendarView.setEndDate(endDate);

        // Starting on the snapshot month, mode 0 shows only the next arrow, mode 1 only the
        // previous one, and mode 2 both.
        updateNavButtons();
    }

    public void updateNavButtons() {
        // Update navigation buttons
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21177, new Class[0], void.class).isSupported) {
            return;
        }
        findView(R.id.rl_next).setVisibility(canGoNext() ? View.VISIBLE : View.GONE);

        findView(R.id.rl_last).setVisibility(canGoPrevious() ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the shown month is past the window's first month. With realMonth 11 (December) in
     * mode 0, (11 + 12 + 1) % 12 = 0, so the back arrow shows while January is shown. Unlike
     * canGoNext it builds the snapshot when it is missing.
     */
    public boolean canGoPrevious() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21178, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (calendar == null) {
            calendar = Calendar.getInstance(DateUtils2.getTimeZone());
        }
        int realMonth = calendar.get(Calendar.MONTH);
        if (mode == 0) {
            if (month == (realMonth + 12 + 1) % 12) {
                return true;
            }
        } else if (mode == 1) {
            if (month == realMonth) {
                return true;
            }
        } else if (mode == 2) {
            if (month == realMonth || month == (realMonth + 12 + 1) % 12) {
                return true;
            }
        }

        return false;
    }

    /**
     * Number of days in the given 0-based month of the given year, in DateUtils2's zone. cal is
     * moved to day 1; its time fields stay at the current time.
     */
    public int getDaysInMonth(int year, int month) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(year), Integer.valueOf(month)}, this,
                changeQuickRedirect, false, 21180, new Class[]{int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar cal = Calendar.getInstance(DateUtils2.getTimeZone());
        // Day 1 is set so that, e.g. on the 31st, asking for month 1 (February) does not let the
        // lenient Calendar roll into March before the maximum is read.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Replaces any earlier listener; with null a pick only closes the pop-up.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.listener = onDateSelectedListener;
    }


    /**
     * From the today button the month is 0-based as Calendar.MONTH gives it; from a day tap the
     * values are whatever CalendarView reports.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * The listener of a calendar over a loaded match list: loadMore asks for the next page and
     * answers whether one is coming; onDateSelected gives the picked day and its section index.
     */
    public interface DateSelectListener {
        boolean loadMore();

        void onDateSelected(int year, int month, int day, int section);
    }
}
