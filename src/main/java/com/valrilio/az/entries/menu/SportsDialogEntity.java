/*
 * Content for a sports-interest dialog, with getters that smooth over missing values. Button
 * labels fall back to built-in Chinese defaults, desc, name and title fall back to "", and getLogo
 * picks the day or night logo from the stored night-mode setting. Each getter first asks the
 * Robust PatchProxy whether changeQuickRedirect takes the call, and returns that result if so.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class SportsDialogEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are public, so reading them directly skips every default the getters apply.
     */
    public String agree_btn;
    public String desc;
    public String id;
    public String ignore_btn;
    public String logo;
    public String name;
    public String night_logo;
    /**
     * Starts as an empty list, so iterating it needs no null check unless it is reassigned.
     */
    public List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sports_list = new ArrayList<>();
    public String title;

    public String getAgreeBtn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty covers both null and "", so either one yields the default label ("add
        // interests").
        return TextUtils.isEmpty(this.agree_btn) ? "添加兴趣" : this.agree_btn;
    }

    public String getDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Never returns null, so callers can set the text directly.
        return TextUtils.isEmpty(this.desc) ? "" : this.desc;
    }

    public String getIgnoreBtn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2772, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty ignore_btn yields the default label ("don't remind again").
        return TextUtils.isEmpty(this.ignore_btn) ? "不再提示" : this.ignore_btn;
    }

    public String getLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the night-mode boolean from settings storage with a default of false. When it is
        // true, night_logo is returned with no fallback, so the result is null if only logo was
        // set.
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", Boolean.valueOf(false)).booleanValue()) {
            return this.night_logo;
        }
        return this.logo;
    }

    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2769, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null name becomes "".
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2768, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null title becomes "".
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }
}
