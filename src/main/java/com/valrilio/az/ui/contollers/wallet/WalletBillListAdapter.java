/*
 * Subclass of the fragment's inner bill data adapter, built with the fragment as its enclosing
 * instance; it keeps that fragment and passes notifyDataChanged through unchanged.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.Activity;

import com.valrilio.az.entries.wallet.UserWalletBillItem;

import java.util.List;

public class WalletBillListAdapter extends WalletBillListFragment.WalletBillDataAdapter {
    final WalletBillListFragment owner;

    WalletBillListAdapter(WalletBillListFragment owner, Activity activity) {
        owner.super(activity);
        this.owner = owner;
    }

    @Override
    public void notifyDataChanged(List<UserWalletBillItem> data, boolean isRefresh) {
        super.notifyDataChanged(data, isRefresh);
    }
}
