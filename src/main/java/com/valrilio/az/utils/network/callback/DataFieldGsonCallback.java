/*
 * Deserializes a JSON response with Gson after replacing its "data" member with what
 * RequestParamsDecryptor.decryptParams returns for the whole object. The target type is the
 * subclass's first type argument. The raw body is stored first so failures can log it.
 */
package com.valrilio.az.utils.network.callback;

import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.app.utils.GuessHelper;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataFieldGsonCallback<T> extends GsonCallback<T> {
    @Override
    public T parse(final Response response) throws Exception {
        final Type type = getSuperclassTypeParameter(getClass(), 0);
        final String body = response.body().string();
        setStrBody(body);

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<T>() {
            @Override
            public T fetch() throws JSONException {
                JSONObject object = new JSONObject(body);
                object.put("data", RequestParamsDecryptor.decryptParams(object));
                // The put overwrites any existing "data" key, so the other members reach Gson
                // unchanged.
                return mGson.fromJson(object.toString(), type);
            }
        }, response, body);
    }
}
