/*
 * Holds the VIP date and user attribute, caching both in fields and persisting them to settings
 * storage, while other account values are read straight from storage on each call. New values come
 * from the app config or a guess-member response; the field changes at once, and the storage write
 * runs on the main thread and, for the VIP date, sends an analytics event when the stored value
 * changes.
 */
package com.valrilio.app.biz;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrilio.az.entries.VipChangeBean;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class VipAccountManager {
    private static VipAccountManager instance;
    /**
     * Main-looper handler that runOnMain posts storage writes to when called from another thread.
     */
    private final Handler mainHandler;
    private String vipDate;
    private String userAttr;

    private VipAccountManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        vipDate = LocalStorageProvider.settingsStorage().get("account_string_vip_date", "");
        userAttr = LocalStorageProvider.settingsStorage().get("account_string_user_attr", "");
    }

    public static VipAccountManager getInstance() {
        if (instance == null) {
            synchronized (VipAccountManager.class) {
                if (instance == null) {
                    instance = new VipAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * When isRealConfig is false the call does nothing; config updates report the fixed config
     * address as their source.
     */
    public void updateFromConfig(Zhibo8Config config, boolean isRealConfig) {
        if (isRealConfig) {
            saveVipDate(config.user.vip_date, "http://a.config-host.example/app/config/android.php");
            saveUserAttr(config.user_attr);
        }
    }

    public String getOauthPic() {
        return LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
    }

    public String getUserCode() {
        return LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
    }

    public String getUserName() {
        return LocalStorageProvider.settingsStorage().get("account_String_userName", "");
    }

    public String getVipDate() {
        // Returns an empty string while no auth token is present, even if a VIP date is cached.
        return !TextUtils.isEmpty(ConfigManager.getAuthToken()) ? vipDate : "";
    }

    public String getUserAttr() {
        return userAttr;
    }

    public boolean isPartTime() {
        // True only when the stored flag is exactly "1"; a missing key reads as "" and gives
        // false.
        return TextUtils.equals(LocalStorageProvider.settingsStorage().get("account_string_user_jianzhi", ""), "1");
    }

    public void updateFromGuessMember(GuessMemberEntity data, String sourceAddress) {
        if (data != null) {
            saveVipDate(data.vip_date, sourceAddress);
        }
    }

    private void saveVipDate(final String vipDate, final String sourceAddress) {
        // The field is set before the storage write, so off the main thread getVipDate can return
        // the new value while storage still holds the old one until the posted task runs.
        this.vipDate = vipDate;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String oldVipDate = LocalStorageProvider.settingsStorage().get("account_string_vip_date", "");
                LocalStorageProvider.settingsStorage().putAndCommit("account_string_vip_date", vipDate);
                // Null counts as "" here, so replacing an empty stored value with null sends no
                // event.
                String newVipDate = vipDate == null ? "" : vipDate;
                if (!TextUtils.equals(newVipDate, oldVipDate)) {
                    String get_local = LocalStorageProvider.settingsStorage().get("account_string_vip_date", "");
                    VipChangeBean vipChangeBean = new VipChangeBean();
                    vipChangeBean.setLocal_old_val(oldVipDate);
                    vipChangeBean.setLocal_new_val(get_local);
                    vipChangeBean.setSource_address_get_val(newVipDate);
                    vipChangeBean.setSource_address(sourceAddress != null ? sourceAddress.replace("http://", "https://") : null);
                    Analytics.sendEvent("广告", "vip_date变更", new StatisticsParams().setInfo(vipChangeBean));
                }
            }
        });
    }

    private void saveUserAttr(final String userAttr) {
        this.userAttr = userAttr;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                LocalStorageProvider.settingsStorage().putAndCommit("account_string_user_attr", userAttr);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs immediately; elsewhere it is posted and runs later, in
        // order with other posted tasks.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
