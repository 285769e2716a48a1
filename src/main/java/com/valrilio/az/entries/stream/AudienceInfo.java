/*
 * Holds an audience member's id, name and avatar. transferUserInfo refills the name and avatar
 * from the JSON text kept in userInfo.
 */
package com.valrilio.az.entries.stream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观众信息实体
 */

public class AudienceInfo {

    public String userID;
    public String userName;
    public String userAvatar;
    public String userInfo;


    /**
     * Missing keys become empty strings through optString. Malformed JSON is printed and leaves
     * both fields unchanged.
     */
    public void transferUserInfo() {
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            userName = jsonObject.optString("userName");
            userAvatar = jsonObject.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
