/*
 * Lazily created singleton that records launch-stage timestamps into a LaunchModel and formats the
 * gaps between them as text. Because isEnabled returns false, the constructor never creates the
 * model. Every mark method and putTaskTime then do nothing, getAppCreateBeginTime returns 0 and
 * getTimeDescriptions returns null. The marks are meant to run in the order attach, create begin,
 * create end, launch create begin, so each difference spans one stage.
 */
package com.valrilio.az.ui.contollers.common;

import com.valrilio.az.entries.LaunchModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Records app launch times at fixed points.
 */
public class LaunchTimeTracker {

    private static final String TAG = "i";
    private static final boolean DEBUG = false;

    /**
     * Created on the first getInstance call; the lock stops two threads from both creating it.
     */
    private static LaunchTimeTracker INSTANCE;
    private LaunchModel launchModel;

    private LaunchTimeTracker() {
        // A null model here turns every later recording call into a no-op.
        if (isEnabled()) {launchModel = new LaunchModel();
        }
    }

    public static LaunchTimeTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (LaunchTimeTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LaunchTimeTracker();
                }
            }
        }
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return false;
    }

    public void onLaunchStart() {
    }

    public long getAppCreateBeginTime() {
        return launchModel != null ? launchModel.appCreateBeginTime : 0;
    }

    public void markAdRequestBegin() {
        if (launchModel != null) {
            launchModel.adRequestBeginTime = System.currentTimeMillis();
        }
    }

    public void markAppAttach() {
        if (launchModel != null) {
            launchModel.appAttachTime = System.currentTimeMillis();
        }
    }

    public void markAppCreateBegin() {
        if (launchModel != null) {
            launchModel.appCreateBeginTime = System.currentTimeMillis();
        }
    }

    public void markAppCreateEnd() {
        if (launchModel != null) {
            launchModel.appCreateEndTime = System.currentTimeMillis();
        }
    }

    public void markLaunchCreateBegin() {
        if (launchModel != null) {
            launchModel.launchCreateBeginTime = System.currentTimeMillis();
        }
    }


    public void onLaunchEnd() {

    }


    public LaunchModel getTimeDescriptions() {
        if (launchModel != null) {
            if (launchModel.descList == null) {
                launchModel.descList = new ArrayList<>();
            }
            // Clearing first makes repeated calls rebuild the same three lines instead of
            // appending more.
            launchModel.descList.clear();
            // Each line is the difference of two marks in milliseconds; for example, attach at
            // 1000 and create begin at 1250 gives "OnCreate之前耗时:250ms".
            launchModel.descList.add("OnCreate之前耗时:" + (launchModel.appCreateBeginTime - launchModel.appAttachTime) + "ms");
            launchModel.descList.add("启动初始化耗时:" + (launchModel.appCreateEndTime - launchModel.appCreateBeginTime) + "ms");
            launchModel.descList.add("启动到启动页耗时:" + (launchModel.launchCreateBeginTime - launchModel.appCreateEndTime) + "ms");
        }

        return launchModel;
    }

    public void putTaskTime(String flag, Map<String, Object> taskmap) {
        if (launchModel != null) {
            // A later map under the same flag replaces the earlier one.
            launchModel.taskTimeMap.put(flag, taskmap);
        }
    }

    public void reset() {
    }

}
