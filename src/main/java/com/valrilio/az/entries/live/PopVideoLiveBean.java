/*
 * Holds string fields for one match's popup live video: teams, type, links, stream and timing
 * values.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;

/**
 * 视频直播浮窗 Bean.
 */

public class PopVideoLiveBean implements Serializable {

    public String matchid;
    public String home_team;
    public String visit_team;
    public String type;
    public String url;
    public String cover_url;
    public String stream_url;
    public String countdown_time;
    public String end_time;
    public String start_time;
    public String live_status_url;
}
