/*
 * Stand-in for the hot-patch runtime: runs the manipulate's fetch and verify steps and reports
 * each to the callback. Loading patch classes into the running app is not possible on this host,
 * so every verified patch is reported as not applied, with a log line that says why.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context == null ? null : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                boolean exists = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(exists, false, patch);
                if (!exists || !patchManipulate.verifyPatch(context, patch)) {
                    robustCallBack.onPatchApplied(false, patch);
                    continue;
                }
                robustCallBack.logNotify("patches can't be loaded on this host: " + patch.getName(), "PatchExecutor");
                robustCallBack.onPatchApplied(false, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }
}
