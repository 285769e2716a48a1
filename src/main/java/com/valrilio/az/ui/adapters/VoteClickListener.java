/*
 * Handles a tap on a vote card's submit button. It reads the choices picked in the card's choice
 * adapter, builds the request path from the vote id and the selected choice ids, and wraps the
 * submit in a VoteSubmitRunnable. When the user is logged in, the runnable runs at once. Otherwise
 * it is parked on the login layout and the account dialog opens, so the submit runs only after
 * login succeeds.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.vote.VoteListItem;
import com.valrilio.az.entries.vote.VoteObjectItem;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ListenLoginLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class VoteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VoteObjectAdapter adapter;
    final VoteObjectAdapter.VoteChoiceAdapter choiceAdapter;
    final TextView buttonView;
    final TextView countView;
    final TextView statusView;
    final ListenLoginLayout loginLayout;
    final VoteObjectItem item;

    /**
     * Holds the card's button, participant count and status views; they pass through
     * VoteSubmitRunnable into VoteSubmitTask, which updates them after the vote.
     */
    VoteClickListener(VoteObjectAdapter adapter, VoteObjectAdapter.VoteChoiceAdapter choiceAdapter, VoteObjectItem item, TextView buttonView, TextView countView, TextView statusView, ListenLoginLayout loginLayout) {
        this.adapter = adapter;
        this.choiceAdapter = choiceAdapter;
        this.item = item;
        this.buttonView = buttonView;
        this.countView = countView;
        this.statusView = statusView;
        this.loginLayout = loginLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3794, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the adapter's own selection list, not a copy, and it is handed on to the submit
        // task as is.
        List<VoteListItem> selectedItems = this.choiceAdapter.getSelectedItems();
        // With no choice picked, the user sees a toast and no request is built.
        if (CollectionUtils.isEmpty(selectedItems)) {
            ToastUtils.show(this.adapter.getContext(), "请选择需要投票的选项");
            return;
        }
        StringBuffer choice = new StringBuffer();
        String id = this.item.id;
        // Joins choice ids with commas and no trailing comma. For example, vote id 12 with choices
        // 3 and 5 gives "12/3,5".
        for (int i = 0; i < selectedItems.size(); i++) {
            choice.append(selectedItems.get(i).id);
            if (i + 1 != selectedItems.size()) {
                choice.append(",");
            }
        }
        String id2 = id + "/" + choice.toString();
        if (TextUtils.isEmpty(id2)) {
            return;
        }
        VoteSubmitRunnable runnable = new VoteSubmitRunnable(this, id2, selectedItems);
        // When logged in, the vote is submitted immediately.
        if (AccountManager.isLoggedIn()) {
            runnable.run();
            return;
        }
        // When not logged in, the login layout keeps the runnable through LoginCallbackListener,
        // and the account dialog opens tagged with the adapter's sourceTag plus a vote suffix.
        this.loginLayout.setLoginCallback(new LoginCallbackListener(this, runnable));
        AccountDialogActivity.open(this.adapter.getContext(), this.adapter.sourceTag + "_投票");
    }
}
