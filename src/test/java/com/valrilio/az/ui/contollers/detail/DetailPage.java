package com.valrilio.az.ui.contollers.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.AppStart;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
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
 * The match detail tests' setup: the server stand-in and its config, the app's services bound, and a detail page
 * opened as the schedule list opens it; afterwards the page is destroyed (its score poll runs until
 * then), the frame clock runs again and the history records its pages made are removed.
 */
public class DetailPage extends ExternalResource {
    private AppServer server;
    private ActivityController<DetailActivity> controller;
    private final java.util.Set<Integer> history = new java.util.HashSet<>();

    @Override
    protected void before() throws Throwable {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The app's config from the server, as the app loads it at its start (some classes read it
        // once, when they are first used).
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
        // The danmaku view draws on every frame while attached; frames follow the clock, so idling
        // the main looper ends.
        ShadowChoreographer.setPaused(true);
        AppStart.bindServices(RuntimeEnvironment.getApplication());
        for (OPRecord record : new OPRecordDao(RuntimeEnvironment.getApplication()).getRecords(1)) {
            history.add(record.getId());
        }
    }

    @Override
    protected void after() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        ShadowChoreographer.setPaused(false);
        server.stop();
        // The pages opened here leave no history behind for the tests that follow in this JVM.
        List<OPRecord> opened = new ArrayList<>();
        for (OPRecord record : new OPRecordDao(RuntimeEnvironment.getApplication()).getRecords(1)) {
            if (!history.contains(record.getId())) {
                opened.add(record);
            }
        }
        new OPRecordDao(RuntimeEnvironment.getApplication()).deleteRecords(opened);
    }

    /** The server stand-in the page talks to (for a login through the app's own login page). */
    public AppServer server() {
        return server;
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

    /** Runs the main looper as run does until done is true (or 5 s pass); returns done's last answer. */
    public boolean runUntil(java.util.function.BooleanSupplier done) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The page's view with this id, or null. */
    public View findView(int id) {
        return controller.get().findViewById(id);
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
