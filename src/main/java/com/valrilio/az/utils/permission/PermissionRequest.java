/*
 * Builder-style permission request that checks each permission with permissionChecker and shows
 * PermissionAlertActivity for the ones that fail. start goes to execute when any permission fails,
 * or else straight to checkRationale. checkRationale runs rationaleChecker and calls onGranted
 * with the full list when nothing fails, or onDenied with the failing ones. After the activity
 * calls onFinished, the recheck is posted to the main handler 100 ms later.
 */
package com.valrilio.az.utils.permission;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.g.h_2;
import com.yanzhenjie.permission.g.k;
import com.yanzhenjie.permission.g.s;
import com.valrilio.az.base.core.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements RequestExecutor, PermissionAlertActivity.Callback2 {

    private final Context context;
    private Action<List<String>> onGranted;
    private Action<List<String>> onDenied;
    private String rationale;
    private String[] permissions;
    private String[] deniedPermissions;
    private static final k permissionChecker = new s();
    private static final k rationaleChecker = new h_2();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void start() {
        // setPermissions must be called first, because a null array makes the loop in filterDenied
        // throw NullPointerException.
        List<String> deniedList = filterDenied(permissionChecker, context, permissions);
        deniedPermissions = deniedList.toArray(new String[0]);
        if (deniedPermissions.length > 0) {
            execute();
        } else {
            checkRationale();
        }
    }

    private void checkRationale() {
        List<String> rationaleList = filterDenied(rationaleChecker, context, permissions);
        if (rationaleList.isEmpty()) {
            notifyGranted();
        } else {
            notifyDenied(rationaleList);
        }
    }

    private void notifyGranted() {
        if (onGranted != null) {
            List<String> list = Arrays.asList(permissions);
            try {
                // If onGranted throws an Exception, the same full list goes to onDenied instead;
                // with no onDenied set, the exception is dropped.
                onGranted.onAction(list);
            } catch (Exception e) {
                if (onDenied != null) {
                    onDenied.onAction(list);
                }
            }
        }
    }

    private void notifyDenied(List<String> rationaleList) {
        if (onDenied != null) {
            onDenied.onAction(rationaleList);
        }
    }

    private static List<String> filterDenied(k checker, Context context, String... permissions) {
        // Returns, in input order, the permissions for which checker.a is false; an empty input
        // gives an empty list.
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.a(context, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public PermissionRequest setOnGranted(Action<List<String>> onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public PermissionRequest setOnDenied(Action<List<String>> onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public void cancel() {
        //重新检查权限并回调结果
        checkRationale();
    }

    @Override
    public void execute() {
        // Passes this as the activity callback, so onFinished runs when the dialog ends; rationale
        // becomes the description text.
        PermissionAlertActivity.show(context, deniedPermissions, rationale, this);

    }

    @Override
    public void onFinished() {
        //交互结束后延时重新检查权限并回调结果
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkRationale();
            }
        }, 100L);


    }

}
