/*
 * Checks that OverlayPermissionHelper, when the overlay permission is missing, sends the activity
 * to the system's overlay permission screen for the app's own package.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)

public class OverlayPermissionHelperTest {

    @Test
    public void withoutThePermissionTheRequestOpensTheSystemOverlayPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverlayPermissionHelper helper = OverlayPermissionHelper.getInstance();
        // Pins the precondition: had the environment granted the permission, the request below
        // would not be tested on the path this test means.
        assertFalse(helper.hasOverlayPermission(activity));

        helper.requestPermission(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The intent's data is a package: URI with this app's package name, so the settings screen
        // opens for this app.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
