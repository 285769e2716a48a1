/*
 * Robolectric test that a PostDiscussView with a post and a DetailParam handles a tap on a video
 * link in its comment by showing a PlayDialog in the same activity, with no other activity
 * started. The tap is driven by calling the content HtmlView's link listener directly, without
 * touch handling.
 */
package com.valrilio.az.ui.contollers.detail.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.ui.views.htmlview.HtmlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comment rows of the detail pages: what a tap on a comment's link opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewsTest {

    @Test
    public void aPostLinkPlaysOnceTheDetailIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is built, so the view inflates under it.
        activity.setTheme(R.style.theme_light);
        PostDiscussView view = new PostDiscussView(activity, new DiscussLayoutPool());
        FPostItem post = new FPostItem();
        post.author = "fan";
        post.message = "watch this";
        view.setDiscussBean(post, false, new DownloadHelper(activity));
        // The DetailParam is set after the post is bound; it is the detail this test gives before
        // the link is tapped.
        view.setDetailParam(new DetailParam(1, "/news/native/zuqiu/n101.htm", "k101", "Derby", "足球"));

        HtmlView content = view.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        // Calls the listener the view installed on its content, passing a video link, exactly as a
        // link tap would reach it.
        content.getOnClickLinkListener().onLinkClick(content, "https://video.example/clip/101");

        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayDialog);
        // The link is handled by the dialog alone: no intent is recorded on the activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
