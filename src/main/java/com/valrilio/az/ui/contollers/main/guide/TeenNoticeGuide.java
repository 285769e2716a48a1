/*
 * A guide step that opens a TeenNoticeOpenDialog and reports completion when it is dismissed, so
 * the chain holds here until the user closes it.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.teen.TeenNoticeOpenDialog;

/**
 * 青少年模式提示弹窗
 */
public class TeenNoticeGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21833, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog object is not stored, so this step keeps the empty default finish and has
        // nothing for finishAll to close.
        new TeenNoticeOpenDialog(activity, false, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21834, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onDone();
            }
        });
    }
}
