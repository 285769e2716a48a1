/*
 * Opens the bottom "more options" dialog when a trends view holder reports its action. It wires
 * the delete and cancel entries to listeners that carry the comment id, position and statistics
 * params. The dialog lives in the adapter's moreDialog field, which both listeners read to close
 * it.
 */
package com.valrilio.az.ui.adapters.space;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;

public class MoreOptionsHandler implements BaseTrendsViewHolder.TrendsActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TrendsAdapter adapter;

    MoreOptionsHandler(TrendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(String commentId, int position, StatisticsParams statParams) {
        if (PatchProxy.proxy(new Object[]{commentId, new Integer(position), statParams}, this, changeQuickRedirect,
                false, 5528, new Class[]{String.class, int.class, StatisticsParams.class}, void.class).isSupported) {
            return;
        }
        // The click is reported before the visibility check, so a tap on an already open menu is
        // still counted even though no second dialog opens.
        StatisticsReporter.report("个人中心", "点击更多选项", statParams);
        if (adapter.moreDialog != null && adapter.moreDialog.isShowing()) return;
        // The adapter's context is cast to Activity, so building the menu throws
        // ClassCastException if the adapter was created with any other kind of Context.
        adapter.moreDialog = new BaseDialog((Activity) adapter.context, true, R.style.bottom_dialog);
        adapter.moreDialog.setContentView(R.layout.dialog_trends_more);
        adapter.moreDialog.setCanceledOnTouchOutside(true);
        adapter.moreDialog.setCancelable(true);
        // Each opening creates fresh listeners, so the id and position seen on delete are always
        // those of the item whose action opened this dialog.
        adapter.moreDialog.findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this, commentId, position, statParams));
        adapter.moreDialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, statParams));
        adapter.moreDialog.show();
    }
}
