/*
 * Single-method contract for objects that can refresh their state.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

public interface Refreshable {

  void refresh();

}
