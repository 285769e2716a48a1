/*
 * Holds app, account and device values in static volatile fields and turns them into the parameter
 * maps that requests carry. initBasics reads saved settings and the stored device id, registers
 * two preference listeners that keep the account and status fields current, then calls
 * initDeviceInfo, which runs only once privacy is agreed, gathers device details and builds the
 * encoded commonParams strings. buildBaseParams supplies the shared keys, buildDetailParams adds
 * screen, locale and network keys on top, and the two sign methods merge caller extras over either
 * map before encoding. initBasics and initDeviceInfo end with syncAliases so the second set of
 * field names mirrors the first, and many methods first let PatchProxy take over the call.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.commonsdk.UMConfigure;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.storage.StorageUtils;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.core.InstallState;
import com.valrilio.az.entries.ZbbAndroidExtBean;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.OaidHelper;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.UserAgentCache;
import com.valrilio.az.utils.net.interceptor.RetryInterceptor;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ml.w568w.checkxposed.util.HookCheckManager;

public class AppConstants {
    public static volatile String appName = "zhunqiu";
    public static volatile String appTitle = "准球";
    public static volatile int versionCode;
    public static volatile String versionName;
    public static volatile String androidId;
    public static volatile String udid;
    public static volatile String deviceSign;
    public static volatile String userCode;
    public static volatile String blacksStatus;
    public static volatile String robustPatchVersion;
    public static volatile String personalRecSwitch;
    public static volatile boolean recorderAppHook;
    /**
     * Set from InstallState by refreshFreshInstall during initBasics and reset to false by
     * clearBase; nothing here sets it back to true within the same process.
     */
    public static volatile boolean freshInstall;
    /**
     * Read and set to true by checkFirstRun, and set without reading by markFirstRunDone, so it
     * only ever goes from false to true within a process.
     */
    public static volatile boolean firstRunDone;

    public static volatile String osVersion;
    public static volatile String harmonyOsVersion;
    public static volatile String timeZoneId;
    public static volatile DisplayMetrics displayMetrics;
    public static volatile String operator;

    public static volatile String oaid;
    public static volatile String vaid;
    public static volatile String aaid;

    public static volatile String device;
    public static volatile String macAddress;
    public static volatile String umid;
    public static volatile String imsi;
    public static volatile boolean simEnabled;
    public static volatile String serialNum;
    public static volatile String zbbDeviceId;

    public static volatile String memoryInfo;
    public static volatile String diskInfo;

    /**
     * Keeps userCode/uid and personalRecSwitch/personalRec in step when those settings keys change
     * after initBasics, which registers it on settingsStorage; the static final field holds the
     * listener object for the life of the class.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener userCodeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // When PatchProxy reports the call as supported, the patch has handled it and the body
            // is skipped; each method passes its own id and argument types so the call can be told
            // apart.
            if (PatchProxy.proxy(new Object[]{sp, key}, this, changeQuickRedirect, false, 5958, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any other key is ignored. The defaults match the ones initBasics uses, so a removed
            // key reads the same as an unset one: "" for the user code and "enable" for the
            // switch.
            if (TextUtils.equals(key, "account_String_userCode")) {
                userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                uid = userCode;
            } else if (TextUtils.equals(key, "setting_string_personal_rec_switch_v2")) {
                personalRecSwitch = LocalStorageProvider.settingsStorage().get("setting_string_personal_rec_switch_v2", "enable");
                personalRec = personalRecSwitch;
            }
        }
    };
    /**
     * Registered on recordStorage; it updates blacksStatus and robustPatchVersion in place. The
     * alias patchVersion is not touched here and only takes the new value at the next syncAliases
     * call.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener blacksListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            if (PatchProxy.proxy(new Object[]{sp, key}, this, changeQuickRedirect, false, 5960, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.equals(key, "blacks_status")) {
                blacksStatus = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
            } else if (TextUtils.equals(key, "app_robust_patch_version")) {
                robustPatchVersion = LocalStorageProvider.recordStorage().get("app_robust_patch_version", "");
            }
        }
    };
    /**
     * Passed to each PatchProxy call made from this class's static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile boolean debugMode;
    public static volatile boolean adDebugMode;
    public static volatile String sportsSelected;
    /**
     * The code produced by getNetType, not the raw value from NetworkUtils2.
     */
    public static volatile int netType;
    public static volatile String csInfo;
    /**
     * One of "0", "1" or "3", chosen by getDeviceType.
     */
    public static volatile String deviceType;
    /**
     * JSON of buildBaseParams passed through Zhibo8Utils.e by buildSignatures; it stays null until
     * buildSignatures first runs, and it is not rebuilt when the fields it came from change later.
     */
    public static volatile String commonParams;
    /**
     * Same as commonParams but built from buildDetailParams, so its ts and orientation are those
     * of the moment it was built.
     */
    public static volatile String commonParamsWithContext;

    /**
     * Key material for the request signatures. The keys live with the native signer, so these hold
     * no key of their own: the signer gets only the values the requests carry.
     */
    public static final String SIGN_KEY = "";
    public static final String SIGN_KEY_HEAD = "";
    public static final String SIGN_KEY_TAIL = "";
    public static final String SIGN_PREFIX = "";
    public static final String SIGN_SALT_PREFIX = "";
    public static final String SIGN_SALT_SUFFIX = "";
    public static final String PARAMS_SUFFIX = "";
    public static final String keyPrefix = "";
    public static final String keySuffix = "";
    public static final String signSecret = "";

    /**
     * Copies of the fields above under the names requests and screens read; updated by
     * syncAliases whenever initBasics or initDeviceInfo ran.
     */
    public static volatile String APP_NAME = appName;
    public static volatile int VERSION_CODE;
    public static volatile int APP_VERSION_CODE;
    public static volatile String VERSION_NAME;
    public static volatile String deviceId;
    public static volatile String subscriberId;
    public static volatile String deviceModel;
    public static volatile String uid;
    public static volatile String timeZone;
    public static volatile String patchVersion;
    public static volatile String personalRec;
    public static volatile String defaultDeviceId;
    public static volatile String legacyDefaultDeviceId;
    public static volatile boolean debug;
    public static volatile boolean DEBUG;
    public static volatile boolean adDebug;
    /**
     * With it, statistics and logs are sent as plain JSON instead of through the native encoder.
     */
    public static volatile boolean useRawPayload;
    /**
     * Debug switches that skip the first-start guides.
     */
    public static volatile boolean skipGuide;
    public static volatile boolean debugSkipGuide;
    /**
     * True on the first start after install: no version was saved yet (see saveVersionInfo).
     */
    public static volatile boolean isFirstInstall;

    /**
     * Copies values as they stand when called; a later change to a source field is not seen
     * through its alias until the next call, except uid and personalRec, which userCodeListener
     * also sets. legacyDefaultDeviceId and deviceId both take udid.
     */
    private static void syncAliases() {
        APP_NAME = appName;
        VERSION_CODE = versionCode;
        APP_VERSION_CODE = versionCode;
        VERSION_NAME = versionName;
        deviceId = udid;
        subscriberId = imsi;
        deviceModel = device;
        uid = userCode;
        timeZone = timeZoneId;
        patchVersion = robustPatchVersion;
        personalRec = personalRecSwitch;
        defaultDeviceId = zbbDeviceId;
        legacyDefaultDeviceId = udid;
        debug = debugMode;
        DEBUG = debugMode;
        // The raw-payload switch follows the debug setting, so turning on debug mode in settings
        // turns it on as well once syncAliases runs.
        useRawPayload = debugMode;
        adDebug = adDebugMode;
    }

    /**
     * The zbb_did a request carries: the one in its params when given, else this device's.
     */
    public static String deviceIdFromParams(Map<String, Object> params) {
        // For example, {"zbb_did": 123} gives "123"; a null map, a missing key or a value whose
        // string form is empty falls back to zbbDeviceId.
        Object did = params == null ? null : params.get("zbb_did");
        return did != null && !TextUtils.isEmpty(did.toString()) ? did.toString() : zbbDeviceId;
    }

    /**
     * The older form of the request's device id: its udid param when given, else this device's.
     */
    public static String legacyDeviceIdFromParams(Map<String, Object> params) {
        // Same fallback rule as deviceIdFromParams, but keyed on "udid" and falling back to the
        // udid field.
        Object did = params == null ? null : params.get("udid");
        return did != null && !TextUtils.isEmpty(did.toString()) ? did.toString() : udid;
    }

    /** The base params every signed request carries (a fresh map). */
    public static Map<String, Object> getCommonParams() {
        // buildBaseParams returns a new HashMap on each call, so a caller may add to or change the
        // result without affecting other requests.
        return buildBaseParams();
    }

    public static boolean isNightMode() {
        // Reads storage on each call instead of caching; an unset key counts as day mode.
        return LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    public static boolean isPrivacyAgreed() {
        return PrivacyHelper.isPrivacyAgreed();
    }

    public static boolean isLoggedOut() {
        return !com.valrilio.az.ui.contollers.common.AccountManager.isLoggedIn();
    }

    /**
     * Personal recommendations switched off by the user.
     */
    public static boolean isRecommendClosed() {
        // isPersonalRecEnabled is true only for the exact value "enable", so a null switch (before
        // initBasics) also counts as closed here.
        return !isPersonalRecEnabled();
    }

    /**
     * Whether the sports reminders may show: they follow the personal recommendation switch.
     */
    public static boolean isEnabled() {
        return isPersonalRecEnabled();
    }

    public static boolean isGuideEnabled() {
        return !skipGuide;
    }

    /**
     * True for the first activity restored from saved state in a process that no activity
     * started fresh in (the process was recreated by the system); false afterwards.
     */
    public static boolean shouldHandleRestore() {
        // Shares the firstRunDone flag with checkFirstRun and markFirstRunDone, so only one of
        // these calls in a process can get true.
        return checkFirstRun();
    }

    /**
     * Saves this version as the last one started, so the next start is no longer a first install.
     */
    public static void saveVersionInfo() {
        // Both keys go into one commit. After this, the next initBasics sees a non-zero saved code
        // and sets isFirstInstall to false, unless versionCode itself was 0.
        LocalStorageProvider.recordStorage().put("app_saved_version_code", versionCode)
                .put("app_saved_version_name", versionName == null ? "" : versionName).commit();
    }

    /**
     * The first-install state ends once the main screen has shown.
     */
    public static void clearBase(android.app.Activity activity) {
        // Resets only the in-memory flags; the saved version is untouched, so the next process
        // start computes isFirstInstall from storage again.
        isFirstInstall = false;
        freshInstall = false;
    }

    /**
     * A new config: signatures are rebuilt when it came from the server (not from the cache).
     */
    public static void applyConfig(Zhibo8Config config, boolean fromCache) {
        // fromCache true passes false on, so a cached config never rebuilds the signatures; a
        // server config rebuilds them when it is not null.
        refreshSignatures(config, !fromCache);
    }

    public static void initBasics(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5940, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception from any step skips the rest of the block, including the listener
        // registration and initDeviceInfo, but syncAliases below still runs with whatever was set.
        try {
            versionCode = AppPackageUtils.getOwnVersionCode(context);
            versionName = AppPackageUtils.getOwnVersionName(context);
            AppConstants.debugMode = LocalStorageProvider.settingsStorage().get("setting_boolean_debug_mode", false);
            AppConstants.adDebugMode = LocalStorageProvider.settingsStorage().get("setting_boolean_ad_debug_mode", false);
            sportsSelected = LocalStorageProvider.recordStorage().get("sports_selected", "");
            userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            blacksStatus = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
            robustPatchVersion = LocalStorageProvider.recordStorage().get("app_robust_patch_version", "");
            personalRecSwitch = LocalStorageProvider.settingsStorage().get("setting_string_personal_rec_switch_v2", "enable");
            BaseApplication.channelCode = LocalStorageProvider.sportsStorage().get("sports_string_ids", "");
            // Must come before initDeviceInfo, whose buildSignatures puts zbbDeviceId into the
            // params as zbb_app_device_id.
            initDeviceId(context);
            // Registered after the first reads, so the listeners only cover changes made from here
            // on.
            LocalStorageProvider.settingsStorage().register(userCodeListener);
            LocalStorageProvider.recordStorage().register(blacksListener);
            initDeviceInfo(context);
            // 0 is the default for an absent key, so no saved version (and also a saved code of 0)
            // counts as a first install; saveVersionInfo writes the key.
            isFirstInstall = LocalStorageProvider.recordStorage().get("app_saved_version_code", 0) == 0;
            refreshFreshInstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so the aliases always match the source fields at
        // this point.
        syncAliases();
    }

    private static void initHookCheck(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5942, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only the main process starts the check, so the callback, and with it the saved
            // recorder_app_hook value, comes from that process alone.
            if (DeviceUtils.isMainProcess(context)) {
                HookCheckManager.a(context).a(new HookCheckManager.a() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void a(boolean hooked) {
                        if (PatchProxy.proxy(new Object[]{new Byte(hooked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5959, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Updates the field and commits it; commonParams already built keep the
                        // earlier value until buildSignatures runs again, while a later
                        // initDeviceInfo reads the saved value.
                        recorderAppHook = hooked;
                        LocalStorageProvider.recordStorage().putAndCommit("recorder_app_hook", hooked);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initDeviceId(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5948, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        String encrypted = LocalStorageProvider.settingsStorage().get("zbb_device_id", "");
        // No saved id: a new random UUID with its dashes removed and letters upper-cased gives 32
        // hex characters, for example "3F2504E04F8911D39A0C0305E82C3301"; the Zhibo8Utils.e result
        // of it is stored and committed so later starts reuse the same id.
        if (TextUtils.isEmpty(encrypted)) {
            zbbDeviceId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            String encrypt = Zhibo8Utils.e(context, zbbDeviceId);
            LocalStorageProvider.settingsStorage().putAndCommit("zbb_device_id", encrypt);
        } else {
            // A saved value is passed back through Zhibo8Utils.d, and zbbDeviceId takes whatever
            // that returns.
            zbbDeviceId = Zhibo8Utils.d(context, encrypted);
        }
    }

    public static void initDeviceInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5943, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before consent nothing is gathered and the method returns before syncAliases, so the
        // device fields, commonParams and their aliases keep their previous values (null on the
        // first run).
        if (!PrivacyHelper.isPrivacyAgreed()) {
            return;
        }
        try {
            androidId = AppPackageUtils.getDeviceId(context);
            osVersion = DeviceUtils.getOsRelease();
            harmonyOsVersion = DeviceUtils.getPlatformVersion();
            timeZoneId = DateUtils2.getTimeZone().getID();
            displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
            // Fields are set in this order because buildSignatures near the end reads all of them
            // through buildBaseParams and buildDetailParams.
            initOperator(context);
            netType = getNetType(context);
            csInfo = "";
            deviceType = getDeviceType(context);
            umid = UMConfigure.getUMIDString(context);
            // Must run before buildSignatures, which puts oaid, vaid and aaid into the base
            // params.
            refreshOaid();
            udid = DeviceUtils.getDeviceId(context);
            imsi = DeviceUtils.getSubscriberId(context);
            simEnabled = DeviceUtils.isSimReady(context);
            device = "android-" + DeviceUtils.getDeviceName();
            macAddress = DeviceUtils.getWifiMacAddress(context);
            serialNum = DeviceUtils.getSerialNumber(context);
            // The last saved hook result is loaded before initHookCheck starts a new check, so the
            // signatures built below carry the previous result.
            recorderAppHook = LocalStorageProvider.recordStorage().get("recorder_app_hook", false);
            memoryInfo = DateTimeUtils.formatGigabytes(StorageUtils.getTotalMemory(context));
            diskInfo = DateTimeUtils.formatGigabytes(StorageUtils.getDataTotalBytes());
            initHookCheck(context);
            // Called after every field above is set; RetryInterceptor.init follows it, and a throw
            // from buildSignatures skips that call, though syncAliases still runs.
            buildSignatures(context);
            RetryInterceptor.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncAliases();
    }

    public static void initOperator(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5946, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Below API level 29, without READ_PHONE_STATE the operator is left null; from 29 on, or
        // with the permission, it is read from DeviceUtils. The permission is checked against
        // App.getContext(), not the passed context.
        operator = Build.VERSION.SDK_INT < 29 && !PermissionUtil.hasPermission(App.getContext(), "android.permission.READ_PHONE_STATE")
                ? null : DeviceUtils.getSimOperator2(context);
    }

    public static boolean isPersonalRecEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5956, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals is null-safe, so a null switch gives false instead of throwing.
        return TextUtils.equals(personalRecSwitch, "enable");
    }

    private static String getDeviceType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5954, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // The large-screen check wins: a device matching both checks gets "1". An exception
            // from either check falls through to "0".
            if (ScreenUtils2.isLargeScreen(context)) {
                return "1";
            }
            if (ScreenUtils2.isTabletDevice(context)) {
                return "3";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    private static int getNetType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5955, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Most codes pass through unchanged, but 0 and 1 swap: 0 gives 1, 1 gives 0, 2 to 7 give
        // themselves, and any other value, for example -1 or 9, gives 0, so codes 1 and 9 both end
        // up as 0.
        switch (NetworkUtils2.getNetworkType(context)) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static void buildSignatures(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5947, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both strings are rebuilt together, each from a freshly built map, so neither reuses
        // values cached from an earlier call.
        commonParams = Zhibo8Utils.e(context, GsonUtils.toJson(buildBaseParams()));
        commonParamsWithContext = Zhibo8Utils.e(context, GsonUtils.toJson(buildDetailParams(context)));
    }

    public static String signWithBaseParams(Map<String, Object> extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, null, changeQuickRedirect, true, 5949, new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> params = buildBaseParams();
        // Extras are written over the base map, so an extra with a base key such as "udid"
        // replaces the base value; extras must not be null, since HashMap.putAll throws on null.
        params.putAll(extras);
        return Zhibo8Utils.e(App.getContext(), GsonUtils.toJson(params));
    }

    public static String signWithContextParams(Map<String, Object> extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, null, changeQuickRedirect, true, 5950, new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same merge as signWithBaseParams but over the detail map, which is built from
        // App.getContext() and carries a fresh ts on each call.
        Map<String, Object> params = buildDetailParams(App.getContext());
        params.putAll(extras);
        return Zhibo8Utils.e(App.getContext(), GsonUtils.toJson(params));
    }

    private static Map<String, Object> buildBaseParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5951, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> params = new HashMap<>();
        // udid, q_oaid and android_id are put even when null, while q_vaid, q_aaid and umid are
        // added only when non-empty.
        params.put("udid", udid);
        params.put("q_oaid", oaid);
        if (!TextUtils.isEmpty(vaid)) {
            params.put("q_vaid", vaid);
        }
        if (!TextUtils.isEmpty(aaid)) {
            params.put("q_aaid", aaid);
        }
        if (!TextUtils.isEmpty(umid)) {
            params.put("umid", umid);
        }
        params.put("android_id", androidId);
        params.put("vendor", Build.MANUFACTURER);
        params.put("os_version", osVersion);
        params.put("harmony_os_version", harmonyOsVersion);
        params.put("os", "android");
        params.put("device", device);
        params.put("model", Build.MODEL);
        params.put("net", netType);
        // boot_mark and boot_update are read from recordStorage on each build, with "" when unset.
        ZbbAndroidExtBean ext = new ZbbAndroidExtBean();
        ext.setBoot_mark(LocalStorageProvider.recordStorage().get("boot_mark", ""));
        ext.setUpdate_mark(LocalStorageProvider.recordStorage().get("boot_update", ""));
        params.put("android_ext", ext);
        // The in-memory hook flag at build time, which initDeviceInfo loads from storage and the
        // hook check callback may later change.
        params.put("android_hook", recorderAppHook);
        params.put("zbb_app_device_id", zbbDeviceId);
        // Added only when VipAccountManager returns a non-empty value.
        String userAttr = VipAccountManager.getInstance().getUserAttr();
        if (!TextUtils.isEmpty(userAttr)) {
            params.put("user_attr", userAttr);
        }
        params.put("memory", memoryInfo);
        params.put("disk", diskInfo);
        return params;
    }

    private static Map<String, Object> buildDetailParams(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5952, new Class[]{Context.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Starts from the base params, so every base key is present here too and a detail key of
        // the same name replaces it.
        Map<String, Object> params = buildBaseParams();
        params.put("devicetype", deviceType);
        params.put("adid", androidId);
        // displayMetrics is null until initDeviceInfo has run with privacy agreed; the density is
        // then read fresh from the context.
        if (displayMetrics != null) {
            params.put("density", displayMetrics.densityDpi);
        } else {
            params.put("density", ScreenUtils2.getDisplayMetrics2(context).densityDpi);
        }
        params.put("osv", osVersion);
        params.put("operator", operator);
        // The time of this build; inside commonParamsWithContext it stays fixed at the moment
        // buildSignatures ran.
        params.put("ts", System.currentTimeMillis());
        params.put("orientation", ScreenUtils2.isLandscape(context) ? "1" : "0");
        params.put("lan", DeviceUtils.getLocaleTag(context));
        params.put("csinfo", csInfo);
        params.put("ua", UserAgentCache.getUserAgent());
        params.put("android_id_en", Zhibo8Utils.a(androidId));
        params.put("serialNum", serialNum);
        enrichParams(context, params);
        // Read fresh, unlike density, so dvw and dvh follow the current orientation; for example,
        // a 1080x2340 screen in landscape may report 2340 as the width.
        DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics2(context);
        params.put("mac", macAddress);
        params.put("dvw", metrics.widthPixels);
        params.put("dvh", metrics.heightPixels);
        // imsi is left out when null or empty, while sim is always present.
        if (!TextUtils.isEmpty(imsi)) {
            params.put("imsi", imsi);
        }
        params.put("sim", simEnabled);
        return params;
    }

    private static void enrichParams(Context context, Map<String, Object> target) {
    }

    public static Map<String, Object> buildDeviceParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5953, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A smaller identifier-only map, built fresh on each call; unlike buildBaseParams it
        // includes umid even when it is null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("android_id", androidId);
        map.put("udid", udid);
        map.put("device", device);
        map.put("umid", umid);
        map.put("zbb_app_device_id", zbbDeviceId);
        return map;
    }

    public static void markFirstRunDone() {
        firstRunDone = true;
    }

    public static void refreshFreshInstall() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read during initBasics; clearBase later sets the field to false regardless of what
        // InstallState says.
        freshInstall = InstallState.isFreshInstall();
    }

    private static void refreshOaid() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each value is read as it stands at this call, so an id that is not ready yet stays null
        // or empty until refreshOaid runs again through refreshAll.
        oaid = OaidHelper.getOaid();
        vaid = OaidHelper.getVaid();
        aaid = OaidHelper.getAaid();
    }

    public static void refreshSignatures(Zhibo8Config config, boolean resetSecretsChanged) {
        if (PatchProxy.proxy(new Object[]{config, new Byte(resetSecretsChanged ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5957, new Class[]{Zhibo8Config.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds only when asked and given a config; the config itself is never read here.
        if (resetSecretsChanged && config != null) {
            try {
                buildSignatures(App.getContext());
            } catch (Throwable e) {
            }
        }
    }

    public static void refreshAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ids are refreshed first so the rebuilt signatures carry them; unlike initDeviceInfo,
        // this does not check privacy agreement or call syncAliases.
        refreshOaid();
        buildSignatures(App.getContext());
    }

    public static boolean checkFirstRun() {
        // The first call in a process returns true and sets the flag; every later call, and any
        // call after markFirstRunDone, returns false.
        boolean recorded = firstRunDone;
        firstRunDone = true;
        return !recorded;
    }
}
