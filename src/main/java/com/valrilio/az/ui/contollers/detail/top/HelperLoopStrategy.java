/*
 * Runs a loop task through a LoopTaskHelper, which is built from the task and adapter and given
 * the interval at construction. start runs the helper immediately and refresh schedules a start
 * with no delay. stop, pause and release all call helper.stop(), so a paused strategy resumes only
 * through start or refresh.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.ui.views.LoopTaskHelper;

public class HelperLoopStrategy<DATA> extends LoopStrategy<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so code holding this concrete type can reach the helper directly.
     */
    public LoopTaskHelper<DATA> helper;

    HelperLoopStrategy(LoopTaskHelper.DataSource2<DATA> task, IDataAdapter<DATA> adapter, int interval) {
        this.helper = new LoopTaskHelper<>(task, adapter);
        this.helper.setInterval(interval);
    }

    @Override
    public void setCallback(LoopTaskHelper.LoadListener<DATA> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 16766, new Class[]{LoopTaskHelper.LoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setListener(listener);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.stop();
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // pause does the same as stop here; nothing is kept to resume from.
        helper.stop();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.stop();
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The zero passed to scheduleStart is the delay before the helper starts.
        helper.scheduleStart(0L);
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.startImmediately();
    }
}
