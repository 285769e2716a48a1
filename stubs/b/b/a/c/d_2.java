/*
 * Stand-in for the startup-task framework's executor pools as the app's code names it
 * (b.b.a.c.d_2): a(threads, priority) gives the pool of that size (0: one thread per processor,
 * two to four) whose threads run at that Android thread priority (0: background); b() is its
 * executor. Pools are shared by their size and priority; their threads are b_2 threads.
 */
package b.b.a.c;

import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class d_2 {

    private static final Map<String, d_2> POOLS = new HashMap<>();

    private final ExecutorService executor;

    private d_2(int threads, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new b_2(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Process.setThreadPriority(priority);
                        } catch (Throwable ignored) {
                            // some hosts refuse priorities; the task still runs
                        }
                        r.run();
                    }
                }, "startup-" + count.incrementAndGet());
            }
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static d_2 a(int threads, int priority) {
        int size = threads > 0 ? threads
                : Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        int threadPriority = priority != 0 ? priority : Process.THREAD_PRIORITY_BACKGROUND;
        String key = size + "/" + threadPriority;
        synchronized (POOLS) {
            d_2 pool = POOLS.get(key);
            if (pool == null) {
                pool = new d_2(size, threadPriority);
                POOLS.put(key, pool);
            }
            return pool;
        }
    }

    public Executor b() {
        return executor;
    }
}
