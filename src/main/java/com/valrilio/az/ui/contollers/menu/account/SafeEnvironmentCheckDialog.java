/*
 * Shows a full-screen dialog that cannot be cancelled while it asks the server for a
 * safe-environment check. onCreate sets the layout and listeners and starts requestSafeCheck. The
 * request is zipped with a two-second timer so the dialog stays up at least that long, then either
 * SafeVerifyInPhoneActivity opens with the returned data or the message is toasted, and both
 * result paths dismiss. onShow records startTime, and onDismiss reports the elapsed time along
 * with checkPassed.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.account.SafeCheckEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 安全环境检测对话框
 */
public class SafeEnvironmentCheckDialog extends ZBUIBaseDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Shared by every PatchProxy.proxy check in this class; a supported check ends the method
     * early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity, used to open the next screen, to show toasts and to tie the request's
     * lifetime to it through autoDispose.
     */
    private final AppCompatActivity activity;
    /**
     * Set only when the server reports success with data; onDismiss reads it to report pass or
     * fail.
     */
    private boolean checkPassed;
    /**
     * Set in onShow; onDismiss measures the stay from this time.
     */
    private long startTime;

    public SafeEnvironmentCheckDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;

        // The user cannot close the dialog; it ends through the dismiss calls in requestSafeCheck.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 22839, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_safe_environment_check);
        setOnDismissListener(this);
        setOnShowListener(this);

        // Starts the check as soon as the content and listeners are set.
        requestSafeCheck();

        // 设置宽高
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Matching the parent on both axes makes the dialog cover the whole window.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void requestSafeCheck() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22840, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Observable<BaseMesg<SafeCheckEntity>> requestOb = HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsnet.example/account/safeCheck").toRx()
                .parse(new JsonCallback<BaseMesg<SafeCheckEntity>>() {
                }).onErrorResumeNext(throwable -> {
                    // A failed request becomes a message with a retry text instead of an error.
                    // The zip therefore still waits for the timer, and the subscriber shows that
                    // text through its message branch.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 22845, new Class[]{Throwable.class}, ObservableSource.class);
                    if (result.isSupported) {
                        return (ObservableSource) result.result;
                    }
                    BaseMesg<SafeCheckEntity> errorMesg = new BaseMesg<>();
                    errorMesg.setMsg("网络异常，请重试");
                    return Observable.just(errorMesg);
                });
        // Two-second timer whose only job is to hold the zip open.
        Observable<String> delayOb = Observable.just("").delay(2L, TimeUnit.SECONDS);

        // 与定时流合并，只保留请求返回的消息
        Observable.zip(requestOb, delayOb, (mesg, delay) -> mesg).compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(activity))
                .subscribe(mesg -> {
                    if (PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 22844, new Class[]{BaseMesg.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mesg != null) {
                        SafeCheckEntity data = mesg.getData();
                        // Only success with non-null data passes and opens the verify screen;
                        // success without data just dismisses.
                        if (mesg.isStatusSuccess() && data != null) {
                            checkPassed = true;
                            SafeVerifyInPhoneActivity.start(activity, data);
                        }
                        if (!mesg.isStatusSuccess() && !TextUtils.isEmpty(mesg.getMsg())) {
                            ToastUtils.show(activity, mesg.getMsg());
                        }
                    }
                    dismiss();
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 22843, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Request errors were already turned into a message above, so this handles
                    // errors from the later stages and still dismisses.
                    ToastUtils.show(App.getContext(), "网络异常，请重试");
                    dismiss();
                });
    }

    /** The zip step MesgMerger runs: the request's message is kept as it is, the delay's value dropped. */
    static void mergeMesg(BaseMesg mesg, String delay) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect,
                false, 22841, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the exit with the duration since onShow and a passed or failed status taken from
        // checkPassed.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent(getPageName(), "退出安全设备检测", new StatisticsParams()
                .setId(VipAccountManager.getInstance().getUserCode())
                .setStatus(checkPassed ? "检测成功" : "检测失败")
                .setDuration(duration)
        );
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect,
                false, 22842, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getPageName(), "进入安全设备检测", new StatisticsParams()
                .setId(VipAccountManager.getInstance().getUserCode())
        );
    }

    private String getPageName() {
        return "账号换绑";
    }

}
