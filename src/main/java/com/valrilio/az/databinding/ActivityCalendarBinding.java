/*
 * Binds the activity_calendar layout, whose LinearLayout root holds the app's CalendarView, the
 * LinearLayout lyCalendarView, three RelativeLayouts (head, rlLast, rlNext), the ImageView ivClose
 * and five text views. inflate turns the layout into views and passes the root to bind. bind
 * checks eleven IDs one after another and stores the results through the private constructor. Only
 * bind calls that constructor, so a binding exists only when every lookup succeeded, and its
 * fields never change afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CalendarView;

public final class ActivityCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is com.valrilio.az.ui.views.CalendarView, not the android.widget class. The cast in
     * bind throws if the view with ID calendar_view is of another class.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout lyCalendarView;

    @NonNull
    public final RelativeLayout rlLast;

    @NonNull
    public final RelativeLayout rlNext;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvHint1;

    @NonNull
    public final TextView tvHint2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToday;

    /**
     * Takes the eleven views in the same order bind finds them and stores them unchecked, since
     * bind has already rejected nulls.
     */
    private ActivityCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull CalendarView calendarView, @NonNull RelativeLayout head,
            @NonNull ImageView ivClose, @NonNull LinearLayout lyCalendarView,
            @NonNull RelativeLayout rlLast, @NonNull RelativeLayout rlNext,
            @NonNull TextView tvDate, @NonNull TextView tvHint1, @NonNull TextView tvHint2,
            @NonNull TextView tvTitle, @NonNull TextView tvToday) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.head = head;
        this.ivClose = ivClose;
        this.lyCalendarView = lyCalendarView;
        this.rlLast = rlLast;
        this.rlNext = rlNext;
        this.tvDate = tvDate;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvTitle = tvTitle;
        this.tvToday = tvToday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, so the return value is the
        // layout root itself, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalendarBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            // Lookups run in field order. When several views are absent, the one earliest in this
            // sequence is reported, so reordering these blocks changes the message.
            missingId = "calendarView";
            CalendarView calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
            if (calendarView == null) {
                break missingId;
            }

            missingId = "head";
            RelativeLayout head = (RelativeLayout) rootView.findViewById(R.id.head);
            if (head == null) {
                break missingId;
            }

            missingId = "ivClose";
            ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "lyCalendarView";
            LinearLayout lyCalendarView = (LinearLayout) rootView.findViewById(R.id.ly_calendar_view);
            if (lyCalendarView == null) {
                break missingId;
            }

            missingId = "rlLast";
            RelativeLayout rlLast = (RelativeLayout) rootView.findViewById(R.id.rl_last);
            if (rlLast == null) {
                break missingId;
            }

            missingId = "rlNext";
            RelativeLayout rlNext = (RelativeLayout) rootView.findViewById(R.id.rl_next);
            if (rlNext == null) {
                break missingId;
            }

            missingId = "tvDate";
            TextView tvDate = (TextView) rootView.findViewById(R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            missingId = "tvHint1";
            TextView tvHint1 = (TextView) rootView.findViewById(R.id.tv_hint1);
            if (tvHint1 == null) {
                break missingId;
            }

            missingId = "tvHint2";
            TextView tvHint2 = (TextView) rootView.findViewById(R.id.tv_hint2);
            if (tvHint2 == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "tvToday";
            TextView tvToday = (TextView) rootView.findViewById(R.id.tv_today);
            if (tvToday == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups pass. A tree with a non-LinearLayout
            // root and an absent view therefore reports the absent view, not a ClassCastException.
            return new ActivityCalendarBinding((LinearLayout) rootView, calendarView, head, ivClose,
                    lyCalendarView, rlLast, rlNext, tvDate, tvHint1, tvHint2, tvTitle, tvToday);
        }
        // Worked case: if only tv_hint2 is absent, the first eight lookups pass, missingId becomes
        // tvHint2, and the message ends in tvHint2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
