/*
 * Granted callback for the request started by RationaleRequestClickListener. Below API 21 it
 * checks the granted list again with isAllGranted and, on any miss, reports the owner's notGranted
 * through notifyFailureWithSettings; from API 21 up it reports success directly.
 */
package com.valrilio.app.utils;

import android.os.Build;

import com.yanzhenjie.permission.a;

import java.util.List;

public class RequestGrantedCallback implements a<List<String>> {

    final RationaleRequestClickListener owner;

    RequestGrantedCallback(RationaleRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(List<String> data) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            boolean allGranted = AndPermissionUtils.isAllGranted(owner.activity, data);
            if (allGranted) {
                AndPermissionUtils.notifySuccess(owner.callback);
            } else {
                AndPermissionUtils.notifyFailureWithSettings(owner.activity, owner.callback, owner.notGranted);
            }
        }else AndPermissionUtils.notifySuccess(owner.callback);
    }
}
