/*
 * Opens a web page for an H5 payment and, while the page is in the foreground, polls an order
 * status endpoint until it reports success. open() packs the page parameter, poll URL, poll
 * parameters and a success event into the Intent; onCreate reads them back, onResume starts a
 * fresh LoopStatusPoller and onPause stops it. A confirmed success sets mSuccess, posts the event
 * on EventBus and stops polling, and the flag keeps later resumes from polling again.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.event.H5PaySuccessEvent;
import com.valrilio.az.entries.event.WebExitByLoginEvent;
import com.valrilio.az.entries.guess.EpPayStatusEntity;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.ui.views.dialog.LoopStatusPoller;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description H5支付：打开WebActivity，页面恢复时轮询支付状态接口
 */
public class H5PayLoopWebActivity extends WebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Poll endpoint from extra_params1; null if the extra was absent.
     */
    private String mLoopUrl;
    /**
     * Extra parameters merged into the poller's request map; null means nothing is added.
     */
    private HashMap<String, String> mLoopParams;
    /**
     * Event posted on success and the source for failure logs; when null, neither the post nor the
     * logging happens.
     */
    private H5PaySuccessEvent mH5PaySuccessEvent;
    /**
     * Set once an order is confirmed paid and never cleared, which stops startLoop from running on
     * later resumes.
     */
    private boolean mSuccess;
    /**
     * Poller for the current foreground period; replaced on every resume.
     */
    private LoopStatusPoller mLoopManager;

    private void initIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6311, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Any failure while reading or casting the extras is swallowed, leaving the fields not
            // yet assigned null so the activity still opens.
            try {
                mLoopUrl = intent.getStringExtra("extra_params1");
                mLoopParams = (HashMap<String, String>) intent.getSerializableExtra("extra_params2");
                mH5PaySuccessEvent = (H5PaySuccessEvent) intent.getSerializableExtra("extra_params3");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6310, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Extras are read here, before the first onResume, so startLoop already sees them.
        initIntent();
    }

    /**
     * @param context 上下文
     * @param url     WEB URL
     * @param pay_url 支付结果查询接口URL
     * @param params  支付结果查询接口参数
     */
    public static void open(final Context context, String url, String pay_url, HashMap<String, String> params, H5PaySuccessEvent payEvent, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, pay_url, params, payEvent, from}, null, changeQuickRedirect, true, 6309, new Class[]{Context.class, String.class, String.class, HashMap.class, H5PaySuccessEvent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        WebParameter parameter = new WebParameter(url);
        Intent intent = new Intent(context, H5PayLoopWebActivity.class);
        intent.putExtra("web_parameter", parameter);

        // The keys extra_params1 to extra_params3 must match the ones initIntent reads back.
        intent.putExtra("extra_params1", pay_url);
        intent.putExtra("extra_params2", params);
        intent.putExtra("extra_params3", payEvent);
        // An empty from is treated as absent and not put into the Intent.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }

        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6314, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // Polling restarts on every resume until a success has been recorded.
        startLoop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6315, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // Pairs with onResume so each foreground period has its own poller, stopped when the
        // activity pauses.
        stopLoop();
    }

    private void startLoop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6312, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        //已经结束 或者 已经成功了，就不用再次开始
        if (isFinishing() || mSuccess) {
            return;
        }

        // A new poller is built each time; the one from the previous resume was already stopped in
        // onPause.
        mLoopManager = new LoopStatusPoller(mLoopUrl) {

            @Override
            public void getLoopStatusParameter(@NonNull Map params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6318, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Whenever the poller asks for parameters, the launch parameters are copied in, so
                // each request carries them.
                if (mLoopParams != null) {
                    params.putAll(mLoopParams);
                }
            }

            @Override
            public void onLoopFailureCallback(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6320, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }


                // Failures are only logged, and only when a success event was supplied; the
                // message falls back to a fixed text when no Throwable is given, while the second
                // log uses String.valueOf and so writes "null" in that case.
                if (mH5PaySuccessEvent != null) {
                    String msg = "";
                    if (error != null) {
                        msg = error.toString();
                    } else {
                        msg = "获取订单状态异常";
                    }

                    GuessUtils.postBuyLog("zbb_orders_status_error", mH5PaySuccessEvent.source, "onFailure:" + msg);
                    GuessUtils.postGuessLog(mH5PaySuccessEvent.source, "api/biz/orderStatus", null, null, null, "onFailure:" + String.valueOf(error));
                }
            }

            @Override
            public void onLoopSuccessCallback(int count, BaseIdentifyBean<EpPayStatusEntity> beanResult) {
                if (PatchProxy.proxy(new Object[]{count, beanResult}, this, changeQuickRedirect, false, 6319, new Class[]{int.class, BaseIdentifyBean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Every response's message is toasted, even when the order is not yet paid.
                ToastUtils.show(App.getContext(), beanResult.getMsg());
                EpPayStatusEntity result = beanResult.getData();
                // Success needs all three: the response status equals SUCCESS, data is present,
                // and its order_status also equals SUCCESS; any other response returns without
                // changing state.
                if (TextUtils.equals(BaseIdentifyBean.SUCCESS, beanResult.getStatus()) && result != null && TextUtils.equals(result.order_status, BaseIdentifyBean.SUCCESS)) {
                    // Set before stopping, so a resume that follows cannot start a new poller.
                    mSuccess = true;

                    // The popup text from the status response is copied onto the event before it
                    // is posted.
                    if (mH5PaySuccessEvent != null) {
                        //浮层窗文案
                        mH5PaySuccessEvent.setPopText(result.p_pop_text);

                        //发送支付成功事件
                        EventBus.getDefault().post(mH5PaySuccessEvent);
                    }

                    //这个结束轮询
                    stopLoop();
                }
            }
        };

        mLoopManager.startLoop();
    }

    private void stopLoop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6313, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Null before the first resume or when startLoop returned early, so the check avoids
        // stopping a poller that was never made.
        if (mLoopManager != null) {
            mLoopManager.stopLoop();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitByLoginFailed(WebExitByLoginEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6316, new Class[]{WebExitByLoginEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.ExitByLoginFailed(event);
    }

    /**
     * Same pattern as above: main-thread subscription that only forwards to the parent.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletPayData entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 6317, new Class[]{WalletPayData.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onMessageEvent(entity);
    }
}
