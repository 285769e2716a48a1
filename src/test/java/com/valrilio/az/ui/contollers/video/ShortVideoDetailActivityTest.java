/*
 * Robolectric tests of ShortVideoDetailActivity covering the video page, its comments, a comment's
 * video, an unknown video, and sending danmaku. Each test opens the page through WebToAppPage, as
 * a web link would, builds it from the recorded intent, registers it with the StartedActivities
 * rule, and waits for a given text. Three view-tree helpers support the checks: texts collects
 * shown text, tall lays the page out on a tall screen first, and withText finds a TextView by
 * exact text. The danmaku tests type into the send dialog, then read the server's comments.json
 * through stored.
 */
package com.valrilio.az.ui.contollers.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Jobs 26 and 17: one short video's page with its comments, and sending a danmaku on it. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {
    /**
     * Rule that each built activity controller is handed to through started.add.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
        // Starts each test with no blacklist labels in the local database.
        new com.valrilio.az.biz.db.dao.BlacklistDao(RuntimeEnvironment.getApplication()).clearLabels();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /** The page as a web page's short-video link opens it (WebToAppPage), once it shows text. */
    private FragmentActivity open(String url, String text) throws Exception {
        // Opened with a football video label and false as the last argument. The started intent is
        // then taken from the application's shadow.
        WebToAppPage.openDetailShortVideoUrl(RuntimeEnvironment.getApplication(), url, "视频_足球", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity page = started.add(Robolectric.buildActivity(ShortVideoDetailActivity.class, intent)).setup().get();
        // The result of waitFor is not checked here; each caller makes its own assertions
        // afterwards.
        AccountFlow.waitFor(() -> texts(page.getWindow().getDecorView()).contains(text));
        return page;
    }

    /**
     * Collects the text of every shown TextView in depth-first order, parent before children.
     * Unlike withText, it skips views that are not shown.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void theVideoPageShowsTheServedVideoAndItsComments() throws Exception {
        // the bundled config only, as before the app has fetched its own (its relation timeout is read)
        ConfigManager.preloadConfig(RuntimeEnvironment.getApplication());
        FragmentActivity page = open("/svideo/v106.htm", "Coach on the new formation");
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("Coach on the new formation"));
        // its related videos (sharing its football label) are listed under it
        assertTrue(texts(root).toString(), AccountFlow.waitFor(() -> tall(root).contains("Top five goals of the weekend")));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(texts(root).toString(), AccountFlow.waitFor(() -> texts(root).contains("Back three suits this squad")));
        // a comment row spans its list
        View row = withText(root, "Back three suits this squad");
        // Climbs from the comment's text to the view whose parent is the RecyclerView, which is
        // the row itself.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Equal widths mean the row fills its list horizontally.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
    }

    @Test
    public void aCommentsVideoOpensInThePreviewPlayer() throws Exception {
        FragmentActivity page = open("/svideo/v106.htm", "Coach on the new formation");
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        View root = page.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> texts(root).contains("Back three suits this squad")));
        View row = withText(root, "Back three suits this squad");
        // Climbs to the first ancestor that contains the comment's video thumbnail. The click then
        // goes to the thumbnail's parent.
        while (row.findViewById(R.id.iv_video) == null) {
            row = (View) row.getParent();
        }
        ((View) row.findViewById(R.id.iv_video).getParent()).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.valrilio.az.ui.contollers.menu.PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        com.valrilio.az.ui.contollers.menu.PreviewVideoActivity player = started.add(Robolectric.buildActivity(
                com.valrilio.az.ui.contollers.menu.PreviewVideoActivity.class, preview)).setup().get();
        // The preview player must hold the comment video's stream address.
        assertEquals("https://media.example/video/cv601.mp4", player.getVideoUrl());
    }

    /** The texts the page shows laid out on a tall screen (1080 x 4000 px). */
    static List<String> tall(View root) {
        // Measures with EXACTLY specs and then lays out at those bounds. This changes the page's
        // real layout, so any later check on the same root sees this size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return texts(root);
    }

    private static View withText(View view, String text) {
        // Unlike texts, this also matches hidden views. It returns the first match in depth-first
        // order, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition means a view that is not a ViewGroup skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aVideoTheServerDoesNotHaveSaysTheLoadFailed() throws Exception {
        // v999 is an id the server does not have, so the load-failure toast is awaited.
        open("/svideo/v999.htm", "");
        assertTrue(AccountFlow.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the danmaku bar's input, types text into the danmaku dialog and taps send. */
    private View sendDanmaku(FragmentActivity page, String text) throws Exception {
        ((ViewGroup) page.findViewById(R.id.fl_danmabar_v2)).getChildAt(0).performClick();
        AccountFlow.settle();
        // Looked up by its tag after settling. The dialog's window holds both the input field and
        // the send button.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SendDanmukuFragment");
        View view = dialog.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).setText(text);
        view.findViewById(R.id.btn_send).performClick();
        return view;
    }

    @Test
    public void aSentDanmakuIsStoredWithItsPlayTime() throws Exception {
        AccountFlow.logIn(server, "13800000026");
        FragmentActivity page = open("/svideo/v106.htm", "Coach on the new formation");
        sendDanmaku(page, "What a plan");
        // The server must store the text, and the stored JSON must also contain a "ps" key.
        assertTrue(AccountFlow.waitFor(() -> stored().contains("What a plan")));
        assertTrue(stored(), stored().contains("\"ps\""));
        // and the video's danmaku list, read by the page's own danmaku loader (keyed by the video's
        // comment key), now carries it
        ShortVideoDetailFragmentV2 video = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Keeps the last ShortVideoDetailFragmentV2 among the manager's fragments.
            video = f instanceof ShortVideoDetailFragmentV2 ? (ShortVideoDetailFragmentV2) f : video;
        }
        List<String> danmaku = new ArrayList<>();
        // the player already loaded the first page before the send; read it afresh
        video.getDiscussLoader().clearPages();
        // Fetches page 0 after the pages are cleared. It must contain both the new danmaku and an
        // earlier one.
        for (DiscussBean bean : video.getDiscussLoader().fetchDiscuss(0).getList()) {
            danmaku.add(bean.content);
        }
        assertTrue(danmaku.toString(), danmaku.contains("What a plan") && danmaku.contains("Listen to the last answer"));
    }

    @Test
    public void aGuestWhoSendsADanmakuIsSentToLogIn() throws Exception {
        FragmentActivity page = open("/svideo/v106.htm", "Coach on the new formation");
        sendDanmaku(page, "What a plan");
        AccountFlow.settle();
        // For a guest, the next activity the page started must be AccountActivity, and the text
        // must not reach comments.json.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(stored().contains("What a plan"));
    }

    @Test
    public void theDanmakuInputOpensInFullScreen() throws Exception {
        FragmentActivity page = open("/svideo/v106.htm", "Coach on the new formation");
        ShortVideoDetailFragmentV2 video = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            video = f instanceof ShortVideoDetailFragmentV2 ? (ShortVideoDetailFragmentV2) f : video;
        }
        // full screen plays the video turned on its side
        RuntimeEnvironment.setQualifiers("+land");
        video.controller.enterFullScreen("按钮");
        AccountFlow.settle();
        assertTrue(video.controller.isFullScreen());
        video.showCommentInput();
        AccountFlow.settle();
        // In full screen the comment input must appear as a showing PopupWindow that holds the
        // discussion input field.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(popup.getContentView().findViewById(R.id.pop_publish_discuss_et) != null);
    }

    private String stored() {
        // Any failure to read the file, including a missing file, gives an empty string, so the
        // contains checks then simply return false.
        try {
            return Files.readString(server.getDataDir().resolve("state/comments.json"));
        } catch (Exception e) {
            return "";
        }
    }
}
