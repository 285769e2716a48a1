/*
 * Runs the home-team screens against a local AppServer and checks both what they show and what the
 * server stores. Each test binds the app's services and opens a screen, either through the
 * screen's own start() or through FragmentProxyActivity hosting the channel fragment. It then
 * polls with waitFor, running layout on the decor view before each look so sizes, positions and
 * shown texts are current. State the screens write is read back from the server's JSON state
 * files.
 */
package com.valrilio.az.ui.contollers.mainteam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 9 (home-team channel, subscribe): the subscription screen, opened with the intent its
 * start() builds, shows the home team's main push switch from the server; turning it on is stored
 * on the server and shows the option switches.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTeamSubscribeActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Points the app's HTTP client at this server, so the screens load the seeded data.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // the app's push setting as at install (an earlier test may have turned it off)
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSwitchesComeFromTheServerAndTheMainSwitchIsStored() throws Exception {
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainTeamSubscribeActivity.start(caller);
        // start() only builds and fires the intent; the test takes it from the caller's shadow and
        // launches the screen with it, so the extras start() sets are what the screen gets.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainTeamSubscribeActivity activity = Robolectric.buildActivity(MainTeamSubscribeActivity.class, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        List<CompoundButton> switches = new ArrayList<>();
        // The switches appear only after the server replies; the list is refilled each round, and
        // the wait ends once any shown switch exists.
        waitFor(() -> {
            layout(root);
            switches.clear();
            collectSwitches(root, switches);
            return !switches.isEmpty();
        });
        // The main switch comes off (the seed's state): its options show once it is turned on.
        assertTrue(!texts(root).contains("比赛开始提醒"));
        // The first switch in depth-first order is taken as the main push switch.
        switches.get(0).performClick();

        // Polls the stored state: the first team entry whose subscribe object holds home_team_push
        // decides. Until such an entry exists, the check stays false and the wait goes on.
        waitFor(() -> {
            JsonObject all = server.readObject("state/hometeam.json");
            for (String key : all.keySet()) {
                JsonObject subscribe = all.getAsJsonObject(key).getAsJsonObject("subscribe");
                if (subscribe != null && subscribe.has("home_team_push")) {
                    return subscribe.get("home_team_push").getAsBoolean();
                }
            }
            return false;
        });
        // The option texts are expected only after the main switch is on, so this wait confirms
        // the switch change reached the screen.
        waitFor(() -> {
            layout(root);
            return texts(root).contains("比赛开始提醒");
        });
    }

    /**
     * The home-team channel: a team picked there (none picked yet) heads the channel with its
     * names and its figures side by side (the won count beside its unit), under the tool bar's worded
     * controls, and its 动态 tab lists the news that name the team.
     */
    @Test
    public void thePickedTeamsChannelListsItsNews() throws Exception {
        View root = openChannel("阿森纳");
        waitFor(() -> {
            layout(root);
            return texts(root).contains("Coach signs a two-year extension");
        });
        assertTrue(texts(root).toString(), texts(root).contains("Arsenal"));
        // the tool bar's change control shows its word
        assertTrue(texts(root).toString(), texts(root).contains("更换") && root.findViewById(com.valrilio.az.R.id.tv_change_main_team).getWidth() > 0);
        // Child 1 of the figures row is the won figure; its value and unit views are compared by
        // window position.
        View won = ((ViewGroup) root.findViewById(com.valrilio.az.R.id.lhl_data)).getChildAt(1);
        View value = won.findViewById(com.valrilio.az.R.id.tv_value);
        View unit = won.findViewById(com.valrilio.az.R.id.tv_value_2);
        int[] v = new int[2];
        int[] u = new int[2];
        value.getLocationInWindow(v);
        unit.getLocationInWindow(u);
        // Side by side means the unit starts at or right of the value's right edge, and its top
        // lies above the value's bottom. For example, a value at x 100 and 60 wide needs the unit
        // at x 160 or more, and a unit stacked below it fails the second test.
        assertTrue(value.getWidth() + " " + v[0] + "," + v[1] + " " + u[0] + "," + u[1],
                value.getWidth() > 0 && u[0] >= v[0] + value.getWidth() && u[1] < v[1] + value.getHeight());
    }

    /** The channel's 聊天 tab lists the team's room; a message sent there is stored and listed. */
    @Test
    public void aMessageSentInTheChannelsChatIsStoredAndListed() throws Exception {
        // Sending needs a login; the finally block clears the cookie store so the login doesn't
        // carry into later tests.
        com.valrilio.az.ui.contollers.menu.account.AccountFlow.logIn(server, "13800000063");
        try {
            View root = openChannel("阿森纳");
            waitFor(() -> {
                layout(root);
                return texts(root).contains("聊天");
            });
            com.valrilio.az.ui.contollers.FmFlow.click(root, "聊天");
            waitFor(() -> {
                layout(root);
                // The seeded message of the team's room shows that the chat tab has loaded.
                return texts(root).contains("枪手这赛季稳了");
            });
            View bar = root.findViewById(com.valrilio.az.R.id.tv_discuss_content);
            // The text view isn't the tap target; the loop climbs to its first clickable ancestor,
            // the input bar.
            while (!bar.isClickable()) {
                bar = (View) bar.getParent();
            }
            // the input bar lies inside the channel's page, where it can be seen and tapped
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            int barBottom = at[1] + bar.getHeight();
            View channel = root.findViewById(com.valrilio.az.R.id.home_team_pager);
            channel.getLocationInWindow(at);
            // The bar's bottom must not pass the pager's bottom, or the bar would sit outside the
            // page.
            assertTrue(barBottom + " below " + (at[1] + channel.getHeight()), barBottom <= at[1] + channel.getHeight());
            bar.performClick();
            // Tapping the bar opens a dialog; the latest dialog Robolectric recorded is the
            // publish box.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) dialog.findViewById(com.valrilio.az.R.id.pop_publish_discuss_et)).setText("Come on you Gunners");
            dialog.findViewById(com.valrilio.az.R.id.pop_discuss_publish_tv).performClick();
            waitFor(() -> server.readObject("state/comments.json").toString().contains("Come on you Gunners"));
            // The message must be stored under the "t103" array of the comments state, the room of
            // the team openChannel picks.
            assertTrue(server.readObject("state/comments.json").getAsJsonArray("t103").toString().contains("Come on you Gunners"));
            waitFor(() -> {
                layout(root);
                // Both the new message and the seeded one must show, so the new one is added to
                // the list, not put in its place.
                return texts(root).contains("Come on you Gunners") && texts(root).contains("枪手这赛季稳了");
            });
        } finally {
            com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage().clear().commit();
        }
    }

    /** The home-team channel (none picked yet) with this team picked. */
    private static View openChannel(String team) throws Exception {
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        // An empty follow group clears the followed teams, so the channel opens on its team
        // picker.
        com.valrilio.app.biz.AttentionManager.getInstance().updateLocalAttention(new com.valrilio.az.entries.menu.TeamFollowGroup());
        // FragmentProxyActivity hosts whichever fragment class is named in this extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class)
                .putExtra(com.valrilio.az.ui.contollers.common.FragmentProxyActivity.EXTRA_FRAGMENT_NAME, MainTeamContainerFragment.class.getName());
        Activity activity = Robolectric.buildActivity(com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return texts(root).contains(team);
        });
        com.valrilio.az.ui.contollers.FmFlow.click(root, team);
        // Picking the team only marks it; confirming applies the pick and opens its channel.
        root.findViewById(com.valrilio.az.R.id.tv_confirm).performClick();
        return root;
    }

    /** A team's history page (the channel's history link) shows the team's timeline, its pictures sized. */
    @Test
    public void aTeamsHistoryShowsItsTimeline() throws Exception {
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The team id and a title go in; the history intent is again taken from the caller's
        // shadow.
        MainTeamHistoryActivity.start(caller, "t101", "主队");
        MainTeamHistoryActivity history = Robolectric.buildActivity(MainTeamHistoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = history.getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return texts(root).contains("1894") && texts(root).contains("2023");
        });
        // The first iv_value found is checked; the cast truncates, so a 301 px wide picture must
        // be 451 px tall (301 × 1.5 = 451.5).
        View picture = root.findViewById(com.valrilio.az.R.id.iv_value);
        // a picture is as tall as its width times the entry's ratio (1.5)
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() == (int) (picture.getWidth() * 1.5));
    }

    static void layout(View root) {
        // Measures exactly at 1080 by 1920 and lays out, so widths and window positions read by
        // the checks refer to that screen size, and lists that add rows during layout get their
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(Check check) throws Exception {
        // Up to 100 rounds: drain the main looper, check, then sleep 50 ms so the app's network
        // threads can finish. That gives about five seconds before "not reached"; an exception
        // from the check ends the wait at once.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached");
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown text views count, so text in a hidden tab or a gone view is left out. Buttons
        // and switches are TextViews too, so their labels count.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static void collectSwitches(View view, List<CompoundButton> out) {
        // CompoundButton covers switches, check boxes, toggles and radio buttons; the list is in
        // depth-first order.
        if (view instanceof CompoundButton && view.isShown()) {
            out.add((CompoundButton) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSwitches(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
