/*
 * Runs ConfigManager.initConfig on the application context as a startup task whose g() returns
 * true, which c() passes on as its wait flag; any exception from the call is dropped.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;

public class BizInitTask extends StartupTask {

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public void run() {
        try {
            ConfigManager.initConfig(App.getContext());
        } catch (Exception e) {
        }
    }
}
