/*
 * Drives every strategy. resolve stores the stream, asks the subclass for a play way and then
 * applies the stream's player code. resolveUrl asks the subclass to handle a bare URL; if the
 * subclass gives null, it wraps the URL in a type 2 play way under the stored stream's player
 * code. resolve must run before any resolveUrl that falls back, because the fallback reads the
 * stored stream.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.text.TextUtils;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

/**
 * 1. 输入可播放的url（可任意格式），转成PlayWay。
 * 2. 输入zhibostream，经过策略转换，得到 Playway
 */
public abstract class BasePlayStrategy {
    private ZhiboStream stream;

    public void reset() {

    }

    public final PlayWay resolve(ZhiboStream stream) {
        // Kept so that resolveUrl can later apply this stream's player code.
        this.stream = stream;
        PlayWay playWay = buildWay(stream);
        return applyPlayerType(playWay, stream);
    }

    public final PlayWay resolveUrl(String url) {
        PlayWay playWay = buildWayFromUrl(url);
        // A subclass result is returned as built, without the player code.
        if (playWay != null) {
            return playWay;
        }
        return applyPlayerType(new PlayWay(2, url), this.stream);
    }




    /**
     * Maps the player code "v" to 3, "b" to 2, "s" to 0 and "c" to 10. A null play way, an empty
     * code or any other code leaves the result untouched.
     */
    private PlayWay applyPlayerType(PlayWay playWay, ZhiboStream stream) {
        if (playWay != null && !TextUtils.isEmpty(stream.player)) {
            if ("v".equals(stream.player)) {
                playWay.setPlayType(3);
            } else if ("b".equals(stream.player)) {
                playWay.setPlayType(2);
            } else if("s".equals(stream.player)) {
                playWay.setPlayType(0);
            } else if("c".equals(stream.player)) {
                playWay.setPlayType(10);
            }
        }

        return playWay;
    }

    public abstract PlayWay buildWay(ZhiboStream stream);

    public abstract PlayWay buildWayFromUrl(String url);
}
