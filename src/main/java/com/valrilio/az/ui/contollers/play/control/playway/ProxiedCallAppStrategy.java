/*
 * Launches the app the same way as its parent, but a successful play way is retyped to 8. In
 * resolve, the stream's player code is applied afterwards and can replace that 8.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.content.Context;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class ProxiedCallAppStrategy extends CallAppPlayStrategy {
    public ProxiedCallAppStrategy(Context context) {
        super(context);
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        PlayWay playWay = super.buildWay(stream);
        if (playWay != null) {
            playWay.setPlayType(8);
        }
        return playWay;
    }
}
