package com.valrilio.az.ui.contollers.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.AppStart;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The match detail tests' setup: the server stand-in, the app's services bound, and a detail page
 * opened as the schedule list opens it; afterwards the page is destroyed (its score poll runs until
 * then) and the frame clock runs again.
 */
public class DetailPage extends ExternalResource {
    private AppServer server;
    private ActivityController<DetailActivity> controller;

    @Override
    protected void before() throws Throwable {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The danmaku view draws on every frame while attached; frames follow the clock, so idling
        // the main looper ends.
        ShadowChoreographer.setPaused(true);
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** Opens the detail url through DetailLauncher and runs until text shows (or 5 s pass). */
    public List<String> open(String url, String text) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(caller)
                .setDetailParam(new DetailParam(url)).setFrom("主页_重要").build());
        controller = Robolectric.buildActivity(DetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        return run(text);
    }

    /** Runs the main looper, laying the window out, until text shows (or 5 s pass). */
    public List<String> run(String text) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        List<String> shown = texts(root);
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = texts(root);
            Thread.sleep(50);
        }
        return shown;
    }

    /** The shown view with this text, or null. */
    public View find(String text) {
        return find(controller.get().getWindow().getDecorView(), text);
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

    public List<String> texts() {
        return texts(controller.get().getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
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
