/*
 * Shows a blacklist reason picker anchored to a view. The constructor requests the label list, and
 * the dialog shows itself only after a successful, non-empty response fills the NewDislikeLayout.
 * Picking a reason calls onReasonClick, which sends a signed save request. On success it either
 * opens the interest-change popup or syncs the stored blacks_status and notifies DislikeCallback,
 * then dismisses. The setters must run before the label response or the click that reads their
 * fields. Statistics in onCreate, dismiss and the popup buttons are reported only when
 * statisticsParams is set.
 */
package com.valrilio.az.ui.views.dislike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.config.Blacks;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.BaseAnchorDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ContextStateUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DislikeReasonDialog extends BaseAnchorDialog<NewDislikeLayout> implements NewDislikeLayout.OnReasonClickListener {

    /**
     * Robust patch hook for this class's guarded methods; each anonymous callback below has its
     * own such field for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    /**
     * Read once from the blacks config and handed to the layout together with the labels.
     */
    private String labelPrefix;
    private String selectTitle;
    private NewDislikeLayout layout;
    /**
     * Sent as model when fetching labels. On save it becomes the type param, with "live" mapped to
     * "saishi".
     */
    private String model;
    /**
     * When set, this takes precedence over model: the save sends it as saishi_id with type
     * "saishi".
     */
    private String saishiId;
    /**
     * Comma-separated labels of the content. It is sent unchanged as content_label and is also
     * split into selectedLabels by the constructor.
     */
    private String contentLabel;
    private String contentSource;
    private String url;
    /**
     * Read only in onReasonClick, where a false value adds fav_pop=1 to the save. The constructor
     * passes its favPop to the base dialog but does not assign this field, so only setFavPop
     * changes it.
     */
    private boolean favPop;
    private boolean liveMode;
    private String pageSource;

    /**
     * Set in onCreate and used by dismiss to report how long the dialog was open.
     */
    private long enterTime;
    /**
     * Set when the interest popup appears; reportAction measures button clicks from this moment.
     */
    private long favorShowTime;


    /**
     * Interest-change popup, kept so that a later successful save can close the earlier popup
     * before building a new one.
     */
    private TwoBtnDialog confirmDialog;
    private List<String> selectedLabels = new ArrayList<>();
    private DislikeCallback callback;
    /**
     * The in-flight save request, which dismiss cancels.
     */
    private Call requestCall;
    /**
     * When null, every statistics report is skipped and the layout gets no from value.
     */
    private StatisticsParams statisticsParams;

    public DislikeReasonDialog(@NonNull Activity activity, View v, View touchView, String model, String url, String createtime, String contentLabel) {
        this(activity, v, touchView, model, url, createtime, true, contentLabel);
    }

    public DislikeReasonDialog(@NonNull Activity activity, View v, View touchView, String model, String url, String createtime, String contentLabel, String contentSource) {
        this(activity, v, touchView, model, url, createtime, true, contentLabel, contentSource);
    }

    public DislikeReasonDialog(@NonNull Activity activity, View v, View touchView, String model, String url, String createtime, boolean favPop, String contentLabel) {
        this(activity, v, touchView, model, url, createtime, favPop, contentLabel, null);
    }

    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    /**
     * Opened from a live page (DetailActivity).
     */
    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Keeps the statistics params for the label response, which shows the dialog once the labels
     * have arrived (see the constructor).
     */
    public void show(StatisticsParams statisticsParams) {
        setStatisticsParams(statisticsParams);
    }

    /**
     * Main constructor: the other three fill in favPop=true and/or contentSource=null. The label
     * request is sent from here, so nothing else is needed for the dialog to appear. For example,
     * contentLabel "a,b" gives selectedLabels [a, b], while a null or empty one leaves the list
     * empty.
     */
    public DislikeReasonDialog(@NonNull Activity activity, View v, View touchView, String model, String url, String createtime, boolean favPop, String contentLabel, String contentSource) {
        super(activity, R.layout.dialog_new_dislike_reason, v, touchView, favPop);
        this.activity = activity;
        labelPrefix = ConfigManager.getConfig().blacks.label_prefix;
        selectTitle = this.activity.getResources().getString(R.string.select_filter_event);
        this.model = model;
        this.contentLabel = contentLabel;
        this.url = url;
        this.contentSource = contentSource;

        if (!TextUtils.isEmpty(contentLabel)) {
            String[] selected = contentLabel.split(",");
            selectedLabels = new ArrayList<>(Arrays.asList(selected));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("model", model);
        params.put("url", url);
        params.put("createtime", createtime);
        // The layout is stored before the request is queued, because the asynchronous response
        // fills it.
        layout = getContentLayout();
        HttpClientProvider.newCallBuilder()
                .url("https://api.sportsdata.example/application/app/index.php?_url=/file/lable")
                .params(params)
                .enqueue(new GsonCallback<LabelBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, LabelBean bean) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{statusCode, bean}, this, changeQuickRedirect, false, 31152, new Class[]{Integer.TYPE, LabelBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{statusCode, bean}, this, changeQuickRedirect, false, 31152, new Class[]{Integer.TYPE, LabelBean.class}, Void.TYPE);
                            return;
                        }
                        // A null body, a non-success status (toasting info when present) or an
                        // empty list_v2 leaves the dialog unshown; onFailure below likewise shows
                        // nothing.
                        if (bean == null) {
                            return;
                        }
                        if (!TextUtils.equals(bean.getStatus(), "success")) {
                            if (!TextUtils.isEmpty(bean.getInfo())) {
                                ToastUtils.show(activity, bean.getInfo());
                            }
                            return;
                        }
                        LabelBean.LabelData data = bean.getData();
                        if (data == null || data.getList_v2() == null || data.getList_v2().isEmpty()) {
                            return;
                        }

                        // statisticsParams is read when the response arrives, so setting it after
                        // construction but before the labels arrive still reaches the layout.
                        if (statisticsParams != null) {
                            layout.setFrom(statisticsParams.from);
                        }
                        layout.setPages("黑名单", "屏蔽弹窗");
                        // The layout receives the login state as of now; onReasonClick checks it
                        // again at click time. This dialog is registered as the listener, so picks
                        // are routed to onReasonClick.
                        layout.setData(selectTitle, labelPrefix, bean.getData().getList_v2(), ConfigManager.hasAuthCookie(), false);
                        layout.setOnReasonClickListener(DislikeReasonDialog.this);
                        DislikeReasonDialog.this.setOffset(15);
                        // 避免重复show多次
                        if (!DislikeReasonDialog.this.isShowing()) {
                            DislikeReasonDialog.this.show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 31148, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 31148, new Class[]{}, Void.TYPE);
            return;
        }

        // Showing is skipped once ContextStateUtils reports the activity finished, which matters
        // because the label response can arrive late.
        if (ContextStateUtils.isContextFinished(activity)) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 31149, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 31149, new Class[]{}, Void.TYPE);
            return;
        }

        // Returns before super.dismiss when the activity is finished, so in that case the save is
        // not cancelled and no exit event is reported.
        if (ContextStateUtils.isContextFinished(activity)) {
            return;
        }
        super.dismiss();
        // Cancels a save that is still in flight when the dialog closes, then drops the reference.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        if (statisticsParams != null) {
            long now = System.currentTimeMillis();
            // The duration runs from enterTime, which onCreate sets only if statisticsParams was
            // already present at that point.
            String time = StatisticsReporter.formatDuration(enterTime, now);
            StatisticsReporter.reportEnter("黑名单", "退出黑名单弹窗",
                    new StatisticsParams()
                            .setBlackList(statisticsParams.from, statisticsParams.url, statisticsParams.type, time)
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31146, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31146, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // Dialog.onCreate runs on the first show, which comes from the label response, so
        // statistics params set before then are seen here. It records the open click and the
        // dialog entry, and starts the timer used by the exit report.
        if (statisticsParams != null) {
            StatisticsReporter.reportClick("黑名单", "点击不看",
                    new StatisticsParams()
                            .setBlackList(statisticsParams.from, statisticsParams.url, statisticsParams.type));

            enterTime = System.currentTimeMillis();
            StatisticsReporter.reportEnter("黑名单", "进入黑名单弹窗",
                    new StatisticsParams()
                            .setBlackList(statisticsParams.from, statisticsParams.url, statisticsParams.type)
            );
        }
    }

    @Override
    public void onReasonClick(LabelBean.ListV2Bean labelBean, final String reason) {
        if (PatchProxy.isSupport(new Object[]{labelBean, reason}, this, changeQuickRedirect, false, 31147, new Class[]{LabelBean.ListV2Bean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{labelBean, reason}, this, changeQuickRedirect, false, 31147, new Class[]{LabelBean.ListV2Bean.class, String.class}, Void.TYPE);
            return;
        }
        // Without a login cookie nothing is sent: the dialog closes and the account dialog opens
        // with source "黑名单".
        if (!ConfigManager.hasAuthCookie()) {
            dismiss();
            AccountDialogActivity.open(activity, "黑名单");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (!favPop) {
            params.put("fav_pop", "1");
        }
        if (labelBean != null) {
            params.put("black_type", labelBean.getBlack_type());
        }
        if (!TextUtils.isEmpty(reason)) {
            params.put("label", reason);
        }
        // For example, saishiId "123" gives saishi_id=123 and type saishi. Otherwise model "live"
        // is sent as saishi and model "news" is sent as news.
        if (!TextUtils.isEmpty(saishiId)) {
            params.put("saishi_id", saishiId);
            params.put("type", "saishi");
        } else {
            params.put("type", TextUtils.equals(model, "live") ? "saishi" : model);
        }
        // These three params are always put, even when their values are null.
        params.put("content_source", contentSource);
        params.put("content_label", contentLabel);
        params.put("url", url);
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        // 获取秒数
        long time = System.currentTimeMillis() / 1000;
        // 参数签名
        params.put("time", time);
        // The sign is built from signSecret joined with url, plus this time, so it must be
        // computed from the same url and time that are sent.
        params.put("sign", Zhibo8Utils.e(App.getContext(), AppConstants.signSecret + url, time));

        requestCall = HttpClientProvider.newFormRequest()
                .url("https://follow.sportsdata.example/blacks/save")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 31153, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 31153, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                            return;
                        }
                        // The body is parsed once per field. info is toasted whatever the status;
                        // the steps below run only on success, and a failed status leaves the
                        // dialog open.
                        String response = JsonUtils.parseJsonObject(body).getString("status");
                        String info = JsonUtils.parseJsonObject(body).getString("info");
                        String favPop = JsonUtils.parseJsonObject(body).getString("fav_pop");
                        String blacks_status = JsonUtils.parseJsonObject(body).getString("blacks_status");
                        ToastUtils.show(activity, info);
                        if (TextUtils.equals(response, "success")) {
                            // A fav_pop of "1" shows the interest popup instead of syncing
                            // blacks_status and calling the callback.
                            if (TextUtils.equals("1", favPop)) {
                                showFavorPopup();
                            } else {
                                // The stored blacks_status defaults to "disable". Only a changed
                                // value is written and followed by a config refresh, so repeated
                                // saves with the same status skip the refresh.
                                String preBlacks_status = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                                if (!TextUtils.equals(blacks_status, preBlacks_status)) {
                                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blacks_status);
                                    ConfigManager.refreshConfig();
                                }
                                if (callback != null) {
                                    callback.onBlacklistSaved();
                                }
                            }
                            // The layout is reset only when a reason label was sent.
                            if (!TextUtils.isEmpty(reason)) {
                                layout.reset();
                            }
                            // This runs after the popup has been shown; the popup is a separate
                            // dialog and stays up.
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 31154, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 31154, new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // An HTTP code of 500 or more, e.g. 503, gets the server-error toast. A
                        // 404, or any error that is not a NetworkExeption, gets the generic
                        // network toast.
                        if (throwable instanceof NetworkExeption) {
                            NetworkExeption exception = (NetworkExeption) throwable;
                            if (exception.getHttpCode() >= 500) {
                                ToastUtils.show(activity, "服务器开小差了，请反馈给技术小哥");
                            } else {
                                ToastUtils.show(activity, "网络异常！");
                            }
                        } else {
                            ToastUtils.show(activity, "网络异常！");
                        }
                    }
                });
        // Reported as soon as the request is queued, whatever its outcome.
        if (statisticsParams != null) {
            StatisticsReporter.reportClick("黑名单", "添加不看",
                    new StatisticsParams()
                            .setBlackList(statisticsParams.from, statisticsParams.url, statisticsParams.type, reason, statisticsParams.content_type, statisticsParams.model, statisticsParams.title));
        }

    }

    public void setSaishiId(String saishiId) {
        this.saishiId = saishiId;
    }

    private String itemId;

    /** The listed item's own id (a headline's), sent with the blacklist save when set. */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCallback(DislikeCallback callback) {
        this.callback = callback;
    }

    public void setFavPop(boolean favPop) {
        this.favPop = favPop;
    }

    /**
     * 保存成功后弹出兴趣修改弹窗
     */
    private void showFavorPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31150, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31150, new Class[0], Void.TYPE);
            return;
        }
        // Uses this dialog's context, because this dialog is dismissed right after the popup is
        // shown.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Blacks.FavorPop favorPop = ConfigManager.getConfig().blacks.favor_pop;
        // Only one popup is kept: an earlier one that is still showing is closed before the field
        // is replaced.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Texts come from the favor_pop config. The popup is not cancelable and ignores outside
        // touches, so only its two buttons close it.
        confirmDialog = new TwoBtnDialog.Builder(context)

                .setCanceledOnTouchOutside(false)
                .setTitle(favorPop.title)
                .setContent(favorPop.content)
                .setConfirmText(favorPop.btn_right)
                .setCancelText(favorPop.btn_left)
                .setCancelTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                .setClickListener(new DialogCallbacks.DualButtonCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLeft() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31155, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31155, new Class[0], Void.TYPE);
                            return;
                        }
                        // The left button only closes the popup; the right button also opens
                        // LikeSportsActivity. Both buttons report their action first.
                        reportAction("点击关闭");
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31156, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31156, new Class[0], Void.TYPE);
                            return;
                        }
                        reportAction("点击修改");
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        confirmDialog.dismiss();
                        Intent intent = new Intent(context, LikeSportsActivity.class);
                        intent.putExtra("extra_from", "兴趣修改弹窗");
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }).setCancelable(false)
                .build();
        confirmDialog.show();
        // Taken after show, so reportAction times the user's choice from when the popup appeared.
        favorShowTime = System.currentTimeMillis();
    }

    private void reportAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 31151, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 31151, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Nothing is reported without statisticsParams; the duration runs from favorShowTime.
        if (statisticsParams == null) {
            return;
        }
        long now = System.currentTimeMillis();
        String time = StatisticsReporter.formatDuration(favorShowTime, now);
        StatisticsReporter.reportClick("兴趣修改弹窗", action,
                new StatisticsParams()
                        .setBlackList(statisticsParams.from, statisticsParams.url, statisticsParams.type, time)
        );
    }

    /**
     * Notified only after a successful save whose response does not ask for the interest popup.
     */
    public interface DislikeCallback {
        /**
         * 黑名单保存成功
         */
        void onBlacklistSaved();
    }
}
