/*
 * Handles the two buttons of the subscribe dialog built in
 * MatchCalendarManager.showSubscribeDialog. Each button reports a click and dismisses the dialog
 * through the manager's subscribeDialog field. The left button reports failure and turns the
 * auto-calendar setting off. The right button requests both calendar permissions and hands the
 * result to SubscribePermissionCallback, which reads this object's fields.
 */
package com.valrilio.az.utils.calendar;

import android.Manifest;
import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅赛事弹窗的回调
 */
public class SubscribeDialogCallback implements DialogCallbacks.DualButtonCallback {
    /**
     * These fields are package-private so SubscribePermissionCallback can read them when the
     * permission result arrives.
     */
    final MatchCalendarManager manager;
    final MatchCalendarCallback callback;
    final Activity activity;
    final String matchId;

    SubscribeDialogCallback(MatchCalendarManager manager, MatchCalendarCallback callback, Activity activity, String matchId) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.matchId = matchId;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportClick(MatchCalendarManager.EVENT_CATEGORY, "点击仅预约推送", null);

        // This dismisses whichever dialog the manager holds at the time of the click.
        manager.subscribeDialog.dismiss();
        callback.onFailure();
        // Storing false makes MatchCalendarManager.isSyncEnabled return false from now on.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_match_to_calendar", false);
    }

    @Override
    public void onRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportClick(MatchCalendarManager.EVENT_CATEGORY, "点击授权并添加", null);

        manager.subscribeDialog.dismiss();
        List<AndPermissionUtils.PermissionInfo> permissionInfoList = new ArrayList<>();
        permissionInfoList.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.READ_CALENDAR, "读日历权限"));
        permissionInfoList.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_CALENDAR, "写日历权限"));
        // The permission result arrives later in SubscribePermissionCallback; this method returns
        // without subscribing.
        AndPermissionUtils.requestPermissions(activity, permissionInfoList, "用于预约赛事后加入日历，通过日历提醒您开赛信息", new SubscribePermissionCallback(this));

    }
}
