/*
 * Defines the lifecycle that HelperLoopStrategy and RxLoopStrategy implement (start, refresh,
 * pause, stop, release and a load callback), plus a factory that picks between them. create
 * returns a factory that holds two strings and a ranked flag. Its createStrategy passes the flag
 * to the task, then returns a HelperLoopStrategy driven by LoopTaskHelper at the given interval
 * when the flag is true. Otherwise it returns an RxLoopStrategy, which ignores the interval and
 * runs the task once per start.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.ui.views.LoopTaskHelper;

public abstract class LoopStrategy<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lets the factory hand the ranked flag to the task before a strategy runs it.
     */
    public interface FlaggedLoopTask<DATA> extends LoopTaskHelper.DataSource2<DATA> {
        void setRanked(boolean ranked);
    }

    public static abstract class LoopStrategyFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * first and second are only stored and returned by the getters; createStrategy does not
         * read them.
         */
        private final String first;
        private final String second;

        public LoopStrategyFactory(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return this.first;
        }

        public String getSecond() {
            return this.second;
        }

        public abstract <DATA> LoopStrategy<DATA> createStrategy(FlaggedLoopTask<DATA> task, IDataAdapter<DATA> adapter, int interval);
    }

    public abstract void pause();

    public abstract void refresh();

    public abstract void release();

    public abstract void setCallback(LoopTaskHelper.LoadListener<DATA> listener);

    public abstract void start();

    public abstract void stop();

    public static LoopStrategyFactory create(String first, String second, final boolean ranked) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, Byte.valueOf(ranked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16772, new Class[]{String.class, String.class, Boolean.TYPE}, LoopStrategyFactory.class);
        if (proxy.isSupported) {
            return (LoopStrategyFactory) proxy.result;
        }
        return new LoopStrategyFactory(first, second) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <DATA> LoopStrategy<DATA> createStrategy(FlaggedLoopTask<DATA> task, IDataAdapter<DATA> adapter, int interval) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{task, adapter, Integer.valueOf(interval)}, this, changeQuickRedirect, false, 16773, new Class[]{FlaggedLoopTask.class, IDataAdapter.class, Integer.TYPE}, LoopStrategy.class);
                if (proxy2.isSupported) {
                    return (LoopStrategy) proxy2.result;
                }
                // The flag reaches the task before either strategy is built, so it is already set
                // for the first fetch.
                task.setRanked(ranked);
                // The interval is used only on the ranked path; RxLoopStrategy is built without
                // it.
                return ranked ? new HelperLoopStrategy(task, adapter, interval) : new RxLoopStrategy(task, adapter);
            }
        };
    }
}
