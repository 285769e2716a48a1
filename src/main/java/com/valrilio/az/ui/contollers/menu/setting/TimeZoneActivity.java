/*
 * Shows the active time zone's label and the current server time in that zone. Tapping the row
 * opens TimeZoneSettingActivity for a result, and a RESULT_OK reply rebuilds both labels. The
 * static helpers turn a TimeZone into a label by matching it against the bundled JSON list, and
 * resolve the user's saved choice stored under "user_set_time_zone". onStart and onStop report
 * page entry and exit, with the time spent.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.menu.TimeZoneEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.TimeZone;

/**
 * 时区设置
 */
public class TimeZoneActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    /**
     * Set in onStart and read in onStop, so the reported duration covers one visible session of
     * the page.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone);
        findViewById(R.id.ly_timezone).setOnClickListener(this);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        initView();
    }

    public void initView() {
        TextView timeZoneView = (TextView) findViewById(R.id.tv_timezone);
        TextView timeView = (TextView) findViewById(R.id.tv_time);
        String tz = "GMT+08:00 " + LabelDecoder.getRegionLabel() + "/中国";
        // When the active zone's raw offset equals the default zone's, the fixed GMT+08:00 label
        // is shown; otherwise the label is looked up in the bundled list, falling back to the zone
        // ID.
        timeZoneView.setText(DateUtils2.getTimeZone().getRawOffset() != DateUtils2.getDefaultTimeZone().getRawOffset() ?
                getTimeZoneDisplayName(DateUtils2.getTimeZone(), this, false) : tz);
        // A saved choice with a non-empty name overrides the label chosen above. The JSON is
        // written by TimeZoneSettingActivity when an item is tapped.
        String metaStrings = LocalStorageProvider.settingsStorage().get("user_set_time_zone", "");
        if (!TextUtils.isEmpty(metaStrings)) {
            TimeZoneEntity.Dada.TimeZone timeZone = GsonUtils.fromJson(metaStrings, TimeZoneEntity.Dada.TimeZone.class);
            if (timeZone != null && !TextUtils.isEmpty(timeZone.name)) {
                timeZoneView.setText(timeZone.gmt + " " + timeZone.name);
            }
        }
        // Uses ConfigManager's server time rather than the device clock, formatted in the active
        // zone.
        timeView.setText(DateUtils2.formatTimeInZone("yyyy-MM-dd HH:mm", ConfigManager.getServerTime(), DateUtils2.getTimeZone()));
    }

    /**
     * Reads and parses the whole asset on every call. An entry matches only if its ID equals the
     * zone's ID ignoring case and the zone resolved from that ID has the same raw offset. An entry
     * with gmt "GMT+09:00" and name "X" gives "GMT+09:00 X", or just "X" when nameOnly is true.
     * Returns the zone ID when the asset can't be read or nothing matches.
     */
    public static String getTimeZoneDisplayName(TimeZone timeZone, Context context, boolean nameOnly) {
        try {
            String text = StreamUtils.readText(context.getAssets().open("zhibo8/timezone.txt"), "utf-8");
            TimeZoneEntity.Dada result = GsonUtils.fromJson(text, TimeZoneEntity.Dada.class);
            if (result != null && result.list != null) {
                for (TimeZoneEntity.Dada.TimeZone timeZonee : result.list) {
                    if (timeZonee.id.toLowerCase().equals(timeZone.getID().toLowerCase())) {
                        // TimeZone.getTimeZone gives GMT for an ID it doesn't know, so such an
                        // entry passes the offset check only when the input zone's offset is 0.
                        TimeZone timeZone1 = TimeZone.getTimeZone(timeZonee.id);
                        if (timeZone1.getRawOffset() == timeZone.getRawOffset()) {
                            return (nameOnly ? "" : timeZonee.gmt + " ") + timeZonee.name;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return timeZone.getID();
    }

    /**
     * Resolution order: the saved name, then the region label when the active offset equals the
     * default, then the bundled-list name without its GMT prefix (or the zone ID).
     */
    public static String getUserTimeZoneName(Context context) {
        String metaStrings = LocalStorageProvider.settingsStorage().get("user_set_time_zone", "");
        if (!TextUtils.isEmpty(metaStrings)) {
            TimeZoneEntity.Dada.TimeZone timeZone = GsonUtils.fromJson(metaStrings, TimeZoneEntity.Dada.TimeZone.class);
            if (timeZone != null && !TextUtils.isEmpty(timeZone.name)) {
                return timeZone.name;
            }
        }
        if (DateUtils2.getTimeZone().getRawOffset() == DateUtils2.getDefaultTimeZone().getRawOffset()) {
            String tz = LabelDecoder.getRegionLabel() + "/中国";
            return tz;
        }
        return TimeZoneActivity.getTimeZoneDisplayName(DateUtils2.getTimeZone(), context, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed in onClick; re-running initView picks up the choice just
        // stored.
        if (requestCode == 996 && resultCode == RESULT_OK) {
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ly_timezone) {
            Analytics.trackEvent("时区设置页", "点击设置时区", new StatisticsParams());
            startActivityForResult(new Intent(TimeZoneActivity.this, TimeZoneSettingActivity.class), 996);

        } else if (i == R.id.account_back_view) {
            finish();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        Analytics.trackPage("时区设置页", "进入页面", new StatisticsParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        long stopTime = System.currentTimeMillis();
        // Elapsed time between onStart and onStop is sent with the exit event.
        String duration = Analytics.calculateDuration(startTime, stopTime);
        Analytics.trackPage("时区设置页", "退出页面", new StatisticsParams()
                .setDuration(duration));
    }
}
