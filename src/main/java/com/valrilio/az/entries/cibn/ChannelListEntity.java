/*
 * Describes one channel with a numeric id, a name, a long url_id, a type, icon and capture image
 * strings, and the current and next Epg entries. All state lives in private fields that are
 * reached only through getters and setters. Those accessors assign and return references without
 * checks, so any object field may be null until it is set.
 */
package com.valrilio.az.entries.cibn;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.contollers.play.plugin.Epg;

public class ChannelListEntity {
  public static ChangeQuickRedirect changeQuickRedirect;

  private int id;
  private String name;
  private long url_id;
  private int type;
  private String icon;
  private String captureImg;
  /**
   * Next and current programme entries are stored as given; nothing here links them or orders
   * them.
   */
  private Epg nextEpg;
  private Epg currentEpg;

  public String getCaptureImg() {
    return captureImg;
  }

  public void setCaptureImg(String captureImg) {
    this.captureImg = captureImg;
  }

  public Epg getCurrentEpg() {
    return currentEpg;
  }

  public void setCurrentEpg(Epg currentEpg) {
    this.currentEpg = currentEpg;
  }

  public Epg getNextEpg() {
    return nextEpg;
  }

  public void setNextEpg(Epg nextEpg) {
    this.nextEpg = nextEpg;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getUrl_id() {
    return url_id;
  }

  public void setUrl_id(long url_id) {
    this.url_id = url_id;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

}
