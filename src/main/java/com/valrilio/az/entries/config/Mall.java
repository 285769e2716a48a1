/*
 * Shop settings: URLs, domain, type, an order-user flag and reminder strings for enable, time
 * margin and order filter.
 */
package com.valrilio.az.entries.config;

public class Mall {

  public String web_url;
  public String domain;
  public String type;
  public String kaola_order_url;

  public boolean is_order_user;
  public String kaola_cart_url;

  /**
   * disable:启动的时候不下发提醒,enable:启动的时候下发提醒
   */
  public String enable;
  /**
   * 订单时间误差配置
   */
  public String notify_time;
  /**
   * address:显示所有订单,order_id:显示对应order_id订单
   */
  public String notify_flag;


}
