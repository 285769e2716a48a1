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

    private static Team team(String id, String name, boolean home) {
        Team team = new Team();
        team.setId(id);
        team.setName(name);
        team.setIs_home_team(home);
        return team;
    }

    @Test
    public void aPickIsSavedAndReadBack() {
        CalendarManager manager = CalendarManager.getInstance(CalendarManager.TYPE_SCHEDULE);
        manager.clear();
        assertEquals("0", manager.getValue());

        manager.setSelectedTeams(Arrays.asList(team("t101", "曼城", true), team("t201", "皇马", false)));
        manager.reload();

        assertEquals("t101,t201", manager.getValue());
        assertEquals("曼城,皇马", CalendarManager.joinNames(manager.getSelectedTeams()));
        assertEquals(1, manager.getMainTeams().size());
        assertEquals("皇马", manager.getFavoriteTeams().iterator().next().getName());
        manager.reset();
        assertTrue(manager.getItems().isEmpty());
    }

    @Test
    public void thePickerRefusesMoreTeamsThanAllowed() {
        CalendarManager manager = CalendarManager.getInstance(CalendarManager.TYPE_RECORD);
        manager.clear();
        TeamFilterLayout layout = new TeamFilterLayout(org.robolectric.RuntimeEnvironment.getApplication(), CalendarManager.TYPE_RECORD);
        Team[] teams = new Team[manager.getMaxCount() + 1];
        for (int i = 0; i < teams.length; i++) {
            teams[i] = team("t" + i, "队" + i, false);
        }
        layout.onOptionsLoaded(Arrays.asList(teams));
        androidx.recyclerview.widget.RecyclerView list = layout.findViewById(com.valrilio.az.R.id.team_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        layout.confirm();

        assertEquals(manager.getMaxCount(), manager.getSelectedTeams().size());
    }
}
