/*
 * Wraps the calendar provider for match reminders. addEvent inserts an event into the first
 * calendar found, with an alert reminder advanceTime minutes ahead, and records the new id on the
 * event. updateEvent, updateEventTime and removeEvent work by that id, and queryEvent finds an
 * event again by its exact description. toValues is the shared mapping from CalendarEvent to
 * provider columns. Every provider call catches RuntimeException, such as the SecurityException
 * thrown without permission, and reports failure as -1, false or null instead of throwing.
 */
package com.valrilio.az.utils.calendar;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valrilio.az.base.core.App;

import java.util.TimeZone;

/**
 * The device calendar as match reminders use it: events are added to the first calendar the
 * device has, with a reminder advanceTime minutes before; they are found again by their
 * description (the app's remark). Nothing happens without the calendar permissions or a calendar.
 */
public class AttrUtils {

    private AttrUtils() {
    }

    /** Both calendar permissions are granted. */
    public static boolean isCalendarAvailable() {
        Context context = App.getContext();
        // A null application context counts as unavailable, and both read and write must be
        // granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /** Stores the event (and its reminder); its id, or -1 when it could not be stored. */
    public static long addEvent(Context context, CalendarEvent event) {
        // No calendar on the device, or no permission to query, gives -1 and inserts nothing.
        long calendarId = firstCalendarId(context);
        if (calendarId < 0) {
            return -1;
        }
        ContentValues values = toValues(event);
        // The calendar id is set only on insert; updates leave the event's calendar as it is.
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        try {
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return -1;
            }
            // The provider returns the new row's URI, and its last segment is the event id.
            long id = ContentUris.parseId(uri);
            event.setEventId(id);
            // A lead of zero or less adds no reminder row; toValues sets HAS_ALARM to 0 to match.
            if (event.getAdvanceTime() > 0) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, id);
                reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                // The reminder insert's result is not checked; the event id is returned either
                // way.
                context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return id;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static boolean updateEvent(Context context, long eventId, CalendarEvent event) {
        // Rewrites every column that toValues sets; an empty RRULE is left out, so a stored rule
        // stays.
        return update(context, eventId, toValues(event));
    }

    public static boolean updateEventTime(Context context, long eventId, long start, long end) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        // Only start and end change, both in milliseconds since the epoch as the provider expects.
        return update(context, eventId, values);
    }

    public static boolean removeEvent(Context context, long eventId) {
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // True only when a row was deleted; an unknown id gives false.
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The stored event with this description, or null. */
    public static CalendarEvent queryEvent(String description) {
        Context context = App.getContext();
        if (context == null || TextUtils.isEmpty(description)) {
            return null;
        }
        String[] columns = {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE,
                CalendarContract.Events.EVENT_END_TIMEZONE, CalendarContract.Events.RRULE};
        // Try-with-resources closes the cursor; a null cursor is allowed there and handled below.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, columns,
                CalendarContract.Events.DESCRIPTION + " = ?", new String[]{description}, null)) {
            // When several events share the description, only the first match is read.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // The indexes follow the columns array: 1 title, 2 location, 3 start, 4 end, 7 rule.
            // The sixth argument is passed as 0, not read from any row.
            CalendarEvent event = new CalendarEvent(cursor.getString(1), description, cursor.getString(2),
                    cursor.getLong(3), cursor.getLong(4), 0, cursor.getString(7));
            event.setEventId(cursor.getLong(0));
            event.setStartTimeZone(cursor.getString(5));
            event.setEndTimeZone(cursor.getString(6));
            return event;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean update(Context context, long eventId, ContentValues values) {
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // True only when a row changed.
            return context.getContentResolver().update(uri, values, null, null) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static ContentValues toValues(CalendarEvent event) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
        values.put(CalendarContract.Events.DTSTART, event.getStart());
        values.put(CalendarContract.Events.DTEND, event.getEnd());
        // HAS_ALARM follows the same lead test addEvent uses to decide on a reminder row.
        values.put(CalendarContract.Events.HAS_ALARM, event.getAdvanceTime() > 0 ? 1 : 0);
        // The provider requires an event time zone on insert, so an empty one is filled with the
        // device's default zone ID.
        values.put(CalendarContract.Events.EVENT_TIMEZONE,
                TextUtils.isEmpty(event.getStartTimeZone()) ? TimeZone.getDefault().getID() : event.getStartTimeZone());
        values.put(CalendarContract.Events.EVENT_END_TIMEZONE,
                TextUtils.isEmpty(event.getEndTimeZone()) ? TimeZone.getDefault().getID() : event.getEndTimeZone());
        // Left out when empty, so no empty rule is stored and an update keeps the old one.
        if (!TextUtils.isEmpty(event.getRRule())) {
            values.put(CalendarContract.Events.RRULE, event.getRRule());
        }
        return values;
    }

    private static long firstCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Takes the first row in the provider's order, with no sort, and gives -1 for a null
            // or empty cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            // The same -1 when the query throws, e.g. without read permission.
            return -1;
        }
    }
}
