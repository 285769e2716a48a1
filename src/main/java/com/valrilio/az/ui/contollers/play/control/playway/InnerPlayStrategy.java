/*
 * Handles only bare URLs. resolve always gives null, while resolveUrl wraps the URL as a type 4
 * play way, which the base returns without a player code.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class InnerPlayStrategy extends BasePlayStrategy {
    private String url;

    public InnerPlayStrategy(String url) {
        this.url = url;
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return new PlayWay(4, url);
    }
}
