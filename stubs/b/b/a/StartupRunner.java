/*
 * Runner of the startup-task framework's stand-in: start(tasks) runs every task on its own
 * executor once all the tasks it depends on have finished (a dependency that is not in the
 * list counts as finished), and await() waits for the tasks that ask to be waited for.
 * A dependency cycle is refused.
 */
package b.b.a;

import b.b.a.e.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class StartupRunner {

    private final Map<Class<?>, a> byClass = new HashMap<>();
    private final Map<a, Integer> waitingOn = new HashMap<>();
    private final Map<a, List<a>> dependents = new HashMap<>();
    private final CountDownLatch awaited;
    private final CountDownLatch all;

    private StartupRunner(List<? extends a> tasks) {
        int toAwait = 0;
        for (a task : tasks) {
            byClass.put(task.getClass(), task);
            dependents.put(task, new ArrayList<a>());
            if (task.c()) {
                toAwait++;
            }
        }
        for (a task : tasks) {
            int count = 0;
            List<Class<? extends a>> deps = task.e();
            if (deps != null) {
                for (Class<? extends a> dep : deps) {
                    a before = byClass.get(dep);
                    if (before != null && before != task) {
                        count++;
                        dependents.get(before).add(task);
                    }
                }
            }
            waitingOn.put(task, count);
        }
        checkNoCycle(tasks);
        awaited = new CountDownLatch(toAwait);
        all = new CountDownLatch(tasks.size());
    }

    public static StartupRunner start(List<? extends a> tasks) {
        StartupRunner runner = new StartupRunner(tasks);
        List<a> ready = new ArrayList<>();
        synchronized (runner) {
            for (a task : tasks) {
                if (runner.waitingOn.get(task) == 0) {
                    ready.add(task);
                }
            }
        }
        for (a task : ready) {
            runner.dispatch(task);
        }
        return runner;
    }

    private void checkNoCycle(List<? extends a> tasks) {
        Map<a, Integer> left = new HashMap<>(waitingOn);
        List<a> queue = new ArrayList<>();
        for (a task : tasks) {
            if (left.get(task) == 0) {
                queue.add(task);
            }
        }
        int done = 0;
        while (!queue.isEmpty()) {
            a task = queue.remove(queue.size() - 1);
            done++;
            for (a next : dependents.get(task)) {
                int n = left.get(next) - 1;
                left.put(next, n);
                if (n == 0) {
                    queue.add(next);
                }
            }
        }
        if (done != tasks.size()) {
            throw new IllegalStateException("startup tasks depend on each other in a cycle");
        }
    }

    private void dispatch(final a task) {
        task.b().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.j();
                } finally {
                    finished(task);
                }
            }
        });
    }

    private void finished(a task) {
        List<a> ready = new ArrayList<>();
        synchronized (this) {
            for (a next : dependents.get(task)) {
                int n = waitingOn.get(next) - 1;
                waitingOn.put(next, n);
                if (n == 0) {
                    ready.add(next);
                }
            }
        }
        if (task.c()) {
            awaited.countDown();
        }
        all.countDown();
        for (a next : ready) {
            dispatch(next);
        }
    }

    /** Waits for the tasks that ask to be waited for (c()). */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return awaited.await(timeout, unit);
    }

    /** Waits for every task. */
    public boolean awaitAll(long timeout, TimeUnit unit) throws InterruptedException {
        return all.await(timeout, unit);
    }
}
