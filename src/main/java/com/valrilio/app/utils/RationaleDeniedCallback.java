/*
 * Denied callback for the request started by RationaleRequestClickListenerDefault: it ignores the
 * library's list and reports the owner's notGranted through notifyFailureWithSettings.
 */
package com.valrilio.app.utils;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.a;

import java.util.List;

public class RationaleDeniedCallback implements a<List<String>> {

    final RationaleRequestClickListenerDefault owner;
    RationaleDeniedCallback(RationaleRequestClickListenerDefault owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NonNull List<String> data) {
        AndPermissionUtils.notifyFailureWithSettings(owner.activity, owner.callback, owner.notGranted);
    }
}
