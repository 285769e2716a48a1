package com.valrilio.az.ui.views.edit;

import com.valrilio.az.utils.file.VideoMediaEntity;

/**
 * One block of a post being edited: text (type 1), an image (type 2) or a video (type 3).
 */
public class EditData {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    public int type;
    /** Text of a type-1 block. */
    public String text;
    /** Local path (or URL) of an image or video block. */
    public String filePath;
    /** Cover image of a video block. */
    public String thumbnail;
    public String videoWidth;
    public String videoHeight;
    /** The picked video of a type-3 block, when it is known. */
    public VideoMediaEntity video;

    public EditData() {
    }

    public EditData(int type, String value) {
        this.type = type;
        if (type == TYPE_TEXT) {
            this.text = value;
        } else {
            this.filePath = value;
        }
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public VideoMediaEntity getVideo() {
        return video;
    }

    public void setVideo(VideoMediaEntity video) {
        this.video = video;
    }

    public boolean isText() {
        return type == TYPE_TEXT;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }
}
