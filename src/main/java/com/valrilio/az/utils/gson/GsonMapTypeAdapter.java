/*
 * Reads arbitrary JSON into plain Java values and writes them back. Objects become
 * GsonObjectValueMap, arrays become ArrayList, and numbers become Integer, Long or Double
 * depending on their text. MAP_ADAPTER_FACTORY hands out this adapter for GsonObjectValueMap, and
 * read recurses into nested values. write looks up Gson's adapter for each value's runtime class.
 * Each method first offers the call to PatchProxy and returns its result instead when that result
 * is marked supported.
 */
package com.valrilio.az.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonMapTypeAdapter extends TypeAdapter<Object>{
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeAdapterFactory MAP_ADAPTER_FACTORY = new TypeAdapterFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson,type},this,changeQuickRedirect,false,34631,new Class[]{Gson.class,TypeToken.class},TypeAdapter.class);
            if (proxyResult.isSupported) {
                return (TypeAdapter<T>)proxyResult.result;
            }
            // The raw type must be exactly GsonObjectValueMap, not a subclass or Map; returning
            // null for anything else lets Gson try its other factories.
            if (type.getRawType() == GsonObjectValueMap.class) {
                return (TypeAdapter<T>) new GsonMapTypeAdapter(gson);
            }
            return null;
        }
    };

    /**
     * Kept so write can ask Gson for the adapter matching each value's runtime class.
     */
    private final Gson gson;
    GsonMapTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override public Object read(JsonReader in) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,34629,new Class[]{JsonReader.class},Object.class);
        if (proxyResult.isSupported) return proxyResult.result;
        JsonToken token = in.peek();
        switch (token) {

            case BEGIN_ARRAY:
                List<Object> list = new ArrayList();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case BEGIN_OBJECT:
                // A LinkedHashMap keeps keys in document order; for a repeated name the later
                // value replaces the earlier one, but the key keeps its first position.
                Map<String, Object> map = new GsonObjectValueMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case STRING:
                return in.nextString();

            case NUMBER:
            /**
             * 改写数字的处理逻辑，将数字值分为整型与浮点型。
             */
                String number = in.nextString();
                // A decimal point or exponent gives a Double, so "1.0" and "1e3" both read as
                // Double; other digit strings go through Long.parseLong.
                if(number.contains(".") || number.contains("e") || number.contains("E")){
                    return Double.parseDouble(number);
                }
                else{
                    Long result = Long.parseLong(number);
                    // Values that fit in an int come back as Integer, so 42 reads as Integer 42,
                    // while 3000000000, above 2147483647, stays a Long.
                    if(result >= Integer.MIN_VALUE && result <= Integer.MAX_VALUE){
                        return result.intValue();
                    }
                    return result;
                }

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            // Reached when the reader sits at an array or object end, a name, or the end of the
            // document, none of which starts a value.
            default:
                throw new IllegalStateException();
        }
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{out,value},this,changeQuickRedirect,false,34630,new Class[]{JsonWriter.class,Object.class},void.class);
        if (proxyResult.isSupported) return;
        if (value == null) {
            out.nullValue();
            return;
        }

        // For a GsonObjectValueMap the adapter found is this class, and delegating to it would
        // call back here with the same value endlessly. Such maps are written entry by entry
        // instead.
        TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
        if (typeAdapter instanceof GsonMapTypeAdapter) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become text through String.valueOf, so a null key is written as the name
                // "null".
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
            return;
        }

        // Strings, numbers, lists and other values use the adapter Gson picked for their runtime
        // class.
        typeAdapter.write(out, value);
    }
}
