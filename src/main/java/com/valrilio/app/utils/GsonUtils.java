package com.valrilio.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrilio.az.utils.gson.GsonMapTypeAdapter;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app (it reads GsonObjectValueMap through GsonMapTypeAdapter). Parse
 * errors are thrown to the caller as Gson's unchecked exceptions; null or empty text gives null.
 */
public class GsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(GsonMapTypeAdapter.MAP_ADAPTER_FACTORY)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJson(Gson gson, Object obj) {
        return (gson != null ? gson : GSON).toJson(obj);
    }
}
