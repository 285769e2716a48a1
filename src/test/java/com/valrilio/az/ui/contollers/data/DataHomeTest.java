package com.valrilio.az.ui.contollers.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Job 34: the main screen's data tab lists the leagues the server has for each league type, a league's labels load their lists, and the strip's more icon opens the picker of its leagues. */
@RunWith(RobolectricTestRunner.class)
public class DataHomeTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The tab texts of the indicator with this id inside view. */
    public static String tabs(View view, int id) {
        Indicator indicator = view.findViewById(id);
        StringBuilder b = new StringBuilder();
        for (int i = 0; indicator.getAdapter() != null && i < indicator.getAdapter().getCount(); i++) {
            b.append(i == 0 ? "" : ",").append(text(indicator.getItemView(i)));
        }
        return b.toString();
    }

    /** Every text in view, in order. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first text shown in view. */
    public static CharSequence text(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dataTabShowsTheLeaguesOfTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Indicator bottom = main.findViewById(R.id.main_indicatorView);
        // The user taps the bottom tabs until the data centre shows.
        for (int i = bottom.getAdapter().getCount() - 1; i >= 0 && !(main.getCurrentFragment() instanceof DataHomeFragment); i--) {
            bottom.getItemView(i).performClick();
            settle(200);
        }
        Fragment home = main.getCurrentFragment();
        assertTrue(home instanceof DataHomeFragment);
        settle(2000);

        DataFragment football = (DataFragment) ((DataHomeFragment) home).getChildFragmentManager().getFragments().get(0);
        assertNotNull(football.getView());
        assertEquals("Premier League,La Liga", tabs(football.getView(), R.id.data_indicatorView));
        assertEquals("Premier League", football.getCurrentLeagueName());
        // The league's table lists its rows, from the URL the league names.
        settle(1500);
        assertTrue(String.valueOf(texts(football.getView())), texts(football.getView()).contains("Arsenal"));
        // The league's Scorers label loads that list in its place.
        ((Indicator) football.getView().findViewById(R.id.data_tab_indicator)).getItemView(1).performClick();
        settle(1500);
        assertTrue(String.valueOf(texts(football.getView())), texts(football.getView()).contains("Erling Haaland"));
        // The strip's more icon opens the picker of the type's leagues (the server's class league).
        ((ScrollerMenuView) football.getView().findViewById(R.id.layout_more)).getMoreView().performClick();
        settle(1000);
        View picker = home.getView().findViewById(R.id.bottomPopupContainer_full);
        assertTrue(String.valueOf(texts(picker)), texts(picker).contains("La Liga"));
    }

    /** The data tab's web page factory gives the data tab's own web page (its years, comments and statistics). */
    @Test
    public void theWebPageFactoryMakesTheDataWebPage() {
        Fragment page = DataWebFragment.getInstance(new com.valrilio.az.ui.contollers.common.webview.WebParameter("https://m.app.example/data/index.html"));
        assertEquals(DataWebFragment.class, page.getClass());
    }
}
