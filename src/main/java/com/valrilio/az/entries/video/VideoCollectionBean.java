package com.valrilio.az.entries.video;

import java.io.Serializable;

/**
 * The collection (a series of videos) a video belongs to, as the video list gives it.
 */
public class VideoCollectionBean implements Serializable {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
