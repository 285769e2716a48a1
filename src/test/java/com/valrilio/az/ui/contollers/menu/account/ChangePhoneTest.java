/*
 * Walks the phone-number change from the security page, after setUp has logged in 13800000001
 * against a fresh app server. The phone row leads to the old-number page, then to a code for the
 * old number, then to a new number with its own code, and finally to the completion page. Each
 * page is built from the intent the previous page started: peekNextStartedActivity is used to wait
 * for it and getNextStartedActivity to take it. At the end, the server's users file shows which
 * number the account holds.
 */
package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.az.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 45: the security page leads into the phone change; the old number must be the bound one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePhoneTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // Every test starts logged in as this number, which the security page then shows as the
        // bound one.
        AccountFlow.logIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    @Test
    public void theSecurityPageShowsTheBoundPhoneAndStartsTheDeviceCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SecurityActivity page = Robolectric.buildActivity(SecurityActivity.class, new Intent(app, SecurityActivity.class)).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.pulltofrefreshlistview)).getRefreshableView();
        // Waits until the adapter holds the phone row and at least one more.
        assertTrue(AccountFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        list.layout(0, 0, 720, 1280);
        // The first item after the header views is the phone row, and it is built straight from
        // the adapter rather than read from the list's children.
        View phoneRow = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView tip = phoneRow.findViewById(R.id.item_security_tip_tv);
        // The bound number 13800000001 appears with its middle four digits masked: 138, then ****,
        // then 0001.
        assertEquals("138****0001", tip.getText().toString());
        // The cancellation warning belongs to the cancel row only: in the phone row it is hidden.
        View warning = phoneRow.findViewById(R.id.item_logoff_tip_tv);
        boolean hidden = false;
        // Walks from the warning up to, but not including, the row. hidden becomes true if the
        // warning or any view between it and the row is not VISIBLE.
        for (View v = warning; v != phoneRow; v = (View) v.getParent()) {
            hidden |= v.getVisibility() != View.VISIBLE;
        }
        assertTrue(hidden);

        // The phone row: the device check answers, and the old-number page opens with its token.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // peek leaves the intent in place, and the get on the next line removes it.
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeVerifyInPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The started page must carry a value under extra_params1, taken from the device check's
        // answer.
        assertNotNull(next.getSerializableExtra("extra_params1"));
    }

    @Test
    public void anotherNumberThanTheBoundOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, new Intent(app, SecurityActivity.class)).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) security.findViewById(R.id.pulltofrefreshlistview)).getRefreshableView();
        assertTrue(AccountFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        SafeVerifyInPhoneActivity page = Robolectric.buildActivity(SafeVerifyInPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13800000999");
        page.findViewById(R.id.tv_verify).performClick();
        // The typed number is not the bound one, so the page refuses it with this toast.
        assertTrue(AccountFlow.waitFor(() -> "手机号与当前绑定的不一致".equals(ShadowToast.getTextOfLatestToast())));
        // The server's user record still holds the bound number.
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json")).contains("13800000001"));
    }

    /** Types the code into the page's code field (an InputVerifyCodeView: code text, then its send button). */
    private static void sendAndType(android.app.Activity page, AppServer server, String phone) throws Exception {
        // The code field's first child is the code text, and its second child is the send button.
        android.view.ViewGroup input = page.findViewById(R.id.input_code);
        // The login in setUp already left a code for 13800000001, so the wait below looks for a
        // code that differs from this one. Without that check, the old login code would end the
        // wait at once. For a number with no code yet, before is null and any code ends the wait.
        String before = AccountFlow.sentCode(server, phone);
        input.getChildAt(1).performClick();
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, phone) != null && !AccountFlow.sentCode(server, phone).equals(before)));
        ((EditText) input.getChildAt(0)).setText(AccountFlow.sentCode(server, phone));
    }

    @Test
    public void theOldNumbersCodeThenTheNewNumbersCodeMoveTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, new Intent(app, SecurityActivity.class)).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) security.findViewById(R.id.pulltofrefreshlistview)).getRefreshableView();
        assertTrue(AccountFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        SafeVerifyInPhoneActivity oldPhone = Robolectric.buildActivity(SafeVerifyInPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) oldPhone.findViewById(R.id.et_phone_num)).setText("13800000001");
        TextView verify = oldPhone.findViewById(R.id.tv_verify);
        assertEquals(oldPhone.getString(R.string.word_verify), verify.getText().toString());
        verify.performClick();
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));

        SafeVerifyInCodeActivity oldCode = Robolectric.buildActivity(SafeVerifyInCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Sends a fresh code to the old number and types it in.
        sendAndType(oldCode, server, "13800000001");
        TextView nextStep = oldCode.findViewById(R.id.tv_next_step);
        assertEquals(oldCode.getString(R.string.word_next), nextStep.getText().toString());
        nextStep.performClick();
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));

        InputNewPhoneActivity newPhone = Robolectric.buildActivity(InputNewPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) newPhone.findViewById(R.id.et_phone_num)).setText("13800000077");
        // The new number gets its own code, typed into the new-number page.
        sendAndType(newPhone, server, "13800000077");
        TextView complete = newPhone.findViewById(R.id.tv_complete);
        assertEquals(newPhone.getString(R.string.complete), complete.getText().toString());
        complete.performClick();
        assertTrue(AccountFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent done = shadowOf(app).getNextStartedActivity();
        // Completing the change must start the completion page, which is checked by class name.
        assertEquals(ChangePhoneCompleteActivity.class.getName(), done.getComponent().getClassName());
        ChangePhoneCompleteActivity donePage = Robolectric.buildActivity(ChangePhoneCompleteActivity.class, done).setup().get();
        assertEquals(donePage.getString(R.string.dialog_confirm), ((TextView) donePage.findViewById(R.id.tv_confirm)).getText().toString());
        String users = java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json"));
        assertTrue(users.contains("13800000077"));
        // After the move, the users file holds the new number and no longer the old one.
        assertTrue(!users.contains("13800000001"));
    }
}
