/*
 * Reacts to the delete entry of the more-options dialog. It closes that dialog and opens a
 * two-button confirmation whose confirm button, through DeleteConfirmListener, asks TrendsAdapter
 * to delete the comment. The comment id and list position are fixed when MoreOptionsHandler builds
 * the menu and reach the delete request unchanged. The confirmation is stored in the adapter's
 * deleteDialog field so the confirm listener and the delete callback can later dismiss it.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class DeleteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MoreOptionsHandler handler;
    final String commentId;
    final int position;
    final StatisticsParams params;

    DeleteClickListener(MoreOptionsHandler handler, String commentId, int position, StatisticsParams params) {
        this.handler = handler;
        this.commentId = commentId;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5529, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // A second tap while a confirmation is already visible returns here, so at most one
        // confirmation is shown at a time; the statistics report below is skipped in that case
        // too.
        if (handler.adapter.deleteDialog != null && handler.adapter.deleteDialog.isShowing()) return;
        if (handler.adapter.moreDialog != null) {
            handler.adapter.moreDialog.dismiss();
        }
        // Any earlier confirmation object in the field is replaced; the new listener holds this
        // object to reach the comment id, position and adapter.
        handler.adapter.deleteDialog = new TwoBtnDialog.Builder(handler.adapter.getContext())
                .setTitleVisibility(View.VISIBLE)
                .setContent("删除后无法找回内容，确认删除吗")
                .setConfirmText("确定").setCancelText("取消").setConfirmTextColor(ThemeResolver.getThemeColor(handler.adapter.getContext(), R.attr.primary_color_f44236_ac3830))
                .setCancelTextColor(ThemeResolver.getThemeColor(handler.adapter.getContext(), R.attr.primary_color_f44236_ac3830))
                .setClickListener(new DeleteConfirmListener(this))
                .build();
        handler.adapter.deleteDialog.show();
        StatisticsReporter.report("个人中心", "更多选项_点击删除", params);
    }
}
