/*
 * Bill list adapter used by WalletIndexActivity: each data change first rebinds the wallet header
 * through the owning activity, then stores the bills as BillListDataAdapter does. It always
 * reports non-empty, so the wrapping sectioned adapter's isEmpty is false as well.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.wallet.UserWalletIndexObject;

public class WalletIndexBillAdapter extends WalletIndexActivity.BillListDataAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WalletIndexActivity walletActivity;

    WalletIndexBillAdapter(WalletIndexActivity owner, Activity activity) {
        // BillListDataAdapter is an inner class, so its constructor needs the enclosing activity,
        // which owner.super supplies.
        owner.super(activity);
        walletActivity = owner;
    }

    public boolean isEmpty() {
        return false;
    }

    public void notifyDataChanged(UserWalletIndexObject newData, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{newData,new Byte((byte)(isRefresh?1:0))}, this, changeQuickRedirect, false, 27961, new Class[]{UserWalletIndexObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            walletActivity.bindWalletInfo(newData);
            super.notifyDataChanged(newData, isRefresh);
        }
    }
}
