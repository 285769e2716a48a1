/*
 * Wraps the whole stream in a type 13 play way with an empty URL. buildWayFromUrl gives null, so
 * resolveUrl falls back to the base type 2 play way.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class StreamPlayStrategy extends BasePlayStrategy {
    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        PlayWay playWay =  new PlayWay(13, "");
        playWay.setZhiboStream(stream);
        return playWay;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
