/*
 * Switches an activity between full-screen and normal display. MainActivity, DetailActivity and
 * TeenMainActivity handle this through their own updateFullScreenStyle, and any other activity is
 * set up here through ScreenUtils2. Null activities are ignored.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.app.Activity;

import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.teen.TeenMainActivity;

public class FullScreenUtils {
    /**
     * 全屏显示
     *
     * @param activity
     * @param gameFullScreen
     */
    public static void updateFullScreen(Activity activity, boolean gameFullScreen) {
        if (activity == null) {
            return;
        }

        // The subclass checks come first, so those three activities never reach ScreenUtils2 from
        // this method.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateFullScreenStyle(gameFullScreen);
        } else if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).updateFullScreenStyle(gameFullScreen);
        } else if (activity instanceof TeenMainActivity) {
            ((TeenMainActivity) activity).updateFullScreenStyle(gameFullScreen);
        } else {
            // For other activities the immersive flag is the inverse of gameFullScreen, and it is
            // applied before setFullscreen is called.
            applyFullScreen(activity, !gameFullScreen);
            //隐藏通知栏
            ScreenUtils2.setFullscreen(gameFullScreen, activity);
        }
    }

    /**
     * 适配全面屏
     *
     * @param activity
     * @param translucentNavigation
     */
    public static void applyFullScreen(Activity activity, boolean translucentNavigation) {
        if (activity == null) {
            return;
        }
        ScreenUtils2.setImmersive(translucentNavigation, activity);

    }
}
