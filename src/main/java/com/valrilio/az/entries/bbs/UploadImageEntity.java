/*
 * Holds the image id string returned for an upload, with a Robust patch hook field and plain
 * accessors.
 */
package com.valrilio.az.entries.bbs;

import com.meituan.robust.ChangeQuickRedirect;

public class UploadImageEntity {
  public static ChangeQuickRedirect changeQuickRedirect;

  private String image_ids;

  public String getImage_ids() {
    return image_ids;
  }

  public void setImage_ids(String image_ids) {
    this.image_ids = image_ids;
  }
}
