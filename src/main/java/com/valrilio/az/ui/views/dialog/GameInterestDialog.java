/*
 * Shows a guide that invites the user to add the sport named in remote config to their interests.
 * The constructor shows the dialog only when shouldShow allows it. If not, it calls the dismiss
 * listener straight away, so the caller's flow continues either way. Tapping add runs
 * confirmInterest and then saveInterest, which posts a signed request. A successful reply goes to
 * handleSportsResult, which stores the returned ids and labels in local storage and static app
 * fields. Page enter and exit are reported to statistics, and any save still pending is cancelled
 * when the window detaches.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.config.LikeSportsConfig;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.menu.SportsData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 球赛兴趣引导
 */
public class GameInterestDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by shouldShow from config; when null there is nothing to render, and initViews closes
     * the dialog.
     */
    private LikeSportsConfig.SingleGuide singleGuide;
    /**
     * At most one save request is kept; an older one is cancelled before a new one is sent, and
     * again on detach.
     */
    private Call requestCall;// 标签同步网络请求
    /**
     * The default statistics page name, replaced in onCreate by the guide's sport label plus a
     * suffix when that label is non-empty.
     */
    private String pageName = "无畏契约引导";
    /**
     * Set in onCreate and used on detach to compute how long the page was open.
     */
    private long startTime;
    private final String from;

    public GameInterestDialog(Activity context, boolean cancelable, String from, DialogInterface.OnDismissListener listener) {
        super(context, cancelable);
        this.from = from;
        setOnDismissListener(listener);
        // shouldShow must run before show(), because it fills singleGuide, which onCreate and
        // initViews read.
        if (shouldShow()) {
            show();
        } else if (getOnDismissListener() != null) {
            getOnDismissListener().onDismiss(this);
        }
    }

    /**
     * 确认
     */
    private void confirmInterest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Saves only when the guide carries both a sport id and a label; otherwise the button just
        // closes the dialog.
        if (singleGuide != null && !TextUtils.isEmpty(singleGuide.sport_id) && !TextUtils.isEmpty(singleGuide.sport_label)) {
            saveInterest();
        } else {
            dismiss();
        }
    }

    /**
     * Returns true at most once per guide code. It reads and then clears a first-check flag, so
     * the very first check returns false. After that, when skipGuide is off and config holds a
     * guide, the stored code is compared with the guide's code. For example, stored A and guide B
     * differ, so B is stored and true is returned; the next call sees B equal to B and returns
     * false. When skipGuide is on, the result is always false, but the first-check flag is still
     * cleared.
     */
    private boolean shouldShow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30818, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean firstCheck = LocalStorageProvider.recordStorage().get("game_interest_dialog_first_check", true).booleanValue();
        LocalStorageProvider.recordStorage().putAndCommit("game_interest_dialog_first_check", false);
        if (!AppConstants.skipGuide) {
            if (firstCheck) {
                return false;
            }
            Zhibo8Config config = ConfigManager.getConfig();
            if (!(config == null || config.usersports == null)) {
                LikeSportsConfig.SingleGuide guide = config.usersports.single_guide;
                if (guide != null) {
                    singleGuide = guide;
                    if (TextUtils.equals(LocalStorageProvider.recordStorage().get("game_interest_dialog_version_code", ""), this.singleGuide.code)) {
                        return false;
                    }
                    LocalStorageProvider.recordStorage().putAndCommit("game_interest_dialog_version_code", this.singleGuide.code);
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no guide there is nothing to draw, so the dialog closes.
        if (singleGuide == null) {
            dismiss();
            return;
        }
        View closeTv = findViewById(R.id.iv_close);
        // Both views are null-checked, so a layout without one of them simply loses that action.
        if (closeTv != null) {
            closeTv.setOnClickListener(this);
        }
        ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        ImageLoader.loadImage(imageView, singleGuide.bg_img);
        TextView addTv = (TextView) findViewById(R.id.tv_add);
        if (addTv != null) {
            // The button text comes from config when present and falls back to the layout's text
            // otherwise.
            if (!TextUtils.isEmpty(singleGuide.btn_text)) {
                addTv.setText(singleGuide.btn_text);
            }
            addTv.setOnClickListener(this);
        }
    }

    /**
     * 保存运动选择结果
     */
    public void saveInterest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent without a guide, since the sport id comes from it.
        if (singleGuide == null) {
            return;
        }
        // Cancels any save still in flight so that only the newest request can deliver a callback.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        // Server time in seconds is sent as time and also signed, so both must use this same
        // value.
        long currentTimeMillis = ConfigManager.getServerTime() / 1000;
        String sportsIds = singleGuide.sport_id;
        // The sign is computed by Zhibo8Utils.e from the context, the sport ids and the same
        // seconds value.
        String sign = Zhibo8Utils.e(getContext(), sportsIds, currentTimeMillis);
        Map<String, Object> params = new HashMap<>();
        params.put("time", currentTimeMillis);
        params.put("sign", sign);
        params.put("sport_id", sportsIds);
        params.put("sport_type", "1");
        requestCall = HttpClientProvider.newCallBuilder().url("http://sports.example/usersports/save").params(params).enqueue(new GsonCallback<BaseMesg<SportsData>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int status, BaseMesg<SportsData> mesg) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), mesg}, this, changeQuickRedirect, false, 30823, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Treated as a failure when the reply is null, the status is not "success", or
                // data or its list is missing or empty; in that case only the server message is
                // toasted, when there is one.
                if (mesg == null || !TextUtils.equals("success", mesg.getStatus()) || mesg.getData() == null || mesg.getData().list == null || mesg.getData().list.size() <= 0) {
                    if (mesg != null) {
                        ToastUtils.show(App.getContext(), mesg.getMsg());
                    }
                } else {
                    GameInterestDialog.this.handleSportsResult(mesg);
                }
                // Any reply from the server closes the dialog, whether the save succeeded or not.
                GameInterestDialog.this.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 30824, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure only shows a toast; the dialog stays open so the user can tap
                // add again.
                ToastUtils.show(GameInterestDialog.this.getContext(), "网络异常，请稍后再试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30819, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Close dismisses at once, while add may keep the dialog open until the request answers;
        // each click is reported under the current page name.
        if (id == R.id.iv_close) {
            dismiss();
            StatisticsReporter.reportClick(pageName, "点击关闭", (StatisticsParams) null);
        } else if (id == R.id.tv_add) {
            confirmInterest();
            StatisticsReporter.reportClick(pageName, "点击添加到我的兴趣", (StatisticsParams) null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30815, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set before initViews, which looks up its views.
        setContentView(R.layout.dialog_game_interest);
        initViews();
        startTime = System.currentTimeMillis();
        // The page name is fixed here, before the enter report, so the enter and exit events share
        // one name.
        if (!(singleGuide == null || TextUtils.isEmpty(singleGuide.sport_label))) {
            pageName = singleGuide.sport_label + "引导";
        }
        StatisticsReporter.reportPage(pageName, "进入页面", new StatisticsParams().setFrom(from));
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels a pending save so a late reply does not act on a dialog that has left the
        // window.
        if (this.requestCall != null && !this.requestCall.isCanceled()) {
            this.requestCall.cancel();
            this.requestCall = null;
        }
        // The exit report's duration runs from startTime set in onCreate to now.
        StatisticsReporter.reportPage(pageName, "退出页面", new StatisticsParams().setFrom(from).setDuration(StatisticsReporter.formatDuration(startTime, System.currentTimeMillis())));
    }

    /**
     * Joins the returned sport ids and names into two comma-separated strings, and shortens the
     * name "其他运动" to "其他". For example, entries (3, 足球) and (5, 其他运动) give ids "3,5" and label
     * "足球,其他". Entries that are null or have an empty id are left out of both strings.
     */
    private void handleSportsResult(BaseMesg<SportsData> mesg) {
        if (PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 30822, new Class[]{BaseMesg.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < mesg.getData().list.size(); i++) {
            SportsData.SportList sport = mesg.getData().list.get(i);
            if (!(sport == null || TextUtils.isEmpty(sport.sport_id))) {
                ids.append(sport.sport_id);
                if (i < mesg.getData().list.size() - 1) {
                    ids.append(",");
                }
                if (!TextUtils.isEmpty(sport.sport_name)) {
                    if (TextUtils.equals(sport.sport_name, "其他运动")) {
                        label.append("其他");
                    } else {
                        label.append(sport.sport_name);
                    }
                    if (i < mesg.getData().list.size() - 1) {
                        label.append(",");
                    }
                }
            }
        }
        String sportIds = ids.toString();
        String sportLabel = label.toString();
        // State is updated only when both strings are non-empty. The label list and ids go into
        // static app fields and sports storage, the selection flag is set in storage and memory,
        // and push records are cleared.
        if (!TextUtils.isEmpty(sportIds) && !TextUtils.isEmpty(sportLabel)) {
            BaseApplication.startupTasks = Arrays.asList(sportLabel.split(","));
            BaseApplication.channelCode = sportIds;
            LocalStorageProvider.sportsStorage().put("sports_string_ids", sportIds).put("sports_string_label", sportLabel).commit();
            LocalStorageProvider.recordStorage().putAndCommit("sports_selected", "1");
            AppConstants.sportsSelected = "1";
            PushManager.getInstance().clearPushRecords();
            ToastUtils.show(App.getContext(), mesg.getMsg());
        }
    }
}
