/*
 * Holds process-wide executors that are created when the class is first used: an unbounded cached
 * pool, two independent fixed pools of 15 threads, and ten single-thread executors. Each
 * single-thread executor runs its tasks one at a time in submission order.
 */
package com.valrilio.app.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    private ThreadPools() {

    }

    public static Executor cachedExecutor = Executors.newCachedThreadPool();
    public static Executor ioExecutor = Executors.newFixedThreadPool(15);
    public static Executor workerExecutor = Executors.newFixedThreadPool(15);
    /** The pool for small background writes (caches). */
    public static Executor EXECUTOR = ioExecutor;
    /**
     * Tasks are ordered only within one single-thread executor; different ones run their tasks
     * concurrently with each other.
     */
    public static Executor serialExecutorD = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorE = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorF = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorG = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorH = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorI = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorJ = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorK = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorL = Executors.newSingleThreadExecutor();
    public static Executor serialExecutorM = Executors.newSingleThreadExecutor();
}
