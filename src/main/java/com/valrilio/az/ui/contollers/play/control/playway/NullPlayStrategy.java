/*
 * Produces no play way. resolve gives null, and resolveUrl falls back to the base type 2 play way
 * with the stored stream's player code.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class NullPlayStrategy extends BasePlayStrategy {

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
