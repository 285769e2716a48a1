/*
 * Callback with no arguments, invoked when a refresh is requested.
 */
package com.valrilio.az.ui.contollers.guess2;

public interface RefreshListener {
  public void onRefresh();
}
