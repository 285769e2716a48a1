/*
 * Serializable holder of a team's id, name and logo as public strings.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

public class CommonTeamBean implements Serializable {
    public String teamId;
    public String team;
    public String teamLogo;
}
