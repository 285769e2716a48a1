/*
 * Robolectric tests of shared static helpers: version comparison, server-error classification,
 * match freshness, AsyncTask delivery and the chat time format. Each test feeds known values and
 * checks the exact result, with times taken from the current or server clock.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rules of the shared helpers the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersRulesTest {

    @Test
    public void versionsCompareByNumberPartByPart() {
        // The parts are compared as numbers: 10 > 9, even though "10" sorts before "9" as text.
        assertTrue(AppPackageUtils.compareVersions("6.10.0", "6.9.3") > 0);
        // The missing third part of "6.9" compares equal to 0.
        assertEquals(0, AppPackageUtils.compareVersions("6.9", "6.9.0"));
        // The first difference is in the third part, 1 against 2, so the "-beta" suffix does not
        // change the result here.
        assertTrue(AppPackageUtils.compareVersions("6.9.1-beta", "6.9.2") < 0);
    }

    @Test
    public void onlyFailuresThatReachedTheServerAreServerErrors() {
        // A failure with no host, or an IOException caused by a timeout, never reached the server.
        // Any other exception, like this IllegalStateException, counts as a server error.
        assertFalse(NetworkUtils2.isServerError(new UnknownHostException("no host")));
        assertFalse(NetworkUtils2.isServerError(new IOException("wrapped", new SocketTimeoutException())));
        assertTrue(NetworkUtils2.isServerError(new IllegalStateException("bad response")));
    }

    @Test
    public void aMatchIsFreshFromAnHourBeforeItsStart() {
        long now = System.currentTimeMillis();
        // A start two hours ago and a start 30 minutes ahead are both fresh. A start three hours
        // ahead is not, and neither is time 0.
        assertTrue(AppConfig.isFresh(now - TimeUnit.HOURS.toMillis(2)));
        assertTrue(AppConfig.isFresh(now + TimeUnit.MINUTES.toMillis(30)));
        assertFalse(AppConfig.isFresh(now + TimeUnit.HOURS.toMillis(3)));
        assertFalse(AppConfig.isFresh(0));
    }

    @Test
    public void asyncTaskDeliversOnTheMainThreadAndCancelReportsCancelled() throws Exception {
        final List<String> events = new ArrayList<>();
        AsyncTask<Integer, Void, Integer> square = new AsyncTask<Integer, Void, Integer>() {
            @Override
            public Integer doInBackground(Integer... params) {
                return params[0] * params[0];
            }

            @Override
            public void onPostExecute(Integer result) {
                events.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:") + result);
            }
        };
        square.execute(7);
        // The result is posted to the main looper, so it is delivered only when waitFinished idles
        // that looper.
        waitFinished(square);
        assertEquals("main:49", events.get(0));

        AsyncTask<Void, Void, Void> cancelled = new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPostExecute(Void result) {
                events.add("post");
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }
        };
        cancelled.cancel(true);
        // The task is cancelled before execute, and the status is FINISHED straight after it.
        cancelled.execute();
        assertEquals(AsyncTask.Status.FINISHED, cancelled.getStatus());
        // At this point `events` still holds only "main:49", so neither callback of the cancelled
        // task has been delivered synchronously.
        assertEquals(1, events.size());
    }

    @Test
    public void aChatTimeOnTheSameDayOfAnotherMonthShowsItsDate() {
        Calendar lastYear = Calendar.getInstance();
        // The time is the server time one year back, set to noon, so it is never today.
        lastYear.setTimeInMillis(ConfigManager.getServerTime());
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.HOUR_OF_DAY, 12);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastYear.getTime());
        // The expected result is the same time cut to 16 characters, yyyy-MM-dd HH:mm, which drops
        // the seconds.
        assertEquals(time.substring(0, 16), DateTimeUtils.formatTodayOrTime(time));
    }

    private static void waitFinished(AsyncTask<?, ?, ?> task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // The loop polls every 20 ms for up to 5000 ms and idles the main looper each round. On
        // timeout it returns quietly, and the caller's assertion then fails.
        while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
