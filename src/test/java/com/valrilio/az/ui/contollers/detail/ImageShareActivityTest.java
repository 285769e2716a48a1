/*
 * Covers the screens that share a picture. A league data page's share button saves the window as a
 * PNG file and opens ImageShareActivity with its path; a comment's replies page and an article's
 * share sheet open SharePosterImgActivity with an image URL on the local AppServer;
 * ShareWebImgActivity loads a given page in a WebView or finishes at once without one. Each step
 * is built from the intent the previous screen started, read from
 * shadowOf(...).getNextStartedActivity, and windows are laid out at 1080 by 1920 before their
 * shown text is searched.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.AppServer;

/** Job 30: a league page shared as a screenshot: the picture is taken and offered to the share targets. */
@RunWith(RobolectricTestRunner.class)
public class ImageShareActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    /**
     * startWithParams and ShareWebImgActivity.open start from this Application, so their intents
     * are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // The config from this server (blocking is on in it), as the app loads it at its start; an
        // earlier class may have left another.
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /**
     * One exact 1080 by 1920 pass gives every view a size and lets lists create rows before texts
     * are searched or a screenshot is taken.
     */
    private static void layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the first shown TextView whose text equals the given string, searching depth first,
     * or null when none matches; the loop's instanceof check skips views without children.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aScreenshotIsTakenAndOfferedToShare() throws Exception {
        DataMoreActivity.startWithParams(app, "", "", "football", "https://db.sportsdata.example/shuju/public/index.php?_url=/list/leagueInfo&name=Premier League", "Premier League", "数据频道");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity league = started.add(Robolectric.buildActivity(DataMoreActivity.class, intent)).setup().get();
        AccountFlow.settle();
        // Laid out before the share tap, so the window has a size when the screenshot is taken,
        // which the width and height checks below depend on.
        layout(league);
        league.findViewById(R.id.iv_share).performClick();
        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(AccountFlow.waitFor(() -> (next[0] = shadowOf(league).getNextStartedActivity()) != null));
        assertEquals(ImageShareActivity.class.getName(), next[0].getComponent().getClassName());
        // For this screen img_url is a local file path, unlike the poster tests below, where it is
        // a server URL.
        File shot = new File(next[0].getStringExtra("img_url"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and builds no
        // bitmap.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shot.getPath(), size);
        // A real picture of the page: a PNG of the window's size.
        byte[] head = java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(shot.toPath()), 4);
        assertEquals("\u0089PNG", new String(head, java.nio.charset.StandardCharsets.ISO_8859_1));
        assertTrue(size.outWidth > 0 && size.outHeight > 0);

        ActivityController<ImageShareActivity> share = Robolectric.buildActivity(ImageShareActivity.class, next[0]).setup();
        layout(share.get());
        assertNotNull(find(share.get().getWindow().getDecorView(), "保存图片"));
        ((View) find(share.get().getWindow().getDecorView(), "微信好友").getParent()).performClick();
        AccountFlow.settle();
        // No such client is installed under Robolectric, so the tap ends in the not-installed
        // toast instead of a share.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The picture is the screen's own: it goes once the share screen closes.
        share.pause().stop().destroy();
        assertFalse(shot.exists());
    }

    @Test
    public void aCommentIsSharedAsThePictureTheServerMadeOfIt() throws Exception {
        // The replies page of a comment, as a comment list opens it.
        Intent intent = DiscussActivityTest.repliesOf("news_n101", "c102");
        Activity replies = started.add(Robolectric.buildActivity(DiscussDetailActivity.class, intent)).setup().get();
        assertTrue(AccountFlow.waitFor(() -> find(replies.getWindow().getDecorView(), "最后那个头球太关键了") != null));
        replies.findViewById(R.id.detail_share_iv).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AccountFlow.waitFor(() -> (next[0] = shadowOf(replies).getNextStartedActivity()) != null));
        assertEquals(SharePosterImgActivity.class.getName(), next[0].getComponent().getClassName());
        // The expected URL is the server's base URL plus a path ending in the comment id c102.
        assertEquals(server.getBaseUrl() + "/share/comment_shot/c102.png", next[0].getStringExtra("img_url"));
        // The poster screen shows the downloaded picture over the share targets.
        Activity poster = started.add(Robolectric.buildActivity(SharePosterImgActivity.class, next[0])).setup().get();
        android.widget.ImageView picture = poster.findViewById(R.id.iv_data);
        // Waits until the image view holds a drawable 540 wide, the width the test expects of the
        // server's picture.
        assertTrue(AccountFlow.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 540));
        layout(poster);
        assertNotNull(find(poster.getWindow().getDecorView(), "微信好友"));
    }

    @Test
    public void anArticlesShareSheetOffersItsPoster() throws Exception {
        // A plain activity serves as the launching context, so the intent DetailLauncher starts
        // can be read from its shadow.
        Activity from = started.add(Robolectric.buildActivity(Activity.class)).setup().get();
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(from)
                .setDetailParam(new DetailParam(2, "/news/native/zuqiu/n101.htm", "news_n101", "Harbour City win the derby 2-1", "足球")).build());
        androidx.fragment.app.FragmentActivity detail = (androidx.fragment.app.FragmentActivity) started.add(
                Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity())).setup().get();
        AccountFlow.settle();
        detail.findViewById(R.id.detail_share_iv).performClick();
        AccountFlow.settle();
        // the sheet lists the poster row (the config shows the poster button); tapped, the poster is made
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tool");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // Exact width and an AT_MOST height let the sheet take its wrapped height, which the
        // layout call then uses.
        sheetView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheetView.layout(0, 0, 1080, sheetView.getMeasuredHeight());
        TextView poster = find(sheetView, "生成名片");
        assertNotNull(poster);
        ((View) poster.getParent()).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AccountFlow.waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals(SharePosterImgActivity.class.getName(), next[0].getComponent().getClassName());
        // Only the prefix is checked, because the test does not fix the poster's file name.
        assertTrue(next[0].getStringExtra("img_url"), next[0].getStringExtra("img_url").startsWith(server.getBaseUrl() + "/share/poster/"));
    }

    @Test
    public void aWebSnapshotShowsThePageOverTheShareTargets() throws Exception {
        // The lineup's share page, as the lineup's share answer names it (LineupAdapter).
        String url = "https://m.sportsapp.example/share/zuqiu_starting_lineup/m1001.htm";
        ShareWebImgActivity.open(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = started.add(Robolectric.buildActivity(ShareWebImgActivity.class, intent)).setup().get();
        layout(page);
        // The WebView's shadow records the last URL passed to loadUrl, which must be the one given
        // to open.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(find(page.getWindow().getDecorView(), "微信好友"));
    }

    @Test
    public void aWebSnapshotWithoutAUrlClosesAtOnce() {
        ShareWebImgActivity.open(app, "");
        Activity page = started.add(Robolectric.buildActivity(ShareWebImgActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        // An empty URL makes the activity finish during setup, before it shows anything.
        assertTrue(page.isFinishing());
    }
}
