/*
 * Reads device, SIM, process, display, memory, battery and network-adapter facts from Android
 * system services, Build fields and the Runtime. Values already cached in AppConstants, such as
 * device id, subscriber id, MAC address and device model, are returned before any system query.
 * Sensitive reads check READ_PHONE_STATE or the privacy-consent flag first. Failures are caught
 * and mapped to an empty string, zero, false, null or a fixed MAC string instead of being thrown.
 * Most methods first offer their call to PatchProxy under a numeric id and use its result when
 * isSupported is true; the plain Build getters, getLocation and isScreenResizable skip that step.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 设备相关工具类
 */
public class DeviceUtils {
    private static final String WLAN0_ADDRESS_PATH = "/sys/class/net/wlan0/address";
    /**
     * Same value that getWifiMacAddress returns as a literal when no real address can be read.
     */
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    /**
     * Static patch hook passed, with each method's id, to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts running app processes whose name exactly matches processName. Any exception leaves
     * the count reached so far, so 0 means either none or a failed query.
     */
    public static int countProcessesByName(Context context, String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, processName}, null, changeQuickRedirect, true, 33412, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int count = 0;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Iterator iterator = activityManager.getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (TextUtils.equals(processName, info.processName)) {
                    ++count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }


    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33403, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String deviceId;
            try {
                // A cached id wins on every API level.
                if (!TextUtils.isEmpty(AppConstants.deviceId)) {
                    return AppConstants.deviceId;
                }

                // From API 29 the telephony id is not queried at all, so callers get an empty
                // string unless an id was cached.
                if (Build.VERSION.SDK_INT >= 29) {
                    return "";
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 0 is PackageManager.PERMISSION_GRANTED. Without the phone-state grant the id is
                // empty.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    deviceId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
            }

            // Both null and the literal text "null" become an empty string.
            if (deviceId != null && !TextUtils.equals(deviceId, "null")) {
                return deviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * 获取经纬度
     */
    @Deprecated
    public static double[] getLocation(Context context) {
        try {

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, in list order. The first non-null last-known fix
            // wins.
            List<String> providers = locationManager.getProviders(true);
            if (providers == null) return new double[]{0, 0};

            Location location;
            for (String provider : providers) {
                try {
                    location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        // The array holds longitude first, then latitude.
                        return new double[]{location.getLongitude(), location.getLatitude()};
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // {0, 0} means no provider had a cached fix or the lookup failed.
        return new double[]{0, 0};
    }

    public static String getSubscriberId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33404, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A cached subscriber id is returned without any permission check.
            if (!TextUtils.isEmpty(AppConstants.subscriberId)) {
                return AppConstants.subscriberId;
            } else {
                String subscriberId = null;
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                        subscriberId = telephonyManager.getSubscriberId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Missing permission, a null result or an exception all give an empty string.
                return subscriberId == null ? "" : subscriberId;
            }
        }
    }

    public static String getLocaleTag(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33406, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Joins language and country with a hyphen, e.g. "zh" and "CN" give "zh-CN". An empty
        // country gives "en-".
        return language + "-" + country;
    }

    @SuppressLint({"HardwareIds"})
    public static String getSerialNumber(Context context) {
        String serial = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33415, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // From API 26 the serial needs the phone-state grant and comes from Build.getSerial.
            // Below that the static Build.SERIAL field is used without a check.
            if (Build.VERSION.SDK_INT >= 26) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                    return serial;
                }

                try {
                    serial = Build.getSerial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                serial = Build.SERIAL;
            }

            return serial;
        }
    }

    public static String getSimOperator2(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33407, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            // Returns the SIM operator code. A device without telephony would throw here, since
            // nothing is caught.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        }
    }

    public static String getDeviceIdentifier(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33402, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Same result as getDeviceId, behind its own patch id.
            return getDeviceId(context);
        }
    }

    public static boolean isSimReady(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33405, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
            // States 0 (unknown) and 1 (absent) count as not ready. Every other state, including
            // locked or not-ready states, returns true.
            return simState != 0 && simState != 1;
        }
    }


    public static boolean isMainProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33410, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List processes = activityManager.getRunningAppProcesses();
                String packageName = context.getPackageName();
                int myPid = Process.myPid();
                Iterator iterator = processes.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    // Both the pid and the name must match, so a secondary process such as
                    // "<package>:push" returns false.
                    if (info.pid == myPid && packageName.equals(info.processName)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * 是否深色模式
     */
    public static boolean isDarkMode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33408, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            boolean darkMode = false;

            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    // 48 is the night-mode mask and 32 the night-yes value of uiMode. Below API 29
                    // the result stays false whatever the theme.
                    int nightMode = context.getResources().getConfiguration().uiMode & 48;
                    darkMode = nightMode == 32;
                }
                return darkMode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return darkMode;
        }
    }


    public static boolean isNormalAspectRatio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33417, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Width over height as a float. 1536x2048 gives 0.75 and passes, while 1080x2340 gives
            // about 0.46 and fails.
            float ratio = (float) ScreenUtils2.getScreenWidth() * 1.0F / (float) ScreenUtils2.getScreenHeight();
            // The upper bound is 4/3 as a float widened to double, so the accepted range runs from
            // 3:4 portrait to 4:3 landscape.
            return (double) ratio >= 0.75D && (double) ratio <= 1.3333333730697632D;
        }
    }


    public static boolean isRedmiDevice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33418, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Case-insensitive comparison of Build.BRAND with one fixed brand name.
            return "REDMI".equalsIgnoreCase(Build.BRAND);
        }
    }


    /**
     * 返回当前的进程名
     */
    public static String getCurrentProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33411, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                int myPid = Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                Iterator iterator = activityManager.getRunningAppProcesses().iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    // Returns the first listed process with this pid. Null means no match or a
                    // failed query.
                    if (info.pid == myPid) {
                        return info.processName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }


    public static String getPlatformVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33422, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                Class buildClass = Class.forName("android.os.Build");
                // Looks up a hidden static Build.getString(String) by reflection and reads one
                // system property with it. Any Throwable, such as the method being absent, yields
                // an empty string.
                Method method = buildClass.getDeclaredMethod("getString", new Class[]{String.class});
                method.setAccessible(true);
                return (String) method.invoke((Object) null, new Object[]{"hw_sc.build.platform.version"});
            } catch (Throwable e) {
                return "";
            }
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static long getUsedMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33420, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else {
            long usedMemory = 0L;
            try {
                long totalMemory = Runtime.getRuntime().totalMemory();
                long freeMemory = Runtime.getRuntime().freeMemory();
                // Bytes the Java heap currently has in use: the heap size the runtime has reserved
                // minus its free part. This is not the device's memory.
                usedMemory = totalMemory - freeMemory;
            } catch (Throwable e) {
            }
            return usedMemory;
        }
    }

    /** A foldable whose screen size changes while the app runs. */
    public static boolean isScreenResizable() {
        return isSpecialModel();
    }

    public static boolean isSpecialModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33416, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Exact, case-sensitive match of the cached AppConstants.deviceModel against four
            // fixed model strings. An uncached or differently formatted model returns false.
            return TextUtils.equals("android-HUAWEI TET-AN00", AppConstants.deviceModel) || TextUtils.equals("android-HUAWEI TAH-AN00m", AppConstants.deviceModel) || TextUtils.equals("android-HUAWEI TET-AL00", AppConstants.deviceModel) || TextUtils.equals("android-samsung SM-F9160", AppConstants.deviceModel);
        }
    }

    public static String getWifiMacAddress(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33414, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                // Without privacy consent nothing is read, not even the cached address, and the
                // result is empty.
                if (PrivacyHelper.isPrivacyAgreed() == false) {
                    return "";
                } else {
                    if (!TextUtils.isEmpty(AppConstants.macAddress)) {
                        return AppConstants.macAddress;
                    } else {
                        Context appContext = context.getApplicationContext();
                        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            String macAddress = connectionInfo.getMacAddress();
                            if (!TextUtils.isEmpty(macAddress)) {
                                // A reported address is lowercased and trimmed. An absent or empty
                                // one falls through to the fixed default below.
                                return macAddress.toLowerCase().trim();
                            }
                        }

                        return "02:00:00:00:00:00";
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing Wi-Fi service, also yields the fixed default
                // rather than an empty string.
                return "02:00:00:00:00:00";
            }
        }
    }

    public static long getMaxMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33421, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else {
            long maxMemory = 0L;
            try {
                // Heap limit in bytes that the Java runtime may grow to. 0 only if the call
                // throws.
                maxMemory = Runtime.getRuntime().maxMemory();
            } catch (Throwable e) {

            }

            return maxMemory;
        }
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static boolean hasSmartBar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33413, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            try {
                Class buildClass = Class.forName("android.os.Build");
                // Calls a static Build.hasSmartBar by reflection, which exists only on some
                // builds.
                Method method = buildClass.getMethod("hasSmartBar");
                return ((Boolean) method.invoke((Object) null)).booleanValue();
            } catch (Exception e) {
                // When reflection fails, only the single fixed device name returns true. Every
                // other device returns false.
                if (Build.DEVICE.equals("mx2")) {
                    return true;
                } else {
                    if (!Build.DEVICE.equals("mx") && Build.DEVICE.equals("m9")) {
                    }
                    return false;
                }
            }
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33409, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String manufacturer = Build.MANUFACTURER;
            // Manufacturer and model separated by one space.
            return manufacturer + " " + Build.MODEL;
        }
    }


    /**
     * 获取当前电池电量
     */
    public static int getBatteryLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33419, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            int level = 0;
            try {
                BatteryManager batteryManager = (BatteryManager) App.getContext().getSystemService("batterymanager");
                // Property 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY, the remaining charge in
                // percent. Any Throwable returns 0.
                level = batteryManager.getIntProperty(4);
                return level;
            } catch (Throwable e) {
                return level;
            }
        }
    }


}
