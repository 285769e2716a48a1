/*
 * Tests the page that lists opened pages (type 1) and match reminders (type 2) against an app
 * server started for each test. Each page is opened through OpActivity.start, using the intent
 * Robolectric records. setUp empties both record types in the app database and stores one history
 * record. The tests then pick rows in delete mode, confirm the dialog, and check the list, the
 * empty-list text, the database and the server's subscription file. findList locates the shown
 * list by a depth-first search of the window.
 */
package com.valrilio.az.ui.contollers.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.detail.DetailParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 51: the history page lists what was opened; records are picked and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpHistoryTest {
    private AppServer server;
    /**
     * Assigned when a test opens the page, and tearDown destroys the activity only if one was
     * built.
     */
    private ActivityController<OpActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
        // The lists this test counts start empty (earlier test classes may have left history and
        // reminder rows in the app's database).
        OPRecordDao dao = new OPRecordDao(RuntimeEnvironment.getApplication());
        dao.deleteByType(1);
        dao.deleteByType(2);
        // A match page was opened, which records it as the detail page does.
        dao.upsert(
                new DetailParam(0, "https://m.sports-app.example/zhibo/lions-hawks.htm", "", "Lions v Hawks", "").toOperationRecord(1));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** As the side menu's history shortcut opens it. */
    private OpActivity open() {
        // start only asks the application to launch the page. The intent it built is taken from
        // Robolectric's record of started activities and used to build the activity, so the page
        // gets the same extras as in the app.
        OpActivity.start(RuntimeEnvironment.getApplication(), 1, "我的历史", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(OpActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void openedPagesAreListed() throws Exception {
        OpActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Lions v Hawks")));
    }

    @Test
    public void pickedRecordsAreDeleted() throws Exception {
        OpActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Lions v Hawks")));
        // Enters delete mode, and the row clicks that follow pick records.
        page.findViewById(R.id.op_delete_view).performClick();
        // Nothing picked: nothing to delete.
        page.findViewById(R.id.op_sure_button).performClick();
        // With nothing picked, pressing confirm shows this toast.
        assertEquals("请选择您要删除的历史记录~", ShadowToast.getTextOfLatestToast());
        ListView list = findList(page.getWindow().getDecorView());
        // Picks the first row, which is the only record stored in setUp.
        list.getChildAt(0).performClick();
        page.findViewById(R.id.op_sure_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Records are deleted only once the dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(FmFlow.waitFor(() -> !FmFlow.shows(page, "Lions v Hawks")));
        assertTrue(FmFlow.shows(page, "暂无浏览历史"));
        // The record is gone from the database as well as from the list.
        assertEquals(0, new OPRecordDao(RuntimeEnvironment.getApplication()).countByType(1));
    }

    @Test
    public void aDeletedReminderIsCancelledOnTheServer() throws Exception {
        // A reminder set on a match page, as the reminder switch stores it.
        com.valrilio.az.entries.live.MatchItem match = new com.valrilio.az.entries.live.MatchItem();
        match.id = "9001";
        match.title = "Rovers v United";
        match.url = "https://m.sports-app.example/zhibo/rovers-united.htm";
        // The start time is in seconds: now plus 86400 s puts the match one day ahead, so it is
        // still upcoming.
        match.start_time = System.currentTimeMillis() / 1000 + 86400;
        new OPRecordDao(RuntimeEnvironment.getApplication()).addMatch(match);
        // As the side menu's reminders shortcut opens it.
        OpActivity.start(RuntimeEnvironment.getApplication(), 2, "我的预约", "设置时间:");
        controller = Robolectric.buildActivity(OpActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        OpActivity page = controller.get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Rovers v United")));
        page.findViewById(R.id.op_delete_view).performClick();
        findList(page.getWindow().getDecorView()).getChildAt(0).performClick();
        page.findViewById(R.id.op_sure_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "暂无提醒的比赛")));
        java.nio.file.Path subs = server.getDataDir().resolve("state/subscriptions.json");
        // The server writes the subscription file in answer to the app's request, so the test
        // waits for the file before reading it.
        assertTrue(FmFlow.waitFor(() -> java.nio.file.Files.exists(subs)));
        // An empty remind array means the server holds no reminder after the deletion.
        assertTrue(java.nio.file.Files.readString(subs).contains("\"remind\":[]"));
    }

    /**
     * Searches depth-first for the first ListView that is shown and has at least one child, so
     * hidden or empty lists in the window are passed over. Returns null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
