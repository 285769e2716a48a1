/*
 * Score feed settings with defaults: version 0, interval 2, two domains, and a stats URL template
 * holding __saishi_id__ and __team_id__ tokens.
 */
package com.valrilio.az.entries.config;

public class Bifen {
    public int version = 0;
    public int interval = 2;
    public String domain = "http://bifen.sportsapp.example";
    public String matchs_domain = "http://matchs.sportsapp.example";

    /**
     * 数据统计 url
     */
    public String team_card_url = "https://dc.sportsapp.example/dc/manage/public/app.php?_url=/team/stats&saishi_id=__saishi_id__&team_id=__team_id__";
}
