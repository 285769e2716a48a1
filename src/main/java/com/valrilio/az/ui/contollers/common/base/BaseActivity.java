package com.valrilio.az.ui.contollers.common.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
    private View nightCover;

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

    /**
     * Dims the screen by the night-mode value the settings keep: the percent of black laid over
     * the window (0 takes the cover away). The cover lets every touch through.
     */
    public void setNightMode(int dimPercent) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (dimPercent <= 0) {
            if (nightCover != null) {
                decor.removeView(nightCover);
                nightCover = null;
            }
            return;
        }
        if (nightCover == null) {
            nightCover = new View(this);
            decor.addView(nightCover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        nightCover.setBackgroundColor(Color.argb(Math.min(dimPercent, 100) * 255 / 100, 0, 0, 0));
    }
}
