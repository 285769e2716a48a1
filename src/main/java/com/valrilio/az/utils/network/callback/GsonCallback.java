/*
 * Base for callbacks that deserialize a response body with Gson into the type argument a concrete
 * subclass gives. parse reads the body once, stores it for error logs and passes deserialization
 * to GuessHelper.executeForResponse. ResultCallback then delivers the result on the handler's
 * thread.
 */
package com.valrilio.az.utils.network.callback;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;
import com.valrilio.app.utils.GuessHelper;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GsonCallback<T> extends ResultCallback<T> {
    protected Gson mGson;

    @Override
    public T parse(final Response response) throws Exception {
        final Type type = getSuperclassTypeParameter(getClass(), 0);
        final String body = response.body().string();
        setStrBody(body);
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<T>() {
            @Override
            public T fetch() {
                return mGson.fromJson(body, type);
            }
        }, response, body);
    }

    public GsonCallback() {
        this(Looper.getMainLooper());
    }

    /**
     * Reads the type argument at index from the runtime class's direct generic superclass. For
     * example, class A extends GsonCallback<User> yields User at index 0, while a raw superclass
     * throws.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass, int index) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[index]);
    }

    public GsonCallback(@NonNull Looper looper) {
        this(new Handler(looper));
    }

    public GsonCallback(Handler handler) {
        super(handler);
        // On API 23 and above, final fields are skipped as well as transient and static ones;
        // older versions use Gson's defaults.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            mGson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        } else {
            mGson = new Gson();
        }
    }
}
