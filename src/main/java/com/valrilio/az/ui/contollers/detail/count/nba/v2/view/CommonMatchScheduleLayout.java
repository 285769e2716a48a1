/*
 * Wraps a single RecyclerView, with a linear layout manager and a CommonMatchScheduleAdapter, and
 * passes each setData call straight to the adapter.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.count.basketball.CommonMatchSchedulBean;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.CommonMatchScheduleAdapter;

import java.util.List;

/**
 * The schedules of both teams, one section (team header and its matches) per team.
 */
public class CommonMatchScheduleLayout extends FrameLayout {
    private final CommonMatchScheduleAdapter adapter = new CommonMatchScheduleAdapter();

    public CommonMatchScheduleLayout(Context context) {
        this(context, null);
    }

    public CommonMatchScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        // With nested scrolling off, the list is sized to its content and the surrounding page
        // does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** futureMatch: the matches are still to be played (headers styled accordingly). */
    public void setData(List<CommonMatchSchedulBean> schedules, boolean futureMatch) {
        // The flag is handed over before the list, so it is already set when the adapter receives
        // the matches.
        adapter.setFutureMatch(futureMatch);
        adapter.setMatches(schedules);
    }
}
