/*
 * Checks that PingSender.fill puts an ad's size, tap points and timestamp into a tracking url's
 * macros.
 */
package com.valrilio.az.biz.net.lifecycle;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracking urls of a text-live ad get the ad's size and the tap's points filled in. */
@RunWith(RobolectricTestRunner.class)
public class PingSenderTest {

    @Test
    public void fillsTheMacros() {
        String url = "https://t.example/c?w=__WIDTH__&h=__HEIGHT__&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__&t=__TS__";
        // Width and height come from the Rect: 300 - 0 = 300 and 100 - 0 = 100. The down point
        // fills DOWN_X and DOWN_Y, and the up point fills UP_X and UP_Y.
        String filled = PingSender.fill(url, new Rect(0, 0, 300, 100), new Point(10, 20), new Point(11, 21), 1234L);
        assertEquals("https://t.example/c?w=300&h=100&dx=10&dy=20&ux=11&uy=21&t=1234", filled);
    }

    @Test
    public void anExposureHasNoTapPoints() {
        String filled = PingSender.fill("https://t.example/e?dx=__DOWN_X__&w=__WIDTH__", new Rect(0, 0, 50, 50), null, null, 1L);
        // With null points the tap macros become -999, while the size is still filled.
        assertEquals("https://t.example/e?dx=-999&w=50", filled);
    }
}
