/*
 * Handles the cancel entry of the bottom "more options" dialog that MoreOptionsHandler opens: it
 * reports a statistics event with the item's params, then closes the dialog through the adapter
 * field that the handler filled.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

public class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MoreOptionsHandler handler;
    final StatisticsParams params;

    CancelClickListener(MoreOptionsHandler handler, StatisticsParams params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // When a patch is loaded into changeQuickRedirect and reports isSupported, the patched
        // code runs in place of this body.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5532, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        StatisticsReporter.report("个人中心", "更多选项_点击取消", params);
        // The dialog is read from the shared adapter field, not captured here, so whichever dialog
        // the adapter currently holds is the one dismissed.
        if (handler.adapter.moreDialog != null) {
            handler.adapter.moreDialog.dismiss();
        }
    }
}
