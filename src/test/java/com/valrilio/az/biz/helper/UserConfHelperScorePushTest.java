/*
 * Checks that UserConfHelper's score-push add and delete reach a local AppServer, whose state file
 * lists each device's subscribed match ids under "bifen". A server is started and set as the HTTP
 * base url before each test, and stopped after it. The helper calls finish later, so waitUntil
 * polls the server's state, idling the main looper between reads so that callbacks posted there
 * can run.
 */
package com.valrilio.az.biz.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppServer;

/**
 * Job 7 (score push): subscribing a list cell's match to score push sends it to the server, which
 * keeps it in the device's push list; unsubscribing takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserConfHelperScorePushTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private boolean subscribed(String matchId) throws Exception {
        JsonObject all = server.readObject("state/subscriptions.json");
        // Every key of the state object is searched, so a match in any device's list counts.
        for (String key : all.keySet()) {
            JsonObject mine = all.getAsJsonObject(key);
            if (mine.has("bifen")) {
                for (JsonElement id : mine.getAsJsonArray("bifen")) {
                    if (matchId.equals(id.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void waitUntil(boolean expected, String matchId) throws Exception {
        // At most 100 reads, 50 ms apart, so about five seconds pass before the assertion below
        // decides.
        for (int i = 0; i < 100 && subscribed(matchId) != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(subscribed(matchId) == expected);
    }

    @Test
    public void aScorePushSubscriptionReachesTheServerAndCanBeRemoved() throws Exception {
        OPRecord record = new OPRecord(2, 0, "/zhibo/zuqiu/2026-01-01/match910006v.htm", null, "上海海港 VS 山东泰山", "足球",
                System.currentTimeMillis() + 3_600_000L, System.currentTimeMillis());
        // The extra data carries the match id that the server stores and that waitUntil looks for.
        record.setExraData("910006");

        UserConfHelper.getInstance().addBifenRecord(record);
        waitUntil(true, "910006");

        UserConfHelper.getInstance().deleteBifenRecord(record);
        waitUntil(false, "910006");
    }
}
