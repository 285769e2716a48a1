package com.valrilio.az.ui.contollers.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;

import com.valrilio.az.ui.contollers.main.StartedActivities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The button of an empty "followed" list: logged out, it asks the user to log in first. */
@RunWith(RobolectricTestRunner.class)
public class ActionButtonBaseTest {
    @Rule
    public final StartedActivities started = new StartedActivities();

    @org.junit.Before
    public void loggedOut() {
        // No login cookie (the stores outlive a test in this JVM).
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage().clear().commit();
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        assertFalse(AccountManager.isLoggedIn());
        Activity activity = started.add(Robolectric.buildActivity(Activity.class)).setup().get();
        new ActionButtonBase(activity, "test").getClickListener().onClick(new View(activity));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The login screen is the pop-up form or the full page, as the config's login pop says.
        String login = next.getComponent().getClassName();
        assertTrue(login, login.equals(AccountDialogActivity.class.getName())
                || login.equals(com.valrilio.az.ui.contollers.menu.account.AccountActivity.class.getName()));
    }
}
