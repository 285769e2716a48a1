/*
 * Logs a user in, opens a match detail page and types a danmaku in its edit dialog. It then stops
 * the server, so sending fails. The test waits for the send button to show its label again, then
 * checks that the text is still in the input and saved under reply_detail_content in settings
 * storage. Cookie storage is cleared before and after, so no login carries between tests.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What a comment input keeps of the typed text when a post fails. */
@RunWith(RobolectricTestRunner.class)
public class CommentDraftTest {
    @Rule
    public final DetailPage page = new DetailPage();

    /** A danmaku that fails to post stays in the input and in the draft. */
    @Test
    public void aFailedDanmakuKeepsTheTypedText() throws Exception {
        // Clears cookies so an earlier test's session cannot affect this login.
        LocalStorageProvider.cookieStorage().clear().commit();
        AccountFlow.logIn(page.server(), "13800000017");
        try {
            page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "评分");
            // A one-element array lets the lambda store the view it finds, since lambdas cannot
            // assign locals.
            View[] edit = new View[1];
            assertTrue(page.runUntil(() -> (edit[0] = page.findView(R.id.textlive_edit_view)) != null && edit[0].isShown()));
            edit[0].performClick();
            // Opening the input is asynchronous; the dialog is read only after it is showing.
            page.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            EditText input = dialog.findViewById(R.id.pop_editdanmu_editText);
            TextView send = dialog.findViewById(R.id.pop_editdanmu_send_button);
            input.setText("发不出去的弹幕");
            // Stopped after the text is typed, so only the post itself fails.
            page.server().stop();
            send.performClick();
            // The button returning to its label means the attempt has ended; the second runUntil
            // gives a further wait if the first one times out.
            assertTrue(page.runUntil(() -> "发表".contentEquals(send.getText())) || page.runUntil(() -> "发表".contentEquals(send.getText())));
            assertEquals("发不出去的弹幕", input.getText().toString());
            // The "" default makes a missing draft fail the contains check.
            assertTrue(LocalStorageProvider.settingsStorage().get("reply_detail_content", "").contains("发不出去的弹幕"));
        } finally {
            // Runs even when an assert fails, so later tests start logged out.
            LocalStorageProvider.cookieStorage().clear().commit();
        }
    }
}
