/*
 * Keeps one wake-up alarm aimed at the next upcoming operation record and tells registered
 * listeners when records change. Both dispatchRecords and notifyChangeListeners ask OPRecordDao
 * for the next upcoming record, cancel the current alarm and the reminder notification, schedule a
 * new alarm when a record exists, and then call their own set of listeners. The listener sets are
 * static and shared across the process, and the add and remove methods change them directly. Every
 * static method first asks PatchProxy and returns without running its body when the result reports
 * isSupported.
 */
package com.valrilio.app.biz;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.ui.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecordAlarmManager {
    /**
     * The reminder notification has to be posted under this same ID, or cancelNotification will
     * not remove it.
     */
    public static final int NOTIFICATION_ID_REMIND = 3000132;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are plain HashSets, so a listener that is added twice is held only once, and it stays
     * registered until it is removed.
     */
    public static Set<ChangeListener> changeListeners = new HashSet<>();
    public static Set<RecordsListener> recordsListeners = new HashSet<>();


    /**
     * The three lists go to each RecordsListener unchanged. Any exception, whether from the DAO,
     * the alarm calls or a listener, is printed and stops the listeners that have not yet been
     * called.
     */
    public static void dispatchRecords(Context context, List<OPRecord> deleteOpRecords,
                                       List<OPRecord> addOpRecords, List<OPRecord> updateOpRecords) {
        if (PatchProxy.proxy(new Object[]{context, deleteOpRecords, addOpRecords, updateOpRecords}, null, changeQuickRedirect, true, 800, new Class[]{Context.class, List.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            OPRecordDao dao = new OPRecordDao(context);
            OPRecord nextUpcoming = dao.findNextUpcoming();
            // The cancel runs before the null check, so when no upcoming record is left the old
            // alarm and its notification are still cleared.
            cancelAlarm(context);

            if (nextUpcoming != null) {
                scheduleAlarm(context, nextUpcoming);
            }

            // Listener callbacks must not add to or remove from this set while the loop runs; the
            // resulting ConcurrentModificationException would be caught below and end the loop.
            for (RecordsListener listener : recordsListeners) {
                listener.onRecordsChanged(deleteOpRecords, addOpRecords, updateOpRecords);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeChangeListener(ChangeListener changeStateListener) {
        if (PatchProxy.proxy(new Object[]{changeStateListener}, null, changeQuickRedirect, true, 801, new Class[]{ChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }

        changeListeners.remove(changeStateListener);
    }

    /**
     * Does the same rescheduling as dispatchRecords but calls ChangeListeners, which receive no
     * record lists.
     */
    public static void notifyChangeListeners(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 799, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            OPRecordDao dao = new OPRecordDao(context);
            OPRecord nextUpcoming = dao.findNextUpcoming();
            cancelAlarm(context);

            if (nextUpcoming != null) {
                scheduleAlarm(context, nextUpcoming);
            }

            for (ChangeListener listener : changeListeners) {
                listener.onChange();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void removeRecordsListener(RecordsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 803, new Class[]{RecordsListener.class}, Void.TYPE).isSupported) {
            return;
        }

        recordsListeners.remove(listener);
    }

    public static void cancelNotification(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 806, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID_REMIND);
    }

    public static void addRecordsListener(RecordsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 802, new Class[]{RecordsListener.class}, Void.TYPE).isSupported) {
            return;
        }

        recordsListeners.add(listener);
    }

    public static void addChangeListener(ChangeListener changeStateListener) {
        if (PatchProxy.proxy(new Object[]{changeStateListener}, null, changeQuickRedirect, true, 804, new Class[]{ChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }

        changeListeners.add(changeStateListener);
    }

    private static void cancelAlarm(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 805, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        //intent 需与设置闹钟时的一致，才能取消
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The target receiver and request code 0 match scheduleAlarm. Extras are not part of a
        // PendingIntent's identity, so this intent still matches the alarm that was set with the
        // record id extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        // Clearing the alarm also removes any reminder that is already showing.
        cancelNotification(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void scheduleAlarm(Context context, OPRecord record) {

        if (PatchProxy.proxy(new Object[]{context, record}, null, changeQuickRedirect, true, 807, new Class[]{Context.class, OPRecord.class}, Void.TYPE).isSupported) {
            return;
        }

        // The alarm is set five minutes before the match time. For a match at 20:00 it fires at
        // 19:55; if it is already 19:58, that moment has passed and the alarm is set for now plus
        // one minute, 19:59.
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.setTimeInMillis(record.getMatchTime());
        alarmCalendar.add(Calendar.MINUTE, -5);

        Calendar nowCalendar = Calendar.getInstance();

        if (alarmCalendar.getTimeInMillis() < nowCalendar.getTimeInMillis()) {
            nowCalendar.add(Calendar.MINUTE, 1);
            alarmCalendar = nowCalendar;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        // The record id travels to AlarmReceiver as an extra under this key.
        intent.putExtra("intent_int_OperationRecord_id", record.getId());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // alarm delivers the newest record id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        String info = "id:" + record.getId() + "  " +
                alarmCalendar.getTime().toString();

        //当API>=23时，可以让系统在待机状态下都能准确提醒
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Versions from 19 up to 22 use setExact, and versions below 19 use plain set.
            am.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * 数据改变
     */
    public interface RecordsListener {
        /**
         * records  改变时
         */
        void onRecordsChanged(List<OPRecord> deleteOpRecords,
                              List<OPRecord> addOpRecords, List<OPRecord> updateOpRecords);
    }

    /**
     * 下一个提醒内容改变
     */
    public interface ChangeListener {
        void onChange();
    }
}
