package com.valrilio.az;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.WindowManagerImpl;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import server.AppServer;

/**
 * Runs the app the way a phone starts it: the manifest's application, then its launcher activity
 * (or the activity -Dstart.activity names, with -Dstart.extras), against the server stand-in.
 * Activities the app starts are followed; at the end it prints the activity on top and the texts
 * its windows show, and saves a PNG of the screen. Not a test (its name doesn't end in Test):
 * README "Start" gives the command and the properties.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = {AppStart.OverlayWindows.class, AppStart.PageWebView.class})
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** An activity started for a result: the activity that started it and the intent it started it with. */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Map<Activity, Activity> starters = new HashMap<>();
    private AppServer server;
    private int toastsShown;
    /** The system's page for drawing over other apps, opened by the app and not yet answered. */
    private Intent overlayPage;

    @Test
    public void start() throws Exception {
        String serverUrl = System.getProperty("app.server.url");
        if (serverUrl == null || serverUrl.isEmpty()) {
            server = AppServer.start();
            serverUrl = server.getBaseUrl();
        }
        // The app's HTTP layer reads this property when HttpClientProvider.setServerUrl wasn't called.
        System.setProperty("app.server.url", serverUrl);
        System.out.println("server: " + serverUrl + (server != null ? " (data " + server.getDataDir() + ")" : ""));
        // The danmaku view draws on every frame while attached, as an animation does; paused, frames
        // follow the main looper's clock (advanced by settle), so a match page's run ends.
        ShadowChoreographer.setPaused(true);
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            String qualifiers = System.getProperty("start.qualifiers", "");
            if (!qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
                // A device whose screen takes no touch lacks the touchscreen feature as well.
                shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN,
                        app.getResources().getConfiguration().touchscreen != android.content.res.Configuration.TOUCHSCREEN_NOTOUCH);
            }
            bindServices(app);
            putPictures(app, System.getProperty("start.pictures", ""));
            open(new ShadowActivity.IntentForResult(firstIntent(app), -1));
            long waitMs = Long.getLong("start.wait", 5000L);
            settle(waitMs);
            printToasts();
            String clicks = System.getProperty("start.click", "");
            for (String text : clicks.split(";")) {
                if (text.isEmpty()) {
                    continue;
                }
                Boolean done = click(text);
                System.out.println((done == null ? "disabled, not clicked" : done ? "clicked" : "not on screen, not clicked") + ": " + text);
                settle(waitMs);
                printToasts();
            }
            report();
        } finally {
            ShadowChoreographer.setPaused(false);
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * As on a phone, binding one of the manifest's services creates it (on first use of the
     * binder) and hands the binder its onBind returns to the connection; Robolectric alone hands
     * a null binder. Tests that start screens binding a service call this too.
     */
    @SuppressWarnings("unchecked")
    public static void bindServices(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.name);
            Intent intent = new Intent(app, cls);
            IBinder[] bound = new IBinder[1];
            IBinder binder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        default: return "binder of " + cls.getName();
                    }
                }
                if (bound[0] == null) {
                    bound[0] = Robolectric.buildService(cls, intent).create().get().onBind(intent);
                }
                if (bound[0] == null) {
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
                try {
                    return method.invoke(bound[0], args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
        }
    }

    /** The pictures on the device (-Dstart.pictures), as its media store lists them. */
    static final List<File> PICTURES = new ArrayList<>();

    public static class MediaStoreRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PICTURES.size(); i++) {
                File file = PICTURES.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = column.equals("_id") ? (Object) (i + 1) : column.equals("_data") ? file.getPath()
                            : column.equals("_size") ? (Object) file.length() : column.contains("date") ? (Object) (file.lastModified() / 1000) : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Copies the files (comma separated) into the device's camera folder, listed by its media store. */
    private static void putPictures(Application app, String files) throws Exception {
        if (files.isEmpty()) {
            return;
        }
        File camera = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        camera.mkdirs();
        for (String name : files.split(",")) {
            File picture = new File(camera, new File(name).getName());
            Files.copy(Paths.get(name), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            PICTURES.add(picture);
        }
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /**
     * The activity to open: -Dstart.activity with -Dstart.extras and the data -Dstart.uri, else the
     * activity that handles the link start.uri, else the manifest's launcher.
     */
    private static Intent firstIntent(Application app) throws ClassNotFoundException {
        String name = System.getProperty("start.activity", "");
        String uri = System.getProperty("start.uri", "");
        Intent intent;
        if (name.isEmpty() && !uri.isEmpty()) {
            intent = linkIntent(app, uri);
        } else if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
        } else {
            intent = activityIntent(app, name);
            if (!uri.isEmpty()) {
                intent.setData(Uri.parse(uri));
            }
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        return intent;
    }

    /** An intent for the activity (full class name, or .name under the app's package). */
    private static Intent activityIntent(Application app, String name) throws ClassNotFoundException {
        return new Intent(app, Class.forName(name.startsWith(".") ? app.getPackageName() + name : name));
    }

    /** A link opened from outside: the app's activity whose intent filters (the manifest's) take it. */
    private static Intent linkIntent(Application app, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        if (handler == null) {
            throw new IllegalStateException("no activity of the app takes the link " + uri);
        }
        return intent.setClassName(app, handler.activityInfo.name);
    }

    /**
     * k=v,k2=v2: "true"/"false" give a boolean extra, i:N an int, l:N a long, anything else a
     * String.
     */
    static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.startsWith("i:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("l:")) {
                intent.putExtra(key, Long.parseLong(value.substring(2)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(ShadowActivity.IntentForResult started) throws ClassNotFoundException {
        Intent intent = started.intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("started (no activity of the app): " + intent);
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                overlayPage = intent;
            }
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        Activity starter = top();
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.peek().pause().stop();
        }
        System.out.println("open: " + cls.getName() + describeExtras(intent));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (starter != null && started.requestCode >= 0) {
            requests.put(controller.get(), started);
            starters.put(controller.get(), starter);
        }
        try {
            controller.setup();
        } catch (RuntimeException e) {
            // Shown with the screen it left: the run goes on with what is there.
            System.out.println("failed to start " + cls.getName() + ": " + e);
            e.printStackTrace(System.out);
        }
        stack.push(controller);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main thread and the app's own threads for about ms, following started activities. */
    private void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        for (int tick = 1; System.currentTimeMillis() < end; tick++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (tick % 5 == 0) {
                // a frame: what moves as views draw (a pager's scroll to its page) moves on
                drawScreen(windows());
            }
            // Every start is logged in both lists; the one with request codes hands them out last first.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            shadowOf(app).clearNextStartedActivities();
            for (ShadowActivity.IntentForResult intent : started) {
                open(intent);
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
            dropFinished();
        }
    }

    private void dropFinished() {
        List<ActivityController<? extends Activity>> kept = new ArrayList<>();
        boolean topChanged = false;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().isFinishing()) {
                System.out.println("finished: " + controller.get().getClass().getName());
                handResult(controller.get());
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    System.out.println("failed to close " + controller.get().getClass().getName() + ": " + e);
                }
                topChanged |= kept.isEmpty();
            } else {
                kept.add(controller);
            }
        }
        if (kept.size() != stack.size()) {
            stack.clear();
            for (int i = kept.size() - 1; i >= 0; i--) {
                stack.push(kept.get(i));
            }
            if (topChanged && !stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
    }

    /** As Android does, hands a finished activity's result to the activity that started it for one. */
    private void handResult(Activity finished) {
        ShadowActivity.IntentForResult request = requests.remove(finished);
        Activity starter = starters.remove(finished);
        if (request == null || starter.isFinishing()) {
            return;
        }
        int code = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        System.out.println("result to " + starter.getClass().getName() + ": request " + request.requestCode + ", code " + code + (data == null ? "" : " " + data + describeExtras(data)));
        try {
            shadowOf(starter).receiveResult(request.intent, code, data);
        } catch (RuntimeException e) {
            System.out.println("failed to hand the result: " + e);
            e.printStackTrace(System.out);
        }
    }

    /**
     * The windows on screen, bottom first: the top activity's, then dialogs and pop-ups in the
     * order they were opened (the activities below the top one are covered).
     */
    private List<View> windows() {
        Activity top = top();
        View topDecor = top == null ? null : top.getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        if (topDecor != null && topDecor.isAttachedToWindow()) {
            shown.add(topDecor);
        }
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean activityWindow = view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activityWindow && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
                shown.add(view);
            }
        }
        return shown;
    }

    /**
     * Clicks the top-most view showing text (one in its window's visible area first), or with the id
     * @name (text#N, @name#N: the N-th shown one, counted as drawn, from 1); a view in a list's row fires the row's item click, as a tap
     * does; a disabled view is not clicked (null).
     * @name=text types text into that field, or the field inside it (%sms:PHONE: the code last
     * sent to PHONE), @name=> presses its keyboard action key; back presses back (a dialog on top first); allow answers a
     * permission request with yes; open:ACTIVITY,k=v opens that activity with those extras; scroll
     * moves the page's list a screen down; ~text or ~@name long-presses the view; tap:X,Y touches
     * the screen at that point of the PNG; alarm fires the next scheduled alarm.
     */
    private Boolean click(String text) throws Exception {
        if (text.equals("back")) {
            if (top() == null) {
                return false;
            }
            // as on a phone, the top window that takes keys (a dialog, a pop-up) gets it first
            List<View> shown = windows();
            for (int i = shown.size() - 1; i >= 0 && shown.get(i) != top().getWindow().getDecorView(); i--) {
                if ((((WindowManager.LayoutParams) shown.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    shown.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    shown.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    return true;
                }
            }
            top().onBackPressed();
            return true;
        }
        if (text.startsWith("open:")) {
            // as another app starts one: open:ACTIVITY,k=v,... (the extras as start.extras gives them), or open:LINK
            if (text.contains("://")) {
                try {
                    open(new ShadowActivity.IntentForResult(linkIntent(RuntimeEnvironment.getApplication(), text.substring(5)), -1));
                } catch (IllegalStateException e) {
                    System.out.println("nothing opened: " + e.getMessage());
                }
                return true;
            }
            Intent intent = activityIntent(RuntimeEnvironment.getApplication(), text.substring(5).split(",")[0]);
            putExtras(intent, text);
            open(new ShadowActivity.IntentForResult(intent, -1));
            return true;
        }
        if (text.startsWith("push:")) {
            // a message from the push service: push:JSON, the message's extra fields as it sends them
            CustomMessage message = new CustomMessage();
            message.extra = text.substring(5);
            return JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.KIND_MESSAGE, message);
        }
        if (text.equals("scroll")) {
            // a swipe up: the top activity's first list or scroll view that can go further moves a page down
            View scrollable = top() == null ? null : scrollable(top().getWindow().getDecorView());
            if (scrollable == null) {
                return false;
            }
            if (scrollable instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) scrollable).scrollListBy(scrollable.getHeight() * 3 / 4);
            } else {
                scrollable.scrollBy(0, scrollable.getHeight() * 3 / 4);
            }
            return true;
        }
        if (text.startsWith("tap:")) {
            String[] xy = text.substring(4).split(",");
            return tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        }
        if (text.equals("alarm")) {
            // The next alarm's time comes: the system sends its PendingIntent (or calls its listener).
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
            if (next == null) {
                return false;
            }
            System.out.println("alarm set for " + new Date(next.getTriggerAtMs()) + (next.operation == null ? "" : ": " + shadowOf(next.operation).getSavedIntent()));
            shadowOf(alarms).fireAlarm(next);
            return true;
        }
        if (text.equals("allow")) {
            if (overlayPage != null && top() != null) {
                // The system's overlay page the app opened: drawing over other apps is switched on
                // there, then the user goes back to the app (its activity had left for the page).
                overlayPage = null;
                ShadowSettings.setCanDrawOverlays(true);
                stack.peek().pause().stop();
                stack.peek().restart().resume();
                return true;
            }
            // The system's permission dialog: the permissions the top activity asked for are granted.
            ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
            if (asked == null) {
                return false;
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            return true;
        }
        List<View> all = windows();
        int id = 0;
        int nth = 0;
        String typed = null;
        boolean atCursor = false;
        boolean longPress = text.startsWith("~");
        if (longPress) {
            text = text.substring(1);
        }
        if (text.startsWith("@")) {
            int eq = text.indexOf('=');
            if (eq > 0) {
                typed = text.substring(eq + 1);
                text = text.substring(0, eq);
                // "+=": typed at the field's cursor, after what the app put there (a reply's chip)
                atCursor = text.endsWith("+");
                if (atCursor) {
                    text = text.substring(0, text.length() - 1);
                }
            }
        }
        int hash = text.lastIndexOf('#');
        if (hash > 0 && text.substring(hash + 1).matches("[0-9]+")) {
            nth = Integer.parseInt(text.substring(hash + 1));
            text = text.substring(0, hash);
        }
        if (text.startsWith("@")) {
            Application app = RuntimeEnvironment.getApplication();
            id = app.getResources().getIdentifier(text.substring(1), "id", app.getPackageName());
        }
        // views that scroll into place as they are drawn (a bottom popup sliding in) stand where the screen shows them
        for (View window : all) {
            settleScrolls(window);
        }
        View target = null;
        if (nth > 0) {
            List<View> numbered = new ArrayList<>();
            for (View window : all) {
                onScreen(window, id, text, numbered, true);
            }
            target = nth <= numbered.size() ? numbered.get(nth - 1) : null;
        }
        for (int i = all.size() - 1; i >= 0 && nth == 0 && target == null; i--) {
            List<View> found = new ArrayList<>();
            if (id == 0) {
                // the first inside the window's visible area, else one scrolled out of its list or strip (scrolled to)
                onScreen(all.get(i), 0, text, found, true);
                onScreen(all.get(i), 0, text, found, false);
            }
            target = id != 0 ? all.get(i).findViewById(id) : found.isEmpty() ? null : found.get(0);
            if (target != null && !target.isShown()) {
                target = null;
            }
        }
        if (target == null) {
            return false;
        }
        if (typed != null) {
            // a view that isn't a field: the EditText it holds (one it builds in code, with no id)
            TextView field = target instanceof TextView ? (TextView) target : com.valrilio.az.ui.contollers.FmFlow.find(target, EditText.class);
            return field != null && type(field, typed, atCursor);
        }
        if (longPress) {
            // A finger held on the view's middle past the long-press time, then lifted.
            float x = target.getWidth() / 2f;
            float y = target.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            return true;
        }
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        if (!clickable.isClickable() && clickable.getParent() instanceof AdapterView) {
            // a tap in a row no view of its own takes is the list's item click for that row
            AdapterView<?> list = (AdapterView<?>) clickable.getParent();
            int position = list.getPositionForView(clickable);
            list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
            return true;
        }
        if (!clickable.isEnabled()) {
            // a disabled view takes the touch and does nothing
            return null;
        }
        // a check box with no click listener toggles but reports false
        clickable.performClick();
        return true;
    }

    /** Ends the scrolls that views run as they draw (a popup sliding into place). */
    private static void settleScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settleScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The views with the id (or with id 0, showing the text) that show, none on a pager's page off
     * screen, in drawing order; visible: only those that lie in their window's visible area.
     */
    private static void onScreen(View view, int id, String text, List<View> out, boolean visible) {
        if (!view.isShown() || view.getParent() instanceof androidx.viewpager.widget.ViewPager && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        boolean match = id != 0 ? view.getId() == id
                : view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).replace('\n', ' ').trim());
        if (match && (!visible || view.getGlobalVisibleRect(new Rect()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onScreen(((ViewGroup) view).getChildAt(i), id, text, out, visible);
            }
        }
    }

    /**
     * A finger put down and lifted at x,y of the screen (the PNG's pixels), on the top window there
     * (a modal one, a dialog, takes touches outside it too).
     */
    private boolean tap(float x, float y) {
        List<View> all = windows();
        int[] size = screenSize(all);
        for (int i = all.size() - 1; i >= 0; i--) {
            View window = all.get(i);
            int[] at = screenAt(window, size);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            boolean modal = !(window.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
            if (inside || modal) {
                long down = SystemClock.uptimeMillis();
                window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
                return true;
            }
        }
        return false;
    }

    /** Prints the text of each toast shown since the last call, in order. */
    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            // the text Toast.makeText was given, as the shadow keeps it
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
        }
    }

    private boolean type(TextView field, String typed, boolean atCursor) throws Exception {
        if (typed.equals(">")) {
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            System.out.println("keyboard action " + action);
            field.onEditorAction(action);
            return true;
        }
        if (typed.startsWith("%sms:")) {
            String phone = typed.substring(5);
            com.google.gson.JsonElement code = server == null ? null : server.readObject("state/sms_outbox.json").get(phone);
            if (code == null) {
                System.out.println("no code sent to " + phone);
                return false;
            }
            typed = code.getAsString();
        }
        field.requestFocus();
        if (atCursor && field instanceof EditText) {
            android.text.Editable text = ((EditText) field).getText();
            text.insert(Math.max(0, android.text.Selection.getSelectionEnd(text)), typed);
        } else {
            field.setText(typed);
            if (field instanceof EditText) {
                // the cursor after the text, as typing leaves it
                ((EditText) field).setSelection(field.length());
            }
        }
        System.out.println("typed: " + typed);
        return true;
    }

    private static View scrollable(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report() throws Exception {
        Activity activity = top();
        System.out.println("=== screen");
        System.out.println("activity: " + (activity == null ? "(none)" : activity.getClass().getName()));
        List<View> all = windows();
        for (View window : all) {
            String kind = window == (activity == null ? null : activity.getWindow().getDecorView()) ? "activity" : "window";
            System.out.println("--- " + kind + " " + window.getClass().getSimpleName());
            List<String> texts = new ArrayList<>();
            collectTexts(window, texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        savePng(all, png);
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            // laid out 0x0 under Robolectric, so not drawn: the page it loaded
            out.add("web: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().replace('\n', ' ').trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Saves the screen: the windows in order, each at its place on screen, dimming behind dialogs that ask for it. */
    private static void savePng(List<View> all, File file) throws Exception {
        Bitmap bitmap = drawScreen(all);
        if (bitmap == null) {
            System.out.println("nothing drawn: no window has a size");
            return;
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen as the windows draw it, null when none has a size. */
    private static Bitmap drawScreen(List<View> all) {
        int[] size = screenSize(all);
        int width = size[0];
        int height = size[1];
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : all) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
            }
            int[] at = screenAt(window, size);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** The screen's width and height: the largest window's. */
    private static int[] screenSize(List<View> all) {
        int[] size = new int[2];
        for (View window : all) {
            size[0] = Math.max(size[0], window.getWidth());
            size[1] = Math.max(size[1], window.getHeight());
        }
        return size;
    }

    /** Where the window lies on the screen: where the window manager put it, else a smaller one centred, as a dialog. */
    private static int[] screenAt(View window, int[] size) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        if (at[0] == 0 && at[1] == 0 && window.getWidth() < size[0]) {
            at[0] = (size[0] - window.getWidth()) / 2;
            at[1] = (size[1] - window.getHeight()) / 2;
        }
        return at;
    }

    /**
     * As a phone's window manager does, a window over other apps (an overlay or system alert) is
     * refused with BadTokenException while the app may not draw over other apps (granted on the
     * system's overlay page, see allow); Robolectric's adds every window.
     */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class OverlayWindows extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            int type = ((WindowManager.LayoutParams) params).type;
            boolean overOtherApps = type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    || type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                    || type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
                    || type == WindowManager.LayoutParams.TYPE_PHONE
                    || type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            if (overOtherApps && !Settings.canDrawOverlays(view.getContext())) {
                throw new WindowManager.BadTokenException("Unable to add window -- permission denied for window type " + type);
            }
            super.addView(view, params);
        }
    }

    /**
     * As a phone's WebView does, a javascript: load runs a script in the page and leaves the url
     * the page's; Robolectric's takes the script for the url.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        private String page;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url != null && !url.startsWith("javascript:")) {
                page = url;
            }
        }

        @Implementation
        @Override
        protected String getUrl() {
            return page != null ? page : super.getUrl();
        }
    }

    private static String describeExtras(Intent intent) {
        return intent.getExtras() == null || intent.getExtras().isEmpty() ? "" : " " + intent.getExtras();
    }
}
