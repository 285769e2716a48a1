/*
 * Covers the in-app web screen. WebActivity.open builds the start intent with a WebParameter whose
 * url gets common query parameters appended, and the screen loads that url and registers the JS
 * bridge. MyWebViewClient decides per link whether to start a new screen, leave the load to the
 * WebView, or hand tel links to the system. Two settings screens open pages whose content or urls
 * come from a local server. startedBy isolates the start each action makes by draining the
 * application's start queue first.
 */
package com.valrilio.az.ui.contollers.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import org.junit.Before;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 60: a web page opens in the app's web screen with the app's JS bridge; links the app has a
 * screen for open that screen, other links a new web screen or the page itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    /**
     * Loaded and parameter urls are checked against this by prefix, because query parameters get
     * appended.
     */
    private static final String PAGE = "https://m.app.example/help/index.html";

    /**
     * Every test starts with consent given and the app's services bound.
     */
    @Before
    public void agreed() throws Exception {
        PrivacyHelper.agreePrivacy();
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * Empties the application's started-activity queue, runs the action, then returns the first
     * start it made, or null. Starts made through the application context land on the
     * application's shadow, which is the one read here.
     */
    private static Intent startedBy(Runnable action) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        action.run();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensThePageWithTheJsBridge() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = startedBy(() -> WebActivity.open(app, PAGE, "test"));
        assertNotNull(intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Checked before onResume, which then calls the page's own script (a javascript: load).
        org.robolectric.android.controller.ActivityController<WebActivity> controller =
                started.add(Robolectric.buildActivity(WebActivity.class, intent)).create().start().postCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webview);
        // The loaded url keeps PAGE as its prefix, with any added parameters after it.
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(PAGE));
        // The bridge object must already be registered on the WebView once create and postCreate
        // are done.
        assertNotNull(shadowOf(webView).getJavascriptInterface("zhibo8Act"));
        // Only now is the screen resumed, so the script load onResume makes comes after the checks
        // above.
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksOpenANewScreenOrLoadInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        String other = "https://m.app.example/help/other.html";

        // With true, the client takes over the link: it returns true and starts another
        // WebActivity.
        Intent opened = startedBy(() -> assertTrue(new MyWebViewClient(true).shouldOverrideUrlLoading(webView, other)));
        assertNotNull(opened);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());

        // With false, it returns false and starts nothing, leaving the WebView to load the link.
        Intent none = startedBy(() -> assertFalse(new MyWebViewClient(false).shouldOverrideUrlLoading(webView, other)));
        assertNull("the page loads the link itself", none);

        // A tel link is taken over even with false, and handed on as a VIEW intent.
        Intent dial = startedBy(() -> assertTrue(new MyWebViewClient(false).shouldOverrideUrlLoading(webView, "tel:10086")));
        assertNotNull(dial);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
    }

    /** A link okhttp can't read (a port past 65535) still opens, with the common parameters. */
    @Test
    public void aLinkOkHttpCannotParseStillOpens() {
        // Port 99999 is past 65535, the highest TCP port.
        String link = "http://m.app.example:99999/help/index.html";
        Intent intent = startedBy(() -> WebActivity.open(RuntimeEnvironment.getApplication(), link, "test"));
        assertNotNull(intent);
        WebParameter parameter = (WebParameter) intent.getSerializableExtra("web_parameter");
        // The link had no query, so the common parameters start right after a question mark.
        assertTrue(parameter.getUrl(), parameter.getUrl().startsWith(link + "?"));
    }

    /** The proxy screen hosts the "personal information" list the server gives (privacy settings' link). */
    @Test
    public void theProxyScreenShowsTheServersList() throws Exception {
        // The local server supplies what the proxy screen fetches, and finally stops it.
        server.AppServer stand = com.valrilio.az.ui.contollers.FmFlow.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class);
            // The proxy screen receives the fragment to host by class name, along with its title,
            // key and the url to load.
            intent.putExtra("intent_string_fragment_name", com.valrilio.az.ui.contollers.menu.setting.SettingUrlListFragment.class.getName());
            intent.putExtra("intent_string_fragment_title", "个人信息");
            intent.putExtra("intent_string_key", "personal_info");
            intent.putExtra("intent_string_url", "https://a.api-host.example/config/userCenterPrivacy/config.php");
            android.app.Activity proxy = started.add(Robolectric.buildActivity(
                    com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class, intent)).setup().get();
            // Passes once the list fetched from the server shows the expected entry.
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.waitFor(() -> com.valrilio.az.ui.contollers.FmFlow.shows(proxy, "个人资料")));
        } finally {
            stand.stop();
        }
    }

    /** The privacy settings' policy row opens the policy page that the server's config names. */
    @Test
    public void thePrivacyPolicyRowOpensThePolicyPage() throws Exception {
        server.AppServer stand = com.valrilio.az.ui.contollers.FmFlow.startServer();
        try {
            // Config is initialised and loaded from the server so the policy row has a url to
            // open.
            com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
            com.valrilio.app.biz.ConfigManager.loadConfig(null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valrilio.az.ui.contollers.menu.setting.PrivacySettingActivity.class);
            intent.putExtra("intent_string_fragment_name", com.valrilio.az.ui.contollers.menu.setting.PrivacySettingFragment.class.getName());
            intent.putExtra("intent_string_fragment_title", "隐私设置");
            androidx.fragment.app.FragmentActivity page = started.add(Robolectric.buildActivity(
                    com.valrilio.az.ui.contollers.menu.setting.PrivacySettingActivity.class, intent)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            com.valrilio.az.ui.contollers.menu.setting.PrivacySettingFragment settings = null;
            // Finds the settings fragment among the page's fragments; if there are several, the
            // last one wins.
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.valrilio.az.ui.contollers.menu.setting.PrivacySettingFragment) {
                    settings = (com.valrilio.az.ui.contollers.menu.setting.PrivacySettingFragment) f;
                }
            }
            androidx.preference.Preference policy = settings.findPreference("privacy_policy");
            // performClick serves as the Runnable, and the policy page is started on the
            // application.
            Intent opened = startedBy(policy::performClick);
            assertNotNull(opened);
            WebParameter parameter = (WebParameter) opened.getSerializableExtra("web_parameter");
            // The prefix is the policy url from the server's config, followed by the added
            // parameters.
            assertTrue(parameter.getUrl(), parameter.getUrl().startsWith("https://m.sportsapp.example/web/app/privacy.html?"));
        } finally {
            stand.stop();
        }
    }

    @Test
    public void aPageWithoutParametersClosesTheScreen() {
        // A screen that finishes in onCreate goes on to onDestroy without onStart or onResume.
        WebActivity activity = started.add(Robolectric.buildActivity(WebActivity.class)).create().get();
        // Built with no intent extras, the screen is already finishing after create alone.
        assertTrue(activity.isFinishing());
    }
}
