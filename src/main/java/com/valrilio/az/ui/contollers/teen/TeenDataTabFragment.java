/*
 * Teen-mode variant of the data home screen. It turns video-section mode off before the parent
 * builds its views, opts out of theme handling, and opens the tab named by each sticky
 * MainJumpEvent on the main thread.
 */
package com.valrilio.az.ui.contollers.teen;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.event.MainJumpEvent;
import com.valrilio.az.ui.contollers.data.DataHomeFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TeenDataTabFragment extends DataHomeFragment {

    @Override
    public boolean isThemeReady() {
        return false;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Set before calling super so the parent's lazy view creation already sees video-section
        // mode off.
        videoSectionMode = false;
        super.onCreateViewLazy(savedInstanceState);
        updateTabTextColors();
        setStatusBarPadding(false);
    }

    @Override
    public void applyTheme() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void jumpTab(final MainJumpEvent event) {
        if (event == null) {
            return;
        }
        // A null or empty tab name is ignored instead of opening a page.
        if (!TextUtils.isEmpty(event.tab)) {
            openPage(event.tab, null, null, null);
        }
    }

}
