package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;
import static com.valrilio.az.ui.contollers.FmFlow.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrilio.az.entries.detail.Channel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 15 (score board, animated pitch and GIF goals): a match page's score board shows the teams,
 * the match state and the score; an animation channel plays on the page's animated pitch; a match with a GIF
 * gallery gets the 动图 tab, which lists the goals' GIFs; a match without one has no such tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScoreTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theGifTabListsTheMatchGoals() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "动图");
        assertTrue(shown.toString(), shown.contains("完场") && shown.contains("皇马") && shown.contains("巴萨"));
        View title = page.find("动图");
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(shown.toString(), title != null);
        title.performClick();
        shown = page.run("第67分钟 莱万扳平比分");
        assertTrue(shown.toString(), shown.contains("第12分钟 维尼修斯破门") && shown.contains("第67分钟 莱万扳平比分"));
        // Each row shows its goal's thumbnail; a first tap plays the row's GIF, a second opens the preview.
        android.widget.ImageView[] image = new android.widget.ImageView[2];
        assertTrue(page.runUntil(() -> (image[0] = gifOf("第12分钟 维尼修斯破门")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && (image[1] = gifOf("第67分钟 莱万扳平比分")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        ((View) page.find("第12分钟 维尼修斯破门").getParent()).performClick();
        assertTrue(page.runUntil(() -> gifOf("第12分钟 维尼修斯破门").getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable));
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what the page started before the tap.
        }
        ((View) page.find("第12分钟 维尼修斯破门").getParent()).performClick();
        android.content.Intent preview = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(preview), preview != null && preview.getComponent().getClassName().endsWith(".GifPreviewActivity")
                && preview.getIntExtra("intent_gif_int_position", -1) == 0);
    }

    /** The picture of the GIF row titled title. */
    private android.widget.ImageView gifOf(String title) {
        return ((View) page.find(title).getParent()).findViewById(com.valrilio.az.R.id.item_gif_iv);
    }

    /**
     * Picking the 动画直播 channel from the header's channel list asks the server for its stream; an
     * animation stream plays in the page's animated pitch, which loads the served pitch page.
     */
    @Test
    public void theAnimationChannelPlaysOnThePitch() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "视频直播");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        page.find("视频直播").performClick();
        page.runUntil(() -> ShadowDialog.getLatestDialog() != before && channels() != null && channels().getAdapter().getCount() > 2);
        ListView list = channels();
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Channel && "动画直播".equals(((Channel) item).name)) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        list.performItemClick(null, position, 0);
        // The data-use warning shows until the user has once chosen to play.
        page.runUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().getWindow().getDecorView().equals(list.getRootView()));
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        WebView[] pitch = new WebView[1];
        assertTrue(page.runUntil(() -> (pitch[0] = find(page.findView(android.R.id.content), WebView.class)) != null
                && String.valueOf(shadowOf(pitch[0]).getLastLoadedUrl()).startsWith("http://anim.matchlive.example/pitch/910004.htm")));
        // the pitch sits in its frame, which takes its room in the header (a WebView itself measures 0 here)
        assertTrue(page.runUntil(() -> ((View) pitch[0].getParent()).getId() == com.valrilio.az.R.id.play_webView_layout
                && ((View) pitch[0].getParent()).getHeight() > 0));
        assertTrue(pitch[0].isShown());
        // Out of full screen again, the pitch's frame is given the height its stream gives (240 dp).
        View full = page.findView(com.valrilio.az.R.id.tv_full_screen);
        full.performClick();
        full.performClick();
        // (in dp of the app's context, as the page converts it)
        int served = com.valrilio.az.utils.ScreenUtils2.dpToPx(com.valrilio.az.base.core.App.getContext(), 240);
        assertTrue(page.runUntil(() -> {
            for (View v = pitch[0]; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getLayoutParams() != null && v.getLayoutParams().height == served) {
                    return true;
                }
            }
            return false;
        }));
    }

    private static ListView channels() {
        return ShadowDialog.getLatestDialog() == null ? null : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }


    /** The url info's tabs (赛况 ...) arrive, but a match without a gallery gets no 动图 tab. */
    @Test
    public void aMatchWithoutGalleryHasNoGifTab() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "赛况");
        // the score board shows the running match's score (the toolbar's "1 - 0" shows once the header collapses)
        assertTrue(page.texts().toString(), page.runUntil(() -> DetailPage.texts(page.findView(com.valrilio.az.R.id.tv_left_score)).contains("1")
                && DetailPage.texts(page.findView(com.valrilio.az.R.id.tv_right_score)).contains("0")));
        List<String> shown = page.texts();
        assertTrue(shown.toString(), shown.contains("赛况") && !shown.contains("动图"));
    }

    /** Scores that arrive while the board flips play in turn: the board ends on the newest. */
    @Test
    public void theScoreBoardEndsOnTheNewestScore() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "赛况");
        com.valrilio.az.ui.views.FlipTextView left = (com.valrilio.az.ui.views.FlipTextView) page.findView(com.valrilio.az.R.id.tv_left_score);
        assertTrue(page.runUntil(() -> DetailPage.texts(left).contains("1")));
        // a goal flips the board to 2; while it flips, 2 comes again and then the served 1 (the goal taken back)
        left.setText("2");
        left.setText("2");
        left.setText("1");
        assertTrue(DetailPage.texts(left).toString(), page.runUntil(() -> DetailPage.texts(left).contains("1") && !DetailPage.texts(left).contains("2")));
    }
}
