/*
 * A MatchScheduleHelper whose setup and refresh hooks both do nothing.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

public class EmptyMatchScheduleHelper extends MatchScheduleHelper {

  @Override
  public void setup() {

  }

  @Override
  public void refresh() {

  }

}
