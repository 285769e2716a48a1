/*
 * Static helpers that check Android runtime permissions, show explanation and settings dialogs,
 * and run permission requests through the com.yanzhenjie.permission library, reporting outcomes to
 * a PermissionResultListener. The rationale dialogs and requestPermissions first drop permissions
 * that isGranted already accepts, and they call onRequestPermissionSuccess at once if nothing is
 * left. Otherwise they show a dialog or start a request whose granted and denied callbacks end in
 * notifySuccess, notifyFailure or notifyFailureWithSettings. notifyFailureWithSettings can also
 * start goToSettings for part of the list. Below API 21, granted results are checked again one by
 * one through isAllGranted, which reaches a method of v by reflection.
 */
package com.valrilio.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.yanzhenjie.permission.a;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.g.k;
import com.yanzhenjie.permission.g.s;
import com.yanzhenjie.permission.g.v;
import com.yanzhenjie.permission.l.k.c_2;
import com.yanzhenjie.permission.n.d_2;
import com.valrilio.az.utils.permission.PermissionRequest;
import com.valrilio.az.utils.permission.RetryRequest;
import com.valrilio.az.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装对AndPermission库的使用，统一处理app的权限申请
 */
public class AndPermissionUtils {

    /**
     * Throwing here means the class is used only through its static members, even if the private
     * constructor is reached by reflection.
     */
    private AndPermissionUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 日历权限说明
     */
    public static final String CALENDAR_DESC = "用于预约赛事后加入日历，通过日历提醒您开赛信息";

    /**
     * 相机权限说明
     */
    public static final String CAMERA_DESC = "用于你在上传头像、发布图片评论等功能时，录制视频、拍摄图片使用";



    /**
     * Maps a dialog title to its description text, and getDescriptionTitle searches it in reverse
     * by value. The four values are distinct strings, so at most one title can match a given text.
     */
    public static final Map<String, String> PERMISSION_DESCRIPTIONS;

    static {
        // AVATAR_DESC and STORAGE_DESC are declared further down, but as constant strings their
        // values are already fixed when this map is filled.
        PERMISSION_DESCRIPTIONS = new HashMap<String, String>() {
            {
                put("存储权限、相机权限使用说明",AVATAR_DESC);
                put("储存权限使用说明",STORAGE_DESC);
                put("相机权限使用说明",CAMERA_DESC);
                put("日历权限使用说明",CALENDAR_DESC);
            }
        };
    }

    /**
     * 权限信息
     */
    public static class PermissionInfo{
        //权限
        public String permission;
        //权限名
        public String label;
        //权限说明
        public String reason;
        //权限icon
        public @DrawableRes int iconResId;
        //是否已授权
        public boolean granted;
        public PermissionInfo(String permission,String label,String reason){
            this.permission = permission;
            this.reason = reason;
            this.label = label;
        }

        /**
         * With this form reason stays null and iconResId stays 0; the rationale dialogs only read
         * label and permission and write granted.
         */
        public PermissionInfo(String permission,String label){
            this.permission = permission;
            this.label = label;
        }

        /**
         * This is the only constructor that sets iconResId; the other two leave it at 0.
         */
        public PermissionInfo(String permission,String label,String reason,int icon){
            this.permission = permission;
            this.reason = reason;
            this.label = label;
            this.iconResId = icon;
        }
    }

    //获取权限的结果
    public interface PermissionResultListener {
        //所有权限授权通过
        void onRequestPermissionSuccess();

        /**
         *
         * @param permission 申请的权限
         */
        void onRequestPermissionFailure(List<String> permission, List<String> denyPermissions, List<String> grantPermissions);
    }

    //根据权限说明查找对应的标题
    public static String getDescriptionTitle(String description) {
        // This is a linear scan by value. TextUtils.equals accepts a null description, which
        // matches nothing because every value is non-null, so the loop falls through to the return
        // below.
        for (Map.Entry<String, String> entry : PERMISSION_DESCRIPTIONS.entrySet()) {
            if (TextUtils.equals(entry.getValue(), description)) {
                return entry.getKey();
            }
        }
        return "";
    }

    //getChecker是检查权限当前是否已授权
    @NonNull
    private static k getChecker() {
        // The checker is picked by API level: s from API 23 (M) up and v below it. A new instance
        // is built on every call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new s() : new v();
    }

    /**
     * Checks a single permission with the checker from getChecker; both rationale dialogs and
     * requestPermissions use this to filter before asking.
     */
    public static boolean isGranted(@NonNull Context context, @NonNull String permission) {
        k checker = getChecker();
        if (checker != null) {
            return checker.a(context, permission);
        }
        return false;
    }
    /**
     * The varargs form passes the whole array to the checker's array overload in one call instead
     * of looping here.
     */
    public static boolean areGranted(@NonNull Context context, @NonNull String... permissions) {
        k checker = getChecker();
        if (checker != null) {
            return checker.a(context, permissions);
        }
        return false;
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; no other storage permission is looked at.
     */
    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     *
     * @param requestCode 进入设置页面的请求码
     * @param permissionInfoList
     */
    public static void goToSettings(Context context, int requestCode,List<String> permissionInfoList) {
        // Builds a c_2 through the b_2 chain. Calling its a(requestCode) is the fallback whenever
        // the list is empty or the reflective path below fails.
        c_2 request = b_2.b(context).d().a();
        if (!CollectionUtils.isEmpty(permissionInfoList)) {
            try {
                // Reads the private field a declared on com.yanzhenjie.permission.l.k.a from the
                // request, which works only if the request is an instance of that class. The value
                // is cast to d_2 and wrapped with the permission list in RetryRequest, which is
                // started with requestCode.
                Field field = com.yanzhenjie.permission.l.k.a.class.getDeclaredField("a");
                field.setAccessible(true);
                Object canRequest = field.get(request);
                RetryRequest retryRequest = new RetryRequest((d_2) canRequest, permissionInfoList);
                retryRequest.start(requestCode);
            } catch (Exception e) {
                // Any failure, such as a missing field, a request of another class or a failed
                // cast, falls back to the plain request without the permission list.
                request.a(requestCode);
            }
        } else {
            request.a(requestCode);
        }

    }

    public interface SettingsDialogCallback {
        /**
         * 确定
         */
        void execute();

        /**
         * 取消
         */
        void cancel();
    }

    /**
     * Uses requestCode -1 and no callback, so the caller learns nothing about which button was
     * pressed.
     */
    public static void showSettingDialogDefault(Context context,@StringRes int messageResId, List<String> permissionsDenied) {
        showSettingDialog(context,messageResId,-1,null,permissionsDenied);
    }

    /**
     * Uses requestCode -1; the callback is told whether goToSettings was chosen (execute) or the
     * dialog was dismissed (cancel).
     */
    public static void showSettingDialogWithCallback(Context context,@StringRes int messageResId, SettingsDialogCallback callback,List<String> permissionInfoList) {
        showSettingDialog(context,messageResId,-1,callback,permissionInfoList);
    }

    public static void showSettingDialogWithCode(Context context,@StringRes int messageResId, int requestCode,List<String> permissionsDenied) {
        showSettingDialog(context,messageResId, requestCode,null,permissionsDenied);
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. The negative button only
     * calls callback.cancel(). The positive button first runs goToSettings with requestCode and
     * permissionsDenied, then callback.execute(). Both paths accept a null callback.
     */
    public static void showSettingDialog(Context context, @StringRes int messageResId, final int requestCode, final SettingsDialogCallback callback,List<String> permissionsDenied) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_tip)
                .setMessage(messageResId)
                .setCancelable(false)
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.cancel();
                            }
                    }
                }).setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    goToSettings(context,requestCode,permissionsDenied);
                    if (callback != null) {
                        callback.execute();
                    }
            }
        })
                .create().show();
    }

    /**
     * Shows a cancelable guide dialog. Its positive button asks for READ_PHONE_STATE through
     * requestPermissions with message as the rationale, and both buttons dismiss the dialog.
     */
    public static void showGuideDialog(Context context,String title, final String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<PermissionInfo> infos = new ArrayList<PermissionInfo>();
                        infos.add(new PermissionInfo(Manifest.permission.READ_PHONE_STATE, context.getString(R.string.permission_guide_name_phone)));
                        // The listener ignores both results, so this dialog reports nothing back.
                        // If the permission is already granted, requestPermissions returns at once
                        // through the empty success method.
                        AndPermissionUtils.requestPermissions(context,infos
                                , message, new PermissionResultListener() {
                                    @Override
                                    public void onRequestPermissionSuccess() {
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> permissions, List<String> grantPermissions, List<String> deniedPermissions) {
                                    }
                                });
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 存储权限
     */
    public static final String STORAGE_DESC = "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能";


    /**
     * 上传头像（存储、相机）权限说明
     */
    public static final String AVATAR_DESC = "用于你在上传头像时选择相册中的照片或使用摄像头进行头像拍摄";

    /**
     * Explains the request and asks for the permissions in one dialog. Its positive button hands
     * off to RationaleRequestClickListenerDefault, so a denial, or a failed recheck below API 21,
     * goes through notifyFailureWithSettings. permissionInfoList must be non-null because its size
     * is read.
     */
    public static void showRationaleDialogDefault(final Activity activity, final PermissionResultListener callback,List<PermissionInfo> permissionInfoList, String message, final String... permissions) {
        //判断每一项权限是否已经授权
        final List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                notGranted.add(permission);
            }
        }
        // Nothing is left to ask, so success is reported without a dialog, and the infos' granted
        // flags are not refreshed.
        if(notGranted.isEmpty())
        {notifySuccess(callback);
        return;}
        // The listener gets the full permissions array for the request, while notGranted is kept
        // to build the failure reports.
        DialogInterface.OnClickListener requestClickListener = new RationaleRequestClickListenerDefault(activity, permissions, callback, notGranted);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Reports failure with every requested permission, granted or not, which is the same list
        // the negative button uses.
        builder.setTitle("权限申请").setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                List<String> permissionList = new ArrayList<>();
                Collections.addAll(permissionList, permissions);
                notifyFailure(activity, callback, permissionList);
            }
        });
        // Builds a label prefix. For example, labels 相机 and 存储 give 【相机】【存储】 in front of message.
        // Null entries are skipped, and each info's granted flag is refreshed as a side effect.
        String labels = "";
        for (int i = 0 ; i< permissionInfoList.size();i++) {
            PermissionInfo permissionInfoItem = permissionInfoList.get(i);
            if(permissionInfoItem !=null) {
                permissionInfoItem.granted = isGranted(activity,permissionInfoItem.permission);
                labels = labels
                        + "【" + permissionInfoItem.label + "】";
            }
        }
        //有被永久拒绝的权限时引导去设置页
        boolean alwaysDenied = false;
        // Each not-granted permission is passed to b_2.a on its own; the first true result sets
        // alwaysDenied and stops the loop.
        for (String permission : notGranted) {
            if (b_2.a(activity, new String[]{permission})) {
                alwaysDenied = true;
                break;
            }
        }
        // alwaysDenied only changes the button captions; the positive button runs the same request
        // listener in both cases.
        builder.setMessage(labels + message)
                .setCancelable(false)
                .setPositiveButton(alwaysDenied ? "去设置" : "同意", requestClickListener)
                .setNegativeButton(alwaysDenied ? "取消" : "拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            List<String> permissionList = new ArrayList<>();
                            Collections.addAll(permissionList, permissions);
                            notifyFailure(activity, callback, permissionList);
                    }
                });
        // If the activity is finishing, no dialog is shown and the callback never gets a result.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    /**
     * Follows the same steps as showRationaleDialogDefault, but the positive button uses
     * RationaleRequestClickListener with its Request callbacks, and the cancel listener does
     * nothing.
     */
    public static void showRationaleDialog(final Activity activity, final PermissionResultListener callback,List<PermissionInfo> permissionInfoList, String message,
                                           final int requestCode, final String... permissions) {
        //判断每一项权限是否已经授权
        final List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                notGranted.add(permission);
            }
        }
        if(notGranted.isEmpty()) {
            notifySuccess(callback);
            return;
        }
        DialogInterface.OnClickListener requestClickListener = new RationaleRequestClickListener(activity, permissions, callback, notGranted);

        // The negative button reports failure for every requested permission, including those
        // already granted.
        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    List<String> permissionList = new ArrayList<>();
                    for (String s : permissions) {
                        permissionList.add(s);
                    }
                    notifyFailure(activity, callback, permissionList);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = "权限申请";
        builder.setTitle(title).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Same label prefix and granted-flag refresh as in showRationaleDialogDefault; the list
        // must be non-null here too.
        String labels = "";
        for (int i = 0 ; i< permissionInfoList.size();i++) {
            PermissionInfo permissionInfoItem = permissionInfoList.get(i);
            if(permissionInfoItem !=null) {
                permissionInfoItem.granted = isGranted(activity,permissionInfoItem.permission);
                labels = labels
                        + "【" + permissionInfoItem.label + "】";
            }
        }
        //有被永久拒绝的权限时引导去设置页
        boolean alwaysDenied = false;
        // Same check as above: any true result from b_2.a for a not-granted permission switches
        // the captions to 去设置 and 取消.
        for (String permission : notGranted) {
            if (b_2.a(activity, new String[]{permission})) {
                alwaysDenied = true;
                break;
            }
        }

        builder.setMessage(labels + message)
                .setCancelable(false)
                .setPositiveButton(alwaysDenied ? "去设置" : "同意", requestClickListener)
                .setNegativeButton(alwaysDenied ? "取消" : "拒绝", cancelClickListener);
        if (!activity.isFinishing()) {
            builder.show();
        }
    }


    /**
     * A null info list leaves permissions empty, so notGranted is empty too and success is
     * reported at once.
     */
    public static void requestPermissions(Context context, List<PermissionInfo> permissionInfoList, String message, PermissionResultListener callback) {
        List<String> permissions = new ArrayList<>();

        List<String> notGranted = new ArrayList<>();
        if(permissionInfoList!=null)
        for (PermissionInfo permissionInfoItem : permissionInfoList) {
            permissions.add(permissionInfoItem.permission);
        }
        for (String permission1 : permissions) {
            if (!isGranted(context,permission1)) {
                notGranted.add(permission1);
            }
        }
        if(notGranted.isEmpty())
        {
            notifySuccess(callback);
            return;
        }

        // PermissionRequest gets every permission from the infos, including those already granted,
        // with message as the rationale.
        PermissionRequest request = new PermissionRequest(context);
        String[] permission =new String[permissions.size()];
        request.setPermissions(permissions.toArray(permission))
                .setRationale(message)
                .setOnDenied(new a<List<String>>() {
                    @Override
                    public void a(List<String> data) {
                        // The denial report uses notGranted, captured before the request, not the
                        // list the library passes in.
                        notifyFailure(context, callback, notGranted);
                    }
                }).setOnGranted(new a<List<String>>() {
            @Override
            public void a(List<String> data) {
                notifySuccess(callback);
            }
        }).start();

    }
    //调用请求权限设置
    public static void requestWithRationale(final Activity activity, final PermissionResultListener callback, String message,
                                            List<PermissionInfo> permissionInfoList, String... permissions) {
        // Here message comes before the info list, while showRationaleDialog takes them the other
        // way round; requestCode is fixed at -1.
        showRationaleDialog(activity, callback,permissionInfoList, message, -1, permissions);
    }
    //取消
    private static void notifyFailure(Context context, PermissionResultListener callback, List<String> permissions) {
        // A null or empty list ends here without calling the callback, so the caller gets no
        // result at all.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        List<String> denyPermissions = new ArrayList<>();
        List<String> grantPermissions = new ArrayList<>();
        // Each permission is passed to b_2.a on its own: true puts it in grantPermissions, false
        // in denyPermissions. The callback then gets the full input list, then denyPermissions,
        // then grantPermissions.
        for (String permission : permissions) {
            if (b_2.a(context, new String[]{permission})) {
                grantPermissions.add(permission);
            } else {
                denyPermissions.add(permission);
            }
        }

        if (callback != null) {
            callback.onRequestPermissionFailure(permissions, denyPermissions, grantPermissions);
        }
    }

    /**
     * Splits the list the same way as notifyFailure. It is package-private so the callback classes
     * in this package can call it.
     */
    static void notifyFailureWithSettings(Context context, PermissionResultListener callback, List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        List<String> denyPermissions = new ArrayList<>();
        List<String> grantPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (b_2.a(context, new String[]{permission})) {
                grantPermissions.add(permission);
            } else {
                denyPermissions.add(permission);
            }
        }

        // Runs goToSettings with request code 0 for only the permissions b_2.a returned true for,
        // before the listener is told.
        if (!grantPermissions.isEmpty() ) {
            goToSettings(context, 0,grantPermissions);
        }

        if (callback != null) {
            callback.onRequestPermissionFailure(permissions, denyPermissions, grantPermissions);
        }
    }
    /**
     * Null-safe. It also reports immediate success when no permission needs asking.
     */
    static void notifySuccess(PermissionResultListener callback) {
        if (callback != null) {
            callback.onRequestPermissionSuccess();
        }
    }

    /**
     * Asks the library for all given permissions with no rationale dialog and no filtering of
     * those already granted.
     */
    public static void requestAll(final Context context, final PermissionResultListener callback, final String... permissions) {
        b_2.b(context)
                .d()
                .a(permissions)
                .a(new a<List<String>>() {
                    @Override
                    public void a(List<String> data) {
                        // Below API 21, the granted list is checked again one by one through
                        // isAllGranted, and any miss turns into a failure for the whole list. From
                        // API 21 up, the library's grant is accepted as is.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            boolean allGranted = isAllGranted(context, data);
                            if (allGranted) {
                                notifySuccess(callback);
                            } else {
                                notifyFailure(context, callback, data);
                            }
                        }else notifySuccess(callback);
                    }
                })
                .b(new a<List<String>>() {
                    @Override
                    public void a(@NonNull List<String> data) {
                        // Denials go to notifyFailure with the library's list, without calling
                        // goToSettings.
                        notifyFailure(context, callback, data);
                    }
                })

                .start();
    }

    /**
     * 逐个检查权限是否都已授予
     */
    static boolean isAllGranted(Context context, List<String> permissions) {
        // Checks a fresh v one permission at a time. The loop stops at the first miss, and an
        // empty list gives true.
        v checker = new v();
        for (String permission : permissions) {
            if (!isGrantedLegacy(checker, context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 反射调用检查器中不可见的检查方法
     */
    private static boolean isGrantedLegacy(v checker, Context context, String permission) {
        // Looks up v's declared method a(Context, String) by reflection and makes it accessible,
        // then unboxes its Boolean result. Any failure, including a missing method, is printed and
        // read as not granted, which makes isAllGranted return false.
        try {
            Method method = v.class.getDeclaredMethod("a", Context.class, String.class);
            method.setAccessible(true);
            return (boolean) method.invoke(checker, context, permission);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
