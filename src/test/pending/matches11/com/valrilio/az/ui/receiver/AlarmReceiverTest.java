package com.valrilio.az.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.ui.contollers.common.TipActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 7 (match-start alarm): a reminded match (a type 2 record) gets an alarm from
 * RecordAlarmManager; when it fires, AlarmReceiver opens the alarm screen once for that record,
 * or posts the reminder notification when the user chose notifications.
 */
@RunWith(RobolectricTestRunner.class)

public class AlarmReceiverTest {
    private Application app;
    private OPRecord record;

    @Before
    public void remindAMatch() {
        app = RuntimeEnvironment.getApplication();
        OPRecord r = new OPRecord(2, 0, "/zhibo/nba/2026-01-01/match910005v.htm", null, "广东 VS 辽宁", "篮球",
                System.currentTimeMillis() + 4 * 60_000L, System.currentTimeMillis());
        r.setExraData("910005");
        OPRecordDao dao = new OPRecordDao(app);
        dao.addIfAbsent(r);
        record = dao.findType2ByExtra("910005");
        RecordAlarmManager.notifyChangeListeners(app);
    }

    private Intent alarm() {
        return new Intent(app, AlarmReceiver.class).putExtra(TipActivity.EXTRA_OPERATION_RECORD_ID, record.getId());
    }

    @Test
    public void theAlarmOpensTheMatchAlarmScreenOnce() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        new AlarmReceiver().onReceive(app, alarm());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), started.getComponent().getClassName());
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东 VS 辽宁", ((TextView) tip.findViewById(R.id.tip_info_textView)).getText().toString());

        // The record stays the next upcoming one until the match starts: a second ring shows nothing.
        new AlarmReceiver().onReceive(app, alarm());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNotificationsChosenTheReminderIsANotification() {
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_show_remind_notification", true);

        new AlarmReceiver().onReceive(app, alarm());

        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(RecordAlarmManager.NOTIFICATION_ID_REMIND));
    }

    @Test
    public void anUnknownRecordOpensNothing() {
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra(TipActivity.EXTRA_OPERATION_RECORD_ID, 424242));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
