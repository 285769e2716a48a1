package com.valrilio.az.ui.mvc;

import android.os.Handler;
import android.os.Looper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One-shot refresh without a list view: runs the data source's refresh on a worker thread and hands
 * the result to the adapter on the main thread. A newer refresh cancels the running one.
 */
public class RefreshHelper<DATA> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IDataSource<DATA> dataSource;
    private final IDataAdapter<DATA> adapter;
    private Future<?> running;
    private volatile int generation;

    public RefreshHelper(IDataSource<DATA> dataSource, IDataAdapter<DATA> adapter) {
        this.dataSource = dataSource;
        this.adapter = adapter;
    }

    public synchronized void refresh() {
        cancel();
        final int gen = generation;
        running = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final DATA data = dataSource.refresh();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen != generation) {
                                return;
                            }
                            adapter.notifyDataChanged(data, true);
                        }
                    });
                } catch (Exception ignored) {
                    // a failed refresh leaves the adapter's data as it was
                }
            }
        });
    }

    public synchronized void cancel() {
        generation++;
        if (running != null) {
            running.cancel(true);
            running = null;
        }
    }
}
