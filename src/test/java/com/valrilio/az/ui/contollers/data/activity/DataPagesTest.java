package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.DataHomeTest.settle;
import static com.valrilio.az.ui.contollers.data.DataHomeTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Jobs 35 and 36: a team's data page and a league ranking, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DataPagesTest {

    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Activity started() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2000);
        return page;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void teamPageShowsTheTeamAndItsTabs() throws Exception {
        NewFootBallTeamHomeActivity.launch(app, "t1", "数据");
        Activity page = started();
        assertEquals("Arsenal", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Overview,Squad", tabs(page.getWindow().getDecorView(), R.id.indicator_view));
        assertEquals("阿森纳", ((TextView) page.findViewById(R.id.tv_team_name)).getText().toString());
    }

    @Test
    public void unknownTeamShowsNoData() throws Exception {
        NewFootBallTeamHomeActivity.launch(app, "t404", "数据");
        Activity page = started();
        List<String> texts = new ArrayList<>();
        collect(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.data_empty)));
    }

    @Test
    public void rankingListsTheTeamsInOrder() throws Exception {
        CommonTeamRankActivity.start(app, "data://rank?sport_type=1&league=premier&type=table", "数据");
        Activity page = started();
        assertEquals("Premier League table", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        List<String> texts = new ArrayList<>();
        collect(page.findViewById(R.id.pullToRefreshRecylerview), texts);
        assertTrue(texts.toString(), texts.indexOf("Arsenal") >= 0 && texts.indexOf("Arsenal") < texts.indexOf("Chelsea"));
    }
}
