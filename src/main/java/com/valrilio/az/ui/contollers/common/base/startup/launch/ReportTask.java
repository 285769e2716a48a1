package com.valrilio.az.ui.contollers.common.base.startup.launch;

import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;

/**
 * Closes the application-creation record of the launch timing, so that the launch record that
 * ReportInitTask opens after it starts where app creation ended.
 */
public class ReportTask extends StartupTask {

    @Override
    public void run() {
        LaunchTimeTracker.getInstance().markAppCreateEnd();
    }
}
