package com.valrilio.az.ui.contollers.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.valrilio.app.utils.Analytics;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.service.SpeechPanel;
import com.valrilio.ui.callback.AutoRotationSetting;

/**
 * Base of the app's screens: the application as BaseApplication, the page statistics reported
 * each time the screen starts (from onStatistics; nothing when it gives null), the rotation
 * policy (a locked screen stays portrait) and the read-aloud panel the speech service attaches.
 */
public class BaseActivity extends LifeActivity implements AutoRotationSetting {

    private SpeechPanel speechPanel;

    @Override
    public BaseApplication getMyApplication() {
        return (BaseApplication) getApplication();
    }

    /**
     * The page this screen reports; null reports nothing.
     */
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (locked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.PageSourceResolver.track(getApplicationContext(), onStatistics());
    }

    /**
     * Whether the screen may follow the device's rotation; by default it may not.
     */
    @Override
    public boolean canAutoRotation(boolean hasVideoModule) {
        return false;
    }

    /**
     * Whether the screen is held in portrait.
     */
    @Override
    public boolean locked() {
        return false;
    }

    public SpeechPanel getSpeechPanel() {
        return speechPanel;
    }

    public void setSpeechPanel(SpeechPanel speechPanel) {
        this.speechPanel = speechPanel;
    }
}
