/*
 * Runs AppConstants.initBasics on the application context as a startup task whose g() returns
 * true, which c() passes on; exceptions from the call are caught and ignored.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;

public class CacheInitTask extends StartupTask {

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public void run() {
        try {
            AppConstants.initBasics(App.getContext());
        } catch (Exception e) {
        }
    }
}
