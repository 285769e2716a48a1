/*
 * Decides when to prompt the user to follow a configured sport, shows that prompt, and saves the
 * sports the user picks. ConfigManager's usersports.detail supplies the sport id, the labels, the
 * required view count and the interval in seconds. recordLabelView stores a JSON record of label
 * views in sports storage, and isViewLimitReached counts the recent views in that record. When the
 * count is met, showIfEligible opens the prompt; showRemindDialog then builds the dialog, reports
 * statistics and resets the record and the remind time. Confirming the dialog calls fetchSportIds,
 * whose response writes the followed ids and labels to storage and to static fields. The singleton
 * keeps the current dialog, the pending HTTP call and the show time, and setEnabled(true) must be
 * called before the view limit can ever be reached.
 */
package com.valrilio.az.ui.contollers.menu.like;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.config.LikeSportsConfig;
import com.valrilio.az.entries.menu.SportsData;
import com.valrilio.az.entries.menu.SportsDialogEntity;
import com.valrilio.az.entries.menu.SportsLabelRecordEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LikeSportsReminder {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a loaded patch handles the
     * call, and if isSupported is set it returns the patch's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    private static final String TYPE_THREE = "3";
    private static final String TYPE_FOUR = "4";
    private static LikeSportsReminder instance;
    /**
     * Gate for isViewLimitReached, which returns false until setEnabled(true) is called.
     */
    private boolean enabled = false;
    /**
     * Most recent dialog built by showRemindDialog; it is dismissed by releaseResources, on a
     * successful fetch, or when the next dialog replaces it.
     */
    private LikeSportsRemindDialog dialog;
    /**
     * In-flight request from fetchSportIds; it is cancelled before a newer request starts and by
     * releaseResources.
     */
    private Call call;
    /**
     * Wall-clock milliseconds at the last show, read by the dismiss listener to compute how long
     * the dialog stayed open.
     */
    private long lastShowTime;

    public static LikeSportsReminder getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23408, new Class[0], LikeSportsReminder.class);
        if (proxy.isSupported) return (LikeSportsReminder) proxy.result;
        // Lazy creation with a second check under the class lock, so callers that race past the
        // first check still create only one instance.
        if (instance == null) {
            synchronized (LikeSportsReminder.class) {
                if (instance == null) {
                    instance = new LikeSportsReminder();
                }
            }
        }
        return instance;
    }

    /**
     * 未显示教育指导提示
     */
    private boolean isGuideNotShown() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23424, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // The flag defaults to false, so this returns true until "guide_main_tab_refresh_v2" has
        // been stored as true; while it returns true, recordLabelView records nothing.
        return !LocalStorageProvider.settingsStorage().get("guide_main_tab_refresh_v2", false);
    }

    /**
     * 获取配置项
     */
    public LikeSportsConfig.SportDetailBean getSportDetail() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23409, new Class[0], LikeSportsConfig.SportDetailBean.class);
        if (proxy.isSupported) return (LikeSportsConfig.SportDetailBean) proxy.result;
        // Each level is checked for null; a null result makes isSportOpen report the feature as
        // off.
        if (ConfigManager.getConfig() != null && ConfigManager.getConfig().usersports != null && ConfigManager.getConfig().usersports.detail != null) {
            return ConfigManager.getConfig().usersports.detail;
        }
        return null;
    }

    /**
     * 开启状态
     */
    public boolean isSportOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23412, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        return getSportDetail() != null && getSportDetail().isOpen();
    }

    /**
     * 是否需要显示选择的联赛提醒
     */
    public boolean needShowRemind() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23411, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // isSportOpen runs first, so getSportDetail() is known to be non-null before sport_id is
        // read. A remind is needed only when the feature is open, none of the configured ids is
        // followed, and the interval since the last remind has passed.
        return isSportOpen() && !isSportIdSelected(getSportDetail().sport_id) && isRemindTimeExpired();
    }

    /**
     * 达到浏览限制
     */
    public boolean isViewLimitReached() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23417, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        try {
            // With the global switch off, the limit is never reported as reached.
            if (!AppConstants.isEnabled()) {
                return false;
            }
            if (enabled && needShowRemind()) {
                String label = getSportDetail().lable;
                SportsLabelRecordEntity record = getLabelRecord();
                if (record != null && record.viewDates != null) {
                    // A record kept for a different label set is stale; recordLabelView clears it
                    // on the next matching view.
                    if (!TextUtils.equals(label, record.label)) {
                        return false;
                    }
                    // Early exit: fewer stored views than required can never reach the count.
                    if (record.viewDates.size() < getSportDetail().views) {
                        return false;
                    }
                    int matchTimes = 0;
                    // Start of the counting window in seconds: server time in ms divided by 1000,
                    // minus the interval. Example: server time 1,000,000 s and interval 3600 count
                    // only views after 996,400; with views = 3, the method returns true at the
                    // third such timestamp.
                    long minIntervalTime = ConfigManager.getTimeSync().getServerTime()/1000 - getSportDetail().interval;
                    for (Long ts : record.viewDates) {
                        if (ts != null && ts > minIntervalTime) {
                            matchTimes++;
                            if (matchTimes >= getSportDetail().views) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception is logged and treated as the limit not being reached.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dismisses a visible dialog and cancels a pending request; call is nulled so fetchSportIds
     * does not cancel it again, while the dialog reference is kept.
     */
    public void releaseResources() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23423, new Class[0], Void.TYPE);
        if (proxy.isSupported) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * 是否超时
     */
    public boolean isRemindTimeExpired() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23414, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // The default of 0 means no remind has been stored yet, which counts as expired at once.
        long sportLastRemindTime = LocalStorageProvider.sportsStorage().get("sports_long_remind_time", 0L);
        if (sportLastRemindTime == 0) {
            return true;
        } else {
            // 当前时间秒 > 上次时间加上配置时间
            long currentTime = ConfigManager.getTimeSync().getServerTime() / 1000;
            // Strictly greater: with a last remind at 1000 and an interval of 600, this is true
            // from 1601 onward.
            return currentTime > sportLastRemindTime + getSportDetail().interval;
        }
    }

    /**
     * Set by the caller to allow or block isViewLimitReached.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SportsLabelRecordEntity getLabelRecord() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23415, new Class[0], SportsLabelRecordEntity.class);
        if (proxy.isSupported) return (SportsLabelRecordEntity) proxy.result;
        try {
            // The default "{}" parses to an empty record; a parse exception also yields a fresh
            // record, and callers still check for null.
            String jsonData = LocalStorageProvider.sportsStorage().get("sports_string_label_record", "{}");
            return GsonUtils.fromJson(TextUtils.isEmpty(jsonData) ? "" : jsonData, SportsLabelRecordEntity.class);
        } catch (Exception e) {
            return new SportsLabelRecordEntity();
        }
    }

    /**
     * 重置提醒记录
     */
    public void resetRemindRecord() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23410, new Class[0], Void.TYPE);
        if (proxy.isSupported) return;
        // Clears the view history and stamps the remind time in seconds, restarting the interval
        // that isRemindTimeExpired measures.
        LocalStorageProvider.sportsStorage()
                .putAndCommit("sports_string_label_record", "{}");
        LocalStorageProvider.sportsStorage()
                .putAndCommit("sports_long_remind_time", ConfigManager.getTimeSync().getServerTime() / 1000);
    }

    /**
     * 联赛id是否已经打开
     */
    public boolean isSportIdSelected(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 23413, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        // id may be a comma list; the method returns true if any one of its entries is among the
        // stored ids.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // A sportsSelected value of "0" counts as nothing followed, whatever ids are stored;
        // fetchSportIds sets it to "1".
        if (TextUtils.equals("0", AppConstants.sportsSelected)) {
            return false;
        }
        String selectedIds = LocalStorageProvider.sportsStorage().get("sports_string_ids", "");
        if (TextUtils.isEmpty(selectedIds)) {
            return false;
        }
        String[] ids = id.split(",");
        for (String tempId : ids) {
            // Wrapping both strings in commas stops partial matches: ",1," is not found in
            // ",12,3," but ",3," is.
            if (("," + selectedIds + ",").contains("," + tempId + ",")) {
                return true;
            }
        }
        return false;
    }

    public void showIfEligible(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 23418, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) return;
        if (activity == null) {
            return;
        }
        // A reached limit implies needShowRemind was true, so getSportDetail() is non-null on the
        // next line.
        if (!isViewLimitReached()) {
            return;
        }
        if (TextUtils.isEmpty(getSportDetail().sport_id)) {
            return;
        }
        showSportsDialog(activity, getSportDetail().sport_id, null, "");
    }

    /**
     * Returns false when the label matches no configured label or when an exception occurs;
     * otherwise returns true.
     */
    public boolean recordLabelView(String label, String from, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{label, from, url}, this, changeQuickRedirect, false, 23416, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) return (Boolean) proxy.result;
        try {
            // Nothing is recorded while no remind is needed or the guide flag is unset.
            if (!needShowRemind() || isGuideNotShown()) {
                return true;
            }
            String configLabel = getSportDetail().lable;
            if (TextUtils.isEmpty(configLabel)) {
                return true;
            }
            boolean contain = false;
            String[] allLabel = configLabel.split(",");
            // The label may itself be a comma list. Example: config "a,b" and label "x,b" give
            // ",x,b,", which contains ",b,", so it matches.
            String newLabel = "," + label + ",";
            for (String aLabel : allLabel) {
                if (newLabel.contains("," + aLabel + ",")) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                return false;
            }
            if (newLabel.contains("")) {
                return true;
            }
            SportsLabelRecordEntity record = getLabelRecord();
            if (record == null) {
                record = new SportsLabelRecordEntity();
            }
            if (record.viewDates == null) {
                record.viewDates = new ArrayList<>();
            }
            // A URL already held in the record (substring check) is not counted a second time.
            if (!TextUtils.isEmpty(record.url)) {
                if (record.url.contains(url)) {
                    return true;
                }
            }
            // If the configured labels changed, the old timestamps are dropped so only views under
            // the current labels count.
            if (!TextUtils.equals(configLabel, record.label)) {
                record.viewDates.clear();
                record.label = configLabel;
            }
            record.from = from;
            record.appendUrl(url);
            // Newest timestamp first, in server seconds, the same unit isViewLimitReached compares
            // against.
            record.viewDates.add(0, ConfigManager.getTimeSync().getServerTime() / 1000);
            LocalStorageProvider.sportsStorage()
                    .putAndCommit("sports_string_label_record", GsonUtils.toJson(record));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showGameDialog(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 23419, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) return;

        if (activity == null) {
            return;
        }
        if (!AppConstants.isEnabled()) {
            return;
        }
        // Returns early once "sports_boolean_show_game_v2" is stored as true.
        boolean showGameDialog = LocalStorageProvider.sportsStorage().get("sports_boolean_show_game_v2", false);
        if (showGameDialog) {
            return;
        }
        if (isSportOpen()) {
            if (isSportIdSelected("")) {
                showSportsDialog(activity, "", "", "");
            }
        }
    }

    /**
     * 从标签页触发，首次不受提醒间隔限制
     */
    public void showGameDialogForTab(Activity activity,String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, source}, this, changeQuickRedirect, false, 23420, new Class[]{Activity.class, String.class}, Void.TYPE);
        if (proxy.isSupported) return;
        if (activity == null) {
            return;
        }
        if (!AppConstants.isEnabled()) {
            return;
        }
        // Defaults to true, so the first trigger from a tab bypasses the remind interval.
        boolean isFirstByTab = LocalStorageProvider.sportsStorage().get("sports_boolean_show_game_first_by_tab", true);
        if (isSportOpen() && !TextUtils.isEmpty(getSportDetail().sport_id) && !isSportIdSelected(getSportDetail().sport_id) && (isRemindTimeExpired() || isFirstByTab)) {
            showSportsDialog(activity, getSportDetail().sport_id, source, isFirstByTab ? "" : "");
            // Cleared after the first qualifying show, so later tab triggers also need the
            // interval to have expired.
            LocalStorageProvider.sportsStorage().putAndCommit("sports_boolean_show_game_first_by_tab", false);
        }
    }

    public void showSportsDialog(Activity activity, String id, final String source, final String from) {
    }


    public void fetchSportIds(final Context context, String sportIds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, sportIds}, this, changeQuickRedirect, false, 23421, new Class[]{Context.class, String.class}, Void.TYPE);
        if (proxy.isSupported) return;
        // sportIds is a comma list of ids to follow; an empty value sends nothing.
        if (TextUtils.isEmpty(sportIds)) {
            return;
        }
        // Cancelling the earlier request means only the latest response gets applied.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // Server time in seconds, sent as "time"; together with sportIds it is passed to
        // Zhibo8Utils.e, whose result is sent as "sign".
        long time = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.e(context, sportIds, time);
        Map<String, Object> params = new HashMap<>();
        params.put("time", time);
        params.put("sign", sign);
        params.put("sport_id", sportIds);
        call = HttpClientProvider.newCallBuilder()
                .url("")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<SportsData>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseMesg<SportsData> mesg) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{statusCode, mesg}, this, changeQuickRedirect, false, 23425, new Class[]{int.class, BaseMesg.class}, Void.TYPE);
                        if (proxy.isSupported) return;
                        // Success requires the status "success" and a non-empty list; any other
                        // response only toasts the server message.
                        if (mesg != null && TextUtils.equals("success", mesg.getStatus()) && mesg.getData() != null && mesg.getData().list != null && mesg.getData().list.size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            StringBuilder label = new StringBuilder();
                            int len = mesg.getData().list.size();
                            // Joins the ids and names with commas, adding a separator by index.
                            // Example: entries (10, "A") and (20, "B") give "10,20" and "A,B".
                            for (int index = 0; index < len; index++) {
                                SportsData.SportList sportList = mesg.getData().list.get(index);
                                if (sportList != null && !TextUtils.isEmpty(sportList.sport_id)) {
                                    ids.append(sportList.sport_id);
                                    if (index < len - 1) {
                                        ids.append(",");
                                    }
                                    if (!TextUtils.isEmpty(sportList.sport_name)) {
                                        if (TextUtils.equals(sportList.sport_name, "")) {
                                            label.append("");
                                        } else {
                                            label.append(sportList.sport_name);
                                        }
                                        if (index < len - 1) {
                                            label.append(",");
                                        }
                                    }
                                }
                            }
                            String idsString = ids.toString();
                            String labelString = label.toString();
                            // Both strings must be non-empty before anything is persisted.
                            if (!TextUtils.isEmpty(idsString) && !TextUtils.isEmpty(labelString)) {
                                List<String> list = Arrays.asList(labelString.split(","));
                                // Static fields on BaseApplication receive the label list and the
                                // id string.
                                BaseApplication.startupTasks = list;
                                BaseApplication.channelCode = idsString;
                                LocalStorageProvider.sportsStorage()
                                        .put("sports_string_ids", idsString)
                                        .put("sports_string_label", labelString)
                                        .commit();
                                // Setting "1" both in record storage and in memory makes
                                // isSportIdSelected start reading the stored ids.
                                LocalStorageProvider.recordStorage().putAndCommit("sports_selected", "1");
                                AppConstants.sportsSelected = "1";
                                PushManager.getInstance().clearPushRecords();
                                ToastUtils.show(App.getContext(), mesg.getMsg());
                            }
                            // The dialog is dismissed on any success response with a list, even if
                            // nothing was persisted.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            if (mesg != null) {
                                ToastUtils.show(App.getContext(), mesg.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 23426, new Class[]{Throwable.class}, Void.TYPE);
                        if (proxy.isSupported) return;
                        // Failure toasts through the context captured by fetchSportIds.
                        ToastUtils.show(context, "");
                    }
                });
    }

    public void showRemindDialog(Activity activity, SportsDialogEntity dialogEntity, String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, dialogEntity, source}, this, changeQuickRedirect, false, 23422, new Class[]{Activity.class, SportsDialogEntity.class, String.class}, Void.TYPE);
        if (proxy.isSupported) return;
        try {
            // The previous dialog is dismissed before being replaced, so only one is visible.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            SportsLabelRecordEntity record = getLabelRecord();
            // An empty source falls back to the "from" value saved by the latest recordLabelView,
            // then to "".
            final String sourceFrom = TextUtils.isEmpty(source) ? (record != null ? record.from : "") : source;
            lastShowTime = System.currentTimeMillis();
            StatisticsReporter.onPageEvent("", "", new StatisticsParams()
                    .setFrom(sourceFrom));
            dialog = new LikeSportsRemindDialog(activity, dialogEntity);
            // A final copy for the anonymous listeners; its url is attached to every click event.
            final SportsLabelRecordEntity finalRecord = record;
            dialog.setListener(new LikeSportsRemindDialog.RemindListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm(String sportId, StatisticsParams params) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sportId, params}, this, changeQuickRedirect, false, 23428, new Class[]{String.class, StatisticsParams.class}, Void.TYPE);
                    if (proxy.isSupported) return;
                    StatisticsReporter.onClickEvent("", "", params.setFrom(sourceFrom)
                            .setUrl(finalRecord != null ? finalRecord.url : ""));
                    // Confirm starts the follow request; the dialog stays open until a success
                    // response dismisses it.
                    fetchSportIds(activity, sportId);
                }

                @Override
                public void onCancel(StatisticsParams params) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23427, new Class[]{StatisticsParams.class}, Void.TYPE);
                    if (proxy.isSupported) return;
                        StatisticsReporter.onClickEvent("", "点击不再提醒", params.setFrom(sourceFrom)
                                .setUrl(finalRecord != null ? finalRecord.url : ""));
                    // Cancel reports the click and dismisses the dialog locally without any
                    // request.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onClose(StatisticsParams params) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23429, new Class[]{StatisticsParams.class}, Void.TYPE);
                    if (proxy.isSupported) return;
                    StatisticsReporter.onClickEvent("", "", params.setFrom(sourceFrom)
                            .setUrl(finalRecord != null ? finalRecord.url : ""));
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 23430, new Class[]{DialogInterface.class}, Void.TYPE);
                    if (proxy.isSupported) return;
                    // Duration runs from lastShowTime to now; because lastShowTime is a field, a
                    // later show overwrites it.
                    String duration = StatisticsReporter.formatDuration(lastShowTime, System.currentTimeMillis());
                    StatisticsReporter.onPageEvent("", "", new StatisticsParams()
                            .setFrom(sourceFrom)
                            .setDuration(duration));
                }
            });
            dialog.show();
            // Resetting after the show restarts both the view history and the remind interval; any
            // exception in this method is logged and skipped.
            resetRemindRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
