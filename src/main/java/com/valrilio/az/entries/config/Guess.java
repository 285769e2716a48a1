/*
 * Flags and rule text; only allow_live_pause_play defaults to true, the others to false or null.
 */
package com.valrilio.az.entries.config;

public class Guess {

  /**
   * 实时关闭当前弹窗，继续播放后续的内容
   */
  public boolean android_current_dialog_go_on;
  /**
   * 播放一次之后是否可以再次播放
   */
  public boolean allow_live_pause_play = true;
  /**
   * 规则说明字段，多个规则用\n区分
   */
  public String format;
  /**
   * 正在使用竞猜指南
   */
  public boolean pop_member_use_guide;
}
