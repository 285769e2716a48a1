/*
 * Plain data holder for a playback entry: info text, the current Epg, status, name, player, id and
 * url_id.
 */
package com.valrilio.az.entries.play;

import com.valrilio.az.ui.contollers.play.plugin.Epg;

public class CibnPlay {
    public String info;//播放信息
    public Epg currentEpg;

    public String status;
    public String name;
    public String player;
    public int id;
    public long url_id;
}
