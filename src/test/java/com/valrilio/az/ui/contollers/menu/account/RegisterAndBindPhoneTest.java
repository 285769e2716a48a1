/*
 * Registers a new phone number with the code the local AppServer sends, and binds another number
 * to a logged-in account, reading the code back from the server and each result from the latest
 * toast. Registration is first refused with no nickname, then the nickname is checked by moving
 * focus out of its field, once with a seed user's name and once with a free one, before
 * submitting. Binding first tries a code chosen to differ from the sent one, then the right code,
 * and checks the server's users file for the number.
 */
package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;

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

/** Job 44: registering with a phone code, and binding another phone number to the account. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterAndBindPhoneTest {
    /**
     * A fresh server is started for each test and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    @Test
    public void registeringWithTheSentCodeCreatesTheAccountAndLogsIn() throws Exception {
        // The register page as the bind dialog opens it (plain registration).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.reg_phone_et)).setText("13800000009");
        // Asks the server to send a code to a number no account uses yet.
        page.findViewById(R.id.reg_getcode_bt).performClick();
        // The page's own "sent" answer comes before the submit (else it would hide the next one).
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, "13800000009") != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) page.findViewById(R.id.reg_code_et)).setText(AccountFlow.sentCode(server, "13800000009"));
        ((CheckBox) page.findViewById(R.id.chk_agreement)).setChecked(true);
        // With no nickname the page refuses and sends nothing.
        page.findViewById(R.id.reg_submit_bt).performClick();
        // Read at once with no wait: the nickname check refuses without a server round trip.
        org.junit.Assert.assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Letting pending work run first means the next check also rules out a login that would
        // arrive late.
        AccountFlow.settle();
        assertTrue(!AccountManager.isLoggedIn());
        // Leaving the nickname field checks the name: a seed user's is taken, a new one free.
        EditText name = page.findViewById(R.id.reg_name_et);
        // Each pair is a name to type and the toast expected when focus leaves the field: a seed
        // user's name is reported taken, a new one free.
        for (String[] check : new String[][]{{"Striker Lee", "该用户名已被使用"}, {"NewFan", "用户名可以使用"}}) {
            name.setText(check[0]);
            // Focus goes into the name field and then to the code field, so leaving the name field
            // triggers the check.
            name.requestFocus();
            page.findViewById(R.id.reg_code_et).requestFocus();
            // The name is passed as the message so a failure shows which case failed.
            assertTrue(check[0], AccountFlow.waitFor(() -> check[1].equals(ShadowToast.getTextOfLatestToast())));
        }
        // Submits with "NewFan", the free name left in the field by the loop.
        page.findViewById(R.id.reg_submit_bt).performClick();
        assertTrue(AccountFlow.waitFor(AccountManager::isLoggedIn));
    }

    @Test
    public void aPhoneIsBoundWithItsCodeAndAWrongCodeIsRefused() throws Exception {
        // Binding needs a logged-in user.
        AccountFlow.logIn(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        // The extra is set to false for this entry to the page.
        intent.putExtra("intent_boolean_usercenter", false);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.phonecode_phone_editText)).setText("13800000002");
        // The count is taken before the click, so the wait needs a new toast rather than an older
        // one with the same text.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.phonecode_getCode_button).performClick();
        // The page's own "sent" answer comes before a code is typed (else it would hide the next one).
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, "13800000002") != null
                && ShadowToast.shownToastCount() > toasts && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) page.findViewById(R.id.phonecode_code_editText)).setText("999999".equals(AccountFlow.sentCode(server, "13800000002")) ? "000000" : "999999");
        // The wrong code always differs from the sent one: if the sent code is "999999" the test
        // types "000000", otherwise "999999".
        page.findViewById(R.id.phonecode_next_button).performClick();
        assertTrue(AccountFlow.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) page.findViewById(R.id.phonecode_code_editText)).setText(AccountFlow.sentCode(server, "13800000002"));
        page.findViewById(R.id.phonecode_next_button).performClick();
        assertTrue(AccountFlow.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // A refused and then accepted bind leaves the user logged in.
        assertTrue(AccountManager.isLoggedIn());
        // The server's users file records the bound number.
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json")).contains("13800000002"));
    }
}
