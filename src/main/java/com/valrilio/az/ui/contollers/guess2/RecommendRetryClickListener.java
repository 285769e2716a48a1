/*
 * Click listener for the retry control on the recommendation detail: a tap reloads the owner's
 * data with the scheme and number IDs stored in the callback.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RecommendDetailCallback callback;

    RecommendRetryClickListener(RecommendDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // When the hot-patch proxy reports it handled the click, the default reload is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19592, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Retry repeats the request with the same scheme and number IDs the failed one used.
        callback.owner.loadData(callback.schemeId, callback.numberId);
    }
}
