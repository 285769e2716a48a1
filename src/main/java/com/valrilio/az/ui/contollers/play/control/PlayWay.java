/*
 * Carries the result of a play strategy to whatever starts playback. The fields are public and
 * also have getters, and playUrl is set only through the constructors or the field itself. Being
 * Serializable lets it travel in an intent extra, which the player activities read back with
 * getSerializableExtra. That works only while every field type, including CallApk, ZhiboStream and
 * its Browser, is serializable too; otherwise writing the extra fails.
 */
package com.valrilio.az.ui.contollers.play.control;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.play.CallApk;
import java.io.Serializable;

/**
 * How a stream is played: the play type a strategy chose (direct url, inner player, browser, another app ...), the url, and for several sources their urls and names.
 */
public class PlayWay implements Serializable {
    public int playType;
    public String playUrl;
    public String[] urls;
    public String[] names;
    public CallApk exraData;
    public ZhiboStream zhiboStream;
    public String install_info;
    public String play_tip;
    public String minVerion;
    public ZhiboStream.Browser browser;
    public String tip;

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String[] getUrls() {
        return urls;
    }

    public String[] getNames() {
        return names;
    }

    public CallApk getExraData() {
        return exraData;
    }

    public ZhiboStream getZhiboStream() {
        return zhiboStream;
    }

    public void setPlay_tip(String play_tip) {
        this.play_tip = play_tip;
    }

    public void setMinVerion(String minVerion) {
        this.minVerion = minVerion;
    }

    public void setZhiboStream(ZhiboStream zhiboStream) {
        this.zhiboStream = zhiboStream;
    }

    public String getInstall_info() {
        return install_info;
    }

    public String getPlay_tip() {
        return play_tip;
    }

    public String getMinVerion() {
        return minVerion;
    }

    public ZhiboStream.Browser getBrowser() {
        return browser;
    }

    public String getTip() {
        return tip;
    }

    public void setBrowser(ZhiboStream.Browser browser) {
        this.browser = browser;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setInstall_info(String install_info) {
        this.install_info = install_info;
    }

    public void setExraData(CallApk exraData) {
        this.exraData = exraData;
    }

    /**
     * urls and names stay null with this constructor, so callers of getUrls or getNames must allow
     * for that.
     */
    public PlayWay(int playType, String playUrl) {
        this.playType = playType;
        this.playUrl = playUrl;
    }

    /**
     * Chains to the two-argument constructor, then stores the arrays as passed, without copying
     * them. Later changes to those arrays show through.
     */
    public PlayWay(int playType, String playUrl, String[] urls, String[] names) {
        this(playType, playUrl);
        this.urls = urls;
        this.names = names;
    }
}
