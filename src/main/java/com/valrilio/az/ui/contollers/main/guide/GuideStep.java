/*
 * Base type for guide steps: show must eventually call onDone for a GuideChain to move on, and
 * finish is a close hook that does nothing unless overridden.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动某个步骤
     */
    public abstract void show(@NonNull Activity activity, @NonNull Callback2 callback);

    /**
     * 关闭某个步骤的所有弹窗等等
     */
    public void finish() {

    }

    public interface Callback2 {

        void onDone();

    }

}
