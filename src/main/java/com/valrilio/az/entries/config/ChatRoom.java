/*
 * Chat room settings: server domain, polling interval, profanity recheck period, per-room load
 * rules, load-more arrays, notice lists and a room report flag. isNoticeEnable maps the gonggao
 * string to a boolean after giving a Robust patch the first chance.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;

import java.util.List;

public class ChatRoom {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String domain = "http://chat.sportsapp.example";
  public int interval = 2;
  /**
   * 单位秒,当间隔该时间后对发送的脏话内容重新判断(默认30分钟)
   */
  public int time_cell = 30 * 60;

  /**
   * 对应于 rooms 参数中的 id 字段，非必须传，当没有指定 id 时， 默认加载 times 字段最小的节点对应的room id 房间
   */
  public LoadRule[] load_rule;

  /**
   * load_more and f_load_more are plain int arrays, null until filled.
   */
  public int[] load_more;

  public int[] f_load_more;
  //进房初始加载更多时是否显示房间入场公告
  public List<ExpertNoticeInfo> enter_notice;
  public List<ExpertNoticeInfo> notice;
  /**
   * 房间统计 配置项,参数要根据服务器env 对应去掉 _t 后缀,有值为上报,没值为不上报.
   */
  public int report_room;
  public String gonggao;

  public boolean isNoticeEnable() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2252, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // True only for the exact "enable"; null gives false.
    return TextUtils.equals("enable", gonggao);
  }

  public static class LoadRule {
    public int room_id;
    public int load_num;
    public int f_load_num;

    public String close_room_tip;
  }
}
