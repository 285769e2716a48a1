/*
 * Turns a stream's primary URL, plus an optional backup URL, into a type 2 play way that offers
 * one or two selectable sources. With no primary URL it yields null.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.text.TextUtils;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class BackupUrlPlayStrategy extends BasePlayStrategy {
    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        if (!TextUtils.isEmpty(stream.url)) {
            // With a backup, both URLs are offered with the primary first, and the primary is the
            // starting source. Each URL is paired with a numbered label at the same index.
            if (!TextUtils.isEmpty(stream.url_bak_01)) {
                String url = stream.url;
                String[] urls = {url, stream.url_bak_01};
                String[] titles = {"信号 1", "信号 2"};
                PlayWay playWay = new PlayWay(2, url, urls, titles);
                return playWay;
            } else {
                return  new PlayWay(2, stream.url);
            }
        }
        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
