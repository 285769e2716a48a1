/*
 * Robolectric tests of the daily sign-in started from the side menu and of the task centre hosted
 * by FragmentProxyActivity. Each test logs in its own phone number against an AppServer from
 * FmFlow. It then builds pages through start, which records every controller. tearDown uses those
 * controllers to pause, stop and destroy each activity, then stops the server and clears cookie
 * storage, so one test's login does not carry into the next. Results are read from the latest
 * dialog, the latest toast, and task rows found by their layout shape.
 */
package com.valrilio.az.ui.contollers.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.menu.MenuActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 51: the daily sign-in from the side menu, on the task page, once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserTaskTest {
    private AppServer server;
    /**
     * Controllers of every activity that start built in the current test; tearDown winds each of
     * them down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Runs the lifecycle backwards from the resumed state that setup() leaves the activity
            // in.
            c.pause().stop().destroy();
        }
        server.stop();
        // Clears stored cookies so this test's login session is not seen by the next test.
        LocalStorageProvider.cookieStorage().clear().commit();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The controller is recorded only after setup() has brought the activity to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private MenuActivity openMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        intent.putExtra("extra_from", "首页");
        return start(MenuActivity.class, intent);
    }

    /** Taps the menu's sign-in button once it reads the label; returns the task page it opens. */
    private Intent tapSign(MenuActivity menu, String label) throws Exception {
        TextView sign = menu.findViewById(R.id.btn_user_sign);
        // The label is awaited because the button's text changes once the day's sign-in is done,
        // as the first test shows by expecting a different label afterwards.
        assertTrue(FmFlow.waitFor(() -> label.contentEquals(sign.getText())));
        sign.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the target class is checked here; the caller decides whether to build the task page
        // from the returned intent.
        assertEquals(FragmentProxyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void signingInFromTheMenuShowsTheRunOfDays() throws Exception {
        AccountFlow.logIn(server, "13800000031");
        Intent task = tapSign(openMenu(), "签到");
        // Building the page from the menu's intent is what triggers the sign-in. The latest dialog
        // must be a showing UserTaskSignInDialog whose text includes the one-day run.
        start(FragmentProxyActivity.class, task);
        assertTrue(FmFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof UserTaskSignInDialog && d.isShowing()
                    && FmFlow.showsIn(d.getWindow().getDecorView(), "连续签到1天");
        }));
        // Signed in: the menu now offers the task centre instead.
        tapSign(openMenu(), "任务");
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        AccountFlow.logIn(server, "13800000032");
        Intent task = tapSign(openMenu(), "签到");
        start(FragmentProxyActivity.class, task);
        assertTrue(FmFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserTaskSignInDialog));
        // Dismissed so that a second sign-in dialog, if one appeared, would be counted separately
        // below.
        ShadowDialog.getLatestDialog().dismiss();
        // The same sign-in once more (a menu opened before the first one still offers it).
        start(FragmentProxyActivity.class, task);
        assertTrue(FmFlow.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast())));
        AccountFlow.settle();
        // After settling, exactly one UserTaskSignInDialog has ever been shown across both
        // launches; the refusal shows only as a toast.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserTaskSignInDialog).count());
    }

    /** The task row whose title starts with the text, or null. */
    private static android.widget.LinearLayout taskRow(android.view.View view, String title) {
        // A task row is recognised by its shape: a LinearLayout with exactly three children, whose
        // first child is a TextView starting with the title. The tests use the third child as the
        // row's action button. Prefix matching lets a title carry extra text after the given
        // words.
        if (view instanceof android.widget.LinearLayout && ((android.widget.LinearLayout) view).getChildCount() == 3
                && ((android.widget.LinearLayout) view).getChildAt(0) instanceof TextView
                && ((TextView) ((android.widget.LinearLayout) view).getChildAt(0)).getText().toString().startsWith(title)) {
            return (android.widget.LinearLayout) view;
        }
        // Depth-first search that returns the first matching row, or null when no descendant
        // matches.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.LinearLayout row = taskRow(((android.view.ViewGroup) view).getChildAt(i), title);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The task centre, as the gift panel's coin row opens it (with extras, as the menu's sign-in opens it). */
    private android.view.View openTasks(Intent intent) {
        // setClass retargets whatever intent the caller passes, so any sign extras already on it
        // are kept.
        intent.setClass(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", UserTaskFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "任务");
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        return start(FragmentProxyActivity.class, intent).getWindow().getDecorView();
    }

    @Test
    public void theNewsTasksRewardIsClaimedOnceAStoryIsRead() throws Exception {
        AccountFlow.logIn(server, "13800000033");
        // Nothing read yet: the task can't be claimed, and a claim of it is refused.
        android.view.View unread = openTasks(new Intent().putExtra(UserTaskFragment.INTENT_SIGN_TYPE, 2)
                .putExtra(UserTaskFragment.INTENT_SIGN_STATUS, 2).putExtra(UserTaskFragment.INTENT_SIGN_MSG, "Read a news story"));
        assertTrue(FmFlow.waitFor(() -> "任务未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(FmFlow.waitFor(() -> taskRow(unread, "Read a news story") != null));
        // Before any reading, the row's button shows the unfinished label and is disabled.
        assertEquals("未完成", ((TextView) taskRow(unread, "Read a news story").getChildAt(2)).getText().toString());
        assertTrue(!taskRow(unread, "Read a news story").getChildAt(2).isEnabled());
        // Records a read of one news story for this user on the server. The task page is then
        // reopened without extras.
        FmFlow.readNews(server, "13800000033", "/news/native/zuqiu/n101.htm", 1);
        android.view.View root = openTasks(new Intent());
        assertTrue(FmFlow.waitFor(() -> taskRow(root, "Read a news story") != null
                && "领取".contentEquals(((TextView) taskRow(root, "Read a news story").getChildAt(2)).getText())));
        taskRow(root, "Read a news story").getChildAt(2).performClick();
        // String.valueOf prevents a null toast from failing the check while polling. The toast
        // must start with the success text and the experience reward of 10.
        assertTrue(FmFlow.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("领取奖励成功，经验+10")));
        // Claimed: the refreshed list offers it no more.
        assertTrue(FmFlow.waitFor(() -> "已完成".contentEquals(((TextView) taskRow(root, "Read a news story").getChildAt(2)).getText())));
        assertTrue(!taskRow(root, "Read a news story").getChildAt(2).isEnabled());
    }
}
