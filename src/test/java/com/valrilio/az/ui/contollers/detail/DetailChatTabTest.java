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

/** Job 12: the match page's chat tab shows the match room's messages from the server. */
@RunWith(RobolectricTestRunner.class)
public class DetailChatTabTest {
    private AppServer server;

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
    public void theChatTabShowsTheRoomsMessages() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(caller)
                .setDetailParam(new DetailParam("/zhibo/zuqiu/2026-12-14/match910004v.htm")).setFrom("主页_重要").build());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        run(root, "聊天");
        View tab = find(root, "聊天");
        ((View) tab.getParent()).performClick();
        tab.performClick();
        List<String> shown = run(root, "切尔西加油，还有机会");
        assertTrue(shown.toString(), shown.contains("阿森纳今天状态真好") && shown.contains("切尔西加油，还有机会"));
    }

    /** Runs the main looper, laying the window out, until text shows (or 5 s pass). */
    private static List<String> run(View root, String text) throws Exception {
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

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
}
