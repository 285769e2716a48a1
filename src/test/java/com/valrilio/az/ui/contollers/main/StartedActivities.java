package com.valrilio.az.ui.contollers.main;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Destroys every activity a test started once the test ends, so none stays registered (event bus,
 * settings listeners) or keeps its threads polling into the next test of the same JVM.
 */
public class StartedActivities extends ExternalResource {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public <C extends ActivityController<?>> C add(C controller) {
        controllers.add(controller);
        return controller;
    }

    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        controllers.clear();
    }
}
