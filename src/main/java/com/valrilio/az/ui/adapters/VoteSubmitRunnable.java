/*
 * Starts the vote request for one click, either at once or after login. It cancels the adapter's
 * unfinished submit task, if any. It then creates and runs a new VoteSubmitTask built from the
 * click listener's views, item and choice adapter, and stores it as the adapter's current task.
 */
package com.valrilio.az.ui.adapters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.AsyncTask;

import java.util.List;

public class VoteSubmitRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VoteClickListener clickListener;
    final String choiceIds;
    final List selectedItems;

    VoteSubmitRunnable(VoteClickListener clickListener, String id, List selectedItems) {
        this.clickListener = clickListener;
        this.choiceIds = id;
        this.selectedItems = selectedItems;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.clickListener.adapter.currentTask != null && this.clickListener.adapter.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.clickListener.adapter.currentTask.cancel(true);
        }
        // choiceIds is the "voteId/choiceIds" path built by VoteClickListener, such as "12/3,5".
        this.clickListener.adapter.currentTask = this.clickListener.adapter.new VoteSubmitTask(this.choiceIds, this.clickListener.choiceAdapter, this.clickListener.buttonView, this.selectedItems, this.clickListener.countView, this.clickListener.item, this.clickListener.statusView).execute(new Void[0]);
    }
}
