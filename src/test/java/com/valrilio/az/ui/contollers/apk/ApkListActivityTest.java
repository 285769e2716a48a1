/*
 * Opens the APK list against a freshly started local server and waits up to ten seconds for its
 * list to hold at least three entries. It then checks that the wrapped adapter holds exactly three
 * apps, the first named Score Widget, and that clicking the first row starts WebActivity. The
 * server URL is set in start and cleared in stop, so the next test does not inherit this server's
 * address.
 */
package com.valrilio.az.ui.contollers.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;
import com.valrilio.az.entries.ad.ApkItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AppServer;

/** Job 60: the APK list shows the server's apps; tapping one opens its page in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class ApkListActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // Binds the app's services as startup does, so screens that bind to them get a binder.
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void listsTheAppsAndOpensOne() throws Exception {
        ApkListActivity activity = started.add(Robolectric.buildActivity(ApkListActivity.class)).setup().get();
        // While the first page loads, the loading view stands in the list's place.
        ListView list = null;
        // A ten-second deadline; when it passes, the loop exits and the assertions below report
        // the failure.
        long end = System.currentTimeMillis() + 10000;
        // The adapter's count includes the load-more footer, so two apps plus the footer could end
        // the loop; the exact count is checked on the wrapped adapter below.
        while (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 3) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(50);
            // The sleep gives request threads time to answer, and idleFor then runs the
            // main-looper work they posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Looked up again on each pass because the pull-to-refresh view may not be there while
            // loading.
            PullToRefreshListView shown = activity.findViewById(R.id.pulltofrefreshlistview);
            list = shown == null ? null : shown.getRefreshableView();
        }
        assertNotNull(list);
        // The list's adapter also counts the load-more footer: the apps are the wrapped adapter's.
        android.widget.ListAdapter apps = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(3, apps.getCount());
        assertEquals("Score Widget", ((ApkItem) apps.getItem(0)).getName());

        // Clicks row 0 with id 0, then reads the intent the activity started.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }
}
