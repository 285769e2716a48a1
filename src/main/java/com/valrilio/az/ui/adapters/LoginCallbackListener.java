/*
 * Resumes a vote that was held back for login: when the login layout reports success, the submit
 * action captured at click time is run with the vote path and selection built then.
 */
package com.valrilio.az.ui.adapters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.ListenLoginLayout;

public class LoginCallbackListener implements ListenLoginLayout.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Runnable runnable;
    final VoteClickListener clickListener;

    LoginCallbackListener(VoteClickListener clickListener, Runnable runnable) {
        this.clickListener = clickListener;
        this.runnable = runnable;
    }

    @Override // com.valrilio.az.ui.views.ListenLoginLayout.LoginCallback
    public void onLoginSuccess(String curId) {
        if (PatchProxy.proxy(new Object[]{curId}, this, changeQuickRedirect, false, 3796, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // VoteClickListener passes a VoteSubmitRunnable here, so a successful login starts the
        // vote request.
        this.runnable.run();
    }
}
