/*
 * Forum settings: domain, type, web URL and two step-bar flags stored as raw strings. getPost_step
 * and getThread_step turn those strings into booleans. Each first yields to a Robust hot patch if
 * one handles the call.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BBS {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String domain;
  public String type;

  /**
   * disable: 不显示步骤条; enable: 显示步骤条
   */
  public String post_step;
  public String web_url;

  public String thread_step;

  public boolean getPost_step() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2250, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Only the exact string "enable" gives true; null, "disable" or any other value gives false.
    return TextUtils.equals(post_step, "enable");
  }

  public void setPost_step(String post_step) {
    this.post_step = post_step;
  }

  public boolean getThread_step() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2249, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Same rule as post_step, applied to thread_step.
    return TextUtils.equals(thread_step, "enable");
  }

  public void setThread_step(String thread_step) {
    this.thread_step = thread_step;
  }
}
