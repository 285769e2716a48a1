/*
 * Response wrapper that pairs an integer err_code with a list of EpgEntity items; the list is
 * stored and returned as the same reference and stays null until set.
 */
package com.valrilio.az.entries.cibn;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CurrentEpg {
  public static ChangeQuickRedirect changeQuickRedirect;
  private int err_code;
  private List<EpgEntity> data;

  public int getErr_code() {
    return err_code;
  }

  public void setErr_code(int err_code) {
    this.err_code = err_code;
  }

  public List<EpgEntity> getData() {
    return data;
  }

  public void setData(List<EpgEntity> data) {
    this.data = data;
  }

}
