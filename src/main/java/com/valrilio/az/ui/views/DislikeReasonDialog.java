/*
 * Shows an anchored popup where the user picks reasons to hide a piece of content, then posts the
 * picks to a server blacklist endpoint. The main constructor starts a label request at once. The
 * popup is filled and shown only when that request returns, using the server's list or, on
 * failure, the comma-separated reasons the caller passed in. Confirming sends an add request whose
 * Call is kept in requestCall so dismiss can cancel it. When statisticsParams is set, onCreate and
 * dismiss log enter and exit events with the time between them, and confirming logs the chosen
 * labels.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.JsonUtils;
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

public class DislikeReasonDialog extends AnchoredArrowDialog<SelectDisLikeView> implements SelectDisLikeView.OnReasonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for toasts and for opening the login screen from callbacks that run after construction.
     */
    private Context context;
    private String labelPrefix;
    private String filterTitle;
    private ReasonListener listener;
    /**
     * Fallback reasons used only when the label request fails. It stays empty when the constructor
     * gets an empty or null reason string, and then a failed request shows nothing.
     */
    private List<String> reasons = new ArrayList<>();
    private String model;
    private String url;
    private String contentSource;
    /**
     * The pending add-to-blacklist request, held so dismiss can cancel it while it is still in
     * flight.
     */
    private Call requestCall;

    /**
     * Convenience overloads. This one passes isUp as true and contentSource as null, the next
     * passes contentSource as null, and the third passes isUp as true. All of them delegate to the
     * nine-argument constructor.
     */
    public DislikeReasonDialog(@NonNull Context context, View root, View anchorView, String model, String url, String createtime, String disLikeReasons) {
        this(context, root, anchorView, model, url, createtime, true, disLikeReasons);
    }

    public DislikeReasonDialog(@NonNull Context context, View root, View anchorView, String model, String url, String createtime, boolean isUp, String disLikeReasons) {
        this(context, root, anchorView, model, url, createtime, isUp, disLikeReasons, null);
    }

    public DislikeReasonDialog(@NonNull Context context, View root, View anchorView, String model, String url, String createtime, String disLikeReasons, String contentSource) {
        this(context, root, anchorView, model, url, createtime, true, disLikeReasons, contentSource);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns here and none of the
        // body below runs. The same guard opens the other methods in these files.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28712, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Tracking runs only if setStatisticsParams was called before the dialog is created.
        // Otherwise startTime stays 0 and nothing is logged here.
        if (statisticsParams != null) {
            StatisticsParams p = new StatisticsParams();
            StatisticsReporter.trackEvent(
                    "黑名单",
                    "点击不看",
                    p.setBlackList(statisticsParams.from,
                            statisticsParams.url,
                            statisticsParams.type));

            // Start of the visible period. Dismiss subtracts this from its own timestamp to get
            // how long the popup stayed open.
            startTime = System.currentTimeMillis();
            StatisticsParams pin = new StatisticsParams();
            StatisticsReporter.trackPageEvent(
                    "黑名单",
                    "进入黑名单弹窗",
                    pin.setBlackList(statisticsParams.from,
                            statisticsParams.url,
                            statisticsParams.type));
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28714, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.dismiss();
        // Cancels a confirm request that has not finished, so closing the popup before the server
        // answers drops that request.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        long endTime = 0;
        if(statisticsParams!=null){
            endTime = System.currentTimeMillis();
            // The exit event carries the time since onCreate, formatted by
            // StatisticsReporter.formatDuration.
            String duration = StatisticsReporter.formatDuration(startTime, endTime);
            StatisticsParams p = new StatisticsParams();
            StatisticsReporter.trackPageEvent(
                    "黑名单",
                    "退出黑名单弹窗",
                    p.setBlackList(statisticsParams.from,
                            statisticsParams.url,
                            statisticsParams.type,
                            duration));
        }
    }

    public void setReasonListener(ReasonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReasonsConfirmed(ArrayMap2<Integer, String> selectedReason) {
        if (PatchProxy.proxy(new Object[]{selectedReason}, this, changeQuickRedirect, false, 28713, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
            return;
        }

        // Blacklisting needs a signed-in user. Without the auth cookie the popup closes, the login
        // screen opens tagged with the blacklist source, and no request is sent.
        if (!ConfigManager.hasAuthCookie()) {
            dismiss();
            AccountDialogActivity.open(context, "黑名单");
            return;
        }
        // Joins every selected label with a trailing comma, in the order values() returns them.
        // For example, labels A and B give "A,B,", and an empty selection sends an empty string.
        String result = "";
        for (String value : selectedReason.values()) {
            result += (value + ",");
        }
        // The type sent is "saishi" when model is "live", and model unchanged otherwise. Label,
        // url and content_source come from the joined result and the constructor fields.
        requestCall = HttpClientProvider.newFormRequest()
                .url("https://follow.sports.example/blacks/add")
                .param("label", result)
                .param("type", TextUtils.equals(model, "live") ? "saishi" : model)
                .param("url", url)
                .param("content_source", contentSource)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 28717, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The toast with the server's info text appears whatever the status. Only
                        // status "success" updates local state, notifies the listener and closes
                        // the popup, so any other status leaves the popup open for another try.
                        String status = JsonUtils.parseJsonObject(body).getString("status");
                        String info = JsonUtils.parseJsonObject(body).getString("info");
                        String blackStatus = JsonUtils.parseJsonObject(body).getString("blacks_status");
                        ToastUtils.show(context, info);
                        if (TextUtils.equals(status, "success")) {
                            // The stored blacks_status defaults to "disable" when absent. Only a
                            // changed value is written and triggers ConfigManager.refreshConfig,
                            // so repeated additions with the same status skip the refresh.
                            if (!TextUtils.equals(blackStatus, LocalStorageProvider.recordStorage().get("blacks_status", "disable"))) {
                                LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blackStatus);
                                ConfigManager.refreshConfig();
                            }

                            // The listener hears about a selection only after the server has
                            // accepted it.
                            if (listener != null) {
                                listener.onReasonSelected(selectedReason);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28718, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A NetworkExeption with an HTTP code of 500 or more gets the server-error
                        // toast. Every other failure, including codes below 500 and non-HTTP
                        // errors, gets the generic network toast.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }
                });
        // Logged as soon as the request is queued, whatever the server later answers, and includes
        // the joined labels.
        if (statisticsParams != null) {
            StatisticsParams p = new StatisticsParams();
            StatisticsReporter.trackEvent(
                    "黑名单",
                    "添加不看",
                    p.setBlackList(statisticsParams.from,
                            statisticsParams.url,
                            statisticsParams.type,
                            result,
                            statisticsParams.content_type,
                            statisticsParams.model,
                            statisticsParams.title));
        }
    }

    /**
     * Shape of the label response read by GsonCallback. Data starts as an empty LabelData, so a
     * response without a data field leaves an empty list rather than null.
     */
    public static class LabelBean extends BaseEntity {
        public String status;
        public String info;
        public LabelData data = new LabelData();

        private LabelBean() {
        }
    }

    /**
     * Holds the server's reason labels. The list defaults to empty.
     */
    public static class LabelData extends BaseEntity {
        public List<String> list = new ArrayList<>();

        private LabelData() {
        }
    }

    /**
     * Set in onCreate and read in dismiss to compute how long the popup stayed open.
     */
    private long startTime;
    /**
     * Optional tracking context. When it is null, every tracking call in this class is skipped.
     */
    private StatisticsParams statisticsParams;

    public void setStatisticsParams(StatisticsParams params) {
        statisticsParams = params;
    }

    public DislikeReasonDialog(@NonNull Context context, View root, View anchorView, String model, String url, String createtime, boolean isUp, String disLikeReasons, String contentSource) {
        // The layout, root, anchor and isUp go to AnchoredArrowDialog. Its content view is the
        // SelectDisLikeView that is filled below.
        super(context, R.layout.dialog_dislike_reason, root, anchorView, isUp);

        this.context = context;
        // The label prefix is read once from the current config, so a later config refresh does
        // not change an open dialog.
        this.labelPrefix = ConfigManager.getConfig().blacks.label_prefix;
        this.filterTitle = context.getResources().getString(R.string.select_filter_event);
        this.model = model;
        this.url = url;
        this.contentSource = contentSource;
        // A string such as "a,b" becomes the list [a, b]. It is copied into an ArrayList so the
        // list can be modified, which Arrays.asList alone does not allow.
        if (!TextUtils.isEmpty(disLikeReasons)) {
            this.reasons = new ArrayList<>(Arrays.asList(disLikeReasons.split(",")));
        }
        // The label request identifies the content by model, url and createtime. Createtime is
        // used only here.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("model", model);
        requestParam.put("url", url);
        requestParam.put("createtime", createtime);
        HttpClientProvider.newCallBuilder().url("https://api.sports.example/application/app/index.php?_url=/file/lable")
                .params(requestParam)
                .enqueue(new GsonCallback<LabelBean>() {
                    @Override
                    public void onSuccess(int statusCode, LabelBean body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 28715, new Class[]{Integer.TYPE, LabelBean.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A non-success status shows the server's info, when there is any, and
                        // never shows the popup.
                        if (!TextUtils.equals(body.status, "success")) {
                            if (!TextUtils.isEmpty(body.info)) {
                                ToastUtils.show(context, body.info);
                            }
                            return;
                        }
                        // An empty server list also leaves the popup hidden. The fallback reasons
                        // are used only on failure, not here.
                        if (body.data.list.isEmpty()) return;
                        getContentView().showDislikeReasons(filterTitle, labelPrefix, body.data.list, ConfigManager.hasAuthCookie());
                        // Registering this dialog as the listener routes the user's confirm to
                        // onReasonsConfirmed.
                        getContentView().setOnReasonClickListener(DislikeReasonDialog.this);
                        setArrowOffset(15);
                        // Show is called only when the popup is not already showing, so a visible
                        // popup is refilled in place.
                        if (!isShowing()) show();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28716, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // On failure the caller's reasons stand in for the server list. With none,
                        // the popup never appears.
                        if (reasons.isEmpty()) return;
                        getContentView().showDislikeReasons(filterTitle, labelPrefix, reasons, ConfigManager.hasAuthCookie());
                        getContentView().setOnReasonClickListener(DislikeReasonDialog.this);
                        setArrowOffset(15);
                        if (!isShowing()) show();
                    }
                });
    }

    /**
     * Called with the selected reasons after the server accepts them, just before the popup
     * closes.
     */
    public interface ReasonListener {
        void onReasonSelected(ArrayMap2<Integer, String> selectedReason);
    }

}
