/*
 * Stand-in for the startup-task framework's task as the app's code names it (b.b.a.e.a).
 * h() does the work, j() runs it (the runner calls j() on the task's executor b(), once every
 * task it depends on, e(), has finished); c() tells whether the starter waits for it.
 */
package b.b.a.e;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class a {

    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                new Handler(Looper.getMainLooper()).post(command);
            }
        }
    };

    private volatile boolean finished;

    /** The task's work. */
    public abstract void h();

    /** Where the task runs; the main thread unless a task says otherwise. */
    public Executor b() {
        return MAIN;
    }

    /** Whether the starter waits for this task before going on. */
    public boolean c() {
        return false;
    }

    /** The tasks that must have finished before this one; null when none. */
    public List<Class<? extends a>> getTaskDependencies() {
        return null;
    }

    /** The dependencies, as the runner reads them. */
    public List<Class<? extends a>> e() {
        return getTaskDependencies();
    }

    /** Runs the task now. */
    public void j() {
        try {
            h();
        } finally {
            finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
