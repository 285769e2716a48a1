/*
 * Annotation recording an app version and a description, retained only in source and so not
 * visible through reflection at run time.
 */
package com.valrilio.app.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VersionDoc {
    /** app版本号 */
    String version();
    /** 描述 */
    String des();
}
