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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 10 (open a match detail page): a match row's url, launched through DetailLauncher as the
 * schedule list does, opens DetailActivity, which loads the match from the server and shows its
 * teams and tabs; a match the server doesn't have (404) gives the empty page with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The danmaku view draws on every frame while attached; frames follow the clock, so idling
        // the main looper ends.
        ShadowChoreographer.setPaused(true);
        // The system hands bound clients the speech service's binder; Robolectric needs telling.
        Application app = RuntimeEnvironment.getApplication();
        NewsSpeechService service = Robolectric.setupService(NewsSpeechService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewsSpeechService.class),
                service.onBind(new Intent(app, NewsSpeechService.class)));
    }

    @After
    public void stopServer() {
        // The page's score poll runs on the app's one serial background queue until the page is
        // destroyed; later tests need that queue.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void aMatchPageShowsTheTeamsAndTabsFromTheServer() throws Exception {
        List<String> shown = open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "直播");
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("切尔西") && shown.contains("直播"));
    }

    /** Job 11: the match page opens on its live text tab, which shows the room's commentary. */
    @Test
    public void theLiveTextTabShowsTheRoomsCommentary() throws Exception {
        List<String> shown = open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "比赛开始");
        assertTrue(shown.toString(), shown.contains("进球！阿森纳1-0领先切尔西") && shown.contains("比赛开始"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsEmptyWithRetry() throws Exception {
        String empty = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.data_empty);
        List<String> shown = open("/zhibo/zuqiu/2026-12-14/match999999v.htm", empty);
        assertTrue(shown.toString(), shown.contains(empty) && !shown.contains("直播"));
    }

    /** Opens the detail url as the schedule list does and runs until text shows (or 5 s pass). */
    private static List<String> open(String url, String text) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(caller)
                .setDetailParam(new DetailParam(url)).setFrom("主页_重要").build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        current = controller.get();
        return run(text);
    }

    private static DetailActivity current;
    private static ActivityController<DetailActivity> controller;

    private static List<String> run(String text) throws Exception {
        View root = current.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = texts(root);
            Thread.sleep(50);
        }
        return shown;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
