/*
 * Drives a per-match reminder switch whose tag is the MatchItem: switching on opens a score-push
 * dialog and stores the reminder only after confirmation, while switching off removes it at once.
 * Confirmation goes through ScorePushCallback and, when calendar sync is enabled and
 * AppConfig.isFresh is false, through CalendarPickCallback. Both paths end in enableReminder.
 * Every programmatic switch change goes through setSwitchSilently, which detaches the stored
 * listener during setChecked.
 */
package com.valrilio.az.utils.calendar;

import android.app.Activity;
import android.widget.CompoundButton;

import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.MatchCalendarInfo;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.manager.ScorePushDialogFragment;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StatisticsReporter;

public class ReminderSwitchListener {
    final Activity activity;
    private final OPRecordDao recordDao;
    private final BifenPushDao calendarDao;
    private final PushDialogManager manager;
    private final String pageSource;
    /**
     * Reattached after each programmatic change so that user toggles keep reaching it.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener;

    public ReminderSwitchListener(Activity activity, OPRecordDao dao, BifenPushDao calendarDao, PushDialogManager manager,
                                  String pageSource, CompoundButton.OnCheckedChangeListener listener) {
        this.activity = activity;
        this.recordDao = dao;
        this.calendarDao = calendarDao;
        this.manager = manager;
        this.pageSource = pageSource;
        this.switchListener = listener;
    }

    /**
     * The button's tag must be the MatchItem it controls, or the cast fails. A new OPRecord is
     * built on each toggle and carried through the dialogs, or handed straight to cancelReminder.
     */
    public void onToggle(CompoundButton buttonView, boolean isChecked) {
        MatchItem match = (MatchItem) buttonView.getTag();
        OPRecord record = OPRecord.valueOf(2, 0, match);
        if (isChecked) {
            //先设置为关，确认后再打开
            setSwitchSilently(buttonView, false, switchListener);
            EventTracker.onEvent(activity, "clock_add");
            // The callback keeps the button, match and record because the dialog answers later. If
            // the dialog is declined, the switch just stays off.
            manager.showScorePushDialog(match.getMatchDate(), match.id, new ScorePushCallback(this, match, record, buttonView));
        } else {
            cancelReminder(match, record);
        }
    }

    /**
     * Shows the switch as on and always inserts the record through calendarDao, then branches on
     * AppConfig.isFresh. When it is true, match.pushOpen() picks the toast, and a statistic is
     * sent only if push is open. When it is false, the record is also added to recordDao if
     * absent, alarm listeners are notified and an alarm statistic is sent.
     */
    private void enableReminder(CompoundButton buttonView, MatchItem match, OPRecord record) {
        String result;
        setSwitchSilently(buttonView, true, switchListener);
        calendarDao.insertRecord(record);
        if (AppConfig.isFresh(match.getMatchDate())) {
            if (match.pushOpen()) {
                result = "比分推送开启成功";
                StatisticsReporter.reportEvent("闹铃提醒", "添加比分推送",
                        new StatisticsParams(match.id + "", match.getUrl(), EntityFieldResolver.getPageType(match.getUrl()), pageSource, match.left_team.getName(), match.right_team.getName(), null, null));
            } else {
                result = "开启成功，开赛将第一时间推送通知您";
            }
        } else {
            recordDao.addIfAbsent(record);
            RecordAlarmManager.notifyChangeListeners(activity);
            result = "开启成功，开赛将第一时间推送通知您";
            StatisticsReporter.reportEvent("闹铃提醒", "添加闹钟",
                    new StatisticsParams(match.id + "", match.getUrl(), EntityFieldResolver.getPageType(match.getUrl()), pageSource, match.left_team.getName(), match.right_team.getName(), null, null));
        }
        ToastUtils.show(activity, result);
    }

    /**
     * With the listener detached, setChecked notifies nobody, so reverting the switch inside
     * onToggle does not re-enter onToggle and run cancelReminder.
     */
    private void setSwitchSilently(CompoundButton buttonView, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(isChecked);
        buttonView.setOnCheckedChangeListener(listener);
    }

    /**
     * Runs with no confirmation step: the toast comes first, then the calendar event, the
     * calendarDao record and the recordDao rows for this match id are removed.
     */
    private void cancelReminder(MatchItem match, OPRecord record) {
        ToastUtils.show(activity, "取消成功");
        // This runs while recordDao still holds the match's rows, because deleteType2ByExtra comes after
        // it.
        MatchCalendarManager.getInstance().removeCalendarEventForMatch(recordDao, match.id);
        EventTracker.onEvent(activity, "clock_remove");
        calendarDao.deleteByRecord(record);
        recordDao.deleteType2ByExtra(match.id);
        RecordAlarmManager.notifyChangeListeners(activity);
        // Only the statistic's action name depends on AppConfig.isFresh; the deletions above
        // happen either way.
        if (AppConfig.isFresh(match.getMatchDate())) {
            StatisticsReporter.reportEvent("闹铃提醒", "取消比分推送",
                    new StatisticsParams(match.id + "", match.getUrl(), EntityFieldResolver.getPageType(match.getUrl()), pageSource, match.left_team.getName(), match.right_team.getName(), null, null));
        } else {
            StatisticsReporter.reportEvent("闹铃提醒", "取消闹钟",
                    new StatisticsParams(match.id + "", match.getUrl(), EntityFieldResolver.getPageType(match.getUrl()), pageSource, match.left_team.getName(), match.right_team.getName(), null, null));
        }
    }


    static class ScorePushCallback implements ScorePushDialogFragment.PushResultCallback {
        final ReminderSwitchListener owner;
        final MatchItem item;
        final OPRecord record;
        final CompoundButton button;

        ScorePushCallback(ReminderSwitchListener owner, MatchItem item, OPRecord record, CompoundButton button) {
            this.owner = owner;
            this.item = item;
            this.record = record;
            this.button = button;
        }

        @Override
        public void onResult(boolean isOK) {
            // A declined dialog stores nothing, and the switch stays off as onToggle left it.
            if (!isOK) {
                return;
            }
            //日历同步可用且比赛未开始时，先写入日历再开启提醒
            if (MatchCalendarManager.getInstance().isSyncEnabled() && !AppConfig.isFresh(item.getMatchDate())) {
                MatchCalendarManager.getInstance().showSubscribeDialog(owner.activity, item.id, new CalendarPickCallback(this));
            } else {
                owner.enableReminder(button, item, record);
            }
        }

        /**
         * Both outcomes enable the reminder; only a success also writes a calendar event.
         */
        static class CalendarPickCallback implements MatchCalendarCallback {
            final ScorePushCallback parent;

            CalendarPickCallback(ScorePushCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(MatchCalendarInfo calendar) {
                MatchCalendarManager.getInstance().addCalendarEvent(calendar);
                // Set before enableReminder so the record it inserts already carries the chosen
                // calendar's remark.
                parent.record.setCalendarTitle(calendar.getRemark());
                parent.owner.enableReminder(parent.button, parent.item, parent.record);
            }

            @Override
            public void onFailure() {
                parent.owner.enableReminder(parent.button, parent.item, parent.record);
            }
        }
    }
}
