/*
 * Plays the stream's own URL as type 12, not the URL passed to the constructor. Bare URLs get null
 * here, so resolveUrl falls back to the base type 2 play way.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class WebUrlPlayStrategy extends BasePlayStrategy {
    private String url;

    public WebUrlPlayStrategy(String url) {
        this.url = url;
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        return new PlayWay(12, stream.url);
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
