package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.ui.service.NewsSpeechService;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import server.AppServer;

/**
 * Job 13 (stats, line-ups): the match page's line-up (首发) and stats (数据) tabs load the match's
 * line-ups and team counts from the match-data host.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailStatsTabTest {
    private AppServer server;
    private DetailActivity current;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        NewsSpeechService service = Robolectric.setupService(NewsSpeechService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewsSpeechService.class),
                service.onBind(new Intent(app, NewsSpeechService.class)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLineupTabShowsBothSidesPlayers() throws Exception {
        openTab("910004", "首发");
        List<String> shown = run("萨卡");
        assertTrue(shown.toString(), shown.contains("萨卡") && shown.contains("帕尔默") && shown.contains("7号"));
    }

    @Test
    public void theStatsTabShowsTheTeamCounts() throws Exception {
        openTab("910004", "数据");
        List<String> shown = run("射门");
        assertTrue(shown.toString(), shown.contains("射门") && shown.contains("12") && shown.contains("控球率"));
    }

    /** A match the match-data host has no line-ups for (404) shows the load error with a retry. */
    @Test
    public void aMatchWithoutLineupsShowsTheErrorWithRetry() throws Exception {
        openTab("910001", "首发");
        String retry = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.refresh_retry);
        List<String> shown = run(retry);
        assertTrue(shown.toString(), shown.contains(retry) && !shown.contains("替补"));
    }

    /** Opens a match's page as the schedule list does, then taps the tab titled tab. */
    private void openTab(String match, String tab) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(caller)
                .setDetailParam(new DetailParam("/zhibo/zuqiu/2026-12-14/match" + match + "v.htm")).setFrom("主页_重要").build());
        current = Robolectric.buildActivity(DetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        run(tab);
        View title = find(current.getWindow().getDecorView(), tab);
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(DetailActivityTest.texts(current.getWindow().getDecorView()).toString(), title != null);
        title.performClick();
    }

    private List<String> run(String text) throws Exception {
        View root = current.getWindow().getDecorView();
        List<String> shown = DetailActivityTest.texts(root);
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = DetailActivityTest.texts(root);
            Thread.sleep(50);
        }
        return shown;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
