/*
 * Match data defaults: version "2", interval 5, a domain, and lol_location_hero 0.
 */
package com.valrilio.az.entries.config;

public class MatchData {

  public String version = "2";

  public int interval = 5;

  public String domain = "http://dc.sportsapp.example";

  public int lol_location_hero;

  public String data_version;
}
