/*
 * Deserializes with Gson the whole object that RequestParamsDecryptor.decryptParams returns for
 * the parsed body, not just a "data" member. It targets the subclass's first type argument, and
 * the raw body is stored first for error logging.
 */
package com.valrilio.az.utils.network.callback;

import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.app.utils.GuessHelper;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WrappedJsonGsonCallback<T> extends GsonCallback<T> {
    @Override
    public T parse(final Response response) throws Exception {
        final Type type = getSuperclassTypeParameter(getClass(), 0);
        final String body = response.body().string();
        setStrBody(body);
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<T>() {
            @Override
            public T fetch() throws JSONException {
                // A body that is not a JSON object throws JSONException inside the fetcher.
                JSONObject object = RequestParamsDecryptor.decryptParams(new JSONObject(body));
                return mGson.fromJson(object.toString(), type);
            }
        }, response, body);
    }

}
