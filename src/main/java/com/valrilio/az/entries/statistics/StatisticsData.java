/*
 * Describes one statistics event by type, model, event and parameters, and stamps it with the AB
 * test group from the app config when it is built. It renders the first three of these as a JSON
 * string.
 */
package com.valrilio.az.entries.statistics;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Zhibo8Config;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsData {

    public String type;
    public String model;
    public String event;
    public StatisticsParams params;
    public String abtest_group = ""; //AB 组

    /**
     * A null config or an empty group keeps the default "". Any exception is printed and
     * swallowed, so building an event never fails because of the config.
     */
    public StatisticsData() {
        try {
            Zhibo8Config config = ConfigManager.getConfig();
            if (config != null && !TextUtils.isEmpty(config.ab_group)) {
                abtest_group = config.ab_group;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StatisticsData(String type, String model, String event, StatisticsParams params) {
        // Runs the no-argument constructor first, so the AB group is filled before the other
        // fields are set.
        this();
        this.type = type;
        this.model = model;
        this.event = event;
        this.params = params;
    }

    /**
     * Only non-empty type, model and event are written, then every backslash is removed from the
     * text. With all three empty, the result is {}.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }

            if (!TextUtils.isEmpty(model)) {
                json.put("model", model);
            }

            if (!TextUtils.isEmpty(event)) {
                json.put("event", event);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().replace("\\", "");
    }
}
