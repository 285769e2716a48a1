/*
 * Polymorphic base for guess-live section items. The JsonAdapter annotation routes Gson parsing of
 * this type through Deserializer, which reads the "id" field and builds a concrete subclass.
 * "expert" yields GuessLiveSchemeBean and "commentator" yields GuessLiveChannelBean, and both
 * share id and name.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

@JsonAdapter(BaseGuessLiveItemBean.Deserializer.class)
public abstract class BaseGuessLiveItemBean extends BaseGuessLiveBean {
    public String id; // "commentator" 解析为频道，"expert" 解析为方案
    public String name;

    private static final String EXPERT = "expert";
    private static final String COMMENTATOR = "commentator";


    public static class Deserializer implements JsonDeserializer<BaseGuessLiveItemBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A plain Gson instance that maps the whole JSON object onto whichever subclass the id
         * selects.
         */
        private Gson gson = new Gson();

        @Override
        public BaseGuessLiveItemBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 2536, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, BaseGuessLiveItemBean.class);
            if (result.isSupported) {
                return (BaseGuessLiveItemBean) result.result;
            }
            // Any failure, such as a non-object element, a missing id (name is then null and
            // getAsString throws) or a non-string id, is caught and logged, and null is returned.
            // An unrecognised id also falls through to null.
            try {
                JsonElement name = json.getAsJsonObject().get("id");
                String id = name.getAsString();
                switch (id) {
                    case EXPERT:
                        return gson.fromJson(json, GuessLiveSchemeBean.class);
                    case COMMENTATOR:
                        return gson.fromJson(json, GuessLiveChannelBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
