/*
 * Holds a single try_interval setting whose default value is 2.
 */
package com.valrilio.az.entries.config;

public class LiveShopConfig {

  /**
   * 请求禁言接口最小间隔时间
   */
  public int try_interval = 2;

}
