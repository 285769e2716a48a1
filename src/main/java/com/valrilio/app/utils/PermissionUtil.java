/*
 * Static helpers for permissions and notifications: runtime permission checks and requests for
 * activities and fragments, a check of the app-level notification switch, and builders and
 * launchers for the screen where the user can enable notifications. getRomSettingsIntent picks a
 * settings intent by ROM name and SDK level. openNotificationSettings starts that intent and falls
 * back to the app details page if starting fails. Each vendor-specific launcher tries one fixed
 * component and falls back the same way. Every static method first offers its arguments to
 * PatchProxy so an installed hot patch can replace its body.
 */
package com.valrilio.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.utils.ROMUtil;

/**
 * <pre>
 *     desc   : 权限相关工具类
 * </pre>
 */
public class PermissionUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PermissionUtil() {
        // Throws so that even reflective construction fails; the class only holds static members.
        throw new IllegalAccessError("can't be instance");
    }

    public final static int PERMISSIONS_WEIXIN_LOGIN = 1;

    public final static int PERMISSIONS_WEIBO_LOGIN = 2;

    public final static int PERMISSIONS_WEIXIN_SHARE = 3;

    public final static int PERMISSIONS_WEIXIN_CIRCLE_SHARE = 4;

    /**
     * Derived request codes: 1 + 10 = 11 here and 2 + 20 = 22 below, kept apart from the base
     * codes 1 to 4 and 8.
     */
    public final static int PERMISSIONS_WEIXIN_LOGIN_RESULT = PERMISSIONS_WEIXIN_LOGIN + 10;

    public final static int PERMISSIONS_WEIBO_LOGIN_RESULT = PERMISSIONS_WEIBO_LOGIN + 20;

    public final static int PERMISSIONS_BAIDU_PLAY = 8;

    /**
     * Checked in order by the Fragment overload of requestPermissionsIfNeeded; the first missing
     * entry causes the whole array to be requested.
     */
    public static String[] PERMISSIONS_STORAGE_PHONE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // If a hot patch handles this method, result.isSupported is true and result.result carries
        // its boxed return value, which is cast and returned instead of running the body below.
        // The other methods follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, permission}, null, changeQuickRedirect, true, 33871, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // checkSelfPermission yields either PERMISSION_GRANTED or PERMISSION_DENIED, so
            // comparing against DENIED is true exactly when the permission is granted. Any
            // exception is printed and reported as not granted.
            return ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // 是否开启通知
    public static boolean isNotificationEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33880, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Reads the app-wide notification switch as NotificationManagerCompat reports it, not the
        // state of a single channel.
        return manager.areNotificationsEnabled();
    }

    public static Intent getMiuiNotificationIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33893, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // getRomSettingsIntent calls this only above SDK 19 (KITKAT), so from there this fallback
        // applies only at SDK 20. For example, SDK 20 returns the app details intent, and SDK 21
        // returns the settings component intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return getAppDetailsIntent(context);
        }
        // Targets a fixed activity in the settings package by class name. The extras are the app's
        // label, read through its label resource, and its package name.
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.setClassName("com.android.settings",
                "com.android.settings.Settings$NotificationFilterActivity");
        localIntent.putExtra("appName", context.getResources().getString(context.getApplicationInfo().labelRes));
        localIntent.putExtra("packageName", context.getPackageName());
        return localIntent;
    }

    public static Intent getAppDetailsIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33892, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Opens the system details page for this package, with data package:<package name>. It is
        // also the result below SDK 21 and for two ROM names in getRomSettingsIntent.
        localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        return localIntent;
    }

    /**
     * 获取通知设置页面的Intent
     */
    public static Intent getNotificationSettingsIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33891, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        int parseSDKint = Build.VERSION.SDK_INT;
        // Chooses extras by SDK level: 26 and up use the android.provider extra keys, and 21 to 25
        // use app_package and app_uid. Anything lower gets the app details page from either of the
        // two remaining branches.
        if (parseSDKint >= 26) {
            //8.0级以上可以跳到设置页面
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            return localIntent;
        } else if (parseSDKint >= 21) {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            return localIntent;
        } else if (parseSDKint >= 19) {
            return getAppDetailsIntent(context);
        } else {
            return getAppDetailsIntent(context);
        }
    }

    /**
     * The vendor launchers below share one pattern. Each builds an intent for a fixed component in
     * a vendor security or settings app, usually with this app's package as an extra, and starts
     * it. On any exception, such as no activity matching the component, it opens the app details
     * page instead.
     */
    private static void startQihooSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33888, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK lets the launch proceed from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.valrilio.az");
            ComponentName comp = new ComponentName(
                    "com.qihoo360.mobilesafe",
                    "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startHuaweiSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33882, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }


    private static void startLetvSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33887, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.valrilio.az");
            ComponentName cn = new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startAccessLockSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33886, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.valrilio.az");
            ComponentName comp = new ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startMeizuSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33883, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Resolved by action and default category rather than an explicit component, so any
            // activity that handles that action may open.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.valrilio.az");
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startAppDetailsSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33889, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the last fallback for every launcher, so its own exception is caught silently
        // and nothing opens if the details page cannot start.
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts builds the same package:<name> URI as getAppDetailsIntent, with the
            // package part encoded.
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception localException) {

        }
    }

    /**
     * 打开通知管理界面
     *
     * @param context
     */
    public static void openNotificationSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33879, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any failure to start the ROM-chosen screen, including a missing activity, falls back
            // to the app details page.
            context.startActivity(getRomSettingsIntent(context));
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startMiuiPermissionEditor(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33884, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Opens a per-app permission editor by action plus explicit component, naming the app
            // through the extra_pkgname extra.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setComponent(new ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
            localIntent.putExtra("extra_pkgname", "com.valrilio.az");
            context.startActivity(localIntent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startColorOsSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33881, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            // Passes package, display name and launch activity class as extras alongside the
            // explicit component.
            intent.setComponent(new ComponentName("com.coloros.notificationmanager",
                    "com.coloros.notificationmanager.AppDetailPreferenceActivity"));
            intent.putExtra("pkg_name", "com.valrilio.az");
            intent.putExtra("app_name", "示例应用");
            intent.putExtra("class_name", "com.valrilio.az.ui.contollers.main.LaunchActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    private static void startSonySettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33885, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.valrilio.az");
            ComponentName cn = new ComponentName("com.sonymobile.cta",
                    "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            startAppDetailsSettings(context);
        }
    }

    /**
     * Check that the given permission has been granted by verifying that each matching entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public static boolean verifyPermissionResults(@NonNull String permission, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission, permissions, grantResults}, null, changeQuickRedirect, true, 33872, new Class[]{String.class, String[].class, int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only entries equal to permission are checked, so an absent permission or empty arrays
        // give true; grantResults must be at least as long as permissions. For example,
        // permissions {A, B} with results {GRANTED, DENIED} give true for A and false for B.
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.equals(permissions[i], permission) &&
                    grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, permission}, null, changeQuickRedirect, true, 33873, new Class[]{Activity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to ActivityCompat, which returns false on SDK levels below 23.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                          int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, new Integer(requestCode)}, null, changeQuickRedirect, true, 33874, new Class[]{Activity.class, String[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The outcome arrives later in the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions,
                                          int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, permissions, new Integer(requestCode)}, null, changeQuickRedirect, true, 33875, new Class[]{Fragment.class, String[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the fragment's own request method so the result is delivered to the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRationale(@NonNull Fragment fragment, @NonNull String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, permission}, null, changeQuickRedirect, true, 33876, new Class[]{Fragment.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 请求权限
     *
     * @param fragment       当前fragment
     * @param requestCode    请求码
     * @param requestIfDenied 如果有权限不足，是否需要去请求权限
     * @return true：请求成功（sdk < 23返回true); false：如果有权限不足
     */
    public static boolean requestPermissionsIfNeeded(Fragment fragment,
                                                     int requestCode, boolean requestIfDenied){
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Byte(requestIfDenied ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33877, new Class[]{Fragment.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // From SDK 23, each entry of PERMISSIONS_STORAGE_PHONE is checked in order. The first
        // missing one returns false, after the whole array is requested if requestIfDenied is set.
        // False does not wait for the user; the grant result arrives later through the fragment's
        // callback. For example, storage granted but phone state missing returns false on the
        // second entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < PERMISSIONS_STORAGE_PHONE.length; i++) {
                if(!PermissionUtil.hasPermission(fragment.getActivity(), PERMISSIONS_STORAGE_PHONE[i])){
                    if(requestIfDenied){
                        requestPermissions(fragment, PERMISSIONS_STORAGE_PHONE, requestCode);
                    }
                    return false;
                }
            }
            return true;
        } else {
            // Pre-Marshmallow, all permissions granted at install
            return true;
        }
    }

    /**
     * 请求权限
     *
     * @param requestIfDenied 如果有权限不足，是否需要去请求权限
     * @return true：请求成功（sdk < 23返回true); false：如果有权限不足
     */
    public static boolean requestPermissionsIfNeeded(Activity activity,
                                                     int requestCode, boolean requestIfDenied){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Byte(requestIfDenied ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33878, new Class[]{Activity.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same flow as the Fragment overload, but only the single permission in
        // PERMISSIONS_STORAGE is checked and requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                if(!PermissionUtil.hasPermission(activity, PERMISSIONS_STORAGE[i])){
                    if(requestIfDenied){
                        requestPermissions(activity, PERMISSIONS_STORAGE, requestCode);
                    }
                    return false;
                }
            }
            return true;
        } else {
            // Pre-Marshmallow, all permissions granted at install
            return true;
        }
    }

    private static final String OP_CHECK_NO_THROW = "checkOpNoThrow";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Declared after the methods that read it; static initializers run when the class is first
     * initialized, before any of those methods can execute, so the array is already set.
     */
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static Intent getRomSettingsIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33890, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // getRomSettingsIntent asks ROMUtil for the ROM name once per branch. MIUI above SDK 19
        // gets the MIUI settings intent, and SMARTISAN and 360 get the app details page. Any other
        // name, or MIUI at SDK 19 and below, gets the generic notification settings intent.
        if ("MIUI".equals(ROMUtil.getRomName()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return getMiuiNotificationIntent(context);
        } else if ("SMARTISAN".equals(ROMUtil.getRomName())) {
            return getAppDetailsIntent(context);
        } else if ("360".equals(ROMUtil.getRomName())) {
            return getAppDetailsIntent(context);
        } else{
            return getNotificationSettingsIntent(context);
        }
    }
}
