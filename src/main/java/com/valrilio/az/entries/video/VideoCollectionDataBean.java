/*
 * Holds a video collection's id, title and list of VideoItemInfo behind getters and setters, and
 * implements Serializable. getList returns the stored list itself, so changes made through it show
 * up in this object. The static changeQuickRedirect is not part of the serialized form.
 */
package com.valrilio.az.entries.video;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 视频合集的数据实体类
 */

public class VideoCollectionDataBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String title;
    private ArrayList<VideoItemInfo> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<VideoItemInfo> getList() {
        return list;
    }

    public void setList(ArrayList<VideoItemInfo> list) {
        this.list = list;
    }
}
