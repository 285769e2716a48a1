/*
 * Stand-in for MVCHelper's CommonMVCRequestCreator: the default request for an IDataSource.
 * refresh()/loadMore() run on a background thread; the callback gets the outcome on the main thread.
 */
package com.shizhefei.mvc.request;

import android.os.Handler;
import android.os.Looper;

import com.shizhefei.mvc.ICallback;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.ISuperDataSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CommonMVCRequestCreator<DATA> implements MVCRequestCreator<DATA> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mvc-request");
        t.setDaemon(true);
        return t;
    });

    @Override
    public MVCRequest createMVCRequest(final ICallback<DATA> callback, final ISuperDataSource<DATA> dataSource, final boolean isRefresh) {
        if (!(dataSource instanceof IDataSource)) {
            throw new IllegalArgumentException("no request for data source " + dataSource);
        }
        final IDataSource<DATA> source = (IDataSource<DATA>) dataSource;
        return new MVCRequest() {
            @Override
            public MVCRequestCall request() {
                return new SourceCall<>(callback, source, isRefresh);
            }
        };
    }

    private static class SourceCall<DATA> implements MVCRequestCall, Runnable {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ICallback<DATA> callback;
        private final IDataSource<DATA> source;
        private final boolean isRefresh;
        private volatile boolean running = true;
        private volatile boolean cancelled;
        private final Future<?> future;

        SourceCall(ICallback<DATA> callback, IDataSource<DATA> source, boolean isRefresh) {
            this.callback = callback;
            this.source = source;
            this.isRefresh = isRefresh;
            callback.onPreExecute();
            future = EXECUTOR.submit(this);
        }

        @Override
        public void run() {
            DATA data = null;
            Exception error = null;
            try {
                data = isRefresh ? source.refresh() : source.loadMore();
            } catch (Exception e) {
                error = e;
            }
            final DATA result = data;
            final Exception exception = error;
            main.post(() -> {
                if (cancelled) {
                    return;
                }
                running = false;
                callback.onPostExecute(exception, result);
            });
        }

        @Override
        public void cancel() {
            cancelled = true;
            running = false;
            future.cancel(true);
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }
}
