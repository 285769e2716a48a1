/*
 * Wraps the whole stream in a type 9 play way with an empty URL. buildWayFromUrl gives null, so
 * resolveUrl falls back to the base type 2 play way.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class DirectStreamStrategy extends BasePlayStrategy {
    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        PlayWay playWay =  new PlayWay(9, "");
        playWay.setZhiboStream(stream);
        return playWay;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
