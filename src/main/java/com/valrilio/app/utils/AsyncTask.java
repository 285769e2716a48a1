/*
 * Runs a task's work on a pooled thread and posts the outcome to the main looper.
 * executeOnExecutor moves the status from PENDING to RUNNING and calls onPreExecute on the calling
 * thread. It then queues a runnable that records the worker thread, runs doInBackground unless
 * already cancelled, and always posts finish. finish marks the task FINISHED and calls onCancelled
 * or onPostExecute depending on the shared cancelled flag. cancel may interrupt the recorded
 * worker thread, and cancelling before execution completes the task at once.
 */
package com.valrilio.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground off the main thread and delivers the result to onPostExecute (or
 * onCancelled after cancel) on the main thread, like the platform AsyncTask. execute() runs tasks
 * one after another; executeOnExecutor runs on the given executor. A task runs only once.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * A cached pool adds threads on demand; it backs THREAD_POOL_EXECUTOR and also runs each task
     * the serial executor hands out.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    public static final Executor THREAD_POOL_EXECUTOR = POOL;
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Created on first post and shared by all tasks.
     */
    private static Handler mainHandler;

    private volatile Status status = Status.PENDING;
    /**
     * compareAndSet on this flag makes only the first cancel call return true.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set only while the background runnable is running, so cancel can interrupt that thread.
     */
    private volatile Thread worker;

    public Result doInBackground(Params... params) {
        return null;
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled(Result result) {
        onCancelled();
    }

    public void onCancelled() {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Marks the task cancelled: onPostExecute won't run, onCancelled will. With
     * mayInterruptIfRunning the working thread is interrupted. False when it had finished.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (status == Status.FINISHED) {
            return false;
        }
        // Later calls still interrupt when asked, but return false.
        boolean first = cancelled.compareAndSet(false, true);
        Thread t = worker;
        if (mayInterruptIfRunning && t != null) {
            t.interrupt();
        }
        // A task that never started is finished here, and onCancelled(null) is posted. A running
        // task gets onCancelled from finish instead, once doInBackground returns.
        if (first && status == Status.PENDING) {
            status = Status.FINISHED;
            post(new Runnable() {
                @Override
                public void run() {
                    onCancelled(null);
                }
            });
        }
        return first;
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public static void execute(Runnable runnable) {
        SERIAL_EXECUTOR.execute(runnable);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        if (status != Status.PENDING) {
            // A task cancelled before it ran is returned quietly; any other second execute throws.
            if (status == Status.FINISHED && isCancelled()) {
                return this;
            }
            throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
        }
        status = Status.RUNNING;
        // Runs on the calling thread before the work is queued, so it runs on the main thread only
        // when execute is called there.
        onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                worker = Thread.currentThread();
                try {
                    // A cancel that lands before the work starts skips doInBackground, and the
                    // result stays null.
                    if (!isCancelled()) {
                        result = doInBackground(params);
                    }
                } finally {
                    worker = null;
                    final Result r = result;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            finish(r);
                        }
                    });
                }
            }
        });
        return this;
    }

    protected final void publishProgress(final Progress... values) {
        // Checked again on the main thread because cancel may happen after posting and before
        // delivery.
        if (!isCancelled()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled()) {
                        onProgressUpdate(values);
                    }
                }
            });
        }
    }

    private void finish(Result result) {
        // Set before the callbacks, so getStatus inside them already reports FINISHED.
        status = Status.FINISHED;
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    private static void post(Runnable r) {
        // The lock keeps two threads from each creating a handler on first use.
        synchronized (AsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /**
     * Holds tasks in a queue and hands one at a time to POOL. Each task's wrapper calls
     * scheduleNext in finally, so the next starts even after a throw. Example: three quick
     * executes start the first, and the other two wait in order.
     */
    private static class SerialExecutor implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when nothing is active; otherwise the running task's wrapper
            // picks this one up.
            if (active == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                POOL.execute(active);
            }
        }
    }
}
