/*
 * Holds a single version_code, kept as a string rather than a number.
 */
package com.valrilio.az.entries.config;

public class Attention {
  public String version_code;
}
