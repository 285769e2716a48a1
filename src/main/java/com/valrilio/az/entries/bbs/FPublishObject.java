/*
 * Gathers what a new post carries before it is published: title and content, poll settings, the
 * target section's name, image and id, anonymity flags and tip, an optional video, rich-text
 * items, image paths and a draft id. It has no behaviour of its own; callers set and read the
 * public fields directly.
 */
package com.valrilio.az.entries.bbs;

import com.valrilio.az.ui.views.RichTextEditor;
import com.valrilio.az.utils.file.VideoMediaEntity;

import java.util.List;

public class FPublishObject {
    public String title;
    public String content;
    public String maxchoices;
    public String expiration;
    public String themeFName;
    public String themeFImg;
    public String themeFid;
    public boolean overt;
    public boolean isPublishFailure;
    public boolean isAnonymousSelected;
    public boolean isShowAnonymousSwitch;
    public String mAnonymousTip;
    public VideoMediaEntity videoEntity;
    public String mUiMode;
    public List<RichTextEditor.ContentItem> contentData;
    public String[] pathImages;
    public String[] polloption;
    public String draftId;
}
