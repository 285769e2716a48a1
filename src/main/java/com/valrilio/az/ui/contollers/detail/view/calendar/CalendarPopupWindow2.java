package com.valrilio.az.ui.contollers.detail.view.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.ui.contollers.live.all.CalendarDialog;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * The schedule calendar shown over a match list: a month view of the loaded days (CalendarLayout)
 * whose day taps scroll the list to that day's section. Months past the loaded days ask the list
 * to load more. A tap outside the card closes it.
 */
public class CalendarPopupWindow2 extends BasePopWindow {

    /**
     * onLoadMore asks the list for its next page and answers whether one is coming;
     * onDateSelected gives the picked day (month 0-based) and the index of its section.
     */
    public interface DateSelectListener {
        boolean onLoadMore();

        void onDateSelected(int year, int month, int day, int sectionIndex);
    }

    protected final Activity activity;
    protected final String tabLabel;
    protected final int type;
    protected final LinearLayout card;
    protected final CalendarLayout calendarLayout;
    private DateSelectListener dateSelectListener;

    public CalendarPopupWindow2(Activity activity, String tabLabel, int type) {
        super(activity, LayoutInflater.from(activity));
        this.activity = activity;
        this.tabLabel = tabLabel;
        this.type = type;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dismiss());
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setClickable(true);
        int margin = ScreenUtils2.dpToPx(activity, 16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(margin, margin, margin, margin);
        root.addView(card, params);

        calendarLayout = new CalendarLayout(activity);
        calendarLayout.setFrom(tabLabel);
        calendarLayout.setDismissListener(this::dismiss);
        calendarLayout.setOnClickListener(new CalendarDialog.DateSelectListener() {
            @Override
            public boolean loadMore() {
                return dateSelectListener != null && dateSelectListener.onLoadMore();
            }

            @Override
            public void onDateSelected(int year, int month, int day, int section) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(year, month, day, section);
                }
            }
        });
        card.addView(calendarLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * The day picked last time (month 0-based); zeros mean none.
     */
    public void setSelectedDate(int year, int month, int day) {
        calendarLayout.setLastChooseDay(year, month, day);
    }

    /**
     * The day sections of the list, whose dates and match counts the calendar shows.
     */
    public void setMatchObjects(List<MatchObject> matchObjects) {
        calendarLayout.setData(matchObjects);
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }
}
