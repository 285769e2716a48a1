/*
 * A JSON-mapped list of extra team statistic rows, each with a left value, a right value and a
 * description. Both fastjson and Gson also accept "host" and "guest" as keys for left and right.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuessLiveTeamStaExtBean extends ArrayList<GuessLiveTeamStaExtBean.TeamStatExt> {

    /**
     * All fields start as empty strings, so a missing key reads as "" rather than null.
     */
    public static class TeamStatExt {
        @JSONField(name = "left", alternateNames = {"host"})
        @SerializedName(value = "left", alternate = {"host"})
        public String left = "";

        @JSONField(name = "right", alternateNames = {"guest"})
        @SerializedName(value = "right", alternate = {"guest"})
        public String right = "";

        public String desc = "";
    }

}
