/*
 * Exercises the profile editor and account deletion against a local AppServer, with setUp logging
 * in one seed user for every test and each change checked in the server's state/users.json.
 * openProfile opens EditUserFragment inside FragmentProxyActivity by naming it in the intent
 * extras; the avatar test then finds that fragment, starts the default-avatar list from it and
 * hands the list's result back to it by hand. The deletion test starts AccountCancelActivity,
 * sends a fresh code, and tries a code that cannot match before the real one.
 */
package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;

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

/** Job 46: deleting the account takes the code sent to its phone; afterwards the gate is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileTest {
    /**
     * A fresh server is started for each test and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // Every test starts logged in as this number, whose name the profile page shows as
        // "user0001".
        AccountFlow.logIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /**
     * The proxy activity loads the fragment whose class name is given in the extra, under the
     * given title.
     */
    private static android.app.Activity openProfile() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", com.valrilio.az.ui.contollers.space.EditUserFragment.class.getName());
        intent.putExtra("intent_string_fragment_title", "编辑资料");
        return Robolectric.buildActivity(com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class, intent).setup().get();
    }

    @Test
    public void theProfilePageShowsTheLoggedInUsersName() throws Exception {
        android.app.Activity page = openProfile();
        android.view.View root = page.getWindow().getDecorView();
        // Waiting for the name means the profile has loaded before the fragment is looked up.
        assertTrue(AccountFlow.waitFor(() -> com.valrilio.az.ui.contollers.space.SpaceTest.shows(root, "user0001")));
        // A default avatar picked in its list (a cell drawn with the server's picture) becomes the user's avatar.
        androidx.fragment.app.Fragment profile = null;
        // The loop keeps the last EditUserFragment among the attached fragments; if none is found,
        // profile stays null and is passed on as null.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            profile = f instanceof com.valrilio.az.ui.contollers.space.EditUserFragment ? f : profile;
        }
        // Started from the fragment so its result belongs to it; FmFlow.openStarted then builds
        // the activity that was started.
        UserDefaultAvatarActivity.startFromFragment(profile);
        UserDefaultAvatarActivity list = com.valrilio.az.ui.contollers.FmFlow.openStarted(UserDefaultAvatarActivity.class);
        // Waits until the first avatar cell is laid out and has a drawable, so the grid is filled
        // before a cell is clicked.
        assertTrue(AccountFlow.waitFor(() -> list.findViewById(R.id.iv_avatar) != null && list.findViewById(R.id.iv_avatar).getHeight() > 0
                && ((android.widget.ImageView) list.findViewById(R.id.iv_avatar)).getDrawable() != null));
        android.view.ViewGroup grid = list.findViewById(R.id.gridlayout_container);
        // Child index 1 is the second cell, which gives an avatar path ending in "/2.png".
        grid.getChildAt(1).performClick();
        list.findViewById(R.id.btn_complete).performClick();
        String avatar = shadowOf(list).getResultIntent().getStringExtra("avatar");
        // The avatar is passed as the message so a failure shows the value actually returned.
        assertTrue(avatar, avatar.endsWith("/img/avatar/default/2.png"));
        // The result is handed to the fragment by hand, with the list's request code, result code
        // and intent.
        profile.onActivityResult(UserDefaultAvatarActivity.REQUEST_CODE, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Polls the server's users file until it holds the new avatar URL.
        assertTrue(AccountFlow.waitFor(() -> {
            try {
                return java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json")).contains(avatar);
            } catch (java.io.IOException e) {
                // A read error counts as not yet matched, so the wait goes on polling.
                return false;
            }
        }));
    }

    @Test
    public void theNicknameIsChangedThroughTheRenameDialog() throws Exception {
        android.app.Activity page = openProfile();
        android.view.View root = page.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> com.valrilio.az.ui.contollers.space.SpaceTest.shows(root, "user0001")));
        // Tapping the name opens the rename dialog.
        page.findViewById(R.id.spacedata_name_textView).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog must be the rename dialog and showing before its fields are used.
        assertTrue(dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("NewName");
        // tv_sure submits the typed name to the server.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(AccountFlow.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json")).contains("NewName"));
    }

    @Test
    public void theAccountIsDeletedWithItsCodeAndNotWithAWrongOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started from the application with the number and a done page URL; the activity is built
        // from the intent it sent.
        AccountCancelActivity.start(app, "13800000001", "https://m.app.example/web/account/logoff_done.html");
        AccountCancelActivity page = Robolectric.buildActivity(AccountCancelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The code sent when setUp logged in; it is kept so the wait can tell a new code from that
        // one.
        String loginCode = AccountFlow.sentCode(server, "13800000001");
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.account_getcode_bt).performClick();
        // The page's own "sent" answer comes before a code is typed (else it would hide the next one).
        assertTrue(AccountFlow.waitFor(() -> !loginCode.equals(AccountFlow.sentCode(server, "13800000001"))
                && ShadowToast.shownToastCount() > toasts && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        String code = AccountFlow.sentCode(server, "13800000001");

        ((EditText) page.findViewById(R.id.account_code_et)).setText("000000".equals(code) ? "111111" : "000000");
        page.findViewById(R.id.account_login_bt).performClick();
        // A wrong code gives "验证码错误或已过期"...
        assertTrue(AccountFlow.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast())));
        // ...and leaves the account logged in.
        assertTrue(AccountManager.isLoggedIn());

        ((EditText) page.findViewById(R.id.account_code_et)).setText(code);
        page.findViewById(R.id.account_login_bt).performClick();
        // The real code finishes the page.
        assertTrue(AccountFlow.waitFor(page::isFinishing));
        // The deleted number no longer appears in the server's users file.
        assertFalse(java.nio.file.Files.readString(server.getDataDir().resolve("state/users.json")).contains("13800000001"));
    }
}
