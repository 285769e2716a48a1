/*
 * A list of team statistic rows read from JSON, in which the list itself is the bean. Each row
 * carries left, left_val, right and right_val strings plus a description. verify passes when the
 * list holds at least one row, unless a Robust patch supplies the answer first. Alternate keys let
 * both fastjson and Gson accept the host/guest naming in place of left/right.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class GuessLiveTeamStatBean extends ArrayList<GuessLiveTeamStatBean.TeamStat> implements IGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean verify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2552,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !isEmpty();
    }

    /**
     * These fields have no defaults, unlike GuessLiveTeamStaExtBean.TeamStatExt, so a missing key
     * leaves null.
     */
    public static class TeamStat {

        @JSONField(name = "left", alternateNames = {"host"})
        @SerializedName(value = "left", alternate = {"host"})
        public String left;

        /**
         * Each _val key has its own alternate, host_val or guest_val, separate from the alternate
         * on the plain key.
         */
        @JSONField(name = "left_val", alternateNames = {"host_val"})
        @SerializedName(value = "left_val", alternate = {"host_val"})
        public String left_val;

        @JSONField(name = "right", alternateNames = {"guest"})
        @SerializedName(value = "right", alternate = {"guest"})
        public String right;

        @JSONField(name = "right_val", alternateNames = {"guest_val"})
        @SerializedName(value = "right_val", alternate = {"guest_val"})
        public String right_val;

        public String desc;
    }

}
