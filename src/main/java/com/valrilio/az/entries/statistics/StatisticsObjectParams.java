/*
 * Adds a JSON array and a JSON object to the base statistics parameters, for serialization with
 * fastjson.
 */
package com.valrilio.az.entries.statistics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class StatisticsObjectParams extends StatisticsParams {
    /**
     * fastjson writes this field under the key info instead of its field name.
     */
    @JSONField(name = "info")
    public JSONArray headInfo;
    public JSONObject list;

    public void setHeadInfo(JSONArray headInfo) {
        this.headInfo = headInfo;
    }

    /**
     * Returns this so the call can be chained.
     */
    public StatisticsObjectParams setList(JSONObject list) {
        this.list = list;
        return this;
    }
}
