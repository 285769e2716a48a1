/*
 * Emoji settings: version defaults to 1 and is_near_show to false.
 */
package com.valrilio.az.entries.config;

public class Emoji {
  public int version = 1;
  public boolean is_near_show;
}
