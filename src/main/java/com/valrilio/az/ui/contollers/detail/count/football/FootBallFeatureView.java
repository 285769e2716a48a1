/*
 * A pre-match view that keeps all of its parent's loading behavior and changes only the address it
 * fetches, pointing it at a features page.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 足球特征
 */
public class FootBallFeatureView extends NewFootBallPreMatchView {
    public FootBallFeatureView(Context context) {
        super(context);
    }

    public FootBallFeatureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String buildUrl(String leaguId,String matchId) {
        return baseUrl + "/pre_match_data/v3/" + leaguId + "/" + matchId + "_features.htm";
    }
}
