/*
 * Callback fired with the key of a newly chosen home tab category.
 */
package com.valrilio.az.ui.contollers.guess2;

public interface HomeTabListener {
  void onTabChanged(String categoryKey);
}
