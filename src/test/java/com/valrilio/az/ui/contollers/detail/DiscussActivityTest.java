/*
 * Drives the news comment page and a comment's replies page in Robolectric against a local
 * AppServer that setUp starts and tearDown stops for each test. Intents are built the way the
 * article page and the comment adapter build them, and AccountFlow.waitFor polls until the
 * expected text appears in the laid-out comment list. Posting tests log in first, type into the
 * ReplyDiscussDialogFragment found under the tag "discuss" and tap publish, then check the list, a
 * reopened page or the server's stored comments file. setUp also reloads the app config and clears
 * the device's block list, so no earlier test decides which comments are hidden.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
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

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 28: a news article's comment page, as the article page opens it. */
@RunWith(RobolectricTestRunner.class)
public class DiscussActivityTest {
    /**
     * Each activity these tests build goes through started.add, and setup() is chained on what it
     * returns.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    /**
     * A fresh server for each test; tests read its data directory to see what a post stored, and
     * the failed-post test stops it before tearDown does.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // The config from this server (blocking is on in it), as the app loads it at its start; an
        // earlier class may have left another.
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        // No one blocked on this device yet (lists hide the comments of blocked users).
        new com.valrilio.az.biz.db.dao.BlacklistDao(RuntimeEnvironment.getApplication()).clearLabels();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the failed-post test, which has already called
        // server.stop() itself.
        AccountFlow.stopServer(server);
    }

    /** The intent the article page builds (DetailActivity.openDiscussPage) for a news article. */
    static Intent commentsOf(String key) {
        // Only the key varies between calls; the path, title and channel stay fixed, so which
        // comments load is chosen by the key alone (news_n101 has comments, news_n104 has none).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class);
        intent.putExtra("intent_detailparam_detailparam", new DetailParam(2, "/news/native/zuqiu/n101.htm", key, "Harbour City win the derby 2-1", "足球"));
        intent.putExtra("intent_discuss_int_count", 0);
        intent.putExtra("intent_boolean_is_show_like", true);
        intent.putExtra("extra_from", "新闻内页");
        intent.putExtra("extra_from_swipe", false);
        return intent;
    }

    /** The intent a comment list's adapter builds for a comment's replies page (DetailAdapter.startDiscussDetail). */
    static Intent repliesOf(String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class);
        intent.putExtra("extra_params1", "新闻");
        intent.putExtra("from", "新闻内页");
        // The replies page gets the same DetailParam object the comment page gets, so both refer
        // to the same article; reading it back with getSerializableExtra relies on DetailParam
        // being Serializable.
        intent.putExtra("detail_param", commentsOf(key).getSerializableExtra("intent_detailparam_detailparam"));
        // The comment whose thread the page loads; for "c102" the stored reply later names it as
        // top_parentid.
        intent.putExtra("discuss_id", id);
        intent.putExtra("disable_step", false);
        return intent;
    }

    /**
     * Walks the tree depth first, a parent's text before its children's, and keeps only views
     * whose isShown is true, so views that are gone, invisible or under a hidden ancestor add
     * nothing.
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
    public void theCommentPageListsTheArticlesComments() throws Exception {
        Activity page = started.add(Robolectric.buildActivity(DiscussActivity.class, commentsOf("news_n101"))).setup().get();
        // The list fills asynchronously, so the test waits for the later comment and then reads
        // the list again before asserting on both comments.
        AccountFlow.waitFor(() -> listed(page).contains("最后那个头球太关键了"));
        List<String> shown = listed(page);
        assertTrue(shown.toString(), shown.contains("德比赢得漂亮") && shown.contains("最后那个头球太关键了"));
    }

    /** Opens the comment page of key and waits until its list shows text. */
    private FragmentActivity open(String key, String text) throws Exception {
        FragmentActivity page = started.add(Robolectric.buildActivity(DiscussActivity.class, commentsOf(key))).setup().get();
        // The whole window is searched as well, so text outside the list, such as the empty-state
        // message, also ends the wait.
        AccountFlow.waitFor(() -> listed(page).contains(text) || texts(page.getWindow().getDecorView()).contains(text));
        return page;
    }

    /** What the page's comment list shows. */
    private static List<String> listed(Activity page) {
        // laid out as a frame would, so the list shows the rows that fit
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Only texts inside the comment list count, so text shown elsewhere on the page cannot
        // satisfy a check.
        return texts(page.findViewById(R.id.ptrPinnedHeaderListView));
    }

    /** Taps the input bar, types text into the reply dialog and taps send; the dialog's view. */
    private View send(FragmentActivity page, String text) throws Exception {
        // For a guest the tap starts the login screen and no "discuss" dialog is added, so send
        // needs a logged-in user; otherwise the lookup below returns null and dialog.getDialog()
        // throws.
        page.findViewById(R.id.detail_discuss_content_tv).performClick();
        AccountFlow.settle();
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) page.getSupportFragmentManager().findFragmentByTag("discuss");
        View view = dialog.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).setText(text);
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
        // The dialog's view is returned so a caller can check that it is still shown after a post
        // fails.
        return view;
    }

    @Test
    public void aPostedCommentComesBackInTheList() throws Exception {
        // Logged in before the page opens, so the input bar opens the reply dialog rather than the
        // login screen.
        AccountFlow.logIn(server, "13800000028");
        FragmentActivity page = open("news_n101", "德比赢得漂亮");
        send(page, "主场气氛一流");
        assertTrue(AccountFlow.waitFor(() -> listed(page).contains("主场气氛一流")));
        // Opened again, the page lists it from the server.
        FragmentActivity again = open("news_n101", "德比赢得漂亮");
        // The result of this wait is not asserted; the assertion below reads the list again and
        // prints it when the reply is missing.
        AccountFlow.waitFor(() -> listed(again).contains("主场气氛一流"));
        assertTrue(listed(again).toString(), listed(again).contains("主场气氛一流"));
    }

    @Test
    public void aReplyFromTheRepliesPageComesBackNestedUnderItsThread() throws Exception {
        AccountFlow.logIn(server, "13800000028");
        Intent intent = repliesOf("news_n101", "c102");
        FragmentActivity replies = started.add(Robolectric.buildActivity(DiscussDetailActivity.class, intent)).setup().get();
        // An existing reply to c102 must show before posting, which proves the thread has loaded.
        assertTrue(AccountFlow.waitFor(() -> listed(replies).contains("同意，门将没办法")));
        send(replies, "门将尽力了");
        assertTrue(listed(replies).toString(), AccountFlow.waitFor(() -> listed(replies).contains("门将尽力了")));
        // The server keeps it in the thread: the page opened again lists both replies under the comment.
        FragmentActivity again = started.add(Robolectric.buildActivity(DiscussDetailActivity.class, intent)).setup().get();
        AccountFlow.waitFor(() -> listed(again).contains("门将尽力了"));
        assertTrue(listed(again).toString(), listed(again).containsAll(java.util.Arrays.asList("最后那个头球太关键了", "同意，门将没办法", "门将尽力了")));
        // The server's saved state shows where the reply was filed; spaces are stripped so the
        // check holds however the JSON is spaced.
        String stored = java.nio.file.Files.readString(server.getDataDir().resolve("state/comments.json"));
        assertTrue(stored, stored.replace(" ", "").contains("\"top_parentid\":\"c102\""));
    }

    @Test
    public void aReplyFromTheThreadPopupIsStoredUnderItsParentAndListedInTheThread() throws Exception {
        AccountFlow.logIn(server, "13800000028");
        // no draft left by an earlier post
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", "");
        FragmentActivity page = open("news_n101", "最后那个头球太关键了");
        View root = page.getWindow().getDecorView();
        // the comment's reply count opens its thread over the page
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "1回复"));
        // it loads a moment after it opens
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The thread's header text shows once the popup has loaded its comment.
        assertTrue(AccountFlow.waitFor(() -> texts(root).contains("1条回复")));
        // the thread's input lies below its list (the list covered it when the popup's views were stacked),
        // and a tap on it opens the reply to the thread's comment
        DiscussDetailRecyPopupView popup = com.valrilio.az.ui.contollers.FmFlow.find(root, DiscussDetailRecyPopupView.class);
        View input = popup.findViewById(R.id.detail_discuss_content_tv);
        View list = popup.findViewById(R.id.pullToRefreshRecylerview);
        // getLocationInWindow writes x into index 0 and y into index 1; the check below needs a
        // non-zero input height and the input's top at or below the list's bottom edge.
        int[] inputAt = new int[2];
        int[] listAt = new int[2];
        input.getLocationInWindow(inputAt);
        list.getLocationInWindow(listAt);
        assertTrue(input.getHeight() > 0 && inputAt[1] >= listAt[1] + list.getHeight());
        input.performClick();
        AccountFlow.settle();
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) page.getSupportFragmentManager().findFragmentByTag("discuss");
        View view = dialog.getDialog().getWindow().getDecorView();
        // typed after the reply's chip, as a keyboard does
        EditText edit = view.findViewById(R.id.pop_publish_discuss_et);
        // Inserting at the end keeps any text already in the field before the typed words, where
        // setText would replace it.
        edit.getText().insert(edit.getText().length(), "门将尽力了");
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
        java.nio.file.Path state = server.getDataDir().resolve("state/comments.json");
        // The test waits for the state file rather than the list, because the stored record is
        // what proves the parent link.
        assertTrue(AccountFlow.waitFor(() -> java.nio.file.Files.exists(state)));
        String stored = java.nio.file.Files.readString(state);
        // parentid c102 means the reply is stored directly under the thread's comment.
        assertTrue(stored, stored.replace(" ", "").contains("\"parentid\":\"c102\""));
        // listed in the thread (laid out as a frame would)
        assertTrue(texts(popup).toString(), AccountFlow.waitFor(() -> {
            // Layout runs again on every poll because a recycler list only creates row views
            // during layout, so a row added after the last pass is not yet in the view tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(popup).contains("门将尽力了");
        }));
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfTheReplyDialog() throws Exception {
        FragmentActivity page = open("news_n101", "德比赢得漂亮");
        page.findViewById(R.id.detail_discuss_content_tv).performClick();
        AccountFlow.settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // The reply dialog was never added, so the tap only led to the login screen.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("discuss"));
    }

    @Test
    public void anArticleWithoutCommentsShowsTheEmptyState() throws Exception {
        // For this key the server returns no comments, so open ends on the empty-state text found
        // in the window.
        FragmentActivity page = open("news_n104", "No comments yet, tap to be the first");
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("No comments yet, tap to be the first"));
    }

    @Test
    public void aFailedPostIsReportedAndNotListed() throws Exception {
        AccountFlow.logIn(server, "13800000028");
        FragmentActivity page = open("news_n101", "德比赢得漂亮");
        // The server stops after the page has loaded, so the list is already shown but the publish
        // request cannot connect.
        server.stop();
        View dialog = send(page, "发不出去的评论");
        // The dialog tells it in a bubble over its publish bar (after the client's retries).
        java.util.function.BooleanSupplier told = () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("连接服务器异常，请稍后重试。");
        // The wait runs a second time when the first period ends before the bubble appears, since
        // the client retries before reporting.
        assertTrue(AccountFlow.waitFor(told) || AccountFlow.waitFor(told));
        // After the failure the reply dialog is still open over the page.
        assertTrue(dialog.isShown());
        assertFalse(listed(page).contains("发不出去的评论"));
    }

    @Test
    public void aMentionPickedFromTheAtPageIsPostedWithTheComment() throws Exception {
        AccountFlow.logIn(server, "13800000028");
        FragmentActivity page = open("news_n101", "德比赢得漂亮");
        page.findViewById(R.id.detail_discuss_content_tv).performClick();
        AccountFlow.settle();
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) page.getSupportFragmentManager().findFragmentByTag("discuss");
        EditText input = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.pop_publish_discuss_et);
        input.append("看看这个球");
        // The "@" is appended on its own after the comment body, and that keystroke makes the
        // dialog start AtFriendActivity for a result.
        input.append("@");
        // The recorded intent is what links the result below back to this request.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AtFriendActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The mention page is built from the exact intent the dialog sent.
        Activity at = started.add(Robolectric.buildActivity(AtFriendActivity.class, asked.intent)).setup().get();
        ((EditText) at.findViewById(R.id.at_et)).setText("球迷乙");
        at.findViewById(R.id.at_tv).performClick();
        // Tapping at_tv sets the page's result and finishes it.
        assertTrue(at.isFinishing());
        // Robolectric does not pass results between activities by itself; receiveResult hands the
        // mention page's result code and intent back to the comment page as onActivityResult
        // would.
        shadowOf(page).receiveResult(asked.intent, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        AccountFlow.settle();
        assertTrue(input.getText().toString(), input.getText().toString().contains("@球迷乙"));
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.pop_discuss_publish_tv).performClick();
        // The whole list's string is searched because the row holds more than the body text, so no
        // single text equals it.
        assertTrue(AccountFlow.waitFor(() -> listed(page).toString().contains("看看这个球")));
        String stored = java.nio.file.Files.readString(server.getDataDir().resolve("state/comments.json"));
        // Both spacings are accepted because the test does not control how the server formats its
        // JSON.
        assertTrue(stored, stored.contains("\"at_user\":\"球迷乙\"") || stored.contains("\"at_user\": \"球迷乙\""));
    }
}
