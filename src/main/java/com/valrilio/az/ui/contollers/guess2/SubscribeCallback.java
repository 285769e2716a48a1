/*
 * Receives the subscribe request's result for GuessHomeActivity. A response body is handed, as a
 * SubscribeTask, to GuessHelper.executeWithErrorLog together with a description of the POST
 * request. Failures only show a toast.
 */
package com.valrilio.az.ui.contollers.guess2;

import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class SubscribeCallback extends StringBodyCallback {
    final GuessHomeActivity activity;
    final boolean wasSubscribed;

    SubscribeCallback(GuessHomeActivity activity, boolean wasSubscribed) {
        this.activity = activity;
        this.wasSubscribed = wasSubscribed;
    }

    @Override
    public void onSuccess(int code, String response) throws Exception {
        GuessHelper.executeWithErrorLog(new SubscribeTask(this, response),
                new GuessHelper.RequestConfig("https://guess.api-host.example/api/users/subscribe", null, "POST", response));
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only a NetworkExeption with an HTTP code of 500 or above gets the server-error toast;
        // every other failure shows the generic network message.
        if (throwable instanceof NetworkExeption && ((NetworkExeption) throwable).getHttpCode() >= 500) {
            ToastUtils.show(activity, "服务器开小差了，请反馈给技术小哥");
        } else {
            ToastUtils.show(activity, "网络异常！");
        }
    }
}
