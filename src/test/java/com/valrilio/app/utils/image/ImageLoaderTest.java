/*
 * Loads a local gif into an ImageView of a real activity using an ImageSetting built with the
 * BITMAP type. The test then polls until the view holds a BitmapDrawable, which shows the first
 * frame as a still picture rather than an animation.
 */
package com.valrilio.app.utils.image;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A picture loaded with a setting's type: a bitmap setting shows a gif as a still picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void aBitmapSettingShowsAGifStill() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(page);
        // Gives the view a fixed 200x120 size inside the activity.
        page.setContentView(view, new ViewGroup.LayoutParams(200, 120));
        ImageSetting setting = new ImageSetting.ImageSettingBuilder().asType(ImageSetting.AsType.BITMAP).build();
        // The path is relative, so it resolves against the working directory the tests run from.
        String gif = new File("stubs/server/data/img/gif/910002_1.gif").getAbsolutePath();
        ImageLoader.loadImage(page, view, gif, setting, false);
        assertTrue(AccountFlow.waitFor(() -> view.getDrawable() instanceof BitmapDrawable));
    }
}
