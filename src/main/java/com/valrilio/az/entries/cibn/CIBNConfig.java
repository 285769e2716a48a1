/*
 * Plain holder for version and update data; verCode defaults to 0.
 */
package com.valrilio.az.entries.cibn;

public class CIBNConfig {
  public int verCode = 0;
  public String verName;
  public String tip;
  public String updateTip;
  public String downloadTip;
  public String force;
  public String downUrl;
}
