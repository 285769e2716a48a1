/*
 * Match row built around a raw list of positional values, plus league name, date, colour, state
 * and display flags. It implements StateVerifyHolder.Verifiable by exposing one StateVerifier. The
 * static getUrl method reads fixed positions of the raw list to build a page path. reset sets each
 * mutable field back to null, false or 0.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.pool.StateVerifier;
import com.valrilio.az.utils.pool.StateVerifyHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchBean implements StateVerifyHolder.Verifiable {


    private String matchId;//赛事id
    /**
     * Raw values read by position; getUrl reads indexes 0, 15 and 16.
     */
    private List<Object> match = new ArrayList<>();
    private String leaugeName;//联赛名字
    private String matchDate;
    private String leaugeColor;//赛事颜色
    private boolean hindLine;
    private int state;
    private String eventType;
    private String spell;//联赛拼写

    public String getSpell() {
        // Never returns null; a missing spell gives "".
        return spell == null ? "" : spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isHindLine() {
        return hindLine;
    }

    public void setHindLine(boolean hindLine) {
        this.hindLine = hindLine;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public List<Object> getMatch() {
        return match;
    }

    public void setMatch(List<Object> match) {
        this.match = match;
    }

    public String getLeaugeName() {
        return leaugeName;
    }

    public void setLeaugeName(String leaugeName) {
        this.leaugeName = leaugeName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getLeaugeColor() {
        return leaugeColor;
    }

    public void setLeaugeColor(String leaugeColor) {
        this.leaugeColor = leaugeColor;
    }

    public static String getUrl(List<Object> match) {
        try {
            // Uses the string at index 16 when it is non-empty. Otherwise it builds
            // "/zhibo/zuqiu/" + index 15 + "/match" + index 0 + "vl.htm"; for example, "x" at
            // index 15 and "123" at index 0 give "/zhibo/zuqiu/x/match123vl.htm".
            String url = ScreenUtils2.getString(match, 16);
            if (TextUtils.isEmpty(url)) {
                url = "/zhibo/zuqiu/" + ScreenUtils2.getString(match, 15) +"/match"+ScreenUtils2.getString(match, 0)+ "vl.htm";
            }
            return url;
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * The field is final, so reset leaves it untouched and getVerifier keeps returning the same
     * instance.
     */
    private final StateVerifier stateVerifier = StateVerifier.create();

    public void reset() {
        // Sets match to null rather than an empty list, so getMatch returns null after a reset
        // until setMatch is called.
        match = null;
        leaugeName = null;
        matchDate = null;
        matchId = null;
        leaugeColor = null;
        hindLine = false;
        state = 0;
        eventType = null;
        spell = null;
    }
    @Override
    @NonNull
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
