/*
 * Runs a list of GuideStep objects one after another on one activity: start runs index 0, and each
 * step's completion callback runs the next index until the list is used up, at which point the
 * optional AllDoneListener is told. The list size is read on every step, so steps added during a
 * run are still reached if added before the end. Each callback is wrapped in CallbackOnce, so one
 * step advances the chain at most once. finishAll asks each non-null step to close its UI and does
 * not notify the listener.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GuideChain {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前 Activity
     */
    private final Activity activity;

    /**
     * 存放所有步骤
     */
    private final List<GuideStep> steps = new ArrayList<>();
    /**
     * Optional and read only when the end is reached, so it can be set or replaced any time before
     * the last step completes; left null, completion is silent.
     */
    private AllDoneListener listener;

    public GuideChain(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void setListener(AllDoneListener listener) {
        this.listener = listener;
    }

    /**
     * 添加步骤
     */
    public void addStep(@NonNull GuideStep step) {
        if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 21821, new Class[]{GuideStep.class}, Void.TYPE).isSupported) {
            return;
        }
        steps.add(step);
    }

    /**
     * 启动所有步骤
     */
    public void start() {
        // 从第 0 个开始
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        runStep(0);
    }

    /**
     * 启动第 i 个步骤
     *
     * @param index 步骤的 索引
     */
    private void runStep(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 21824, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With an empty list, size - 1 is -1, so start goes straight to the listener; with three
        // steps, the listener is told when runStep(3) is reached.
        if (index > steps.size() - 1) {
            // 已经超过步骤了，运行结束了
            notifyListener();
            return;
        }
        GuideStep step = steps.get(index);
        // A null entry is skipped by moving on to the next index at once.
        if (step == null) {
            runStep(index + 1);
            return;
        }

        // The callback captures index, so step i always moves the chain to i + 1; a step that
        // calls onDone synchronously runs the next step within its own show call.
        step.show(activity, new CallbackOnce(new GuideStep.Callback2() {
            @Override
            public void onDone() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21826, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                runStep(index + 1);
            }
        }));
    }

    /**
     * 关闭所有步骤
     */
    public void finishAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish is empty in GuideStep, so steps that don't override it ignore this call.
        for (GuideStep step : steps) {
            if (step != null) {
                step.finish();
            }
        }
    }

    private void notifyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onAllDone();
        }
    }

    /**
     * Told once per start call, when runStep passes the last index.
     */
    public interface AllDoneListener {

        /**
         * 所有回调都执行了
         */
        void onAllDone();
    }


}
