/*
 * Head-to-head view that reuses NewFootBallPreMatchView and changes only where its data is fetched
 * from, by overriding buildUrl.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 两队交锋
 */
public class FootBallRecorderView extends NewFootBallPreMatchView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallRecorderView(Context context) {
        super(context);
    }

    public FootBallRecorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * get url
     */
    @Override
    public String buildUrl(String season, String matchID) {
        // When a Robust patch supports this call, the patch's string is returned instead.
        // Otherwise season "s1" and matchID "42" give danmakuContext +
        // "/pre_match_data/v4/s1/42_record.htm"; neither argument is escaped, and a null one
        // becomes the text "null".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{season, matchID}, this, changeQuickRedirect, false, 13254, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return danmakuContext + "/pre_match_data/v4/" + season + "/" + matchID + "_record.htm";
    }
}
