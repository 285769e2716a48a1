/*
 * Serializable pair of public URL strings, team_rank_url and redirect_url.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

public class RankInfo implements Serializable {
    public String team_rank_url;
    public String redirect_url;
}
