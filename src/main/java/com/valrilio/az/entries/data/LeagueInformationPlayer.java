/*
 * Adds no members to LeagueInformationCommon, so it behaves exactly like its parent.
 */
package com.valrilio.az.entries.data;

public class LeagueInformationPlayer extends LeagueInformationCommon {
}
