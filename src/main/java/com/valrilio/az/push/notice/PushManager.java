/*
 * Singleton front for push setup: it owns a PushProvider, keeps the tag set in step through
 * PushTagDao, and relays registration status to the app. init starts the provider, hooks a
 * StatusForwarder into PushStatusBroadcaster, and stores the PushStateCallback that the forwarder
 * calls on each dispatch. The tag methods change the stored tags, pass them to the provider, and
 * then ask MsgService to register again, so the server sees the new state.
 */
package com.valrilio.az.push.notice;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.PushTagDao;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Set;

public class PushManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from App when the instance is built, and shared by all provider and dao calls.
     */
    private Context context = App.getContext();
    PushProvider provider;

    private static PushManager instance = null;
    private PushStateCallback callback;

    public static final String VENDOR_JIGUANG = "jiguang";
    public static final String VENDOR_XIAOMI = "xiaomi";
    public static final String VENDOR_HUAWEI = "huawei";
    public static final String VENDOR_HONOR = "honor";
    public static final String VENDOR_OPPO = "oppo";
    public static final String VENDOR_VIVO = "vivo";
    public static final String VENDOR_MEIZU = "meizu";

    public static final String VENDOR_UMENG = "umeng";

    /**
     * provider has no initializer, so it is always null here and every instance uses
     * JPushProvider.
     */
    private PushManager() {
        if (provider != null) {
            return;
        }
        provider = new JPushProvider();
    }

    public static PushManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24858, new Class[0],
                PushManager.class);
        if (result.isSupported) {
            return (PushManager) result.result;
        }
        // The instance is created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static String[] getStoredTokens() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24869, new Class[0],
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Stored tokens are kept as one string joined by a fixed separator; for example, a stored
        // value a##zhibo8##b gives the array [a, b].
        return LocalStorageProvider.recordStorage().get("push_device_token", "").split("##zhibo8##");
    }

    public static String getVendor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24868, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The brand is matched without regard to case: XIAOMI or Xiaomi gives xiaomi, while an
        // empty brand or any other maker, for example huawei, gives jiguang.
        String vendor = DeviceUtils.getBrand();
        if (TextUtils.isEmpty(vendor)) {
            return VENDOR_JIGUANG;
        } else if (TextUtils.equals(vendor.toLowerCase(), VENDOR_XIAOMI)) {
            return VENDOR_XIAOMI;
        } else {
            return VENDOR_JIGUANG;
        }
    }

    public String getRegistrationId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24865, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null and empty results from the provider both become the empty string, so callers only
        // need an isEmpty check.
        String rid = provider.getRegistrationId();
        if (!TextUtils.isEmpty(rid)) {
            return  rid;
        }
        return "";
    }

    /**
     * 清除数据记录
     */
    public void clearPushRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24860, new Class[0], void.class).isSupported) {
            return;
        }
        // Only resets the stored tags; nothing is sent to the provider or the server until one of
        // the apply paths runs.
        PushTagDao dao = new PushTagDao(context);
        dao.resetDefaultTags();
    }

    /**
     * 重置并应用 push tags
     */
    public void resetPushTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24862, new Class[0], void.class).isSupported) {
            return;
        }
        // Resets first and then reads back the full set, so applyTags sends the defaults rather
        // than the tags held before.
        PushTagDao dao = new PushTagDao(context);
        dao.resetDefaultTags();
        final Set<String> tagSet = dao.loadAllTagSet();
        applyTags(tagSet);
    }


    /**
     * 停止push推送
     */
    public void stopPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24866, new Class[0], void.class).isSupported) {
            return;
        }
        provider.stopPush(context);
    }

    /**
     * 恢复push推送
     */
    public void resumePush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24867, new Class[0], void.class).isSupported) {
            return;
        }
        provider.resumePush(context);
    }

    /**
     * 向极光推送中注册设置的tags
     */
    public void restorePushTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24861, new Class[0], void.class).isSupported) {
            return;
        }
        // Same steps as resetPushTags: stored tags go back to their defaults and the full set is
        // applied.
        PushTagDao dao = new PushTagDao(context);
        dao.resetDefaultTags();
        final Set<String> tagSet = dao.loadAllTagSet();
        applyTags(tagSet);
    }


    public void init(PushStateCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 24859,
                new Class[]{PushStateCallback.class}, void.class).isSupported) {
            return;
        }
        // The provider is started first, so the registration id read below can exist. Each call
        // registers a fresh forwarder, and StatusForwarder keeps Object identity, so every extra
        // init call adds one more delivery of each later dispatch.
        provider.initPush(context);
        PushStatusBroadcaster.addListener(new StatusForwarder(context));
        this.callback = callback;

        // A token that is already present is dispatched at once under the jiguang vendor, so the
        // callback learns of it without waiting for another status event.
        String token = getRegistrationId();
        if (!TextUtils.isEmpty(token)) {
            PushStatusBroadcaster.dispatchStatus(true, PushManager.VENDOR_JIGUANG, token);
        }
    }

    public void disablePush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24863, new Class[0], void.class).isSupported) {
            return;
        }
        PushTagDao dao = new PushTagDao(context);
        // Only version tags plus the push_off marker are applied, so the registered tags drop all
        // subscriptions but keep the version data.
        Set<String> versionSet = dao.versionTagSet();
        // 保留push的版本信息和临时标记 push_off
        versionSet.add("push_off");
        applyTags(versionSet);
    }

    private void applyTags(Set<String> tagSet) {
        if (PatchProxy.proxy(new Object[]{tagSet}, this, changeQuickRedirect, false, 24864, new Class[]{Set.class},
                void.class).isSupported) {
            return;
        }
        // Tags go to the provider first, then MsgService registers, so the registration follows
        // the tag change.
        provider.setTags(context, tagSet);
        MsgService.getInstance(context).registerPush();
    }

    /**
     * An inner class, so it reads the enclosing PushManager's callback at dispatch time rather
     * than keeping a copy. An enabled status goes to onPushEnabled with vendor and token; a
     * disabled one goes to onPushDisabled.
     */
    public class StatusForwarder implements PushStatusBroadcaster.StatusListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context appContext;

        public StatusForwarder(Context context) {
            this.appContext = context;
        }

        @Override
        public void onStatusChanged(boolean enabled,  @PushStatusBroadcaster.SourceOnly String vendor, String token) {
            if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), vendor, token}, this,
                    changeQuickRedirect, false, 24870, new Class[]{boolean.class, String.class, String.class},
                    void.class).isSupported) {
                return;
            }
            if (enabled) {
                callback.onPushEnabled(appContext, vendor, token);
            } else {
                callback.onPushDisabled(appContext);
            }
        }
    }

}
