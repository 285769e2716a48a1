/*
 * Declares a source-retained annotation holding two sport name string constants.
 */
package com.valrilio.az.ui.contollers.guess2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SportType {
    String FOOTBALL = "football";
    String BASKETBALL = "basketball";
}
