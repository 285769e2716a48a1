/*
 * Pre-match view whose data URL depends on a settable type. 0 selects the record suffix, 1 the
 * tech suffix and 2 the info suffix.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class NewFootBallPreMatchView extends FootBallPreMatchView {

    protected int type;

    public NewFootBallPreMatchView(Context context) {
        super(context);
    }

    public NewFootBallPreMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String buildUrl(String matchId, String leagueType) {
        String url;

        // Default for any type other than 0, 1 or 2.
        String infoTypeUrl = "_record";
        switch (type) {
            case 0:
                infoTypeUrl = "_record";
                break;
            case 1:
                infoTypeUrl = "_tech";
                break;
            case 2:
                infoTypeUrl = "_info";
                break;
        }
        // Example: type 1, matchId "123" and leagueType "L" give baseUrl +
        // "/pre_match_data/v2/123/L_tech.htm".
        url = baseUrl + "/pre_match_data/v2/" + matchId + "/" + leagueType + infoTypeUrl + ".htm";
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
