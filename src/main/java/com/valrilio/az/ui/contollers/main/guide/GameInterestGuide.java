/*
 * A guide step that opens a GameInterestDialog and reports completion only when that dialog is
 * dismissed, so a GuideChain waits on the user before moving on. The from value handed to the
 * dialog comes from a FromProvider given at construction.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.dialog.GameInterestDialog;

/**
 * 比赛兴趣选择弹窗
 */
public class GameInterestGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final FromProvider guide;

    public GameInterestGuide(@NonNull FromProvider provider) {
        this.guide = provider;
    }


    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21819, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // getFrom is read each time show runs, not at construction, so the provider can return a
        // different value per run.
        new GameInterestDialog(activity,  false, guide.getFrom(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21820, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onDone();
            }
        });
    }

    /**
     * Supplies the from value that show passes to the dialog.
     */
    public interface FromProvider {
        String getFrom();
    }
}
