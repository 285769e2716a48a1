/*
 * Robolectric tests for CalendarManager, TeamFilterLayout and MatchCalendarManager. The first two
 * call getInstance for a type and clear it before checking anything, so earlier picks do not
 * count. The picker test feeds one team more than getMaxCount and clicks every row before
 * confirming. The nested Calendar provider is registered under the calendar authority. It answers
 * a calendars query with one row holding 1 and keeps each inserted event's values in a static
 * list, so the last test can read the event's start and end.
 */
package com.valrilio.az.ui.contollers.detail.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valrilio.az.entries.menu.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Rules of the match lists' team filter: nothing picked reads as "0"; a pick is saved and read
 * back; home teams and other teams are told apart; the picker refuses more teams than allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    /**
     * Builds a Team with only an id, a name and the home flag set.
     */
    private static Team team(String id, String name, boolean home) {
        Team team = new Team();
        team.setId(id);
        team.setName(name);
        team.setIs_home_team(home);
        return team;
    }

    @Test
    public void aPickIsSavedAndReadBack() {
        // Cleared first so that picks saved earlier for the same type do not affect the "0" read
        // for an empty pick.
        CalendarManager manager = CalendarManager.getInstance(CalendarManager.TYPE_SCHEDULE);
        manager.clear();
        assertEquals("0", manager.getValue());

        // One home team and one other; after reload, the value is the ids joined by commas in the
        // order given, and the names join the same way.
        manager.setSelectedTeams(Arrays.asList(team("t101", "曼城", true), team("t201", "皇马", false)));
        manager.reload();

        assertEquals("t101,t201", manager.getValue());
        assertEquals("曼城,皇马", CalendarManager.joinNames(manager.getSelectedTeams()));
        // The home team alone counts as a main team, and the non-home one is the favourite.
        assertEquals(1, manager.getMainTeams().size());
        assertEquals("皇马", manager.getFavoriteTeams().iterator().next().getName());
        // After reset, getItems is empty.
        manager.reset();
        assertTrue(manager.getItems().isEmpty());
    }

    @Test
    public void thePickerRefusesMoreTeamsThanAllowed() {
        CalendarManager manager = CalendarManager.getInstance(CalendarManager.TYPE_RECORD);
        manager.clear();
        TeamFilterLayout layout = new TeamFilterLayout(org.robolectric.RuntimeEnvironment.getApplication(), CalendarManager.TYPE_RECORD);
        // One more team than getMaxCount, so clicking every row tries to pick one too many.
        Team[] teams = new Team[manager.getMaxCount() + 1];
        for (int i = 0; i < teams.length; i++) {
            teams[i] = team("t" + i, "队" + i, false);
        }
        layout.onOptionsLoaded(Arrays.asList(teams));
        androidx.recyclerview.widget.RecyclerView list = layout.findViewById(com.valrilio.az.R.id.team_recycler);
        // A spec of 0 is UNSPECIFIED with size 0; together with a 10000 px tall layout, it gives
        // the list room to create a row for every team so each one can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        // confirm saves the picks; the saved count equals the maximum, so the extra click was
        // refused.
        layout.confirm();

        assertEquals(manager.getMaxCount(), manager.getSelectedTeams().size());
    }
    /** The device calendar: one calendar; events are kept as inserted (reminders dropped), none found by description. */
    public static class Calendar extends android.content.ContentProvider {
        /**
         * Static so the test can read what the provider instance created by Robolectric received;
         * the test clears it before adding its event.
         */
        static final java.util.List<android.content.ContentValues> events = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has the requested columns; a calendars query gets a single row whose one
            // value is 1, and any other path gets an empty cursor.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            if (uri.getPath().startsWith("/calendars")) {
                cursor.addRow(new Object[]{1L});
            }
            return cursor;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
            }
            return android.content.ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Deletes change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }

    @Test
    public void aSubscribedMatchsEventEndsAtTheMatchsEnd() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both calendar permissions are granted before the event is added.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        // Registered under "com.android.calendar", the authority the CalendarContract URIs use, so
        // the manager's queries and inserts reach this provider.
        org.robolectric.Robolectric.buildContentProvider(Calendar.class).create("com.android.calendar");
        Calendar.events.clear();
        com.valrilio.az.entries.MatchCalendarInfo info = new com.valrilio.az.entries.MatchCalendarInfo();
        info.setTitle("曼城 vs 皇马");
        info.setRemark("match910004");
        // Start and end are in seconds, 6300 s (105 minutes) apart.
        info.setStart_date(1800000000L);
        info.setEnd_date(1800006300L);

        // The empty task that follows is submitted to the same serial executor and awaited, so any
        // task queued there before it has already run when the assertions read the events.
        com.valrilio.az.utils.calendar.MatchCalendarManager.getInstance().addCalendarEvent(info);
        ((java.util.concurrent.ExecutorService) com.valrilio.app.utils.ThreadPools.serialExecutorF).submit(() -> { }).get();

        assertEquals(1, Calendar.events.size());
        android.content.ContentValues event = Calendar.events.get(0);
        // The provider received milliseconds: 1800000000 s × 1000 = 1800000000000, and likewise
        // for the end, so the event keeps the same 6300 s span.
        assertEquals(Long.valueOf(1800000000000L), event.getAsLong(android.provider.CalendarContract.Events.DTSTART));
        assertEquals(Long.valueOf(1800006300000L), event.getAsLong(android.provider.CalendarContract.Events.DTEND));
    }
}
