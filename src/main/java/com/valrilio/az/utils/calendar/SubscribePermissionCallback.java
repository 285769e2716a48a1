/*
 * Receives the result of the permission request made from the subscribe dialog's right button. A
 * grant subscribes the match with the dialog callback's stored id and callback. A denial asks a
 * second time through requestCalendarPermission, whose own result then either subscribes or
 * reports failure.
 */
package com.valrilio.az.utils.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.AndPermissionUtils;

import java.util.List;

/**
 * 订阅赛事，权限状态的回调
 */
public class SubscribePermissionCallback implements AndPermissionUtils.PermissionResultListener {
    final SubscribeDialogCallback owner;

    SubscribePermissionCallback(SubscribeDialogCallback owner) {
        this.owner = owner;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onRequestPermissionSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        owner.manager.subscribeMatch(owner.matchId, owner.callback);

    }

    @Override
    public void onRequestPermissionFailure(List<String> grantedPermissions, List<String> deniedPermissions, List<String> deniedForeverPermissions) {
        if (PatchProxy.proxy(new Object[]{grantedPermissions, deniedPermissions, deniedForeverPermissions}, this, changeQuickRedirect, false, 34272, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // There is no failure report here; a second denial is reported by
        // requestCalendarPermission's listener.
        owner.manager.requestCalendarPermission(owner.activity, owner.matchId, owner.callback);
    }
}
