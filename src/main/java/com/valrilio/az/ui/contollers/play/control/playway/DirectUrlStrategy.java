/*
 * Ignores the stream and plays the URL given to the constructor as type 1. URLs passed to
 * resolveUrl also become type 1 and are returned without the stream's player code.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class DirectUrlStrategy extends BasePlayStrategy {
    private String url;

    public DirectUrlStrategy(String url) {
        this.url = url;
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        return new PlayWay(1, url);
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return new PlayWay(1, url);

    }
}
