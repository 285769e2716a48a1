package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * A recommended match the detail page points the user to: its title, sport type (for the team logo
 * lookup), link and the two teams.
 */
public class MatchGuideBean implements Serializable {
    private String title;
    private String type;
    private String url;
    private TeamBean left_team;
    private TeamBean right_team;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public TeamBean getLeft_team() {
        return left_team;
    }

    public TeamBean getRight_team() {
        return right_team;
    }

    public static class TeamBean implements Serializable {
        private String name;
        private String logo;
        /** "home" or "visit". */
        private String identity;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
