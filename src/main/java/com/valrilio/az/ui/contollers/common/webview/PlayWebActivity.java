/*
 * Activity for web-based stream playback that maps the stream's screen setting to a requested
 * orientation and clears the keep-screen-on window flag when destroyed.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;

public class PlayWebActivity extends BaseActivity {

    public static final String PLAY_ZHIBOSTREAM = "play_zhibostream";

    IWebPageView mWebPageView = new WebPageView();

    private ZhiboStream mZhiboStream;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the keep-screen-on flag so the screen can sleep normally once the activity is
        // gone.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 设置横竖屏
     */
    public void requestedOrientation() {
        // Horizontal locks landscape, vertical locks portrait and auto follows the sensor; a null
        // stream, null screen or any other value leaves the orientation unchanged.
        if (mZhiboStream != null && mZhiboStream.screen != null) {
            if (mZhiboStream.screen.equals("horizontal")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (mZhiboStream.screen.equals("vertical")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (mZhiboStream.screen.equals("auto")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }
}
