package com.valrilio.az.entries.live;

import com.valrilio.az.entries.equipment.sale.SaleHomePopBean;

/**
 * 首页赛程浮窗 Bean.
 */
public class ScheduleHomePopBean extends SaleHomePopBean {

}
