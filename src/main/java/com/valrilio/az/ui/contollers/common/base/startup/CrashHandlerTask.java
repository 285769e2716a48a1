/*
 * Prepares preferences and then installs a process-wide uncaught-exception handler that logs the
 * throwable and hands it on to whatever handler was set before, so earlier handlers keep working.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.az.utils.log.Logger;

public class CrashHandlerTask extends StartupTask {

    @Override
    public boolean g() {
        return false;
    }

    private void installExceptionHandler() {
        // Read before the replacement so the new handler can chain to it; when none was set, only
        // the logging and the pause happen.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Logger.error("", "", throwable);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
                try {
                    // Runs after the previous handler returns, holding the crashing thread for two
                    // seconds.
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void run() {
        try {
            // All three calls share one try, so an exception from either PreferenceUtils call
            // skips installing the handler.
            PreferenceUtils.init(App.getContext());
            PreferenceUtils.setup(App.getContext());
            installExceptionHandler();
        } catch (Exception e) {
        }
    }
}
