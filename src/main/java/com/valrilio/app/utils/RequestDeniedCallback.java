/*
 * Denied callback for the request started by RationaleRequestClickListener: it drops the library's
 * list and reports the owner's notGranted through notifyFailureWithSettings.
 */
package com.valrilio.app.utils;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.a;

import java.util.List;

public class RequestDeniedCallback implements a<List<String>> {

    final RationaleRequestClickListener owner;
    RequestDeniedCallback(RationaleRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NonNull List<String> data) {
        AndPermissionUtils.notifyFailureWithSettings(owner.activity, owner.callback, owner.notGranted);
    }
}
