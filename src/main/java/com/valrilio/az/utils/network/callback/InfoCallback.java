/*
 * Handles responses shaped as BaseInfo envelopes. parse deserializes the body into the subclass's
 * second type argument, and onSuccess dispatches on its status. A "success" status calls
 * onSuccessStart, then either onData or a toast of the message. Any other status may toast the
 * message and then calls onStatusFailed. Transport and parse failures go to onError.
 */
package com.valrilio.az.utils.network.callback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessHelper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class InfoCallback<DATA, Entry extends BaseInfo<DATA>> extends GsonCallback<Entry> {
    @Override
    public void onSuccess(int code,Entry info) throws Exception {
        // TextUtils.equals treats a null status as not equal, so a missing status takes the
        // failure branch.
        if (TextUtils.equals(info.getStatus(), "success")) {
            onSuccessStart();
            // onSuccessStart always runs before onData. With null data and an empty message,
            // nothing else happens.
            if (info.getData() != null) {
                onData(info.getData());
            } else if (!TextUtils.isEmpty(info.getMsg())) {
                ToastUtils.show(App.getContext(), info.getMsg());
            }
        }else {
            if (!TextUtils.isEmpty(info.getMsg()) && shouldShowMessage()) {
                ToastUtils.show(App.getContext(), info.getMsg());
            }
            onStatusFailed();
        }
    }

    /**
     * 访问成功，但status不是success，可用于处理例如账号失效等问题
     */
    public abstract void onStatusFailed();

    /**
     * 访问成功，status也是success，返回数据成功
     * @param t 返回数据
     */
    public abstract void onData(@NonNull DATA t);

    /**
     * 访问成功，status也是success，准备成功
     */
    public abstract void onSuccessStart();

    /**
     * 请求失败
     */
    public abstract void onError(Throwable err);

    @Override
    public void onFailure(Throwable error) {
        onError(error);
    }

    /**
     * status不是success且msg不为空的时候，是否用toast显示msg，默认显示
     * @return 是否显示
     */
    public boolean shouldShowMessage() {
        return true;
    }

    @Override
    public Entry parse(final Response response) throws Exception {
        // Index 1 picks Entry, not DATA: for InfoCallback<User, UserInfo>, Gson targets UserInfo.
        final Type type = getSuperclassTypeParameter(getClass(), 1);
        final String body = response.body().string();
        setStrBody(body);
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<Entry>() {
            @Override
            public Entry fetch() throws IOException {
                return mGson.fromJson(body, type);
            }
        }, response, body);
    }
}
