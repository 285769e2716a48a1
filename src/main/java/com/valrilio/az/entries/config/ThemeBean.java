/*
 * Three theme values: a version code and two boolean flags.
 */
package com.valrilio.az.entries.config;

/**
 * 主题结构
 */

public class ThemeBean {
  public int version_code;
  public boolean fade;
  public boolean use_olympic_match_bg;
}
