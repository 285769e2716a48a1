/*
 * Robolectric tests that open the photo gallery and the GIF gallery screens against a local
 * AppServer, then check the title line, page count, comment controls and retry state. Before each
 * test a fresh server starts and the HTTP client is pointed at its base URL, so the activities'
 * requests reach it; after each test it stops. Each test builds its activity from an intent with
 * an id or URL extra, then calls settle for two seconds so loaded data reaches the views before
 * the assertions read them.
 */
package com.valrilio.az.ui.contollers.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Job 22: a photo gallery and a GIF gallery, opened with the intents the feed and links build. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // This must run before any activity is built, or its first request would go to the default
        // address instead of this test's server.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Background requests finish in real time, but their results only reach the UI when the main
     * looper runs. So each round advances the looper's clock by 20 ms and then sleeps 20 ms;
     * settle(2000) gives about 100 rounds.
     */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * A depth-first walk that adds the text of every shown TextView to out and returns that same
     * list. isShown also checks every ancestor's visibility, so text inside hidden containers is
     * skipped.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void aGalleryShowsItsFirstImageTitleAndCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "301");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        settle(2000);
        TextView title = activity.findViewById(R.id.preview_title_tv);
        // The title is the position over the total, then the image's caption: first of three here,
        // so the adapter's count must also be 3.
        assertEquals("1/3 Kick-off", title.getText().toString());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
    }

    /** A gallery of the picture channel's later pages (303) opens too. */
    @Test
    public void aListedGalleryOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "303");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        settle(2000);
        TextView title = activity.findViewById(R.id.preview_title_tv);
        assertEquals("1/2 Morning run", title.getText().toString());
    }

    @Test
    public void aLockedGalleryHidesItsCommentEntry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "302");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        settle(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.preview_comment_layout).getVisibility());
        // The comment entry row is removed from layout (GONE), while the comment icon only turns
        // INVISIBLE and keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.preview_comment_iv).getVisibility());
    }

    @Test
    public void anUnknownGalleryShowsTheRetryState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "999");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        settle(2000);
        String retry = activity.getString(R.string.retry);
        // The retry text is searched across the whole window, not one view id. The adapter stays
        // null because no gallery pages were built.
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(retry));
        assertEquals(null, activity.viewPager.getAdapter());
    }

    @Test
    public void aGifGalleryOpensAtItsFirstGif() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifPreviewActivity.class);
        intent.putExtra(GifPreviewActivity.EXTRA_GIF_URL, "http://gallery.example/gallery/gif/1.json");
        intent.putExtra(GifPreviewActivity.EXTRA_FROM, "新闻_推荐");
        GifPreviewActivity activity = Robolectric.buildActivity(GifPreviewActivity.class, intent).setup().get();
        settle(2000);
        TextView title = activity.findViewById(R.id.preview_title_tv);
        assertEquals("1/2 Opener", title.getText().toString());
        // The share title is the gallery's own title, not the first GIF's caption shown in the
        // title view.
        assertEquals("Goals of the weekend", activity.getShareTitle());
    }
}
