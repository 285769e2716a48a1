/*
 * One boolean menu flag, false until assigned.
 */
package com.valrilio.az.entries.config;

public class SizeMenu {
    //是否显示"赛事预测"菜单项
    public boolean show_predict;
}
