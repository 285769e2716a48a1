/*
 * Subscribes the user to a match through a signed form request and mirrors subscribed matches as
 * events in the device calendar. showSubscribeDialog calls subscribeMatch directly when both
 * calendar permissions are already held. Otherwise it shows a dialog whose buttons are handled by
 * SubscribeDialogCallback, and subscribeMatch then reports through MatchCalendarCallback. The
 * calendar add, update and remove methods check their input on the calling thread, then post the
 * AttrUtils queries and writes to one executor, finding each event by a string key. The single
 * INSTANCE holds the subscribeDialog field that the dialog callback reads to dismiss the dialog.
 */
package com.valrilio.az.utils.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.MatchCalendarInfo;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 预约赛事的管理。
 */
public class MatchCalendarManager {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; each anonymous inner
     * class declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MatchCalendarManager() {
    }

    /**
     * Created eagerly and reached only through getInstance, so every caller shares the one
     * subscribeDialog slot and the one executor.
     */
    private static final MatchCalendarManager INSTANCE = new MatchCalendarManager();

    public static MatchCalendarManager getInstance() {
        return INSTANCE;
    }

    /**
     * The add, remove and update methods run their calendar lookups and writes through this
     * executor rather than directly in the calling method.
     */
    private final Executor executor = ThreadPools.serialExecutorF;


    public static String TAG = "MatchCalendarManager";

    /**
     * 数据检查，验证是否有必须的字段
     */
    private boolean isInfoValid(MatchCalendarInfo info) {
        // When PatchProxy reports isSupported, its boxed result is returned and the check below is
        // skipped; the other methods open with the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 34255, new Class[]{MatchCalendarInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any one failing field makes the info invalid: for example, a start_date of 0 returns
        // false, so addCalendarEvent does nothing.
        return !(info == null
                || TextUtils.isEmpty(info.getTitle())
                || TextUtils.isEmpty(info.getRemark())
                || info.getStart_date() == 0
                || info.getEnd_date() == 0);
    }


    /**
     * 增加事件到日历中
     */
    public void addCalendarEvent(MatchCalendarInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 34254, new Class[]{MatchCalendarInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Invalid info or an unavailable calendar returns silently, with no callback and nothing
        // posted.
        if (!isInfoValid(info) || !AttrUtils.isCalendarAvailable()) {
            return;
        }
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The event is looked up by the remark, the same key removeCalendarEvent uses, so
                // the remark is what identifies a match's event.
                CalendarEvent event = findCalendarEvent(info.getRemark());
                // Start and end come from start_date and end_date in seconds times 1000. For
                // example, 1,000 s becomes 1,000,000 ms.
                CalendarEvent calendarEvent = new CalendarEvent(info.getTitle(), info.getRemark(), "",
                        info.getStart_date()
                                * 1000L, info.getEnd_date()
                        * 1000L, info.getAdvanced(), null);

                // Both the start and the end take the single time zone from info.
                calendarEvent.setStartTimeZone(info.getTimeZone());

                calendarEvent.setEndTimeZone(info.getTimeZone());
                // Because an existing event is updated under its id, adding the same remark twice
                // leaves one calendar event, not two.
                if (null == event) {//如果没有就直接添加到日历里
                    AttrUtils.addEvent(App.getContext(), calendarEvent);
                } else {//更新相关信息
                    AttrUtils.updateEvent(App.getContext(), event.getEventId(), calendarEvent);
                }

            }
        });

    }

    /**
     * Thin wrapper over AttrUtils.queryEvent; the string passed is the matching key, and both
     * callers here pass a remark.
     */
    private CalendarEvent findCalendarEvent(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 34256, new Class[]{String.class}, CalendarEvent.class);
        if (result.isSupported) {
            return (CalendarEvent) result.result;
        }
        return AttrUtils.queryEvent(title);
    }

    /**
     * 移除日历中的事件。
     */
    public void removeCalendarEvent(String remark) {
        if (PatchProxy.proxy(new Object[]{remark}, this, changeQuickRedirect, false, 34257, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty remark posts nothing, since no event could be matched.
        if (TextUtils.isEmpty(remark)) {
            return;
        }

        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34266, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CalendarEvent event = findCalendarEvent(remark);
                if (event != null) {
                    AttrUtils.removeEvent(App.getContext(), event.getEventId());
                }
            }
        });
    }

    /**
     * 更新 calendar 中的事件。
     */
    public void updateCalendarEvents(Collection<OPRecord> opRecords) {
        if (PatchProxy.proxy(new Object[]{opRecords}, this, changeQuickRedirect, false, 34260, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty collection, or an unavailable calendar, returns before any work is
        // posted.
        if (CollectionUtils.isEmpty(opRecords) || !AttrUtils.isCalendarAvailable()) {
            return;
        }
        // The list is copied before posting, so later changes to the caller's collection do not
        // affect the loop; the OPRecord objects inside are still shared.
        final Collection<OPRecord> copy = new ArrayList<>(opRecords);
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34268, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (OPRecord r : copy) {
                    // Records without a calendar title are skipped, and so are titles with no
                    // matching event, without any error.
                    if (!TextUtils.isEmpty(r.getCalendarTitle())) {
                        CalendarEvent event = AttrUtils.queryEvent(r.getCalendarTitle());
                        if (event != null) {
                            // getMatchTime() is passed as is, with no multiplication by 1000 as in
                            // addCalendarEvent. It becomes the start, and the end keeps the event's
                            // length.
                            long millis = r.getMatchTime();
                            // For example, an event from 10,000 to 70,000 ms with a matchTime of
                            // 500,000 moves to 500,000 through 560,000.
                            AttrUtils.updateEventTime(App.getContext(), event.getEventId(), millis, millis + event.getEnd() - event.getStart());
                        }
                    }
                }
            }
        });
    }

    /**
     * 移除该比赛记录对应的日历事件。
     */
    public void removeCalendarEventForMatch(OPRecordDao opRecordDao, String matchId) {
        if (PatchProxy.proxy(new Object[]{opRecordDao, matchId}, this, changeQuickRedirect, false, 34258, new Class[]{OPRecordDao.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calendar availability is checked here, before the DAO query, because removeCalendarEvent
        // does not check it.
        if (!AttrUtils.isCalendarAvailable()) {
            return;
        }
        // The DAO query runs on the calling thread; only the calendar removal is posted to the
        // executor. A null record ends the call.
        OPRecord opRecord = opRecordDao.findType2ByExtra(matchId);
        if (opRecord == null) {
            return;
        }
        if (!TextUtils.isEmpty(opRecord.getCalendarTitle())) {
            removeCalendarEvent(opRecord.getCalendarTitle());
        }
    }

    /**
     * 请求日历权限的认证
     */
    final void requestCalendarPermission(Activity activity, final String matchId, final MatchCalendarCallback callback) {
        // Package-private. It is reached from SubscribePermissionCallback after the first
        // permission request is denied, so its result ends the flow: a grant subscribes and a
        // denial reports failure.
        if (PatchProxy.proxy(new Object[]{activity, matchId, callback}, this, changeQuickRedirect, false, 34262, new Class[]{Activity.class, String.class, MatchCalendarCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        List<AndPermissionUtils.PermissionInfo> permissionInfoList = new ArrayList<>();
        permissionInfoList.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.READ_CALENDAR, "读日历权限"));
        permissionInfoList.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_CALENDAR, "写日历权限"));
        AndPermissionUtils.requestPermissions(activity, permissionInfoList, "用于预约赛事后加入日历，通过日历提醒您开赛信息", new AndPermissionUtils.PermissionResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRequestPermissionSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34275, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only the subscription request is made here; nothing is written to the calendar
                // in this step.
                subscribeMatch(matchId, callback);
            }

            @Override
            public void onRequestPermissionFailure(List<String> grantedPermissions, List<String> deniedPermissions, List<String> deniedForeverPermissions) {
                if (PatchProxy.proxy(new Object[]{grantedPermissions, deniedPermissions, deniedForeverPermissions}, this, changeQuickRedirect, false, 34276, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any denial, including one where one of the two permissions was granted, is
                // reported as a plain failure.
                callback.onFailure();
            }
        });
    }

    /**
     * 移除日历中的事件。
     */
    public void removeCalendarEvents(Collection<OPRecord> opRecords) {
        if (PatchProxy.proxy(new Object[]{opRecords}, this, changeQuickRedirect, false, 34259, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(opRecords) || !AttrUtils.isCalendarAvailable()) {
            return;
        }
        // The list is copied for the same reason as in updateCalendarEvents, before the loop runs
        // on the executor.
        final Collection<OPRecord> copy = new ArrayList<>(opRecords);
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34267, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (OPRecord r : copy) {
                    if (!TextUtils.isEmpty(r.getCalendarTitle())) {
                        CalendarEvent event = AttrUtils.queryEvent(r.getCalendarTitle());
                        if (event != null) {
                            // Each record's event is found by its calendar title, the same key
                            // updateCalendarEvents uses, and is deleted by its event id.
                            AttrUtils.removeEvent(App.getContext(), event.getEventId());
                        }
                    }
                }
            }
        });
    }


    /**
     * 根据 matchId 来订阅比赛信息。
     */
    public void showSubscribeDialog(final Activity activity, final String matchId, final MatchCalendarCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, matchId, callback}, this, changeQuickRedirect, false, 34261, new Class[]{Activity.class, String.class, MatchCalendarCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // When both permissions are held, the dialog and its page reports are skipped and the
        // request is sent at once.
        if (AndPermissionUtils.areGranted(activity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})) {
            subscribeMatch(matchId, callback);
            return;
        }
        // A dialog still showing from an earlier call is dismissed before the field is replaced,
        // so only the newest dialog is visible and referenced.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
        }
        // SubscribeDialogCallback gets this manager and later dismisses the dialog through the
        // subscribeDialog field, so the field must be assigned before show is called.
        subscribeDialog = new TwoBtnDialog.Builder(activity)
                .setCanceledOnTouchOutside(true)
                .setContent("用于预约赛事后加入日历，通过日历提醒您开赛信息")
                .setConfirmText("授权并添加").setCancelText("仅预约推送")
                .setCancelTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff))
                .setClickListener(new SubscribeDialogCallback(this, callback, activity, matchId))
                .setCancelable(false).build();
        subscribeDialog.setShowAndDismissListener(new DialogOnShowAndDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 34274, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Page-enter and page-exit reports are sent under EVENT_CATEGORY on every show and
                // dismiss of this dialog.
                StatisticsReporter.reportPage(EVENT_CATEGORY, "进入页面", null);

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 34273, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.reportPage(EVENT_CATEGORY, "退出页面", null);
            }
        });
        subscribeDialog.show();
    }

    /**
     * The last dialog built by showSubscribeDialog, or null before the first one. It is
     * package-private because SubscribeDialogCallback dismisses it.
     */
    TwoBtnDialog subscribeDialog;

    /**
     * Shared category for the page reports here and the click reports in SubscribeDialogCallback.
     */
    public final static String EVENT_CATEGORY = "预约日历弹窗";

    /**
     * 真正的网络请求订阅赛事。
     */
    public void subscribeMatch(final String matchId, final MatchCalendarCallback callback) {
        if (PatchProxy.proxy(new Object[]{matchId, callback}, this, changeQuickRedirect, false, 34263, new Class[]{String.class, MatchCalendarCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Server milliseconds become whole seconds by integer division, so 5,250 ms becomes 5.
        final long time = ConfigManager.getServerTime() / 1000L;
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("time", time);
        // The sign is built from matchId joined to AppConstants.SIGN_KEY and the same time value
        // sent as "time", so both fields must come from the one variable.
        params.put("sign", Zhibo8Utils.fetchContextKeyTime(App.getContext(), matchId + AppConstants.SIGN_KEY, time));
        HttpClientProvider.newFormRequest()
                .url("https://matchapi.example/match/subscribe")
                .params(params)
                .enqueue(new GsonCallback<BaseInfo<MatchCalendarInfo>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, final BaseInfo<MatchCalendarInfo> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 34277, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a "success" status with non-null data counts as success; a null
                        // response, any other status or null data reports failure. statusCode is
                        // not consulted.
                        if (response != null
                                && TextUtils.equals(response.getStatus(), "success")
                                && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 34278, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A transport error reaches the same onFailure as a rejected response, so
                        // callers cannot tell the two apart.
                        callback.onFailure();

                    }
                });
    }

    /**
     * 【系统设置】自动预约赛事日历
     */
    public boolean isSyncEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34264, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This returns true until the key is written; SubscribeDialogCallback.onLeft stores false.
        return LocalStorageProvider.settingsStorage().get("setting_boolean_match_to_calendar", true);
    }

}
