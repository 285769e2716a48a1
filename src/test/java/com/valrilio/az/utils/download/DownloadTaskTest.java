/*
 * Tests that download tasks write the served body to a file and keep their record in a
 * DownloadRecordStore. setUp starts a local AppServer, points HttpClientProvider at it, opens a
 * store on the Robolectric application, empties it and picks cache/downloads as the target folder,
 * while tearDown resets the URL to null and stops the server. Each test builds a record, wires a
 * task to it and calls doInBackground directly, so the download runs on the test thread and its
 * returned record can be checked at once. The play-page test swaps in its own media server and
 * waits for the page to store an M3u8DownloadTask record before running it.
 */
package com.valrilio.az.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.download.DownloadRecordStore;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import server.AppServer;

/** Job 27: a download runs to its file, and its record is kept up to date in the download store. */
@RunWith(RobolectricTestRunner.class)

public class DownloadTaskTest {

    /**
     * Fresh for every test: setUp starts a new server and tearDown stops it.
     */
    private AppServer server;
    private DownloadRecordStore store;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // tearDown sets this back to null so later tests do not send requests to a stopped server.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        store = new DownloadRecordStore(app);
        // Emptied so the counts of status 5 records below see only this test's records.
        com.valrilio.az.ui.contollers.menu.download.DownloadActivityTest.clearRecords(store);
        // The folder is not created here; the starter-task test calls mkdirs itself.
        dir = new File(app.getCacheDir(), "downloads");
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    /**
     * The record comes from the store, so it has an id and a stored row, and the task gets the
     * store's DB executor so its updates land in the same store that the assertions read back.
     */
    private DownloadRecord run(String url, String name) throws Exception {
        DownloadRecord record = store.createRecord(DownloadTask.class.getName(), url, dir.getPath(), name);
        DownloadTask task = new DownloadTask(record);
        task.setContext(RuntimeEnvironment.getApplication());
        task.setDbExecutor(store.getDbExecutor());
        return task.doInBackground(task.getParams());
    }

    @Test
    public void downloadWritesTheServedFileAndStoresItAsFinished() throws Exception {
        // The test expects a 5000-byte body for size=5000, checked both as the file's length and
        // as the stored size.
        DownloadRecord done = run("https://media.example/video/download/clip.mp4?size=5000", "clip.mp4");

        assertEquals(5, done.getStatus());
        File file = new File(done.getPath());
        assertTrue(file.isFile());
        assertEquals(5000, file.length());
        // Read back from the store to check that the task saved its result, not only its in-memory
        // record.
        DownloadRecord stored = store.getRecord(done.getId());
        assertNotNull(stored);
        assertEquals(5, stored.getStatus());
        assertEquals(5000, stored.getSize());
        // Exactly one record at status 5, which holds only because setUp emptied the store.
        assertEquals(1, store.getRecordsByStatus(5).size());
    }

    /** The task a download starter runs (DownloadTask2) also writes the served body to the record's file. */
    @Test
    public void theStarterTaskWritesTheServedFile() throws Exception {
        dir.mkdirs();
        // Built with the constructor and never stored, and no DB executor is set, so only the
        // returned record is checked.
        DownloadRecord record = new DownloadRecord(DownloadTask2.class.getName(),
                "https://media.example/video/download/clip2.mp4?size=5000", dir.getPath(), "clip2.mp4");
        DownloadTask2 task = new DownloadTask2(record);
        task.setContext(RuntimeEnvironment.getApplication());
        DownloadRecord done = task.doInBackground(task.getParams());

        assertEquals(5, done.getStatus());
        assertEquals(5000, new File(done.getPath()).length());
        assertEquals(5000, done.getCurrentSize());
    }

    /**
     * The web play page's download of a stream with one definition: the playlist and its segment
     * are saved and the download ends as finished.
     */
    @Test
    public void thePlayPageDownloadsAStreamWithOneDefinition() throws Exception {
        // Port 0 picks a free port; paths ending in .m3u8 get a one-entry playlist naming seg0.ts,
        // and every other path gets 1000 zero bytes.
        com.sun.net.httpserver.HttpServer media = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".m3u8")
                    ? "#EXTM3U\n#EXTINF:10,\nseg0.ts\n".getBytes("utf-8") : new byte[1000];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        media.start();
        // Replaces the AppServer URL from setUp, so the page's requests reach this media server.
        HttpClientProvider.setServerUrl("http://127.0.0.1:" + media.getAddress().getPort());
        org.robolectric.android.controller.ActivityController<com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity> page = null;
        try {
            com.valrilio.az.entries.ZhiboStream stream = new com.valrilio.az.entries.ZhiboStream();
            stream.type = "stream";
            stream.url = "http://media.example/live/one.m3u8";
            com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter parameter = new com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter();
            parameter.setChannel("One");
            parameter.setDownload(true);
            parameter.setZhiboStream(stream);
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity.class)
                    .putExtra(com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity.EXTRA_PLAY, parameter);
            page = org.robolectric.Robolectric.buildActivity(com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity.class, intent).setup();
            // the page parses the stream and stores the download's record
            DownloadRecord record = null;
            // Polls for up to 10 seconds: every 50 ms it idles the main looper so the page's
            // posted work runs, then scans all records for one whose task class is
            // M3u8DownloadTask; if several match, the last one wins.
            long end = System.currentTimeMillis() + 10000;
            while (record == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                for (DownloadRecord r : store.query(com.shizhefei.db.sql.SqlFactory.find(DownloadRecord.class))) {
                    if (M3u8DownloadTask.class.getName().equals(r.getTaskClassName())) {
                        record = r;
                    }
                }
            }
            assertNotNull(record);
            M3u8DownloadTask task = new M3u8DownloadTask(record);
            task.setContext(RuntimeEnvironment.getApplication());
            task.setDbExecutor(store.getDbExecutor());
            DownloadRecord done = task.doInBackground(task.getParams());

            assertEquals(5, done.getStatus());
            // The segment is expected under the playlist's name seg0.ts with 0_ before it.
            assertTrue(new File(done.getSaveDir(), "0_seg0.ts").isFile());
        } finally {
            // page stays null if setup threw, so teardown is skipped then, but the media server is
            // still stopped, with no delay.
            if (page != null) {
                page.pause().stop().destroy();
            }
            media.stop(0);
        }
    }

    @Test
    public void aLinkTheServerDoesNotKnowEndsInErrorWithItsMessage() throws Exception {
        // The link stops at the path, with no file name and no size.
        DownloadRecord failed = run("https://media.example/video/download/", "none.mp4");

        assertEquals(6, failed.getStatus());
        // The error code is read from the stored record, so the failure must have been saved, not
        // only returned.
        assertEquals(DownloadTask2.ERRORCODE_INVALID_URL, store.getRecord(failed.getId()).getErrorCode());
        assertEquals(0, store.getRecordsByStatus(5).size());
    }
}
