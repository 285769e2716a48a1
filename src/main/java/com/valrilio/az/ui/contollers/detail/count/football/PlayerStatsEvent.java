package com.valrilio.az.ui.contollers.detail.count.football;

/**
 * Posted on the EventBus when a player card's rating entry is tapped: the match and the player's
 * stats id, which the open player card hands to RatingDetailActivity.
 */
public class PlayerStatsEvent {
    private final String matchId;
    private final String statsId;

    public PlayerStatsEvent(String matchId, String statsId) {
        this.matchId = matchId;
        this.statsId = statsId;
    }

    /** The match id. */
    public String getId() {
        return matchId;
    }

    /** The match id (the football card's name for it). */
    public String getPlayerId() {
        return matchId;
    }

    /** The stats id. */
    public String getType() {
        return statsId;
    }

    /** The stats id (the football card's name for it). */
    public String getTeamId() {
        return statsId;
    }
}
