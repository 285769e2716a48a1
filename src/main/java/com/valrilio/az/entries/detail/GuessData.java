/*
 * Models guess data: a UserInfo plus a list of GuessItem, each with its own list of Option.
 * GuessItem's only constructor fills match header fields (saishiid, match_time, league, teams,
 * url) and isTitle, and leaves every other field null or 0 until set directly. The one computed
 * value is getTerminaltimeDate, which lazily parses the terminaltime string into a cached Date.
 */
package com.valrilio.az.entries.detail;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GuessData {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One element of GuessItem.items. odds is a float and optNum an int; the other fields are
     * strings.
     */
    public static class Option {
        public String id;
        public String guess_id;
        public String gold;
        public String optName;
        public String creater;
        public String createtime;
        public String updater;
        public String updatetime;
        public float odds;
        public String status;
        public int optNum;
    }

    public static class GuessItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        public String title;
        public String description;
        public String num;
        public String gold;
        public int mingold;
        public int maxgold;
        public String terminaltime;
        /**
         * Cache for the parsed terminaltime. It is transient so serialization leaves it out, and
         * it is filled on the first call to getTerminaltimeDate.
         */
        public transient Date terminaltimedate;

        @SuppressLint("SimpleDateFormat")
        public Date getTerminaltimeDate() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2436, new Class[0], Date.class);
            if (result.isSupported) {
                return (Date) result.result;
            }
            // Parses only once: after the first call the cached Date is returned, even if
            // terminaltime changes later.
            if (terminaltimedate == null) {
                try {
                    // The pattern is parsed in the device's default locale and time zone, and a
                    // new formatter is built on each uncached call.
                    terminaltimedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(terminaltime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the current time is cached instead, so later calls return
                    // that same moment rather than retrying.
                    terminaltimedate = new Date();
                }
            }
            return terminaltimedate;
        }

        public String type;
        public String g_order;
        public String filename;
        public String status;
        public String creater;
        public String createtime;
        public String updater;
        public String updatetime;
        public String verifier;
        public boolean isTitle = false;
        public String answer_id;
        public List<Option> items;
        public String saishiid;
        public String match_time;
        public String league;
        public String home_team;
        public String visit_team;
        public String url;

        public GuessItem(String saishiid, String match_time, String league, String home_team, String visit_team, String url, boolean isTitle) {
            this.match_time = match_time;
            this.league = league;
            this.home_team = home_team;
            this.visit_team = visit_team;
            this.url = url;
            this.isTitle = isTitle;
            this.saishiid = saishiid;
        }
    }

    private UserInfo userinfo;

    public List<GuessItem> getGuess() {
        return guess;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setGuess(List<GuessItem> guess) {
        this.guess = guess;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    private List<GuessItem> guess;
}
