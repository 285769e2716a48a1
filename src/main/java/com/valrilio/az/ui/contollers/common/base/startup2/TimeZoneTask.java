/*
 * Picks the app's time zone at startup and passes it to DateUtils2. The priority order is the
 * user's saved zone (stored as JSON), then a preset zone ID, then the system default. It also
 * keeps a switch flag in settings storage that records whether the system zone differed from the
 * preset.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import android.text.TextUtils;

import com.valrilio.az.entries.menu.TimeZoneEntity;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.TimeZone;

/**
 * 时区设置任务（Startup 框架）
 *
 * 应用用户设置的时区
 */
public class TimeZoneTask extends StartupTask {

    /**
     * 应用时区设置
     */
    private void applyTimeZone() {
        String userSetTimeZone = LocalStorageProvider.settingsStorage()
                .get("user_set_time_zone", "");

        // 获取系统默认时区
        TimeZone defaultZone = DateUtils2.getDefaultTimeZone();
        // For example, a preset of "Asia/Tokyo" with a system zone of "Europe/London" stores the
        // switch flag as true. If the two match, the flag keeps its earlier value, because this
        // branch never writes false.
        String preSetTimeZone = LocalStorageProvider.settingsStorage()
                .get("pre_set_time_zone", "");

        // A non-empty saved user zone wins even when its JSON fails to parse or its id is empty.
        // In that case no zone is set and the switch flag is left unchanged.
        if (!TextUtils.isEmpty(userSetTimeZone)) {
            // 用户设置了时区，按用户设置
            TimeZoneEntity.Dada.TimeZone userSetZone = GsonUtils.fromJson(userSetTimeZone, TimeZoneEntity.Dada.TimeZone.class);
            if (userSetZone != null && !TextUtils.isEmpty(userSetZone.id)) {
                // TimeZone.getTimeZone returns GMT for an unknown ID rather than null, so an
                // unrecognised id ends up setting GMT.
                TimeZone timeZone = TimeZone.getTimeZone(userSetZone.id);
                if (timeZone != null) {
                    DateUtils2.setTimeZone(timeZone);
                }
            }
        } else if (!TextUtils.isEmpty(preSetTimeZone)) {
            // 用户未设置时区，但读取到预设时区

            // 当前系统时区与预设时区比较
            if (!TextUtils.equals(defaultZone.getID(), preSetTimeZone)) {
                // 记录时区变更标志
                LocalStorageProvider.settingsStorage().put("time_zone_boolean_switch", true).commit();
            }

            // 按预设时区设置
            TimeZone timeZone = TimeZone.getTimeZone(preSetTimeZone);
            if (timeZone != null) {
                DateUtils2.setTimeZone(timeZone);
            }
        } else {
            // 按系统默认时区设置
            DateUtils2.setTimeZone(defaultZone);
            // 清除时区变更标志
            LocalStorageProvider.settingsStorage().put("time_zone_boolean_switch", false).commit();
        }
    }

    @Override
    public void run() {
        try {
            applyTimeZone();
        } catch (Exception e) {
            // 时区设置失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
