/*
 * Turns objects into JSON and back with Gson, for the IJsonAdapter interface. Date values are
 * written as millisecond timestamps rather than formatted text. Both methods first ask PatchProxy
 * and return its result when it reports isSupported.
 */
package com.valrilio.app.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.socialize.adapter.IJsonAdapter;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

public class SocialSDKJsonAdapter implements IJsonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toJson(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 886, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A new serializer and a new Gson are built on every call. A Date one second after the
        // epoch is written as the number 1000.
        JsonSerializer<Date> ser = new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext
                    context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 887, new Class[]{Date.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
                if (result.isSupported) {
                    return (JsonElement) result.result;
                }

                return new JsonPrimitive(src.getTime());
            }
        };

        // The Date adapter registered here is checked before the formatter from setDateFormat, so
        // Date values keep the numeric form.
        return new GsonBuilder().registerTypeAdapter(Date.class, ser).setDateFormat(DateFormat
                .LONG).create().toJson(obj);
    }

    @Override
    public <T> T toObj(String json, Class<T> cls) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, cls}, this, changeQuickRedirect, false, 885, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Any parse failure is printed and returns null. A null JSON string also gives null.
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
