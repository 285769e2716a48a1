/*
 * Polls a fixed URL. startLoop starts a PeriodicTask whose ticks call getOrderStatus, which asks
 * the subclass for request parameters, enqueues an HTTP request and passes the parsed
 * BaseIdentifyBean or the error to the subclass callbacks. stopLoop cancels the timer and any
 * request still in flight. mLooping and mOrderStatusCall are shared between ticks and the start
 * and stop callers, and are changed under the instance lock.
 */
package com.valrilio.az.ui.views.dialog;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.EpPayStatusEntity;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.app.utils.PeriodicTask;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Subclasses provide the request parameters and handle every completed response, so their
 * callbacks can run once per tick.
 */
public abstract class LoopStatusPoller {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PeriodicTask mZhibo8TimeTask;
    private String mUrl;

    /**
     * Only the latest request is kept: a new tick cancels it if it is unfinished, so at most one
     * poll is pending at a time.
     */
    private Call mOrderStatusCall;

    // Guarded by this; false once stopLoop has run, so a tick still executing enqueues nothing.
    private boolean mLooping;

    public LoopStatusPoller(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * 获取轮询请求的参数
     *
     * @param params 请求参数
     */
    public abstract void getLoopStatusParameter(@NonNull Map params);

    /**
     * 发送请求回调成功
     */
    public abstract void onLoopSuccessCallback(int i, BaseIdentifyBean<EpPayStatusEntity> response) ;

    /**
     * 发送请求回调失败
     */
    public abstract void onLoopFailureCallback(Throwable throwable);


    private synchronized void getOrderStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!mLooping) {
            return;
        }
        // 如果上次请求未返回,则先取消该请求
        if (null != mOrderStatusCall && !mOrderStatusCall.isCanceled()) {
            mOrderStatusCall.cancel();
            mOrderStatusCall = null;
        }

        // A fresh map each tick lets the subclass fill in current values for every request.
        HashMap<String, Object> requestMap = new HashMap<>();
        getLoopStatusParameter(requestMap);
        // The returned Call is stored so that the next tick or stopLoop can cancel it.
        mOrderStatusCall = HttpClientProvider.getInstance().url(mUrl)
                .newRequest()
                .params(requestMap)
                .enqueue(new GsonCallback<BaseIdentifyBean<EpPayStatusEntity>>() {
                    @Override
                    public void onSuccess(int i, BaseIdentifyBean<EpPayStatusEntity> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{i, response}, this, changeQuickRedirect, false, 30871, new Class[]{Integer.TYPE, BaseIdentifyBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onLoopSuccessCallback(i, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 30872, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onLoopFailureCallback(e);

                    }
                });
    }

    public void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping first cancels an earlier timer and request, so a repeated startLoop replaces
        // the old timer instead of adding a second one.
        stopLoop();
        synchronized (this) {
            // The flag is set before the timer starts; otherwise the first tick could see false
            // and skip its request.
            mLooping = true;
        }
        mZhibo8TimeTask = new PeriodicTask(500, new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30870, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each timer run goes through the synchronized getOrderStatus, so ticks never
                // overlap with stopLoop's cleanup.
                getOrderStatus();
            }
        });
        mZhibo8TimeTask.start();
    }

    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer is cancelled before the flag is cleared. A tick already inside getOrderStatus
        // finishes under the lock, and any later one sees false and returns.
        if (null != mZhibo8TimeTask) {
            mZhibo8TimeTask.cancel();
            mZhibo8TimeTask = null;
        }
        synchronized (this) {
            mLooping = false;
            // 如果上次请求未返回,则先取消该请求
            if (null != mOrderStatusCall && !mOrderStatusCall.isCanceled()) {
                mOrderStatusCall.cancel();
                mOrderStatusCall = null;
            }
        }
    }

}
