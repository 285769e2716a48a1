/*
 * Two booleans for match detail, both false unless set.
 */
package com.valrilio.az.entries.config;

public class MatchDetailConfig {
  public boolean lt_room_ep;
  public boolean lt_auto_signal;
}
