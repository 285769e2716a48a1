/*
 * Reuses the app lookup and template filling of its parent but produces a type 14 play way that
 * carries the whole stream instead of the install info. An unknown app or any other failure is
 * logged and yields null.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.content.Context;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.utils.log.Logger;

public class DeepLinkPlayStrategy extends CallAppPlayStrategy {

    public DeepLinkPlayStrategy(Context context) {
        super(context);
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        try {
            CallApk app = getCallApk(stream.app);

            String fillUrl = fillProtocolTemplate(stream, app);

            PlayWay playWay = new PlayWay(14, fillUrl);
            playWay.setZhiboStream(stream);
            return playWay;
        } catch (Exception e) {
            Logger.e("video", "video \n  Call deeplink Method", e);
            e.printStackTrace();
            return null;
        }
    }
}
