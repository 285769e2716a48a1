/*
 * Source-retained marker for the factory's view-type int; it declares no allowed values.
 */
package com.valrilio.az.ui.contollers.guess2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchViewType {
}
