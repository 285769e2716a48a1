package com.valrilio.az.ui.contollers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrilio.az.AppStart;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import server.AppServer;

/** Common steps of the menu, settings, wallet, teen, forum and search tests. */
public final class FmFlow {

    private FmFlow() {
    }

    public static AppServer startServer() throws Exception {
        AppServer server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // As on a phone, the screens' service bindings get the service's binder.
        AppStart.bindServices(RuntimeEnvironment.getApplication());
        return server;
    }

    /** The urls the app's requests ask for from now on (before the stand-in takes them); stopRecording ends it. */
    public static List<String> recordUrls() {
        List<String> urls = new CopyOnWriteArrayList<>();
        OkHttpClient.Builder builder = HttpClientProvider.createInterceptedClient(0).newBuilder();
        builder.interceptors().add(0, chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        setClient(builder.build());
        return urls;
    }

    public static void stopRecording() {
        setClient(null);
    }

    private static void setClient(OkHttpClient client) {
        try {
            java.lang.reflect.Field field = HttpClientProvider.class.getDeclaredField("interceptedClient");
            field.setAccessible(true);
            field.set(null, client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Opens the activity the app asked to start last (after its start helper ran). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Class<T> cls) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + cls.getName() + ", got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether a shown view of the activity has the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Whether the view, or a shown view inside it, is a text view with the text. */
    public static boolean showsIn(View view, String text) {
        return find(view, text);
    }

    /**
     * Clicks the shown view with the text under root (or its nearest clickable parent, or the list
     * row holding it); false if none.
     */
    public static boolean click(View root, String text) {
        View view = findView(root, text);
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        if (!view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The shown text view whose text is text, or null. */
    public static View findView(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean find(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of the given type under view (depth first), or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The user reads the news article at url: its page's report on entering (the native article
     * page's call), run until the server has it (the user's count of news read there is reads).
     */
    public static void readNews(AppServer server, String phone, String url, int reads) throws Exception {
        Analytics.StatisticsReporter.trackPage("新闻内页", "进入页面", new StatisticsParams("", url, "football", null, "新闻_推荐", null));
        boolean counted = waitFor(() -> {
            try {
                com.google.gson.JsonObject mine = server.readObject("state/coins.json").getAsJsonObject(phone);
                return mine != null && mine.has("news") && mine.getAsJsonArray("news").size() >= reads;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        if (!counted) {
            throw new AssertionError("the news page's report of " + url + " did not reach the server");
        }
    }
}
