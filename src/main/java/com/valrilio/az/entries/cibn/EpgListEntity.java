/*
 * Response wrapper holding an err_code and a list of DataBean groups; each group pairs a data
 * string with its own EpgEntity list, so programmes arrive grouped rather than flat.
 */
package com.valrilio.az.entries.cibn;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class EpgListEntity {
  public static ChangeQuickRedirect changeQuickRedirect;

  private List<DataBean> data;
  private int err_code;

  public List<DataBean> getData() {
    return data;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public int getErr_code() {
    return err_code;
  }

  public void setErr_code(int err_code) {
    this.err_code = err_code;
  }

  /**
   * One group of the response; its data string and epg list are independent, and either may be
   * null.
   */
  public static class DataBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String data;
    private List<EpgEntity> epg;

    public String getData() {
      return data;
    }

    public void setData(String data) {
      this.data = data;
    }

    public List<EpgEntity> getEpg() {
      return epg;
    }

    public void setEpg(List<EpgEntity> epg) {
      this.epg = epg;
    }

  }
}
