/*
 * Source-only string annotation limiting filter-type values to four keys, which SportNameUtils
 * turns into display labels.
 */
package com.valrilio.az.ui.contollers.guess2;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({GuessFilterType.FOOTBALL, GuessFilterType.BASKETBALL, GuessFilterType.ALL, GuessFilterType.BUYED})
@Retention(RetentionPolicy.SOURCE)
public @interface GuessFilterType {
  String FOOTBALL = "football";
  String BASKETBALL = "basketball";
  String ALL = "all";
  String BUYED = "buyed";

}
