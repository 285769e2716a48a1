/*
 * A Serializable holder for one String named image_list, which starts as null.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PoseUploadImgEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String image_list;

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }
}
