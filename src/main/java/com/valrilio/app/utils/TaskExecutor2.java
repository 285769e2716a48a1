/*
 * Holds one shared executor that runs submitted tasks in order on a single background thread.
 */
package com.valrilio.app.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor2 {

    public static Executor executor;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

}
