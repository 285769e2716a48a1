/*
 * Holds per-endpoint request settings in three groups: headline, match and a nested saishi group
 * with three slots, each slot a MatchSectionApiData. Only isRefreshEnable carries logic; all other
 * members are plain public fields.
 */
package com.valrilio.az.entries.config.section;

import android.text.TextUtils;

public class MatchSectionApiCommon {
    public MatchSectionApiData headline = new MatchSectionApiData();
    public MatchSectionApiData match = new MatchSectionApiData();
    /**
     * Unlike headline and match, saishi starts null, so callers must check it before reading prev,
     * show or next.
     */
    public SaishiSectionApiData saishi;

    /**
     * Non-static inner class, so each instance needs an enclosing MatchSectionApiCommon.
     */
    public class SaishiSectionApiData {
        public MatchSectionApiData prev = new MatchSectionApiData();
        public MatchSectionApiData show = new MatchSectionApiData();
        public MatchSectionApiData next = new MatchSectionApiData();
    }

    public static class MatchSectionApiData {
        /*接口是否允许刷新*/
        public String code_refresh;
        public String code_url;
        public boolean spare_enable;
        public String spare_url;
        public boolean time_zone;
        public String data_path;
        public String url;
        public String first_url;
        public int timeout;

        /**
         * True only when code_refresh is exactly "enable"; TextUtils.equals makes a null
         * code_refresh return false rather than throw.
         */
        public boolean isRefreshEnable() {
            return TextUtils.equals(code_refresh, "enable");
        }
    }
}
